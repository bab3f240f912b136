/*
 * A top-anchored menu with three entries that open device control, device management or device
 * adding in CommonActivity, chosen by a ui_mode extra. It reads the control device once in
 * initConfig and registers itself as an observer on start. It refreshes a tip marker on the first
 * entry on resume and on each device state or data callback. onItemClick starts the dismiss
 * animation before navigating.
 */
package com.talsanor.smartlife.dialog;

import android.content.Intent;
import android.view.Gravity;

import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.OnDeviceDataListener;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.ui.CommonActivity;

public class DeviceMoreDialog extends BaseCommonDialog implements OnDeviceDataListener {
    /**
     * Cleared on the first navigation and never set back in this class, so each dialog instance
     * opens at most one screen.
     */
    private boolean isNavigate = true;
    /**
     * Captured once in initConfig; later callbacks compare against it and read the status from it,
     * not from the event's device.
     */
    private BtDeviceBean myDevice;
    @Override
    protected void initConfig() {
        setGravity(Gravity.TOP);
        String[] items = new String[]{
                getString(R.string.device_control),
                getString(R.string.device_manager),
                getString(R.string.device_add)
        };
        setItems(items);
        myDevice = (BtDeviceBean) DeviceManager.Instance().getControlDevice();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleManager.of().addObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateMenuTip(myDevice);
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onRightClick() {

    }

    @Override
    protected void onItemClick(int position) {
        // Positions follow the order of the items array built in initConfig.
        dismiss();
        switch (position) {
            case 0:
                gotoDeviceSetting();
                break;
            case 1:
                gotoDeviceManager();
                break;
            case 2:
                gotoDeviceAdd();
                break;
        }
    }

    private void gotoDeviceSetting() {
        if (myDevice == null) {
            // With no control device, the control entry only shows a toast and leaves isNavigate
            // set.
            showToast(R.string.device_add_first);
        } else {
            if (isNavigate) {
                isNavigate = false;
                DeviceManager.Instance().setControlDevice(myDevice);
                Intent intent = new Intent(this, CommonActivity.class);
                intent.putExtra("ui_mode", "ui_device_control");
                startActivityInRight(intent);
            }
        }
    }
    private void gotoDeviceManager() {
        if (isNavigate) {
            isNavigate = false;
            Intent intent = new Intent(this, CommonActivity.class);
            intent.putExtra("ui_mode", "ui_device_manager");
            startActivityInRight(intent);
        }
    }

    private void gotoDeviceAdd() {
        if (isNavigate) {
            isNavigate = false;
            Intent intent = new Intent(this, CommonActivity.class);
            intent.putExtra("ui_mode", "ui_device_add");
            startActivityInRight(intent);
        }
    }

    @Override
    public void onDeviceStateChange(DeviceBean device) {
        // Both callbacks cast to BtDeviceBean, so they expect that subtype.
        updateMenuTip((BtDeviceBean) device);
    }

    @Override
    public void onDeviceData(int dataType, DeviceBean entity) {
        updateMenuTip((BtDeviceBean) entity);
    }

    private void updateMenuTip(BtDeviceBean entity) {
        // Only events whose MAC equals myDevice's change the tip. Example: if myDevice is
        // connected and has a firmware update, position 0 is marked; any other state clears the
        // tip with -1.
        if (myDevice != null && !StringUtil.isEmpty(myDevice.getMac())) {
            if (myDevice.getMac().equals(entity.getMac())) {
                // 901: device connected
                if (myDevice.getStatus() == DeviceConstant.CONNECTED) {
                    if (myDevice.isFirmwareUpdate()) {
                        setTipPosition(0);
                    } else {
                        setTipPosition(-1);
                    }
                } else {
                    setTipPosition(-1);
                }
            }
        }
    }
}
