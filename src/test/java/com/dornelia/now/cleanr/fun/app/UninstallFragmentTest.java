/*
 * Installs one user app and one system app, opens the uninstall tab, and checks that only the user
 * app is listed and that tapping it asks the system to delete it.
 */
package com.dornelia.now.cleanr.fun.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelia.now.cleanr.fun.app.adapter.AllDeleteAdapter;
import com.dornelia.now.cleanr.fun.app.data.AppPkgInfoEntity;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/** Uninstall tab: installed user apps are listed; tapping one starts the system uninstall for it. */
public class UninstallFragmentTest extends AppControlTestBase {

    @Test
    public void listsUserAppsAndUninstallsTappedOne() {
        install("com.example.notes", 1, 0);
        install("com.example.system", 1, ApplicationInfo.FLAG_SYSTEM);
        // On this tab, the fragment's root view is the list itself.
        RecyclerView list = (RecyclerView) openTab(UninstallFragment.class, 0).requireView();
        AllDeleteAdapter adapter = (AllDeleteAdapter) list.getAdapter();
        waitFor(() -> pkgs(adapter).contains("com.example.notes"));
        assertFalse(pkgs(adapter).contains("com.example.system"));

        // Other installed apps may share the list, so the row position comes from the adapter's
        // data.
        row(list, pkgs(adapter).indexOf("com.example.notes")).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        // The delete intent names the package through a package: data URI.
        assertEquals("package:com.example.notes", intent.getDataString());
    }

    private static List<String> pkgs(AllDeleteAdapter adapter) {
        return adapter.getData().stream().map(AppPkgInfoEntity::getPkg).collect(Collectors.toList());
    }
}
