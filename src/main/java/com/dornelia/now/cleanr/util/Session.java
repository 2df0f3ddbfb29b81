package com.dornelia.now.cleanr.util;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand; the App sets it at start.
 */
public final class Session {
    private static final Session INSTANCE = new Session();
    private Context context;

    private Session() {
    }

    public static Session getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
