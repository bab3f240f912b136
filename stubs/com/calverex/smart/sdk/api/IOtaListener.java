/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.OTAErrorMessageBean;

public interface IOtaListener {
    void onSuccess(int otaType);

    void onFailure(int otaType, String code, String error);

    void onFailureWithText(int otaType, String code, OTAErrorMessageBean messageBean);

    void onProgress(int otaType, int progress);

    void onTimeout(int otaType);

    void onStatusChanged(int otaStatus, int otaType);
}
