/*
 * Exercises the video list, the player screen and VideoCompressManager's scan against files
 * written to Robolectric's external storage. video writes a zero-filled file and registers its
 * duration with the metadata and player shadows, so both the scan and playback can see it.
 * openFirstVideo opens the list, taps the first row and returns the intent it launched for a
 * result. The list activity is kept so that result can be delivered back later.
 */
package com.dornelia.now.cleanr.fun.compress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelia.now.cleanr.AppTestBase;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.fun.compress.data.VideoBean;
import com.dornelia.now.cleanr.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The video list, the video player and VideoCompressManager's skips. */
public class VideoCompressTest extends AppTestBase {
    private File root;
    /**
     * Kept so the player's result can be passed back to the same list.
     */
    private VideoCompressActivity list;

    // The manager scans once per process and keeps its first storage path: start it afresh here.
    @Before
    public void resetManager() throws Exception {
        root = Environment.getExternalStorageDirectory();
        VideoCompressManager m = VideoCompressManager.get();
        ((String[]) field("scanPath").get(m))[0] = root.getAbsolutePath();
        field("isPreload").set(m, false);
        m.getVideoListSyn().clear();
    }

    @Test
    public void listsVideosAndOpensPlayer() throws Exception {
        File video = video("DCIM/a.mp4", 2048, 5000);
        Intent intent = openFirstVideo();
        View item = ((RecyclerView) list.findViewById(R.id.recycler_video)).getChildAt(0);
        assertEquals("a.mp4", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        // 2048 bytes show as 2KB and 5000 ms as 00:05, with two spaces between them.
        assertEquals("2KB  00:05", ((TextView) item.findViewById(R.id.tv_info)).getText().toString());
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(video.getPath(), ((VideoBean) intent.getSerializableExtra("data")).getPath());
    }

    @Test
    public void playerShowsPlaysPausesAndDeletes() throws Exception {
        File video = video("Movies/b.mp4", 4096, 60000);
        Intent intent = openFirstVideo();
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals(video.getPath(), text(play, R.id.tv_path));
        assertEquals(play.getString(R.string.str_last_update, FileUtil.getLastModifiedData(video)), text(play, R.id.tv_date));
        SeekBar bar = play.findViewById(R.id.video_seek_bar);
        View tapped = play.findViewById(R.id.video_view);
        // Worked case: the first tap starts playback, and after 1600 ms of looper time the
        // position is past one second. The label therefore reads 00:01 and the bar is at least
        // 1000.
        tapped.performClick();
        idle(1600);
        assertEquals(View.GONE, play.findViewById(R.id.iv_play).getVisibility());
        assertEquals("00:01", text(play, R.id.progress));
        int at = bar.getProgress();
        assertTrue(at >= 1000);
        // The second tap pauses, so another 1600 ms leaves the bar where it was and shows the play
        // icon.
        tapped.performClick();
        idle(1600);
        assertEquals(View.VISIBLE, play.findViewById(R.id.iv_play).getVisibility());
        assertEquals(at, bar.getProgress());
        // The third tap resumes playback; 600 ms later the bar has moved on, but by less than a
        // second.
        tapped.performClick();
        idle(600);
        assertEquals(View.GONE, play.findViewById(R.id.iv_play).getVisibility());
        assertTrue(bar.getProgress() > at && bar.getProgress() < at + 1000);

        // Delete finishes the screen at once, while the file goes away later; the OK result then
        // makes the list drop its only row.
        play.findViewById(R.id.delete).performClick();
        assertTrue(play.isFinishing());
        waitFor(() -> !video.exists());
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_video)).getAdapter().getItemCount());
    }

    @Test
    public void managerSkipsFoldersSmallNonMp4AndNoDuration() throws Exception {
        // At 1024 bytes this file is just large enough: small.mp4 at 1023 bytes is skipped, so
        // 1024 is the smallest size kept.
        File kept = video("DCIM/Camera/kept.mp4", 1024, 3000);
        for (String folder : new String[]{"video_compress", "guard", "time_guard", "com.tencent.mobileqq",
                "com.tencent.mm", "Download"}) {
            video(folder + "/v.mp4", 2048, 3000);
        }
        video("small.mp4", 1023, 3000);
        // The uppercase extension is skipped, and so is the file with no registered duration.
        video("upper.MP4", 2048, 3000);
        video("noduration.mp4", 2048, 0);
        List<String> found = new ArrayList<>();
        // The callback appends done after its paths, so the final list shows exactly what one call
        // delivered.
        VideoCompressManager.get().getVideoListAsyn(data -> {
            for (VideoBean bean : data) found.add(bean.getPath());
            found.add("done");
        });
        waitFor(() -> !found.isEmpty());
        assertEquals(List.of(kept.getPath(), "done"), found);
    }

    private Intent openFirstVideo() {
        list = Robolectric.buildActivity(VideoCompressActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler_video);
        waitFor(() -> recycler.getChildCount() > 0);
        recycler.getChildAt(0).performClick();
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    private File video(String name, int bytes, int durationMs) throws Exception {
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        // A zero duration registers nothing, which leaves a file whose length cannot be read.
        if (durationMs > 0) {
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                    new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        }
        return file;
    }

    private static Field field(String name) throws Exception {
        Field f = VideoCompressManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's clock by the given time and runs the tasks that fall due, such as
     * playback and ticker posts.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
