/*
 * Three callbacks that take no arguments, except the success flag passed to callGetGlobalData.
 */
package com.mivevo.main.glview;

public interface MapDataParseListener {
    void callRefreshMap();

    void callGetGlobalData(boolean isSuccess);

    void callGetLidarMap();
}
