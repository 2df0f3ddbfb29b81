/*
 * Listener with a single callback for a finished task.
 */
package com.dornelia.now.cleanr.fun.scan;

public interface CoreScanListener {
    void finish();
}
