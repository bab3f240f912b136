/*
 * Declares user table access: read all rows, replace-on-conflict insert, and delete every row;
 * update is also an insert-or-replace, so an absent user gets added.
 */
package com.talsanor.smartlife.database;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talsanor.smartlife.user.bean.UserBean;

import java.util.List;

/**
 * 用户信息
 */
@Dao
public interface UserDao {
    @Query("SELECT * FROM user")
    List<UserBean> getAll();

    @Insert(onConflict = REPLACE)
    void insert(UserBean user);

    @Insert(onConflict = REPLACE)
    void update(UserBean user);

    @Query("DELETE FROM user")
    void deleteAll();
}
