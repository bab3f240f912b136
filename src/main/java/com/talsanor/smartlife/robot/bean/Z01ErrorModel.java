/*
 * Turns a numeric robot event code into the text, icon and tap behaviour of a DeviceErrorModel.
 * The one-argument constructor moves the raw code 1000 further from zero and passes it to
 * initData. initData fills errorDesc, errorSolve, faqCode, icon and the click and show flags from
 * one switch, and the constructor then turns isShowAlways into uiMode MODE_ALWAYS_SHOW. Negative
 * raw codes become faults that stay on screen, most of them clickable and some with a faqCode;
 * positive raw codes become plain messages with an icon. The three-argument constructor skips the
 * table, takes the description and solution ids directly and picks an icon for -1 to -6, while
 * getIntent opens the FAQ web page for faqCode.
 */
package com.talsanor.smartlife.robot.bean;

import android.content.Context;
import android.content.Intent;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.bean.DeviceErrorModel;
import com.talsanor.smartlife.ui.web.WebActivity;

/**
 * The results live in fields inherited from DeviceErrorModel; the only state this class adds is
 * isShowAlways, which the one-argument constructor converts into uiMode.
 */
public class Z01ErrorModel extends DeviceErrorModel {

    /** Stays on screen until removed: shown with uiMode MODE_ALWAYS_SHOW. */
    public boolean isShowAlways;

    /**
     * Leaves every field at its default: initData is not run, so no description, icon or FAQ code
     * is assigned and uiMode is not changed here.
     */
    public Z01ErrorModel() {

    }

    /**
     * errorCode keeps the raw value, not the shifted key. Example: code -3 becomes key -1003,
     * which gives description error_2401, faqCode 4, and a model that is clickable and always
     * shown; code 10 becomes key 1010, which gives start_clean with the message icon.
     */
    public Z01ErrorModel(int code) {
        this.errorCode = code;
        // Shift the code by 1000 away from zero to look it up in initData
        if (code > 0) {
            code = code + 1000;
        } else {
            code = code - 1000;
        }
        initData(code);
        // Must come after initData, because that is where isShowAlways is set; when the flag is
        // false, uiMode keeps whatever value it already had.
        if (isShowAlways) uiMode = MODE_ALWAYS_SHOW;
    }

    /** Opens the FAQ web page (type 16, as for the RM60) for faqCode. */
    @Override
    public Intent getIntent(Context context) {
        // faqCode is sent as is; table entries that never set it send the value the field already
        // held.
        return new Intent(context, WebActivity.class).putExtra("web_type", 16).putExtra("web_data", faqCode);
    }

