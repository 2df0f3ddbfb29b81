/*
 * Mutable holder for one .apk file on storage, filled through setters. It keeps the file, its path
 * and last-modified text, the size, label, icon, package name and version read from it, whether it
 * is installed, and a selection flag.
 */
package com.dornelia.now.cleanr.fun.app.data;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * An .apk file found on storage (PackagePresenter fills it).
 */
public class ApkEntity {
    private File file;
    private String path;
    private String lastModified;
    /**
     * PackageAdapter formats this value with FileUtil.getFileSize.
     */
    private long appSize;
    private String appName;
    private Drawable icon;
    private String pkg;
    /**
     * Shown before the size in PackageAdapter.
     */
    private String version;
    private boolean install;
    /**
     * PackageAdapter copies this flag into the img_chose view's selected state on each bind; it
     * defaults to false.
     */
    private boolean selected;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
