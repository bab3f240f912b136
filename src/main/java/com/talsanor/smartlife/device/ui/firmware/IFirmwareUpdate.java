/*
 * Holds static local-update helpers that take a fragment, context or dialog adapter along with a
 * product id and a device. Every body is empty, so each call returns at once with no effect.
 */
package com.talsanor.smartlife.device.ui.firmware;

import android.content.Context;

import com.talsanor.smartlife.BaseFragment;
import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.adapter.FirmwareUpdateDialogAdapter;
import com.talsanor.smartlife.device.bean.BtDeviceBean;

public abstract class IFirmwareUpdate implements DeviceConstant {

    public static void localAutoUpdate(BaseFragment fragment,int pId,BtDeviceBean btDevice){
    }




    public static void localUpdateTip(Context context, BtDeviceBean myDevice){
    }

    public static void localUpdate(final FirmwareUpdateDialogAdapter fAdapter){
    }



    public static void localUpdate(final BaseFragment fragment, final int pId, final BtDeviceBean myDevice) {
    }

    public static void localUpdate2(final BaseFragment fragment, final int pId, final BtDeviceBean myDevice,final int upDowing) {
    }
}
