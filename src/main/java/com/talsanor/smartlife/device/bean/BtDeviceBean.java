/*
 * Holds the state of a Bluetooth device: the last payload seen per tag as a hex string, current
 * and latest firmware versions, and over-the-air update progress. Calling setStatus with
 * DISCONNECTED wipes the version and update fields through reSetData before the status changes,
 * and CONNECTED clears the error code. Version strings and the hardware version combine into
 * display labels, a device code and the firmware file path.
 */
package com.talsanor.smartlife.device.bean;

import android.content.res.Resources;

import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.bluetooth.BaseBtUpdate;
import com.talsanor.smartlife.device.protocol.BluetoothProtocol;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public abstract class BtDeviceBean extends DeviceBean {
    /**
     * Keys are caller-chosen tags; values are the hex form of the most recent payload for that
     * tag.
     */
    private final Map<String, String> dataMap = new HashMap<>();
    //设备config
    protected final transient List<DeviceSetBean> setConfigList = new ArrayList<>();

    public BaseBtUpdate mBtUpdate;
    public int mBtUpdateType = 0;
    private int conFail = 0;
    private int errCode = 0;
    private boolean isUpLoad = false;
    private String nowVersion = "";//版本
    private int nowVersionCode = 0;//版本code
    private String latestVersion = null;//最新版本
    private int latestVersionCode = 0;
    private int forceUpdate = 0;
    private String changeLog = null;
    private String downloadUrl = null;
    private int size = 0;
    private String hardwareVersion = null;
    /**
     * Volatile so that a change made on one thread, such as an update worker, is seen by readers
     * on other threads without locking.
     */
    private volatile boolean isOtaUpdating = false;
    public int otaState = DeviceConstant.UPDATE_FIRMWARE_NO;
    public int progress = 0;
    public int otaErrId = -1;
    public String otaErrCode;

    /**
     * Synchronized so concurrent writers do not corrupt the HashMap. A repeated identical payload
     * for an existing tag skips the put, and any new tag or changed value replaces the stored
     * string.
     */
    public synchronized void putData(String tag, byte[] message) {
        String nowVale = ByteUtil.toHexStringArray(message);
        if (message == null || !dataMap.containsKey(tag) || !nowVale.equals(dataMap.get(tag))) {
            dataMap.put(tag, nowVale);
        }
    }

    /**
     * Returns the live map rather than a copy. Reads through it are not covered by the lock in
     * putData.
     */
    public Map<String, String> getDataMap() {
        return dataMap;
    }

    @Override
    public List<DeviceSetBean> getSetConfigList(Resources res) {
        return setConfigList;
    }

    /**
     * Clears version, update and OTA fields only. conFail, errCode and the stored payload map
     * survive a disconnect.
     */
    public void reSetData() {
        status = DeviceConstant.DISCONNECTED;
        hardwareVersion = nowVersion = null;
        nowVersionCode = 0;
        latestVersion = null;
        latestVersionCode = 0;
        forceUpdate = 0;
        downloadUrl = changeLog = null;
        size = 0;
        mBtUpdateType = 0;
        mBtUpdate = null;
        isUpLoad = isOtaUpdating = false;
        otaState = DeviceConstant.UPDATE_FIRMWARE_NO;
        progress = 0;
        otaErrId = -1;
        otaErrCode = null;
    }

    public <T2 extends BluetoothProtocol> T2 getBluetoothProtocol() {
        return getProtocol();
    }

    @Override
    public void setStatus(int stateCode) {
        // The reset runs before the base status is updated, so a reader that sees DISCONNECTED
        // also finds version data already cleared.
        if (stateCode == DeviceConstant.DISCONNECTED) {
            reSetData();
        } else if (stateCode == DeviceConstant.CONNECTED) {
            errCode = 0;
        }
        super.setStatus(stateCode);
    }

    public int getConFail() {
        return conFail;
    }

    public void setConFail(int conFail) {
        this.conFail = conFail;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public boolean isUpLoad() {
        return isUpLoad;
    }

    public void setUpLoad(boolean upLoad) {
        isUpLoad = upLoad;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getNowVersion() {
        return nowVersion;
    }

    public void setNowVersion(String nowVersion) {
        this.nowVersion = nowVersion;
    }

    public int getNowVersionCode() {
        return nowVersionCode;
    }

    public void setNowVersionCode(int nowVersionCode) {
        this.nowVersionCode = nowVersionCode;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    /**
     * The code is the sum of the dotted parts, so "1.2.10" gives 13. A null value leaves
     * latestVersionCode unchanged; a non-numeric part resets it to 0.
     */
    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
        if (latestVersion == null) {
            return;
        }
        try {
            String[] split = latestVersion.split("\\.");
            int versionCode = 0;
            for (String s : split) {
                versionCode += Integer.parseInt(s);
            }
            latestVersionCode = versionCode;
        } catch (Exception e) {
            Timber.w(e);
            latestVersionCode = 0;
        }
    }

    public int getLatestVersionCode() {
        return latestVersionCode;
    }

    public void setLatestVersionCode(int latestVersionCode) {
        this.latestVersionCode = latestVersionCode;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isOtaUpdating() {
        return isOtaUpdating;
    }

    public void setOtaUpdating(boolean updating) {
        isOtaUpdating = updating;
    }

    /**
     * Compares the digit-sum code of the latest version against nowVersionCode, which is set on
     * its own and not derived from nowVersion.
     */
    public boolean isFirmwareUpdate() {
        return latestVersionCode > nowVersionCode;
    }

    /**
     * With hardware version "2" and version "1.3" this gives "v_2.1.3". Without a hardware version
     * it gives "v_1.3". Without a version it gives an empty string.
     */
    public String getShowNowVersion() {
        if (StringUtil.isEmpty(nowVersion)) {
            return "";
        }
        StringBuilder version = new StringBuilder();
        if (!StringUtil.isEmpty(hardwareVersion)) {
            version.append("v_").append(hardwareVersion).append(".");
        } else {
            version.append("v_");
        }
        version.append(nowVersion);
        return version.toString();
    }

    public String getShowLatestVersion() {
        if (StringUtil.isEmpty(latestVersion)) {
            return "";
        }
        StringBuilder version = new StringBuilder();
        if (!StringUtil.isEmpty(hardwareVersion)) {
            version.append("v_").append(hardwareVersion).append(".");
        } else {
            version.append("v_");
        }
        version.append(latestVersion);
        return version.toString();
    }

    public boolean isZip() {
        return false;
    }

    /**
     * Null until a current version is known. Otherwise it is the device model, plus "_" and the
     * hardware version when one is set.
     */
    public String getDeviceCode() {
        if (StringUtil.isEmpty(nowVersion)) {
            return null;
        } else if (StringUtil.isEmpty(hardwareVersion)) {
            return getDeviceModel();
        }
        return getDeviceModel() + "_" + hardwareVersion;
    }

    /**
     * The path is the firmware save directory followed by the product id. Only when isZip is true
     * does it add the hardware version and latest version as subdirectories ending in "/". Here
     * isZip returns false, so the path names a file directly under the save directory.
     */
    public File getOtaFile() {
        StringBuilder filePath = new StringBuilder();
        filePath.append(DeviceConstant.PATH_SAVE_FIRMWARE).append(getProductId());
        if (isZip()) {
            if (!StringUtil.isEmpty(getHardwareVersion())) {
                filePath.append("/").append(getHardwareVersion());
            }
            filePath.append("/").append(getLatestVersion()).append("/");
        }
        return new File(filePath.toString());
    }
}
