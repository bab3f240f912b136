/*
 * Process-wide holder, reached through Instance(), for the selected device and the queue of
 * firmware files to upgrade. addOtaFileInfo converts a FirmwareInfoLocal into an OTAFile, and
 * getOTAFileList returns the live list, so callers see later additions and can change it.
 */
package com.talsanor.common.device.firmware;

import com.talsanor.common.device.bluetooth.BtDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class OTAInfoManager {

    private final List<OTAFile> fileList = new ArrayList<>();

    private BtDeviceBean myDevice;

    /**
     * The holder class delays creating the instance until the first call, and JVM class
     * initialization makes that thread-safe.
     */
    public static OTAInfoManager Instance() {
        return MyHolder.INSTANCE;
    }

    public void setMyDevice(BtDeviceBean deviceBean) {
        this.myDevice = deviceBean;
    }

    public BtDeviceBean getMyDevice() {
        return myDevice;
    }

    public void clearList() {
        fileList.clear();
    }

    public List<OTAFile> getOTAFileList() {
        return fileList;
    }

    public void addOtaFileInfo(FirmwareInfoLocal info) {
        OTAFile file = new OTAFile();
        file.otaSource = info.sourceType;
        file.otaType = info.otaType;
        // Storage files (source 1) are located by path; any other source is located by asset name.
        if (info.sourceType == 1) {
            file.fileInfo = info.path;
        } else {
            file.fileInfo = info.name;
        }
        fileList.add(file);
    }

    public static class OTAFile {

        public int otaSource = 1;
        public int otaType = 1001;
        public String fileInfo;
    }

    private static class MyHolder {
        private final static OTAInfoManager INSTANCE = new OTAInfoManager();
    }
}
