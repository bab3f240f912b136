/*
 * Stores and reads home rows through Room. The constructor builds one insertion adapter that binds
 * a HomeBean's five fields into an insert-or-replace statement, and both insert overloads run it
 * inside a transaction. findFirstByUid binds the user id into a pooled query, maps only the first
 * row of a newest-first result, and closes the cursor and releases the query whatever happens.
 */
package com.talsanor.smartlife.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talsanor.smartlife.user.bean.HomeBean;

import java.util.Collections;
import java.util.List;

public final class HomeDao_Impl implements HomeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeBean> __insertionAdapterOfHomeBean;

  public HomeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeBean = new EntityInsertionAdapter<HomeBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row clashing on a unique or primary key before writing, so
        // inserting the same home again updates it instead of failing; bind positions 1 to 5
        // follow this column order.
        return "INSERT OR REPLACE INTO `home` (`homeId`,`uid`,`name`,`myRole`,`createMillis`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeBean value) {
        if (value.getHomeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHomeId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getMyRole() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMyRole());
        }
        stmt.bindLong(5, value.getCreateMillis());
      }
    };
  }

  @Override
  public void insert(final HomeBean homeBean) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeBean.insert(homeBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<HomeBean> homeList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element leaves none of
      // them stored.
      __insertionAdapterOfHomeBean.insert(homeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public HomeBean findFirstByUid(final String userId) {
    // With no % or _ in userId, LIKE acts as an equality test that ignores ASCII case; a null
    // userId binds NULL, which matches nothing, so the method returns null.
    final String _sql = "SELECT * FROM home WHERE uid LIKE ? order by createMillis desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMyRole = CursorUtil.getColumnIndexOrThrow(_cursor, "myRole");
      final int _cursorIndexOfCreateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "createMillis");
      final HomeBean _result;
      // Only the first row is mapped; descending createMillis makes it the newest, so rows at 100
      // and 250 for one uid yield the 250 row.
      if(_cursor.moveToFirst()) {
        final String _tmpHomeId;
        if (_cursor.isNull(_cursorIndexOfHomeId)) {
          _tmpHomeId = null;
        } else {
          _tmpHomeId = _cursor.getString(_cursorIndexOfHomeId);
        }
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final long _tmpCreateMillis;
        _tmpCreateMillis = _cursor.getLong(_cursorIndexOfCreateMillis);
          // homeId, uid and createMillis go through the constructor; name and myRole are set
          // afterwards.
          _result = new HomeBean(_tmpHomeId,_tmpUid,_tmpCreateMillis);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpMyRole;
          if (_cursor.isNull(_cursorIndexOfMyRole)) {
            _tmpMyRole = null;
          } else {
            _tmpMyRole = _cursor.getString(_cursorIndexOfMyRole);
          }
          _result.setMyRole(_tmpMyRole);
      }
      else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both steps run even
      // if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
