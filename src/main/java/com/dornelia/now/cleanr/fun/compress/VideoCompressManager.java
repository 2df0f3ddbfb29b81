/*
 * Singleton that scans external storage for mp4 videos and caches them as VideoBean entries.
 * getVideoListAsyn drives it: the first call starts scan, calls made while a scan runs return at
 * once, and later calls deliver the cached list. When the scan finishes, the found items are split
 * into batches that pool threads filter by path, size and playable duration, appending into the
 * shared data list. A latch holds the finishing thread until every batch is done, and results then
 * go to the most recently stored callback on the main thread.
 */
package com.dornelia.now.cleanr.fun.compress;

import android.os.Environment;

import com.dhl.filescanner.FileScanner;
import com.dornelia.now.cleanr.fun.compress.data.VideoBean;
import com.dornelia.now.cleanr.fun.scan.CoreScanFileManager;
import com.dornelia.now.cleanr.fun.scan.CoreScanListener;
import com.dornelia.now.cleanr.fun.scan.ScanCallBack;
import com.dornelia.now.cleanr.util.FileUtil;
import com.dornelia.now.cleanr.util.ListUtil;
import com.dornelia.now.cleanr.util.Logger;
import com.dornelia.now.cleanr.util.thread.HandlerManager;
import com.dornelia.now.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class VideoCompressManager {

    private final String TAG = VideoCompressManager.class.getSimpleName();

    /**
     * Becomes true when the first scan starts and is never cleared here, so later calls reuse data
     * instead of scanning again.
     */
    private boolean isPreload;

    /**
     * Volatile because it is cleared inside the scan callback and read by whichever thread calls
     * getVideoListAsyn.
     */
    private volatile boolean isLoading;

    /**
     * Copy-on-write list because several pool threads call assembleFile and append to it at once;
     * callers receive this same live list.
     */
    private final List<VideoBean> data;

    /**
     * Only the latest callback is kept, so a caller replaced during a running scan never hears
     * back.
     */
    private VideoCallBack callBack;

    private final String[] scanPath;

    private final String[] suffixes;

    private CoreScanListener listener;

    private VideoCompressManager() {
        data = new CopyOnWriteArrayList<>();
        scanPath = new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()};
        suffixes = new String[]{"mp4"};
    }

    public void setListener(CoreScanListener listener) {
        this.listener = listener;
    }

    private static class Holder {
        private static final VideoCompressManager INSTANCE = new VideoCompressManager();
    }

    public static VideoCompressManager get() {
        return Holder.INSTANCE;
    }

    private void scan() {
        isPreload = true;
        isLoading = true;
        long start = System.currentTimeMillis();

        CoreScanFileManager.getInstance().startScanForResult(scanPath, suffixes, true, new ScanCallBack() {
            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanFinish(List<FileScanner.FindItem> findItems, boolean isCanceled) {
                if (listener != null) {
                    listener.finish();
                }

                // An empty scan still reports through returnData, so the callback receives the
                // empty cached list rather than nothing.
                if (findItems == null || findItems.size() < 1) {
                    isLoading = false;
                    returnData();
                    return;
                }

                // Each batch of 500 items becomes one pool task, so the latch below counts
                // batches, not files.
                final List<List<FileScanner.FindItem>> items = ListUtil.split(findItems, 500);
                if (items == null || items.size() < 1) {
                    isLoading = false;
                    returnData();
                    return;
                }

                CountDownLatch latch = new CountDownLatch(items.size());
                for (List<FileScanner.FindItem> itemList : items) {
                    ThreadPoolUtil.exec(() -> {
                        for (FileScanner.FindItem findItem : itemList) {
                            File file = new File(findItem.path);
                            if (isWhiteFile(findItem.path)) {
                                continue;
                            }
                            if (findItem.size <= 0) {
                                continue;
                            }
                            assembleFile(file);
                        }
                        latch.countDown();
                    });
                }

                try {
                    // Blocks the thread that delivered onScanFinish until every batch has counted
                    // down, so isLoading and returnData change only after all filtering.
                    latch.await();
                    Logger.d(TAG, "主线程" + Thread.currentThread().getName() + "开始执行...");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                isLoading = false;
                final long end = System.currentTimeMillis();
                Logger.d(TAG, "endTime : " + (end - start), data.size());
                returnData();
            }
        });
    }

    public void getVideoListAsyn(VideoCallBack callBack) {
        this.callBack = callBack;

        if (!isPreload) {
            scan();
            return;
        }

        if (isLoading) {
            return;
        }

        returnData();
    }

    public List<VideoBean> getVideoListSyn() {
        return data;
    }

    private void returnData() {
        // The callback field is read when the posted task runs on the main thread, not when it is
        // posted.
        HandlerManager.mainRun(() -> {
            if (callBack == null) return;
            callBack.finish(data);
        });
    }

    private void assembleFile(final File file) {
        // Files under 1 KB are dropped, and the suffix check is case-sensitive, so clip.MP4 is
        // skipped.
        if (file.length() < 1024 || !file.getName().endsWith("mp4")) {
            return;
        }

        final int duration = FileUtil.getVideoDuration(file.getPath());
        // A non-positive duration from FileUtil means the file gave no usable length, so it is
        // left out.
        if (duration <= 0) {
            return;
        }

        final VideoBean bean = VideoBean.getVideo();
        bean.setFile(file);
        bean.setPath(file.getPath());
        bean.setSize(file.length());
        bean.setDuration(duration);
        data.add(bean);
    }

    // Paths that are left out of the video list
    private boolean isWhiteFile(String path) {
        // Substring match anywhere in the full path, so /storage/emulated/0/Download/a.mp4 and any
        // folder whose name contains guard are excluded.
        return path.contains("video_compress")
                || path.contains("guard")
                || path.contains("time_guard")
                || path.contains("com.tencent.mobileqq")
                || path.contains("com.tencent.mm")
                || path.contains("Download");
    }
}
