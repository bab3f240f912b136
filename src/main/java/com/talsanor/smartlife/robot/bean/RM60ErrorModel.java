/*
 * Maps a numeric robot error or event code to the display data a DeviceErrorModel carries:
 * description and solution string resources, an icon drawable, a clickable flag, a UI mode and an
 * FAQ number. It also turns a tap on the item into an Intent. There are two construction paths.
 * The three-argument constructor takes caller-supplied strings and handles the 999x-style codes,
 * while the one-argument constructor looks everything up in initData from negative error codes and
 * 6xxx event codes. getIntent reads only errorCode and faqCode, so whatever the constructor left
 * in faqCode decides which help page the web fallback opens.
 */
package com.talsanor.smartlife.robot.bean;

import android.content.Context;
import android.content.Intent;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.bean.DeviceErrorModel;
import com.talsanor.smartlife.robot.ui.more.AliRobotTimeZoneSetActivity;
import com.talsanor.smartlife.robot.ui.more.RobotConsumableActivity;
import com.talsanor.smartlife.robot.ui.more.RobotWorkStationActivity;
import com.talsanor.smartlife.ui.web.WebActivity;

/**
 * Handled codes fall in three groups: the positive values 9991 to 9996 and 99910 used with the
 * three-argument constructor, negative error codes from -5058 to -2101, and 6xxx event codes; any
 * other code that reaches initData gets -1 markers.
 */
public class RM60ErrorModel extends DeviceErrorModel {
    @Override
    public Intent getIntent(Context context) {
        Intent intent;
        switch (errorCode) {
            // The four consumable codes share one destination and differ only in the extra passed
            // along with it.
            case 9991:
            case 9992:
            case 9993:
            case 9994:
                intent = new Intent(context, RobotConsumableActivity.class);
                // Every code reaching this line is positive, so Math.abs returns it unchanged:
                // 9993 yields a ConsumablesType extra of 9993.
                intent.putExtra("ConsumablesType", Math.abs(errorCode));
                break;
            // 9996 and 99910 open their screens with no extras attached.
            case 9996:
                intent = new Intent(context, AliRobotTimeZoneSetActivity.class);
                break;
            case 99910:
                intent = new Intent(context, RobotWorkStationActivity.class);
                break;
            // Every other code, including all negative error codes and 6xxx events from initData,
            // opens the web screen in mode 16 with faqCode as its data. If the initData case set
            // no faqCode, or the object came from the three-argument constructor, that is whatever
            // value the inherited field already held.
            default:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("web_type", 16);
                intent.putExtra("web_data", faqCode);
                break;
        }
        return intent;
    }

