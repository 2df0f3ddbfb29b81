/*
 * Binds each bin entry into the shared item_medium cell. Glide decodes the stored bytes
 * center-cropped, and the cell's mark mirrors the entity's selected flag.
 */
package com.dornelia.now.cleanr.fun.photo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.util.db.picture.PictureBinDaoEntity;

/**
 * Recycle-bin grid: each stored picture from its bytes, with its selection mark.
 */
public class BinAdapter extends BaseQuickAdapter<PictureBinDaoEntity, BaseViewHolder> {

    public BinAdapter() {
        super(R.layout.item_medium);
    }

    @Override
    protected void convert(BaseViewHolder holder, PictureBinDaoEntity item) {
        ImageView image = holder.getView(R.id.image);
        Glide.with(image).load(item.getBytes()).centerCrop().into(image);
        // The selected state is set on every bind, true or false, so a recycled cell never keeps
        // the previous entry's mark.
        holder.getView(R.id.img_chose).setSelected(item.isSelected());
    }
}
