/*
 * Thin wrappers over Android's Log: d joins any number of values with single spaces and logs them
 * at debug level, and e logs one string as an error.
 */
package com.dornelia.now.cleanr.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    /**
     * Logs the messages joined by spaces.
     */
    public static void d(String tag, Object... msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            // Each value goes through StringBuilder.append(Object), so a null prints as "null";
            // trim then drops the trailing space.
            sb.append(msg).append(' ');
        }
        Log.d(tag, sb.toString().trim());
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
