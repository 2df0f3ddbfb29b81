/*
 * Holds the selection arithmetic and the deletion work for PictureDetailActivity. The counting
 * methods walk a node list, look only at SecondPreviewNode entries, and read their selected flag
 * and file size. deleteSelectionMedium runs on a ThreadPoolUtil worker. Each ticked picture is
 * first re-encoded as JPEG, shrunk to at most 2 MB and inserted into the PictureBinDao table on
 * another worker, and then its file is deleted; ticked videos are deleted without a stored copy.
 * Removals from the activity's list and the final result reach the activity through
 * HandlerManager.mainRun.
 */
package com.dornelia.now.cleanr.fun.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dornelia.now.cleanr.base.BasePresenter;
import com.dornelia.now.cleanr.fun.photo.node.SecondPreviewNode;
import com.dornelia.now.cleanr.fun.photo.view.DeleteSelectionMediumView;
import com.dornelia.now.cleanr.util.FileUtil;
import com.dornelia.now.cleanr.util.db.AppDaoManager;
import com.dornelia.now.cleanr.util.db.picture.PictureBinDaoEntity;
import com.dornelia.now.cleanr.util.thread.HandlerManager;
import com.dornelia.now.cleanr.util.thread.ThreadPoolUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PictureDetailPresenter extends BasePresenter<PictureDetailActivity> {

    /**
     * The same activity, typed by its callback interface; used for the result callback and for the
     * Context passed to the database.
     */
    private DeleteSelectionMediumView mView;
    private final String TAG = "PictureDetailPresenter";

    public PictureDetailPresenter(PictureDetailActivity currentActivity) {
        mView = currentActivity;
    }

    /**
     * 获取选中的media文件总大小
     *
     * @return 选中的media文件总大小，如果返回0, 说明一个媒体文件都未选中
     */
    public long getTotalCheckedSize(List<BaseNode> mediumList) {
        // Example: ticked nodes of 1,000 and 2,500 bytes plus an unticked one of 9,000 give 3,500.
        // Nodes of other types add nothing, and a null or empty list gives 0.
        long size = 0;
        if (mediumList != null && mediumList.size() > 0) {
            for (BaseNode baseNode : mediumList) {
                if (baseNode instanceof SecondPreviewNode) {
                    SecondPreviewNode spn = (SecondPreviewNode) baseNode;
                    if (spn.isSelected()) {
                        size += spn.getFileSize();
                    }
                }
            }
        }
        return size;
    }

    /**
     * Unticks each SecondPreviewNode in place; the nodes belong to the caller's list, so the
     * change shows wherever those nodes are displayed.
     */
    public void resetSelectionStatus(List<BaseNode> mediumList) {
        if (mediumList != null && mediumList.size() > 0) {
            for (BaseNode baseNode : mediumList) {
                if (baseNode instanceof SecondPreviewNode) {
                    SecondPreviewNode spn = (SecondPreviewNode) baseNode;
                    spn.setSelected(false);
                }
            }
        }
    }

    /**
     * Counts ticked entries by the same test getTotalCheckedSize uses, so the dialog count and the
     * button size describe the same nodes.
     */
    public int getSelectedNum(List<BaseNode> mediumList) {
        int selectedNum = 0;
        if (mediumList != null && mediumList.size() > 0) {
            for (BaseNode baseNode : mediumList) {
                if (baseNode instanceof SecondPreviewNode) {
                    SecondPreviewNode spn = (SecondPreviewNode) baseNode;
                    if (spn.isSelected()) {
                        selectedNum++;
                    }
                }
            }
        }
        return selectedNum;
    }

    public void deleteSelectionMedium(List<BaseNode> mediumList) {
        if (mediumList != null && mediumList.size() > 0) {
            // Runs off the main thread on a copy, while the activity holds the list itself; each
            // removal and the outcome are posted back through HandlerManager.mainRun.
            List<BaseNode> items = new ArrayList<>(mediumList);
            ThreadPoolUtil.exec(() -> {
                // Starts true and is overwritten by each deletion, so the reported value is the
                // last file's outcome; with nothing ticked it stays true.
                AtomicBoolean atomicBoolean = new AtomicBoolean(true);

                Iterator<BaseNode> iterator = items.iterator();
                while (iterator.hasNext()) {
                    BaseNode baseNode = iterator.next();
                    // A null entry ends the walk, so nodes after it are not deleted.
                    if (baseNode == null) {
                        break;
                    }
                    if (baseNode instanceof SecondPreviewNode) {
                        SecondPreviewNode spn = (SecondPreviewNode) baseNode;
                        if (spn.isSelected()) {
                            boolean isPicture = !spn.isVideo();
                            Log.d(TAG, "当前删除媒体类型isPicture: " + isPicture);
                            if (isPicture) {
                                String fileName = spn.getFileName();
                                String path = spn.getFilePath();
                                // A picture with no name or path, or whose bytes come out empty,
                                // is skipped entirely: no stored copy and no file deletion.
                                if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(path)) continue;
                                byte[] picture = getPicture(path);
                                byte[] transformPicture = imageTransform(picture);
                                if (transformPicture == null) continue;
                                if (transformPicture.length <= 0) continue;
                                Log.d(TAG, fileName + path);
                                ThreadPoolUtil.exec(() -> {
                                    // The insert runs on its own worker, so it may finish after
                                    // the file is gone; the entity holds the bytes already read.
                                    // It is stored with a false flag and the current time.
                                    AppDaoManager.Instance().getDB(mView.getCurrentActivity())
                                            .PictureBinDao()
                                            .insertPicture(new PictureBinDaoEntity(fileName, path, transformPicture, spn.getFileSize(), false, System.currentTimeMillis()));
                                });
                            }
                            // Videos reach this point directly; pictures reach it only after their
                            // copy has been handed to the insert.
                            boolean deleteResult = FileUtil.deleteFileSafely(spn.getFile());
                            atomicBoolean.set(deleteResult);
                            if (deleteResult) {
                                // Only files actually deleted leave the list, on the main thread
                                // where the activity reads it.
                                HandlerManager.mainRun(() -> mediumList.remove(spn));
                            } else {
                                Log.d(TAG, "删除媒体类型err！！！");
                            }
                        }
                    }
                }
                // Posted after every removal from the walk has been posted.
                HandlerManager.mainRun(() -> {
                    mView.onDeleteSelectionMediumFinished(atomicBoolean.get());
                });
            });
        }
    }

    //将图片转换成byte数组图片
    public byte[] getPicture(String path) {
        ByteArrayOutputStream out = null;
        //将图片作为二进制文件流读入; it is closed however decoding ends.
        try (BufferedInputStream fis = new BufferedInputStream(new FileInputStream(path))) {
            // Decoding and re-encoding means the result is a JPEG at quality 80, not the file's
            // original bytes.
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            // A file that cannot be decoded gives an empty array, like one that cannot be read.
            if (bitmap == null) return new byte[0];
            out = new ByteArrayOutputStream();
            //压缩文件 参数1表示压缩的格式 参数2表示压缩质量 参数3表示所需要outputstream
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // On a read error out is still null, so the empty array below is returned.
            e.printStackTrace();
        } finally {
            try {
                if (out != null) out.close();
            } catch (Throwable e) {
                Log.e(TAG, "ByteArrayOutputStream close err");
            }

        }
        if (out != null) {
            // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read after
            // the finally block.
            return out.toByteArray();
        } else {
            // An empty array means nothing could be read. imageTransform passes it through, and
            // the caller then skips this file and goes on with the next.
            return new byte[0];
        }
    }

    //图片大于2M时循环缩小
    private byte[] imageTransform(byte[] imgBytes) {
        if (imgBytes == null) {
            // Null gives the empty array that makes the caller skip the file.
            return new byte[0];
        }
        try {
            // 2 * 1024 * 1024 is 2,097,152 bytes. Each pass scales width and height to 80 percent
            // (truncated), about 64 percent of the pixels, and re-encodes at JPEG quality 80; for
            // example 4000x3000 becomes 3200x2400, then 2560x1920, until the bytes fit.
            while (imgBytes.length > 2 * 1024 * 1024) { //循环判断如果压缩后图片是否大于2M,大于继续压缩

                Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
                int widthBaseOriginal = (int) (bitmap.getWidth() * 0.8);
                int heightBaseOriginal = (int) (bitmap.getHeight() * 0.8);
                bitmap = Bitmap.createScaledBitmap(bitmap, widthBaseOriginal, heightBaseOriginal, true);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

                imgBytes = stream.toByteArray();
            }
        } catch (Throwable e) {
            // Any throwable, such as from a bitmap that fails to decode, ends the loop, and the
            // bytes from the last finished pass are returned, which may still exceed the limit.
            e.printStackTrace();
        }

        return imgBytes;
    }
}
