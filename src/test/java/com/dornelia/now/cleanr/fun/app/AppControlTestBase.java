/*
 * Shared setup for the app-control tests. openTab builds the screen and switches to a tab, install
 * registers fake packages with the shadow package manager, and row fetches a list's item view.
 */
package com.dornelia.now.cleanr.fun.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornelia.now.cleanr.AppTestBase;
import com.dornelia.now.cleanr.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the app-control screen on a tab, installs apps, finds list rows. */
public abstract class AppControlTestBase extends AppTestBase {
    protected AppControlActivity activity;

    protected <T extends Fragment> T openTab(Class<T> type, int tab) {
        activity = Robolectric.buildActivity(AppControlActivity.class).setup().get();
        row(activity.findViewById(R.id.rv_home_tab), tab).performClick();
        // Idling lets the tab click's page change and fragment creation finish before the
        // fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // If no fragment of the requested type exists, the tab did not show it, and the test fails
        // with the type named.
        throw new AssertionError(type);
    }

    protected static void install(String pkg, long firstInstallTime, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = firstInstallTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        // The package name doubles as the label; flags such as FLAG_SYSTEM mark the app as a
        // system app.
        info.applicationInfo.nonLocalizedLabel = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    protected static View row(RecyclerView list, int position) {
        // Idling first lets pending layout run, because findViewHolderForAdapterPosition only sees
        // rows that are already laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
