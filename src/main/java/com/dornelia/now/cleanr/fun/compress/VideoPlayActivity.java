/*
 * Screen for one video handed over as a serialized VideoBean: it shows the thumbnail, path, date
 * and duration, plays the file in place, and can delete it. The VideoPlayer built in prepareVideo
 * reports events that toggle the play overlays and push the position into the seek bar. The play
 * flag separates the first tap, which loads the path, from later taps that pause or resume.
 * Deleting sets RESULT_OK and finishes, and the player is released in onDestroy.
 */
package com.dornelia.now.cleanr.fun.compress;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.base.BaseActivity;
import com.dornelia.now.cleanr.databinding.ActivityVideoPlayBinding;
import com.dornelia.now.cleanr.fun.compress.data.VideoBean;
import com.dornelia.now.cleanr.util.DateUtil;
import com.dornelia.now.cleanr.util.FileUtil;
import com.dornelia.now.cleanr.util.Logger;
import com.dornelia.now.cleanr.util.thread.ThreadPoolUtil;
import com.dornelia.now.cleanr.util.videoplayer.VideoPlayer;
import com.dornelia.now.cleanr.util.videoplayer.VideoPlayerCreator;

public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding, VideoPlayPresenter> {

    /**
     * @param activity 源Activity
     */
    public static void jumpActivity(Activity activity, VideoBean bean) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    private final String TAG = VideoPlayActivity.class.getSimpleName();

    private VideoBean bean;

    private VideoPlayer videoPlayer;

    private final boolean isLandscape = false;

    /**
     * Becomes true on the first play call; until then a tap starts playback from the path and
     * seek-bar drags are ignored.
     */
    private boolean play;

    @Override
    protected ActivityVideoPlayBinding getViewBinding() {
        return ActivityVideoPlayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected VideoPlayPresenter getPresenter() {
        return new VideoPlayPresenter();
    }

    @Override
    protected void initView() {
        prepareVideo();
        mBinding.goBack.setOnClickListener(v -> {
            onBackPressed();
        });
        mBinding.videoView.setOnClickListener(v -> {
            playVideo();
        });
        mBinding.delete.setOnClickListener(v -> {
            if (bean == null) {
                return;
            }
            // Deletion runs on a pool thread and the screen finishes without waiting, so the
            // result may be delivered before the file is gone.
            ThreadPoolUtil.exec(() -> FileUtil.deleteFileSafely(bean.getFile()));
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void initData() {
        bean = (VideoBean) getIntent().getExtras().getSerializable("data");
        // Without a bean the views keep their layout defaults and no listener is attached to the
        // seek bar.
        if (bean == null) {
            return;
        }
        mBinding.tvPath.setText(bean.getPath());
        mBinding.tvDate.setText(getString(R.string.str_last_update, bean.getUpdataTime()));
        // thumbnail(0.1f) first shows a version at 10% of the size while the full center-cropped
        // image loads.
        Glide.with(this)
                .load(Uri.fromFile(bean.getFile()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .thumbnail(0.1f)
                .into(mBinding.thumb);
        mBinding.progress.setText(DateUtil.ms2HMS(0));
        mBinding.totalDuration.setText(bean.getDuration());
        // The bar spans 0 to the bean's integer duration, and onProgress writes the player's
        // current position into it.
        mBinding.videoSeekBar.setMax(bean.getDurationInt());
        mBinding.videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser screens out the setProgress calls made from onProgress, so only drags
                // seek; before the first play there is nothing to seek.
                if (fromUser && play) {
                    videoPlayer.seekTo(progress);
                    // Resuming after the seek means a drag while paused restarts playback.
                    videoPlayer.resume();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void playVideo() {
        // A tap pauses a playing video; otherwise it resumes, or loads the path if nothing has
        // been played yet.
        if (!videoPlayer.isPlaying()) {
            if (!play) {
                videoPlayer.play(bean.getPath());
                play = true;
            } else {
                videoPlayer.resume();
            }

        } else {
            videoPlayer.pause();
        }
    }

    private void prepareVideo() {
        videoPlayer = VideoPlayerCreator.createVideoPlayer(mBinding.videoView);
        videoPlayer.setMute(false);
        videoPlayer.setOnPlayEventListener(new VideoPlayer.OnPlayEventListener() {
            @Override
            public void onPlayError(VideoPlayer videoPlayer, int what, int extra, int exception, String type) {
                Logger.d(TAG, "onPlayError", videoPlayer, exception, type);
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
            }

            @Override
            public void onPlayStart(VideoPlayer videoPlayer) {
                Logger.d(TAG, "onPlayStart", videoPlayer);
                // Sizing waits for onPlayStart because the video's width and height are read from
                // the player at that point.
                resizeView(mBinding.videoView,
                        videoPlayer.getVideoWidth(), videoPlayer.getVideoHeight());
                // The thumbnail stays hidden once playback has started, because no later event
                // shows it again.
                mBinding.thumb.setVisibility(View.GONE);
                mBinding.ivPlay.setVisibility(View.GONE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_video_play);
            }

            @Override
            public void onPlayPause(VideoPlayer videoPlayer) {
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
                Logger.d(TAG, "onPlayPause", videoPlayer);
            }

            @Override
            public void onPlayResume(VideoPlayer videoPlayer) {
                mBinding.ivPlay.setVisibility(View.GONE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_video_play);
                Logger.d(TAG, "onPlayResume", videoPlayer);
            }

            @Override
            public void onPlayStop(VideoPlayer videoPlayer) {
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
                Logger.d(TAG, "onPlayStop", videoPlayer);
            }

            @Override
            public void onPlayComplete(VideoPlayer videoPlayer) {
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.ivPlaySmall.setImageResource(R.mipmap.ic_pause_video);
                Logger.d(TAG, "onPlayComplete", videoPlayer);
            }

            @Override
            public void onProgress(int currentPosition, int totalDuration) {
                mBinding.progress.setText(DateUtil.ms2HMS(currentPosition));
                Logger.d(TAG, "onProgress", "totalDuration" + totalDuration);
                mBinding.videoSeekBar.setProgress(currentPosition);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before prepareVideo has run.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }


    /**
     * Fits the view to the screen width and scales the height by the video's aspect ratio, e.g. a
     * 1920x1080 video on a 1080-pixel-wide screen gets 1080*1080/1920 = 607 pixels.
     */
    private void resizeView(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int containerWidth = getResources().getDisplayMetrics().widthPixels;
        int containerHeight = getResources().getDisplayMetrics().heightPixels;

        if (height > 0 && width > 0) {

            params.width = containerWidth;
            params.height = params.width * height / width;

            // The scaled height is compared with the screen width: a 1080x1920 portrait video
            // gives 1920, which is at least 1080, so the view fills its parent instead.
            if (params.height >= containerWidth) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

        } else if (height > width) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        } else {
            params.width = width;
            params.height = height;
        }

        view.setLayoutParams(params);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Dark status-bar text, with the toolbar padded below the status bar.
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }
}
