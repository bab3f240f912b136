/*
 * Base for device-settings dialog helpers: each is built around one DeviceBean, binds its views in
 * initView with the hosting activity, and refreshes them in updateView.
 */
package com.talsanor.smartlife.device.adapter;

import android.view.View;

import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.device.bean.DeviceBean;

public abstract class DeviceSetDialogAdapter {

        final DeviceBean myDevice;

        public DeviceSetDialogAdapter(DeviceBean bean) {
            this.myDevice=bean;
        }

        public abstract void initView(BaseActivity activity, View view);
        public abstract void updateView();
    }
