/*
 * Drives DuplicateFileActivity on three text files in external storage, two of them equal in
 * content but in different folders. After the scan, the list shows one group header and that
 * group's two files. The header's check selects all of them and then none. Selecting only b and
 * deleting removes that one file. With no duplicates left, the screen swaps to an empty layout.
 * Helpers write the files and read row views for the checks.
 */
package com.dornelia.now.cleanr.fun.repeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelia.now.cleanr.AppTestBase;
import com.dornelia.now.cleanr.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/** Duplicate files: equal files form one group; its check toggles its files; the selected copy is deleted; then the empty layout. */
public class DuplicateFileTest extends AppTestBase {

    @Test
    public void groupsEqualFilesAndDeletesSelectedCopy() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File a = write(new File(root, "a.txt"), "same");
        File b = write(new File(root, "Download/b.txt"), "same");
        File c = write(new File(root, "c.txt"), "diff");
        DuplicateFileActivity activity = Robolectric.buildActivity(DuplicateFileActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_duplicate);
        // Three rows: the header counting 2, then a and b; c has no equal file, so it is not
        // listed.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(activity.getString(R.string.str_duplicate_num, 2), text(list.getChildAt(0), R.id.file_num));
        list.getChildAt(0).findViewById(R.id.chose_layout).performClick();
        // The header's choose area toggles its whole group: selected rows go from 0 to 3, header
        // included, and back to 0.
        waitFor(() -> checked(list) == 3);
        list.getChildAt(0).findViewById(R.id.chose_layout).performClick();
        waitFor(() -> checked(list) == 0);
        // Rows 1 and 2 hold the two files in no fixed order, so b's row is found by the path shown
        // in file_name.
        for (int i = 1; i < 3; i++) {
            if (b.getPath().equals(text(list.getChildAt(i), R.id.file_name))) {
                list.getChildAt(i).findViewById(R.id.chose_layout).performClick();
            }
        }
        waitFor(() -> checked(list) == 1);
        activity.findViewById(R.id.bt_delete).performClick();
        // After the delete, the recycler leaves the view tree, and the empty layout becomes the
        // first child of R.id.content.
        waitFor(() -> activity.findViewById(R.id.recycler_duplicate) == null);
        assertFalse(b.exists());
        assertTrue(a.exists() && c.exists());
        ViewGroup empty = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.str_duplicate_none), ((TextView) empty.getChildAt(0)).getText().toString());
    }

    /**
     * Counts rows whose iv_chose is selected, the header row included.
     */
    private static int checked(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            n += list.getChildAt(i).findViewById(R.id.iv_chose).isSelected() ? 1 : 0;
        }
        return n;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        // Files.write creates the file or overwrites it, then returns its path as a File.
        return Files.write(file.toPath(), text.getBytes()).toFile();
    }
}
