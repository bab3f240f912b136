/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.ThreadNetworkInfoBean: a Thread
 * network's operational dataset (hex) and extended PAN id, as a gateway reports them.
 */
package com.calverex.smart.sdk.bean;

public class ThreadNetworkInfoBean {
    private String dataSet;
    private String extendedPanId;

    public String getDataSet() {
        return dataSet;
    }

    public void setDataSet(String dataSet) {
        this.dataSet = dataSet;
    }

    public String getExtendedPanId() {
        return extendedPanId;
    }

    public void setExtendedPanId(String extendedPanId) {
        this.extendedPanId = extendedPanId;
    }
}
