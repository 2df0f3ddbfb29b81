/*
 * Shows a three-column grid of the media nodes handed over through jumpActivity, lets the user
 * tick items, and deletes the ticked ones after a confirmation dialog. The list and the title live
 * in static fields rather than in the Intent, so jumpActivity must run before the activity starts.
 * The list is the caller's own object, so removals made here show up there too. Each tick or
 * deletion goes through notifyDataSetChanged, which asks PictureDetailPresenter for the ticked
 * total and redraws the button and the grid. Tapping an item opens a single-item preview; a
 * deletion reported from there, or done here, sets isDelete, which goBack returns to the caller.
 */
package com.dornelia.now.cleanr.fun.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.immersionbar.ImmersionBar;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.base.BaseActivity;
import com.dornelia.now.cleanr.databinding.ActivityDetailPictureBinding;
import com.dornelia.now.cleanr.fun.dialog.CommonDialog;
import com.dornelia.now.cleanr.fun.photo.adapter.MediumAdapter;
import com.dornelia.now.cleanr.fun.photo.node.SecondPreviewNode;
import com.dornelia.now.cleanr.fun.photo.view.DeleteSelectionMediumView;
import com.dornelia.now.cleanr.statistical.Analytics;
import com.dornelia.now.cleanr.util.FileUtil;
import com.dornelia.now.cleanr.util.Logger;

import java.util.List;

public class PictureDetailActivity extends BaseActivity<ActivityDetailPictureBinding, PictureDetailPresenter> implements DeleteSelectionMediumView {
    private final String TAG = "PictureDetailActivity";
    private MediumAdapter mediumAdapter;
    public static final int REQUEST_CODE = 1;
    public static final String IS_DELETE_SUCCESS_KEY = "delete";
    public static final String MEDIUM = "mediums";
    public static final String MEDIUM_TYPE = "medium_type";
    /**
     * Static so jumpActivity can set them before the instance exists; they keep the last values
     * passed in until the next call.
     */
    private static String mediumType;
    private static List<BaseNode> mediumList;
    /**
     * Becomes true once a deletion succeeds here or in a preview; goBack reports it to the caller.
     */
    private boolean isDelete = false;
    /**
     * The node last opened in a preview, kept so onActivityResult knows which node to drop when
     * that preview reports a deletion.
     */
    private SecondPreviewNode spn;

