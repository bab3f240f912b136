/*
 * Implements DeviceDao on a RoomDatabase. The constructor builds one statement holder for each
 * write, and each write method runs its holder inside its own transaction. That transaction
 * commits only if the statement returns without throwing. The two reads bind their argument into a
 * pooled RoomSQLiteQuery, run it through DBUtil.query and copy rows into new DeviceBean objects by
 * column name. Every method blocks the calling thread. The column order in the insert and update
 * SQL must stay in step with bind positions 1 to 9 in the adapters, or values land in the wrong
 * columns.
 */
package com.talsanor.smartlife.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talsanor.smartlife.device.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Accessor for the devices table (the local copy of the device list).
 */
public final class DeviceDao_Impl implements DeviceDao {
  /**
   * Database that supplies the transactions and compiled statements used by every method below.
   */
  private final RoomDatabase __db;

  /**
   * Binds all nine DeviceBean fields into the INSERT OR REPLACE statement; shared by both insert
   * overloads.
   */
  private final EntityInsertionAdapter<DeviceBean> __insertionAdapterOfDeviceBean;

  private final EntityDeletionOrUpdateAdapter<DeviceBean> __deletionAdapterOfDeviceBean;

  /**
   * Rewrites every column of the row whose mac equals the bean's mac.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceBean> __updateAdapterOfDeviceBean;

  /**
   * Holds the compiled DELETE FROM devices so repeated deleteAll calls can reuse it instead of
   * recompiling.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceBean = new EntityInsertionAdapter<DeviceBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes insert an upsert. A bean whose key already exists deletes the old row
        // and writes this one instead of failing.
        return "INSERT OR REPLACE INTO `devices` (`mac`,`deviceName`,`deviceModel`,`deviceType`,`isShare`,`uid`,`productId`,`index`,`isUpdate`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DeviceBean entity) {
        // Each nullable String is bound as SQL NULL because bindString does not accept a null
        // value.
        if (entity.getMac() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMac());
        }
        if (entity.getDeviceName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceName());
        }
        if (entity.getDeviceModel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeviceModel());
        }
        // The int fields have no null case, so an unset field is stored as 0.
        statement.bindLong(4, entity.getDeviceType());
        statement.bindLong(5, entity.getIsShare());
        if (entity.getUid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUid());
        }
        statement.bindLong(7, entity.getProductId());
        statement.bindLong(8, entity.getIndex());
        statement.bindLong(9, entity.getIsUpdate());
      }
    };
    this.__deletionAdapterOfDeviceBean = new EntityDeletionOrUpdateAdapter<DeviceBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // mac is the key that @Delete matches on, so this removes at most the one row with that
        // mac.
        return "DELETE FROM `devices` WHERE `mac` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DeviceBean entity) {
        if (entity.getMac() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMac());
        }
      }
    };
    this.__updateAdapterOfDeviceBean = new EntityDeletionOrUpdateAdapter<DeviceBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET and WHERE both take the bean's own mac, so update can never change a device's mac. A
        // bean whose mac has no row changes nothing. OR ABORT stops this statement on a constraint
        // violation, and the failure reaches update's transaction.
        return "UPDATE OR ABORT `devices` SET `mac` = ?,`deviceName` = ?,`deviceModel` = ?,`deviceType` = ?,`isShare` = ?,`uid` = ?,`productId` = ?,`index` = ?,`isUpdate` = ? WHERE `mac` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DeviceBean entity) {
        if (entity.getMac() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMac());
        }
        if (entity.getDeviceName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceName());
        }
        if (entity.getDeviceModel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeviceModel());
        }
        statement.bindLong(4, entity.getDeviceType());
        statement.bindLong(5, entity.getIsShare());
        if (entity.getUid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUid());
        }
        statement.bindLong(7, entity.getProductId());
        statement.bindLong(8, entity.getIndex());
        statement.bindLong(9, entity.getIsUpdate());
        // Position 10 is the WHERE key and is bound from the same mac as position 1.
        if (entity.getMac() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMac());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no arguments, so the one compiled statement can be shared across calls.
        return "DELETE FROM devices";
      }
    };
  }

  @Override
  public void insert(final DeviceBean device) {
    // Fails fast when the thread is already inside a suspending transaction, which this blocking
    // path cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceBean.insert(device);
      // Without this mark endTransaction rolls back. If the insert throws, the mark is skipped and
      // nothing is written.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DeviceBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction, so a failure part way through rolls back the rows already
      // written. An empty list commits no change.
      __insertionAdapterOfDeviceBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DeviceBean device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is dropped here, so deleting a device
      // that is not stored raises no error.
      __deletionAdapterOfDeviceBean.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DeviceBean device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, a count of zero matched rows goes unreported.
      __updateAdapterOfDeviceBean.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed from the shared holder. The outer finally returns it even when the
    // transaction throws, so the next call can acquire it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DeviceBean> getListByUid(final String uid) {
    // LIKE ignores case for ASCII letters and treats % and _ inside uid as wildcards. A null uid
    // makes the comparison NULL, so no row matches.
    final String _sql = "SELECT * FROM devices WHERE uid LIKE ?";
    // Takes a pooled query with one bind slot. It must be returned with release, which the finally
    // below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place rather than copied first, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name, so mapping does not depend on the column order of
      // SELECT *. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfIsShare = CursorUtil.getColumnIndexOrThrow(_cursor, "isShare");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfIsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdate");
      // Sized to the row count up front. No matching rows gives an empty list, never null.
      final List<DeviceBean> _result = new ArrayList<DeviceBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceBean _item = new DeviceBean();
        // String columns keep SQL NULL as null. The int columns are read directly with getInt.
        _item.setMac(_cursor.isNull(_cursorIndexOfMac) ? null : _cursor.getString(_cursorIndexOfMac));
        _item.setDeviceName(_cursor.isNull(_cursorIndexOfDeviceName) ? null : _cursor.getString(_cursorIndexOfDeviceName));
        _item.setDeviceModel(_cursor.isNull(_cursorIndexOfDeviceModel) ? null : _cursor.getString(_cursorIndexOfDeviceModel));
        _item.setDeviceType(_cursor.getInt(_cursorIndexOfDeviceType));
        _item.setIsShare(_cursor.getInt(_cursorIndexOfIsShare));
        _item.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
        _item.setProductId(_cursor.getInt(_cursorIndexOfProductId));
        _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        _item.setIsUpdate(_cursor.getInt(_cursorIndexOfIsUpdate));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceBean getByMac(final String mac) {
    // Matches the same way as getListByUid, so a mac that differs only in letter case still finds
    // the row.
    final String _sql = "SELECT * FROM devices WHERE mac LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfIsShare = CursorUtil.getColumnIndexOrThrow(_cursor, "isShare");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfIsUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdate");
      final DeviceBean _result;
      // With several matches, only the first row the cursor returns is mapped. An empty cursor
      // makes moveToFirst false, so the result is null rather than an exception.
      if (_cursor.moveToFirst()) {
        final DeviceBean _item = new DeviceBean();
        _item.setMac(_cursor.isNull(_cursorIndexOfMac) ? null : _cursor.getString(_cursorIndexOfMac));
        _item.setDeviceName(_cursor.isNull(_cursorIndexOfDeviceName) ? null : _cursor.getString(_cursorIndexOfDeviceName));
        _item.setDeviceModel(_cursor.isNull(_cursorIndexOfDeviceModel) ? null : _cursor.getString(_cursorIndexOfDeviceModel));
        _item.setDeviceType(_cursor.getInt(_cursorIndexOfDeviceType));
        _item.setIsShare(_cursor.getInt(_cursorIndexOfIsShare));
        _item.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
        _item.setProductId(_cursor.getInt(_cursorIndexOfProductId));
        _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
        _item.setIsUpdate(_cursor.getInt(_cursorIndexOfIsUpdate));
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every DeviceBean column maps directly to a String or an int.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
