/*
 * Hands each task to one process-wide cached pool, which reuses idle threads and adds a thread
 * whenever all of them are busy.
 */
package com.dornelia.now.cleanr.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work.
 */
public final class ThreadPoolUtil {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadPoolUtil() {
    }

    public static void exec(Runnable runnable) {
        POOL.execute(runnable);
    }
}
