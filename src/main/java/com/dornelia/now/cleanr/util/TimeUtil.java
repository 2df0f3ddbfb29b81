/*
 * Hands out the wall-clock time in milliseconds since the epoch through one shared instance.
 */
package com.dornelia.now.cleanr.util;

public final class TimeUtil {
    private static final TimeUtil INSTANCE = new TimeUtil();

    private TimeUtil() {
    }

    public static TimeUtil getInstance() {
        return INSTANCE;
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
