package com.dornelia.now.cleanr.fun.scan;

import com.dhl.filescanner.FileScanner;

/**
 * Runs each scan on a thread of its own (not ThreadPoolUtil's pool, which callers wait on from
 * inside onScanFinish).
 */
public class CoreScanFileManager {

    private static class Holder {
        private static final CoreScanFileManager INSTANCE = new CoreScanFileManager();
    }

    public static CoreScanFileManager getInstance() {
        return Holder.INSTANCE;
    }

    public void startScanForResult(String[] paths, String[] suffixes, boolean recursive, ScanCallBack callBack) {
        new Thread(() -> {
            callBack.onScanStarted();
            callBack.onScanFinish(FileScanner.scan(paths, suffixes, recursive), false);
        }, "CoreScan").start();
    }
}
