/*
 * Scan callbacks. CoreScanFileManager calls both on its own scan thread, not on the main thread.
 */
package com.dornelia.now.cleanr.fun.scan;

import com.dhl.filescanner.FileScanner;

import java.util.List;

public interface ScanCallBack {
    void onScanStarted();

    void onScanFinish(List<FileScanner.FindItem> files, boolean canceled);
}
