/*
 * Holds shared device constants: OTA type codes, connection and firmware-update state codes
 * grouped under @IntDef annotations, an intent key, two action strings, source type flags and the
 * firmware save folder. The @IntDef annotations are kept only in source, so lint can check int
 * arguments without adding runtime types.
 */
package com.talsanor.common.device;

import androidx.annotation.IntDef;

import com.talsanor.common.utils.FileUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface DeviceConstant {
    int OTA_TYPE_BT = 0x3E9;
    int OTA_TYPE_MCU = 0x3EA;
    int OTA_TYPE_UI = 0x3EB;
    @IntDef(value = {SEARCHING
            , CONNECTED
            , DISCONNECTED
            , CONNECTING
            , CONNECT_FAILED
            , SEARCH_STOP
            , UPDATE_DOWNLOADING
            , UPDATE_DOWNLOAD_FAIL
            , UPDATE_DOWNLOAD_SUCCESS
            , UPDATE_FIRMWARE_YES
            , UPDATE_FIRMWARE_ERROR
            , UPDATE_FIRMWARE_NO
            , OTA_FAIL
            , OTA_SUCCESS
            , OTA_RUNNING
            , OTA_NEXT
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface ConnectStateType {
    }

    int SEARCHING = 900;//搜索中
    int CONNECTED = 901;//连接成功
    int DISCONNECTED = 902;//断开连接
    int CONNECTING = 903;//连接中
    int CONNECT_FAILED = 904;//连接失败
    int SEARCH_STOP = 905;

    /**
     * The update codes are not declared in numeric order and run from 911 to 920, while the
     * connection codes occupy 900 to 905, so the two groups never overlap.
     */
    int UPDATE_DOWNLOADING = 916;//下载升级包中
    int UPDATE_DOWNLOAD_FAIL = 914;//升级包下载失败
    int UPDATE_DOWNLOAD_SUCCESS = 915;//下载升级包成功
    int UPDATE_FIRMWARE_YES = 911;//有升级固件
    int UPDATE_FIRMWARE_ERROR = 913;//升级固件 程序异常
    int UPDATE_FIRMWARE_NO = 912;//当前固件无需升级
    int OTA_NEXT = 920;//准备OTA的下一任务
    int OTA_FAIL = 917;//OTA失败
    int OTA_SUCCESS = 918;//OTA成功
    int OTA_RUNNING = 919;//OTA升级中

    String KEY_MAC = "key.mac";
    int CLICK_TIP_ERR = 999;

    /**
     * Computed once, when the interface is initialized, from FileUtil's base path followed by
     * firmware/; BtDeviceBean appends the product id to it.
     */
    String PATH_SAVE_FIRMWARE = FileUtil.getBasePath() + "firmware/";

    @IntDef(value = {OTA_TYPE_BT, OTA_TYPE_MCU, OTA_TYPE_UI})
    @Retention(RetentionPolicy.SOURCE)
    @interface OTAState {
    }

    String SEARCH_OPEN = "action.talsanor.bt.search.open";
    String SEARCH_CLOSE = "action.talsanor.bt.search.close";

    int SOURCE_TYPE_SD = 0x1;
    int SOURCE_TYPE_AS = 0x2;

}
