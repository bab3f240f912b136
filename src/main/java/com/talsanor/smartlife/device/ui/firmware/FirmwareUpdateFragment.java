/*
 * Runs a firmware update screen for one Bluetooth device held in the OTAInfoManager singleton.
 * onViewCreated takes that device, registers with LifecycleManager and replays the device's state
 * into onOTAInfo; every later state or progress report also arrives there. The button moves the
 * flow forward: downLoadFirmware starts a download, a reported UPDATE_DOWNLOAD_SUCCESS makes
 * downloadSuccess choose a file, and startOta opens that file and hands the stream to the
 * Bluetooth, MCU or UI updater. The device bean's otaState is the shared state: this fragment
 * writes it and reports it through LifecycleManager, and it keeps its own copy to tell new states
 * from progress ticks.
 */
package com.talsanor.smartlife.device.ui.firmware;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.widget.CircleProgressBar;
import com.talsanor.smartlife.BaseTitleFragment;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.OnDeviceDataListener;
import com.talsanor.smartlife.device.OnOtaUpdateListener;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.bluetooth.XmBtManager;
import com.talsanor.smartlife.device.rm38.RM38_2Protocol;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import timber.log.Timber;

public class FirmwareUpdateFragment extends BaseTitleFragment implements DeviceConstant,OnDeviceDataListener,OnOtaUpdateListener,View.OnClickListener{
    private ImageView updateIcon;
    private CircleProgressBar mProgressBar;
    private TextView updateState;
    private TextView updateTip;
    private TextView updateLog;
    private TextView updateButton;
    private BtDeviceBean myDevice;
    /**
     * Last state taken from the device in onOTAInfo. A different incoming state redraws the view,
     * while an equal one only updates progress. It also drives the button switch, the back
     * handling and the progress mapping.
     */
    private int otaState = 0;
    /**
     * Stops downLoadFirmware from starting twice. It is cleared when the download finishes, in the
     * success and failure views, and at once for local files.
     */
    private boolean isDownLoading = false;
    /**
     * Line-joined descriptions of all local update files, shown as the tip text in local mode.
     */
    private String fileInfo;
    /**
     * Latest version text taken while the update offer is shown, and reused in the success
     * message.
     */
    private String latestVersion;
    /**
     * Follow-up MCU file and its type, queued by downloadSuccess after a UI update and started
     * when the OTA_NEXT state arrives.
     */
    private String netOtaPath;
    private int netOtaType;
    private List<OTAInfoManager.OTAFile> otaFiles;
    /**
     * 1 means the path is read from the file system; any other value opens the name from the app
     * assets under firmware/.
     */
    private int otaSource = 1;
    private int otaType = OTA_TYPE_BT;
    /**
     * Set once the state has been saved, so that onDestroy keeps the shared device for the
     * recreated fragment.
     */
    private boolean isSaveInstanceState = false;

    public static FirmwareUpdateFragment newInstance() {
        return new FirmwareUpdateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.firmware_update_fragment, container, false);
        updateIcon = view.findViewById(R.id.update_img);
        mProgressBar = view.findViewById(R.id.update_progress);
        updateState = view.findViewById(R.id.update_state);
        updateTip = view.findViewById(R.id.update_tip);
        updateLog = view.findViewById(R.id.update_log);
        updateButton = view.findViewById(R.id.update_btn);

        updateButton.setOnClickListener(this);
        // The root view must be focusable and focused for backListener to receive the BACK key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(backListener);

        return addTitleBar(view);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The device to update is handed over through the OTAInfoManager singleton. Without it,
        // the screen reports a missing parameter and tries to leave.
        myDevice = OTAInfoManager.Instance().getMyDevice();
        if(myDevice==null){
            Timber.e("未指明升级设备！");
            showToast(R.string.missing_required_param);
            onStartClick();
            return;
        }
        getTitleBar().setTitleMain(DeviceManager.getDeviceName(getResources(),myDevice));

