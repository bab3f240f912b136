package com.calverex.sdk.matter.presenter.connect.bean;

/**
 * A device with an open session: its operational instance name, device id, fabric and the
 * controller's session pointer.
 */
public class ConnectedNode {
    public final String operationalDeviceName;
    public final String devId;
    public final long fabricId;
    public final long devicePointer;

    public ConnectedNode(String operationalDeviceName, String devId, long fabricId, long devicePointer) {
        this.operationalDeviceName = operationalDeviceName;
        this.devId = devId;
        this.fabricId = fabricId;
        this.devicePointer = devicePointer;
    }
}
