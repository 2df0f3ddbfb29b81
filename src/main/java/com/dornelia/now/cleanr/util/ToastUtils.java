/*
 * Shows short or long toasts on the context held by Session, so Session.setContext must have run
 * first, and the caller needs a thread with a Looper.
 */
package com.dornelia.now.cleanr.util;

import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(String msg) {
        Toast.makeText(Session.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(Session.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
