/*
 * Declares string keys for item types as interface constants, which makes them implicitly public,
 * static and final, plus the array RM66_SHOW that lists a subset of them in a fixed order.
 */
package com.talsanor.smartlife.tuya;

public interface MoreItemType {

    String BASE_STATION = "base_station";
    String COMMON_SET = "common_set";
    String MAP_CARPET = "carpet";
    String MAP_CUSTOMIZE = "customize";
    String MAP_MGR = "map_mgr";
    String MAP_SET_ZONE = "set_zone";
    String MAP_VIRTUAL_WALL = "virtual_wall";
    String MAP_SEQUENCE = "sequence";
    String MSG = "msg";
    String OTA = "ota";
    String DEVICE_INFO = "device_info";
    String CLEAN_RECORDS = "clean_records";
    String CONSUMABLES_RECORDS = "consumables_records";
    String MODEL = "model";
    String REMOTE = "remote";
    String AUDIO_MGR = "audio_mgr";
    String WIFI_INFO = "wifi_info";
    String TIMED_CLEAN = "timed_clean";

    /**
     * Holds 14 of the 18 keys; MAP_CARPET, MAP_CUSTOMIZE, MODEL and WIFI_INFO are left out, and
     * code that iterates it gets the rest in exactly this order.
     */
    String []RM66_SHOW = new String[]{
            MAP_VIRTUAL_WALL,
            MAP_SET_ZONE,
            MAP_MGR,
            TIMED_CLEAN,
            CLEAN_RECORDS,
            MSG,
            MAP_SEQUENCE,
            COMMON_SET,
            BASE_STATION,
            AUDIO_MGR,
            CONSUMABLES_RECORDS,
            OTA,
            REMOTE,
            DEVICE_INFO
    };
}
