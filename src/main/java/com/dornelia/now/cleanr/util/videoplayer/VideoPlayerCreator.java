package com.dornelia.now.cleanr.util.videoplayer;

import android.view.TextureView;

/**
 * Creates the VideoPlayer for a screen's video view.
 */
public final class VideoPlayerCreator {
    private VideoPlayerCreator() {
    }

    public static VideoPlayer createVideoPlayer(TextureView view) {
        return new VideoPlayer(view);
    }
}
