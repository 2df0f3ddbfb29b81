/*
 * Binds each installed-app entity to a row of the shared app_item layout, filling icon, name and
 * size, and hides the img_chose marker so this list shows no selection state.
 */
package com.dornelia.now.cleanr.fun.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.fun.app.data.AppPkgInfoEntity;
import com.dornelia.now.cleanr.util.FileUtil;

/**
 * Installed apps: icon, name and size (also used by UninstallFragment).
 */
public class AllDeleteAdapter extends BaseQuickAdapter<AppPkgInfoEntity, BaseViewHolder> {
    public AllDeleteAdapter() {
        super(R.layout.app_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppPkgInfoEntity entity) {
        // getFileSize splits the size into parts; the first two are joined with no space for
        // tv_size.
        String[] size = FileUtil.getFileSize(entity.getAppSize());
        holder.setImageDrawable(R.id.iv_icon, entity.getIcon())
                .setText(R.id.tv_name, entity.getAppName())
                .setText(R.id.tv_size, size[0] + size[1])
                .setGone(R.id.img_chose, true);
    }
}
