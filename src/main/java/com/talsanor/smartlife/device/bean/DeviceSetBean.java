/*
 * One row of a device settings list. It holds title and icon resource ids, value and unit text, a
 * switch state, and the handlers used when the row is used: a dialog adapter, a switch listener,
 * or a click listener.
 */
package com.talsanor.smartlife.device.bean;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.device.adapter.DeviceSetDialogAdapter;

public class DeviceSetBean {

    /**
     * Marker string that flags a row as a switch rather than a text value.
     */
    public static final String VALUE_TYPE_SWITCH = "SWITCH_BUTTON";

    public int title;
    public boolean isTip = false;
    public int dialogSetLayout;
    public int icon;
    public int dialogIcon;
    public String value;
    public String unit;
    public boolean isSwitchOn = false;
    public DeviceSetDialogAdapter adapter;
    public SwitchButton.OnSwitchChangeListener switchListener;
    public OnSetClickListener clickListener;


    /**
     * Receives the activity to launch from, an error Intent and launch options.
     */
    public interface OnSetClickListener {
        void onClick(Activity context, Intent intentError, ActivityOptions options);
    }
}
