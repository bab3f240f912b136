/*
 * Abstract description of a device error to show the user: an icon, the error code, string
 * resource ids for description and solution, an FAQ code, click and dismiss flags, and a display
 * mode. Subclasses supply the Intent to open. isEmpty decides whether the model has enough
 * resources to display.
 */
package com.talsanor.smartlife.device.bean;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

import com.talsanor.smartlife.R;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class DeviceErrorModel implements Serializable {

    /**
     * Values for uiMode: 0, 1 and 2.
     */
    public static final int MODE_AUTO_DISMISS = 0;
    public static final int MODE_ALWAYS_SHOW = 1;
    public static final int MODE_SHOW_AND_DISMISS = 2;
    /*Expand Code*/
    public static final int CODE_CASTER = 9990;
    public static final int CODE_FILTER = 9991;
    public static final int CODE_BRUSH_SIDE = 9992;
    public static final int CODE_BRUSH_MAIN = 9993;
    public static final int CODE_SENSOR = 9994;
    public static final int CODE_MOP = 9995;
    public static final int CODE_TIMEZONE = 9996;
    public static final int CODE_FORBID_ENTER = 9997;
    public static final int CODE_CHARGING_BP = 9998;
    public static final int CODE_MAIN_BRUSH_SQUEEGEE = 9999;
    /**
     * The two map and workstation codes are five digits, while the other app-defined codes run
     * from 9990 to 9999. All twelve values differ.
     */
    public static final int CODE_SAVE_MAP = 99911;
    public static final int CODE_WORKSTATION_RM60 = 99910;

    public int icon = R.drawable.icon_toast_error;
    public int errorCode;
    public int errorDesc;
    public int errorSolve;
    public int faqCode = 0;
    public boolean isCanClick = false;
    public int uiMode = MODE_AUTO_DISMISS;
    public boolean isCanDismiss = false;


    public abstract Intent getIntent(Context context);

    /**
     * Empty when any of the icon, description or solution ids is -1, or when any of them fails to
     * resolve. An id that matches no resource throws NotFoundException, which counts as empty.
     */
    public boolean isEmpty(Resources mResources) {
        if (icon == -1 || errorDesc == -1 || errorSolve == -1) {
            return true;
        }
        try {
            ResourcesCompat.getDrawable(mResources, icon, null);
            mResources.getString(errorDesc);
            mResources.getString(errorSolve);
            return false;
        } catch (Resources.NotFoundException e) {
            return true;
        }
    }

    /**
     * Source-retained and without members, so these annotations add no runtime checks and vanish
     * after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CodeTip {
    }

}
