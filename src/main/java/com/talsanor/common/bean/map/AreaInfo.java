package com.talsanor.common.bean.map;

import android.graphics.Point;

import java.util.List;

/**
 * One area of a robot map as the robot sends it in AreaInfoArray: a room ("autolayer"), a zone
 * ("area"), a spot ("point") or a wall/no-go area, with its outline and the per-room clean
 * settings. Settings left null mean "use the robot's general setting".
 */
public class AreaInfo {
    private int id;
    private String name;
    private String tag;
    /** default, area, autolayer, point. */
    private String mode;
    /** normal, room, forbid. */
    private String active;
    /** all (no-go) or mop (no-mop), for forbidden areas. */
    private String forbidType;
    private Integer fanLevel;
    private Integer waterPump;
    private Boolean doubleClean;
    private Integer cleanOrder;
    private boolean selectRegions;
    private List<List<Integer>> vertexs;
    /** Ends of a virtual wall while it is edited on the map; not sent. */
    public transient Point p1;
    public transient Point p2;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getForbidType() {
        return forbidType;
    }

    public void setForbidType(String forbidType) {
        this.forbidType = forbidType;
    }

    public Integer getFanLevel() {
        return fanLevel;
    }

    public void setFanLevel(Integer fanLevel) {
        this.fanLevel = fanLevel;
    }

    public Integer getWaterPump() {
        return waterPump;
    }

    public void setWaterPump(Integer waterPump) {
        this.waterPump = waterPump;
    }

    public Boolean getDoubleClean() {
        return doubleClean;
    }

    public void setDoubleClean(Boolean doubleClean) {
        this.doubleClean = doubleClean;
    }

    public Integer getCleanOrder() {
        return cleanOrder;
    }

    public void setCleanOrder(Integer cleanOrder) {
        this.cleanOrder = cleanOrder;
    }

    public boolean isSelectRegions() {
        return selectRegions;
    }

    public void setSelectRegions(boolean selectRegions) {
        this.selectRegions = selectRegions;
    }

    public List<List<Integer>> getVertexs() {
        return vertexs;
    }

    public void setVertexs(List<List<Integer>> vertexs) {
        this.vertexs = vertexs;
    }
}