        // In local mode, the descriptions of all files with non-empty fileInfo are joined with
        // line breaks, so a.bin and b.bin become a.bin, a line break, then b.bin. An empty result
        // aborts the screen.
        if(getLocalUpdate()){
            for(OTAInfoManager.OTAFile otaFile:OTAInfoManager.Instance().getOTAFileList()){
                if(!StringUtil.isEmpty(otaFile.fileInfo)){
                    if(fileInfo==null)
                        fileInfo = otaFile.fileInfo;
                    else
                        fileInfo+="\n"+otaFile.fileInfo;
                }
            }
            if(StringUtil.isEmpty(fileInfo)){
                showToast("固件文件为空！");
                onStartClick();
                return;
            }
            // The shared list itself is kept, so removing finished files in OTA_NEXT also changes
            // the singleton's list.
            otaFiles = OTAInfoManager.Instance().getOTAFileList();
            myDevice.otaState = UPDATE_FIRMWARE_YES;
            LifecycleManager.of().onOTAUpdate(myDevice);
            if(myDevice.getProductId()==RMProductId.DEVICE_VACUUM_38_2 && otaFiles.get(0).otaType==OTA_TYPE_BT){
                myDevice.mBtUpdateType = 1;
            }
        }
        // Registering first means later reports reach onOTAInfo. The direct call then draws the
        // view for the device's current state, as long as that state differs from the starting
        // value 0.
        LifecycleManager.of().addObserver(this);
        onOTAInfo(myDevice);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isSaveInstanceState = true;
    }

    @Override
    public void onDestroy() {
        // Clears the shared device only on a real teardown, not when the fragment is being saved
        // for recreation.
        if(!isSaveInstanceState)
            OTAInfoManager.Instance().setMyDevice(null);
        super.onDestroy();
    }

    @Override
    public void onStartClick() {
        // Leaving is refused silently while isCanBack is false, so callers may stay on this
        // screen.
        if(isCanBack())
            super.onStartClick();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.update_btn){
            // The download and running states have no case here; the button is hidden in those
            // states.
            switch (otaState){
                case UPDATE_FIRMWARE_YES://需要更新，开始升级
                case OTA_FAIL://升级失败，重新升级
                    // Both a first attempt and a retry need a network connection, whatever the
                    // file source.
                    if(PhoneState.isNetworkUsed(requireContext())){
                        downLoadFirmware();
                    }else{
                        showToast(R.string.Net_not_connected);
                    }
                    break;
                case OTA_SUCCESS://升级成功，断开后返回
                    // On success, the device is disconnected before the screen is left.
                    if(myDevice!=null)
                        XmBtManager.Instance().disConnect(myDevice);
                    onStartClick();
                    break;
                case UPDATE_FIRMWARE_NO://最新版本，返回
                    onStartClick();
                    break;
            }
        }
    }

    /**
     * Leaving is blocked while the device demands a forced update (forceUpdate 1). It is also
     * blocked while a download runs, after a download has finished but before flashing starts, and
     * while flashing runs. The success and failure views reset forceUpdate to 0, which frees the
     * back path.
     */
    private boolean isCanBack(){
        return (myDevice==null || myDevice.getForceUpdate()!=1) &&
                otaState!=OTA_RUNNING && otaState!=UPDATE_DOWNLOADING && otaState!=UPDATE_DOWNLOAD_SUCCESS;
    }
    /**
     * Returning true consumes a BACK press, so BACK is swallowed whenever isCanBack is false.
     */
    private final View.OnKeyListener backListener = (view1, keyCode, event) -> {
        if(event.getAction() == KeyEvent.ACTION_DOWN
                &&keyCode== KeyEvent.KEYCODE_BACK)
            return !isCanBack();
        return false;
    };
    /**
     * Draws the screen for otaState and also acts on some states. Failure and success reset the
     * download guard and the forced-update flag, an IO failure deletes the downloaded firmware,
     * and OTA_NEXT starts the next file.
     */
    private void updateOtaStateView(BtDeviceBean btDeviceBean){
        switch (otaState){
            case UPDATE_FIRMWARE_YES://需要更新
                updateIcon.setImageResource(R.drawable.update_img_update);
                updateIcon.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                updateState.setText(getString(R.string.device_version_current,btDeviceBean.getShowNowVersion()));
                if(getLocalUpdate()){
                    updateTip.setText(fileInfo);//本地升级，显示文件信息
                }else{
                    latestVersion = btDeviceBean.getShowLatestVersion();
                    updateTip.setText(getString(R.string.device_version_latest,latestVersion));
                }
                updateTip.setTextColor(getColor(R.color.black_80));
                updateLog.setText(btDeviceBean.getChangeLog());
                updateButton.setText(R.string.device_update_now);
                updateButton.setVisibility(View.VISIBLE);
                break;
            case UPDATE_DOWNLOADING:
            case OTA_RUNNING://升级进行中
                updateIcon.setVisibility(View.INVISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                setUpdateProgress(btDeviceBean.progress);
                switch (otaType){
                    case OTA_TYPE_BT:
                        updateState.setText(R.string.device_updating);
                        break;
                    case OTA_TYPE_MCU:
                        updateState.setText("设备MCU升级中，请勿退出");
                        break;
                    case OTA_TYPE_UI:
                        updateState.setText("设备UI升级中，请勿退出");
                        break;
                }
                // MCU and UI updates add a second hint line about the device restarting.
                if(otaType==OTA_TYPE_MCU ||otaType==OTA_TYPE_UI) {
                    String str= getString(R.string.device_update_hint)+"\n"+getString(R.string.device_update_hint_restart);
                    updateTip.setText(str);
                }else
                    updateTip.setText(R.string.device_update_hint);
                updateTip.setTextColor(getColor(R.color.talsanor_red));
                updateLog.setText(null);
                updateButton.setVisibility(View.GONE);
                break;
            case OTA_FAIL://升级失败
                isDownLoading = false;
                btDeviceBean.setForceUpdate(0);
                updateIcon.setImageResource(R.drawable.update_img_failed);
                updateIcon.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                updateState.setText(R.string.device_update_fail);
                String err=null;
                try{
                    // otaErrId may not name a resource. In that case the NotFoundException leaves
                    // err null, and the numeric error code is tried next.
                    err = getResources().getText(btDeviceBean.otaErrId).toString();
                }catch (Resources.NotFoundException ignored){
                }
                if(StringUtil.isEmpty(err) && !StringUtil.isEmpty(btDeviceBean.otaErrCode)){
                    err = getString(R.string.firmware_error_in_code,btDeviceBean.otaErrCode);
                }
                if(getLocalUpdate()){
                    // In local mode, a device data value whose key contains ffd5 replaces any
                    // earlier message.
                    for(String uuid:btDeviceBean.getDataMap().keySet()){
                        if(uuid.contains("ffd5")){
                            err = btDeviceBean.getDataMap().get(uuid);
                            break;
                        }
                    }
                }
                if(StringUtil.isEmpty(err))
                    updateTip.setText(null);
                else{
                    updateTip.setText(err);
                    updateTip.setTextColor(getColor(R.color.talsanor_red));
                }
                updateLog.setText(null);
                updateButton.setText(R.string.device_update_rstart);
                updateButton.setVisibility(View.VISIBLE);
                // For a directory, as a zip download leaves, only its direct children are deleted;
                // otherwise the single file is deleted.
                if(btDeviceBean.otaErrId == R.string.firmware_ioexception){//IO异常，清除下载文件
                    File file = btDeviceBean.getOtaFile();
                    if(file.isDirectory()){
                        File[] files = file.listFiles();
                        if(files!=null)
                            for(File f : files)
                                f.delete();
                    }else
                        file.delete();
                }
                break;
            case OTA_SUCCESS://升级成功
                isDownLoading = false;
                btDeviceBean.setForceUpdate(0);
                updateIcon.setImageResource(R.drawable.update_img_success);
                updateIcon.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                updateState.setText(R.string.device_update_success);
                if(getLocalUpdate()){
                    updateTip.setText(fileInfo);
                }else{
                    updateTip.setText(getString(R.string.device_version_current,latestVersion));
                }
                updateTip.setTextColor(getColor(R.color.black_80));
                updateLog.setText(null);
                updateButton.setText(R.string.btn_ok);
                updateButton.setVisibility(View.VISIBLE);
                break;
            case UPDATE_FIRMWARE_NO://最新版本
                updateIcon.setImageResource(R.drawable.update_img_latest);
                updateIcon.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                updateState.setText(R.string.device_latest_version);
                updateTip.setText(getString(R.string.device_version_current,btDeviceBean.getShowNowVersion()));
                updateTip.setTextColor(getColor(R.color.black_80));
                updateLog.setText(null);
                updateButton.setText(R.string.btn_ok);
                updateButton.setVisibility(View.VISIBLE);
                break;
            case OTA_NEXT://多bin升级，继续下一个文件
                //判断是否在本地升级
                if(getLocalUpdate()){
                    // The head entry is the file just finished, so it is dropped from the shared
                    // list and the new head is started with its own source and type. If the list
                    // is empty after removal, a failure with a missing-file message is reported.
                    otaFiles.remove(0);
                    //判断是否已经完成所有文件
                    if(otaFiles.isEmpty()){
                        LifecycleManager.of().onOTAFail(btDeviceBean,"缺少升级文件");
                    }else{
                        otaSource = otaFiles.get(0).otaSource;
                        otaType = otaFiles.get(0).otaType;
                        startOta(otaFiles.get(0).fileInfo);
                    }
                }else{
                    // In download mode, the follow-up is the MCU file queued after a UI update.
                    // Without one, the step fails with the IO error text.
                    otaType = netOtaType;
                    if(StringUtil.isEmpty(netOtaPath))
                        LifecycleManager.of().onOTAFail(btDeviceBean,R.string.firmware_ioexception);
                    else
                        startOta(netOtaPath);
                }
                break;
        }
    }



    /**
     * Starts the update once per guard cycle. It resets progress and reports the device. It then
     * flashes the first local file, or fails with download_url_null when there is no URL, or marks
     * the device UPDATE_DOWNLOADING and starts FirmwareUpdate.downLoadOTA.
     */
    private void downLoadFirmware(){
        if(!isDownLoading){
            isDownLoading = true;
            myDevice.progress=0;
            LifecycleManager.of().onOTAUpdate(myDevice);
            if(getLocalUpdate()){//本地升级
                // Local files need no download, so the guard is released at once.
                isDownLoading = false;
                otaSource = otaFiles.get(0).otaSource;
                otaType = otaFiles.get(0).otaType;
                startOta(otaFiles.get(0).fileInfo);
            }else if(StringUtil.isEmpty(myDevice.getDownloadUrl())){
                LifecycleManager.of().onOTAFail(myDevice,R.string.download_url_null);
            }else{
                //下载固件文件
                myDevice.otaState = UPDATE_DOWNLOADING;
                LifecycleManager.of().onOTAUpdate(myDevice);
                FirmwareUpdate.downLoadOTA(myDevice);
            }
        }
    }

    /**
     * Runs when onOTAInfo sees UPDATE_DOWNLOAD_SUCCESS. A plain download is flashed as a Bluetooth
     * image. A zip is a directory of files named version.type (ble, mcu or ui), which are compared
     * with the device version. Any exception, such as a name without a dot or a non-numeric part,
     * ends as the IO failure.
     */
    private void downloadSuccess(){
        isDownLoading = false;
        if (myDevice==null){
            showToast(R.string.missing_required_param);
            onStartClick();
            return;
        }
        try{
            File file = myDevice.getOtaFile();
            if(file!=null && file.exists()){
                // Downloaded firmware is always read from the file system.
                otaSource = 1;
                if(myDevice.isZip()){
                    File[] files = file.listFiles();
                    if(files!=null && files.length>0) {
                        //文件名格式为 版本号.类型
                        int blever=0,mcuver=0,uiver=0;
                        for (File mfile : files) {
                            String[] sets = mfile.getName().split("\\.");
                            if(sets[1].equals("ble")){
                                blever = Integer.parseInt(sets[0]);
                            }
                            if(sets[1].equals("mcu")){
                                mcuver = Integer.parseInt(sets[0]);
                            }
                            if(sets[1].equals("ui")){
                                uiver = Integer.parseInt(sets[0]);
                            }
                        }
                        //判断固件优先级
                        String nowVersion = myDevice.getNowVersion();
                        String[] sets = nowVersion.split("\\.");
                        String filePath;
                        //判断蓝牙版本是否需要升级
                        if(Integer.parseInt(sets[0])<blever){
                            otaType = OTA_TYPE_BT;
                            filePath = file.getPath()+"/"+blever+".ble";
                        }else if(sets.length==3 && Integer.parseInt(sets[2])<uiver){
                            otaType = OTA_TYPE_UI;
                            filePath = file.getPath()+"/"+uiver+".ui";
                            //UI升级后继续升级MCU
                            if(Integer.parseInt(sets[1])<mcuver){
                                netOtaType = OTA_TYPE_MCU;
                                netOtaPath = file.getPath()+"/"+mcuver+".mcu";
                            }
                        }else if(Integer.parseInt(sets[1])<mcuver){
                            otaType = OTA_TYPE_MCU;
                            filePath = file.getPath()+"/"+mcuver+".mcu";
                        }else{
                            // Nothing is newer than the device, which is reported as the IO
                            // failure.
                            filePath = null;
                        }
                        if(StringUtil.isEmpty(filePath))
                            LifecycleManager.of().onOTAFail(myDevice,R.string.firmware_ioexception);
                        else
                            startOta(filePath);

                    }else{
                        LifecycleManager.of().onOTAFail(myDevice,R.string.firmware_error_file_null);
                    }
                }else {
                    otaType = OTA_TYPE_BT;
                    startOta(file.getPath());
                }
            }else{
                //固件文件不存在
                LifecycleManager.of().onOTAFail(myDevice,R.string.firmware_error_file_null);
            }
        }catch (Exception e){
            Timber.w(e);
            LifecycleManager.of().onOTAFail(myDevice,R.string.firmware_ioexception);
        }
    }

    /**
     * Opens filePath according to otaSource, marks the device OTA_RUNNING with progress 0 and
     * reports it. It then hands the open stream to the updater chosen by otaType. If opening
     * fails, the device is never marked running and the IO failure is reported instead.
     */
    private void startOta(String filePath){
        InputStream inputStream;
        try {
            if(otaSource == 1){
                if(Build.VERSION.SDK_INT>=26){
                    inputStream = Files.newInputStream(Paths.get(filePath));
                }else
                    inputStream = new FileInputStream(filePath);
            }else{
                inputStream = getResources().getAssets().open("firmware/"+filePath);
            }
            myDevice.otaState= OTA_RUNNING;
            myDevice.progress = 0;
            LifecycleManager.of().onOTAUpdate(myDevice);
            if(otaType==OTA_TYPE_BT){
                XmBtManager.Instance().startOtaUpdate(myDevice,inputStream);
            }else if(otaType==OTA_TYPE_MCU){
                myDevice.getBluetoothProtocol().startMCUOTA(myDevice,inputStream);
            }else{
                startOtaUIUpdate(myDevice,inputStream);
            }
        } catch (IOException e) {
            Timber.w(e);
            LifecycleManager.of().onOTAFail(myDevice,R.string.firmware_ioexception);
        }
    }

    /**
     * ui升级，仅支持产品2145和2146
     */
    public void startOtaUIUpdate(BtDeviceBean btDevice, InputStream inputStream){
        // The protocol is cast to RM38_2Protocol only for these two product ids; any other product
        // is reported as failed.
        if(btDevice.getProductId() == RMProductId.DEVICE_VACUUM_38_2||btDevice.getProductId() == RMProductId.DEVICE_VACUUM_RS60)
            ((RM38_2Protocol)btDevice.getBluetoothProtocol()).startUIOTA(btDevice,inputStream);
        else
            LifecycleManager.of().onOTAFail(btDevice);
    }

    /**
     * Download progress is shown as it is. Flashing progress is scaled into 10 to 100 by
     * progress*9/10+10, so 0 shows as 10 and 50 shows as 55. A result of 100 or more, or below 0,
     * switches the bar to mode 2 instead of a number. Other states leave the bar unchanged.
     */
    private void setUpdateProgress(int progress){
        if(otaState==UPDATE_DOWNLOADING || otaState==OTA_RUNNING ){//上报升级进度
            if(otaState==OTA_RUNNING)
                progress = progress*9/10 +10;
            if(progress<100 && progress>=0){
                mProgressBar.setMod(1);
                mProgressBar.setProgress(progress);
            }else
                mProgressBar.setMod(2);
        }
    }

    /**
     * Chooses between the local file-list flow and the download flow; false picks the download
     * flow.
     */
    private boolean getLocalUpdate() {
        return false;
    }

    /**
     * Shows a lost-connection toast and then calls finishOutRight, which does not go through
     * isCanBack.
     */
    private void disconnect(){
        showToast(R.string.bt_lost);
        finishOutRight();
    }

    /************************** 其他事务处理 **************************/
    @Override
    public void onDeviceStateChange(DeviceBean deviceBean) {
        // Reacts only to the tracked device, matched by MAC, and checks the tracked bean's own
        // status rather than the reported bean's status.
        if(deviceBean.getMac().equals(myDevice.getMac()) && myDevice.getStatus()!= CONNECTED){
            disconnect();
        }
    }

    @Override
    public void onDeviceData(int dataType, DeviceBean deviceBean) {

    }

    /************* 设备升级接口 ***************/
    @Override
    public void onOTAInfo(BtDeviceBean btDeviceBean) {
        // A new state is stored and then either starts downloadSuccess, when the download has
        // finished, or redraws the view. A repeated downloading or running state only refreshes
        // the progress.
        if(otaState != btDeviceBean.otaState){
            otaState = btDeviceBean.otaState;
            if(otaState==UPDATE_DOWNLOAD_SUCCESS){//下载成功，开始升级
                downloadSuccess();
            }else
                updateOtaStateView(btDeviceBean);
        }else if(otaState == UPDATE_DOWNLOADING || otaState == OTA_RUNNING){
            setUpdateProgress(btDeviceBean.progress);
        }
    }
}
