/* Stand-in for the Aliyun device-center settings holder (com.aliyun.alink.business.devicecenter.api.config). */
package com.aliyun.alink.business.devicecenter.api.config;

public class ProvisionConfigCenter {
    private static final ProvisionConfigCenter INSTANCE = new ProvisionConfigCenter();
    private ProvisionConfigParams params = new ProvisionConfigParams();

    public static ProvisionConfigCenter getInstance() {
        return INSTANCE;
    }

    public void setProvisionConfiguration(ProvisionConfigParams params) {
        this.params = params;
    }

    public ProvisionConfigParams getProvisionConfiguration() {
        return params;
    }
}
