/*
 * Describes one entry of a device settings list: icon and title ids, a displayed value with its
 * unit, and the handlers for a click, for a dialog with its adapter, or for a switch.
 */
package com.talsanor.common.device;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;

import com.talsanor.common.adapter.DeviceSetDialogAdapter;
import com.talsanor.common.widget.SwitchButton;

public class DeviceSetBean {
    public static final String VALUE_TYPE_SWITCH = "SWITCH_BUTTON";
    public int icon;
    public int title;

    public String unit;
    public String value;
    public OnSetClickListener clickListener;
    public int dialogSetLayout;
    public DeviceSetDialogAdapter adapter;
    public SwitchButton.OnSwitchChangeListener switchListener;
    public boolean isTip = false;//是否弹出Item限制提示
    public boolean isSwitchOn = false;//开关触发类型，是否开启
    public int dialogIcon;

    public interface OnSetClickListener {
        void onClick(Activity context, Intent intent, ActivityOptions options);
    }
}
