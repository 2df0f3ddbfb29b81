/*
 * Supplies Room's runtime pieces for AppDatabase: an open helper that creates, drops and validates
 * the picture_bin table, an invalidation tracker on that table, a clear-all operation and a lazily
 * created DAO. RoomOpenHelper calls createAllTables when the file is first created and calls
 * onValidateSchema on open. onValidateSchema compares the table read from disk with the six
 * expected columns. The DAO is built on first request and then shared by all callers.
 */
package com.dornelia.now.cleanr.util.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dornelia.now.cleanr.util.db.picture.PictureBinDao;
import com.dornelia.now.cleanr.util.db.picture.PictureBinDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

// Written by hand in the form Room's processor gives (the processor is not run, see PictureBinDao_Impl).
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile lets the unsynchronized read in PictureBinDao see a DAO published by another thread.
  private volatile PictureBinDao _pictureBinDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version and matches version = 1 on AppDatabase; the two strings
    // after the delegate are RoomOpenHelper's identity hash and legacy hash arguments.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must match the columns built in onValidateSchema and
        // the fields of PictureBinDaoEntity, or validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `picture_bin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `filePath` TEXT, `bytes` BLOB, `fileSize` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `picture_bin`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored in mDatabase before the tracker starts, so Room's later
        // queries run on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each entry gives the column name, its SQLite type, a NOT NULL flag, its position in the
        // primary key (1 for id, 0 for the others) and no default value.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("bytes", new TableInfo.Column("bytes", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("picture_bin", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "picture_bin");
        // Any difference, such as a missing column or a changed type, makes Room reject the schema
        // with this message instead of opening the database.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "picture_bin(PictureBinDaoEntity).\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4f1c2a7e0b9d4c35a8e6f2d1c0b7a913", "9a3e5d1f7c2b8e4a6d0f1c3b5e7a9d2c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration creates the real SQLite helper and wires this callback
    // into it.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // picture_bin is the only table, so it is the only one whose writes notify observers.
    return new InvalidationTracker(this, "picture_bin");
  }

  @Override
  public void clearAllTables() {
    // Clearing may not run on the main thread; the delete runs inside a transaction, and
    // endTransaction in finally rolls it back if it fails.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `picture_bin`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public PictureBinDao PictureBinDao() {
    // The fast path skips the lock once the DAO exists, and the second null check inside the lock
    // keeps two threads from each creating one.
    if (_pictureBinDao != null) {
      return _pictureBinDao;
    } else {
      synchronized (this) {
        if (_pictureBinDao == null) {
          _pictureBinDao = new PictureBinDao_Impl(this);
        }
        return _pictureBinDao;
      }
    }
  }
}
