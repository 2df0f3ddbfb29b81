/*
 * Node-tree adapter with three providers of one Provider class that differ only in their layout
 * id. getItemType maps each node to a layout id, and that id is also the provider's view type, so
 * title and footer nodes reach the full-span providers and every other node reaches the cell
 * provider.
 */
package com.dornelia.now.cleanr.fun.photo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.fun.photo.node.RootFooterNode;
import com.dornelia.now.cleanr.fun.photo.node.RootTitleNode;
import com.dornelia.now.cleanr.fun.photo.node.SecondPreviewNode;

import java.util.List;

/**
 * Media grid: RootTitleNode and RootFooterNode rows span the width, SecondPreviewNode cells show
 * the file with its selection mark (an empty cell shows nothing).
 */
public class MediumAdapter extends BaseNodeAdapter {

    public MediumAdapter() {
        // Full-span providers take a whole row in a grid layout, which keeps titles and footers on
        // their own lines.
        addFullSpanNodeProvider(new Provider(R.layout.item_medium_title));
        addNodeProvider(new Provider(R.layout.item_medium));
        addFullSpanNodeProvider(new Provider(R.layout.item_medium_footer));
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof RootTitleNode) {
            return R.layout.item_medium_title;
        }
        // Any node that is neither title nor footer, SecondPreviewNode included, gets the cell
        // layout.
        return node instanceof RootFooterNode ? R.layout.item_medium_footer : R.layout.item_medium;
    }

    // The layout id is also the view type.
    private static class Provider extends BaseNodeProvider {
        private final int layoutId;

        Provider(int layoutId) {
            this.layoutId = layoutId;
        }

        @Override
        public int getItemViewType() {
            return layoutId;
        }

        @Override
        public int getLayoutId() {
            return layoutId;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode item) {
            // Footer rows match neither branch, so only their layout is shown.
            if (item instanceof RootTitleNode) {
                RootTitleNode title = (RootTitleNode) item;
                holder.setText(R.id.tv_title, title.getTitle()).setText(R.id.tv_size, title.getSizeText());
            } else if (item instanceof SecondPreviewNode) {
                SecondPreviewNode node = (SecondPreviewNode) item;
                ImageView image = holder.getView(R.id.image);
                if (node.getFile() == null) {
                    // Holders are recycled, so without this clear an empty cell would keep showing
                    // the image of the file it held before.
                    Glide.with(image).clear(image);
                } else {
                    Glide.with(image).load(node.getFile()).centerCrop().into(image);
                }
                // An empty cell hides the mark, but its selected state is still set on each bind.
                holder.setGone(R.id.img_chose, node.getFile() == null);
                holder.getView(R.id.img_chose).setSelected(node.isSelected());
            }
        }
    }
}
