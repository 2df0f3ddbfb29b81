/*
 * Runs the picture_bin queries on a RoomDatabase. The constructor builds one prepared-statement
 * adapter for insert and one for delete, and each write method wraps its adapter call in a
 * transaction. queryPicture reads the whole table through a pooled query and copies each cursor
 * row into a new entity. All three methods first check that they are not inside a suspending
 * transaction, and they block the calling thread.
 */
package com.dornelia.now.cleanr.util.db.picture;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PictureBinDao_Impl implements PictureBinDao {
  // Shared by both adapters and every method; the adapters compile their SQL against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PictureBinDaoEntity> __insertionAdapterOfPictureBinDaoEntity;

  private final EntityDeletionOrUpdateAdapter<PictureBinDaoEntity> __deletionAdapterOfPictureBinDaoEntity;

  public PictureBinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 6 follow the column list in createQuery, so adding a column means
    // changing both together.
    this.__insertionAdapterOfPictureBinDaoEntity = new EntityInsertionAdapter<PictureBinDaoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which makes SQLite pick a new row id. Any other
        // id is stored as given, and under OR ABORT an existing one fails the insert. For example,
        // id 0 gets the next free id, while inserting id 7 twice throws on the second call.
        return "INSERT OR ABORT INTO `picture_bin` (`id`,`fileName`,`filePath`,`bytes`,`fileSize`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureBinDaoEntity value) {
        stmt.bindLong(1, value.getId());
        // The three object columns are bound as NULL when their getter returns null; the numeric
        // columns have no null case.
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getBytes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getBytes());
        }
        stmt.bindLong(5, value.getFileSize());
        stmt.bindLong(6, value.getTime());
      }
    };
    // Deletion matches on id alone, so the other fields of the passed entity play no part.
    this.__deletionAdapterOfPictureBinDaoEntity = new EntityDeletionOrUpdateAdapter<PictureBinDaoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `picture_bin` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureBinDaoEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertPicture(final PictureBinDaoEntity image) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the transaction back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPictureBinDaoEntity.insert(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePicture(final PictureBinDaoEntity... image) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per array element inside the one transaction. Either
      // all listed rows go or, on an exception, none do. An empty array deletes nothing, and an id
      // with no matching row is not an error.
      __deletionAdapterOfPictureBinDaoEntity.handleMultiple(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PictureBinDaoEntity> queryPicture() {
    final String _sql = "SELECT * FROM picture_bin";
    // The statement comes from Room's shared pool with zero bound arguments and must be handed
    // back by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so a missing column throws
      // here instead of giving wrong values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sized by the row count; an empty table gives an empty list, not null.
      final List<PictureBinDaoEntity> _result = new ArrayList<PictureBinDaoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PictureBinDaoEntity _item;
        _item = new PictureBinDaoEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        // String and blob columns are checked with isNull so that a stored NULL reaches the setter
        // as null.
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final byte[] _tmpBytes;
        if (_cursor.isNull(_cursorIndexOfBytes)) {
          _tmpBytes = null;
        } else {
          _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
        }
        _item.setBytes(_tmpBytes);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on both normal and
      // exceptional exit.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: every field maps to a native SQLite type, so no type converters are
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
