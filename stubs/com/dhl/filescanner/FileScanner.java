// Stand-in for the FileScanner library (JitPack only): walks folders and keeps the files whose extension matches.
package com.dhl.filescanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FileScanner {
    private FileScanner() {
    }

    public static class FindItem {
        public String path;
        public long size;
    }

    /** Files under the given folders whose extension is one of suffixes (every file when there are none). */
    public static List<FindItem> scan(String[] paths, String[] suffixes, boolean recursive) {
        List<FindItem> found = new ArrayList<>();
        for (String path : paths) {
            walk(new File(path), suffixes, recursive, found);
        }
        return found;
    }

    private static void walk(File dir, String[] suffixes, boolean recursive, List<FindItem> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (recursive) {
                    walk(file, suffixes, true, found);
                }
            } else if (matches(file.getName(), suffixes)) {
                FindItem item = new FindItem();
                item.path = file.getAbsolutePath();
                item.size = file.length();
                found.add(item);
            }
        }
    }

    private static boolean matches(String name, String[] suffixes) {
        if (suffixes == null || suffixes.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : suffixes) {
            if (lower.endsWith("." + suffix.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
