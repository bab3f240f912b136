/*
 * Holds the connection and firmware-update state of one Bluetooth device on top of DeviceBean.
 * setStatus drives a reset: a DISCONNECTED status wipes all version, download and OTA fields
 * through reSetData before the base status is stored, while CONNECTED only clears errCode. The
 * latest version string feeds latestVersionCode, which isFirmwareUpdate compares with
 * nowVersionCode. The version, model and product id values build the display strings, the upgrade
 * lookup key and the local firmware path.
 */
package com.talsanor.common.device.bluetooth;

import androidx.annotation.Keep;

import com.talsanor.common.device.DeviceBean;
import com.talsanor.common.device.DeviceConstant;
import com.talsanor.common.device.protocol.BluetoothProtocol;
import com.talsanor.common.utils.StringUtil;

import java.io.File;

public abstract class BtDeviceBean extends DeviceBean {
    private int conFail = 0;
    private int errCode = 0;
    private boolean isUpLoad = false;//防止多次处理相同OTA信息
    private String hardwareVersion;//硬件版本号
    private String nowVersion = "";//当前固件版本号
    private int nowVersionCode = 0;//当前固件版本号
    private String latestVersion; //最新固件版本号
    private int latestVersionCode = 0;//版本判断
    private String downloadUrl;
    private int forceUpdate = 0;//是否强制更新（1-强制更新 0-可选）
    private String changeLog; //升级日志
    private int size = 0;

    public BaseBtUpdate mBtUpdate;
    public int mBtUpdateType = 0;
    /*非系统固件升级*/
    private volatile boolean isOtaUpdating = false;//是否在升级中————这里涉及子线程处理，设置volatile
    /**
     * Starts at UPDATE_FIRMWARE_NO and returns to it on every reset; otaErrId likewise returns to
     * -1.
     */
    public int otaState = DeviceConstant.UPDATE_FIRMWARE_NO;//升级状态
    public int progress = 0;//升级进度
    public int otaErrId = -1;//升级失败ID
    public String otaErrCode;//OTA错误原因

    /**
     * Writes the status field directly instead of going through setStatus, so this cannot recurse.
     * conFail and errCode keep their values.
     */
    public void reSetData() {
        status = DeviceConstant.DISCONNECTED;
        isUpLoad = false;
        isOtaUpdating = false;
        hardwareVersion = null;//硬件版本号
        nowVersion = null;//当前固件版本号
        nowVersionCode = 0;//当前固件版本号
        latestVersion = null; //最新固件版本号
        latestVersionCode = 0;//版本判断
        forceUpdate = 0;
        downloadUrl = null;
        changeLog = null;
        size = 0;
        mBtUpdateType = 0;
        mBtUpdate = null;
        otaState = DeviceConstant.UPDATE_FIRMWARE_NO;
        progress = 0;
        otaErrId = -1;
        otaErrCode = null;
    }

    public <T2 extends BluetoothProtocol> T2 getBluetoothProtocol() {
        return getProtocol();
    }

    @Override
    @Keep
    public void setStatus(int status) {
        // The reset runs before super.setStatus, so whatever the base does with this bean sees the
        // cleared fields.
        if (status == DeviceConstant.DISCONNECTED) {
            reSetData();
        } else if (status == DeviceConstant.CONNECTED) {
            errCode = 0;
        }
        super.setStatus(status);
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

    public void setNowVersion(String version) {
        this.nowVersion = version;
    }

    public int getNowVersionCode() {
        return nowVersionCode;
    }

    public void setNowVersionCode(int versionCode) {
        this.nowVersionCode = versionCode;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
        // A null version leaves latestVersionCode at its previous value.
        if (latestVersion == null) {
            return;
        }
        // A non-numeric part aborts parsing. latestVersion is already replaced, and
        // latestVersionCode is reset to 0.
        try {
            // Sums the dot-separated numbers, so "1.2.3" gives 1+2+3 = 6 and "2.0" gives 2. split
            // takes a regex, hence the escaped dot.
            String[] version = latestVersion.split("\\.");
            int versionCode = 0;
            for (String s : version) {
                versionCode += Integer.parseInt(s);
            }
            this.latestVersionCode = versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            this.latestVersionCode = 0;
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

    public void setOtaUpdating(boolean otaUpdating) {
        isOtaUpdating = otaUpdating;
    }

    public boolean isFirmwareUpdate() {//判断是否有固件更新
        // Only a strictly greater code counts; with the default 0 for both, no update is reported.
        return latestVersionCode > nowVersionCode;
    }

    public boolean isZip() {//是否为压缩包
        return false;
    }

    public String getShowNowVersion() {//显示当前固件版本
        if (!StringUtil.isEmpty(nowVersion)) {
            // When hardwareVersion is present it goes before the version: hardware "H1" and
            // nowVersion "1.2" give "v_H1.1.2", and without hardware the result is "v_1.2".
            String version = StringUtil.isEmpty(hardwareVersion) ? "v_" : "v_" + hardwareVersion + ".";
            version += nowVersion;
            return version;
        }
        return "";
    }

    public String getShowLatestVersion() {//显示最新固件版本
        if (!StringUtil.isEmpty(latestVersion)) {
            String version = StringUtil.isEmpty(hardwareVersion) ? "v_" : "v_" + hardwareVersion + ".";
            version += latestVersion;
            return version;
        }
        return "";
    }

    public String getDeviceCode() {//获取用于判断升级资源的唯一Key
        // Returns no key until the current version is known. Otherwise it returns the model alone,
        // or the model plus "_" and hardwareVersion; for example, model "X" with hardware "2"
        // gives "X_2".
        if (StringUtil.isEmpty(nowVersion)) {
            return null;
        }
        if (StringUtil.isEmpty(hardwareVersion)) {
            return getDeviceModel();
        } else {
            return getDeviceModel() + "_" + hardwareVersion;
        }
    }

    public File getOtaFile() {
        // Without zip packaging the path is the firmware folder plus the product id. For zip
        // packages it becomes a directory nested by hardware version, if any, and then by latest
        // version, e.g. firmware/<productId>/H1/1.2/.
        String path = DeviceConstant.PATH_SAVE_FIRMWARE + getProductId();
        if (isZip()) {
            path += (StringUtil.isEmpty(getHardwareVersion()) ? "" : "/" + getHardwareVersion());
            path += "/" + getLatestVersion() + "/";
        }
        return new File(path);
    }
}
