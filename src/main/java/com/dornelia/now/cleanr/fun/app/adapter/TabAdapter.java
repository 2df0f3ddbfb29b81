/*
 * Shows tab titles and tracks one selected index. A tap asks the OnTabListener first and moves the
 * highlight only when it returns true. The adapter then rebinds every row so the old and new tabs
 * both recolor.
 */
package com.dornelia.now.cleanr.fun.app.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornelia.now.cleanr.R;

/**
 * Tab titles; the selected tab is shown in purple. A tap selects the tab when the listener
 * accepts it.
 */
public class TabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index of the highlighted row; it starts at 0, so the first title is purple before any tap.
     */
    private int mSelectedPosition;
    private OnTabListener mListener;

    public TabAdapter(Activity activity) {
        super(R.layout.app_tab_item);
        // With no listener set, taps never change the selection.
        setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null && mListener.onTabSelected(getRecyclerView(), position)) {
                setSelectedPosition(position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, String title) {
        holder.setText(R.id.tv_tab, title)
                .setTextColorRes(R.id.tv_tab, holder.getLayoutPosition() == mSelectedPosition ? R.color.purple_646 : R.color.black0);
    }

    public void addItem(String title) {
        addData(title);
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        // Every row is rebound because the previous index is not kept, so the old highlight can
        // only be cleared by redrawing all rows.
        notifyDataSetChanged();
    }

    public void setOnTabListener(OnTabListener listener) {
        mListener = listener;
    }

    public interface OnTabListener {
        boolean onTabSelected(RecyclerView recyclerView, int position);
    }
}
