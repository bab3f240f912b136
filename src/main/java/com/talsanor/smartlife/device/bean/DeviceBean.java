package com.talsanor.smartlife.device.bean;

/**
 * A device of the user's list (row of the devices table): Bluetooth handhelds (type 0), Ali (1), Tuya (2) and
 * SC (3) robots. The list sorts by index.
 */
public class DeviceBean extends BaseDeviceBean {
    private String mac;//设备MAC/ID
    private String deviceName;//设备名称
    private String deviceModel;//设备型号
    private int deviceType = 0;//设备类型
    private int isShare = 0;//是否分享设备
    private String uid;//用户ID
    private int id;//server record id (device list); new server devices are added in id order

    public int getId() {
        return id;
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

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    @Override
    public int compareTo(BaseDeviceBean device) {
        return device instanceof DeviceBean ? compareTo((DeviceBean) device) : super.compareTo(device);
    }

    public int compareTo(DeviceBean device) {
        return super.compareTo(device);
    }
}
