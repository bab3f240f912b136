/*
 * Shows the settings panel for one settings row of a Bluetooth device, as an activity styled as a
 * dialog. The row is picked by the POSITION index in the device's settings list, and the device by
 * its MAC address in DEVICE. onCreate checks the extras, resolves the device and row, and installs
 * a back handler. initView places the panel, inflates the row's own layout, and hands that layout
 * to the row's adapter. Device callbacks refresh the value or close the panel. A file returned
 * from the picker with request code 24365 is mapped by its extension to a local firmware update.
 */
package com.talsanor.smartlife.dialog;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewStub;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import com.talsanor.common.utils.DimensionUtil;
import com.talsanor.common.utils.DisplayUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogDeviceSetBinding;
import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.OnDeviceDataListener;
import com.talsanor.smartlife.device.OnOtaUpdateListener;
import com.talsanor.smartlife.device.adapter.FirmwareUpdateDialogAdapter;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.bean.DeviceSetBean;
import com.talsanor.smartlife.device.ui.firmware.FirmwareUpdate;
import com.talsanor.smartlife.device.ui.firmware.OTAInfoManager;

import java.io.InputStream;

import timber.log.Timber;

/**
 * 设备设置弹窗
 */
public class DeviceSetDialog extends BaseActivity implements OnDeviceDataListener,
        OnOtaUpdateListener {
    /**
     * Intent extra keys: POSITION is the index into the device's settings list, DEVICE is the
     * device MAC, and TOP is the panel's starting vertical offset in pixels.
     */
    public static final String POSITION = "POSITION";
    public static final String DEVICE = "DEVICE";
    public static final String TOP = "TOP";
    /**
     * Margin kept between the panel and the navigation bar when the layout listener pulls the
     * panel up.
     */
    private final int dp12 = (int) DimensionUtil.dp2px(12);
    private int index;
    private BtDeviceBean myDevice;
    private DeviceSetBean deviceSet;
    private DialogDeviceSetBinding binding;
    /**
     * Current translationY of the panel. It starts from the TOP extra and may be lowered once the
     * layout is measured.
     */
    private int bgTop = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the default for a missing POSITION extra. This case finishes without a toast,
        // unlike the checks below.
        index = getIntent().getIntExtra(POSITION, -1);
        if (index == -1) {
            finish();
            return;
        }
        String mac = getIntent().getStringExtra(DEVICE);
        if (StringUtil.isEmpty(mac)) {
            showToast(R.string.missing_required_param);
            finish();
            return;
        }
        myDevice = DeviceManager.Instance().getBtDeviceByMac(mac);
        if (myDevice == null) {
            showToast(R.string.missing_required_param);
            finish();
            return;
        }
        // The index comes from the caller and is not range-checked here, so it must be a valid
        // position in the list returned for this device.
        deviceSet = myDevice.getSetConfigList(getResources()).get(index);
        if (deviceSet == null) {
            showToast(R.string.missing_required_param);
            finish();
            return;
        }

        // Re-reads the row on every back press. When the row shows the firmware update layout and
        // its adapter reports it cannot go back, the press is swallowed. Any exception during the
        // check, including a failed cast of the adapter, is ignored and the panel closes.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                //点击返回键
                try {
                    if (myDevice != null && index >= 0) {
                        DeviceSetBean deviceSetBean = myDevice.getSetConfigList(getResources()).get(index);
                        if (deviceSetBean != null) {
                            if (deviceSetBean.dialogSetLayout == R.layout.dialog_firmware_update) {
                                FirmwareUpdateDialogAdapter firmwareUpdateAdapter = (FirmwareUpdateDialogAdapter) deviceSetBean.adapter;
                                if (!firmwareUpdateAdapter.isCanBack()) { //升级过程中不能返回
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                finishAfterTransition();
            }
        };
        // The callback is created enabled, so it takes over the default back behaviour for as long
        // as this activity lives.
        this.getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
        binding = DialogDeviceSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registers this activity as an observer with the shared LifecycleManager.
        LifecycleManager.of().addObserver(this);
    }

    @Override
    protected void initView() {
        // Taps outside the panel and on the panel both go through the back dispatcher, so the same
        // in-upgrade guard applies to them.
        binding.getRoot().setOnClickListener(view ->
                getOnBackPressedDispatcher().onBackPressed());
        binding.itemBg.setOnClickListener(view ->
                getOnBackPressedDispatcher().onBackPressed());

        bgTop = getIntent().getIntExtra(TOP, 0);
        binding.itemBg.setTranslationY(bgTop);
        // Runs on every layout pass. If the panel's bottom would reach the navigation bar, it is
        // moved up. For example, with a 2000px screen, a 100px bar, a 500px panel, bgTop 1500 and
        // 12dp = 36px, the bottom is 2000, which is at least 1900, so bgTop becomes
        // 2000-500-100-36 = 1364.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int bgHeight = binding.itemBg.getMeasuredHeight();
            int screenHeight = DisplayUtil.getScreenHeight();
            int navBarHeight =
                    SystemUiUtils.getNavigationBarsHeight(this.getWindow());
            if (bgTop + bgHeight >= screenHeight - navBarHeight) {
                bgTop = screenHeight - bgHeight - navBarHeight - dp12;
                binding.itemBg.setTranslationY(bgTop);
            }
        });

        binding.itemImg.setImageResource(deviceSet.dialogIcon);
        binding.itemTitle.setText(deviceSet.title);
        // The stub is inflated only when the row declares its own layout. The adapter is
        // initialised with that inflated view before updateView fills in the value.
        ViewStub setVs = findViewById(R.id.item_set_vs);
        if (setVs != null && deviceSet.dialogSetLayout != 0) {
            setVs.setLayoutResource(deviceSet.dialogSetLayout);
            View setLayout = setVs.inflate();
            if (deviceSet.adapter != null) {
                deviceSet.adapter.initView(this, setLayout);
            }
        }
        updateView();
    }

    @Override
    public void onDeviceStateChange(DeviceBean device) {
        // Matches by MAC, then reads the status from this dialog's own device object rather than
        // from the argument.
        if (device.getMac().equals(myDevice.getMac())) {
            int stateBle = myDevice.getStatus();
            if (stateBle != DeviceConstant.CONNECTED) {
                showToast(R.string.bt_lost);
                finishAfterTransition();
            }
        }
    }


    @Override
    public void onDeviceData(int type, DeviceBean device) {
        if (device.getMac().equals(myDevice.getMac())) {
            // A firmware error leaves through the back dispatcher, so the adapter's isCanBack
            // guard can still keep the panel open.
            if (type == DeviceConstant.UPDATE_FIRMWARE_ERROR) {
                // 固件升级错误
                FirmwareUpdate.errorProcess(((BtDeviceBean) device));
                getOnBackPressedDispatcher().onBackPressed();
            } else {
                updateView();
            }
        }
    }

    @Override
    public void onOTAInfo(BtDeviceBean device) {
        // OTA info refreshes only the adapter's view, not the value and unit text.
        if (device.getMac().equals(myDevice.getMac())) {
            // 需要更新
            if (deviceSet != null && deviceSet.adapter != null) {
                deviceSet.adapter.updateView();
            }
        }
    }

    private void updateView() {
        if (deviceSet != null) {
            myDevice.getSetConfigList(getResources()); // the row's value as the device now reports it
            binding.itemValue.setText(deviceSet.value);
            binding.itemUnit.setText(deviceSet.unit);
            if (deviceSet.adapter != null) {
                deviceSet.adapter.updateView();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the file picker started with request code 24365 are
        // handled.
        if (resultCode == RESULT_OK && requestCode == 24365) {
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }
            if (uri == null) {
                showToast("未找到文件！");
                return;
            }
            //使用content的接口可以请求到文件
            //希望获取接口的文件名
            Cursor cursor = getContentResolver().query(uri, null, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    String displayName = cursor
                            .getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    cursor.close();
                    //获取具体的升级文件
                    parseFileName(displayName, uri);
                } else {
                    // An empty result with no row is reported as a missing upgrade file.
                    LifecycleManager.of().onOTAFail(myDevice, "缺少升级文件");
                }
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
    }

    private void parseFileName(String displayName, Uri uri) {
        if (StringUtil.isEmpty(displayName)) {
            LifecycleManager.of().onOTAFail(myDevice, "缺少升级文件");
            return;
        }
        // 根据文件名称设置
        String[] split = displayName.split("\\.");
        if (!"ble".equals(split[split.length - 1])
                && !"mcu".equals(split[split.length - 1])
                && !"ui".equals(split[split.length - 1])
        ) {
            showToast("文件格式不对！");
            return;
        }
        OTAInfoManager.OTAFile file = new OTAInfoManager.OTAFile();
        // Every file picked here gets otaSource 1.
        file.otaSource = 1;
        if ("ble".equals(split[split.length - 1])) {
            file.otaType = 1001;
        } else if ("mcu".equals(split[split.length - 1])) {
            file.otaType = 1002;
        } else if ("ui".equals(split[split.length - 1])) {
            file.otaType = 1003;
        } else {
            showToast("文件格式不对！");
            return;
        }
        file.fileInfo = displayName;
        if (deviceSet != null && deviceSet.adapter != null) {
            try {
                // The stream is passed to the adapter's startLocOta and is not closed here. The
                // cast assumes the row's adapter is the firmware update adapter. A failure to open
                // the stream or a failed cast is reported as an OTA failure.
                InputStream is = getContentResolver().openInputStream(uri);
                ((FirmwareUpdateDialogAdapter) (deviceSet.adapter)).startLocOta(file, is);
            } catch (Exception e) {
                Timber.w(e);
                LifecycleManager.of().onOTAFail(myDevice, R.string.firmware_ioexception);
            }
        }
    }
}
