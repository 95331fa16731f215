/*
 * Stores and reads face records in the `face` table through Room, implementing FaceDao against one
 * RoomDatabase. Inserts, deletes and updates go through adapters built once in the constructor,
 * and each write runs inside its own transaction that is marked successful only after the
 * statement returns. Reads follow one pattern: acquire a pooled RoomSQLiteQuery, bind arguments,
 * run it with DBUtil.query, map each cursor row to a FaceEntity, then close the cursor and release
 * the query in a finally block. Every tenant-scoped query and delete also matches rows whose
 * tenant_id is 0, while the lookups by faceId and by user_id ignore tenant entirely.
 */
package com.bravirex.facesignin.facedb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravirex.facesignin.facedb.entity.FaceEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FaceDao_Impl implements FaceDao {
  // Database that every adapter, shared statement and query in this class runs against; all
  // transactions begin and end on it.
  private final RoomDatabase __db;

  // Builds and binds the INSERT for one FaceEntity; insert returns the new row id through it.
  private final EntityInsertionAdapter<FaceEntity> __insertionAdapterOfFaceEntity;

  // Deletes a row matched only by faceId; the entity's other fields are not read.
  private final EntityDeletionOrUpdateAdapter<FaceEntity> __deletionAdapterOfFaceEntity;

  // Rewrites every column of the row whose faceId matches the entity's faceId.
  private final EntityDeletionOrUpdateAdapter<FaceEntity> __updateAdapterOfFaceEntity;

  // One compiled DELETE shared across calls to deleteAll; callers must acquire it and release it
  // when done so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and the shared statement here; each pairs an SQL string with a bind
  // routine whose placeholder numbers must follow the column order in that string.
  public FaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaceEntity = new EntityInsertionAdapter<FaceEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a faceId of 0 into NULL instead of storing 0, while any other faceId
        // is inserted as given; OR ABORT makes a constraint clash fail the statement.
        return "INSERT OR ABORT INTO `face` (`faceId`,`user_name`,`image_path`,`feature_data`,`register_time`,`user_id`,`tenant_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FaceEntity value) {
        // Placeholders 1 to 7 follow the column list above: faceId, name, image path, feature
        // blob, register time, user id, tenant id.
        stmt.bindLong(1, value.getFaceId());
        // Nullable fields are bound with bindNull so a null value is stored as SQL NULL rather
        // than being passed to bindString or bindBlob.
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImagePath());
        }
        if (value.getFeatureData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getFeatureData());
        }
        // The last three fields are primitives read through long getters, so they need no null
        // check.
        stmt.bindLong(5, value.getRegisterTime());
        stmt.bindLong(6, value.getUserId());
        stmt.bindLong(7, value.getTenantId());
      }
    };
    this.__deletionAdapterOfFaceEntity = new EntityDeletionOrUpdateAdapter<FaceEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on faceId alone, so an entity carrying only the right faceId is enough to remove
        // the row.
        return "DELETE FROM `face` WHERE `faceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FaceEntity value) {
        stmt.bindLong(1, value.getFaceId());
      }
    };
    this.__updateAdapterOfFaceEntity = new EntityDeletionOrUpdateAdapter<FaceEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes faceId itself, and the WHERE clause uses a separate, eighth
        // placeholder for the key.
        return "UPDATE OR ABORT `face` SET `faceId` = ?,`user_name` = ?,`image_path` = ?,`feature_data` = ?,`register_time` = ?,`user_id` = ?,`tenant_id` = ? WHERE `faceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FaceEntity value) {
        stmt.bindLong(1, value.getFaceId());
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImagePath());
        }
        if (value.getFeatureData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getFeatureData());
        }
        stmt.bindLong(5, value.getRegisterTime());
        stmt.bindLong(6, value.getUserId());
        stmt.bindLong(7, value.getTenantId());
        // The key for WHERE comes from the same getter as placeholder 1, so an update always
        // leaves faceId unchanged and only touches the row that already has it.
        stmt.bindLong(8, value.getFaceId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the given tenant and tenant 0 alike; for example deleteAll(5) removes every
        // tenant-5 row and every tenant-0 row.
        final String _query = "DELETE from face WHERE tenant_id = ? OR tenant_id = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final FaceEntity faceEntity) {
    // Throws if called from inside a suspending transaction, which this blocking transaction
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row; if the INSERT aborts, the exception skips
      // setTransactionSuccessful and the finally block ends the transaction without committing.
      long _result = __insertionAdapterOfFaceEntity.insertAndReturnId(faceEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteFace(final FaceEntity faceEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, so the result is 0 when no row has that faceId
      // and at most 1 otherwise.
      _total +=__deletionAdapterOfFaceEntity.handle(faceEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateFaceEntity(final FaceEntity faceEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts rows changed; 0 means no row had the entity's faceId and nothing was written.
      _total +=__updateAdapterOfFaceEntity.handle(faceEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final long tenantId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts and is released in the finally block
    // after the transaction ends, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tenantId);
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, counting the tenant-0 rows as well.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<FaceEntity> getAllFaces(final long tenantId) {
    // Returns the tenant's rows together with all tenant-0 rows, in no stated order.
    final String _sql = "SELECT * FROM face WHERE tenant_id = ? OR tenant_id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tenantId);
    __db.assertNotSuspendingTransaction();
    // The trailing arguments ask for no cursor copy and pass no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "faceId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfFeatureData = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_data");
      final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "register_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
      // The row count is used only to size the list up front.
      final List<FaceEntity> _result = new ArrayList<FaceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final byte[] _tmpFeatureData;
        _tmpFeatureData = _cursor.getBlob(_cursorIndexOfFeatureData);
        final long _tmpRegisterTime;
        _tmpRegisterTime = _cursor.getLong(_cursorIndexOfRegisterTime);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpTenantId;
        _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        final FaceEntity _item;
        // The FaceEntity constructor takes no faceId, so the key is read separately and set on the
        // item afterwards.
        _item = new FaceEntity(_tmpTenantId,_tmpUserId,_tmpUserName,_tmpImagePath,_tmpFeatureData,_tmpRegisterTime);
        final long _tmpFaceId;
        _tmpFaceId = _cursor.getLong(_cursorIndexOfFaceId);
        _item.setFaceId(_tmpFaceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FaceEntity> getFaces(final long tenantId, final int limitIndex, final int limitCount) {
    // "limit ?,?" takes an offset and then a count; with limitIndex 20 and limitCount 10 it skips
    // the 20 highest faceIds and returns the next 10, highest first.
    final String _sql = "SELECT * FROM face WHERE tenant_id = ? OR tenant_id = 0 order by faceId desc limit ?,? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tenantId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limitIndex);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limitCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "faceId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfFeatureData = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_data");
      final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "register_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
      // An empty page, such as an offset past the last row, gives an empty list rather than null.
      final List<FaceEntity> _result = new ArrayList<FaceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final byte[] _tmpFeatureData;
        _tmpFeatureData = _cursor.getBlob(_cursorIndexOfFeatureData);
        final long _tmpRegisterTime;
        _tmpRegisterTime = _cursor.getLong(_cursorIndexOfRegisterTime);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpTenantId;
        _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        final FaceEntity _item;
        _item = new FaceEntity(_tmpTenantId,_tmpUserId,_tmpUserName,_tmpImagePath,_tmpFeatureData,_tmpRegisterTime);
        final long _tmpFaceId;
        _tmpFaceId = _cursor.getLong(_cursorIndexOfFaceId);
        _item.setFaceId(_tmpFaceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getFaceCount(final long tenantId) {
    // COUNT(1) always yields exactly one row, so the zero branch below is only a fallback for a
    // cursor with no rows.
    final String _sql = "SELECT COUNT(1) from face WHERE tenant_id = ? OR tenant_id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tenantId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The count is read as an int from the first and only column.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FaceEntity queryByFaceId(final int faceId) {
    // No tenant filter is applied, so a faceId belonging to any tenant is returned.
    final String _sql = "SELECT * FROM face WHERE faceId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int faceId is widened to a long for binding.
    _statement.bindLong(_argIndex, faceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "faceId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfFeatureData = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_data");
      final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "register_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
      final FaceEntity _result;
      // Only the first row is mapped; null is returned when no row has that faceId.
      if(_cursor.moveToFirst()) {
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final byte[] _tmpFeatureData;
        _tmpFeatureData = _cursor.getBlob(_cursorIndexOfFeatureData);
        final long _tmpRegisterTime;
        _tmpRegisterTime = _cursor.getLong(_cursorIndexOfRegisterTime);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpTenantId;
        _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        _result = new FaceEntity(_tmpTenantId,_tmpUserId,_tmpUserName,_tmpImagePath,_tmpFeatureData,_tmpRegisterTime);
        final long _tmpFaceId;
        _tmpFaceId = _cursor.getLong(_cursorIndexOfFaceId);
        _result.setFaceId(_tmpFaceId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FaceEntity queryByUserId(final long userId) {
    // Several rows may share a user_id; "limit 1" with no ordering returns whichever one SQLite
    // yields first.
    final String _sql = "SELECT * FROM face WHERE user_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "faceId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfFeatureData = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_data");
      final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "register_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
      final FaceEntity _result;
      // Returns null when the user has no face row.
      if(_cursor.moveToFirst()) {
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final byte[] _tmpFeatureData;
        _tmpFeatureData = _cursor.getBlob(_cursorIndexOfFeatureData);
        final long _tmpRegisterTime;
        _tmpRegisterTime = _cursor.getLong(_cursorIndexOfRegisterTime);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpTenantId;
        _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        _result = new FaceEntity(_tmpTenantId,_tmpUserId,_tmpUserName,_tmpImagePath,_tmpFeatureData,_tmpRegisterTime);
        final long _tmpFaceId;
        _tmpFaceId = _cursor.getLong(_cursorIndexOfFaceId);
        _result.setFaceId(_tmpFaceId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FaceEntity> getFacesByKeyword(final long tenantId, final String keyword) {
    // The pattern is built in SQL as '%' || keyword || '%', so "li" matches any name containing
    // "li"; results come newest register_time first, and rows with a null user_name never match.
    final String _sql = "SELECT * FROM face WHERE (tenant_id = 0 OR tenant_id = ?) AND user_name LIKE '%' || ? || '%'  order by register_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tenantId);
    _argIndex = 2;
    // A null keyword makes the concatenated pattern NULL, so LIKE matches nothing and the method
    // returns an empty list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "faceId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfFeatureData = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_data");
      final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "register_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
      // Mapping is the same as in getAllFaces; only the filter and the ordering differ.
      final List<FaceEntity> _result = new ArrayList<FaceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        final byte[] _tmpFeatureData;
        _tmpFeatureData = _cursor.getBlob(_cursorIndexOfFeatureData);
        final long _tmpRegisterTime;
        _tmpRegisterTime = _cursor.getLong(_cursorIndexOfRegisterTime);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpTenantId;
        _tmpTenantId = _cursor.getLong(_cursorIndexOfTenantId);
        final FaceEntity _item;
        _item = new FaceEntity(_tmpTenantId,_tmpUserId,_tmpUserName,_tmpImagePath,_tmpFeatureData,_tmpRegisterTime);
        final long _tmpFaceId;
        _tmpFaceId = _cursor.getLong(_cursorIndexOfFaceId);
        _item.setFaceId(_tmpFaceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
