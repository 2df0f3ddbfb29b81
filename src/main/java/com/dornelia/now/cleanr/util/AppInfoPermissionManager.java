/*
 * Opens the system app-details settings page for a package name.
 */
package com.dornelia.now.cleanr.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class AppInfoPermissionManager {
    private AppInfoPermissionManager() {
    }

    /**
     * Opens the system settings page of the given package.
     */
    public static void goIntentSetting(Activity activity, String pkg) {
        // The data must use the package: scheme; e.g. pkg "a.b" gives "package:a.b".
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg));
        activity.startActivity(intent);
    }
}
