/*
 * Serializable holder for a Matter device's commissioning-window state and fabric attributes,
 * filled through setters and read back through getters with no logic between them; toString prints
 * every field for logging.
 */
package com.calverex.sdk.matter.presenter.pipeline.bean;

import com.calverex.smart.sdk.bean.OperationalFabricInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the commissioning window status and fabric attributes of a Matter device.
 */
public class MatterFabricAttributeBean implements Serializable {
    /**
     * Whether it is a dual-mode device
     */
    private boolean isMultiModeDev;
    /**
     * Window status: open = true, closed = false
     */
    private boolean windowStatus;
    /**
     * SSID name
     */
    private String ssidName;
    /**
     * Maximum number of supported fabrics
     */
    private int supportedFabrics = 0;
    /**
     * Number of fabrics in use
     */
    private int supportedFabricsUsed = 0;
    /**
     * Fabric information list
     */
    private ArrayList<OperationalFabricInfo> fabricInfoList;
    /**
     * Fabric information of the current controller
     */
    private OperationalFabricInfo OperationalFabricInfo;
    /**
     * Fabric index of the current controller
     */
    private Integer currentFabricIndex;

    /**
     * Boxed Integer, so this stays null until setCurrentFabricIndex is called, unlike the int
     * counts, which default to 0.
     */
    public Integer getCurrentFabricIndex() {
        return currentFabricIndex;
    }

    /**
     * Returns the stored list reference itself, so a caller that edits the result also changes
     * this bean's contents.
     */
    public ArrayList<OperationalFabricInfo> getFabricInfoList() {
        return fabricInfoList;
    }

    public OperationalFabricInfo getOperationalFabricInfo() {
        return OperationalFabricInfo;
    }

    public String getSsidName() {
        return ssidName;
    }

    /**
     * Defaults to 0 when never set; neither setter checks that the used count stays at or below
     * this maximum.
     */
    public int getSupportedFabrics() {
        return supportedFabrics;
    }

    public int getSupportedFabricsUsed() {
        return supportedFabricsUsed;
    }

    public boolean isMultiModeDev() {
        return isMultiModeDev;
    }

    /**
     * True means the commissioning window is open and false means it is closed, as the field
     * comment states.
     */
    public boolean isWindowStatus() {
        return windowStatus;
    }

    public void setCurrentFabricIndex(Integer currentFabricIndex) {
        this.currentFabricIndex = currentFabricIndex;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through this bean.
     */
    public void setFabricInfoList(ArrayList<OperationalFabricInfo> fabricInfoList) {
        this.fabricInfoList = fabricInfoList;
    }

    public void setMultiModeDev(boolean multiModeDev) {
        isMultiModeDev = multiModeDev;
    }

    public void setOperationalFabricInfo(OperationalFabricInfo OperationalFabricInfo) {
        this.OperationalFabricInfo = OperationalFabricInfo;
    }

    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }

    public void setSupportedFabrics(int supportedFabrics) {
        this.supportedFabrics = supportedFabrics;
    }

    public void setSupportedFabricsUsed(int supportedFabricsUsed) {
        this.supportedFabricsUsed = supportedFabricsUsed;
    }

    public void setWindowStatus(boolean windowStatus) {
        this.windowStatus = windowStatus;
    }

    @Override
    public String toString() {
        // A null field is printed as "null" by string concatenation, and the fabric list prints
        // through its own toString.
        return "MatterCommissioningWindowBean{" +
                "isMultiModeDev=" + isMultiModeDev +
                ", windowStatus=" + windowStatus +
                ", ssidName='" + ssidName + '\'' +
                ", supportedFabrics=" + supportedFabrics +
                ", supportedFabricsUsed=" + supportedFabricsUsed +
                ", fabricInfoList=" + fabricInfoList +
                ", OperationalFabricInfo=" + OperationalFabricInfo +
                ", currentFabricIndex=" + currentFabricIndex +
                '}';
    }
}
