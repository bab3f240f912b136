/* Stand-in for the Aliyun device-center provisioning states (com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus). */
package com.aliyun.alink.business.devicecenter.api.add;

import java.util.HashMap;
import java.util.Map;

public enum ProvisionStatus {
    SAP_NEED_USER_TO_CONNECT_DEVICE_AP,
    SAP_NEED_USER_TO_RECOVER_WIFI,
    PROVISION_APP_TOKEN,
    DEVICE_SUPPORT_SERVICE;

    private Map<String, Object> extraParams = new HashMap<>();

    public ProvisionStatus setExtraParams(Map<String, Object> params) {
        extraParams = params;
        return this;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public Object getExtraParams(String key) {
        return extraParams.get(key);
    }
}
