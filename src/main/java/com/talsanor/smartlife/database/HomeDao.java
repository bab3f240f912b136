/*
 * Declares inserts into the home table that replace on key conflict, plus a lookup that orders a
 * user's homes by createMillis newest first and returns a single HomeBean.
 */
package com.talsanor.smartlife.database;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talsanor.smartlife.user.bean.HomeBean;

import java.util.List;

@Dao
public interface HomeDao {
    @Insert(onConflict = REPLACE)
    void insert(HomeBean homeBean);

    @Insert(onConflict = REPLACE)
    void insert(List<HomeBean> homeList);

    @Query("SELECT * FROM home WHERE uid LIKE :userId order by createMillis desc")
    HomeBean findFirstByUid(String userId);
}
