/* Stand-in for the Aliyun device-center provisioning settings (com.aliyun.alink.business.devicecenter.api.config). */
package com.aliyun.alink.business.devicecenter.api.config;

import java.util.ArrayList;
import java.util.List;

public class ProvisionConfigParams {
    public boolean enableGlobalCloudToken;
    public boolean ignoreSoftAPRecoverWiFi;
    public List<String> deviceApPrefixList = new ArrayList<>();
}
