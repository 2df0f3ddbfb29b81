package com.dornelia.now.cleanr.util.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, now or after a delay.
 */
public final class HandlerManager {
    private HandlerManager() {
    }

    public static void mainRun(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void controllerRun(Runnable runnable, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }
}
