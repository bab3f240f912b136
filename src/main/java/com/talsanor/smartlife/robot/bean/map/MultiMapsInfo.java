package com.talsanor.smartlife.robot.bean.map;

import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.smartlife.map.MMapModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The robot's saved maps (property MultiMapsInfo): one entry per saved map with its id, storage
 * path and use counts; the map data itself is attached by the protocol when it arrives.
 */
public class MultiMapsInfo {
    private List<MMapModel> maps = new ArrayList<>();

    public List<MMapModel> getMaps() {
        return maps;
    }

    public static class MyMapModel extends MMapModel {
        public LaserMapBean getMapBean() {
            return mapBean;
        }

        public void setMapBean(LaserMapBean mapBean) {
            this.mapBean = mapBean;
        }

        public int getMapId() {
            return mapId;
        }

        public void setMapId(int mapId) {
            this.mapId = mapId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
