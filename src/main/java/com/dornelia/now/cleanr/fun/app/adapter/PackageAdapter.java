/*
 * Binds each found .apk entity to a row of app_item, the layout the installed-app list uses, but
 * keeps img_chose visible and mirrors the entity's selected flag into it.
 */
package com.dornelia.now.cleanr.fun.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.fun.app.data.ApkEntity;
import com.dornelia.now.cleanr.util.FileUtil;

/**
 * .apk files: icon, label, version and size; img_chose shows the selection.
 */
public class PackageAdapter extends BaseQuickAdapter<ApkEntity, BaseViewHolder> {
    public PackageAdapter() {
        super(R.layout.app_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApkEntity entity) {
        String[] size = FileUtil.getFileSize(entity.getAppSize());
        holder.setImageDrawable(R.id.iv_icon, entity.getIcon())
                .setText(R.id.tv_name, entity.getAppName())
                .setText(R.id.tv_size, entity.getVersion() + "  " + size[0] + size[1]);
        // Selection is read from the entity at each bind, so after changing it a caller must
        // notify the adapter for the row to redraw.
        holder.getView(R.id.img_chose).setSelected(entity.isSelected());
    }
}
