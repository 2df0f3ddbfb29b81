/*
 * Lists the mp4 files from VideoCompressManager vertically, each row with name, formatted size,
 * duration and a Glide thumbnail read from the file. A tap stores that VideoBean in opened and
 * starts VideoPlayActivity. When that screen returns request code 1 with RESULT_OK, the same bean
 * is removed from both the manager's list and the adapter. The asynchronous callback in initData
 * writes into the adapter built in initView, so initView has to have run first.
 */
package com.dornelia.now.cleanr.fun.compress;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.base.BaseActivity;
import com.dornelia.now.cleanr.databinding.ActivityVideoCompressBinding;
import com.dornelia.now.cleanr.fun.compress.data.VideoBean;
import com.dornelia.now.cleanr.util.FileUtil;

/**
 * Lists the videos of VideoCompressManager; a tap opens VideoPlayActivity, and a video deleted
 * there leaves the list.
 */
public class VideoCompressActivity extends BaseActivity<ActivityVideoCompressBinding, VideoCompressPresenter> {
    /**
     * Built in initView as an anonymous adapter over item_video rows.
     */
    private BaseQuickAdapter<VideoBean, BaseViewHolder> adapter;
    // The video opened in VideoPlayActivity.
    private VideoBean opened;

    @Override
    protected ActivityVideoCompressBinding getViewBinding() {
        return ActivityVideoCompressBinding.inflate(getLayoutInflater());
    }

    @Override
    protected VideoCompressPresenter getPresenter() {
        return new VideoCompressPresenter();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(true).titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(v -> finish());
        adapter = new BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_video) {
            @Override
            protected void convert(BaseViewHolder holder, VideoBean bean) {
                String[] size = FileUtil.getFileSize(bean.getSize());
                holder.setText(R.id.tv_name, bean.getFile().getName())
                        .setText(R.id.tv_info, size[0] + size[1] + "  " + bean.getDuration());
                ImageView thumb = holder.getView(R.id.thumb);
                // Glide loads from the file Uri, and centerCrop fills the thumb view whatever the
                // frame's aspect ratio.
                Glide.with(thumb).load(Uri.fromFile(bean.getFile())).centerCrop().into(thumb);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // Only the last tapped video is remembered; onActivityResult uses it to know which
            // bean to drop.
            opened = adapter.getItem(position);
            VideoPlayActivity.jumpActivity(this, opened);
        });
        mBinding.recyclerVideo.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerVideo.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The callback replaces the whole adapter list with the manager's result.
        VideoCompressManager.get().getVideoListAsyn(data -> adapter.setList(data));
    }

    // VideoPlayActivity answers RESULT_OK when Delete is tapped, before its background delete has run.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancel, or no remembered bean leaves the list untouched.
        if (requestCode == 1 && resultCode == RESULT_OK && opened != null) {
            // VideoBean does not override equals, so both removals match by identity and drop only
            // the very object taken from the adapter on tap.
            VideoCompressManager.get().getVideoListSyn().remove(opened);
            adapter.remove(opened);
        }
    }
}
