package com.talsanor.common;

/**
 * WIFI连接回调方法抽象
 * 1、WIFI 正在连接
 * 2、WIFI 无法连接
 * 3、WIFI 连接可用
 *
 */
public interface WifiConnectListener {
    /**
     * Order follows the header: connecting, cannot connect, available.
     */
    void onWaitAvailable();
    void onUnavailable();
    void onAvailable();
}
