/*
 * Carries one map entry's identifiers, storage location, type and update time, along with its
 * parsed LaserMapBean.
 */
package com.talsanor.smartlife.tuya.bean;

import com.talsanor.common.bean.map.LaserMapBean;

public class TuYaMapModel {
    public String tag;
    public int id;
    public String bucket;
    public String path;
    public int type;
    public int mapId;
    public long updateTime;
    public LaserMapBean mapBean;
}
