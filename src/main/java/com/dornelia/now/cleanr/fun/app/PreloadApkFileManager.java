/*
 * Scans installed packages on a background thread and keeps only non-system apps, each with its
 * label, icon, size and first install time. The result is published as a new list in a volatile
 * field. preloadApkList then posts its callback to the main thread, where readers call
 * getPackageInfoFormMemoryCache. Until the first scan finishes, that returns an empty list.
 */
package com.dornelia.now.cleanr.fun.app;

import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;

import com.dornelia.now.cleanr.fun.app.data.AppPkgInfoEntity;
import com.dornelia.now.cleanr.util.thread.HandlerManager;
import com.dornelia.now.cleanr.util.thread.ThreadPoolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the installed user apps (not system apps) and keeps them in memory. Sizes come from
 * StorageStatsManager and are 0 without usage access.
 */
public class PreloadApkFileManager {

    private static final PreloadApkFileManager INSTANCE = new PreloadApkFileManager();
    /**
     * This class replaces the list whole rather than editing it, so a reader holding the old
     * reference keeps a complete snapshot; volatile makes the new reference visible to the main
     * thread.
     */
    private volatile List<AppPkgInfoEntity> mCache = new ArrayList<>();

    public static PreloadApkFileManager getInstance() {
        return INSTANCE;
    }

    public List<AppPkgInfoEntity> getPackageInfoFormMemoryCache() {
        return mCache;
    }

    /**
     * Loads on the thread pool, then runs callback on the main thread.
     */
    public void preloadApkList(Context context, Runnable callback) {
        Context app = context.getApplicationContext();
        ThreadPoolUtil.exec(() -> {
            PackageManager pm = app.getPackageManager();
            // Sizes need API 26 for StorageStatsManager plus usage access; checking once here
            // avoids a failing query for each package.
            boolean withSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasUsageStatsPermission(app);
            List<AppPkgInfoEntity> list = new ArrayList<>();
            for (PackageInfo info : pm.getInstalledPackages(0)) {
                ApplicationInfo ai = info.applicationInfo;
                // Apps without ApplicationInfo or with FLAG_SYSTEM are skipped, so updated system
                // apps, which keep that flag, are left out too.
                if (ai == null || (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                long size = 0;
                if (withSize) {
                    try {
                        StorageStats stats = app.getSystemService(StorageStatsManager.class)
                                .queryStatsForPackage(StorageManager.UUID_DEFAULT, info.packageName, Process.myUserHandle());
                        // Size is the APK, data and cache bytes added together, e.g. 30 MB + 12 MB
                        // + 4 MB gives 46 MB.
                        size = stats.getAppBytes() + stats.getDataBytes() + stats.getCacheBytes();
                    } catch (Exception e) {
                        // no stats for this package: size stays 0
                    }
                }
                list.add(new AppPkgInfoEntity(info.packageName, ai.loadLabel(pm).toString(), ai.loadIcon(pm),
                        size, info.firstInstallTime));
            }
            mCache = list;
            // The callback runs after mCache is set, so it reads the new list.
            HandlerManager.mainRun(callback);
        });
    }

    public boolean hasUsageStatsPermission(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    public void requestAppUsagePermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
