/*
 * Turns a robot error code into what the error prompt shows: description and solution string
 * resources, an icon, uiMode, a FAQ code and whether the prompt can be dismissed. Both
 * constructors write into the inherited DeviceErrorModel fields, and getIntent later reads
 * errorCode to pick a screen to open. The three-argument form takes the text from the caller and
 * only chooses an icon. The one-argument form looks the text up from its own table and folds
 * several raw codes into one code.
 */
package com.talsanor.smartlife.robot.rm63.bean;

import android.content.Context;
import android.content.Intent;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.bean.DeviceErrorModel;
import com.talsanor.smartlife.robot.rm63.RM63ConsumableListActivity;
import com.talsanor.smartlife.robot.rm63.RM63MyMapActivity;
import com.talsanor.smartlife.robot.rm63.RM63RobotSetActivity;

public class RM63ErrorModel extends DeviceErrorModel {

    /**
     * Only the codes listed here open a screen, and any other code returns null, so callers must
     * handle a null intent. For example, code 9996 opens RM63RobotSetActivity and code 1 gets
     * null. It reads errorCode after any folding done in the constructor.
     */
    @Override
    public Intent getIntent(Context context) {
        Intent intent = null;
        switch (errorCode) {
            case 9991:
            case 9992:
            case 9993:
                intent = new Intent(context, RM63ConsumableListActivity.class);
                break;
            // These two codes open the same consumable list as 9991–9993, even though they sit in
            // a separate case group.
            case 9995:
            case 9999:
                intent = new Intent(context, RM63ConsumableListActivity.class);
                break;
            case 9996:
                intent = new Intent(context, RM63RobotSetActivity.class);
                break;
            // 1028 is the only code here that opens the map list.
            case 1028:
                intent = new Intent(context, RM63MyMapActivity.class);
                break;
        }
        return intent;
    }

