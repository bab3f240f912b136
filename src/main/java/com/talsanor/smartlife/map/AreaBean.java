package com.talsanor.smartlife.map;

import android.graphics.Path;
import android.graphics.PointF;

import com.talsanor.common.bean.map.AreaInfo;

import java.util.List;

/**
 * One room of a laser map as drawn: the map cell value that marks it, its screen path and runs,
 * its colours, whether the user checked it, and the room settings (AreaInfo) that go with it.
 * Rooms sort by their cell value.
 */
public class AreaBean implements Comparable<AreaBean> {
    private int value;
    private int autoAreaId;
    private boolean check;
    private int color;
    private int deepColor;
    private Path areaPath;
    private PointF centPoint;
    private PointF checkPoint;
    private AreaInfo areaInfo;
    public List<MapPointsInfo> rowsInfo;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getAutoAreaId() {
        return autoAreaId;
    }

    public void setAutoAreaId(int autoAreaId) {
        this.autoAreaId = autoAreaId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getDeepColor() {
        return deepColor;
    }

    public void setDeepColor(int deepColor) {
        this.deepColor = deepColor;
    }

    public Path getAreaPath() {
        return areaPath;
    }

    public void setAreaPath(Path areaPath) {
        this.areaPath = areaPath;
    }

    public PointF getCentPoint() {
        return centPoint;
    }

    public void setCentPoint(PointF centPoint) {
        this.centPoint = centPoint;
    }

    /** Where the check mark is drawn; null means at the centre point. */
    public PointF getCheckPoint() {
        return checkPoint;
    }

    public AreaInfo getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(AreaInfo areaInfo) {
        this.areaInfo = areaInfo;
    }

    @Override
    public int compareTo(AreaBean o) {
        return Integer.compare(value, o.value);
    }
}
