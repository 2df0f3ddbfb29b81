/*
 * Checks the shared PreloadPictureFileManager singleton after a scan of files under the emulated
 * storage. It checks which named group each file lands in, the totals the manager reports, and the
 * preview nodes built from the groups. scan starts preloadPictureFile and waits for its callback.
 * names lists a group's file names in sorted order, so the scan's own order does not matter.
 */
package com.dornelia.now.cleanr.fun.photo;

import static com.dornelia.now.cleanr.fun.photo.PictureJobsTest.file;
import static org.junit.Assert.*;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dornelia.now.cleanr.AppTestBase;
import com.dornelia.now.cleanr.fun.photo.node.RootFooterNode;
import com.dornelia.now.cleanr.fun.photo.node.RootTitleNode;
import com.dornelia.now.cleanr.fun.photo.node.SecondPreviewNode;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** The pre-scan's groups and the overview's preview rows. */
public class PreloadPictureFileManagerTest extends AppTestBase {
    private final PreloadPictureFileManager manager = PreloadPictureFileManager.getInstance();

    @Before
    public void setUp() {
        PictureJobsTest.deviceStorage();
    }

    private void scan() {
        boolean[] done = {false};
        // The callback is the only signal that the scan is done; a one-element array lets the
        // lambda set a flag the outer code can read.
        manager.preloadPictureFile(() -> done[0] = true);
        waitFor(() -> done[0]);
    }

    private String names(String group) {
        TreeSet<String> names = new TreeSet<>();
        for (BaseNode node : manager.getDirectoryDCIMs().get(group)) {
            names.add(((SecondPreviewNode) node).getFileName());
        }
        return names.toString();
    }

    @Test
    public void groupsDcimScreenshotsVideosAndLargeFiles() throws Exception {
        // a.jpg is in the album only, and Screen_1.png, being under DCIM, is in both the album and
        // the screenshot group. screen_2.png under Pictures lands in no group, and neither does
        // notes.txt.
        file("DCIM/Camera/a.jpg", 10);
        file("DCIM/Screenshots/Screen_1.png", 10);
        file("Pictures/screen_2.png", 10);
        file("DCIM/v.mp4", 10);
        file("Movies/m.mp4", 10);
        file("DCIM/notes.txt", 10);
        // huge.jpg at exactly 10 << 20 bytes counts as too large; almost.mp4, one byte smaller,
        // does not.
        file("Download/huge.jpg", 10 << 20);
        file("Download/almost.mp4", (10 << 20) - 1);
        scan();
        assertEquals("[Screen_1.png, a.jpg, v.mp4]", names("我的相册"));
        assertEquals("[Screen_1.png]", names("手机截图"));
        assertEquals("[almost.mp4, m.mp4, v.mp4]", names("我的视频"));
        assertEquals("[huge.jpg]", names("过大的图片视频"));
        assertArrayEquals(new String[]{"4", "4"}, manager.getTotalPictureAndVideoSize());
    }

    @Test
    public void previewHasFiveCellsAndFooterPerGroup() throws Exception {
        // Six 100-byte pictures in DCIM and one 50-byte video make two groups, 600B and 50B, for a
        // shown total of 650.
        for (int i = 0; i < 6; i++) {
            file("DCIM/p" + i + ".png", 100);
        }
        file("Movies/m.mp4", 50);
        scan();
        List<BaseNode> groups = manager.getPreloadPreviewNodeData();
        assertEquals(2, groups.size());
        assertEquals(650, manager.getTotalFileSizeToShowUi());
        for (BaseNode group : groups) {
            RootTitleNode title = (RootTitleNode) group;
            List<BaseNode> cells = title.getChildNode();
            List<BaseNode> all = manager.getDirectoryDCIMs().get(title.getTitle());
            // Every group has five preview cells and a footer at index 5, keyed by the group
            // title. Cells reuse the group's first files by identity, and cells past the group's
            // last file have no file.
            assertEquals(6, cells.size());
            assertEquals(title.getTitle(), ((RootFooterNode) cells.get(5)).key);
            assertEquals(all.size() == 6 ? "600B" : "50B", title.getSizeText());
            for (int i = 0; i < 5; i++) {
                SecondPreviewNode cell = (SecondPreviewNode) cells.get(i);
                if (i < all.size()) {
                    assertSame(all.get(i), cell);
                } else {
                    assertNull(cell.getFile());
                }
            }
        }
    }
}
