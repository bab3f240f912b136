package com.talsanor.common.device;

import android.content.res.Resources;

import com.talsanor.common.device.protocol.BaseProtocol;

import java.util.List;

/**
 * Base of the library module's device beans: identity, connection status and the protocol that talks to it.
 */
public class DeviceBean {
    protected int status = DeviceConstant.DISCONNECTED;
    private String mac;
    private String deviceName;
    private String deviceModel;
    private int deviceType = 0;
    private int productId;
    private int isShare = 0;
    private BaseProtocol protocol;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public <T extends BaseProtocol> T getProtocol() {
        return (T) protocol;
    }

    public void setProtocol(BaseProtocol protocol) {
        this.protocol = protocol;
    }

    /**
     * No settings rows unless a subclass shows some.
     */
    public List<DeviceSetBean> getSetConfigList(Resources res) {
        return null;
    }

    public boolean hasError() {
        return false;
    }
}
