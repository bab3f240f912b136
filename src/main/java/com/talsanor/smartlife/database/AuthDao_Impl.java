/*
 * Maps ThirdUserBean objects to rows of the auth table. Prepared insert and delete adapters are
 * built once in the constructor. Each write runs inside its own transaction, and getAll builds one
 * bean per row.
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

import com.talsanor.smartlife.user.bean.ThirdUserBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Accessor for the auth table (linked third-party sign-ins).
 */
public final class AuthDao_Impl implements AuthDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ThirdUserBean> __insertionAdapterOfThirdUserBean;

  private final EntityDeletionOrUpdateAdapter<ThirdUserBean> __deletionAdapterOfThirdUserBean;

  public AuthDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert statement is compiled once and reused. Its six placeholders are bound in the same
    // column order as the query text.
    this.__insertionAdapterOfThirdUserBean = new EntityInsertionAdapter<ThirdUserBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `auth` (`id`,`thirdPartType`,`thirdPartId`,`nickName`,`avatar`,`sex`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ThirdUserBean entity) {
        statement.bindLong(1, entity.getId());
        // Null strings are bound as SQL NULL because bindString does not accept null.
        if (entity.getThirdPartType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getThirdPartType());
        }
        if (entity.getThirdPartId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getThirdPartId());
        }
        if (entity.getNickName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNickName());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAvatar());
        }
        // sex is a primitive bound as a long, so the NOT NULL column always gets a value.
        statement.bindLong(6, entity.getSex());
      }
    };
    this.__deletionAdapterOfThirdUserBean = new EntityDeletionOrUpdateAdapter<ThirdUserBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched by id alone, so the bean's other fields play no part in the delete.
        return "DELETE FROM `auth` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ThirdUserBean entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public void insert(final ThirdUserBean bean) {
    // Each write opens a transaction. If the adapter throws, endTransaction runs without
    // setTransactionSuccessful and the change is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfThirdUserBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ThirdUserBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfThirdUserBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ThirdUserBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every bean in the list is deleted within this single transaction. An empty list deletes
      // nothing, and beans whose id matches no row are skipped.
      __deletionAdapterOfThirdUserBean.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ThirdUserBean> getAll() {
    final String _sql = "SELECT * FROM auth";
    // The query has no bind arguments, hence 0. The statement is released back to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A missing column throws an exception
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfThirdPartType = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPartType");
      final int _cursorIndexOfThirdPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPartId");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      // The list is presized to the row count.
      final List<ThirdUserBean> _result = new ArrayList<ThirdUserBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ThirdUserBean _item = new ThirdUserBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // A NULL column becomes a null field on the bean.
        _item.setThirdPartType(_cursor.isNull(_cursorIndexOfThirdPartType) ? null : _cursor.getString(_cursorIndexOfThirdPartType));
        _item.setThirdPartId(_cursor.isNull(_cursorIndexOfThirdPartId) ? null : _cursor.getString(_cursorIndexOfThirdPartId));
        _item.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
        _item.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
        _item.setSex(_cursor.getInt(_cursorIndexOfSex));
        _result.add(_item);
      }
      // An empty table gives an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This DAO needs no type converters, so the list is empty.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
