/*
 * Declares sts access: a replace-on-conflict insert and a lookup whose row must match both the
 * serial and the area code via LIKE.
 */
package com.talsanor.smartlife.database;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talsanor.smartlife.robot.oss.OssModel;

@Dao
public interface StsDao {
    @Insert(onConflict = REPLACE)
    void insert(OssModel bean);

    @Query("SELECT * FROM sts WHERE sn LIKE :sn and areaCode like :areaCode ")
    OssModel findBySn(String sn, String areaCode);
}
