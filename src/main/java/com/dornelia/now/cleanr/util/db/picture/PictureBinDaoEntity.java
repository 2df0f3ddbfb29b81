package com.dornelia.now.cleanr.util.db.picture;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A picture moved to the recycle bin: its name, original path, JPEG bytes, size and delete time.
 */
@Entity(tableName = "picture_bin")
public class PictureBinDaoEntity {
    /**
     * While id is 0 the insert lets SQLite assign one; insertPicture does not write the new id
     * back, so an object must be re-read through queryPicture before deletePicture can match it.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String fileName;
    private String filePath;
    /**
     * The image is kept in the row itself, so each queryPicture call loads every stored blob into
     * memory.
     */
    private byte[] bytes;
    private long fileSize;
    private long time;
    // Selection state of the recycle-bin list, not stored.
    @Ignore
    private boolean selected;

    public PictureBinDaoEntity() {
    }

    @Ignore
    public PictureBinDaoEntity(String fileName, String filePath, byte[] bytes, long fileSize, boolean selected, long time) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.bytes = bytes;
        this.fileSize = fileSize;
        this.selected = selected;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
