/*
 * File helpers: readable sizes, modification dates, deletion, video duration through
 * MediaMetadataRetriever, and image or video detection by extension alone.
 */
package com.dornelia.now.cleanr.util;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};
    private static final String[] IMAGE_EXT = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"};
    private static final String[] VIDEO_EXT = {"mp4", "3gp", "mkv", "avi", "mov", "webm", "flv", "wmv"};

    private FileUtil() {
    }

    /**
     * {number, unit}, e.g. {"1.5", "MB"}; below 1 KB the bytes, e.g. {"0", "B"}.
     */
    public static String[] getFileSize(long size) {
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value drops below 1024 or TB is reached; e.g. 1,572,864 gives
        // 1536 and then 1.5, "MB", and anything from 1024 TB up stays in TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // "0.##" drops trailing zeros, so 1024 gives {"1", "KB"} and 1000 gives {"1000", "B"}; the
        // decimal separator follows the default locale.
        return new String[]{new DecimalFormat("0.##").format(value), UNITS[unit]};
    }

    public static String getLastModifiedData(File file) {
        // Formatted in the default locale and time zone, e.g. "2024-03-05 14:07" style output.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
    }

    public static boolean deleteFileSafely(File file) {
        // Returns false for null or for a failed delete, so callers can use it as a filter.
        return file != null && file.delete();
    }

    /**
     * Duration in ms, 0 when it cannot be read.
     */
    public static int getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration gives 0, and a non-numeric one throws into the catch, which also
            // gives 0.
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            // Release sits in its own try, so a failure there can't replace the returned value.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean mimeTypeImage(String path) {
        return hasExtension(path, IMAGE_EXT);
    }

    public static boolean mimeTypeVideo(String path) {
        return hasExtension(path, VIDEO_EXT);
    }

    private static boolean hasExtension(String path, String[] extensions) {
        if (path == null) {
            return false;
        }
        // The text after the last dot is lowercased, so "A.JPG" matches jpg; with no dot the whole
        // path is compared, and "x.tar.mp4" yields "mp4".
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (String e : extensions) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
