/*
 * Scans for nearby devices over Wi-Fi and Bluetooth through DeviceScanViewModel, shows them in a
 * list, and sends a tapped result into the matching add or connect screen, or hands its MAC back
 * to the caller. onCreate registers the result launchers and a broadcast receiver, and initView
 * builds the list and dialogs, reads the intent extras and subscribes to the view model's
 * LiveData. A scan starts in requestScan, which checks location permission, clears the list and
 * starts Wi-Fi discovery. When the Wi-Fi scan flag turns true, its observer asks for a Bluetooth
 * scan, so Bluetooth discovery always follows Wi-Fi. Each scan start also arms a 10 second
 * main-thread check that asks for location services if nothing has been found. Bluetooth and Wi-Fi
 * state broadcasts stop, prompt or restart discovery while the activity lives.
 */
package com.talsanor.smartlife.device.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.animation.RotateAnimation;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.AnimationUtils;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.PhoneState;
import com.talsanor.common.utils.permission.AndPermission;
import com.talsanor.common.utils.permission.onPermissionResultListener;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceNearListFragmentBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bluetooth.XmBtManager;
import com.talsanor.smartlife.device.scan.ScanResult;
import com.talsanor.smartlife.device.scan.WifiScanManager;
import com.talsanor.smartlife.device.ui.adapter.ScanResultAdapter;
import com.talsanor.smartlife.dialog.LocationScanDialog;
import com.talsanor.smartlife.net.WIFIConnectionManager;
import com.talsanor.smartlife.robot.ui.add.AliDeviceAddActivity;
import com.talsanor.smartlife.shanchuan.SCDeviceManager;
import com.talsanor.smartlife.tuya.ui.RM66AddGuideActivity;
import com.talsanor.smartlife.ui.more.FAQActivity;

import java.util.ArrayList;
import java.util.List;