    /**
     * @param activity activity对象
     * @param type     媒体类型 图片 or相册 or相机
     * @param data     媒体数据
     */
    public static void jumpActivity(Activity activity, String type, List<BaseNode> data) {
        Intent intent = new Intent(activity, PictureDetailActivity.class);
        // Stored by reference, so the caller's list is the one later shrunk by deletions.
        mediumList = data;
        mediumType = type;
        // Started for a result so that goBack can tell the caller whether anything was deleted.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected ActivityDetailPictureBinding getViewBinding() {
        return ActivityDetailPictureBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PictureDetailPresenter getPresenter() {
        return new PictureDetailPresenter(this);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(true).titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(v -> goBack());
        mBinding.tvTitle.setText(mediumType);
        // Only for the title equal to this string resource are the extra layout and its ticked
        // checkbox shown; other titles leave them as laid out.
        if (TextUtils.equals(mediumType, getString(R.string.picture_title_detail_sim_title))) {
            mBinding.layoutShowBt.setVisibility(View.VISIBLE);
            mBinding.checkbox.setChecked(true);
        }
    }

    @Override
    protected void initData() {
        if (mediumList != null && mediumList.size() > 0) {
            // Unticks every node first, so the button and the dialog start from zero ticked items
            // even if these shared nodes were ticked on an earlier visit.
            mPresenter.resetSelectionStatus(mediumList);
            mediumAdapter = new MediumAdapter();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getCurrentActivity(), 3);
            mBinding.recyclerMedium.setLayoutManager(gridLayoutManager);
            mBinding.recyclerMedium.setAdapter(mediumAdapter);
            mediumAdapter.setList(mediumList);
            mediumAdapter.setOnItemClickListener((adapter, view, position) -> {
                BaseNode object = (BaseNode) adapter.getData().get(position);
                if (object instanceof SecondPreviewNode) {
                    // Remembered before the preview opens; onActivityResult uses it.
                    spn = (SecondPreviewNode) object;
                    if (spn.isVideo()) {
                        MediumVideoActivity.jumpActivity(getCurrentActivity(), spn);
                    } else {
                        MediumPhotoActivity.jumpActivity(getCurrentActivity(), spn);
                    }
                }
            });
            mediumAdapter.addChildClickViewIds(R.id.img_chose);
            mediumAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                int id = view.getId();
                if (id == R.id.img_chose) {
                    BaseNode object = (BaseNode) adapter.getData().get(position);
                    if (object instanceof SecondPreviewNode) {
                        SecondPreviewNode node = (SecondPreviewNode) object;
                        // Toggles only this node; notifyDataSetChanged then recomputes the total
                        // size and rebinds the list so the tick shows.
                        node.setSelected(!node.isSelected());
                        notifyDataSetChanged();
                    }
                }
            });
            // The count in the dialog title is taken when the button is pressed, from the ticks at
            // that moment. Confirming hands the list itself to the presenter, which later removes
            // deleted nodes from it on the main thread.
            mBinding.btDelete.setOnClickListener(v -> new CommonDialog.Builder(PictureDetailActivity.this)
                    .setTitle(getString(R.string.str_delete_num_file,
                            String.valueOf(mPresenter.getSelectedNum(mediumList)))).setDesc(getString(R.string.picture_title_delete_later))
                    .setClickListener(new CommonDialog.ClickListener() {
                        @Override
                        public void onConfirmClick(CommonDialog commonDialog) {
                            Analytics.trackImgCleanClick("finish");
                            commonDialog.dismiss();
                            mPresenter.deleteSelectionMedium(mediumList);
                        }

                        @Override
                        public void onCancelClick(CommonDialog commonDialog) {
                            commonDialog.dismiss();
                        }
                    }).build().show());
        } else {
            // With no data the grid, listeners and delete button stay unset, so no deletion or
            // refresh can start from this screen.
            Logger.e(TAG, "data list is null!");
        }
    }

    @Override
    public void onDeleteSelectionMediumFinished(boolean result) {
        // Only a true result refreshes and sets isDelete; the result is that of the last file the
        // presenter tried to delete, or true if none was ticked.
        if (result) {
            notifyDataSetChanged();
            isDelete = true;
        }
    }

    public void goBack() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The result code is REQUEST_CODE itself, and the flag uses the same key that
        // onActivityResult reads from the previews.
        bundle.putBoolean(IS_DELETE_SUCCESS_KEY, isDelete);
        intent.putExtras(bundle);
        this.setResult(REQUEST_CODE, intent); //依次向上层传递
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key also reports the deletion flag instead of finishing without a result.
        goBack();
    }

    public void notifyDataSetChanged() {
        if (mPresenter != null) {
            if (mediumList != null) {
                // Example: ticked files of 1,500,000 and 500,000 bytes give 2,000,000, so the
                // button turns purple and shows that size; nothing ticked gives 0, the pale colour
                // and 0B.
                long size = mPresenter.getTotalCheckedSize(mediumList);
                if (size > 0) {
                    mBinding.btDelete.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.purple_646)).intoBackground();
                    String[] sizes = FileUtil.getFileSize(size);
                    // The label joins the first two strings that FileUtil.getFileSize returns.
                    mBinding.btDelete.setText(getString(R.string.str_delete, sizes[0] + sizes[1]));
                } else {
                    mBinding.btDelete.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.color_B1B5FA)).intoBackground();
                    mBinding.btDelete.setText(getString(R.string.str_delete, "0B"));
                }
                // Rebinds the whole list so that new ticks and removed nodes both show.
                mediumAdapter.setList(mediumList);
            }
        }
    }

    /**
     * 由MediumPhotoActivity或MediumVideoActivity返回本Activity
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            // A missing flag counts as false, so a preview closed without deleting changes
            // nothing.
            if (bundle.getBoolean(IS_DELETE_SUCCESS_KEY, false)) {
                if (mediumList != null && mediumList.size() >= 1) {
                    // remove returns false if spn is no longer in the list; then the grid and
                    // isDelete are left as they are.
                    if (spn != null && mediumList.remove(spn)) {
                        mediumAdapter.setList(mediumList);
                        // Set so that goBack passes the preview's deletion on to this activity's
                        // caller.
                        isDelete = true;
                    }
                }
            }
        }
    }
}
