/*
 * Declares mediaFiles access: an insert that replaces on key conflict, and two single-row lookups
 * matching the link or the path with LIKE.
 */
package com.talsanor.smartlife.database;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talsanor.smartlife.bean.MediaFileBean;

@Dao
public interface MediaDao {
    @Insert(onConflict = REPLACE)
    void insert(MediaFileBean bean);

    @Query("SELECT * FROM mediaFiles WHERE fileLink LIKE :fileLink")
    MediaFileBean getByLink(String fileLink);

    @Query("SELECT * FROM mediaFiles WHERE filePath LIKE :filePath")
    MediaFileBean getByPath(String filePath);
}