    /**
     * Bypasses initData: the description and solution ids are taken as given, the model is always
     * clickable and never marked show-always, and uiMode and faqCode are left untouched.
     */
    public Z01ErrorModel(int errorCode, int errorDesc, int errorSolve) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
        this.errorSolve = errorSolve;
        this.isCanClick = true;
        this.isShowAlways = false;
        // Only -1 to -6 pick an icon; with no default branch, any other errorCode leaves icon as
        // it was. Example: errorCode -3 gives the main-brush toast icon and -1 gives the filter
        // icon.
        switch (errorCode) {
            case -6:
                this.icon = R.drawable.icon_toast_error;
                break;
            case -5:
                this.icon = R.drawable.icon_toast_msg;
                break;
            case -4:
                this.icon = R.drawable.icon_toast_sensor;
                break;
            case -3:
                this.icon = R.drawable.icon_toast_brush_main;
                break;
            case -2:
                this.icon = R.drawable.icon_toast_brush_side;
                break;
            case -1:
                this.icon = R.drawable.icon_toast_filter;
                break;

        }

    }

    /**
     * Fills the display fields from the shifted key built by the one-argument constructor. Fault
     * keys run from -1001 to -1038, and message keys start at 1001 in separate groups. Each case
     * sets only the fields it names, so every other field keeps its prior value.
     */
    private void initData(int code) {
        switch (code) {
            // This is the only entry that also sets isCanDismiss; every other fault leaves that
            // field unset.
            case -1001:
                this.errorDesc = R.string.device_events_error_2406;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 7;
                this.isCanClick = true;
                this.isShowAlways = true;
                this.isCanDismiss = true;
                break;
            case -1002:
                this.errorDesc = R.string.device_events_error_2603;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 31;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1003:
                this.errorDesc = R.string.device_events_error_2401;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 4;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1004:
                this.errorDesc = R.string.device_events_error_2402;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 5;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1005:
                this.errorDesc = R.string.device_events_error_2201;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 6;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1006:
                this.errorDesc = R.string.device_events_error_2302;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 2;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1007:
                this.errorDesc = R.string.device_events_error_2306;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 1;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1008:
                this.errorDesc = R.string.device_events_error_1001;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 1;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1009:
                this.errorDesc = R.string.device_events_error_2309;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 11;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1010:
                this.errorDesc = R.string.device_events_error_2308;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 2;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1011:
                this.errorDesc = R.string.device_events_error_2303;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 3;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;

            // Like -1017 to -1022 and -1024 to -1026, this fault is always shown but sets neither
            // faqCode nor isCanClick, so tapping is not enabled by this table.
            case -1012:
                this.errorDesc = R.string.device_events_error_2501;
                this.errorSolve = R.string.device_events_null;
                this.isShowAlways = true;
                break;
            case -1013:
                this.errorDesc = R.string.device_events_error_2607;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 3;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1014:
                this.errorDesc = R.string.device_events_error_2601;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 12;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1015:
                this.errorDesc = R.string.device_events_error_2605;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 34;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1016:
                this.errorDesc = R.string.device_events_error_2606;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 15;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1017:
                this.errorDesc = R.string.device_events_error_2701;
                this.errorSolve = R.string.device_events_null;
                this.isShowAlways = true;
                break;

            case -1018:
                this.errorDesc = R.string.device_events_error_2705;
                this.errorSolve = R.string.device_events_null;
                this.isShowAlways = true;
                break;
            case -1019:
                this.errorDesc = R.string.device_events_error_2702;
                this.errorSolve = R.string.device_events_null;
                this.isShowAlways = true;
                break;
            case -1020:
                this.errorDesc = R.string.device_events_error_2704;
                this.errorSolve = R.string.device_events_null;
                this.isShowAlways = true;
                break;

            case -1021:
                this.errorDesc = R.string.device_events_error_2703;
                this.errorSolve = R.string.device_events_null;
                this.isShowAlways = true;
                break;
            case -1022:
                this.errorDesc = R.string.device_events_error_2707;
                this.errorSolve = R.string.device_events_null;
                this.isShowAlways = true;
                break;
            case -1023:
                this.errorDesc = R.string.device_events_error_2700;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 14;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1024:
                this.errorDesc = R.string.device_events_error_2706;
                this.errorSolve = R.string.device_events_null;
                this.isShowAlways = true;
                break;
            case -1025:
                this.errorDesc = R.string.device_events_error_2708;
                this.errorSolve = R.string.device_events_null;
                this.isShowAlways = true;
                break;
            case -1026:
                this.errorDesc = R.string.device_events_error_1002;
                this.errorSolve = R.string.device_events_null;
                this.isShowAlways = true;
                break;
            case -1027:
                this.errorDesc = R.string.device_events_event_6134;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 17;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1028:
                this.errorDesc = R.string.device_events_event_6135;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 20;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1029:
                this.errorDesc = R.string.device_events_error_5058;
                this.errorSolve = R.string.device_events_null;
                this.faqCode = 24;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            // From here through -1038, except the empty -1032, entries are clickable and always
            // shown but assign no faqCode.
            case -1030:
                this.errorDesc = R.string.device_events_error_1003;
                this.errorSolve = R.string.device_events_null;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;

            case -1031:
                this.errorDesc = R.string.device_events_error_1004;
                this.errorSolve = R.string.device_events_null;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            // Raw code -32 sets no field, so the description, solution, icon and flags keep their
            // defaults and uiMode is not switched to MODE_ALWAYS_SHOW.
            case -1032:
                break;
            case -1033:
                this.errorDesc = R.string.device_events_error_1005;
                this.errorSolve = R.string.device_events_null;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;

            case -1034:
                this.errorDesc = R.string.device_events_error_1006;
                this.errorSolve = R.string.device_events_null;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1035:
                this.errorDesc = R.string.device_events_error_1007;
                this.errorSolve = R.string.device_events_null;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1036:
                this.errorDesc = R.string.device_events_error_1008;
                this.errorSolve = R.string.device_events_null;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1037:
                this.errorDesc = R.string.device_events_error_1009;
                this.errorSolve = R.string.device_events_null;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;
            case -1038:
                this.errorDesc = R.string.device_events_error_1010;
                this.errorSolve = R.string.device_events_null;
                this.isCanClick = true;
                this.isShowAlways = true;
                break;


            // Positive keys are messages. Each sets a description, the null solution string and an
            // icon, and leaves faqCode, isCanClick and isShowAlways unset, so none of them
            // switches uiMode.
            case 1001:
                this.errorDesc = R.string.recharge_start;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1002:
                this.errorDesc = R.string.recharge_pause;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1003:
                // Uses the same description as fault key -1029 (raw -29), but here it is a plain
                // message with the message icon rather than a clickable, always-shown fault.
                this.errorDesc = R.string.device_events_error_5058;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1004:
                this.errorDesc = R.string.device_events_event_6097;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1005:
                this.errorDesc = R.string.device_events_event_1001;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;

            case 1006:
                this.errorDesc = R.string.device_events_event_1002;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;


            case 1010:
                this.errorDesc = R.string.start_clean;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1011:
                this.errorDesc = R.string.pause_clean;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1012:
                this.errorDesc = R.string.resume_clean;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1013:
                this.errorDesc = R.string.device_events_event_6023;
                this.errorSolve = R.string.device_events_null;
                // This is the only message that uses the clean-ok icon; every other message entry
                // uses the message icon.
                this.icon = R.drawable.icon_toast_clean_ok;
                break;
            case 1014:
                this.errorDesc = R.string.device_events_event_6034;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;

            case 1015:
                this.errorDesc = R.string.device_events_event_6128;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1016:
                this.errorDesc = R.string.device_events_event_1003;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;

            case 1017:
                this.errorDesc = R.string.device_events_event_6150;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;

            case 1020:
                this.errorDesc = R.string.device_events_event_6131;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1021:
                this.errorDesc = R.string.device_events_event_6132;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1022:
                this.errorDesc = R.string.device_events_event_6133;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1023:
                // Reuses an error-series description string, yet, like the other positive keys, it
                // is shown as a plain message without FAQ or click settings.
                this.errorDesc = R.string.device_events_error_2405;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1024:
                this.errorDesc = R.string.device_events_event_6151;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;


            // Raw codes 80 to 83 and 96 to 99 follow; raw codes 7 to 9, 18, 19, 25 to 79 and 84 to
            // 95 have no entry and fall through to the default.
            case 1080:
                this.errorDesc = R.string.device_events_event_6012;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1081:
                this.errorDesc = R.string.device_events_event_1004;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1082:
                this.errorDesc = R.string.device_events_event_6144;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;

            case 1083:
                this.errorDesc = R.string.device_events_event_1005;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;


            case 1096:
                this.errorDesc = R.string.device_events_event_1006;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1097:
                this.errorDesc = R.string.device_events_event_1007;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1098:
                this.errorDesc = R.string.device_events_event_1008;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            case 1099:
                this.errorDesc = R.string.device_events_event_1009;
                this.errorSolve = R.string.device_events_null;
                this.icon = R.drawable.icon_toast_msg;
                break;
            // Any key without a case, such as 1007 (raw 7) or -1000 (raw 0), sets description,
            // solution and icon to -1, while faqCode and the click, dismiss and show flags keep
            // their prior values.
            default:
                this.errorDesc = -1;
                this.errorSolve = -1;
                this.icon = -1;
        }
    }
}
