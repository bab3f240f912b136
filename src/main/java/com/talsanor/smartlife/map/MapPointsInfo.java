/*
 * Holds a value and whole-grid coordinates for one map point; size is the only field that is not
 * final.
 */
package com.talsanor.smartlife.map;

public class MapPointsInfo {

    final int value;
    //整个栅格地图的X
    final int x;
    //整个栅格地图的Y
    final int y;
    //点位面积，明确即为1
    int size;

    /**
     * Empty marker with value -1 and size 0; toString then gives "-1:[0,0,0]".
     */
    public MapPointsInfo() {
        this.value = -1;
        this.x = 0;
        this.y = 0;
        this.size = 0;
    }

    public MapPointsInfo(int value, int x, int y) {
        this.value = value;
        this.x = x;
        this.y = y;
        this.size = 1;
    }

    @Override
    public String toString() {
        return value + ":[" + x + "," + y + "," + this.size + "]";
    }
}
