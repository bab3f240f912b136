/*
 * Holds the app's one Room database in a lazily created singleton; initialize must run before any
 * DAO getter, since each getter returns null while no database is built. initialize registers
 * migrations from each version 1 to 7 straight to version 8, each handing its start version to
 * onUpgrade, and falls back to rebuilding the database when no registered path fits.
 */
package com.talsanor.smartlife.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.IOException;

/**
 * 操作数据库的帮助类，结合Room更方便管理数据库
 */
public class RMDBHelper {

    private final static String DB_NAME = "talsanor_main";
    private AppDatabase db;

    /**
     * The holder class is loaded, and INSTANCE created, only on the first call, and JVM class
     * initialization makes that creation thread-safe.
     */
    public static RMDBHelper Instance() {
        return RMDBHelper.MyHolder.INSTANCE;
    }

    private static class MyHolder {
        private static final RMDBHelper INSTANCE = new RMDBHelper();
    }

    public void initialize(Context mContext) {
        // Each call builds a new database object and replaces the stored reference.
        this.db = Room.databaseBuilder(mContext, AppDatabase.class, DB_NAME)
                .addMigrations(new MyMigration(1, 8))
                .addMigrations(new MyMigration(2, 8))
                .addMigrations(new MyMigration(3, 8))
                .addMigrations(new MyMigration(4, 8))
                .addMigrations(new MyMigration(5, 8))
                .addMigrations(new MyMigration(6, 8))
                .addMigrations(new MyMigration(7, 8))
                .fallbackToDestructiveMigration()//找不到迁移方式时重新创建数据库，丢失之前的数据
                .build();
    }

    public void closeDb() throws IOException {
        // Does nothing if initialize was never called.
        if (db != null) {
            db.close();
        }
    }

    // 从起始版本依次向下执行，直到升级到最新版本
    private void onUpgrade(int oldVersion, int newVersion, SupportSQLiteDatabase database) {
        // Cases up to 7 have no break, so execution falls through every later step: a start
        // version of 2 adds isUpdate, creates home, adds deviceType, adds ratio, then rebuilds
        // sts.
        switch (oldVersion) {
            case 1:
                // 新建mediaFiles表
                database.execSQL("CREATE TABLE IF NOT EXISTS `mediaFiles` (`fileSize` INTEGER NOT NULL, `fileLink` TEXT NOT NULL, `filePath` TEXT, `orientation` INTEGER NOT NULL, `thumbnailPath` TEXT, `contentUri` TEXT, PRIMARY KEY(`fileLink`))");
            case 2:
                // devices表新增isUpdate列
                database.execSQL("ALTER TABLE devices ADD COLUMN isUpdate INTEGER NOT NULL DEFAULT 0");
            case 3:
                // 新建home表，devices表新增deviceType列
                database.execSQL("CREATE TABLE IF NOT EXISTS `home` (`createMillis` BIGINT NOT NULL, `homeId` TEXT NOT NULL, `name` TEXT, `myRole` TEXT, `uid` TEXT, PRIMARY KEY(`homeId`))");
                database.execSQL("ALTER TABLE devices ADD COLUMN deviceType INTEGER NOT NULL DEFAULT 0");
            // Start versions 4, 5 and 6 enter here and run only the ratio and sts steps.
            case 4:
            case 5:
            case 6:
                // mediaFiles表新增ratio列，用来标识媒体的宽高比
                database.execSQL("ALTER TABLE mediaFiles ADD COLUMN ratio TEXT");
            case 7:
                // Dropping first discards any sts rows, so every registered migration ends with an
                // empty sts table in the new layout.
                database.execSQL("DROP TABLE IF EXISTS sts");
                database.execSQL("CREATE TABLE IF NOT EXISTS `sts` (`sn` TEXT NOT NULL, `accessKeyId` TEXT, `accessKeySecret` TEXT, `securityToken` TEXT, `endpoint` TEXT, `stsEndpoint` TEXT, `durationSeconds` INTEGER NOT NULL, `expiration` TEXT, `expirationTime` INTEGER NOT NULL, `deviceBucketName` TEXT, `voiceBucketName` TEXT, `areaCode` TEXT, PRIMARY KEY(`sn`))");
                break;
            case 8:
                // user表新增openid列
                database.execSQL("ALTER TABLE user ADD COLUMN openid TEXT");
                break;
            default:
                break;
        }
    }

    /**
     * Returns null before initialize; the other DAO getters below follow the same rule.
     */
    public UserDao getUserDao() {
        UserDao userDao = null;
        if (db != null) {
            userDao = db.userDao();
        }
        return userDao;
    }

    public AuthDao getAuthDao() {
        AuthDao authDao = null;
        if (db != null) {
            authDao = db.authDao();
        }
        return authDao;
    }

    public DeviceDao getDeviceDao() {
        DeviceDao deviceDao = null;
        if (db != null) {
            deviceDao = db.deviceDao();
        }
        return deviceDao;
    }

    public MediaDao getMediaDao() {
        MediaDao mediaDao = null;
        if (db != null) {
            mediaDao = db.mediaDao();
        }
        return mediaDao;
    }

    public HomeDao getHomeDao() {
        HomeDao homeDao = null;
        if (db != null) {
            homeDao = db.homeDao();
        }
        return homeDao;
    }

    public StsDao getStsDao() {
        StsDao stsDao = null;
        if (db != null) {
            stsDao = db.stsDao();
        }
        return stsDao;
    }

    /**
     * 数据库迁移，按起始版本交给onUpgrade执行
     */
    public class MyMigration extends Migration {

        /**
         * Declared as an inner, non-static class so migrate can reach the enclosing helper's
         * onUpgrade.
         */
        public MyMigration(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            RMDBHelper.this.onUpgrade(this.startVersion, endVersion, database);
        }
    }

}
