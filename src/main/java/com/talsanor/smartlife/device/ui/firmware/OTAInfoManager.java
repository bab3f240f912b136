/*
 * Process-wide holder for the device being updated and the ordered list of local firmware files.
 * The update screen reads both, and the list is returned directly, so removals by callers change
 * this shared state.
 */
package com.talsanor.smartlife.device.ui.firmware;

import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.bean.BtDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class OTAInfoManager {

    private final List<OTAFile> fileList = new ArrayList<>();

    private BtDeviceBean myDevice;

    /**
     * The nested holder class creates the single instance on the first Instance() call, and JVM
     * class initialization makes that creation thread-safe.
     */
    private static class MyHolder{
        private final static OTAInfoManager INSTANCE = new OTAInfoManager();
    }

    public static OTAInfoManager Instance(){
        return MyHolder.INSTANCE;
    }

    /************************************ MY DEFINE ******************************************************/
    public void setMyDevice(BtDeviceBean btDeviceBean){
        myDevice = btDeviceBean;
    }

    public BtDeviceBean getMyDevice(){
        return myDevice;
    }

    /************************************ LOCAL UPDATE ******************************************************/
    public void clearList(){
        fileList.clear();
    }

    public List<OTAFile> getOTAFileList(){
        return fileList;
    }

    /**
     * Source type 1 stores the file path and any other source stores the file name, matching how
     * FirmwareUpdateFragment opens files from disk or from assets.
     */
    void addOtaFileInfo(FirmwareInfoLocal info){
        OTAFile otaFile = new OTAFile();
        otaFile.otaSource = info.sourceType;
        otaFile.otaType = info.otaType;
        if(info.sourceType==1) {
            otaFile.fileInfo = info.path;
        }else {
            otaFile.fileInfo = info.name;
        }
        fileList.add(otaFile);
    }

    /**
     * The defaults describe a Bluetooth image read from the file system.
     */
    public static class OTAFile{
        public int otaSource = 1;
        public String fileInfo;
        public int otaType = DeviceConstant.OTA_TYPE_BT;
    }
}
