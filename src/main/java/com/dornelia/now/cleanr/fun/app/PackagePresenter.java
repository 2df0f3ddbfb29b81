package com.dornelia.now.cleanr.fun.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.dhl.filescanner.FileScanner;
import com.dornelia.now.cleanr.base.BasePresenter;
import com.dornelia.now.cleanr.fun.app.data.ApkEntity;
import com.dornelia.now.cleanr.fun.app.view.DeleteView;
import com.dornelia.now.cleanr.fun.scan.CoreScanFileManager;
import com.dornelia.now.cleanr.fun.scan.ScanCallBack;
import com.dornelia.now.cleanr.util.FileUtil;
import com.dornelia.now.cleanr.util.PackageUtil;
import com.dornelia.now.cleanr.util.Session;
import com.dornelia.now.cleanr.util.thread.HandlerManager;
import com.dornelia.now.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Scans external storage for .apk files and deletes selected ones. Both jobs run on the thread
 * pool and report back to DeleteView on the main thread.
 */
public class PackagePresenter extends BasePresenter<PackageFragment> {

    private final String TAG = PackagePresenter.class.getSimpleName();

    /**
     * Shared by reference with PackageFragment and changed only on the main thread. scanApk fills it
     * and deleteSelectedAppFile removes from it.
     */
    public List<ApkEntity> apkEntityList = new ArrayList<>();

    private DeleteView mView;
    private long mStartTime;


    public PackagePresenter(PackageFragment packageFragment) {
        this.mView = packageFragment;
    }

    public List<ApkEntity> getApkEntityList() {
        return apkEntityList;
    }

    public void scanApkFileForLocal() {
        ThreadPoolUtil.exec(() -> {
            try {
                final String[] searchPath = new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()};
                final String[] searchExt = new String[]{"apk"};


                CoreScanFileManager.getInstance().startScanForResult(searchPath, searchExt, true, new ScanCallBack() {
                    @Override
                    public void onScanStarted() {
                        // mStartTime is used only to log the scan duration.
                        mStartTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onScanFinish(List<FileScanner.FindItem> files, boolean cancel) {
                        long time = System.currentTimeMillis() - mStartTime;
                        StringBuilder result = new StringBuilder();
                        result.append("files:").append(files == null ? 0 : files.size()).append("    time:").append(time);
                        Log.d(TAG, "onScanFinish: " + result);

                        scanApk(files);
                    }
                });

            } catch (Throwable e) {
                Log.e(TAG, "err! " + e.getMessage());
                e.printStackTrace();
            }
        });

    }

    /**
     * Files the PackageManager cannot parse are skipped. A null item, an empty path or a missing
     * context ends the method there, without notifying the view. Null or empty input also sends no
     * callback. Entries are gathered apart and replace apkEntityList's content on the main thread,
     * where the fragment reads it.
     */
    private void scanApk(List<FileScanner.FindItem> files) {
        if (files == null || files.size() <= 0) {
            return;
        }
        List<ApkEntity> found = new ArrayList<>();
        for (FileScanner.FindItem item : files) {
            if (item == null) {
                return;
            }
            String path = item.path;
            if (TextUtils.isEmpty(path)) {
                return;
            }
            File file = new File(path);
            Context context = Session.getInstance().getContext();
            if (context == null) {
                return;
            }
            PackageManager pm = context.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (pkgInfo == null) {
                continue;
            }
            ApplicationInfo application = pkgInfo.applicationInfo;
            // Both source paths point at the archive so that loadLabel and loadIcon read resources
            // from the file itself.
            application.sourceDir = path;
            application.publicSourceDir = path;

            ApkEntity apkEntity = new ApkEntity();
            apkEntity.setFile(file);
            apkEntity.setPath(path);
            apkEntity.setLastModified(FileUtil.getLastModifiedData(file));
            apkEntity.setAppSize(item.size);
            apkEntity.setAppName(application.loadLabel(pm).toString());
            apkEntity.setIcon(application.loadIcon(pm));
            apkEntity.setPkg(application.packageName);
            apkEntity.setVersion(pkgInfo.versionName);
            // Records whether a package with the same name is already installed.
            apkEntity.setInstall(PackageUtil.isAppInstalled(context, application.packageName));
            found.add(apkEntity);
        }

        HandlerManager.mainRun(() -> {
            // Replacing the content in one step, rather than clearing before the scan, also keeps
            // a repeated scan from adding duplicate entries.
            apkEntityList.clear();
            apkEntityList.addAll(found);
            if (mView != null) {
                mView.onScanFinished();
            }
        });
    }

    /**
     * Deletes selected files in list order and removes each entry once its file is gone. The first
     * failed delete stops the loop, leaves later selections in the list and reports false. Null or
     * empty input returns with no callback. The worker walks a copy, and each removal is posted to
     * the main thread, where the fragment reads the list.
     */
    public void deleteSelectedAppFile(List<ApkEntity> mData) {
        if (mData == null || mData.size() <= 0) {
            return;
        }
        List<ApkEntity> items = new ArrayList<>(mData);
        ThreadPoolUtil.exec(() -> {
            // Holder for a flag the lambda can change, since captured locals must be effectively
            // final.
            AtomicBoolean isAllDeleted = new AtomicBoolean(true);
            Iterator<ApkEntity> iterator = items.iterator();
            while (iterator.hasNext()) {
                ApkEntity entity = iterator.next();
                if (!entity.isSelected()) {
                    continue;
                }
                if (!FileUtil.deleteFileSafely(entity.getFile())) {
                    isAllDeleted.set(false);
                    break;
                }
                HandlerManager.mainRun(() -> mData.remove(entity));
            }

            HandlerManager.mainRun(() -> {
                mView.onDeleteSelectionFinished(isAllDeleted.get());
            });
        });
    }


    /**
     * Total getAppSize of selected entries. Returns 0 for a null or empty list.
     */
    public long getTotalCheckedSize(List<ApkEntity> mData) {
        if (mData == null || mData.size() <= 0) {
            return 0;
        }
        long totalSize = 0;
        for (ApkEntity entity : mData) {
            if (entity.isSelected()) {
                totalSize += entity.getAppSize();
            }
        }
        return totalSize;
    }


    /**
     * Returns true as soon as any entry is selected. Returns false for a null list, an empty list
     * or no selection.
     */
    public boolean checkOneOfThem(List<ApkEntity> mData) {
        if (mData == null || mData.size() <= 0) {
            return false;
        }
        for (ApkEntity entity : mData) {
            if (entity.isSelected()) {
                return true;
            }

        }
        return false;
    }
}
