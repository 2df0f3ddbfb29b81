/*
 * Video variant of the medium detail screen. show() makes the TextureView visible, builds a player
 * bound to it and plays the inherited path. A tap on the view pauses or resumes depending on the
 * player's state at that moment, and the player is released when the activity is destroyed.
 */
package com.dornelia.now.cleanr.fun.photo;

import android.app.Activity;
import android.view.TextureView;
import android.view.View;

import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.fun.photo.node.SecondPreviewNode;
import com.dornelia.now.cleanr.util.videoplayer.VideoPlayer;
import com.dornelia.now.cleanr.util.videoplayer.VideoPlayerCreator;

/**
 * Plays one video of a detail screen; a tap pauses or resumes. Back and delete as MediumPhotoActivity.
 */
public class MediumVideoActivity extends MediumPhotoActivity {
    /**
     * Created in show() and released in onDestroy(), so both rely on the same instance.
     */
    private VideoPlayer videoPlayer;

    public static void jumpActivity(Activity activity, SecondPreviewNode node) {
        open(activity, MediumVideoActivity.class, node);
    }

    @Override
    protected void show() {
        TextureView videoView = findViewById(R.id.video_view);
        videoView.setVisibility(View.VISIBLE);
        videoPlayer = VideoPlayerCreator.createVideoPlayer(videoView);
        // The branch reads isPlaying at tap time, so repeated taps alternate between pause and
        // resume.
        videoView.setOnClickListener(v -> {
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();
            } else {
                videoPlayer.resume();
            }
        });
        videoPlayer.play(path);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
    }
}
