/*
 * Drives a multi-step screen for adding a device to the network, with the flow chosen by the
 * "type" intent extra: scanned AP setup, manual AP setup, or Bluetooth. The activity reads intent
 * extras and shared scan state in initView, hands them to AliDeviceAddViewModel, and binds that
 * view model to every included step layout. Observers on the view model's LiveData switch titles
 * and animations, open system WiFi settings, or leave for the robot screen once binding succeeds.
 * A main-thread Runnable polls the phone's current WiFi connection while the step is 1, 2 or 5 and
 * pushes what it finds back into the view model.
 */
package com.talsanor.smartlife.robot.ui.add;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.WifiUtil;
import com.talsanor.common.utils.permission.AndPermission;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotAddBinding;
import com.talsanor.smartlife.device.robot.add.WiFiDevAddGuideActivity;
import com.talsanor.smartlife.device.scan.WifiScanManager;
import com.talsanor.smartlife.net.WIFIConnectionManager;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.dialog.OpenWifiDialog;
import com.talsanor.smartlife.robot.ui.RobotActivity;
import com.talsanor.smartlife.robot.ui.RobotGuideActivity;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.List;

import timber.log.Timber;

public class AliDeviceAddActivity extends WiFiDevAddGuideActivity implements View.OnClickListener {

    /**
     * View binding inflated in onCreate; initView and the observers reach every included step
     * layout through it.
     */
    private DeviceRobotAddBinding binding;
    /**
     * Created in initView; onResume and onPause check it for null so they do nothing before it
     * exists.
     */
    private AliDeviceAddViewModel mViewModel;
    // 1掃碼AP配網，2手動添加，3 藍牙，4手動藍牙
    private int type;
    private OpenWifiDialog openWifiDialog;

    /**
     * Taken from the intent, or from the scanned DeviceInfo for type 1, or fixed for type 3; later
     * it selects hints, reset tips and the success path.
     */
    private String productKey;
    /**
     * Log tag for the Timber calls in the network check.
     */
    final String TAG = "配网";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Main-thread handler that runs checkCurNetWork; onPause sets it to null when finishing, and
     * every repost checks for null so polling stops.
     */
    private Handler mHandler;

