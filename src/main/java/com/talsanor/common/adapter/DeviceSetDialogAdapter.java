/*
 * Base for device settings dialog adapters: it keeps the device given at construction for
 * subclasses, which set up a dialog view in initView and refresh it in updateView.
 */
package com.talsanor.common.adapter;

import android.view.View;

import com.talsanor.smartlife.BaseActivity;
import com.talsanor.common.device.DeviceBean;

/**
 * 机器通用设置Dialog适配器
 */
public abstract class DeviceSetDialogAdapter {
    protected DeviceBean myDevice;

    public DeviceSetDialogAdapter(DeviceBean mDevice) {
        this.myDevice = mDevice;
    }

    public abstract void initView(BaseActivity activity, View view);

    public abstract void updateView();
}
