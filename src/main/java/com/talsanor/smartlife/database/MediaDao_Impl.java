/*
 * Stores and reads media file rows through Room. The constructor builds one insertion adapter that
 * binds a MediaFileBean's seven fields into an insert-or-replace statement, with the content Uri
 * turned into text by UriConverter, and insert runs it inside a transaction. getByLink and
 * getByPath differ only in the column they filter. Each binds its argument into a pooled query,
 * maps the first row back into a MediaFileBean through its setters, converting the stored text
 * back to a Uri, and returns null when nothing matches.
 */
package com.talsanor.smartlife.database;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talsanor.smartlife.bean.MediaFileBean;

import java.util.Collections;
import java.util.List;

public final class MediaDao_Impl implements MediaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MediaFileBean> __insertionAdapterOfMediaFileBean;

  public MediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaFileBean = new EntityInsertionAdapter<MediaFileBean>(__db) {
      @Override
      public String createQuery() {
        // Bind positions 1 to 7 must follow this column order; OR REPLACE overwrites any row
        // clashing on a unique or primary key.
        return "INSERT OR REPLACE INTO `mediaFiles` (`fileSize`,`fileLink`,`filePath`,`orientation`,`thumbnailPath`,`contentUri`,`ratio`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaFileBean value) {
        // fileSize and orientation are bound as numbers without a null branch, unlike the text
        // columns.
        stmt.bindLong(1, value.getFileSize());
        if (value.getFileLink() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileLink());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        stmt.bindLong(4, value.getOrientation());
        if (value.getThumbnailPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnailPath());
        }
        final String _tmp;
        // converterUri turns a null Uri into an empty string, so for a null Uri the bindNull
        // branch below is not taken and column 6 holds text.
        _tmp = UriConverter.converterUri(value.getContentUri());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getRatio() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRatio());
        }
      }
    };
  }

  @Override
  public void insert(final MediaFileBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throw here skips setTransactionSuccessful, and endTransaction then rolls the insert
      // back.
      __insertionAdapterOfMediaFileBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MediaFileBean getByLink(final String fileLink) {
    // LIKE without % or _ in fileLink matches equal text ignoring ASCII case; those two characters
    // would act as wildcards, and a null argument matches no row.
    final String _sql = "SELECT * FROM mediaFiles WHERE fileLink LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileLink == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileLink);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name and a missing one throws, so a mediaFiles table lacking
      // the ratio column fails here before any row is read.
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLink");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
      final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUri");
      final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
      final MediaFileBean _result;
      // The query has no ORDER BY, so when a pattern matches several rows, which one comes first
      // is up to SQLite.
      if(_cursor.moveToFirst()) {
      // The bean is built with its no-argument constructor and each column is copied in through a
      // setter.
      _result = new MediaFileBean();
      _result.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
      final String _tmpFileLink;
      if (_cursor.isNull(_cursorIndexOfFileLink)) {
        _tmpFileLink = null;
      } else {
        _tmpFileLink = _cursor.getString(_cursorIndexOfFileLink);
      }
      _result.setFileLink(_tmpFileLink);
      final String _tmpFilePath;
      if (_cursor.isNull(_cursorIndexOfFilePath)) {
        _tmpFilePath = null;
      } else {
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
      }
      _result.setFilePath(_tmpFilePath);
      // Orientation is read as an int although it is bound with bindLong on insert.
      _result.setOrientation(_cursor.getInt(_cursorIndexOfOrientation));
      final String _tmpThumbnailPath;
      if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
        _tmpThumbnailPath = null;
      } else {
        _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
      }
      _result.setThumbnailPath(_tmpThumbnailPath);
      final Uri _tmpContentUri;
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfContentUri)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfContentUri);
      }
      // The stored text, null included, is handed to revertUri, which returns Uri.parse of it.
      _tmpContentUri = UriConverter.revertUri(_tmp);
      _result.setContentUri(_tmpContentUri);
      final String _tmpRatio;
      if (_cursor.isNull(_cursorIndexOfRatio)) {
        _tmpRatio = null;
      } else {
        _tmpRatio = _cursor.getString(_cursorIndexOfRatio);
      }
      _result.setRatio(_tmpRatio);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The finally block closes the cursor and returns the query to the pool even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MediaFileBean getByPath(final String filePath) {
    // Same mapping as getByLink, filtering on filePath instead; the same LIKE rules and first-row
    // choice apply.
    final String _sql = "SELECT * FROM mediaFiles WHERE filePath LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLink");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
      final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUri");
      final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
      final MediaFileBean _result;
      if(_cursor.moveToFirst()) {
      _result = new MediaFileBean();
      _result.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
      final String _tmpFileLink;
      if (_cursor.isNull(_cursorIndexOfFileLink)) {
        _tmpFileLink = null;
      } else {
        _tmpFileLink = _cursor.getString(_cursorIndexOfFileLink);
      }
      _result.setFileLink(_tmpFileLink);
      final String _tmpFilePath;
      if (_cursor.isNull(_cursorIndexOfFilePath)) {
        _tmpFilePath = null;
      } else {
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
      }
      _result.setFilePath(_tmpFilePath);
      _result.setOrientation(_cursor.getInt(_cursorIndexOfOrientation));
      final String _tmpThumbnailPath;
      if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
        _tmpThumbnailPath = null;
      } else {
        _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
      }
      _result.setThumbnailPath(_tmpThumbnailPath);
      final Uri _tmpContentUri;
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfContentUri)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfContentUri);
      }
      _tmpContentUri = UriConverter.revertUri(_tmp);
      _result.setContentUri(_tmpContentUri);
      final String _tmpRatio;
      if (_cursor.isNull(_cursorIndexOfRatio)) {
        _tmpRatio = null;
      } else {
        _tmpRatio = _cursor.getString(_cursorIndexOfRatio);
      }
      _result.setRatio(_tmpRatio);
      } else {
        // No matching row gives null rather than an empty bean, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list; UriConverter is called directly by static methods in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
