/*
 * Scans external storage for image and video files, sorts them into album categories and builds
 * the preview rows for the organize page. preloadPictureFile clears the category lists and starts
 * CoreScanFileManager. When the scan finishes with files, a worker task classifies each one with
 * setPictureData, stores the four lists in directoryDCIMs under album names, and then posts
 * onScanFinished on the main thread. getDataForCollation and getTotalPictureAndVideoSize read
 * directoryDCIMs, which is filled only after every file is classified. The single shared instance
 * keeps this state between calls.
 */
package com.dornelia.now.cleanr.fun.photo;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dhl.filescanner.FileScanner;
import com.dornelia.now.cleanr.fun.photo.data.Group;
import com.dornelia.now.cleanr.fun.photo.node.RootFooterNode;
import com.dornelia.now.cleanr.fun.photo.node.RootTitleNode;
import com.dornelia.now.cleanr.fun.photo.node.SecondPreviewNode;
import com.dornelia.now.cleanr.fun.scan.CoreScanFileManager;
import com.dornelia.now.cleanr.fun.scan.CoreScanListener;
import com.dornelia.now.cleanr.fun.scan.ScanCallBack;
import com.dornelia.now.cleanr.util.FileUtil;
import com.dornelia.now.cleanr.util.thread.HandlerManager;
import com.dornelia.now.cleanr.util.thread.ThreadPoolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PreloadPictureFileManager {
    private final String TAG = "PreloadPictureFileManager";
    /**
     * Both start times are used only for the timing logs.
     */
    private long mStartTime/*开始扫描时间*/, dataStartTime/*数据处理开始时间*/;
    private CoreScanListener listener;
    /**
     * Matched as a substring anywhere in the path, as in /storage/emulated/0/DCIM/Camera/x.jpg.
     */
    public static final String ALBUM_ID = "0/DCIM/";
    // 文件夹下的全部媒体文件
    public Map<String, List<BaseNode>> directoryDCIMs = new HashMap<>();
    // 第一个文件夹 0/DCIM/ 下的全部媒体文件
    private List<BaseNode> listDCIM = new ArrayList<>();
    // 过大的图片视频文件
    private List<BaseNode> large = new ArrayList<>();
    // 全部的视频
    private List<BaseNode> video = new ArrayList<>();
    // 手机截图
    private List<BaseNode> screen = new ArrayList<>();
    // 公共图片相似文件(占位,不用设置数据)
    private List<BaseNode> simPic = new ArrayList<>();

    // 整理页面正在预览的 大 Group
    private List<Group> groupDataList = new ArrayList<>();

    // 需要进行预览的文件夹(其他零散的就不预览了)
    public List<String> albumType = new ArrayList<String>() {{
        // Index 0 has no list of its own; startCleaningData fills keys only from indices 1 to 4.
        add("相似图片");
        add("过大的图片视频");
        add("我的相册");
        add("我的视频");
        add("手机截图");
    }};
    // 当前所有文件夹下的 可进行预览文件的 个数
    int previewIndex = 4;

    /**
     * The nested holder creates the instance on the first getInstance call, relying on the JVM
     * running class initialization once.
     */
    private static class Holder {
        private static final PreloadPictureFileManager INSTANCE = new PreloadPictureFileManager();
    }

    public static PreloadPictureFileManager getInstance() {
        return PreloadPictureFileManager.Holder.INSTANCE;
    }

    public void setListener(CoreScanListener listener) {
        this.listener = listener;
    }

    // 用来给子级扫描UI做统计
    private long totalFileSizeToShowUi = 0;

    /**
     * Reset and recomputed by each getDataForCollation call, and 0 before the first one.
     */
    public long getTotalFileSizeToShowUi() {
        return totalFileSizeToShowUi;
    }

    // 获取预览文件夹下的预览图片视频数据
    public List<BaseNode> getPreloadPreviewNodeData() {
        // Builds a new row list on every call rather than returning a stored one.
        return getDataForCollation();
    }

    // 获取预览文件夹下的全部的数据对象
    public Map<String, List<BaseNode>> getDirectoryDCIMs() {
        return directoryDCIMs;
    }

    /**
     * Compared against the size in whole MiB, computed as len / 1024 / 1024.
     */
    private final long TARGET_FILE_SIZE = 10;//Mb
    // 预扫描监听接口
    public PreloadPictureFileListener pictureFileListener;

    /**
     * 预扫描图片与视频文件
     */
    public void preloadPictureFile(PreloadPictureFileListener pictureFileListener) {
        try {
            this.pictureFileListener = pictureFileListener;
            // Clearing first means a repeated preload starts from empty lists instead of adding
            // duplicates. The map stays empty until the new scan is classified.
            directoryDCIMs.clear();
            large.clear();
            listDCIM.clear();
            video.clear();
            screen.clear();
            // 想要扫描的目录
            String[] sourcePath = {Environment.getExternalStorageDirectory().getAbsolutePath()};
            // 扫描文件过滤条件
            String[] filterType = {"jpg", "jpeg", "png", "gif", "mp4", "avi", "mkv", "rmvb", "wmv", "3gp"};
            CoreScanFileManager.getInstance().startScanForResult(sourcePath, filterType, true, new ScanCallBack() {
                @Override
                public void onScanStarted() {
                    mStartTime = System.currentTimeMillis();
                }

                @Override
                public void onScanFinish(List<FileScanner.FindItem> files, boolean mCanceled) {
                    // The scan listener hears of the finish before classification starts. With a
                    // null or empty file list, startCleaningData is skipped,
                    // pictureFileListener.onScanFinished is never posted and directoryDCIMs stays
                    // empty.
                    if (listener != null) listener.finish();
                    if (files != null && files.size() > 0) {
                        Log.d(TAG, "onScanFinish: files: " + files.size() + " time:" + (System.currentTimeMillis() - mStartTime));
                        startCleaningData(files);
                    }
                }
            });
        } catch (Throwable e) {
            Log.e(TAG, "preloadPictureFile: err! " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void startCleaningData(List<FileScanner.FindItem> files) {
        dataStartTime = System.currentTimeMillis();
        // The lists are filled in place on the worker and are put into the map only after the
        // loop.
        ThreadPoolUtil.exec(() -> {
            for (FileScanner.FindItem item : files) {
                setPictureData(item);
            }
            // Only albumType indices 1 to 4 get keys here, so the similar-pictures title has no
            // entry and produces no row from this data.
            directoryDCIMs.put(albumType.get(1), large);
            directoryDCIMs.put(albumType.get(2), listDCIM);
            directoryDCIMs.put(albumType.get(3), video);
            directoryDCIMs.put(albumType.get(4), screen);
            Log.d(TAG, "数据整合最终 : time: " + (System.currentTimeMillis() - dataStartTime)
                    + " listDCIM: " + listDCIM.size()
                    + " large: " + large.size()
                    + " video: " + video.size()
                    + " screen: " + screen.size()
                    + " simPic: " + simPic.size()
            );
            if (pictureFileListener != null) HandlerManager.mainRun(() -> pictureFileListener.onScanFinished());
        });
    }

    /**
     * 将扫描到的个类型的照片与视频目录赋值到不同的集合下
     */
    private void setPictureData(FileScanner.FindItem item) {
        String filePath = item.path;
        // Files without a path are dropped before any node is built.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        String fileName = file.getName();
        SecondPreviewNode nodeItem = new SecondPreviewNode();
        long len = item.size;
        nodeItem.setFileSize(len);
        nodeItem.setFile(file);
        nodeItem.setFileName(fileName);
        nodeItem.setFilePath(filePath);

        String fileTime = FileUtil.getLastModifiedData(file);
        nodeItem.setLastModifiedData(fileTime);
        //1.相册类型分类
        // 判断照片类型
        if (FileUtil.mimeTypeImage(filePath)) {
            nodeItem.setPicture(true);
            if (filePath.contains(ALBUM_ID)) {
                listDCIM.add(nodeItem);
                if (!TextUtils.isEmpty(fileName) && fileName.toLowerCase().startsWith("screen")) {
                    screen.add(nodeItem);
                }
            }
            // 判断视频类型
        } else if (FileUtil.mimeTypeVideo(filePath)) {
            int duration = FileUtil.getVideoDuration(filePath);
            if (duration > 0) {
                nodeItem.setDuration(duration);
            }
            nodeItem.setVideo(true);
            if (filePath.contains(ALBUM_ID)) {
                listDCIM.add(nodeItem);
            }
            // Every video goes to video, whatever its folder, and DCIM videos are in listDCIM as
            // well.
            video.add(nodeItem);
        }
        //过大媒体(现在媒体大于 TARGET_FILE_SIZE M 是需要整理一下的);
        if ((len / 1024 / 1024) >= TARGET_FILE_SIZE) {
            large.add(nodeItem);
        }
    }

    /**
     * 设置整理页面需要展示的预览数据
     */
    public List<BaseNode> getDataForCollation() {
        List<BaseNode> dataList = new ArrayList<>();
        totalFileSizeToShowUi = 0;
        // HashMap does not keep insertion order, so the rows follow the map's iteration order
        // rather than albumType order.
        for (String key : directoryDCIMs.keySet()) {
            // 预处理图片视频文件数据
            // 要进行预览的数据
            List<BaseNode> currentNodes = directoryDCIMs.get(key);
            if (currentNodes == null || currentNodes.size() == 0) {
                continue;
            }
            List<BaseNode> previewNode = new ArrayList<>();
            int currentIns = currentNodes.size();
            // With more than previewIndex nodes, i runs from 0 to 4 before the break, so 10 nodes
            // give 5 previews.
            if (currentIns > previewIndex) {
                for (int i = 0; i < currentIns; i++) {
                    if (i > previewIndex) {
                        break;
                    }
                    BaseNode node = currentNodes.get(i);
                    if (node instanceof SecondPreviewNode) {
                        previewNode.add(node);
                    }
                }
            } else {
                // With 1 to 4 nodes, each case pads the row the same way through addNullPreview.
                switch (currentIns) {
                    case 1:
                        addNullPreview(1, currentNodes, previewNode);
                        break;
                    case 2:
                        addNullPreview(2, currentNodes, previewNode);
                        break;
                    case 3:
                        addNullPreview(3, currentNodes, previewNode);
                        break;
                    case 4:
                        addNullPreview(4, currentNodes, previewNode);
                        break;
                    default:
                        break;
                }
            }
            long currentInsSize = getCurrentInsSize(currentNodes);
            // A node in several categories counts once per category: a 12 MB DCIM video is in
            // listDCIM, video and large, and adds 36 MB.
            totalFileSizeToShowUi += currentInsSize;// 实时统计需要展示的数据
            String[] fileSizeInfo = FileUtil.getFileSize(currentInsSize);
            // The footer always comes last, after the previews.
            previewNode.add(new RootFooterNode(key));
            // The size text joins the two parts returned by FileUtil.getFileSize.
            dataList.add(new RootTitleNode(key, fileSizeInfo[0] + fileSizeInfo[1], previewNode));
        }
        return dataList;
    }

    /**
     * 如果当前的实例化对象小于 previewIndex，则补 new SecondPreviewNode() 对象
     *
     * @param currentIns     当前实例对象数量
     * @param currentNodes   全部数据
     * @param secondPreviews 要添加的数据
     */
    private void addNullPreview(int currentIns, List<BaseNode> currentNodes, List<BaseNode> secondPreviews) {
        for (int j = 0; j < currentIns; j++) {
            BaseNode node = currentNodes.get(j);
            if (node instanceof SecondPreviewNode) {
                secondPreviews.add(node);
            }
        }
        // k runs from 0 to previewIndex - currentIns inclusive, so it adds previewIndex -
        // currentIns + 1 blanks. For 2 real nodes it adds 3, giving 5 entries, the same count as
        // the larger case.
        for (int k = 0; k <= (previewIndex - currentIns); k++) {
            SecondPreviewNode preview = new SecondPreviewNode();
            secondPreviews.add(preview);
        }
    }

    /**
     * 获取当前适配器的全部的照片和视频数量
     * 0 == 图片张数
     * 1 == 视频个数
     */
    public String[] getTotalPictureAndVideoSize() {
        // Both entries stay null when directoryDCIMs is empty.
        String[] messageCount = new String[2];
        if (directoryDCIMs != null && directoryDCIMs.size() > 0) {
            int totalCameraPictureNum = 0;
            int totalVideoNum = 0;
            for (String key : directoryDCIMs.keySet()) {
                // 预处理图片视频文件数据
                if (!TextUtils.isEmpty(key)) {
                    // 要进行预览的数据
                    List<BaseNode> currentNodes = directoryDCIMs.get(key);
                    // Counts across all categories, so a node in several lists is counted each
                    // time: a DCIM image named screen_1.png adds 2 pictures. A key mapped to null
                    // throws NullPointerException.
                    for (BaseNode next : Objects.requireNonNull(currentNodes)) {
                        if (next instanceof SecondPreviewNode) {
                            SecondPreviewNode node = (SecondPreviewNode) next;
                            if (node.isVideo()) {
                                totalVideoNum += 1;
                            }
                            if (node.isPicture()) {
                                totalCameraPictureNum += 1;
                            }
                        }
                    }
                }
            }
            messageCount[0] = String.valueOf(totalCameraPictureNum);
            messageCount[1] = String.valueOf(totalVideoNum);
        }
        return messageCount;
    }


    /**
     * 获取某一类型数据的全部媒体的大小
     *
     * @param currentInstanceNodes 某个类型的全部数据
     * @return 当前文件夹的全部文件大小
     */
    private long getCurrentInsSize(List<BaseNode> currentInstanceNodes) {
        // Only SecondPreviewNode entries add to the total.
        long totalDirectorySize = 0;
        for (BaseNode item : currentInstanceNodes) {
            if (item instanceof SecondPreviewNode) {
                totalDirectorySize += ((SecondPreviewNode) item).getFileSize();
            }
        }
        return totalDirectorySize;
    }

    /**
     * Called on the main thread after a preload whose scan found files, once the categories are
     * stored.
     */
    public interface PreloadPictureFileListener {
        void onScanFinished();
    }
}
