/*
 * Backs the picture recycle bin screen: it reads binned pictures from the database, lets the view
 * select them, and deletes or restores the selected ones. Database and file work runs on
 * ThreadPoolUtil worker tasks. The calls to the view's onDatabaseData, onRecycleSuccess and
 * onDeleteSelectionMediumFinished, and every change to the list the view passed in, are posted
 * back through HandlerManager.mainRun. Loading purges entries older than 72 hours before the view
 * sees the list. Delete and restore both walk a copy of the view's list, stop at the first failure
 * and report through onDeleteSelectionMediumFinished.
 */
package com.dornelia.now.cleanr.fun.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dornelia.now.cleanr.base.BasePresenter;
import com.dornelia.now.cleanr.fun.photo.view.RecycleBinView;
import com.dornelia.now.cleanr.util.db.AppDaoManager;
import com.dornelia.now.cleanr.util.db.picture.PictureBinDaoEntity;
import com.dornelia.now.cleanr.util.thread.HandlerManager;
import com.dornelia.now.cleanr.util.thread.ThreadPoolUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PictureRecycleBinPresenter extends BasePresenter<PictureRecycleBinActivity> {

    private final String TAG = "PictureRecycleBinPresenter";
    /**
     * The activity passed to the constructor, used both for callbacks and as the source of the
     * Context for every database access.
     */
    private RecycleBinView mView;

    public PictureRecycleBinPresenter(PictureRecycleBinActivity context) {
        mView = context;
    }

    /**
     * Runs the query and the purge on a worker task. The view receives the remaining entries in
     * onDatabaseData on the main thread, and gets an empty list when the bin is empty.
     */
    public void findAllPictureFormDatabase() {
        ThreadPoolUtil.exec(() -> {
            List<PictureBinDaoEntity> list = AppDaoManager.Instance().getDB(mView.getCurrentActivity()).PictureBinDao().queryPicture();
            Log.d(TAG, "PictureBinDao: " + list.size());
            if (list.size() > 0) {
                long currentStorageTime = 0;
                for (Iterator<PictureBinDaoEntity> iterator = list.iterator(); iterator.hasNext(); ) {
                    PictureBinDaoEntity entity = iterator.next();
                    long diffTime = System.currentTimeMillis() - entity.getTime();
                    // 72 * 60 * 60 * 1000 = 259,200,000 ms, which still fits in an int. An entry
                    // binned 80 hours ago gives a diff of 288,000,000, so it is dropped from the
                    // list and deleted from the database; one binned 2 hours ago stays.
                    if (diffTime > 72 * 60 * 60 * 1000) {
                        Log.d(TAG, "PictureBinDao: 时效超过3天: 正在清除...");
                        // Removing through the iterator keeps the loop valid while the list
                        // shrinks, so the view is never handed expired entries.
                        iterator.remove();
                        AppDaoManager.Instance().getDB(mView.getCurrentActivity()).PictureBinDao().deletePicture(entity);
                    } else {
                        // Age in whole seconds, used only for the log line.
                        currentStorageTime = diffTime / 1000;
                        Log.d(TAG, "PictureBinDao: 未过时效期,已存储: " + currentStorageTime + " 秒");
                    }
                }
            }
            HandlerManager.mainRun(() -> mView.onDatabaseData(list));
        });
    }

    /**
     * 获取全部的选中文件的大小
     */
    public long getTotalCheckedSize(List<PictureBinDaoEntity> selectMedium) {
        // Sums getFileSize of selected items only, and a null or empty list gives 0. For sizes
        // 2000, 3000 and 4000 with the first two selected, the result is 5000.
        long totalCheckedSize = 0;
        if (selectMedium != null && selectMedium.size() > 0) {
            for (PictureBinDaoEntity item : selectMedium) {
                if (item.isSelected()) {
                    totalCheckedSize += item.getFileSize();
                }
            }
        }
        return totalCheckedSize;
    }

    /**
     * 获取全部的选中文件的数量
     */
    public int getTotalCheckedNum(List<PictureBinDaoEntity> selectMedium) {
        // Counts selected items only; a null or empty list gives 0.
        int num = 0;
        if (selectMedium != null && selectMedium.size() > 0) {
            for (PictureBinDaoEntity item : selectMedium) {
                if (item.isSelected()) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * 判断当前所有的 子级文件 是否选中
     */
    public boolean isSelectAll(List<PictureBinDaoEntity> rootTitleNode) {
        // An empty list counts as not all selected, so select-all is off when nothing is shown. A
        // null list is not checked here and throws NullPointerException.
        if (rootTitleNode.size() == 0) {
            return false;
        }
        for (PictureBinDaoEntity node : rootTitleNode) {
            // 如果有一个未选中,直接返回 未选择
            if (!node.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置当前 子级 全部选中/不选择 状态
     *
     * @param rootTitleNode 父级下的子级集合
     * @param selectedAll   true 设为全部选中/ false 取消选中
     */
    public void setAllSelected(List<PictureBinDaoEntity> rootTitleNode, boolean selectedAll) {
        // Null or empty lists are ignored. Otherwise every entry gets the same flag, changing in
        // place the objects the view holds.
        if (rootTitleNode == null || rootTitleNode.size() <= 0) {
            return;
        }
        for (PictureBinDaoEntity node : rootTitleNode) {
            node.setSelected(selectedAll);
        }
    }

    /**
     * 删除所有已经选择的文件
     */
    public void deleteSelectionMedium(List<PictureBinDaoEntity> selectAllMedium) {
        // For a null or empty list nothing runs and no callback fires.
        if (selectAllMedium != null && selectAllMedium.size() > 0) {
            List<PictureBinDaoEntity> items = new ArrayList<>(selectAllMedium);
            ThreadPoolUtil.exec(() -> {
                AtomicBoolean atomicBoolean = new AtomicBoolean(true);
                // The worker walks a copy. Deleted entries are removed from the caller's own list
                // on the main thread, so the view's list shrinks in place.
                for (Iterator<PictureBinDaoEntity> iterator = items.iterator(); iterator.hasNext(); ) {
                    PictureBinDaoEntity item = iterator.next();
                    // Unselected entries are skipped and stay in the caller's list.
                    if (item.isSelected()) {
                        boolean deleteResult;
                        try {
                            AppDaoManager.Instance().getDB(mView.getCurrentActivity()).PictureBinDao().deletePicture(item);
                            Log.e(TAG, " AppDaoManager deletePicture id: " + item.getId());
                            deleteResult = true;
                        } catch (Throwable ignored) {
                            Log.e(TAG, " AppDaoManager deletePicture err:");
                            deleteResult = false;
                        }
                        if (!deleteResult) {
                            atomicBoolean.set(false);
                            // Stopping here leaves the later selected entries in the database and
                            // in the list, while the entries already deleted have been queued for
                            // removal.
                            break;
                        }
                        // Removal is queued on the main thread, so the view's list is changed only
                        // there.
                        HandlerManager.mainRun(() -> selectAllMedium.remove(item));
                    }
                }
                // Posted after the loop, with true only if no delete failed.
                HandlerManager.mainRun(() -> {
                    mView.onDeleteSelectionMediumFinished(atomicBoolean.get());
                });
            });
        }
    }

    /**
     * 恢复所有已经选择的文件
     */
    public void restoreSelectionMedium(List<PictureBinDaoEntity> selectAllMedium) {
        // Writes each selected entry back into the directory of its stored path, with the same
        // null or empty rule as deleteSelectionMedium.
        if (selectAllMedium != null && selectAllMedium.size() > 0) {
            List<PictureBinDaoEntity> items = new ArrayList<>(selectAllMedium);
            ThreadPoolUtil.exec(() -> {
                AtomicBoolean atomicBoolean = new AtomicBoolean(true);
                for (Iterator<PictureBinDaoEntity> iterator = items.iterator(); iterator.hasNext(); ) {
                    PictureBinDaoEntity item = iterator.next();
                    if (item.isSelected()) {
                        boolean success;
                        try {
                            String path = item.getFilePath();
                            // Entries with an empty path or no '/' are skipped by continue. They
                            // are neither restored nor counted as failures, and they stay in the
                            // caller's list.
                            if (TextUtils.isEmpty(path) || path.length() <= 0){
                                continue;
                            }
                            if (!path.contains("/")){
                                continue;
                            }
                            if (path.lastIndexOf("/") >= path.length()){
                                continue;
                            }
                            // Keeps everything up to and including the last '/':
                            // /storage/emulated/0/DCIM/Camera/a.jpg gives
                            // /storage/emulated/0/DCIM/Camera/. The file is then written there
                            // under getFileName, not under the path's last segment.
                            String originPath = path.substring(0,path.lastIndexOf("/") + 1);
                            Log.e(TAG, " restore final path: " + originPath);
                            File file = new File(originPath);
                            if (!file.exists()){
                                // A directory that is still missing after this makes the write
                                // below fail, which fails the restore.
                                file.mkdirs();
                            }
                            File saveFile = new File(file, item.getFileName());
                            byte[] fileData = item.getBytes();
                            // A picture that could not be written fails the restore and keeps
                            // its entry.
                            if (!restoreSelectionMediumImageToUser(saveFile, fileData)) {
                                throw new IOException("not restored: " + saveFile);
                            }
                            // The database delete runs as a separate pool task that is not
                            // awaited. An error there is not caught by this try and does not fail
                            // the restore.
                            ThreadPoolUtil.exec(() -> {
                                AppDaoManager.Instance().getDB(mView.getCurrentActivity()).PictureBinDao().deletePicture(item);
                            });
                            Log.e(TAG, " restore picture success: ");
                            // Fires once for every restored picture, separately from the final
                            // result.
                            HandlerManager.mainRun(() -> mView.onRecycleSuccess());
                            success = true;
                        } catch (Throwable e) {
                            Log.e(TAG, " restore picture err: " + e.getMessage());
                            success = false;
                        }
                        if (!success) {
                            atomicBoolean.set(false);
                            break;
                        }
                        HandlerManager.mainRun(() -> selectAllMedium.remove(item));
                    }
                }
                // Restore reports through the same callback as delete, with false after the first
                // failure.
                HandlerManager.mainRun(() -> {
                    mView.onDeleteSelectionMediumFinished(atomicBoolean.get());
                });
            });
        }
    }

    /**
     * The stored bytes are decoded and re-encoded as JPEG at quality 100, whatever the original
     * format was. Returns false, having written no file, for undecodable bytes, and false when the
     * file cannot be written.
     */
    public boolean restoreSelectionMediumImageToUser(File file, byte[] fileData) {
        try {
            // A null fileData throws NullPointerException here, outside the IOException catch.
            // restoreSelectionMedium catches Throwable, so this becomes a failed restore.
            Bitmap bitmap = BitmapFactory.decodeByteArray(fileData, 0, fileData.length, null);
            if (bitmap == null) {
                Log.e(TAG, "bitmap is null");
                return false;
            }
            // try-with-resources closes the stream even when writing throws. An IOException from
            // opening or writing the file returns false below.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            }
            Context activity = mView.getCurrentActivity();
            // Without an activity the file stays on disk but is not scanned.
            if (activity == null) return true;
            // Asks the media scanner to index the file at its restored path, which puts it in the
            // system image gallery once.
            Log.e(TAG, " 保存成功，请您到 相册/图库 中查看");
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (IOException e) {
            Log.e(TAG, " restore picture err: " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }
}
