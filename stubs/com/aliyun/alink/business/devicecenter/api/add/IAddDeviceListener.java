/* Stand-in for the Aliyun device-center provisioning listener (com.aliyun.alink.business.devicecenter.api.add). */
package com.aliyun.alink.business.devicecenter.api.add;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;

public interface IAddDeviceListener {
    void onPreCheck(boolean ok, DCErrorCode error);

    void onProvisionPrepare(int prepareType);

    void onProvisioning();

    void onProvisionStatus(ProvisionStatus status);

    void onProvisionedResult(boolean ok, DeviceInfo deviceInfo, DCErrorCode error);
}
