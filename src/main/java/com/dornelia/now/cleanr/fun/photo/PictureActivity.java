/*
 * Picture overview screen. initData asks PreloadPictureFileManager to scan, and when it calls
 * back, showPreview fills the five-column grid from the presenter and writes the totals line.
 * Tapping any row of a group opens PictureDetailActivity with that group's title and data from the
 * presenter. When that screen reports a successful delete, the whole scan runs again, because the
 * deleted files can appear in other groups too.
 */
package com.dornelia.now.cleanr.fun.photo;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.immersionbar.ImmersionBar;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.base.BaseActivity;
import com.dornelia.now.cleanr.databinding.ActivityPictureBinding;
import com.dornelia.now.cleanr.fun.photo.adapter.MediumAdapter;
import com.dornelia.now.cleanr.fun.photo.node.RootTitleNode;
import com.dornelia.now.cleanr.util.FileUtil;

/**
 * Picture overview: scans storage, then shows each group (title with size, five preview cells,
 * footer) and the totals. A group opens PictureDetailActivity; the bin entry opens the recycle bin.
 */
public class PictureActivity extends BaseActivity<ActivityPictureBinding, PicturePresenter> {
    private MediumAdapter mediumAdapter;

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PictureActivity.class));
    }

    @Override
    protected ActivityPictureBinding getViewBinding() {
        return ActivityPictureBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PicturePresenter getPresenter() {
        return new PicturePresenter();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(true).titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(v -> finish());
        mBinding.bin.setOnClickListener(v -> PictureRecycleBinActivity.jumpActivity(this));
        mediumAdapter = new MediumAdapter();
        // Title and footer rows span all five columns, so each group's preview cells wrap five to
        // a row between its own title and footer.
        mBinding.recyclerMedium.setLayoutManager(new GridLayoutManager(this, 5));
        mBinding.recyclerMedium.setAdapter(mediumAdapter);
        // Any row of a group (title, cell or footer) opens the whole group.
        mediumAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A negative result means the row has no parent, which is the case for the title row
            // itself, so the clicked position is used directly.
            int parent = mediumAdapter.findParentNode(position);
            BaseNode node = mediumAdapter.getData().get(parent < 0 ? position : parent);
            if (node instanceof RootTitleNode) {
                String title = ((RootTitleNode) node).getTitle();
                // The title is the key passed to getItemMediumData to fetch that group's full
                // media list for the detail screen.
                PictureDetailActivity.jumpActivity(this, title, mPresenter.getItemMediumData(title));
            }
        });
    }

    @Override
    protected void initData() {
        // showPreview runs only when the preload calls back, so the list and totals stay empty
        // until then.
        PreloadPictureFileManager.getInstance().preloadPictureFile(this::showPreview);
    }

    private void showPreview() {
        mediumAdapter.setList(mPresenter.getPreviewPictureList());
        String[] counts = mPresenter.getTotalPictureAndVideoSize();
        String[] size = FileUtil.getFileSize(mPresenter.getTotalFileSizeToShowUi());
        // size[0] + size[1] joins number and unit, e.g. {"1.5", "MB"} gives "1.5MB".
        mBinding.tvTotal.setText(getString(R.string.media_picture_total, size[0] + size[1], counts[0], counts[1]));
    }

    // A file deleted in one group may sit in other groups too: scan again when the detail deleted.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the detail screen sets no result, and the extra defaults to false, so
        // only a reported successful delete triggers the rescan.
        if (requestCode == PictureDetailActivity.REQUEST_CODE && data != null
                && data.getBooleanExtra(PictureDetailActivity.IS_DELETE_SUCCESS_KEY, false)) {
            initData();
        }
    }
}
