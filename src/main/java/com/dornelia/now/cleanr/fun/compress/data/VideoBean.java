package com.dornelia.now.cleanr.fun.compress.data;

import com.dornelia.now.cleanr.util.DateUtil;
import com.dornelia.now.cleanr.util.FileUtil;

import java.io.File;
import java.io.Serializable;

/**
 * One mp4 file found by VideoCompressManager; passed to VideoPlayActivity in a Bundle.
 */
public class VideoBean implements Serializable {
    private File file;
    private String path;
    private long size;
    private int duration;

    public static VideoBean getVideo() {
        return new VideoBean();
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    // The duration as text ("mm:ss" or "HH:mm:ss"); getDurationInt gives the milliseconds.
    public String getDuration() {
        return DateUtil.ms2HMS(duration);
    }

    public int getDurationInt() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    // The file's last-modified date as text.
    public String getUpdataTime() {
        return FileUtil.getLastModifiedData(file);
    }
}
