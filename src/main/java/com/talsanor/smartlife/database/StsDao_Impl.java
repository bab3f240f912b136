/*
 * Stores and reads sts rows through Room. The constructor builds one insertion adapter that binds
 * an OssModel's twelve fields, in column order, into an insert-or-replace statement, and insert
 * runs it inside a transaction. findBySn binds the serial and area code as two LIKE arguments,
 * maps the first matching row back into an OssModel through its setters, and returns null when no
 * row matches; the cursor and pooled query are freed in every case.
 */
package com.talsanor.smartlife.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talsanor.smartlife.robot.oss.OssModel;

import java.util.Collections;
import java.util.List;

public final class StsDao_Impl implements StsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OssModel> __insertionAdapterOfOssModel;

  public StsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once here and reused by every insert call on this DAO.
    this.__insertionAdapterOfOssModel = new EntityInsertionAdapter<OssModel>(__db) {
      @Override
      public String createQuery() {
        // Bind positions 1 to 12 must follow this column order; OR REPLACE overwrites any row
        // clashing on a unique or primary key, so writing a record again updates it instead of
        // failing.
        return "INSERT OR REPLACE INTO `sts` (`sn`,`accessKeyId`,`accessKeySecret`,`securityToken`,`endpoint`,`stsEndpoint`,`durationSeconds`,`expiration`,`expirationTime`,`deviceBucketName`,`voiceBucketName`,`areaCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OssModel value) {
        // Each text field binds NULL when its getter returns null, otherwise the string.
        if (value.getSn() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSn());
        }
        if (value.getAccessKeyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccessKeyId());
        }
        if (value.getAccessKeySecret() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccessKeySecret());
        }
        if (value.getSecurityToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSecurityToken());
        }
        if (value.getEndpoint() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndpoint());
        }
        if (value.getStsEndpoint() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStsEndpoint());
        }
        // durationSeconds and expirationTime are bound as numbers with no null branch.
        stmt.bindLong(7, value.getDurationSeconds());
        if (value.getExpiration() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExpiration());
        }
        stmt.bindLong(9, value.getExpirationTime());
        if (value.getDeviceBucketName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceBucketName());
        }
        if (value.getVoiceBucketName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVoiceBucketName());
        }
        if (value.getAreaCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAreaCode());
        }
      }
    };
  }

  @Override
  public void insert(final OssModel bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, the transaction is never marked successful and endTransaction rolls it
      // back.
      __insertionAdapterOfOssModel.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public OssModel findBySn(final String sn, final String areaCode) {
    // Both conditions must hold. Each LIKE without % or _ matches equal text ignoring ASCII case,
    // so sn AB12 with area code eu also finds a row stored as ab12 and EU; a null for either
    // argument binds NULL and matches nothing.
    final String _sql = "SELECT * FROM sts WHERE sn LIKE ? and areaCode like ? ";
    // acquire takes a pooled query sized for two arguments; release at the end returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    // The second placeholder, areaCode, takes index 2; indices start at 1.
    _argIndex = 2;
    if (areaCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, areaCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, so their order in the table does not matter; a missing
      // column throws before any row is read.
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfAccessKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessKeyId");
      final int _cursorIndexOfAccessKeySecret = CursorUtil.getColumnIndexOrThrow(_cursor, "accessKeySecret");
      final int _cursorIndexOfSecurityToken = CursorUtil.getColumnIndexOrThrow(_cursor, "securityToken");
      final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
      final int _cursorIndexOfStsEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "stsEndpoint");
      final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
      final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration");
      final int _cursorIndexOfExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTime");
      final int _cursorIndexOfDeviceBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceBucketName");
      final int _cursorIndexOfVoiceBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceBucketName");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
      final OssModel _result;
      // No ORDER BY is given, so if the patterns match several rows, which one is mapped is up to
      // SQLite.
      if(_cursor.moveToFirst()) {
      // The no-argument constructor is used and every column is copied in by a setter.
      _result = new OssModel();
      final String _tmpSn;
      if (_cursor.isNull(_cursorIndexOfSn)) {
        _tmpSn = null;
      } else {
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
      }
      _result.setSn(_tmpSn);
      final String _tmpAccessKeyId;
      if (_cursor.isNull(_cursorIndexOfAccessKeyId)) {
        _tmpAccessKeyId = null;
      } else {
        _tmpAccessKeyId = _cursor.getString(_cursorIndexOfAccessKeyId);
      }
      _result.setAccessKeyId(_tmpAccessKeyId);
      final String _tmpAccessKeySecret;
      if (_cursor.isNull(_cursorIndexOfAccessKeySecret)) {
        _tmpAccessKeySecret = null;
      } else {
        _tmpAccessKeySecret = _cursor.getString(_cursorIndexOfAccessKeySecret);
      }
      _result.setAccessKeySecret(_tmpAccessKeySecret);
      final String _tmpSecurityToken;
      if (_cursor.isNull(_cursorIndexOfSecurityToken)) {
        _tmpSecurityToken = null;
      } else {
        _tmpSecurityToken = _cursor.getString(_cursorIndexOfSecurityToken);
      }
      _result.setSecurityToken(_tmpSecurityToken);
      final String _tmpEndpoint;
      if (_cursor.isNull(_cursorIndexOfEndpoint)) {
        _tmpEndpoint = null;
      } else {
        _tmpEndpoint = _cursor.getString(_cursorIndexOfEndpoint);
      }
      _result.setEndpoint(_tmpEndpoint);
      final String _tmpStsEndpoint;
      if (_cursor.isNull(_cursorIndexOfStsEndpoint)) {
        _tmpStsEndpoint = null;
      } else {
        _tmpStsEndpoint = _cursor.getString(_cursorIndexOfStsEndpoint);
      }
      _result.setStsEndpoint(_tmpStsEndpoint);
      // durationSeconds is read with getInt and expirationTime with getLong, with no null check
      // for either.
      _result.setDurationSeconds(_cursor.getInt(_cursorIndexOfDurationSeconds));
      final String _tmpExpiration;
      if (_cursor.isNull(_cursorIndexOfExpiration)) {
        _tmpExpiration = null;
      } else {
        _tmpExpiration = _cursor.getString(_cursorIndexOfExpiration);
      }
      _result.setExpiration(_tmpExpiration);
      _result.setExpirationTime(_cursor.getLong(_cursorIndexOfExpirationTime));
      final String _tmpDeviceBucketName;
      if (_cursor.isNull(_cursorIndexOfDeviceBucketName)) {
        _tmpDeviceBucketName = null;
      } else {
        _tmpDeviceBucketName = _cursor.getString(_cursorIndexOfDeviceBucketName);
      }
      _result.setDeviceBucketName(_tmpDeviceBucketName);
      final String _tmpVoiceBucketName;
      if (_cursor.isNull(_cursorIndexOfVoiceBucketName)) {
        _tmpVoiceBucketName = null;
      } else {
        _tmpVoiceBucketName = _cursor.getString(_cursorIndexOfVoiceBucketName);
      }
      _result.setVoiceBucketName(_tmpVoiceBucketName);
      final String _tmpAreaCode;
      if (_cursor.isNull(_cursorIndexOfAreaCode)) {
        _tmpAreaCode = null;
      } else {
        _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
      }
      _result.setAreaCode(_tmpAreaCode);
      } else {
        // No match gives null, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the pooled query runs even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, as every sts column maps to a string, int or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
