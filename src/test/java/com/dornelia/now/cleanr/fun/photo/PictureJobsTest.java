/*
 * Exercises the picture screens against real files written under Robolectric's emulated external
 * storage and the picture bin table reached through AppDaoManager. Clicks drive each part: the
 * overview's groups, the group detail's selection and delete, the preview's single delete, and the
 * recycle bin's listing, restore and delete. Helpers create files of a given size or a small PNG,
 * run database work on a pool thread with a timeout, and force the recycler to lay out so that
 * rows exist. Other helpers find adapter positions by file or by group title. Each screen reached
 * by a click is built from the intent the app actually started, so its extras pass through.
 */
package com.dornelia.now.cleanr.fun.photo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornelia.now.cleanr.AppTestBase;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.fun.photo.node.RootTitleNode;
import com.dornelia.now.cleanr.fun.photo.node.SecondPreviewNode;
import com.dornelia.now.cleanr.util.FileUtil;
import com.dornelia.now.cleanr.util.db.AppDaoManager;
import com.dornelia.now.cleanr.util.db.picture.PictureBinDao;
import com.dornelia.now.cleanr.util.db.picture.PictureBinDaoEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** Picture overview, group detail and recycle bin, on files in the emulated storage. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureJobsTest extends AppTestBase {

    /** A device's storage path (…/emulated/0), which ALBUM_ID "0/DCIM/" is matched against. */
    static void deviceStorage() {
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().create("emulated").resolve("0"));
    }

    @Before
    public void setUp() throws Exception {
        deviceStorage();
        // Sets the singleton's database field to null before each test, so a handle opened in an
        // earlier test is not held over.
        Field db = AppDaoManager.class.getDeclaredField("database");
        db.setAccessible(true);
        db.set(AppDaoManager.Instance(), null);
    }

    /**
     * Creates the parent folders and sizes the file to exactly size bytes through setLength,
     * leaving the content unspecified; a size of 0 gives an empty file.
     */
    static File file(String path, long size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    /**
     * Overwrites the empty file with a 40x30 PNG, so decoders see a real picture; later checks
     * rely on the width of 40.
     */
    static File picture(String path) throws Exception {
        File file = file(path, 0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Runs the work on the common fork-join pool instead of the test thread and waits at most 15
     * seconds; a slower job fails the test with a TimeoutException.
     */
    private static <T> T db(Callable<T> work) throws Exception {
        return ForkJoinPool.commonPool().submit(work).get(15, TimeUnit.SECONDS);
    }

    private static PictureBinDao dao() {
        return AppDaoManager.Instance().getDB(RuntimeEnvironment.getApplication()).PictureBinDao();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_medium);
        // Measuring and laying out at 1080x9000 binds rows far down the list; without a layout,
        // findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 9000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycler_medium)).getAdapter();
    }

    /**
     * Returns the first adapter position whose item matches, or -1; callers use -1 to check that a
     * file or group is gone.
     */
    private static int find(Activity activity, Predicate<Object> match) {
        List<?> data = adapter(activity).getData();
        for (int i = 0; i < data.size(); i++) {
            if (match.test(data.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private static int position(Activity activity, File file) {
        return find(activity, n -> n instanceof SecondPreviewNode && file.equals(((SecondPreviewNode) n).getFile()));
    }

    private static int group(Activity activity, String title) {
        return find(activity, n -> n instanceof RootTitleNode && title.equals(((RootTitleNode) n).getTitle()));
    }

    /**
     * Asserts that the started screen is the given class, then builds and sets it up from that
     * intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the overview and waits for its groups. */
    private static PictureActivity overview() {
        PictureActivity activity = Robolectric.buildActivity(PictureActivity.class).setup().get();
        // Groups load after setup, so this waits until the adapter holds at least one item.
        waitFor(() -> adapter(activity).getItemCount() > 0);
        return activity;
    }

    @Test
    public void overviewShowsGroupsAndOpensDetailAndBin() throws Exception {
        File photo = picture("DCIM/Camera/a.png");
        File big = file("Movies/big.mp4", 10 << 20);
        PictureActivity activity = overview();
        // Three groups, "我的相册", "我的视频" and "过大的图片视频", each flattened to seven items: a title, five
        // preview cells and a footer.
        assertEquals(3 * 7, adapter(activity).getItemCount());
        // getFileSize returns a number and a unit, which the size label joins with no space.
        String[] size = FileUtil.getFileSize(photo.length());
        View album = row(activity, group(activity, "我的相册"));
        assertEquals(size[0] + size[1], ((TextView) album.findViewById(R.id.tv_size)).getText().toString());
        // 10 << 20 is 10,485,760 bytes, shown as "10MB".
        assertEquals("10MB", ((TextView) row(activity, group(activity, "我的视频")).findViewById(R.id.tv_size)).getText().toString());

        // The item 6 past a group's title is that group's footer, which opens the detail for the
        // group.
        row(activity, group(activity, "过大的图片视频") + 6).performClick();
        PictureDetailActivity detail = next(activity, PictureDetailActivity.class);
        assertEquals("过大的图片视频", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The big video is the only file in that group, so it sits at position 0.
        assertEquals(0, position(detail, big));
        activity.findViewById(R.id.bin).performClick();
        next(activity, PictureRecycleBinActivity.class);
    }

    @Test
    public void detailDeletesSelectionIntoBinAndPreviewDeleteDropsNode() throws Exception {
        File a = picture("DCIM/screenshot_a.png");
        File b = picture("DCIM/b.png");
        File c = picture("DCIM/c.png");
        // A 100-byte file with a .jpg name but no picture data.
        File broken = file("DCIM/broken.jpg", 100);
        PictureActivity overview = overview();
        row(overview, group(overview, "我的相册")).performClick();
        PictureDetailActivity detail = next(overview, PictureDetailActivity.class);

        // Selecting only a makes the delete button show a's size through R.string.str_delete.
        row(detail, position(detail, a)).findViewById(R.id.img_chose).performClick();
        String[] size = FileUtil.getFileSize(a.length());
        TextView button = detail.findViewById(R.id.bt_delete);
        assertEquals(detail.getString(R.string.str_delete, size[0] + size[1]), button.getText().toString());
        // A file that is no picture can't go into the bin: it is kept, and the others still go.
        row(detail, position(detail, broken)).findViewById(R.id.img_chose).performClick();
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // The delete runs in the background; a leaving the adapter shows the pass has finished.
        waitFor(() -> position(detail, a) < 0);
        assertFalse(a.exists());
        assertTrue(broken.exists());
        // The bin row may appear later, so the pool thread polls every 20 ms within db's 15-second
        // limit.
        List<PictureBinDaoEntity> rows = db(() -> {
            while (dao().queryPicture().isEmpty()) Thread.sleep(20);
            return dao().queryPicture();
        });
        assertEquals(a.getAbsolutePath(), rows.get(0).getFilePath());
        byte[] jpeg = rows.get(0).getBytes();
        // The stored bytes begin with 0xFF, as a JPEG does, and decode at the source width of 40,
        // so the PNG was re-encoded as JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals(40, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());

        // Back on the overview, the screenshot deleted under 我的相册 leaves 手机截图 too.
        detail.goBack();
        // Robolectric does not pass a result between separately built activities, so the detail's
        // result is delivered to the overview by hand.
        shadowOf(overview).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // Waiting for c to stay listed shows that the overview reloaded rather than emptying.
        waitFor(() -> position(overview, a) < 0 && position(overview, c) >= 0);
        assertEquals(-1, group(overview, "手机截图"));

        // A delete in the preview alone drops the node and is reported back to the overview.
        row(overview, group(overview, "我的相册")).performClick();
        PictureDetailActivity again = next(overview, PictureDetailActivity.class);
        row(again, position(again, b)).performClick();
        MediumPhotoActivity preview = next(again, MediumPhotoActivity.class);
        preview.findViewById(R.id.delete).performClick();
        // The preview has already removed the file and reports the delete in its result extra
        // "delete".
        Intent result = shadowOf(preview).getResultIntent();
        assertTrue(result.getBooleanExtra("delete", false));
        assertFalse(b.exists());
        // Feeding that result to the detail must drop b's node; when the detail goes back, it
        // passes "delete" on in its own result.
        shadowOf(again).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), result);
        assertEquals(-1, position(again, b));
        again.goBack();
        assertTrue(shadowOf(again).getResultIntent().getBooleanExtra("delete", false));
    }

    /**
     * Makes a 20x10 JPEG at quality 80, so a restore from this row writes a decodable picture.
     */
    private static PictureBinDaoEntity binRow(String name, long age) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return binRow(name, age, out.toByteArray());
    }

    /** A bin row for the picture at DCIM/path. */
    private static PictureBinDaoEntity binRow(String path, long age, byte[] bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + path);
        // The timestamp is now minus age in milliseconds, so age sets how long ago the row entered
        // the bin.
        PictureBinDaoEntity row = new PictureBinDaoEntity(file.getName(), file.getPath(), bytes, 100, false, System.currentTimeMillis() - age);
        db(() -> {
            dao().insertPicture(row);
            return null;
        });
        return row;
    }

    @Test
    public void binListsRecentRowsRestoresAndDeletes() throws Exception {
        // Ages of 0, 71 and 73 hours (3600_000L ms is one hour): only the first two are listed,
        // and afterwards the table holds only those two.
        binRow("kept.jpg", 0);
        binRow("also.jpg", 71 * 3600_000L);
        binRow("old.jpg", 73 * 3600_000L);
        PictureRecycleBinActivity bin = Robolectric.buildActivity(PictureRecycleBinActivity.class).setup().get();
        waitFor(() -> adapter(bin).getItemCount() == 2);
        assertEquals(2, (int) db(() -> dao().queryPicture().size()));

        TextView count = bin.findViewById(R.id.tv_large_file_size);
        // Select-all reports two pictures; clicking row 0's check then unselects it, leaving only
        // item 1 for the restore.
        bin.findViewById(R.id.all_chose).performClick();
        assertEquals("2张图片", count.getText().toString());
        row(bin, 0).findViewById(R.id.img_chose).performClick();
        PictureBinDaoEntity restored = (PictureBinDaoEntity) adapter(bin).getData().get(1);
        bin.findViewById(R.id.bt_reply).performClick();
        waitFor(() -> adapter(bin).getData().size() == 1);
        // The restored file is the row's 20-pixel-wide JPEG written back at its recorded path.
        byte[] file = Files.readAllBytes(new File(restored.getFilePath()).toPath());
        assertEquals(20, BitmapFactory.decodeByteArray(file, 0, file.length).getWidth());
        // The gallery learns of the restored file through a scan, and gets no second copy.
        assertEquals(Uri.fromFile(new File(restored.getFilePath())), shadowOf(bin.getApplication()).getBroadcastIntents().get(0).getData());
        assertTrue(shadowOf(bin.getContentResolver()).getInsertStatements().isEmpty());

        bin.findViewById(R.id.all_chose).performClick();
        bin.findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> adapter(bin).getData().isEmpty());
        assertTrue(db(() -> {
            while (!dao().queryPicture().isEmpty()) Thread.sleep(20);
            return true;
        }));
    }

    /** The bin screen, keeping the outcome that a restore or delete reports. */
    public static class Bin extends PictureRecycleBinActivity {
        /**
         * Null until onDeleteSelectionMediumFinished runs; after that it holds the reported
         * outcome.
         */
        Boolean result;

        @Override
        public void onDeleteSelectionMediumFinished(boolean result) {
            this.result = result;
            super.onDeleteSelectionMediumFinished(result);
        }
    }

    @Test
    public void restoreThatWritesNoFileKeepsItsRow() throws Exception {
        // Bytes that are no picture, and a picture whose folder's name a file has taken.
        binRow("broken.jpg", 0, new byte[]{1, 2, 3});
        // This row needs the folder DCIM/taken, but a one-byte file of that name already exists,
        // so the restore cannot write the picture.
        binRow("taken/b.jpg", 0);
        file("DCIM/taken", 1);
        for (String name : new String[]{"broken.jpg", "b.jpg"}) {
            // A new Bin for each name, so result starts at null in each round, and both rows must
            // still be listed because a failed restore removes nothing.
            Bin bin = Robolectric.buildActivity(Bin.class).setup().get();
            waitFor(() -> adapter(bin).getItemCount() == 2);
            row(bin, find(bin, n -> name.equals(((PictureBinDaoEntity) n).getFileName()))).findViewById(R.id.img_chose).performClick();
            bin.findViewById(R.id.bt_reply).performClick();
            waitFor(() -> bin.result != null);
            // Each failed restore reports false, and the table keeps both rows.
            assertFalse(name, bin.result);
            assertEquals(name, 2, (int) db(() -> dao().queryPicture().size()));
        }
        // The bytes that are no picture must not have been written out as a file.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM/broken.jpg").exists());
    }
}
