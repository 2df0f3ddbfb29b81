/*
 * Declares the Room database with the single picture_bin entity at schema version 1 and exposes
 * its DAO through PictureBinDao.
 */
package com.dornelia.now.cleanr.util.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.dornelia.now.cleanr.util.db.picture.PictureBinDao;
import com.dornelia.now.cleanr.util.db.picture.PictureBinDaoEntity;

/**
 * The app's database; its implementation is the hand-written AppDatabase_Impl.
 */
@Database(entities = {PictureBinDaoEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract PictureBinDao PictureBinDao();
}
