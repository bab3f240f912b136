/*
 * Turns a device code into a notice: the icon, the description and solution string resources, the
 * display mode, the FAQ number, and the screen to open on tap. The three-argument constructor
 * takes the text ids directly and picks an icon for consumable and special codes. The two-argument
 * constructor uses its flag to choose between the message table (initMsg) and the error table
 * (initError). getIntent later reads the errorCode and faqCode left by these paths. It sends 9991
 * to 9995 to the consumable screen and 9996 and 99911 to their own screens. Every other code goes
 * to a web FAQ page.
 */
package com.talsanor.smartlife.tuya.bean;

import android.content.Context;
import android.content.Intent;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.bean.DeviceErrorModel;
import com.talsanor.smartlife.tuya.ui.mapManage.RM66MapsActivity;
import com.talsanor.smartlife.tuya.ui.more.RM66ConsumableDetailActivity;
import com.talsanor.smartlife.tuya.ui.more.TuyaTimezoneSetActivity;
import com.talsanor.smartlife.ui.web.WebActivity;

public class RM66ErrorModel extends DeviceErrorModel {
    /**
     * Fixed at construction. Every object built by the three-argument constructor gets true.
     */
    private final boolean isError;

    /**
     * The caller supplies the text resource ids directly, so no table lookup happens here.
     */
    public RM66ErrorModel(int errorCode, int errorDesc, int errorSolve) {
        isError = true;
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
        this.errorSolve = errorSolve;
        isCanClick = true;
        // This path always makes the notice clickable with uiMode 1, whatever the code.
        uiMode = 1;
        switch (this.errorCode) {
            // Codes 9991 to 9995 take per-consumable icons and match the consumable branch in
            // getIntent. A code not listed keeps the inherited icon.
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
            case 9995:
                icon = R.drawable.icon_toast_mop;
                break;
            case 9996:
                icon = R.drawable.icon_toast_error;
                break;
            // 99911 takes the event icon and, in getIntent, opens the maps screen.
            case 99911:
                icon = R.drawable.icon_toast_event;
                break;
        }
    }

    public RM66ErrorModel(boolean isError, int errorCode) {
        this.isError = isError;
        this.errorCode = errorCode;
        // Only isError and errorCode are set before the branch. Icon, texts, uiMode, isCanClick,
        // isCanDismiss and faqCode come from the chosen table or stay as inherited.
        if (isError) {
            initError(errorCode);
        } else {
            initMsg(errorCode);
        }
    }

    public boolean isError() {
        return isError;
    }

    private void initMsg(int errorCode) {
        icon = R.drawable.icon_toast_msg;
        // -1 marks "no text". A code missing from the switch keeps -1 for both texts and the
        // message icon set just above.
        errorDesc = -1;
        errorSolve = -1;
        switch (errorCode) {
            // 2001 and 2002 have no icon line, so they keep the message icon. Cases without a
            // uiMode line leave it as inherited.
            case 2001:
                errorDesc = R.string.device_events_event_6097;
                errorSolve = R.string.device_events_null;
                break;
            case 2002:
                errorDesc = R.string.device_events_event_6052;
                errorSolve = R.string.device_events_null;
                break;
            case 2003:
                icon = R.drawable.icon_toast_event;
                errorDesc = R.string.rm66_event_3;
                errorSolve = R.string.device_events_null;
                break;
            case 2004:
                icon = R.drawable.icon_toast_event;
                errorDesc = R.string.device_events_event_6012;
                errorSolve = R.string.device_events_null;
                break;
            case 2005:
                icon = R.drawable.icon_toast_event;
                errorDesc = R.string.rm66_event_5;
                errorSolve = R.string.device_events_null;
                break;
            case 2006:
                // 2006 is the only message code with the clean-ok icon.
                icon = R.drawable.icon_toast_clean_ok;
                errorDesc = R.string.rm66_event_6;
                errorSolve = R.string.device_events_null;
                break;
            // 2007, 2010, 2011 and 2018 to 2020 use the error icon and uiMode 2 but set no
            // faqCode. getIntent would therefore pass the inherited faqCode for them.
            case 2007:
                icon = R.drawable.icon_toast_error;
                errorDesc = R.string.device_events_event_6127;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case 2008:
                icon = R.drawable.icon_toast_event;
                errorDesc = R.string.rm66_event_8;
                errorSolve = R.string.device_events_null;
                break;
            case 2009:
                icon = R.drawable.icon_toast_event;
                errorDesc = R.string.rm66_event_9;
                errorSolve = R.string.device_events_null;
                break;
            case 2010:
                icon = R.drawable.icon_toast_error;
                errorDesc = R.string.rm66_event_10;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case 2011:
                icon = R.drawable.icon_toast_error;
                errorDesc = R.string.device_events_event_6129;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            // 2012, 2014 and 2015 are the only message codes that set isCanClick and a faqCode (6,
            // 5 and 4). getIntent passes that number as web_data.
            case 2012:
                icon = R.drawable.icon_toast_error;
                errorDesc = R.string.device_events_error_2605;
                errorSolve = R.string.device_events_null;
                isCanClick = true;
                uiMode = 2;
                faqCode = 6;
                break;
            case 2013:
                icon = R.drawable.icon_toast_event;
                errorDesc = R.string.rm66_event_13;
                errorSolve = R.string.device_events_null;
                break;
            case 2014:
                icon = R.drawable.icon_toast_error;
                errorDesc = R.string.device_events_event_6133;
                errorSolve = R.string.device_events_null;
                isCanClick = true;
                uiMode = 2;
                faqCode = 5;
                break;
            // 2015 has no icon line, so it keeps the message icon while still being clickable.
            case 2015:
                errorDesc = R.string.device_events_event_6134;
                errorSolve = R.string.device_events_null;
                isCanClick = true;
                uiMode = 2;
                faqCode = 4;
                break;
            case 2016:
                icon = R.drawable.icon_toast_event;
                errorDesc = R.string.device_events_event_6144;
                errorSolve = R.string.device_events_null;
                break;
            case 2017:
                icon = R.drawable.icon_toast_event;
                errorDesc = R.string.rm66_event_17;
                errorSolve = R.string.device_events_null;
                break;
            case 2018:
                icon = R.drawable.icon_toast_error;
                errorDesc = R.string.rm66_event_18;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case 2019:
                icon = R.drawable.icon_toast_error;
                errorDesc = R.string.rm66_event_19;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case 2020:
                icon = R.drawable.icon_toast_error;
                errorDesc = R.string.rm66_event_20;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            // 2021 and 2024 are the only message codes whose solution text is not
            // device_events_null. 2021 and 2022 share their texts with error codes 1001 and 1002.
            case 2021:
                errorDesc = R.string.rm66_event_21;
                errorSolve = R.string.rm66_event_21_1;
                uiMode = 2;
                break;
            case 2022:
                errorDesc = R.string.rm66_event_22;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case 2023:
                icon = R.drawable.icon_toast_event;
                errorDesc = R.string.rm66_event_23;
                errorSolve = R.string.device_events_null;
                break;
            case 2024:
                icon = R.drawable.icon_toast_error;
                errorDesc = R.string.rm66_event_24;
                errorSolve = R.string.rm66_event_24_1;
                uiMode = 2;
                break;
        }
    }

