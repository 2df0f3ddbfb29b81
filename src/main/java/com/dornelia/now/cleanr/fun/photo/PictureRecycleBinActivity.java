/*
 * Shows the picture copies stored in the database as a three-column grid, where the user ticks
 * entries and then deletes them for good or restores them. PictureRecycleBinPresenter loads the
 * rows and passes them back through onDatabaseData. After that, each tick, select-all or deletion
 * result goes through notifyDataSetChanged, which redraws the count, the delete button and the
 * grid from databaseData.
 */
package com.dornelia.now.cleanr.fun.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.base.BaseActivity;
import com.dornelia.now.cleanr.databinding.ActivityRecyclePictureBinding;
import com.dornelia.now.cleanr.fun.dialog.CommonDialog;
import com.dornelia.now.cleanr.fun.photo.adapter.BinAdapter;
import com.dornelia.now.cleanr.fun.photo.view.RecycleBinView;
import com.dornelia.now.cleanr.util.FileUtil;
import com.dornelia.now.cleanr.util.ToastUtils;
import com.dornelia.now.cleanr.util.db.picture.PictureBinDaoEntity;

import java.util.List;

public class PictureRecycleBinActivity extends BaseActivity<ActivityRecyclePictureBinding, PictureRecycleBinPresenter> implements RecycleBinView {
    private final String TAG = "PictureRecycleBinActivity";
    private BinAdapter binAdapter;

    public static void jumpActivity(Activity activity) {
        Intent intent = new Intent(activity, PictureRecycleBinActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityRecyclePictureBinding getViewBinding() {
        return ActivityRecyclePictureBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PictureRecycleBinPresenter getPresenter() {
        return new PictureRecycleBinPresenter(this);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(true).titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(v -> finish());
        mBinding.layoutOpen.setOnClickListener(v -> {
            // Tapping this layout only hides it; nothing here shows it again.
            mBinding.layoutOpen.setVisibility(View.GONE);
        });

        // The count in the title is read from databaseData when the button is pressed; confirming
        // hands that same list to the presenter for permanent deletion.
        mBinding.btDelete.setOnClickListener(v -> new CommonDialog.Builder(PictureRecycleBinActivity.this)
                .setTitle(getString(R.string.str_delete_num_file,
                        String.valueOf(mPresenter.getTotalCheckedNum(databaseData)))).setDesc(getString(R.string.picture_title_delete_no))
                .setClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onConfirmClick(CommonDialog commonDialog) {
                        commonDialog.dismiss();
                        mPresenter.deleteSelectionMedium(databaseData);
                    }

                    @Override
                    public void onCancelClick(CommonDialog commonDialog) {
                        commonDialog.dismiss();
                    }
                }).build().show());
        mBinding.allChose.setOnClickListener(v -> {
            // Sets every entry to the checkbox's new state, so one tap ticks or unticks them all.
            mPresenter.setAllSelected(databaseData, mBinding.allChose.isChecked());
            notifyDataSetChanged();
        });
        mBinding.btReply.setOnClickListener(v -> {
            // The list is handed to the presenter as it stands; nothing is redrawn at this point.
            mPresenter.restoreSelectionMedium(databaseData);
        });
    }

    /**
     * Null until the presenter delivers the query result; every button passes this field as it
     * stands, null included.
     */
    private List<PictureBinDaoEntity> databaseData;

    @Override
    public void onDeleteSelectionMediumFinished(boolean result) {
        if (result) {
            // Only a true result redraws, from whatever databaseData holds after the deletion.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDatabaseData(List<PictureBinDaoEntity> data) {
        // Replaces the list as a whole; later ticks change these entity objects directly.
        databaseData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onRecycleSuccess() {
        //仅仅提示 无需刷新
        ToastUtils.showLong(getString(R.string.picture_title_delete_recycle_title));
    }

    @Override
    protected void initData() {
        binAdapter = new BinAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getCurrentActivity(), 3);
        mBinding.recyclerMedium.setLayoutManager(gridLayoutManager);
        mBinding.recyclerMedium.setAdapter(binAdapter);
        // The query result arrives later through onDatabaseData, which fills the grid for the
        // first time.
        mPresenter.findAllPictureFormDatabase();
        // Tapping an item does nothing; only the tick view reacts.
        binAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        binAdapter.addChildClickViewIds(R.id.img_chose);
        binAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.img_chose) {
                PictureBinDaoEntity entity = (PictureBinDaoEntity) adapter.getData().get(position);
                entity.setSelected(!entity.isSelected());
                // After each toggle the select-all box follows isSelectAll, so it stays in step
                // with single ticks.
                mBinding.allChose.setChecked(mPresenter.isSelectAll(databaseData));
                notifyDataSetChanged();
            }
        });
    }

    public void notifyDataSetChanged() {
        // Nothing is refreshed before the query result arrives; an emptied list clears the grid.
        if (databaseData != null) {
            long size = mPresenter.getTotalCheckedSize(databaseData);
            // The label shows the ticked count, not the size; for example, three ticked rows give
            // 3张图片.
            mBinding.tvLargeFileSize.setText(String.format("%s张图片", mPresenter.getTotalCheckedNum(databaseData)));
            // Same colour and label rule as the detail screen: any ticked bytes turn the button
            // purple with the formatted size, and none gives the pale colour and 0B.
            if (size > 0) {
                mBinding.btDelete.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.purple_646)).intoBackground();
                String[] sizes = FileUtil.getFileSize(size);
                mBinding.btDelete.setText(getString(R.string.str_delete, sizes[0] + sizes[1]));
            } else {
                mBinding.btDelete.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.color_B1B5FA)).intoBackground();
                mBinding.btDelete.setText(getString(R.string.str_delete, "0B"));
            }
            binAdapter.setList(databaseData);
        }
    }
}
