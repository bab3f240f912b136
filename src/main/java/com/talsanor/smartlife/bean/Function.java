/*
 * Pairs a device id with an fnc string and builds the entries of a device settings menu.
 * createFunc maps a function id string to a Func that carries a string resource for its label and
 * a drawable resource for its icon. An id that matches no case yields null.
 */
package com.talsanor.smartlife.bean;

import com.talsanor.smartlife.R;

public class Function {
    //设备id
    private String deviceId;
    private String fnc;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFnc() {
        return fnc;
    }

    public void setFnc(String fnc) {
        this.fnc = fnc;
    }

    /**
     * Because the constructor is private, instances come only from createFunc. name and img hold
     * resource ids, not text or bitmaps.
     */
    public static class Func {
        /**
         * Starts false and changes only through setShow.
         */
        private boolean show;
        private String id;
        private int name;
        private int img;

        private Func(String id, int name, int img) {
            this.id = id;
            this.name = name;
            this.img = img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getName() {
            return name;
        }

        public void setName(int name) {
            this.name = name;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    /**
     * A switch on a String throws NullPointerException when id is null, and the case labels match
     * exactly, so "dustfreq" would return null. productKey is consulted only for "consumable".
     */
    public static Func createFunc(String id, String productKey) {
        Func func = null;
        switch (id) {
            case "name":
                func = new Func(id, R.string.device_name, R.drawable.icon_set_rename);
                break;
            case "remote":
                func = new Func(id, R.string.remote_title, R.drawable.icon_set_remote);
                break;
            case "zone":
                func = new Func(id, R.string.map_set_zone, R.drawable.icon_set_zone);
                break;
            case "forbid":
                func = new Func(id, R.string.map_set_virtual_wall, R.drawable.icon_set_forbid);
                break;
            case "map":
                func = new Func(id, R.string.map_mgr, R.drawable.icon_set_map);
                break;
            case "record":
                func = new Func(id, R.string.clean_records_title, R.drawable.icon_set_record);
                break;
            case "message":
                func = new Func(id, R.string.map_message, R.drawable.icon_set_message);
                break;
            case "ota":
                func = new Func(id, R.string.firmware_update_title, R.drawable.icon_set_ota);
                break;
            case "voice":
                func = new Func(id, R.string.audio_mgr_title, R.drawable.icon_set_voice);
                break;
            case "robot":
                func = new Func(id, R.string.robot_set_title, R.drawable.icon_set_robot);
                break;
            case "queue":
                func = new Func(id, R.string.sequence, R.drawable.icon_set_queue);
                break;
            case "help":
                func = new Func(id, R.string.help_title, R.drawable.icon_set_help);
                break;
            case "consumable":
                // Calling equals on the literal keeps a null productKey safe: null, like any other
                // key, gets consumables_records_title2.
                if ("a1D2MXj9tyB".equals(productKey)) {
                    func = new Func(id, R.string.consumables_records_title, R.drawable.icon_set_consumable);
                } else {
                    func = new Func(id, R.string.consumables_records_title2, R.drawable.icon_set_consumable);
                }
                break;
            case "more":
                func = new Func(id, R.string.more_set, R.drawable.icon_set_more);
                break;
            case "info":
                func = new Func(id, R.string.device_info, R.drawable.icon_set_info);
                break;
            case "timed":
                func = new Func(id, R.string.timed_clean_title, R.drawable.icon_set_timed);
                break;
            case "share":
                func = new Func(id, R.string.device_share, R.drawable.icon_set_share);
                break;
            case "station":
                func = new Func(id, R.string.workstation_title, R.drawable.icon_set_station);
                break;
            case "DustFreq":
                // Reuses the station icon, so only the label tells it apart from the "station"
                // entry.
                func = new Func(id, R.string.station_dust_set, R.drawable.icon_set_station);
                break;
            case "lib":
                func = new Func(id, R.string.lib_function, R.drawable.icon_set_lib);
                break;
            case "custom":
                func = new Func(id, R.string.customize, R.drawable.icon_set_custom);
                break;
        }
        return func;
    }
}
