/*
 * Declares the blocking writes and lookups on the devices table, which DeviceDao_Impl carries out.
 * Both inserts replace a stored row that conflicts on its key. Both lookups compare with LIKE.
 */
package com.talsanor.smartlife.database;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.talsanor.smartlife.device.bean.DeviceBean;

import java.util.List;

@Dao
public interface DeviceDao {
    @Insert(onConflict = REPLACE)
    void insert(DeviceBean device);

    @Insert(onConflict = REPLACE)
    void insert(List<DeviceBean> list);

    @Delete
    void delete(DeviceBean device);

    @Update
    void update(DeviceBean device);

    @Query("DELETE FROM devices")
    void deleteAll();

    @Query("SELECT * FROM devices WHERE uid LIKE :uid")
    List<DeviceBean> getListByUid(String uid);

    /**
     * Returns only one DeviceBean even if several rows match, or null when none do.
     */
    @Query("SELECT * FROM devices WHERE mac LIKE :mac")
    DeviceBean getByMac(String mac);
}