    /**
     * The caller supplies the description and solution. This form always marks the prompt
     * clickable with uiMode 1, and its switch only picks the icon. A code not listed below leaves
     * the icon at the base class value and keeps the text it was given.
     */
    public RM63ErrorModel(int errorCode, int errorDesc, int errorSolve) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
        this.errorSolve = errorSolve;
        isCanClick = true;
        uiMode = 1;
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
            case 9999:
                icon = R.drawable.icon_toast_brush_main_squeegee;
                break;
            case 9995:
                icon = R.drawable.icon_toast_mop;
                break;
            case 9996:
                icon = R.drawable.icon_toast_error;
                break;
            // 1028 is the one case that throws away the caller's text and uses fixed strings
            // instead.
            case 1028:
                this.errorDesc = R.string.rm60a_device_error_2028;
                this.errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
        }
    }

    /**
     * Each case sets only the fields it names. Anything it leaves out, such as isCanClick, faqCode
     * or isCanDismiss, keeps the value set when DeviceErrorModel was initialised. Codes that fold
     * into another code have their errorCode rewritten, so getIntent and any later comparison see
     * the folded value.
     */
    public RM63ErrorModel(int errorCode) {
        this.errorCode = errorCode;

        // Codes that share a message are normalized to a single code
        switch (this.errorCode) {
            case -1:
                errorDesc = R.string.rm60a_device_error_2005;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            // Raw 11 is stored as 1. For example, new RM63ErrorModel(11) and new RM63ErrorModel(1)
            // end up with the same errorCode and text.
            case 1:
            case 11:
                this.errorCode = 1;
                errorDesc = R.string.rm60a_device_error_2004;
                errorSolve = R.string.device_events_null;
                break;
            // Shown with uiMode 2 but, unlike most uiMode-2 codes, without isCanDismiss, and no
            // icon is chosen.
            case -2:
                errorDesc = R.string.rm60a_device_error_2006;
                errorSolve = R.string.rm60a_device_error_20061;
                uiMode = 2;
                break;
            // Codes 2 to 9, and 16 and 20 further down, all use the shared empty solution string
            // together with an icon. They never set uiMode here.
            case 2:
                errorDesc = R.string.rm60a_device_error_2098;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            case 3:
                errorDesc = R.string.device_events_event_6105;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            case 4:
                errorDesc = R.string.rm60a_device_error_2080;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            case 5:
                errorDesc = R.string.rm60a_device_error_2014;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            case 6:
                errorDesc = R.string.rm60a_device_error_2013;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_clean_ok;
                break;
            case 7:
                errorDesc = R.string.device_events_event_6127;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 8:
                errorDesc = R.string.rm60a_device_error_2016;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            case 9:
                errorDesc = R.string.rm60a_device_error_2015;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            // Codes 10 and 12 switch to uiMode 2 but set neither an icon nor isCanDismiss.
            case 10:
                errorDesc = R.string.device_events_event_6126;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case 12:
                errorDesc = R.string.rm60a_device_error_2017;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            // Code 13 assigns nothing, so all its fields keep the base values. This differs from
            // the default branch, which marks them with -1.
            case 13:
                break;
            // Raw 14 is stored as -6, so both codes produce one prompt that can be dismissed.
            case 14:
            case -6:
                this.errorCode = -6;
                errorDesc = R.string.rm60a_device_error_1043;
                errorSolve = R.string.rm60a_device_error_10431;
                uiMode = 2;
                isCanDismiss = true;
                break;
            // Raw 23 is stored as -14 and gets FAQ code 15. FAQ codes are set only for -14, -3,
            // -25, -20, -13, -11, -8/-10, -9 and -5.
            case -14:
            case 23:
                this.errorCode = -14;
                errorDesc = R.string.rm60a_device_error_1004;
                errorSolve = R.string.device_events_null;
                faqCode = 15;
                uiMode = 2;
                isCanDismiss = true;
                break;
            // The only uiMode-2 case that also sets an icon.
            case 15:
                icon = R.drawable.icon_toast_msg;
                errorDesc = R.string.rm60a_device_error_1027;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case 16:
                errorDesc = R.string.rm60a_device_error_2082;
                errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_msg;
                break;
            case 18:
                this.errorDesc = R.string.rm60a_device_error_1028;
                this.errorSolve = R.string.rm60a_device_error_10281;
                uiMode = 2;
                isCanDismiss = true;
                break;
            // These four codes, like 13, leave every field at its base value.
            case 19:
            case 21:
            case 22:
            case 24:
                break;
            case 20:
                this.errorDesc = R.string.rm60a_device_error_2021;
                this.errorSolve = R.string.device_events_null;
                icon = R.drawable.icon_toast_event;
                break;
            // From here down, every case uses uiMode 2 with isCanDismiss set to true. The cases
            // differ only in their text and, for some, a FAQ code.
            case -109:
                errorDesc = R.string.rm60a_device_error_1031;
                errorSolve = R.string.rm60a_device_error_10311;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -107:
                errorDesc = R.string.rm60a_device_error_1041;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -3:
                errorDesc = R.string.rm60a_device_error_1005;
                errorSolve = R.string.device_events_null;
                faqCode = 16;
                uiMode = 2;
                isCanDismiss = true;
                break;
            // Raw -104 is stored as -15.
            case -104:
            case -15:
                this.errorCode = -15;
                errorDesc = R.string.rm60a_device_error_1018;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -103:
                errorDesc = R.string.rm60a_device_error_1020;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -102:
                errorDesc = R.string.rm60a_device_error_1019;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -30:
                errorDesc = R.string.rm60a_device_error_1022;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -29:
                errorDesc = R.string.rm60a_device_error_1024;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -28:
                errorDesc = R.string.rm60a_device_error_1021;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -27:
                errorDesc = R.string.rm60a_device_error_1017;
                errorSolve = R.string.rm60a_device_error_10171;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -26:
                errorDesc = R.string.rm60a_device_error_1029;
                errorSolve = R.string.rm60a_device_error_10291;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -25:
                errorDesc = R.string.rm60a_device_error_1011;
                errorSolve = R.string.device_events_null;
                faqCode = 22;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -24:
                errorDesc = R.string.rm60a_device_error_1016;
                errorSolve = R.string.rm60a_device_error_10161;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -23:
                errorDesc = R.string.rm60a_device_error_1002;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            // -22, -19 and -18 are all stored as -16 and share one description.
            case -22:
            case -19:
            case -18:
            case -16:
                this.errorCode = -16;
                errorDesc = R.string.rm60a_device_error_2025;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -21:
                errorDesc = R.string.rm60a_device_error_1014;
                errorSolve = R.string.rm60a_device_error_10141;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -20:
                errorDesc = R.string.rm60a_device_error_1012;
                errorSolve = R.string.rm60a_device_error_10121;
                faqCode = 23;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -17:
                errorDesc = R.string.device_events_error_2405;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -13:
                errorDesc = R.string.rm60a_device_error_1003;
                errorSolve = R.string.device_events_null;
                faqCode = 14;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -11:
                errorDesc = R.string.rm60a_device_error_1010;
                errorSolve = R.string.device_events_null;
                faqCode = 21;
                uiMode = 2;
                isCanDismiss = true;
                break;
            // Raw -10 is stored as -8 and gets FAQ code 19.
            case -10:
            case -8:
                this.errorCode = -8;
                errorDesc = R.string.rm60a_device_error_1008;
                errorSolve = R.string.rm60a_device_error_10081;
                faqCode = 19;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -9:
                errorDesc = R.string.rm60a_device_error_1007;
                errorSolve = R.string.rm60a_device_error_10071;
                faqCode = 18;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -7:
                errorDesc = R.string.rm60a_device_error_1039;
                errorSolve = R.string.rm60a_device_error_10391;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case -5:
                errorDesc = R.string.rm60a_device_error_1006;
                errorSolve = R.string.device_events_null;
                faqCode = 17;
                uiMode = 2;
                isCanDismiss = true;
                break;
            // Any unlisted code gets -1 for icon, description and solution. For example, new
            // RM63ErrorModel(100) keeps errorCode 100 with those three fields at -1, and callers
            // can check for -1 to know no text was found.
            default:
                icon = -1;
                errorDesc = -1;
                errorSolve = -1;
                break;
        }
    }
}
