/*
 * Checks the home tab of MainActivity: its six grid tiles and three shortcut views are clicked,
 * and the screens they start are compared before any grant, after each of four feature grants, and
 * after all needed permissions are granted. It borrows opened and grantEach from the "me" tab
 * test, so each expected string is a run of tokens: simple class name, an optional ":key", then a
 * space.
 */
package com.dornelia.now.cleanr.fun.home;

import static com.dornelia.now.cleanr.fun.home.MineFragmentTest.grantEach;
import static com.dornelia.now.cleanr.fun.home.MineFragmentTest.opened;
import static com.dornelia.now.cleanr.util.http.EasyHelperTest.startedUser;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelia.now.cleanr.AppTestBase;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.statistical.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.function.Supplier;

/** The home tab's tiles and shortcuts go through the "me" tab's gates; tiles with no screen open nothing. */
public class HomeFragmentTest extends AppTestBase {

    @Test
    public void homeTilesAndShortcutsGoThroughTheGates() {
        String user = startedUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.fun_recycler);
        // Re-clicks all nine views on every call, so one supplier can be asserted after each grant
        // step.
        Supplier<String> clicks = () -> {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 6; i++) s.append(opened(main, grid.findViewHolderForAdapterPosition(i).itemView));
            for (int id : new int[]{R.id.btn_clear, R.id.compress_layout, R.id.virus_layout}) s.append(opened(main, main.findViewById(id)));
            return s.toString();
        };
        // Tiles 0, 3 and 4 start nothing in any state, while tile 2 and the compress shortcut
        // reach PermitsActivity with no grant at all.
        grantEach(user, "none GoodsActivity:img PermitsActivity none none GoodsActivity:same GoodsActivity:clean PermitsActivity GoodsActivity:virus ", clicks);
        shadowOf(main.getApplication()).grantPermissions(Constant.NEEDED_PERMISSIONS);
        // With permissions granted, those two ungated views reach AppControlActivity and
        // VideoCompressActivity, and every granted feature goes straight to its screen.
        assertEquals("none PictureActivity AppControlActivity none none DuplicateFileActivity JunkCleanActivity VideoCompressActivity VirusActivity ", clicks.get());
    }
}
