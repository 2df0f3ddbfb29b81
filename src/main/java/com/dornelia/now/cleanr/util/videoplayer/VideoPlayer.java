/*
 * Drives one MediaPlayer onto a TextureView's surface: the texture callbacks attach or clear the
 * Surface. The player's prepared, completion and error callbacks update the prepared flag, start
 * or stop the progress ticker and tell the listener. play begins an asynchronous prepare, which
 * starts playback on its own; pause, resume and seekTo do nothing until prepared is set. release
 * stops the ticker, detaches the view and frees the player for good.
 */
package com.dornelia.now.cleanr.util.videoplayer;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays a video file with android.media.MediaPlayer onto a TextureView and reports the player's
 * events to an OnPlayEventListener, on the main thread.
 */
public class VideoPlayer {
    private static final int PROGRESS_INTERVAL_MS = 500;
    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextureView view;
    /**
     * Starts as a listener whose methods are all no-op defaults, so callbacks can fire before a
     * caller sets one.
     */
    private OnPlayEventListener listener = new OnPlayEventListener() {
    };
    private Surface surface;
    // True from onPrepared until an error or release: only then may the player start, pause or seek.
    private boolean prepared;

    // Reports the position while playing.
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // The ticker re-posts itself only while playing, so a pause, completion or error ends
            // the loop without extra state.
            if (isPlaying()) {
                listener.onProgress(player.getCurrentPosition(), player.getDuration());
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    VideoPlayer(TextureView view) {
        this.view = view;
        // A texture that already exists fires no available callback, so it is attached here;
        // otherwise the listener below attaches it.
        if (view.isAvailable()) {
            setSurface(view.getSurfaceTexture());
        }
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                setSurface(texture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // The player drops its surface first so it stops drawing, and returning true lets
                // the view release the texture itself.
                setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        player.setOnPreparedListener(mp -> {
            // Set before start so that isPlaying, and with it the first ticker run, already sees a
            // prepared player.
            prepared = true;
            player.start();
            listener.onPlayStart(this);
            handler.post(ticker);
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(ticker);
            listener.onPlayComplete(this);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            handler.removeCallbacks(ticker);
            // Player errors report exception 0 with the type text MediaPlayer, unlike the
            // exception 1 and the exception text that play reports.
            listener.onPlayError(this, what, extra, 0, "MediaPlayer");
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
    }

    private void setSurface(SurfaceTexture texture) {
        // Wraps each new texture in a fresh Surface; a null texture clears the player's output.
        surface = texture == null ? null : new Surface(texture);
        player.setSurface(surface);
    }

    public void setOnPlayEventListener(OnPlayEventListener listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        float volume = mute ? 0f : 1f;
        player.setVolume(volume, volume);
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    // Loads the file and starts it once prepared; a failure is reported as onPlayError with exception 1.
    public void play(String path) {
        handler.removeCallbacks(ticker);
        prepared = false;
        try {
            player.reset();
            player.setDataSource(path);
            player.setSurface(surface);
            player.prepareAsync();
        } catch (Exception e) {
            listener.onPlayError(this, 0, 0, 1, e.toString());
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            handler.removeCallbacks(ticker);
            listener.onPlayPause(this);
        }
    }

    public void resume() {
        // Needs a prepared player that is not running; after completion, start plays from the
        // beginning again.
        if (prepared && !player.isPlaying()) {
            player.start();
            listener.onPlayResume(this);
            handler.post(ticker);
        }
    }

    public void seekTo(int ms) {
        if (prepared) {
            player.seekTo(ms);
        }
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public void release() {
        handler.removeCallbacks(ticker);
        // The view's listener is removed first, so a later texture event cannot call setSurface on
        // the released player.
        view.setSurfaceTextureListener(null);
        if (isPlaying()) {
            player.stop();
            listener.onPlayStop(this);
        }
        prepared = false;
        player.release();
    }

    public interface OnPlayEventListener {
        default void onPlayError(VideoPlayer videoPlayer, int what, int extra, int exception, String type) {
        }

        default void onPlayStart(VideoPlayer videoPlayer) {
        }

        default void onPlayPause(VideoPlayer videoPlayer) {
        }

        default void onPlayResume(VideoPlayer videoPlayer) {
        }

        default void onPlayStop(VideoPlayer videoPlayer) {
        }

        default void onPlayComplete(VideoPlayer videoPlayer) {
        }

        default void onProgress(int currentPosition, int totalDuration) {
        }
    }
}
