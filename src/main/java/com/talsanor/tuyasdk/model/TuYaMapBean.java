/*
 * Plain holder for a map payload: grid size, encoded lengths, resolution, origin, the map string
 * and its areas. y_min is a String while x_min is a double.
 */
package com.talsanor.tuyasdk.model;

import java.util.List;

public class TuYaMapBean {

    public int width;
    public int height;
    public int base64_len;
    public int lz4_len;
    public double resolution;
    public double x_min;
    public String y_min;
    public String map;
    public List<TuYaAreaInfo> area;
    public int mapId;                       // mapId
    public String chargeHandleState;        //底座型号,接口返回的标志，上层不需要解析
    public boolean AllowForbidArea;         //当底座型号table有效时，AllowForbidArea为true表示支持禁区设置
    public int pathId;
    public int autoAreaId;
}
