/*
 * Serializable record for one stored map with all fields public: path, bucket and tag, two
 * LaserMapBean instances, usage counters, an update time and type codes.
 */
package com.talsanor.smartlife.map;

import com.talsanor.common.bean.map.LaserMapBean;

import java.io.Serializable;

public class MMapModel implements Serializable {

    public int id;
    public String path;
    public String bucket;
    public String tag;
    public LaserMapBean mapBean;
    public LaserMapBean mapForRestore;
    public String record;
    public int usageTime;
    public int usageCounter;
    public long updateTime;
    public int type;
    public int mapId;

    /**
     * Returns mapId, a field separate from id.
     */
    public int getMapId() {
        return mapId;
    }

    public void setMapBean(LaserMapBean mapBean) {
        this.mapBean = mapBean;
    }
}
