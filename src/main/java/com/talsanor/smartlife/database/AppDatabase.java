/*
 * Declares the database's six entity tables and the DAO through which each is reached. Room
 * supplies the implementing class.
 */
package com.talsanor.smartlife.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.talsanor.smartlife.bean.MediaFileBean;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.robot.oss.OssModel;
import com.talsanor.smartlife.user.bean.HomeBean;
import com.talsanor.smartlife.user.bean.ThirdUserBean;
import com.talsanor.smartlife.user.bean.UserBean;

/**
 * The app's database (talsanor_main, version 8; RMDBHelper migrates older versions).
 */
@Database(entities = {UserBean.class, ThirdUserBean.class, DeviceBean.class, MediaFileBean.class, HomeBean.class, OssModel.class}, version = 8, exportSchema = false)
@TypeConverters({UriConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    // Each abstract DAO method is implemented to return one lazily created, shared instance.
    public abstract UserDao userDao();

    public abstract AuthDao authDao();

    public abstract DeviceDao deviceDao();

    public abstract MediaDao mediaDao();

    public abstract HomeDao homeDao();

    public abstract StsDao stsDao();
}
