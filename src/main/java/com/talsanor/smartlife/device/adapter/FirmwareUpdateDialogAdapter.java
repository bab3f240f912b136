/*
 * Drives a firmware-update dialog for one Bluetooth device. updateView polls the bean's otaState
 * and progress: a change of state redraws the dialog, and otherwise only the progress bar moves.
 * The button handler starts a download or closes the dialog. When the bean reports a finished
 * download, downloadSuccess picks the image. That is either the single file, or an entry in an
 * unpacked zip directory chosen by comparing version numbers. startOta then opens a stream and
 * passes it to the BT, MCU or UI updater. The fields otaType, otaSource, netOtaPath and
 * isLocalUpdate carry that choice from one stage to the next, including the second image started
 * on OTA_NEXT. Failures are reported through LifecycleManager.onOTAFail.
 */
package com.talsanor.smartlife.device.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogFirmwareUpdateBinding;
import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.bluetooth.XmBtManager;
import com.talsanor.smartlife.device.rm18.DeviceRM18;
import com.talsanor.smartlife.device.rm38.DeviceRM38;
import com.talsanor.smartlife.device.rm38.RM38_2Protocol;
import com.talsanor.smartlife.device.rm58.DeviceRM58;
import com.talsanor.smartlife.device.ui.firmware.FirmwareUpdate;
import com.talsanor.smartlife.device.ui.firmware.OTAInfoManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import timber.log.Timber;

public class FirmwareUpdateDialogAdapter extends DeviceSetDialogAdapter implements DeviceConstant, View.OnClickListener, View.OnLongClickListener {
    public BaseActivity activity;
    private DialogFirmwareUpdateBinding binding;
    public BtDeviceBean btDeviceBean;
    /**
     * Queue of local images for a chained update: the head is the image currently being flashed,
     * and OTA_NEXT removes it and starts the next.
     */
    private List<OTAInfoManager.OTAFile> otaFiles;
    private String fileInfo;
    /**
     * Second image from a downloaded package, an MCU file, which downloadSuccess queues when a UI
     * image goes first; non-local OTA_NEXT starts it with netOtaType.
     */
    private String netOtaPath;
    private int netOtaType;
    /**
     * Last bean state this dialog drew. It is compared on every updateView so redraws happen only
     * on a change. initView resets it to 0, so the first poll redraws unless the bean is also at
     * 0.
     */
    private int otaState = 0;
    private boolean isLocalUpdate = false;
    private boolean isDownLoading = false;
    /**
     * A value of 1 means fileInfo is a filesystem path; any other value makes startOta(String)
     * open it from the assets firmware folder.
     */
    private int otaSource = 1;
    /**
     * Chooses the updater in startOta(InputStream): OTA_TYPE_BT, OTA_TYPE_MCU, and anything else
     * goes to the UI updater.
     */
    private int otaType = OTA_TYPE_BT;
    /**
     * Reused by every progress tick instead of allocating a new Rect each time.
     */
    private final Rect clipBounds = new Rect();

    public FirmwareUpdateDialogAdapter(DeviceBean myDevice) {
        super(myDevice);
    }

    @Override
    public void initView(BaseActivity activity, View rootView) {
        otaState = 0;
        this.activity = activity;
        btDeviceBean = (BtDeviceBean) myDevice;
        binding = DialogFirmwareUpdateBinding.bind(rootView);
        binding.firmwareUpdateLog.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.btnFirmwareBackground.setOnClickListener(this);
        binding.btnFirmwareForeground.setOnClickListener(this);
        // Hands the device to OTAInfoManager and starts FirmwareUpdate.getUpdate. The dialog draws
        // nothing here; it waits for updateView to read the bean.
        OTAInfoManager.Instance().setMyDevice(btDeviceBean);
        FirmwareUpdate.getUpdate(btDeviceBean);
    }

