/*
 * Mutable holder for one picture or video file in the media grids. getChildNode returns null, so
 * the node never has children. MediumAdapter treats a null file as an empty cell: it clears the
 * image and hides the selection mark.
 */
package com.dornelia.now.cleanr.fun.photo.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.File;
import java.util.List;

/**
 * One picture or video file; a node without a file is an empty preview cell.
 */
public class SecondPreviewNode extends BaseNode {
    /**
     * Null for an empty preview cell, the case MediumAdapter checks before loading an image.
     */
    private File file;
    private String fileName;
    private String filePath;
    private long fileSize;
    private String lastModifiedData;
    private boolean picture;
    private boolean video;
    private int duration;
    /**
     * Flag mirrored by the cell's mark on each bind; callers change it and then rebind the cell.
     */
    private boolean selected;

    @Override
    public List<BaseNode> getChildNode() {
        // Null means the node has no child list.
        return null;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLastModifiedData(String lastModifiedData) {
        this.lastModifiedData = lastModifiedData;
    }

    public boolean isPicture() {
        return picture;
    }

    public void setPicture(boolean picture) {
        this.picture = picture;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