    private void initError(int errorCode) {
        // Unlike initMsg, this sets no default icon. Cases without an icon line, and codes not in
        // the switch, keep the inherited icon. Unknown codes also get -1 for both texts.
        errorDesc = -1;
        errorSolve = -1;
        switch (errorCode) {
            // Codes 1 and 2 are the only error cases with the event icon, and they leave uiMode
            // unchanged.
            case 1:
                icon = R.drawable.icon_toast_event;
                errorDesc = R.string.device_events_error_2101;
                errorSolve = R.string.device_events_null;
                break;
            case 2:
                icon = R.drawable.icon_toast_event;
                errorDesc = R.string.device_events_error_2102;
                errorSolve = R.string.device_events_null;
                break;
            case 3:
                errorDesc = R.string.rm66_error_3;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            // Code 4 uses the message icon with uiMode 2 and no FAQ link.
            case 4:
                icon = R.drawable.icon_toast_msg;
                errorDesc = R.string.device_events_error_2604;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            // Each error case that sets isCanClick also sets a faqCode, which getIntent sends to
            // the web page. For example, code 5 sends web_data 16.
            case 5:
                errorDesc = R.string.device_events_error_2302;
                errorSolve = R.string.device_events_null;
                isCanClick = true;
                uiMode = 2;
                faqCode = 16;
                break;
            // Case order does not matter because the switch matches by value. 1001 and 1002 show
            // the message icon with uiMode 2, like message codes 2021 and 2022.
            case 1001:
                icon = R.drawable.icon_toast_msg;
                errorDesc = R.string.rm66_event_21;
                errorSolve = R.string.rm66_event_21_1;
                uiMode = 2;
                break;
            case 1002:
                icon = R.drawable.icon_toast_msg;
                errorDesc = R.string.rm66_event_22;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            // Codes 7 and 21 differ only in their description. Both share the solution text,
            // faqCode 9, isCanClick and isCanDismiss.
            case 7:
                errorDesc = R.string.device_events_error_2304;
                errorSolve = R.string.device_events_error_2304_1;
                uiMode = 2;
                isCanDismiss = true;
                isCanClick = true;
                faqCode = 9;
                break;
            case 8:
                errorDesc = R.string.rm66_error_8;
                errorSolve = R.string.device_events_null;
                isCanClick = true;
                uiMode = 2;
                faqCode = 15;
                break;
            case 9:
                errorDesc = R.string.rm66_error_9;
                errorSolve = R.string.rm66_error_9_1;
                isCanClick = true;
                uiMode = 2;
                faqCode = 2;
                break;
            // Codes 9 and 10 are the only error cases here with their own rm66 solution strings.
            case 10:
                errorDesc = R.string.rm66_error_10;
                errorSolve = R.string.rm66_error_10_1;
                isCanClick = true;
                uiMode = 2;
                faqCode = 3;
                break;
            case 11:
                errorDesc = R.string.device_events_error_2308;
                errorSolve = R.string.device_events_null;
                isCanClick = true;
                uiMode = 2;
                faqCode = 14;
                break;
            case 12:
                errorDesc = R.string.device_events_error_2309;
                errorSolve = R.string.device_events_null;
                isCanClick = true;
                uiMode = 2;
                faqCode = 13;
                break;
            case 13:
                errorDesc = R.string.device_events_error_2401;
                errorSolve = R.string.device_events_null;
                isCanClick = true;
                uiMode = 2;
                faqCode = 12;
                break;
            case 14:
                errorDesc = R.string.device_events_error_2402;
                errorSolve = R.string.device_events_null;
                isCanClick = true;
                uiMode = 2;
                faqCode = 11;
                break;
            // Codes 15, 24 and 29 use uiMode 2 without isCanClick or a faqCode.
            case 15:
                errorDesc = R.string.device_events_error_2403;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            // Codes 16 and 18 are the dismissable ones with the error icon. Codes 17 and 19 use
            // the message icon and leave uiMode as inherited.
            case 16:
                icon = R.drawable.icon_toast_error;
                errorDesc = R.string.device_events_error_2406;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case 17:
                icon = R.drawable.icon_toast_msg;
                errorDesc = R.string.device_events_error_2405;
                errorSolve = R.string.device_events_null;
                break;
            case 18:
                icon = R.drawable.icon_toast_error;
                errorDesc = R.string.device_events_error_2406_2;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                isCanDismiss = true;
                break;
            case 19:
                icon = R.drawable.icon_toast_msg;
                errorDesc = R.string.device_events_error_2407;
                errorSolve = R.string.device_events_null;
                break;
            case 20:
                errorDesc = R.string.device_events_error_2501;
                errorSolve = R.string.device_events_error_2501_1;
                isCanClick = true;
                uiMode = 2;
                faqCode = 10;
                break;
            case 21:
                errorDesc = R.string.device_events_error_2304_2;
                errorSolve = R.string.device_events_error_2304_1;
                uiMode = 2;
                isCanDismiss = true;
                isCanClick = true;
                faqCode = 9;
                break;
            case 24:
                errorDesc = R.string.device_events_error_2606;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            case 25:
                errorDesc = R.string.device_events_error_2303;
                errorSolve = R.string.device_events_null;
                isCanClick = true;
                uiMode = 2;
                faqCode = 8;
                break;
            case 26:
                errorDesc = R.string.device_events_error_5058;
                errorSolve = R.string.device_events_null;
                isCanClick = true;
                uiMode = 2;
                faqCode = 7;
                break;
            case 27:
                errorDesc = R.string.device_events_error_2701;
                errorSolve = R.string.device_events_null;
                isCanClick = true;
                uiMode = 2;
                faqCode = 18;
                break;
            case 28:
                errorDesc = R.string.device_events_error_2703;
                errorSolve = R.string.device_events_null;
                isCanClick = true;
                uiMode = 2;
                faqCode = 17;
                break;
            case 29:
                errorDesc = R.string.device_events_error_2706;
                errorSolve = R.string.device_events_null;
                uiMode = 2;
                break;
            // Code 30 carries faqCode 1, so getIntent sends web_data 1 for it.
            case 30:
                errorDesc = R.string.device_events_error_2708;
                errorSolve = R.string.device_events_null;
                isCanClick = true;
                uiMode = 2;
                faqCode = 1;
                break;
        }
    }

