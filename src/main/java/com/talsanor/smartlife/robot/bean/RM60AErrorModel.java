/*
 * Turns an RM60A robot event or error code into display data for DeviceErrorModel and picks the
 * screen a tap opens. The one-argument constructor moves a raw device code 1000 further from zero,
 * and initData then fills text, solution, icon, uiMode and flags from a table. The three-argument
 * constructor takes the code and both string ids as given and only chooses an icon. getIntent
 * switches on the stored code: consumable, time-zone and map codes open their own activities, and
 * every other code opens the web FAQ page with the stored faqCode.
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

public class RM60AErrorModel extends DeviceErrorModel {

    /**
     * Builds the Intent for a tapped notice; no code is refused, since default also yields the FAQ
     * web page.
     */
    @Override
    public Intent getIntent(Context context) {
        // Left unassigned here; this compiles because every branch of the switch, default
        // included, assigns it.
        Intent intent;
        // Codes from the one-argument constructor are already shifted, so raw -3 is matched here
        // as -1003.
        switch (super.errorCode) {
            // These are the negative codes that initData gives a faqCode, -1003 to -1012 and
            // -1030. Their branch builds the same Intent as default.
            case -1030:
            case -1012:
            case -1011:
            case -1010:
            case -1009:
            case -1008:
            case -1007:
            case -1006:
            case -1005:
            case -1004:
            case -1003:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("web_type", 22);
                intent.putExtra("web_data", super.faqCode);
                break;
            // 9990 opens the parts list, and 9991 to 9995 open the single consumable screen with a
            // type.
            case 9990:
                intent = new Intent(context, RM60ARobotConsumablePartsActivity.class);
                break;
            case 9995:
            case 9993:
            case 9992:
            case 9991:
                intent = new Intent(context, RM60ARobotConsumableActivity.class);
                // Type is the code minus 9990: 9991 gives 1 (filter), 9995 gives 5 (mop). These codes are
                // positive, so abs changes nothing.
                intent.putExtra("ConsumablesType", Math.abs(super.errorCode) - 9990);
                break;
            case 9996:
                intent = new Intent(context, AliRobotTimeZoneSetActivity.class);
                break;
            // The one-argument constructor produces this code from raw 28.
            case 1028:
                intent = new Intent(context, RobotMyMapActivity.class);
                break;
            default:
                // Codes without a faqCode from initData pass the field as DeviceErrorModel left
                // it.
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("web_type", 22);
                intent.putExtra("web_data", super.faqCode);
                break;

        }
        // Never null, since each branch creates an Intent before its break.
        return intent;
    }

    /**
     * Stores the code and both string resource ids unchanged, with no 1000 shift and no call to
     * initData.
     */
    public RM60AErrorModel(int errCode, int errDesc, int errSolve) {
        errorCode = errCode;
        errorDesc = errDesc;
        errorSolve = errSolve;
        // Set before the switch, so every code stays clickable except 9997 and 9998, which turn it
        // off below.
        super.isCanClick = true;
        // uiMode here is 1 for every code, while initData sets 2 for all its negative codes and
        // some positive ones.
        super.uiMode = 1;
        // Codes outside 9990, 9991, 9992, 9993, 9995, 9996, 9997 and 9998 choose no icon and keep
        // the DeviceErrorModel value.
        switch (errorCode) {
            case 9990:
                // 9990, 9997 and 9998 share the event icon.
                super.icon = R.drawable.icon_toast_event;
                break;
            case 9991:
                super.icon = R.drawable.icon_toast_filter;
                break;
            case 9992:
                super.icon = R.drawable.icon_toast_brush_side;
                break;
            case 9993:
                super.icon = R.drawable.icon_toast_brush_main;
                break;
            case 9995:
                super.icon = R.drawable.icon_toast_mop;
                break;
            case 9996:
                super.icon = R.drawable.icon_toast_error;
                break;
            case 9997:
                super.icon = R.drawable.icon_toast_event;
                super.isCanClick = false;
                break;
            case 9998:
                super.icon = R.drawable.icon_toast_event;
                super.isCanClick = false;
                break;

        }
    }

    /**
     * Moves the raw code 1000 away from zero: 28 becomes 1028 and -30 becomes -1030. 0 is not
     * positive, so it becomes -1000, which initData does not list.
     */
    public RM60AErrorModel(int errorCode) {
        super.errorCode = errorCode > 0 ? (errorCode + 1000) : (errorCode - 1000);
        // initData gets the shifted value, so a new raw device code n needs a case at n + 1000 or
        // n - 1000.
        initData(super.errorCode);
    }

    /**
     * Writes only the fields a case names, so any field a case leaves out keeps the value it had
     * from DeviceErrorModel.
     */
    private void initData(int errorCode) {
        switch (errorCode) {
            // Every negative case sets uiMode 2 and isCanDismiss; of these only -1027 chooses an
            // icon.
            case -1001:
                // -1001 and -1002 set neither faqCode nor isCanClick.
                super.errorDesc = R.string.rm60a_device_error_1001;
                super.errorSolve = R.string.device_events_null;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1002:
                super.errorDesc = R.string.rm60a_device_error_1002;
                super.errorSolve = R.string.device_events_null;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            // -1003 to -1012 carry faqCodes 14 to 23 in order and set isCanClick; getIntent passes
            // that faqCode to the web page.
            case -1003:
                super.errorDesc = R.string.rm60a_device_error_1003;
                super.errorSolve = R.string.device_events_null;
                super.faqCode = 14;
                super.isCanClick = true;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1004:
                super.errorDesc = R.string.rm60a_device_error_1004;
                super.errorSolve = R.string.device_events_null;
                super.faqCode = 15;
                super.isCanClick = true;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1005:
                super.errorDesc = R.string.rm60a_device_error_1005;
                super.errorSolve = R.string.device_events_null;
                super.faqCode = 16;
                super.isCanClick = true;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1006:
                super.errorDesc = R.string.rm60a_device_error_1006;
                super.errorSolve = R.string.device_events_null;
                super.faqCode = 17;
                super.isCanClick = true;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            // -1007 and -1008 differ from their neighbours only in having their own solution
            // string in place of device_events_null.
            case -1007:
                super.errorDesc = R.string.rm60a_device_error_1007;
                super.errorSolve = R.string.rm60a_device_error_10071;
                super.faqCode = 18;
                super.isCanClick = true;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1008:
                super.errorDesc = R.string.rm60a_device_error_1008;
                super.errorSolve = R.string.rm60a_device_error_10081;
                super.faqCode = 19;
                super.isCanClick = true;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1009:
                super.errorDesc = R.string.rm60a_device_error_1009;
                super.errorSolve = R.string.device_events_null;
                super.faqCode = 20;
                super.isCanClick = true;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1010:
                super.errorDesc = R.string.rm60a_device_error_1010;
                super.errorSolve = R.string.device_events_null;
                super.faqCode = 21;
                super.isCanClick = true;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1011:
                super.errorDesc = R.string.rm60a_device_error_1011;
                super.errorSolve = R.string.device_events_null;
                super.faqCode = 22;
                super.isCanClick = true;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            // -1012 is the last of the 14 to 23 run and, like -1007 and -1008, has its own
            // solution string.
            case -1012:
                super.errorDesc = R.string.rm60a_device_error_1012;
                super.errorSolve = R.string.rm60a_device_error_10121;
                super.faqCode = 23;
                super.isCanClick = true;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            // Raw -13 and -15 shift to -1013 and -1015, which have no case and reach default.
            case -1014:
                super.errorDesc = R.string.rm60a_device_error_1014;
                super.errorSolve = R.string.rm60a_device_error_10141;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1016:
                super.errorDesc = R.string.rm60a_device_error_1016;
                super.errorSolve = R.string.rm60a_device_error_10161;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1017:
                super.errorDesc = R.string.rm60a_device_error_1017;
                super.errorSolve = R.string.rm60a_device_error_10171;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            // -1018 to -1022 all use device_events_null as the solution and differ only in the
            // description.
            case -1018:
                super.errorDesc = R.string.rm60a_device_error_1018;
                super.errorSolve = R.string.device_events_null;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1019:
                super.errorDesc = R.string.rm60a_device_error_1019;
                super.errorSolve = R.string.device_events_null;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1020:
                super.errorDesc = R.string.rm60a_device_error_1020;
                super.errorSolve = R.string.device_events_null;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1021:
                super.errorDesc = R.string.rm60a_device_error_1021;
                super.errorSolve = R.string.device_events_null;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1022:
                super.errorDesc = R.string.rm60a_device_error_1022;
                super.errorSolve = R.string.device_events_null;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            // From here on, negative cases differ only in their strings, apart from -1027's icon,
            // -1030's faqCode 24 and -1042's faqCode 6.
            case -1024:
                super.errorDesc = R.string.rm60a_device_error_1024;
                super.errorSolve = R.string.device_events_null;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1025:
                super.errorDesc = R.string.rm60a_device_error_1025;
                super.errorSolve = R.string.device_events_null;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1026:
                super.errorDesc = R.string.rm60a_device_error_1026;
                super.errorSolve = R.string.device_events_null;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1027:
                super.errorDesc = R.string.rm60a_device_error_1027;
                super.errorSolve = R.string.device_events_null;
                // The only negative code that sets an icon.
                super.icon = R.drawable.icon_toast_msg;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1028:
                super.errorDesc = R.string.rm60a_device_error_1028;
                super.errorSolve = R.string.rm60a_device_error_10281;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1029:
                super.errorDesc = R.string.rm60a_device_error_1029;
                super.errorSolve = R.string.rm60a_device_error_10291;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            // -1030 is also listed in getIntent's FAQ branch, so faqCode 24 reaches the web page.
            case -1030:
                super.errorDesc = R.string.rm60a_device_error_1030;
                super.errorSolve = R.string.rm60a_device_error_10301;
                super.faqCode = 24;
                super.isCanClick = true;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1031:
                super.errorDesc = R.string.rm60a_device_error_1031;
                super.errorSolve = R.string.rm60a_device_error_10311;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            // Raw -32 to -37 shift to -1032 to -1037, which have no case and reach default.
            case -1038:
                super.errorDesc = R.string.rm60a_device_error_1038;
                super.errorSolve = R.string.device_events_null;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1039:
                super.errorDesc = R.string.rm60a_device_error_1039;
                super.errorSolve = R.string.rm60a_device_error_10391;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1040:
                super.errorDesc = R.string.rm60a_device_error_1040;
                super.errorSolve = R.string.rm60a_device_error_10401;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1041:
                super.errorDesc = R.string.rm60a_device_error_1041;
                super.errorSolve = R.string.device_events_null;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            // -1042 sets faqCode 6 and isCanClick; getIntent has no case for it, and its default
            // branch sends that faqCode to the same web page.
            case -1042:
                super.errorDesc = R.string.rm60a_device_error_1042;
                super.errorSolve = R.string.rm60a_device_error_10421;
                super.faqCode = 6;
                super.isCanClick = true;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            case -1043:
                super.errorDesc = R.string.rm60a_device_error_1043;
                super.errorSolve = R.string.rm60a_device_error_10431;
                super.uiMode = 2;
                super.isCanDismiss = true;
                break;
            // Positive codes never set isCanDismiss. Most choose an icon, and only 1004, 1006,
            // 1017, 1025, 1027 and 1028 set uiMode 2.
            case 1001:
                super.errorDesc = R.string.recharge_start;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_event;
                break;
            // 1004, 1006 and 1017 choose no icon, so icon keeps the DeviceErrorModel value.
            case 1004:
                super.errorDesc = R.string.rm60a_device_error_2004;
                super.errorSolve = R.string.device_events_null;
                super.uiMode = 2;
                break;
            case 1005:
                super.errorDesc = R.string.rm60a_device_error_2005;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_msg;
                break;
            case 1006:
                // 1006 is the only positive code with its own solution string; the rest use
                // device_events_null.
                super.errorDesc = R.string.rm60a_device_error_2006;
                super.errorSolve = R.string.rm60a_device_error_20061;
                super.uiMode = 2;
                break;
            // 1013 is the only code here that uses the clean_ok icon.
            case 1013:
                super.errorDesc = R.string.rm60a_device_error_2013;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_clean_ok;
                break;
            case 1014:
                super.errorDesc = R.string.rm60a_device_error_2014;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_event;
                break;
            case 1015:
                super.errorDesc = R.string.rm60a_device_error_2015;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_msg;
                break;
            case 1016:
                super.errorDesc = R.string.rm60a_device_error_2016;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_event;
                break;
            case 1017:
                super.errorDesc = R.string.rm60a_device_error_2017;
                super.errorSolve = R.string.device_events_null;
                super.uiMode = 2;
                break;
            case 1020:
                super.errorDesc = R.string.rm60a_device_error_2020;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_event;
                break;
            case 1021:
                super.errorDesc = R.string.rm60a_device_error_2021;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_event;
                break;
            case 1025:
                super.errorDesc = R.string.rm60a_device_error_2025;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_msg;
                super.uiMode = 2;
                break;
            case 1027:
                super.errorDesc = R.string.rm60a_device_error_2027;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_msg;
                super.uiMode = 2;
                break;
            // 1028 is the only positive code made clickable, and getIntent sends it to
            // RobotMyMapActivity.
            case 1028:
                super.errorDesc = R.string.rm60a_device_error_2028;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_event;
                super.isCanClick = true;
                super.uiMode = 2;
                break;
            case 1080:
                super.errorDesc = R.string.rm60a_device_error_2080;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_event;
                break;
            case 1081:
                super.errorDesc = R.string.rm60a_device_error_2081;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_event;
                break;
            case 1082:
                super.errorDesc = R.string.rm60a_device_error_2082;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_msg;
                break;
            case 1083:
                super.errorDesc = R.string.rm60a_device_error_2083;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_msg;
                break;
            case 1096:
                super.errorDesc = R.string.rm60a_device_error_2096;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_event;
                break;
            case 1097:
                super.errorDesc = R.string.rm60a_device_error_2097;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_event;
                break;
            case 1098:
                super.errorDesc = R.string.rm60a_device_error_2098;
                super.errorSolve = R.string.device_events_null;
                super.icon = R.drawable.icon_toast_event;
                break;
            default:
                // Unknown codes get -1 in all three fields. For example raw 50 becomes 1050, which
                // no case names. uiMode and the flags are left unchanged.
                super.icon = -1;
                super.errorDesc = -1;
                super.errorSolve = -1;
                break;
        }
    }
}