    @Override
    public void updateView() {
        // A bean still marked UPDATE_FIRMWARE_NO whose isFirmwareUpdate() is true is promoted, so
        // the dialog offers the update.
        if (btDeviceBean.otaState == UPDATE_FIRMWARE_NO && btDeviceBean.isFirmwareUpdate()) {
            btDeviceBean.otaState = UPDATE_FIRMWARE_YES;
        }
        if (otaState != btDeviceBean.otaState) {
            otaState = btDeviceBean.otaState;
            // A finished download does not just redraw: it moves straight on to choosing and
            // flashing the image.
            if (otaState == UPDATE_DOWNLOAD_SUCCESS) {
                downloadSuccess();
            } else {
                updateOtaStateView(btDeviceBean);
            }
        } else if (otaState == UPDATE_DOWNLOADING || otaState == OTA_RUNNING) {
            setUpdateProgress(btDeviceBean.progress);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Local updates are refused while a download or flash is in progress.
        if (otaState == UPDATE_FIRMWARE_YES || otaState == UPDATE_FIRMWARE_NO || otaState == OTA_SUCCESS || otaState == OTA_FAIL) {
            FirmwareUpdate.localUpdate(this);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.firmware_update_tip) {
            FirmwareUpdate.localUpdateTip(activity, btDeviceBean);
            return;
        }
        // Dispatches on the state last drawn, so one button acts as "update", "retry" or "OK".
        switch (otaState) {
            case UPDATE_FIRMWARE_YES:
            case OTA_FAIL:
                if (PhoneState.isNetworkUsed(activity)) {
                    int powerValue = 0;
                    boolean chargeState = false;
                    // Battery level is read per model. Any other model keeps 0 and false and
                    // therefore gets the low-battery toast.
                    if (btDeviceBean instanceof DeviceRM18) {
                        powerValue = ((DeviceRM18) btDeviceBean).getPowerValue();
                        chargeState = ((DeviceRM18) btDeviceBean).isChargeState();
                    } else if (btDeviceBean instanceof DeviceRM38) {
                        powerValue = ((DeviceRM38) btDeviceBean).getPowerValue();
                        chargeState = ((DeviceRM38) btDeviceBean).isChargeState();
                    } else if (btDeviceBean instanceof DeviceRM58) {
                        powerValue = ((DeviceRM58)btDeviceBean).powerValue;
                        chargeState = ((DeviceRM58)btDeviceBean).chargeState;
                    }
                    // Example: 14% and not charging shows the toast; 14% while charging, or 15%
                    // and above, starts the download.
                    if (powerValue < 15 && !chargeState) { // 电量低于15%
                        ToastManager.getInstance().show(R.string.battery_low_tip);
                    } else {
                        downLoadFirmware();
                    }
                } else {
                    showToast(R.string.Net_not_connected);
                }
                break;
            case OTA_SUCCESS:
                // No break: after the disconnect, which RM58 devices skip, this falls through to
                // finish() like UPDATE_FIRMWARE_NO.
                if (btDeviceBean != null && !(btDeviceBean instanceof DeviceRM58)) {
                    XmBtManager.Instance().disConnect(btDeviceBean);
                }
            case UPDATE_FIRMWARE_NO:
                finish();
                break;
        }
    }

    private void updateOtaStateView(BtDeviceBean btDeviceBean) {
        switch (otaState) {
            // With the foreground overlay hidden and unclipped, the background button alone shows
            // "update now".
            case UPDATE_FIRMWARE_YES: {
                String version = btDeviceBean.getShowLatestVersion();
                binding.firmwareState.setText(getString(R.string.device_version_latest, version));
                binding.firmwareUpdateLog.setText(btDeviceBean.getChangeLog());
                binding.btnFirmwareBackground.setText(R.string.device_update_now);
                binding.btnFirmwareForeground.setClipBounds(null);
                binding.btnFirmwareForeground.setVisibility(View.GONE);
                break;
            }
            case UPDATE_FIRMWARE_NO: {
                binding.firmwareState.setText(R.string.device_latest_version);
                binding.firmwareUpdateLog.setText(null);
                binding.btnFirmwareBackground.setText(R.string.btn_ok);
                binding.btnFirmwareForeground.setClipBounds(null);
                binding.btnFirmwareForeground.setVisibility(View.GONE);
                break;
            }
            // Local runs show the chosen file name in the log area; downloaded runs show the
            // changelog.
            case UPDATE_DOWNLOADING: //下载中
            case OTA_RUNNING: { //更新中
                setUpdateProgress(btDeviceBean.progress);
                binding.firmwareState.setText(R.string.device_updating);
                if (isLocalUpdate) {
                    binding.firmwareUpdateLog.setText(fileInfo);
                } else {
                    binding.firmwareUpdateLog.setText(btDeviceBean.getChangeLog());
                }
                break;
            }
            case OTA_FAIL: {
                // Clearing isDownLoading lets the retry tap start a new download. Zeroing the
                // force flag lets isCanBack allow leaving.
                isDownLoading = false;
                btDeviceBean.setForceUpdate(0);
                binding.firmwareState.setText(R.string.device_update_fail);
                String errMsg = null;
                // If otaErrId is not a valid resource, getText throws NotFoundException and errMsg
                // stays null.
                try {
                    errMsg = getResources().getText(btDeviceBean.otaErrId).toString();
                } catch (Resources.NotFoundException ignored) {
                }
                if (StringUtil.isEmpty(errMsg) && !StringUtil.isEmpty(btDeviceBean.otaErrCode)) { // 显示错误码
                    errMsg = getString(R.string.firmware_error_in_code, btDeviceBean.otaErrCode);
                }
                // For local runs, a data-map entry whose key contains "ffd5" overrides any message
                // found above.
                if (isLocalUpdate) {
                    for (String uuid : btDeviceBean.getDataMap().keySet()) {
                        if (uuid.contains("ffd5")) {
                            errMsg = btDeviceBean.getDataMap().get(uuid);
                            break;
                        }
                    }
                }
                if (StringUtil.isEmpty(errMsg)) {
                    binding.firmwareUpdateLog.setText(null);
                } else {
                    binding.firmwareUpdateLog.setText(errMsg);
                    // The text color is only changed when there is a message to show.
                    binding.firmwareUpdateLog.setTextColor(getColor(R.color.blue_common_80));
                }
                // The overlay is shown unclipped as a full-width "restart" button; tapping it hits
                // the OTA_FAIL case in onClick.
                binding.btnFirmwareForeground.setText(R.string.device_update_rstart);
                binding.btnFirmwareForeground.setClipBounds(null);
                binding.btnFirmwareForeground.setVisibility(View.VISIBLE);
                // After an IO failure the downloaded file, or each direct entry of an unpacked
                // directory, is deleted. A null file or a failing delete ends quietly in the
                // catch.
                if (btDeviceBean.otaErrId == R.string.firmware_ioexception) {
                    File file = btDeviceBean.getOtaFile();
                    try {
                        if (file.isDirectory()) {
                            File[] subs = file.listFiles();
                            if (subs != null) {
                                for (File sub : subs) {
                                    sub.delete();
                                }
                            }
                        } else {
                            file.delete();
                        }
                    } catch (Exception ignore) {
                    }
                }
                break;
            }
            case OTA_SUCCESS: {
                isDownLoading = false;
                btDeviceBean.setForceUpdate(0);
                binding.firmwareState.setText(R.string.device_update_success);
                // Resets the progress guideline left over from the run.
                binding.guidelineProgress.setGuidelinePercent(0F);
                binding.btnFirmwareBackground.setText(R.string.btn_ok);
                binding.btnFirmwareForeground.setClipBounds(null);
                binding.btnFirmwareForeground.setVisibility(View.GONE);
                break;
            }
            case OTA_NEXT:// 启动下一项升级
                if (isLocalUpdate) {
                    // Index 0 is always the image just started, so it is dropped. A missing or
                    // empty list afterwards ends the chain as a failure.
                    if (otaFiles != null) {
                        otaFiles.remove(0);
                    }
                    if (otaFiles == null || otaFiles.isEmpty()) {
                        LifecycleManager.of().onOTAFail(btDeviceBean, "缺少升级文件");
                    } else {
                        otaSource = otaFiles.get(0).otaSource;
                        otaType = otaFiles.get(0).otaType;
                        startOta(otaFiles.get(0).fileInfo);
                    }
                } else {
                    // A downloaded package queues at most one follow-up image, netOtaPath. If none
                    // was queued, the chain ends as an IO failure.
                    otaType = netOtaType;
                    if (StringUtil.isEmpty(netOtaPath)) {
                        LifecycleManager.of().onOTAFail(btDeviceBean, R.string.firmware_ioexception);
                    } else {
                        startOta(netOtaPath);
                    }
                }
                break;
        }
    }

    private void downLoadFirmware() {
        // Guards against repeated taps starting parallel downloads. On failure it is cleared again
        // by the OTA_FAIL redraw, not here.
        if (!isDownLoading) {
            isDownLoading = true;
            btDeviceBean.progress = 0;
            // Progress is zeroed and published before the URL check, so even an empty URL reaches
            // listeners before the failure.
            LifecycleManager.of().onOTAUpdate(btDeviceBean);
            if (StringUtil.isEmpty(btDeviceBean.getDownloadUrl())) {
                LifecycleManager.of().onOTAFail(btDeviceBean, R.string.download_url_null);
                return;
            }
            // Switching to UPDATE_DOWNLOADING before the call makes the next updateView show the
            // fixed 1% download state.
            btDeviceBean.otaState = UPDATE_DOWNLOADING;
            LifecycleManager.of().onOTAUpdate(btDeviceBean);
            FirmwareUpdate.downLoadOTA(btDeviceBean);
        }
    }

    private void downloadSuccess() {
        isDownLoading = false;
        if (myDevice == null) {
            showToast(R.string.missing_required_param);
            finish();
            return;
        }
        try {
            File firmwareFile = btDeviceBean.getOtaFile();
            if (firmwareFile == null || !firmwareFile.exists()) {
                LifecycleManager.of().onOTAFail(btDeviceBean, R.string.firmware_error_file_null);
                return;
            }
            // Downloaded firmware is always on the filesystem, so otaSource is forced back to the
            // path mode.
            otaSource = 1;
            if (btDeviceBean.isZip()) {
                // For zip packages, getOtaFile is the unpacked directory.
                File[] files = firmwareFile.listFiles();
                // An empty or unlistable package is reported as a missing firmware file.
                if (files == null || files.length <= 0) {
                    LifecycleManager.of().onOTAFail(btDeviceBean, R.string.firmware_error_file_null);
                    return;
                }
                // versions of the ble, mcu and ui firmware files in the package
                int[] systems = new int[]{0, 0, 0};
                // Entries are named "<version>.<kind>", for example "12.mcu", which sets
                // systems[1] to 12. A name with no dot, or a non-numeric version, throws into the
                // catch and is reported as firmware_ioexception.
                for (File file : files) {
                    String[] split = file.getName().split("\\.");
                    if (split[1].equals("ble")) {
                        systems[0] = Integer.parseInt(split[0]);
                    }
                    if (split[1].equals("mcu")) {
                        systems[1] = Integer.parseInt(split[0]);
                    }
                    if (split[1].equals("ui")) {
                        systems[2] = Integer.parseInt(split[0]);
                    }
                }
                String fileInfo = null;
                // The current version reads "ble.mcu.ui". Example: current "3.5.7" with package
                // 3.ble, 6.mcu, 8.ui. BLE is not newer, but 7 < 8, so 8.ui runs first and 6.mcu is
                // queued for OTA_NEXT. A newer BLE image always goes alone first.
                String[] split = btDeviceBean.getNowVersion().split("\\.");
                if (Integer.parseInt(split[0]) < systems[0]) {
                    otaType = OTA_TYPE_BT;
                    fileInfo = firmwareFile.getPath() + "/" + systems[0] + ".ble";
                } else if (split.length == 3 && Integer.parseInt(split[2]) < systems[2]) {
                    otaType = OTA_TYPE_UI;
                    fileInfo = firmwareFile.getPath() + "/" + systems[2] + ".ui";
                    if (Integer.parseInt(split[1]) < systems[1]) {
                        netOtaType = OTA_TYPE_MCU;
                        netOtaPath = firmwareFile.getPath() + "/" + systems[1] + ".mcu";
                    }
                } else if (Integer.parseInt(split[1]) < systems[1]) {
                    otaType = OTA_TYPE_MCU;
                    fileInfo = firmwareFile.getPath() + "/" + systems[1] + ".mcu";
                }
                // If no image in the package is newer than the device, this ends as a failure
                // rather than doing nothing.
                if (StringUtil.isEmpty(fileInfo)) {
                    LifecycleManager.of().onOTAFail(btDeviceBean, R.string.firmware_ioexception);
                } else {
                    startOta(fileInfo);
                }
            } else {
                // A non-zip download is a single Bluetooth-module image.
                otaType = OTA_TYPE_BT;
                startOta(firmwareFile.getPath());
            }
        } catch (Exception e) {
            Timber.w(e);
            LifecycleManager.of().onOTAFail(btDeviceBean, R.string.firmware_ioexception);
        }
    }

    /**
     * Path-based local update. isLocalUpdate stays as startOta(String) leaves it, which is false.
     */
    public void startLocOta(OTAInfoManager.OTAFile ota) {
        fileInfo = ota.fileInfo;
        if (StringUtil.isEmpty(fileInfo)) {
            showToast("固件文件为空！");
            return;
        }
        binding.firmwareUpdateLog.setText(fileInfo);
        otaSource = ota.otaSource;
        otaType = ota.otaType;
        startOta(fileInfo);
    }

    public void startLocOta(OTAInfoManager.OTAFile ota, InputStream inputStream) {
        // Only this stream overload marks the run as local. That switches the log text to fileInfo
        // and allows the "ffd5" error override.
        isLocalUpdate = true;
        fileInfo = ota.fileInfo;
        binding.firmwareUpdateLog.setText(fileInfo);
        otaSource = ota.otaSource;
        otaType = ota.otaType;
        startOta(inputStream);
    }

    private void startOta(String fileInfo) {
        // Every path-based start, including chained OTA_NEXT steps, is treated as non-local from
        // here on.
        isLocalUpdate = false;
        try {
            // Path mode uses Files.newInputStream on API 26 and above and FileInputStream below
            // it; other sources are read from assets under "firmware/".
            InputStream stream = otaSource == 1 ?
                    Build.VERSION.SDK_INT >= 26 ?
                            Files.newInputStream(Paths.get(fileInfo)) :
                            new FileInputStream(fileInfo) :
                    getResources().getAssets().open("firmware/" + fileInfo);
            startOta(stream);
        } catch (Exception e) {
            Timber.w(e);
            LifecycleManager.of().onOTAFail(btDeviceBean, R.string.firmware_ioexception);
        }
    }

    private void startOta(InputStream stream) {
        try {
            // Marks the bean as running with 0% and notifies listeners before dispatching. The
            // updater takes the stream, and it is closed here only if dispatch throws.
            btDeviceBean.otaState = OTA_RUNNING;
            btDeviceBean.progress = 0;
            LifecycleManager.of().onOTAUpdate(btDeviceBean);
            if (otaType == OTA_TYPE_BT) {
                XmBtManager.Instance().startOtaUpdate(btDeviceBean, stream);
            } else if (otaType == OTA_TYPE_MCU) {
                btDeviceBean.getBluetoothProtocol().startMCUOTA(btDeviceBean, stream);
            } else {
                startOtaUIUpdate(btDeviceBean, stream);
            }
        } catch (Exception e) {
            Timber.w(e);
            closeStream(stream);
            LifecycleManager.of().onOTAFail(btDeviceBean, R.string.firmware_ioexception);
        }
    }

    public void startOtaUIUpdate(BtDeviceBean btDeviceBean, InputStream stream) {
        // UI images are only accepted for these two product ids; any other device gets its stream
        // closed and a plain failure.
        if (btDeviceBean.getProductId() == RMProductId.DEVICE_VACUUM_38_2 || btDeviceBean.getProductId() == RMProductId.DEVICE_VACUUM_RS60) {
            ((RM38_2Protocol) btDeviceBean.getBluetoothProtocol()).startUIOTA(btDeviceBean, stream);
        } else {
            closeStream(stream);
            LifecycleManager.of().onOTAFail(btDeviceBean);
        }
    }

    private void closeStream(InputStream stream) {
        // Null-safe; close errors are swallowed because the caller is already reporting a failure.
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (Exception ignored) {
        }
    }

    private void setUpdateProgress(int progress) {
        // Downloads show a fixed 1%. Flashing maps 0–100 to 1–100 with integer division: 0 gives
        // 1, 50 gives 1+4950/100 = 50, and 100 gives 100.
        if (otaState == UPDATE_DOWNLOADING || otaState == OTA_RUNNING) {
            if (otaState == UPDATE_DOWNLOADING) {
                progress = 1;
            } else {
                progress = 1 + progress * 99 / 100;
            }
            binding.btnFirmwareBackground.setText(progress + "%");
            binding.btnFirmwareForeground.setText(progress + "%");
            float guidelinePercent = progress / 100f;
            binding.guidelineProgress.setGuidelinePercent(guidelinePercent);
            int width = binding.btnFirmwareBackground.getWidth();
            // The overlay is clipped to the part right of the progress mark. Example: width 300 at
            // 50% shows only x from 150 to 300, so the background shows through on the left.
            clipBounds.set((int) (width * guidelinePercent), 0, width, binding.btnFirmwareBackground.getHeight());
            binding.btnFirmwareForeground.setClipBounds(clipBounds);
            binding.btnFirmwareForeground.setVisibility(View.VISIBLE);
        }
    }

    private void finish() {
        if (activity != null) {
            activity.finishOutAlpha();
        }
    }

    public void showToast(String msg) {
        if (activity != null) {
            activity.showToast(msg);
        }
    }

    public void showToast(int id) {
        if (activity != null) {
            showToast(getString(id));
        }
    }

    /**
     * Falls back to the application resources when no activity is attached, so asset and text
     * lookups still work.
     */
    private Resources getResources() {
        if (activity != null) {
            return activity.getResources();
        }
        return ApplicationInstance.of().getResources();
    }

    /**
     * Returns null without an activity, so callers such as setText receive null.
     */
    private String getString(int id) {
        if (activity != null) {
            return activity.getString(id);
        }
        return null;
    }

    private String getString(int id, Object... objects) {
        if (activity != null) {
            return activity.getString(id, objects);
        }
        return null;
    }

    public int getColor(int id) {
        // Uses activity directly, so it relies on initView having run.
        return ContextCompat.getColor(activity, id);
    }

    public boolean isCanBack() {
        // Back is allowed only when no forced update is flagged (force value 1) and the state is
        // not downloading, downloaded-and-starting, or running. Example: force 0 in OTA_FAIL
        // allows it; force 1 in UPDATE_FIRMWARE_YES blocks it.
        return (btDeviceBean == null || btDeviceBean.getForceUpdate() != 1) && (otaState != OTA_RUNNING && otaState != UPDATE_DOWNLOADING && otaState != UPDATE_DOWNLOAD_SUCCESS);
    }
}