    /**
     * 根据错误码返回点击后跳转页面的Intent
     */
    @Override
    public Intent getIntent(Context context) {
        Intent intent;
        // Only errorCode selects the target; isError is not consulted. So any code from either
        // table falls to the FAQ branch, unless it is 9991 to 9996 or 99911.
        switch (errorCode) {
            case 9991:
            case 9992:
            case 9993:
            case 9994:
            case 9995:
                intent = new Intent(context, RM66ConsumableDetailActivity.class);
                // The nested ternary maps 9991 to 9995 in order onto the five reset keys. For
                // example, 9993 gives resetmainbrush.
                intent.putExtra(
                        "hc.type", errorCode == 9991 ? "resetfilter"
                                : errorCode == 9992 ? "resetsidebrush"
                                : (errorCode == 9993 ? "resetmainbrush"
                                : (errorCode == 9994 ? "resetsensor" : (errorCode == 9995 ? "resetmop" : "")))
                );
                break;
            case 9996:
                intent = new Intent(context, TuyaTimezoneSetActivity.class);
                break;
            case 99911:
                intent = new Intent(context, RM66MapsActivity.class);
                break;
            default:
                intent = new Intent(context, WebActivity.class);
                // web_type is always 21 in this branch. web_data carries faqCode as the tables or
                // the base class left it; for example, error 9 sends 2.
                intent.putExtra("web_type", 21);
                intent.putExtra("web_data", faqCode);
                break;
        }
        return intent;
    }
}
