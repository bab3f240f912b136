/*
 * Serializable holder for one map payload: a type code plus a nested data record with grid size,
 * ids, position lists, an area list, raw bytes and an encoded map string. isValid rejects a
 * missing record and any record whose width or height equals 1.
 */
package com.talsanor.common.bean.map;

import java.io.Serializable;
import java.util.List;

/**
 *  镭云图数据
 */
public class LaserMapBean implements Serializable {
    public DataBean data;
    public int infoType;

    /**
     * Example: width 200 and height 150 returns true, while width 1 with any height, or a null
     * data, returns false.
     */
    public boolean isValid(){
       if(data != null){
           return data.width != 1 && data.height != 1;
       }

       return false;
    }

    /**
     * Every field is public and unchecked; object fields such as lists, strings and the byte array
     * stay null unless filled in. mapId and mapID are separate fields.
     */
    public static class DataBean implements Serializable {

        public double x_min;

        public int width;
        public int sweep;
        public double y_min;
        public int start;
        public String chargeHandleState;
        public List<Integer> chargeHandlePos;
        public int mop;
        public int chargeHandlePhi;
        public int curState;
        public int end;

        public int height;


        public int base64_len;
        public String sn;
        public int mapId;

        public List<List<Integer>> posArray;
        public double resolution;
        public byte[] mapOfTuyaV2;

        public int pathId;
        public int sweepOnly;
        public int cleanTime;

        public int cleanMode;

        public int isDoneNormal;
        public int isError;
        public boolean AllowForbidArea;
        public int LidarHW;
        public int LidarSW;
        public boolean hasAutoAreas;
        public int autoAreaId;

        public  List<AreaInfo> area;

        public int mapID;
        public String mac;

        public int lz4_len;

        public String map;

        public String events;


    }
}
