/*
 * Presenter for AllDeleteFragment that forwards app-list, usage-permission and permission-request
 * calls to the PreloadApkFileManager singleton, and sums the sizes of selected apps.
 */
package com.dornelia.now.cleanr.fun.app;

import android.content.Context;

import com.dornelia.now.cleanr.base.BasePresenter;
import com.dornelia.now.cleanr.fun.app.data.AppPkgInfoEntity;

import java.util.List;

public class AllDeletePresenter extends BasePresenter<AllDeleteFragment> {

    private final String TAG = AllDeletePresenter.class.getSimpleName();


    public List<AppPkgInfoEntity> getApkList() {

        return PreloadApkFileManager.getInstance().getPackageInfoFormMemoryCache();
    }

    /**
     * Get the total size of checked entities
     */
    public long getTotalCheckedSize(List<AppPkgInfoEntity> mData) {
        // mData must not be null. An empty list or no selection gives 0, and selected sizes of 100
        // and 250 give 350.
        long totalSize = 0;
        for (AppPkgInfoEntity entity : mData) {
            if (entity.isSelected()) {
                totalSize += entity.getAppSize();
            }
        }
        return totalSize;
    }


    public boolean hasUsageStatsPermission(Context context) {
       return PreloadApkFileManager.getInstance().hasUsageStatsPermission(context);
    }

    public void requestAppUsagePermission(Context context) {
        PreloadApkFileManager.getInstance().requestAppUsagePermission(context);
    }
}
