/*
 * Binds each HomeFunBean to a mine_fun_item row, showing its name and icon; the base library
 * handles the list and click dispatch, so MineFragment only supplies data and a listener.
 */
package com.dornelia.now.cleanr.fun.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.fun.home.data.HomeFunBean;

public class MineFunAdapter extends BaseQuickAdapter<HomeFunBean, BaseViewHolder> {
    public MineFunAdapter() {
        super(R.layout.mine_fun_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeFunBean homeFunBean) {
        baseViewHolder.setText(R.id.fun_name, homeFunBean.getName());
        baseViewHolder.setImageResource(R.id.ic_fun, homeFunBean.getIcon());
    }
}
