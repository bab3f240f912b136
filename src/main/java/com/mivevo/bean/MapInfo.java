package com.mivevo.bean;

/**
 * Size of the record map in pixels and its resolution (radio, metres per pixel). One instance is
 * shared through setMapInfo / getMapInfo.
 */
public class MapInfo {
    private static MapInfo sMapInfo;

    private int pixelWidth;
    private int pixelHeight;
    private double radio;

    public static MapInfo getMapInfo() {
        return sMapInfo;
    }

    public static void setMapInfo(MapInfo mapInfo) {
        sMapInfo = mapInfo;
    }

    public int getPixelWidth() {
        return pixelWidth;
    }

    public void setPixelWidth(int pixelWidth) {
        this.pixelWidth = pixelWidth;
    }

    public int getPixelHeight() {
        return pixelHeight;
    }

    public void setPixelHeight(int pixelHeight) {
        this.pixelHeight = pixelHeight;
    }

    public double getRadio() {
        return radio;
    }

    public void setRadio(double radio) {
        this.radio = radio;
    }
}
