/*
 * Gives PictureActivity read-only access to data held by the PreloadPictureFileManager singleton:
 * item lists per title, all media for preview, and the totals shown in the interface. Each method
 * forwards a single call, so it returns whatever the manager holds at that moment.
 */
package com.dornelia.now.cleanr.fun.photo;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dornelia.now.cleanr.base.BasePresenter;

import java.util.List;

public class PicturePresenter extends BasePresenter<PictureActivity> {
    private final String TAG = "PicturePresenter";

    public List<BaseNode> getItemMediumData(String itemTitle) {
        return PreloadPictureFileManager.getInstance().getDirectoryDCIMs().get(itemTitle);
    }

    /**
     * @return 用于预览的全部媒体
     */
    public List<BaseNode> getPreviewPictureList() {
        return PreloadPictureFileManager.getInstance().getPreloadPreviewNodeData();
    }

    public String[] getTotalPictureAndVideoSize() {
        return PreloadPictureFileManager.getInstance().getTotalPictureAndVideoSize();
    }

    public long getTotalFileSizeToShowUi() {
        return PreloadPictureFileManager.getInstance().getTotalFileSizeToShowUi();
    }
}
