/*
 * Builds the SQLite open helper whose callback creates the six tables and stamps the schema
 * identity into Room's master table. It also registers those tables for change tracking, empties
 * them all in one transaction, and hands out each DAO. Each DAO is created once on first request,
 * under double-checked locking.
 */
package com.talsanor.smartlife.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of AppDatabase: creates the six tables of version 8 and hands out the DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The DAO fields are volatile so that a thread taking the unlocked fast path sees a fully
   * constructed DAO.
   */
  private volatile UserDao _userDao;

  private volatile AuthDao _authDao;

  private volatile DeviceDao _deviceDao;

  private volatile MediaDao _mediaDao;

  private volatile HomeDao _homeDao;

  private volatile StsDao _stsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The version passed here must equal the @Database version, 8.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes each CREATE do nothing when the table is already there. The column
        // lists must match the entity fields exactly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`uid` TEXT NOT NULL, `nickName` TEXT, `avatar` TEXT, `sex` INTEGER NOT NULL, `birthday` TEXT, `phone` TEXT, `email` TEXT, `province` TEXT, `city` TEXT, `area` TEXT, `openid` TEXT, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `auth` (`id` INTEGER NOT NULL, `thirdPartType` TEXT, `thirdPartId` TEXT, `nickName` TEXT, `avatar` TEXT, `sex` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // index is backquoted because it is an SQL keyword. deviceType and isUpdate default to 0
        // when an insert leaves them out.
        db.execSQL("CREATE TABLE IF NOT EXISTS `devices` (`mac` TEXT NOT NULL, `deviceName` TEXT, `deviceModel` TEXT, `deviceType` INTEGER NOT NULL DEFAULT 0, `isShare` INTEGER NOT NULL, `uid` TEXT, `productId` INTEGER NOT NULL, `index` INTEGER NOT NULL, `isUpdate` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`mac`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `mediaFiles` (`fileSize` INTEGER NOT NULL, `fileLink` TEXT NOT NULL, `filePath` TEXT, `orientation` INTEGER NOT NULL, `thumbnailPath` TEXT, `contentUri` TEXT, `ratio` TEXT, PRIMARY KEY(`fileLink`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `home` (`createMillis` BIGINT NOT NULL, `homeId` TEXT NOT NULL, `name` TEXT, `myRole` TEXT, `uid` TEXT, PRIMARY KEY(`homeId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sts` (`sn` TEXT NOT NULL, `accessKeyId` TEXT, `accessKeySecret` TEXT, `securityToken` TEXT, `endpoint` TEXT, `stsEndpoint` TEXT, `durationSeconds` INTEGER NOT NULL, `expiration` TEXT, `expirationTime` INTEGER NOT NULL, `deviceBucketName` TEXT, `voiceBucketName` TEXT, `areaCode` TEXT, PRIMARY KEY(`sn`))");
        // Creates Room's master table and records the schema identity in it. Room compares this
        // stored value on later opens.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // This string must be identical to the two identity strings passed to RoomOpenHelper
        // below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c0ffee00talsanor0main0schema0v8')");
      }

      // Removes every entity table but leaves room_master_table in place.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `user`");
        db.execSQL("DROP TABLE IF EXISTS `auth`");
        db.execSQL("DROP TABLE IF EXISTS `devices`");
        db.execSQL("DROP TABLE IF EXISTS `mediaFiles`");
        db.execSQL("DROP TABLE IF EXISTS `home`");
        db.execSQL("DROP TABLE IF EXISTS `sts`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Keeps the open database and starts the invalidation tracker. Observers of these tables are
      // notified of writes only after this.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c0ffee00talsanor0main0schema0v8", "c0ffee00talsanor0main0schema0v8");
    // The database name from the configuration decides which file is opened, and the configured
    // factory builds the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements, or writes to a missing table will not notify
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user", "auth", "devices", "mediaFiles", "home", "sts");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes run in one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `auth`");
      _db.execSQL("DELETE FROM `devices`");
      _db.execSQL("DELETE FROM `mediaFiles`");
      _db.execSQL("DELETE FROM `home`");
      _db.execSQL("DELETE FROM `sts`");
      super.setTransactionSuccessful();
    } finally {
      // The WAL checkpoint and VACUUM compact the file after the rows are gone. VACUUM cannot run
      // inside a transaction, so it is skipped while an outer transaction is still open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO to the type converters it needs. Each of them comes from that DAO's own static
   * list.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AuthDao.class, AuthDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaDao.class, MediaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeDao.class, HomeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StsDao.class, StsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are declared.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  /**
   * No automatic migrations are supplied.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public UserDao userDao() {
    // Fast path: once the DAO exists it is returned without locking.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing on the first call still create only
        // one instance. The other DAO getters follow the same pattern.
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public AuthDao authDao() {
    if (_authDao != null) {
      return _authDao;
    } else {
      synchronized(this) {
        if(_authDao == null) {
          _authDao = new AuthDao_Impl(this);
        }
        return _authDao;
      }
    }
  }

  @Override
  public DeviceDao deviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  @Override
  public MediaDao mediaDao() {
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new MediaDao_Impl(this);
        }
        return _mediaDao;
      }
    }
  }

  @Override
  public HomeDao homeDao() {
    if (_homeDao != null) {
      return _homeDao;
    } else {
      synchronized(this) {
        if(_homeDao == null) {
          _homeDao = new HomeDao_Impl(this);
        }
        return _homeDao;
      }
    }
  }

  @Override
  public StsDao stsDao() {
    if (_stsDao != null) {
      return _stsDao;
    } else {
      synchronized(this) {
        if(_stsDao == null) {
          _stsDao = new StsDao_Impl(this);
        }
        return _stsDao;
      }
    }
  }
}
