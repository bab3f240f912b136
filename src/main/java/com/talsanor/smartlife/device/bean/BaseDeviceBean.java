/*
 * Base record for a device: identity and display fields, connection status, a per-device property
 * store keyed by int id, and a transient protocol object that subclasses fetch with narrower
 * return types. Sorting groups devices by platform type, and within the same platform orders them
 * by index.
 */
package com.talsanor.smartlife.device.bean;

import android.content.res.Resources;
import android.util.SparseArray;

import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.protocol.BaseProtocol;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * All device data bean baseclass.
 */
public class BaseDeviceBean implements Comparable<BaseDeviceBean> {
    public String onlyId;//设备唯一值
    public String onlyShowId;//显示ID
    public int productId;//设备编号
    public String productKey;//产品key
    public int platformType = 0;//设备平台
    public int shareSate = 0;//分享状态
    public int isUpdate = 0;// 是否有升级

    public String showName;//设备名称
    public int index;//设备排序index

    public int status = DeviceConstant.DISCONNECTED;

    //设备参数
    private SparseArray<Object> propertyList;
    //设备通信
    private transient BaseProtocol protocol;
    //setDialog cfg
    protected List<DeviceSetBean> setConfigList = new ArrayList<>();

    /**
     * Returns null when the id is absent. The first read on a bean with no store creates an empty
     * one. The unchecked generic cast means a stored value of another type throws
     * ClassCastException in the caller at assignment, not here.
     */
    public <T> T getProperty(int id) {
        Object result = null;
        try {
            if (propertyList != null) {
                Object object = propertyList.get(id);
                if (object != null) {
                    result = object;
                }
            } else {
                propertyList = new SparseArray<>();
            }
        } catch (Exception e) {
            Timber.w(e);
        }

        return (T) result;
    }

    public void setProperty(int id, Object object) {
        if (propertyList == null) {
            propertyList = new SparseArray<>();
        }
        propertyList.put(id, object);
    }

    @Override
    public int compareTo(BaseDeviceBean device) {
        // Different platforms sort by descending platformType, so 2 comes before 1. Devices on the
        // same platform sort by ascending index.
        if (platformType == device.platformType) {
            return Integer.compare(index, device.index);
        } else {
            return Integer.compare(device.platformType, platformType);
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public <T1 extends BaseProtocol> T1 getProtocol() {
        return (T1) protocol;
    }

    public void setProtocol(BaseProtocol protocol) {
        this.protocol = protocol;
    }

    /**
     * The base returns null rather than an empty list. Subclasses that have settings override
     * this.
     */
    public List<DeviceSetBean> getSetConfigList(Resources res) {
        return null;
    }

    /**
     * Defaults to no error; subclasses can report their own.
     */
    public boolean hasError() {
        return false;
    }

}
