/*
 * Room row of deep_we_chat_file describing one file: its type code, size, folder, full path, date
 * and two flags. Values are written through the constructor and read back through getters.
 * DayCount is the plain result holder for the grouping queries; Room fills it by matching its
 * field names to their day, list and day_count columns.
 */
package com.dornelia.now.cleanr.util.db.wechat;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "deep_we_chat_file")
public class WeChatDeepEntity {
    /**
     * Left at 0 by the constructor, so Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    int id = 0;
    @ColumnInfo(name = "fileType")
    int fileType;
    /**
     * 文件大小
     */
    @ColumnInfo(name = "fileSize")
    long fileSize;
    /**
     * 文件类型
     * picture video document audio
     */
    @ColumnInfo(name = "folderName")
    String folderName;
    /**
     * 文件完整路径
     */
    @ColumnInfo(name = "filePath")
    String filePath;

    /**
     * 文件创建时间
     */
    @ColumnInfo(name = "date")
    long date;

    /**
     * 是否勾选
     */
    @ColumnInfo(name = "isSelect")
    boolean isSelect;

    /**
     * 是否导出 地址显示在存储时的路径
     */
    @ColumnInfo(name = "isExport")
    boolean isExport;

    /**
     * Sets every column except id. The class has no setters, so later changes go through the DAO
     * update queries keyed by filePath.
     */
    public WeChatDeepEntity(int fileType, long fileSize, String folderName, String filePath, long date, boolean isSelect, boolean isExport) {
        this.fileType = fileType;
        this.fileSize = fileSize;
        this.folderName = folderName;
        this.filePath = filePath;
        this.date = date;
        this.isSelect = isSelect;
        this.isExport = isExport;
    }

    public int getFileType() {
        return fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isExport() {
        return isExport;
    }

    public static class DayCount {
        String day;
        String list;
        int day_count;


        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getDay_count() {
            return day_count;
        }

        public void setDay_count(int day_count) {
            this.day_count = day_count;
        }

    }
}
