/*
 * Shared constants for connection state (900–905), firmware update and OTA progress (911–920, plus
 * 999), broadcast action names, source-type bit flags, OTA target types and the firmware save
 * folder. Two source-only IntDef annotations let lint check int arguments against these groups.
 */
package com.talsanor.smartlife.device;

import androidx.annotation.IntDef;

import com.talsanor.common.utils.FileUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface DeviceConstant {

    //region 状态

    int SEARCHING = 900;
    int CONNECTED = 901;
    int DISCONNECTED = 902;
    int CONNECTING = 903;
    int CONNECT_FAILED = 904;
    int SEARCH_STOP = 905;

    //endregion

    //region ota状态

    int UPDATE_FIRMWARE_YES = 911;
    int UPDATE_FIRMWARE_NO = 912;
    int UPDATE_FIRMWARE_ERROR = 913;

    int UPDATE_DOWNLOAD_FAIL = 914;
    int UPDATE_DOWNLOAD_SUCCESS = 915;
    int UPDATE_DOWNLOADING = 916;
    int OTA_FAIL = 917;
    int OTA_SUCCESS = 918;
    int OTA_RUNNING = 919;
    int OTA_NEXT = 920;

    int CLICK_TIP_ERR = 999;


    //endregion


    String KEY_MAC = "key.mac";
    String SEARCH_OPEN = "action.talsanor.bt.search.open";
    String SEARCH_CLOSE = "action.talsanor.bt.search.close";

    //来源类型
    int SOURCE_TYPE_SD = 0b1;
    /**
     * The two source types occupy separate bits, so both fit in one int as 0b11 and each can be
     * tested with a bitwise AND.
     */
    int SOURCE_TYPE_AS = 0b10;

    int OTA_TYPE_BT = 1001; // 蓝牙
    int OTA_TYPE_MCU = 1002; // mcu
    int OTA_TYPE_UI = 1003; // ui



    /**
     * This is not a compile-time constant: it is computed once when the interface is initialized,
     * and later changes to the base path are not reflected.
     */
    String PATH_SAVE_FIRMWARE = FileUtil.getBasePath() + "firmware/";


    /**
     * Only five of the six connection codes are allowed here; SEARCH_STOP is not among them.
     */
    @IntDef({SEARCHING, CONNECTED, DISCONNECTED, CONNECTING, CONNECT_FAILED})
    @Retention(RetentionPolicy.SOURCE)
    @interface ConnectStateType {
    }

    @IntDef({UPDATE_FIRMWARE_YES, UPDATE_FIRMWARE_NO, UPDATE_FIRMWARE_ERROR,
            UPDATE_DOWNLOAD_SUCCESS, UPDATE_DOWNLOAD_FAIL, UPDATE_DOWNLOADING,
            OTA_FAIL, OTA_SUCCESS, OTA_RUNNING, OTA_NEXT, CLICK_TIP_ERR
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface OTAState {
    }


}