    /**
     * Used when the caller already has the description and solution resources; it does not call
     * initData, so faqCode and isCanDismiss are never assigned here.
     */
    public RM60ErrorModel(int errorCode, int errorDesc, int errorSolve) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
        this.errorSolve = errorSolve;
        // Every object built through this constructor is clickable and in UI mode 1, whatever its
        // code.
        this.isCanClick = true;
        this.uiMode = 1;
        // Sets the consumable icon for 9991 to 9994: filter, side brush, main brush and sensor
        // respectively.
        switch (this.errorCode) {
            case 9991:
                icon = R.drawable.icon_toast_filter;
                break;
            case 9992:
                icon = R.drawable.icon_toast_brush_side;
                break;
            case 9993:
                icon = R.drawable.icon_toast_brush_main;
                break;
            case 9994:
                icon = R.drawable.icon_toast_sensor;
                break;
            default:
                break;
        }
        // This switch covers codes disjoint from the first one, so at most one of the two assigns
        // icon; a code in neither, such as 9995, keeps the icon value from the superclass.
        switch (this.errorCode) {
            case 9996:
                icon = R.drawable.icon_toast_error;
                break;
            case 99910:
                icon = R.drawable.icon_toast_msg;
                break;
            default:
                break;
        }
    }

    /**
     * Only errorCode is stored before initData runs; isCanClick, uiMode, faqCode and icon keep
     * their superclass values unless the matching case in initData overwrites them.
     */
    public RM60ErrorModel(int errorCode) {
        this.errorCode = errorCode;
        initData(errorCode);
    }

    /**
     * Fills the display fields for one code by exact match. Most negative codes set uiMode 2 with
     * device_events_null as the solution, and those that also set faqCode are marked clickable so
     * getIntent can open that FAQ; most 6xxx events set only an icon.
     */
    private void initData(int errorCode) {
        switch (errorCode) {
            // String resource names drop the sign, so -5058 maps to device_events_error_5058 and
            // -2700 to device_events_error_2700.
            case -5058:
                errorDesc = R.string.device_events_error_5058;
                errorSolve = R.string.device_events_null;
                faqCode = 24;
                isCanClick = true;
                uiMode = 2;
                break;
            // -2707 through -2701 set no faqCode and no click flag, so they show in mode 2 without
            // being marked tappable.
            case -2707:
                errorDesc = R.string.device_events_error_2707;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case -2706:
                errorDesc = R.string.device_events_error_2706;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case -2705:
                errorDesc = R.string.device_events_error_2705;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case -2704:
                errorDesc = R.string.device_events_error_2704;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case -2703:
                errorDesc = R.string.device_events_error_2703;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case -2702:
                errorDesc = R.string.device_events_error_2702;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case -2701:
                errorDesc = R.string.device_events_error_2701;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case -2700:
                errorDesc = R.string.device_events_error_2700;
                errorSolve = R.string.device_events_null;
                faqCode = 14;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2607:
                errorDesc = R.string.device_events_error_2607;
                errorSolve = R.string.device_events_null;
                faqCode = 3;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2606:
                errorDesc = R.string.device_events_error_2606;
                errorSolve = R.string.device_events_null;
                faqCode = 15;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2605:
                errorDesc = R.string.device_events_error_2605;
                errorSolve = R.string.device_events_null;
                faqCode = 34;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2601:
                errorDesc = R.string.device_events_error_2601;
                errorSolve = R.string.device_events_null;
                faqCode = 12;
                isCanClick = true;
                uiMode = 2;
                break;
            // -2501 is the only case with its own solution string instead of device_events_null.
            case -2501:
                errorDesc = R.string.device_events_error_2501;
                errorSolve = R.string.device_events_error_2501_1;
                uiMode = 2;
                break;
            case -2407:
                errorDesc = R.string.device_events_error_2407;
                errorSolve = R.string.device_events_null;
                faqCode = 19;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2406:
                errorDesc = R.string.device_events_error_2406;
                errorSolve = R.string.device_events_null;
                faqCode = 7;
                isCanClick = true;
                uiMode = 2;
                // -2406 is the only code that also sets isCanDismiss.
                isCanDismiss = true;
                break;
            case -2405:
                errorDesc = R.string.device_events_error_2405;
                errorSolve = R.string.device_events_null;
                // -2405 shares faqCode 19 with -2407, and -2404, -2306 and -2305 all use faqCode
                // 1, so several errors lead to the same help page.
                faqCode = 19;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2404:
                errorDesc = R.string.device_events_error_2404;
                errorSolve = R.string.device_events_null;
                faqCode = 1;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2403:
                errorDesc = R.string.device_events_error_2403;
                errorSolve = R.string.device_events_null;
                faqCode = 13;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2402:
                errorDesc = R.string.device_events_error_2402;
                errorSolve = R.string.device_events_null;
                faqCode = 5;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2401:
                errorDesc = R.string.device_events_error_2401;
                errorSolve = R.string.device_events_null;
                faqCode = 4;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2309:
                errorDesc = R.string.device_events_error_2309;
                errorSolve = R.string.device_events_null;
                faqCode = 11;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2308:
                errorDesc = R.string.device_events_error_2308;
                errorSolve = R.string.device_events_null;
                faqCode = 2;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2306:
                errorDesc = R.string.device_events_error_2306;
                errorSolve = R.string.device_events_null;
                faqCode = 1;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2305:
                errorDesc = R.string.device_events_error_2305;
                errorSolve = R.string.device_events_null;
                faqCode = 1;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2304:
                errorDesc = R.string.device_events_error_2304;
                errorSolve = R.string.device_events_null;
                faqCode = 12;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2303:
                errorDesc = R.string.device_events_error_2303;
                errorSolve = R.string.device_events_null;
                faqCode = 3;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2302:
                errorDesc = R.string.device_events_error_2302;
                errorSolve = R.string.device_events_null;
                faqCode = 2;
                isCanClick = true;
                uiMode = 2;
                break;
            case -2201:
                errorDesc = R.string.device_events_error_2201;
                errorSolve = R.string.device_events_null;
                faqCode = 6;
                isCanClick = true;
                uiMode = 2;
                break;
            // -2102 and -2101 set only the two strings, leaving uiMode, icon, faqCode and the
            // click flag at their inherited values.
            case -2102:
                errorDesc = R.string.device_events_error_2102;
                errorSolve = R.string.device_events_null;
                break;
            case -2101:
                errorDesc = R.string.device_events_error_2101;
                errorSolve = R.string.device_events_null;
                break;
            // These event codes set an icon but not uiMode, so they keep the inherited mode; 6023
            // alone uses icon_toast_clean_ok rather than the message icon.
            case 6012:
                errorDesc = R.string.device_events_event_6012;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 6023:
                errorDesc = R.string.device_events_event_6023;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_clean_ok;
                break;
            case 6034:
                errorDesc = R.string.device_events_event_6034;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 6052:
                errorDesc = R.string.device_events_event_6052;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 6097:
                errorDesc = R.string.device_events_event_6097;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 6105:
                errorDesc = R.string.device_events_event_6105;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 6127:
                errorDesc = R.string.device_events_event_6127;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 6130:
                errorDesc = R.string.device_events_event_6130;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 6131:
                errorDesc = R.string.device_events_event_6131;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 6132:
                errorDesc = R.string.device_events_event_6132;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 6136:
                errorDesc = R.string.device_events_event_6136;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 6137:
                errorDesc = R.string.device_events_event_6137;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            // 6144, 6151, 6126 and 6128 switch to mode 2 with no icon or FAQ, while 6150 sets both
            // mode 2 and the message icon.
            case 6144:
                errorDesc = R.string.device_events_event_6144;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case 6150:
                errorDesc = R.string.device_events_event_6150;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                icon = R.drawable.icon_toast_msg;
                break;
            case 6151:
                errorDesc = R.string.device_events_event_6151;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            // A switch matches by value, so placing 6126 after 6151 has no effect on which case
            // runs.
            case 6126:
                errorDesc = R.string.device_events_event_6126;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case 6128:
                errorDesc = R.string.device_events_event_6128;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            // 6129 and 6133 to 6135 are the only event codes that carry an faqCode and become
            // clickable.
            case 6129:
                errorDesc = R.string.device_events_event_6129;
                errorSolve = R.string.device_events_null;
                faqCode = 8;
                isCanClick = true;
                uiMode = 2;
                break;
            case 6133:
                errorDesc = R.string.device_events_event_6133;
                errorSolve = R.string.device_events_null;
                faqCode = 18;
                isCanClick = true;
                uiMode = 2;
                break;
            case 6134:
                errorDesc = R.string.device_events_event_6134;
                errorSolve = R.string.device_events_null;
                faqCode = 17;
                isCanClick = true;
                uiMode = 2;
                break;
            case 6135:
                errorDesc = R.string.device_events_event_6135;
                errorSolve = R.string.device_events_null;
                faqCode = 20;
                isCanClick = true;
                uiMode = 2;
                break;
            // An unrecognised code sets icon, errorDesc and errorSolve to -1, a value no generated
            // Android resource ID takes, so it can be told apart from a real lookup; the other
            // fields are left as they were.
            default:
                icon = -1;
                errorDesc = -1;
                errorSolve = -1;
                break;
        }
    }
}
