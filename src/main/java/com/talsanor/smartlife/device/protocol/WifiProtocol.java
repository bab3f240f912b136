/*
 * Abstract base for a Wi-Fi device. It holds shared identity fields and observable status, name
 * and area code, and leaves two tasks to subclasses: rendering device info into a binding and
 * building text that can be copied.
 */
package com.talsanor.smartlife.device.protocol;

import android.content.res.Resources;

import androidx.lifecycle.LifecycleOwner;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.databinding.DeviceRobotInfoBinding;

public abstract class WifiProtocol extends BaseProtocol {
    // 设备信息---通用
    public boolean isOwner;
    public String iotId;
    public String sn;

    /**
     * Status starts at -1 before any real value is posted, while the name and area code start
     * empty.
     */
    public final BaseLiveData<Integer> status = new BaseLiveData<>(-1);
    public final BaseLiveData<String> deviceName = new BaseLiveData<>("");
    public final BaseLiveData<String> AreaCode = new BaseLiveData<>("");

    public abstract  void showDevInfo(LifecycleOwner owner, DeviceRobotInfoBinding binding);

    public abstract String copyDevInfo(Resources resources);
}
