/*
 * Receives the events of one device commissioning run: stage and progress updates, the final
 * pairing and commissioning results with their error codes, read device details and failures, most
 * of them keyed by the device's node id.
 */
package com.calverex.sdk.matterlib;

/**
 * 正在配网中回调
 */
public interface CommissioningCallback {
    /**
     * 状态更新
     */
    void onCommissioningStatusUpdate(long nodeId, String stageString, int progress);

    /**
     * 配网完成
     */
    void onCommissioningComplete(long nodeId, int errorCode);

    /**
     * 配对完成
     */
    void onPairingComplete(int errorCode);

    /**
     * 设备认证失败
     */
    void onDeviceAttestationFailed(long nodeId, long deviceAttestationDeviceId, int productId);

    void onReadCommissioningInfo(int vendorId, int productId, int wifi, int thread);

    void onError(String errorCode, String message);

    void onConnectNetworkResponse(long nodeId, int errorCode, String message);
}
