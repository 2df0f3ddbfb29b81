/*
 * Checks the install-package tab and its presenter using real APK copies in Robolectric's external
 * storage. One test lists, selects and deletes files through the fragment. The others call
 * PackagePresenter directly to trace how deletion stops at a failure and how empty or unselected
 * lists are counted. apk copies the build's resource APK so the listed label and version come from
 * a real package.
 */
package com.dornelia.now.cleanr.fun.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.fun.app.adapter.PackageAdapter;
import com.dornelia.now.cleanr.fun.app.data.ApkEntity;
import com.dornelia.now.cleanr.util.FileUtil;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/** Install-package tab: .apk files in storage listed with label and version; selection sizes the button; delete removes them. */
public class PackageFragmentTest extends AppControlTestBase {

    @Test
    public void listsSelectsAndDeletesApkFiles() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        File a = apk(new File(dir, "a.apk"));
        File b = apk(new File(dir, "b.apk"));
        PackageFragment page = openTab(PackageFragment.class, 2);
        RecyclerView list = page.requireView().findViewById(R.id.recycler_uninstall);
        // The scan runs in the background, so the test keeps the main looper running until both
        // files are listed.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = row(list, 0);
        assertEquals("Cleanr", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_size)).getText().toString().startsWith("1.0 "));

        // Ticking one row turns the button purple and appends the selected total, as the number
        // and unit from getFileSize, to its title.
        row.findViewById(R.id.img_chose).performClick();
        TextView button = page.requireView().findViewById(R.id.bt_uninstall);
        assertEquals(page.getResources().getColor(R.color.purple_646), ((ColorDrawable) button.getBackground()).getColor());
        String[] size = FileUtil.getFileSize(a.length());
        assertEquals(page.getString(R.string.app_control_title_2) + size[0] + size[1], button.getText().toString());

        // The list order is not fixed, so the test records which file row 0 held before deleting
        // it.
        File selected = ((PackageAdapter) list.getAdapter()).getData().get(0).getFile();
        button.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(selected.exists());
        assertTrue((selected.equals(a) ? b : a).exists());

        // Deleting the last one leaves the empty view in place of the list.
        View empty = page.requireView().findViewById(R.id.empty_view);
        assertEquals(View.GONE, empty.getVisibility());
        row(list, 0).findViewById(R.id.img_chose).performClick();
        button.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /**
     * Worked case: kept is unselected and skipped, and gone is selected and deleted. missing is
     * selected but has no file, so its delete fails and the run stops there. after is never
     * reached, even though it is selected, so the list ends as kept, missing, after and the
     * callback gets false.
     */
    @Test
    public void deleteStopsAtFirstFailedDelete() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        ApkEntity kept = entity(apk(new File(dir, "kept.apk")), false);
        ApkEntity gone = entity(apk(new File(dir, "gone.apk")), true);
        ApkEntity missing = entity(new File(dir, "missing.apk"), true);
        ApkEntity after = entity(apk(new File(dir, "after.apk")), true);
        List<ApkEntity> list = new ArrayList<>(Arrays.asList(kept, gone, missing, after));
        Boolean[] allDeleted = new Boolean[1];
        // An anonymous PackageFragment serves as the view and captures the finished flag that the
        // presenter reports.
        new PackagePresenter(new PackageFragment() {
            @Override
            public void onDeleteSelectionFinished(boolean isDeleted) {
                allDeleted[0] = isDeleted;
            }
        }).deleteSelectedAppFile(list);
        waitFor(() -> allDeleted[0] != null);
        assertFalse(allDeleted[0]);
        assertEquals(Arrays.asList(kept, missing, after), list);
        assertFalse(gone.getFile().exists());
        assertTrue(kept.getFile().exists() && after.getFile().exists());
    }

    @Test
    public void nothingSelectedMeansNoneCheckedAndNoSize() throws Exception {
        PackagePresenter presenter = new PackagePresenter(null);
        ApkEntity unselected = entity(new File("x.apk"), false);
        unselected.setAppSize(10);
        // A null list, an empty list and one unselected entry of size 10 must all give false and a
        // total of 0, so only selected entries count.
        for (List<ApkEntity> list : Arrays.asList(null, Collections.<ApkEntity>emptyList(), Collections.singletonList(unselected))) {
            assertFalse(presenter.checkOneOfThem(list));
            assertEquals(0, presenter.getTotalCheckedSize(list));
        }
    }

    /** A copy of the build's own resource APK (package com.dornelia.now.cleanr, label Cleanr, version 1.0). */
    private static File apk(File to) throws Exception {
        Properties config = new Properties();
        // Robolectric's test_config.properties gives the path of the resource APK built for this
        // module under android_resource_apk.
        try (InputStream in = ClassLoader.getSystemResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        // Parent folders are created so that a copy into a new folder such as Download succeeds.
        to.getParentFile().mkdirs();
        Files.copy(Paths.get(config.getProperty("android_resource_apk")), to.toPath());
        return to;
    }

    private static ApkEntity entity(File file, boolean selected) {
        ApkEntity entity = new ApkEntity();
        entity.setFile(file);
        entity.setSelected(selected);
        return entity;
    }
}
