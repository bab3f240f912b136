/*
 * Turns a robot status code into the text, icon and display flags that the inherited error model
 * uses to show an alert, and picks the screen that alert opens. One constructor takes resource ids
 * from the caller for app-side reminder codes in the 9990s. The other takes a raw device code,
 * moves it 1000 further from zero and looks its resources up in initData. getIntent then routes on
 * the stored errorCode: the map, consumable and time-zone codes open their own screens, and every
 * other code opens a web page keyed by faqCode. None of the fields are declared here; they come
 * from DeviceErrorModel.
 */
package com.talsanor.smartlife.robot.bean;

import android.content.Context;
import android.content.Intent;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.bean.DeviceErrorModel;
import com.talsanor.smartlife.robot.ui.mapManage.RobotMyMapActivity;
import com.talsanor.smartlife.robot.ui.more.AliRobotTimeZoneSetActivity;
import com.talsanor.smartlife.robot.ui.more.RM60ARobotConsumableActivity;
import com.talsanor.smartlife.robot.ui.more.RM60ARobotConsumablePartsActivity;
import com.talsanor.smartlife.ui.web.WebActivity;

public class RM61ErrorModel extends DeviceErrorModel {
    /**
     * Stores the caller's description and solution ids unchanged, unlike the device-code
     * constructor, and derives only the icon and click flag from the code.
     */
    public RM61ErrorModel(int errorCode, int errorDesc, int errorSolve) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
        this.errorSolve = errorSolve;
        // Clickable and uiMode 1 are set before the switch, so the switch only has to clear the
        // flag for the codes that are not clickable.
        isCanClick = true;
        uiMode = 1;
        // Codes without a case here, such as 9994 or any device code, leave icon at whatever value
        // it already had.
        switch (errorCode) {
            case 9990: icon = R.drawable.icon_toast_event; break;
            case 9991: icon = R.drawable.icon_toast_filter; break;
            case 9992: icon = R.drawable.icon_toast_brush_side; break;
            case 9993: icon = R.drawable.icon_toast_brush_main; break;
            case 9995: icon = R.drawable.icon_toast_mop; break;
            case 9996: icon = R.drawable.icon_toast_error; break;
            // 9997 and 9998 share the event icon and are the only codes in this constructor that
            // turn clicking off.
            case 9997: case 9998:
                icon = R.drawable.icon_toast_event; isCanClick = false; break;
            default: break;
        }
    }

    /**
     * Takes a raw device code and does not set isCanClick or uiMode first, so any code whose case
     * leaves them alone keeps the field defaults.
     */
    public RM61ErrorModel(int type) {
        // Device codes are shifted by 1000 away from zero
        if (type > 0) {
            type += 1000;
        } else {
            type -= 1000;
        }
        // errorCode must be assigned before initData runs, because the shared -1041/-1038 case
        // reads errorCode rather than its own parameter.
        errorCode = type;
        initData(type);
    }

    /**
     * Fills the description, solution, icon and flags for a shifted code. Every negative case uses
     * uiMode 2 and sets isCanDismiss. Some of them also set a faqCode and make the alert
     * clickable. Positive cases never set isCanDismiss and most only pick an icon.
     */
    private void initData(int type) {
        switch (type) {
            case -1043:
                errorDesc = R.string.rm60a_device_error_1043;
                errorSolve = R.string.rm60a_device_error_10431;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1042:
                errorDesc = R.string.rm60a_device_error_1042;
                errorSolve = R.string.rm60a_device_error_10421;
                // faqCode is read only by getIntent, which passes it as web_data to the help page
                // for clickable alerts.
                faqCode = 6;
                isCanClick = true;
                uiMode = 2;
                isCanDismiss = true;
                break;
            // Both codes share the same solution and flags. errorCode equals type here because the
            // constructor assigned it first, so the ternary picks the matching description.
            case -1041: case -1038:
                errorDesc = (errorCode == -1041) ?
                        R.string.rm60a_device_error_1041 : R.string.rm60a_device_error_1038;
                // Codes with no solution string of their own use the shared device_events_null
                // string.
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1040:
                errorDesc = R.string.rm60a_device_error_1040;
                errorSolve = R.string.rm60a_device_error_10401;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1039:
                errorDesc = R.string.rm60a_device_error_1039;
                errorSolve = R.string.rm60a_device_error_10391;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1031:
                errorDesc = R.string.rm60a_device_error_1031;
                errorSolve = R.string.rm60a_device_error_10311;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1030:
                errorDesc = R.string.rm60a_device_error_1030;
                errorSolve = R.string.rm60a_device_error_10301;
                faqCode = 24;
                isCanClick = true;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1029:
                errorDesc = R.string.rm60a_device_error_1029;
                errorSolve = R.string.rm60a_device_error_10291;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1028:
                errorDesc = R.string.rm60a_device_error_1028;
                errorSolve = R.string.rm60a_device_error_10281;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1027:
                // -1027 is the only negative code that sets an icon; every other negative code
                // leaves it at its default.
                icon = R.drawable.icon_toast_msg;
                errorDesc = R.string.rm60a_device_error_1027;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1026:
                errorDesc = R.string.rm60a_device_error_1026;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1025:
                errorDesc = R.string.rm60a_device_error_1025;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1024:
                errorDesc = R.string.rm60a_device_error_1024;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1022:
                errorDesc = R.string.rm60a_device_error_1022;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1021:
                errorDesc = R.string.rm60a_device_error_1021;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1020:
                errorDesc = R.string.rm60a_device_error_1020;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1019:
                errorDesc = R.string.rm60a_device_error_1019;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1018:
                errorDesc = R.string.rm60a_device_error_1018;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1017:
                errorDesc = R.string.rm60a_device_error_1017;
                errorSolve = R.string.rm60a_device_error_10171;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1016:
                errorDesc = R.string.rm60a_device_error_1016;
                errorSolve = R.string.rm60a_device_error_10161;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1014:
                errorDesc = R.string.rm60a_device_error_1014;
                errorSolve = R.string.rm60a_device_error_10141;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1012:
                errorDesc = R.string.rm60a_device_error_1012;
                errorSolve = R.string.rm60a_device_error_10121;
                // faqCode values follow the codes in steps: -1003 to -1008 map to 14 to 19, -1009
                // to -1012 to 20 to 23, -1030 to 24, and -1042 to 6.
                faqCode = 23;
                isCanClick = true;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1011:
                errorDesc = R.string.rm60a_device_error_1011;
                errorSolve = R.string.device_events_null;
                faqCode = 22;
                isCanClick = true;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1010:
                errorDesc = R.string.rm60a_device_error_1010;
                errorSolve = R.string.device_events_null;
                faqCode = 21;
                isCanClick = true;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1009:
                errorDesc = R.string.rm60a_device_error_1009;
                errorSolve = R.string.device_events_null;
                faqCode = 20;
                isCanClick = true;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1008:
                errorDesc = R.string.rm60a_device_error_1008;
                errorSolve = R.string.rm60a_device_error_10081;
                faqCode = 19;
                isCanClick = true;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1007:
                errorDesc = R.string.rm60a_device_error_1007;
                errorSolve = R.string.rm60a_device_error_10071;
                faqCode = 18;
                isCanClick = true;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1006:
                errorDesc = R.string.rm60a_device_error_1006;
                errorSolve = R.string.device_events_null;
                faqCode = 17;
                isCanClick = true;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1005:
                errorDesc = R.string.rm60a_device_error_1005;
                errorSolve = R.string.device_events_null;
                faqCode = 16;
                isCanClick = true;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1004:
                errorDesc = R.string.rm60a_device_error_1004;
                errorSolve = R.string.device_events_null;
                faqCode = 15;
                isCanClick = true;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1003:
                errorDesc = R.string.rm60a_device_error_1003;
                errorSolve = R.string.device_events_null;
                faqCode = 14;
                isCanClick = true;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1002:
                errorDesc = R.string.rm60a_device_error_1002;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -1001:
                errorDesc = R.string.rm60a_device_error_1001;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            // Positive cases are device events rather than faults. Apart from 1001, their
            // description ids are named after the code plus 1000, so raw 13 becomes 1013 and reads
            // rm60a_device_error_2013.
            case 1001:
                errorDesc = R.string.recharge_start;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            case 1013:
                errorDesc = R.string.rm60a_device_error_2013;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_clean_ok;
                break;
            case 1014:
                errorDesc = R.string.rm60a_device_error_2014;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            case 1015:
                errorDesc = R.string.rm60a_device_error_2015;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 1016:
                errorDesc = R.string.rm60a_device_error_2016;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            // 1017 switches to uiMode 2 and sets no icon, like 1004 and 1006 further down.
            case 1017:
                errorDesc = R.string.rm60a_device_error_2017;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case 1020:
                errorDesc = R.string.rm60a_device_error_2020;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            case 1021:
                errorDesc = R.string.rm60a_device_error_2021;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            case 1080:
                errorDesc = R.string.rm60a_device_error_2080;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            case 1081:
                errorDesc = R.string.rm60a_device_error_2081;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            case 1082:
                errorDesc = R.string.rm60a_device_error_2082;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 1083:
                errorDesc = R.string.rm60a_device_error_2083;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 1096:
                errorDesc = R.string.rm60a_device_error_2096;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            case 1097:
                errorDesc = R.string.rm60a_device_error_2097;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            case 1098:
                errorDesc = R.string.rm60a_device_error_2098;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            // 1025 and 1027 are the only positive codes that set both an icon and uiMode 2.
            case 1025:
                errorDesc = R.string.rm60a_device_error_2025;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                icon = R.drawable.icon_toast_msg;
                break;
            case 1027:
                errorDesc = R.string.rm60a_device_error_2027;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                uiMode = 2;
                break;
            case 1028:
                errorDesc = R.string.rm60a_device_error_2028;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                // 1028 is the only positive code that turns clicking on, and getIntent sends it to
                // the map screen. Its uiMode is set to 1 explicitly.
                isCanClick = true;
                uiMode = 1;
                break;
            case 1004:
                errorDesc = R.string.rm60a_device_error_2004;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case 1005:
                errorDesc = R.string.rm60a_device_error_2005;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 1006:
                errorDesc = R.string.rm60a_device_error_2006;
                // 1006 is the only positive code with a solution string of its own.
                errorSolve = R.string.rm60a_device_error_20061;
                uiMode = 2;
                break;
            default:
                // Unknown code: nothing to show
                icon = -1;
                errorDesc = -1;
                errorSolve = -1;
                break;
        }
    }

    @Override
    public Intent getIntent(Context context) {
        Intent intent;
        switch (errorCode) {
            case 1028:
                intent = new Intent(context, RobotMyMapActivity.class);
                break;
            // 9990 opens the consumable parts screen without any extra.
            case 9990:
                intent = new Intent(context, RM60ARobotConsumablePartsActivity.class);
                break;
            case 9991: case 9992: case 9993: case 9995:
                intent = new Intent(context, RM60ARobotConsumableActivity.class);
                // ConsumablesType is the code minus 9990: 9991 gives 1, 9992 gives 2, 9993
                // gives 3 and 9995 gives 5.
                intent.putExtra("ConsumablesType", Math.abs(errorCode) - 9990);
                break;
            case 9996:
                // 9996, the time-zone reminder, opens the time-zone setting screen.
                intent = new Intent(context, AliRobotTimeZoneSetActivity.class);
                break;
            // Every other code takes this branch, including all negative device codes and
            // 9997/9998. A code that never set faqCode passes that field's default value as
            // web_data.
            default:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("web_type", 22);
                intent.putExtra("web_data", faqCode);
                break;
        }
        return intent;
    }
}
