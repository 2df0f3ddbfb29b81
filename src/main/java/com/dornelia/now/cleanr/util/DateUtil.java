/*
 * Formats a duration in milliseconds as a clock string.
 */
package com.dornelia.now.cleanr.util;

import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String ms2HMS(int ms) {
        // Fractions of a second are dropped. E.g. 3,725,000 ms gives 3725 s, so h 1, m 2, s 5 and
        // "01:02:05", while 65,000 ms gives "01:05".
        int seconds = ms / 1000;
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.ROOT, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.ROOT, "%02d:%02d", m, s);
    }
}
