/*
 * Drives the app-clear tab with fake installed packages, app-op modes and storage stats set on
 * Robolectric's shadows. The first test walks through the usage-access banner, its settings link,
 * the timed guide and a row's clear flow into app details. The second traces which key orders the
 * list. examples filters the list down to the test's own packages, since other packages may be
 * listed too.
 */
package com.dornelia.now.cleanr.fun.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.fun.app.adapter.AllDeleteAdapter;
import com.dornelia.now.cleanr.fun.app.data.AppPkgInfoEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** App-clear tab: usage-access banner and guide, sorted list, clear flow through AppUninstallDialog. */
public class AllDeleteFragmentTest extends AppControlTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void bannerGuideSortedListAndClearFlow() {
        install("com.example.old", 1000, 0);
        install("com.example.new", 3000, 0);
        install("com.example.mid", 2000, 0);
        // Usage access is denied, so the tab shows the banner asking for it.
        usageAccess(AppOpsManager.MODE_IGNORED);
        AllDeleteFragment page = openTab(AllDeleteFragment.class, 1);
        View banner = page.requireView().findViewById(R.id.layout_open);
        assertEquals(View.VISIBLE, banner.getVisibility());
        RecyclerView list = page.requireView().findViewById(R.id.recycler_all_delete);
        // No sizes are set here, so the order follows first install time, newest first: 3000,
        // 2000, 1000.
        assertEquals(Arrays.asList("com.example.new", "com.example.mid", "com.example.old"), examples(list));

        ShadowActivity screen = shadowOf(activity);
        page.requireView().findViewById(R.id.bt_open).performClick();
        // The button opens the usage-access settings at once; the guide activity follows only
        // after half a second of main-looper time.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, screen.getNextStartedActivity().getAction());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent guide = screen.getNextStartedActivity();
        assertEquals(AppOutGuideActivity.class.getName(), guide.getComponent().getClassName());
        AppOutGuideActivity touched = Robolectric.buildActivity(AppOutGuideActivity.class, guide).setup().get();
        // A touch anywhere on the guide closes it.
        touched.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(touched.isFinishing());
        AppOutGuideActivity waited = Robolectric.buildActivity(AppOutGuideActivity.class, guide).setup().get();
        // Left alone, the guide closes itself within five seconds.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(waited.isFinishing());
        usageAccess(AppOpsManager.MODE_ALLOWED);
        // With access now allowed, the result for REQUEST_CODE makes the fragment hide the banner.
        screen.receiveResult(guide, AllDeleteFragment.REQUEST_CODE, new Intent());
        assertEquals(View.GONE, banner.getVisibility());

        // The first row's package is noted, because the settings intent must name it.
        String first = adapter(list).getData().get(0).getPkg();
        row(list, 0).performClick();
        // Confirming in the dialog opens the system's app details page for that package, and half
        // a second later the delete guide.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        Intent settings = screen.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + first, settings.getDataString());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(AppDeleteOutGuideActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Worked case: big has 20,000,000 bytes and small has 5000 bytes, while fresh and old have no
     * stats and fall back to install times of 1,700,000,000,000 and 3000. Sorted high to low, that
     * gives fresh, big, small, old. Small's install time of 9,000,000,000,000 would have put it
     * first, so its size must take precedence.
     */
    @Test
    public void sortKeyIsSizeElseFirstInstallTime() {
        install("com.example.big", 1, 0);
        install("com.example.small", 9_000_000_000_000L, 0);
        install("com.example.fresh", 1_700_000_000_000L, 0);
        install("com.example.old", 3000, 0);
        appSize("com.example.big", 20_000_000);
        appSize("com.example.small", 5000);
        AllDeleteFragment page = openTab(AllDeleteFragment.class, 1);
        assertEquals(Arrays.asList("com.example.fresh", "com.example.big", "com.example.small", "com.example.old"),
                examples(page.requireView().findViewById(R.id.recycler_all_delete)));
    }

    private void usageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private void appSize(String pkg, long bytes) {
        // Reflection builds the StorageStats object and sets its codeBytes field, the only size
        // this test gives.
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "codeBytes", bytes);
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    private static AllDeleteAdapter adapter(RecyclerView list) {
        return (AllDeleteAdapter) list.getAdapter();
    }

    /** The listed packages this test installed, waiting until they are all there. */
    private static List<String> examples(RecyclerView list) {
        // Other packages may be listed too, so this waits until at least three com.example entries
        // appear and then keeps only those, in list order.
        waitFor(() -> adapter(list).getData().stream().filter(e -> e.getPkg().startsWith("com.example.")).count() >= 3);
        return adapter(list).getData().stream().map(AppPkgInfoEntity::getPkg)
                .filter(p -> p.startsWith("com.example.")).collect(Collectors.toList());
    }
}
