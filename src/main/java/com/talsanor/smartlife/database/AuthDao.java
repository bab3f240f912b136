/*
 * Reads, saves and deletes rows of the auth table as ThirdUserBean objects.
 */
package com.talsanor.smartlife.database;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.talsanor.smartlife.user.bean.ThirdUserBean;

import java.util.List;

@Dao
public interface AuthDao {
    @Query("SELECT * FROM auth")
    List<ThirdUserBean> getAll();

    /**
     * REPLACE means that inserting a bean whose id is already stored overwrites that row.
     */
    @Insert(onConflict = REPLACE)
    void insert(ThirdUserBean bean);

    @Delete
    void delete(ThirdUserBean bean);

    @Delete
    void delete(List<ThirdUserBean> list);
}
