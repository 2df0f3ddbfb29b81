/*
 * Callbacks for an app scan: one when it starts, one with the resulting list.
 */
package com.dornelia.now.cleanr.fun.app.view;

import com.dornelia.now.cleanr.fun.app.data.AppPkgInfoEntity;

import java.util.List;

public interface ScanView {
    void onScanStarted();

    void onScanFinished(List<AppPkgInfoEntity> appPkgInfoList);
}