    @Override
    public void onResume() {
        super.onResume();
        if (mViewModel != null) {
            // The network check is started again on each resume, because onPause removes its
            // pending callbacks.
            if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(checkCurNetWork);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHandler != null) {
            mHandler.removeCallbacks(checkCurNetWork);
        }
        // Only a real exit releases the handler and closes the view model; a plain pause keeps
        // both for the next resume.
        if (isFinishing()) {
            mHandler = null;
            if (mViewModel != null) {
                mViewModel.close();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Bluetooth flow with a MAC from the intent drops its device connection when the
        // screen is destroyed.
        if (type == 3) {
            mViewModel.disconnectDevice();
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.connect_net_title);

        mHandler = new Handler(Looper.getMainLooper());

        type = getIntent().getIntExtra("type", 1);
        productKey = getIntent().getStringExtra("productKey");
        // Device info left on the WifiScanManager singleton by an earlier scan; type 1 cannot go
        // on without it.
        DeviceInfo deviceInfo = WifiScanManager.instance().deviceInfo;
        if (type == 1) {
            if (deviceInfo == null) {
                // Finishes and returns early so no view model or listener is set up for a request
                // that lacks its parameters.
                finish();
                showToast(R.string.missing_required_param);
                return;
            }
            productKey = deviceInfo.productKey;
        } else if (type == 2) {
            if (StringUtil.isEmpty(productKey)) {
                finish();
                showToast(R.string.missing_required_param);
                return;
            }
        } else if (type == 3) {
            // Type 3 always uses this fixed product key and ignores any productKey extra.
            productKey = "a1efdwjvfdl";
        }

        mViewModel = new ViewModelProvider(this).get(AliDeviceAddViewModel.class);
        mViewModel.setReadDevice(productKey, deviceInfo);

        binding.setLifecycleOwner(this);
        binding.setVModel(mViewModel);

        String ssid = getIntent().getStringExtra("apSsid");
        String bssid = getIntent().getStringExtra("apBssid");
        if (type == 1 || type == 2) {
            mViewModel.setDeviceWifi(ssid, bssid, type);
        } else if (type == 3 || type == 4) {
            String macAddress = getIntent().getStringExtra("key.mac");
            // Only type 3 needs a valid MAC here; type 4 passes the extra on unchecked, and
            // onActivityResult can supply a MAC later.
            if (type == 3 && !StringUtil.checkMacAddress(macAddress)) {
                showToast("Mac address error");
                finishOutRight();
                return;
            }
            mViewModel.setDeviceBT(this, productKey, macAddress, type);
            LifecycleManager.of().addObserver(this);
        }

        openWifiDialog = new OpenWifiDialog(this);

        binding.guideWifiChoose.setVModel(mViewModel);


        observe();

        binding.guideWifiChoose.wifiName.setOnClickListener(this);
        binding.guideWifiChoose.wifiNameArrow.setOnClickListener(this);
        // Moves the cursor to the end of an existing password when the field gains focus.
        binding.guideWifiChoose.wifiPass.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (binding.guideWifiChoose.wifiPass.getText() != null && binding.guideWifiChoose.wifiPass
                        .getText().length() > 0) {
                    binding.guideWifiChoose.wifiPass.setSelection(binding.guideWifiChoose.wifiPass
                            .getText().length());
                }
            }
        });
        binding.guideWifiChoose.wifiPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The next button is only enabled from here while on the WiFi choice step, once
                // the password has more than 7 characters, so 8 or more.
                Integer step = mViewModel.nexStep.getValue();
                if (step != null && step == 1) {
                    mViewModel.isCanClick(s.toString().length() > 7);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after every edit.
                if (binding.guideWifiChoose.wifiPass.getText() != null && binding.guideWifiChoose.wifiPass.getText().length() > 0) {
                    binding.guideWifiChoose.wifiPass.setSelection(binding.guideWifiChoose.wifiPass.getText()
                            .length());
                }
            }
        });

        // Each included step layout gets the same view model, so all of them read one shared
        // state.
        binding.guideApConnect.setVModel(mViewModel);
        binding.apSearch.setVModel(mViewModel);
        binding.binding.setVModel(mViewModel);

        binding.btBinding.setVModel(mViewModel);

        binding.bindSuccess.setVModel(mViewModel);
        binding.connectFail.setVModel(mViewModel);

        List<InputFilter> filters = getInputFilters();
        // This product key gets its own hint in the name field on the success page.
        if ("a1efdwjvfdl".equals(productKey)) {
            binding.bindSuccess.editName.setHint(R.string.rm60A);
        }
        binding.bindSuccess.editName.setFilters(filters.toArray(new InputFilter[]{}));
        binding.bindSuccess.editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.bindSuccess.editClear.setOnClickListener(this);

        // The reset instructions shown on step 0 depend on the product key.
        if ("a1D2MXj9tyB".equals(productKey)) {
            binding.guideApReset.apResetTip.setText(R.string.rest_wifi_tip1);
        } else {
            binding.guideApReset.apResetTip.setText(R.string.rest_wifi_tip2);
        }
    }

    private void observe() {
        // A false WiFi state pops up the dialog asking the user to turn WiFi on.
        mViewModel.wifiState.observe(this, aBoolean -> {
            if (!aBoolean) {
                openWifiDialog.show();
            }
        });

        // On success the shared scanned device info is cleared so a later add does not reuse it.
        // Every product key takes the same default branch: store the new iotId, then open the
        // guide or the robot screen by the stored guide setting. Finally it sets RESULT_OK,
        // broadcasts the "finish" action and closes.
        mViewModel.goRobot.observe(this, aBoolean -> {
            if (aBoolean) {
                WifiScanManager.instance().deviceInfo = null;
                switch (productKey) {
                    case "a1D2MXj9tyB":
                    case "a1efdwjvfdl":
                    case "a1ILGDHn1fy":
                    default:
                        AliDeviceManage.of().setUseIotId(mViewModel.getIotId());
                        if (InfoUtil.getGuideUse()) {
                            startActivityInRight(new Intent(AliDeviceAddActivity.this, RobotGuideActivity.class));
                        } else {
                            startActivityInRight(new Intent(AliDeviceAddActivity.this, RobotActivity.class));
                        }
                        break;
                }
                setResult(RESULT_OK);
                Intent intent = new Intent();
                intent.setAction("finish");
                sendBroadcast(intent);

                finish();
            }
        });

        mViewModel.goWIFI.observe(this, aBoolean -> {
            if (aBoolean) {
                openWiFiSettings();
            }
        });

        // Maps the step number to title and animation: 0 reset guide, 1 WiFi choice, 2 connecting,
        // 3 failure, 4 success, any other value the AP connect guide.
        mViewModel.nexStep.observe(this, integer -> {
            if (integer == 0) {
                getTitleBar().setTitleMain(R.string.manully_add_title);
                binding.guideApReset.apResetAnim.playAnimation();
            } else if (integer == 1) {
                getTitleBar().setTitleMain(R.string.wifi_choose);
                binding.guideWifiChoose.wifiChooseAnim.playAnimation();
                // Entering WiFi choice runs the network check at once instead of waiting for the
                // next poll.
                if (mHandler != null)
                    mHandler.post(checkCurNetWork);
            } else if (integer == 2) {
                getTitleBar().setTitleMain(R.string.wifi_connecting);
            } else if (integer == 3) {
                getTitleBar().setTitleMain(R.string.wifi_connect_fail);
            } else if (integer == 4) {
                getTitleBar().setTitleMain(R.string.wifi_connect_success);
            } else {
                getTitleBar().setTitleMain(R.string.device_add);
                // The connect tip is filled in with the device AP's SSID from the view model.
                binding.guideApConnect.apConnectTip.setText(getString(R.string.connect_net_tip5, mViewModel.deviceWifiSsid.getValue()));
                binding.guideApConnect.apConnectAnim.playAnimation();
            }
        });

        mViewModel.connectStep.observe(this, integer -> {
            // connectStep 1 switches the view to the device AP connect prompt.
            if (integer == 1) {
                mViewModel.showConnectAP();
            }
        });
    }

    /**
     * Request codes told apart in onActivityResult: one for returning from Bluetooth permission
     * handling, one for a scan that returns a MAC.
     */
    public static final int REQUEST_BT = 0x611_9;
    public static final int REQUEST_SCAN = 0x964_F;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_BT) {
            // On Android 12 and later the view model's action 7 only runs once Bluetooth connect
            // permission is granted; on older versions this result is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && AndPermission.hasPermissions(this, AndPermission.group.BT_CONNECT)) {
                mViewModel.action(7);
            }
        } else if (requestCode == REQUEST_SCAN) {
            if (data != null) {
                // A scan result must carry a valid MAC in "key.mac" before it is handed to the
                // view model and action 7 runs; otherwise only a toast is shown.
                String mac = data.getStringExtra("key.mac");
                if (StringUtil.checkMacAddress(mac)) {
                    mViewModel.setDeviceBT(mac);
                    mViewModel.action(7);
                } else {
                    showToast("Mac address error");
                }
            }
        }
    }

    /**
     * Polls the phone's WiFi connection and reposts itself until it reaches a step's goal. WiFi
     * off retries after 100 ms; an unfinished association or empty SSID retries after 1000 ms.
     * Step 1 updates the chosen network, step 2 with connectStep 1 stops after possibly showing a
     * tip, and step 5 moves to step 2 once the phone joins the device AP.
     */
    private final Runnable checkCurNetWork = new Runnable() {
        @Override
        public void run() {
            int value = 0;
            if (mViewModel.nexStep.getValue() != null) {
                value = mViewModel.nexStep.getValue();
            }

            // Any other step stops the loop; a later onResume or a move to step 1 starts it again.
            if (value != 1 && value != 2 && value != 5)  {
                return;
            }
            if (!WifiUtil.wifiStatus(AliDeviceAddActivity.this)) {
                if (mHandler != null) {
                    mHandler.postDelayed(this, 100);
                }
                return;
            }
            WifiInfo wifiInfo = WIFIConnectionManager.of().getConnectWifi();
            // Only a supplicant state of COMPLETED counts as connected; others are logged and
            // retried.
            if (wifiInfo == null || !(wifiInfo.getSupplicantState() == SupplicantState.COMPLETED)) {
                if (wifiInfo != null)
                    Timber.tag(TAG).e(wifiInfo.getSSID() + "状态: "+ wifiInfo.getSupplicantState().name());
                if (mHandler != null)
                    mHandler.postDelayed(this, 1000);
            } else {
                String ssid;
                if (wifiInfo.getSSID() == null || wifiInfo.getSSID().isEmpty()) {
                    if (mHandler != null)
                        mHandler.postDelayed(this, 1000);
                    return;
                } else {
                    // Android returns UTF-8 SSIDs wrapped in quotes, so a value of "\"Home\""
                    // becomes Home before it is compared.
                    ssid = wifiInfo.getSSID().replace("\"", "");
                }

                Timber.tag(TAG).e("连接到网络 %s", ssid);
                if (value == 1) {
                    // Only acts when the connected SSID differs from the one already chosen, so an
                    // unchanged network causes no updates.
                    if (!ssid.equals(mViewModel.ssid.getValue())) {
                        // Below 2500 MHz is the 2.4 GHz band, which is used directly. On other
                        // bands the SSID is kept only if the scan list also has a 2.4 GHz network
                        // with that name. Otherwise the choice is cleared.
                        if (wifiInfo.getFrequency() < 2500) {
                            mViewModel.setUseWifi(ssid);
                        } else {
                            List<ScanResult> results = WIFIConnectionManager.of().scanResult();
                            mViewModel.setUseWifi(null);
                            if (!results.isEmpty()) {
                                for (ScanResult result : results) {
                                    if (result.SSID.equals(ssid) && result.frequency < 2500) {
                                        mViewModel.setUseWifi(ssid);
                                    }
                                }
                            }
                        }
                    }
                } else if (value == 2) {
                    // While the device AP prompt is up, a phone not joined to the device SSID gets
                    // a tip, and polling stops either way.
                    if (mViewModel.connectStep.getValue() != null && mViewModel.connectStep.getValue() == 1) {
                        if (!ssid.equals(mViewModel.deviceWifiSsid.getValue())) {
                            mViewModel.showConnectDeviceTip();
                        }
                        return;
                    }
                } else {
                    // Joining the device AP from step 5 posts step 2 and ends polling; any other
                    // SSID keeps polling.
                    if (ssid.equals(mViewModel.deviceWifiSsid.getValue())) {
                        mViewModel.nexStep.postValue(2);
                        return;
                    }
                }
                // Steps 1 and 2 with no early return keep polling every second.
                if (mHandler != null)
                    mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The clear button empties the device name; the WiFi name row and its arrow both go to
        // WiFi settings.
        if (id == binding.bindSuccess.editClear.getId()) {
            binding.bindSuccess.editName.setText(null);
        } else if (id == binding.guideWifiChoose.wifiName.getId()
                || id == binding.guideWifiChoose.wifiNameArrow.getId()) {
            tryOpenWiFiSettings();
        }
    }
}
