/*
 * Lazily builds one Room database file named cleanr.db on the first getDB call and returns that
 * same instance afterward. The method is synchronized, so concurrent first calls build it once.
 */
package com.dornelia.now.cleanr.util.db;

import android.content.Context;

import androidx.room.Room;

/**
 * Builds the app's Room database once and hands it out.
 */
public final class AppDaoManager {
    private static final AppDaoManager INSTANCE = new AppDaoManager();
    private AppDatabase database;

    private AppDaoManager() {
    }

    public static AppDaoManager Instance() {
        return INSTANCE;
    }

    public synchronized AppDatabase getDB(Context context) {
        if (database == null) {
            // The application context is used so the database does not hold on to the caller; the
            // context passed to later calls is ignored.
            database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "cleanr.db").build();
        }
        return database;
    }
}