public class DeviceNearActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Intent extra key for a product filter: when present, the list shows only results with this
     * product id, and taps skip the own-device shortcut.
     */
    public static final String PRODUCT_ID = "ProductId";
    /**
     * Broadcast action that closes this screen; the receiver listens for it alongside the system
     * Bluetooth and Wi-Fi actions.
     */
    public static final String FINISH = "finish";
    private DeviceNearListFragmentBinding binding;
    private DeviceScanViewModel viewModel;
    private ScanResultAdapter mAdapter;
    /**
     * Set from the "forResult" extra; when true a tap returns the MAC through setResult instead of
     * starting a pairing flow, and the manual-add button is hidden.
     */
    private boolean isForResult;
    /**
     * DEVICE_NO means no filter; the own-device shortcut and the unfiltered list both depend on
     * this value.
     */
    private int productId = RMProductId.DEVICE_NO;
    /**
     * Request codes handled in onActivityResult: the connect flow, the return from location
     * permission settings and the return from Bluetooth permission settings.
     */
    private final int REQUEST_CONNECT = 0x603F;
    private final int REQUEST_LOCATION = 0x5f25;
    private final int REQUEST_BT = 0x6119;
    /**
     * Main-looper handler that holds the delayed openGPSTip; its pending posts are cleared in
     * onDestroy.
     */
    private Handler mHandler;
    private TalsanorDialog openWifiDialog, openBLDialog;
    /**
     * AndroidX requires registerForActivityResult before the activity is started, which is why
     * both launchers are created at the top of onCreate.
     */
    private ActivityResultLauncher<Intent> btLauncher, gpsLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only a cancelled Bluetooth-enable request shows the toast; any other result goes
            // through the permission check before the BLE scan.
            if (result.getResultCode() == RESULT_CANCELED) {
                showToast(R.string.bt_not_open);
            } else {
                requestBTScan();
            }
        });
        gpsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> requestScan());
        binding = DeviceNearListFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The receiver stays registered from here until onDestroy, so state changes are handled
        // even while the screen is paused.
        registerReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        if (viewModel != null) {
            // Pending GPS-tip posts are dropped before teardown so none runs after the view model
            // is released.
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            viewModel.stopDiscovery();
            viewModel.clearData();
            viewModel.removeListener();
            viewModel = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Discovery stops whenever the screen leaves the foreground; nothing here restarts it on
        // resume, so a new scan needs a button or a state broadcast.
        viewModel.stopDiscovery();
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.device_near);
        getTitleBar().setBackground(R.drawable.back_second);
        mHandler = new Handler(Looper.getMainLooper());
        viewModel = new ViewModelProvider(this).get(DeviceScanViewModel.class);
        // The search animation loops until scanAnim cancels it, and the cancel callback swaps in
        // the static idle icon.
        binding.loading.setRepeatCount(ValueAnimator.INFINITE);
        binding.loading.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {
                LogUtil.e("anim", "cancel");
                binding.loading.setImageResource(R.drawable.icon_search_default);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        binding.deviceScanHelp.setOnClickListener(this);
        binding.btnRefresh.setOnClickListener(this);
        binding.btnRetry.setOnClickListener(this);
        binding.btnRetry2.setOnClickListener(this);
        binding.btnManually.setOnClickListener(this);
        binding.deviceList.setLayoutManager(new LinearLayoutManager(this));
        //关闭条目变更动画
        if (binding.deviceList.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) binding.deviceList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        mAdapter = new ScanResultAdapter(this);
        binding.deviceList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, position) -> {
            // Discovery stops first on any tap. A tap then follows one of three paths in order:
            // return the MAC, reconnect an own device, or start adding a new device by its type.
            viewModel.stopDiscovery();
            ScanResult result = mAdapter.getData(position);
            if (isForResult) {
                Intent intent = getIntent();
                intent.putExtra("key.mac", result.getMac());
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            // Without a product filter, the first myDeviceCount entries are the user's own
            // devices. A type 0 one is looked up by MAC, its failure count is reset to 0 and a
            // connection is started before the screen closes; other types just close it.
            if (productId == RMProductId.DEVICE_NO && position < viewModel.myDeviceCount) {
                if (result.getDeviceType() == 0) {
                    String mac = result.getMac();
                    BtDeviceBean btDeviceBean = (BtDeviceBean) DeviceManager.Instance().getDeviceByMac(mac);
                    btDeviceBean.setConFail(0);
                    XmBtManager.Instance().connect(mac);
                    DeviceManager.Instance().setConMac(mac);
                }
                finishOutRight();
                return;
            }
            switch (result.getDeviceType()) {
                case 0: {
                    Intent intent;
                    // The RM60A product goes to AliDeviceAddActivity with type 3, and other type 0
                    // products go to DeviceConnectActivity. Both carry the MAC and report back
                    // under REQUEST_CONNECT.
                    if (result.getProductId() == RMProductId.DEVICE_ROBOT_RM60A) {
                        intent = new Intent(this, AliDeviceAddActivity.class);
                        intent.putExtra("key.mac", result.getMac());
                        intent.putExtra("type", 3);
                    } else {
                        intent = new Intent(this, DeviceConnectActivity.class);
                        intent.putExtra("key.mac", result.getMac());
                    }
                    startActivityInRightForResult(intent, REQUEST_CONNECT);
                }
                break;
                case 1:
                case 2: {
                    DeviceInfo deviceInfo = result.deviceInfo;
                    // The list is cleared before leaving. For type 1 the DeviceInfo is forced to
                    // soft-AP linking and stored on the WifiScanManager singleton instead of in
                    // the intent; type 2 passes only its product id to the guide screen.
                    mAdapter.clearData();
                    Intent intent;
                    if (result.getDeviceType() == 1) {
                        //ali wifi
                        intent = new Intent(this, AliDeviceAddActivity.class);
                        deviceInfo.linkType = "ForceAliLinkTypeSoftAP";
                        WifiScanManager.instance().deviceInfo = deviceInfo;
                    } else {
                        intent = new Intent(this, RM66AddGuideActivity.class);
                        intent.putExtra("productId", result.getProductId());
                    }
                    // The AP SSID and BSSID come from the device info's extra map and are passed
                    // as strings, with type 1, for both Wi-Fi branches.
                    intent.putExtra("apSsid", deviceInfo.getExtraDeviceInfo("apSsid").toString());
                    intent.putExtra("apBssid", deviceInfo.getExtraDeviceInfo("apBssid").toString());
                    intent.putExtra("type", 1);
                    startActivityInRightForResult(intent, REQUEST_CONNECT);
                }
                break;
                case 3:
                    // Type 3 is handed entirely to SCDeviceManager, with no request code, so this
                    // screen is not closed by its result.
                    SCDeviceManager.of().stepToNetConfig(this);
                    break;
            }
        });
        // Cancel still lets Bluetooth scanning go ahead without Wi-Fi. OK opens the system Wi-Fi
        // settings from Android 10, because apps there cannot switch Wi-Fi on themselves; on
        // earlier versions WIFIConnectionManager is asked to turn it on.
        openWifiDialog = new TalsanorDialog(this);
        openWifiDialog.setGravity(Gravity.CENTER)
                .setTitleText(R.string.open_wifi)
                .setMessage(R.string.open_wifi_tip)
                .setRight(R.string.btn_ok)
                .setLeft(R.string.btn_cancel)
                .setLeftListener((dialog, which) -> {
                    openWifiDialog.dismiss();
                    requestBTScan();
                })
                .setRightListener((dialog, which) -> {
                    openWifiDialog.dismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    } else {
                        WIFIConnectionManager.of().openWifi();
                    }
                });
        // Only an agree button is set; it asks the system to enable Bluetooth, and btLauncher
        // handles the answer.
        openBLDialog = new TalsanorDialog(this);
        openBLDialog.setGravity(Gravity.CENTER)
                .setTitleText(R.string.pt_scan_title)
                .setMessage(R.string.pt_bt_scan_msg1)
                .setMessageGravity(Gravity.START)
                .setRight(R.string.btn_agree)
                .setRightListener((dialog, which) -> {
                    dialog.dismiss();
                    btLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                });
        viewModel.init();
        // Extras are read before observe so the product filter and forResult mode already apply
        // when the first list value arrives.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(PRODUCT_ID)) {
                productId = intent.getIntExtra(PRODUCT_ID, RMProductId.DEVICE_NO);
            }
            isForResult = intent.getBooleanExtra("forResult", false);
        }
        observe();
        if (isForResult) {
            binding.btnManually.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.deviceScanHelp.getId()) {
            Intent intent = new Intent(this, FAQActivity.class);
            intent.putExtra("faq_type", 1);
            startActivityInRight(intent);
        } else if (id == R.id.btn_refresh || id == R.id.btn_retry || id == R.id.btn_retry2) {
            requestScan();
        } else if (id == R.id.btn_manually) {
            // Discovery is stopped before leaving for the manual device list.
            viewModel.stopDiscovery();
            startActivityInRight(new Intent(this, DeviceListActivity.class));
        }
    }

    private void observe() {
        // A false Bluetooth state, set by the receiver when the adapter turns off, shows the
        // enable dialog.
        viewModel.bleState.observe(this, open -> {
            if (!open) {
                openBLDialog.show();
            }
        });
        viewModel.isScanBt.observe(this, start -> {
            // Every change refreshes the scan UI. On a start, any pending GPS tip is removed
            // before reposting, so only one 10 second check is ever queued.
            scanAnim();
            if (start) {
                mHandler.removeCallbacks(openGPSTip);
                mHandler.postDelayed(openGPSTip, 10000L);
            }
        });
        viewModel.wifiState.observe(this, open -> {
            if (!open) {
                openWifiDialog.show();
            }
        });
        viewModel.isScanWifi.observe(this, start -> {
            scanAnim();
            if (start) {
                // A started Wi-Fi scan also requests the Bluetooth scan, which is how Bluetooth
                // discovery gets chained to each scan started by openOrScan.
                requestBTScan();
                mHandler.removeCallbacks(openGPSTip);
                mHandler.postDelayed(openGPSTip, 10000L);
            }
        });

        viewModel.deviceList.observe(this, scanResults -> {
            // Unfiltered lists keep the own-device count for the adapter. Filtered lists copy only
            // matching ids and set the count to 0; for example, filter 5 over ids 5, 7, 5 shows
            // two entries, neither treated as owned.
            if (productId == RMProductId.DEVICE_NO) {
                mAdapter.setMyDeviceCount(viewModel.myDeviceCount);
                mAdapter.setData(scanResults);
            } else {
                mAdapter.setMyDeviceCount(0);
                List<ScanResult> list = new ArrayList<>();
                if (scanResults != null) {
                    for (ScanResult scanResult : scanResults) {
                        if (scanResult.getProductId() == productId) {
                            list.add(scanResult);
                        }
                    }
                }
                mAdapter.setData(list);
            }
        });
    }

    /**
     * Runs 10 seconds after a scan starts. It does nothing if the activity is closing, results
     * exist or location services are on; otherwise it stops discovery and offers settings, with
     * the return restarting the scan, or an immediate rescan.
     */
    private final Runnable openGPSTip = () -> {
        if (isFinishing() || isDestroyed()) return;
        if (mAdapter.getItemCount() > 0) return;//有设备不提示
        if (!PhoneState.isGPSOpen(DeviceNearActivity.this)) {
            viewModel.stopDiscovery();
            new TalsanorDialog(this)
                    .setGravity(Gravity.CENTER).setTitleText(R.string.pt_scan_title)
                    .setMessage(R.string.pt_scan_msg_gps).setMessageGravity(Gravity.START)
                    .setRight(R.string.settings)
                    .setRightListener((dialog, which) -> gpsLauncher.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .setLeftListener((dialog, which) -> requestScan()).show();
        }
    };

    private void scanAnim() {
        // Scanning counts only when both flags hold a value and at least one is true; for example,
        // Bluetooth true with Wi-Fi still unset counts as idle.
        boolean isScan = viewModel.isScanBt.getValue() != null && viewModel.isScanWifi.getValue() != null
                && (viewModel.isScanBt.getValue() || viewModel.isScanWifi.getValue());
        if (isScan) {
            binding.loading.setVisibility(View.VISIBLE);
            binding.groupEmpty.setVisibility(View.GONE);
            binding.btnRetry2.setVisibility(View.GONE);
            binding.loading.setAnimation("search_loading.json");
            binding.loading.playAnimation();
            // The refresh icon's rotation restarts only when none is running, so repeated flag
            // changes don't reset it mid-turn.
            if (binding.btnRefreshIcon.getAnimation() == null ||
                    binding.btnRefreshIcon.getAnimation().hasEnded()) {
                RotateAnimation rotateAnimation = AnimationUtils.createRotate(1200L);
                binding.btnRefreshIcon.startAnimation(rotateAnimation);
            }
        } else {
            // When idle, an empty list shows the empty group next to the idle icon; a non-empty
            // list hides the loading view and shows the second retry button.
            binding.loading.cancelAnimation();
            if (binding.btnRefreshIcon.getAnimation() != null) {
                binding.btnRefreshIcon.getAnimation().cancel();
            }
            if (viewModel.deviceList.getValue() == null || viewModel.deviceList.getValue().isEmpty()) {
                binding.groupEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.btnRetry2.setVisibility(View.VISIBLE);
                binding.loading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CONNECT:
                if (resultCode == RESULT_OK) {
                    finishOutRight();
                }
                break;
            case REQUEST_LOCATION:
                if (AndPermission.hasPermissions(this, AndPermission.LocationPermission())) {
                    openOrScan();
                }
                break;
            case REQUEST_BT:
                // BT_SCAN runtime permissions exist only from Android 12, matching the version
                // split in requestBTScan.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (AndPermission.hasPermissions(this, AndPermission.group.BT_SCAN)) {
                        requestBTScan();
                    }
                }
                break;
        }
    }

    private void requestScan() {
        // Without location permission an explanatory dialog is shown first, and only its agree
        // button triggers the system request.
        if (!AndPermission.hasPermissions(this, AndPermission.LocationPermission())) {
            LocationScanDialog dialog = new LocationScanDialog(this);
            dialog.setAgreeListener(this::requestPermissionLOCATION);
            dialog.show();
        } else {
            openOrScan();
        }
    }

    private void openOrScan() {
        if (viewModel != null) {
            // Clears old results and starts Wi-Fi discovery only; Bluetooth follows through the
            // isScanWifi observer.
            viewModel.clearData();
            viewModel.startWifiDeviceDiscover();
        }
    }

    private void requestPermissionLOCATION() {
        AndPermission.with(this)
                .permission(AndPermission.LocationPermission())
                .request(new onPermissionResultListener() {
                    @Override
                    public void onGranted() {
                        openOrScan();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Only a permanent denial sends the user to app settings under
                        // REQUEST_LOCATION; an ordinary denial ends the attempt silently.
                        if (AndPermission.hasAlwaysDeniedPermission(
                                DeviceNearActivity.this, permissions)) {
                            AndPermission.settingRequest(DeviceNearActivity.this, REQUEST_LOCATION);
                        }
                    }
                });
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if (action == null) return;
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // ERROR is the default, so a broadcast without the extra matches neither case
                    // and changes nothing.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (viewModel != null) {
                        switch (state) {
                            case BluetoothAdapter.STATE_OFF:
                                // Setting false makes the observer show the Bluetooth dialog, and
                                // BLE discovery is stopped while Wi-Fi discovery continues.
                                viewModel.bleState.setValue(false);
                                viewModel.stopBleDeviceDiscover();
                                break;
                            case BluetoothAdapter.STATE_ON:
                                viewModel.bleState.setValue(true);
                                requestBTScan();
                                break;
                        }
                    }
                    break;
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)) {
                        case WifiManager.WIFI_STATE_DISABLED:
                            if (viewModel != null) {
                                viewModel.stopWifiDeviceDiscover();
                                // The dialog is skipped when the activity is finishing or
                                // destroyed, because the broadcast can arrive during teardown.
                                if (!isFinishing() && !isDestroyed()) {
                                    openWifiDialog.show();
                                }
                            }
                            break;
                        case WifiManager.WIFI_STATE_ENABLED:
                            // Wi-Fi coming on restarts the full scan through the location
                            // permission check.
                            requestScan();
                            break;
                    }
                    break;
                case FINISH:
                    finish();
                    break;
            }
        }
    }

    private MyBroadcastReceiver myReceiver;

    private void registerReceiver() {
        if (myReceiver == null) {
            myReceiver = new MyBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // Wi-Fi state changes are a sticky broadcast, so registering delivers the current
            // state at once; with Wi-Fi on that can start the first scan, and with it off, prompt
            // for Wi-Fi.
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(DeviceNearActivity.FINISH);
            // The overload with an export flag exists from Android 13; this receiver is registered
            // as exported there, and older versions use the plain overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(myReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(myReceiver, intentFilter);
            }
        }
    }

    private void unregisterReceiver() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
    }

    private void requestBTScan() {
        // From Android 12 BLE discovery needs the BT_SCAN permission group. A permanent denial
        // opens app settings under REQUEST_BT, and onActivityResult retries once it is granted.
        // Older versions start discovery directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AndPermission.with(this)
                    .permission(AndPermission.group.BT_SCAN)
                    .request(new onPermissionResultListener() {
                        @Override
                        public void onGranted() {
                            viewModel.startBleDeviceDiscover();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            if (AndPermission.hasAlwaysDeniedPermission(DeviceNearActivity.this, permissions)) {
                                AndPermission.settingRequest(DeviceNearActivity.this, REQUEST_BT);
                            }
                        }
                    });
        } else {
            viewModel.startBleDeviceDiscover();
        }
    }
}
