package com.talsanor.common.device.protocol;

import androidx.lifecycle.MutableLiveData;

import com.talsanor.smartlife.BaseLiveData;

/**
 * @Description: WIFI设备协议
 */

public abstract class WifiProtocol extends BaseProtocol{

    /**
     * 状态
     */
    public final BaseLiveData<Integer> status = new BaseLiveData<>(-1);

    /**
     * 设备名称
     */
    public final MutableLiveData<String> deviceName = new MutableLiveData<>("");

    /**
     * IOT ID
     */
    public String iotId;

    /**
     * SN
     */
    public String sn;

    /**
     * 是否为设备所有者
     */
    public boolean isOwner;

    /**
     * 区服
     */
    public final BaseLiveData<String> AreaCode = new BaseLiveData<>("");
}
