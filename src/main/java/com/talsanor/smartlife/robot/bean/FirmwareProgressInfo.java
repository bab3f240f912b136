/*
 * Public-field holder of firmware update data for one iotId: versions, module, OTA type, status
 * text, a confirm flag and a step.
 */
package com.talsanor.smartlife.robot.bean;

public class FirmwareProgressInfo {

    public String iotId;
    public String firmwareVersion;
    public String desc;
    public String moduleName;
    public String otaType;
    public String status;
    public String currentVersion;
    public boolean needConfirm;
    public int step;
}
