/*
 * AliPageModel subclass whose data field holds a list of DeviceModel entries.
 */
package com.talsanor.smartlife.robot.bean;

import com.talsanor.alisdk.model.AliPageModel;

import java.util.List;

public class DeviceListModel extends AliPageModel {

    public List<DeviceModel> data;

}
