/*
 * Holds one installed app's package name, label, icon, size and first install time, all fixed at
 * construction, plus a selection flag that starts false.
 */
package com.dornelia.now.cleanr.fun.app.data;

import android.graphics.drawable.Drawable;

/**
 * An installed app as PreloadApkFileManager reads it.
 */
public class AppPkgInfoEntity {
    private final String pkg;
    private final String appName;
    private final Drawable icon;
    /**
     * AllDeleteAdapter and AppUninstallDialog both format this value with FileUtil.getFileSize.
     */
    private final long appSize;
    private final long firstInstallTime;
    /**
     * This is the only field that is not final; the class exposes just a getter for it.
     */
    private boolean selected;

    public AppPkgInfoEntity(String pkg, String appName, Drawable icon, long appSize, long firstInstallTime) {
        this.pkg = pkg;
        this.appName = appName;
        this.icon = icon;
        this.appSize = appSize;
        this.firstInstallTime = firstInstallTime;
    }

    public String getPkg() {
        return pkg;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getAppSize() {
        return appSize;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public boolean isSelected() {
        return selected;
    }
}
