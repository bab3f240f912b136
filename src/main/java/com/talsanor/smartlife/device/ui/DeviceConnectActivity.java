/*
 * Runs the screen that connects one Bluetooth device, picked by MAC from the scan results, and
 * shows its progress, success or failure. initView builds the device from the cached scan result
 * and calls connect. State reports then come in through onDeviceStateChange and onBTOff, which
 * switch between the connecting, success and failure views. The flags isLinking and isNetFail are
 * shared by the view methods and the click handlers: isLinking blocks leaving while a connection
 * runs, and isNetFail picks the failure text and what Retry does.
 */
package com.talsanor.smartlife.device.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceConnectFragmentBinding;
import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.OnBtStateChangeListener;
import com.talsanor.smartlife.device.OnDeviceDataListener;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.bluetooth.BluetoothUtil;
import com.talsanor.smartlife.device.bluetooth.XmBtManager;
import com.talsanor.smartlife.device.scan.BluetoothScanManager;
import com.talsanor.smartlife.device.scan.ScanResult;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.ui.more.FAQActivity;
import com.talsanor.smartlife.user.UserInfo;

public class DeviceConnectActivity extends BaseTitleActivity implements OnDeviceDataListener, OnBtStateChangeListener
        , View.OnClickListener {

    private BtDeviceBean myDevice;

    private DeviceConnectFragmentBinding binding;

    /**
     * Starts true because initView begins a connection at once. The show methods use it as a guard
     * so a view changes only on a real transition; for example, a second CONNECT_FAILED while the
     * screen already shows failure does nothing.
     */
    private boolean isLinking = true;
    private boolean isNetFail = false;
    private ActivityResultLauncher<Intent> btLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both Retry paths that ask the user to turn Bluetooth on use this launcher. Result code 0
        // is RESULT_CANCELED, so any other result restarts the connection with the connecting
        // view.
        btLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != 0) {
                // 连接中
                showConnectingView();
                connect();
            }
        });
        // Back presses go through onStartClick, so they are ignored while a connection is in
        // progress.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onStartClick();
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);

        binding = DeviceConnectFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.device_adding);
        getTitleBar().setBackground(R.drawable.back_second);

        binding.linkHelp.setOnClickListener(this);
        binding.btnRetry.setOnClickListener(this);

        Intent intent = getIntent();
        // The MAC extra is required; without it the screen closes before any observer registration
        // or connection attempt.
        if (intent == null || !intent.hasExtra("key.mac")) {
            showToast(R.string.missing_required_param);
            finishOutRight();
            return;
        }
        LifecycleManager.of().addObserver(this);

        String mac = intent.getStringExtra("key.mac");
        // On first setup the device is null and is built from the scan result cached under this
        // MAC; if the scan cache no longer holds it, the screen closes. Otherwise the existing
        // device is kept and only the view is rebuilt from isLinking and the Bluetooth state.
        if (myDevice == null) {
            ScanResult scanResult = BluetoothScanManager.instance.getScanResultByKey(mac);
            if (scanResult == null) {
                showToast(R.string.missing_required_param);
                finishOutRight();
                return;
            }
            myDevice = (BtDeviceBean) DeviceManager.createBTDevice(scanResult);
            connect();
        } else {
            if (BluetoothUtil.isBtOpen() && isLinking) {
                connectingView();
            } else {
                connectFailView();
            }
        }
    }

    @Override
    public void onDeviceData(int functionType, DeviceBean data) {
    }

    @Override
    public void onStartClick() {
        // Leaving is allowed only after linking stops. RESULT_OK is set only when the device
        // reached CONNECTED, so the caller can tell success from a failed attempt.
        if (isLinking) return;
        if (myDevice.getStatus() == DeviceConstant.CONNECTED) setResult(RESULT_OK);
        finishOutRight();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retry has three meanings. After success the button reads OK and closes with RESULT_OK.
        // With isNetFail it reconnects directly, or asks for Bluetooth first if it is off.
        // Otherwise Bluetooth is switched off and the user is asked to turn it back on, and the
        // launcher callback reconnects.
        if (id == R.id.btn_retry) {
            if (myDevice.getStatus() == DeviceConstant.CONNECTED) {
                setResult(RESULT_OK);
                finishOutRight();
            } else if (isNetFail) {
                if (BluetoothUtil.isBtOpen()) connect();
                else btLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            } else {
                BluetoothUtil.closeBluetooth();
                btLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            }
        } else if (id == R.id.link_help) {
            Intent intent = new Intent(this, FAQActivity.class);
            intent.putExtra("faq_type", 2);
            startActivityInRight(intent);
        }
    }

    /**
     * Clearing isLinking here is what lets the back press and onStartClick finish the screen.
     */
    private void connectSuccessView() {
        isLinking = false;
        getTitleBar().setTitleMain(R.string.bt_connected_success);
        binding.linkIcon.setImageResource(R.drawable.link_success);
        binding.linkTip.setText(R.string.bt_connected_success);
        binding.linkTip.setTextSize(12);
        binding.linkFailInfo.setText(null);
        binding.btnRetry.setText(R.string.btn_ok);
        binding.linkAnim.setVisibility(View.GONE);
        binding.linkIcon.setVisibility(View.VISIBLE);
        binding.btnRetry.setVisibility(View.VISIBLE);
        binding.groupLinkFail.setVisibility(View.GONE);
    }

    /**
     * Acts only when coming from a stopped state, so repeated SEARCHING or CONNECTING reports do
     * not redraw the view.
     */
    private void showConnectingView() {
        if (isLinking) return;
        isLinking = true;
        connectingView();
    }

    private void connectingView() {
        getTitleBar().setTitleMain(R.string.device_adding);
        binding.linkAnim.setVisibility(View.VISIBLE);
        binding.linkIcon.setVisibility(View.GONE);
        binding.btnRetry.setVisibility(View.GONE);
        binding.groupLinkFail.setVisibility(View.GONE);
        binding.linkTip.setText(R.string.device_add_tip);
        binding.linkTip.setTextSize(15);
        binding.linkFailInfo.setText(null);
    }

    /**
     * Counterpart of showConnectingView: it acts only while linking, so only the first failure
     * report switches the view.
     */
    private void showConnectFailView() {
        if (!isLinking) return;
        isLinking = false;
        connectFailView();
    }

    /**
     * Draws the failure state without touching isLinking, so initView can reuse it when restoring
     * the screen.
     */
    private void connectFailView() {
        binding.linkIcon.setImageResource(R.drawable.link_fail);
        binding.linkTip.setTextSize(12);
        if (isNetFail) {
            binding.btnRetry.setText(R.string.device_add_cloud_btn);
            binding.linkTip.setText(R.string.device_add_cloud_fail);
        } else {
            binding.btnRetry.setText(R.string.device_add_btn);
            binding.linkTip.setText(R.string.device_add_fail);
        }
        // Only a nonzero code is shown. For example, onBTOff sets -5, which appears as Error
        // Code:-5; connectingView clears this line on the next attempt.
        if (myDevice.getErrCode() != 0)
            binding.linkFailInfo.setText("Error Code:" + myDevice.getErrCode());

        getTitleBar().setTitleMain(R.string.bt_connected_failed);
        binding.linkAnim.setVisibility(View.GONE);
        binding.linkIcon.setVisibility(View.VISIBLE);
        binding.btnRetry.setVisibility(View.VISIBLE);
        binding.groupLinkFail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBTOff() {
        myDevice.setErrCode(-5);
        showConnectFailView();
    }

    private void connect() {
        // Each attempt resets isNetFail and sets the device's conFail value to 0 before the device
        // is handed to the manager to connect.
        isNetFail = false;
        myDevice.setConFail(0);
        XmBtManager.Instance().connect(myDevice);
    }

    private void disConnect() {
        isNetFail = true;
        showConnectFailView();
        XmBtManager.Instance().disConnect(myDevice);
    }

    private void saveDevice(DeviceBean deviceBean) {
        // The device is stored locally with the current user's id before upload. Only a successful
        // request whose body parses to code 200 marks it with isUpdate 1 and writes that back, so
        // a failed upload leaves isUpdate unchanged.
        deviceBean.setUid(UserInfo.getUid());
        DeviceManager.Instance().addDevice(deviceBean);
        DeviceManager.Instance().saveDevice(deviceBean, null, (success, call, response) -> {
            if (success) {
                NetResponseBean rspBean = NetWorkHelper.code(response.body);
                if (rspBean != null && rspBean.getCode() == 200) {
                    deviceBean.setIsUpdate(1);
                    DeviceManager.Instance().updateDevice(deviceBean);
                }
            }
        });
    }

    @Override
    public void onDeviceStateChange(DeviceBean deviceBean) {
        // Events for other devices are ignored, matched by MAC; myDevice must be non-null by the
        // time any event arrives.
        if (!myDevice.getMac().equals(deviceBean.getMac())) return;
        switch (deviceBean.getStatus()) {
            // On CONNECTED the reported bean is saved rather than myDevice, then the success view
            // is shown; status values not listed here are ignored.
            case DeviceConstant.CONNECTED:
                saveDevice(deviceBean);
                connectSuccessView();
                break;
            case DeviceConstant.SEARCHING:
            case DeviceConstant.CONNECTING:
                showConnectingView();
                break;
            case DeviceConstant.DISCONNECTED:
            case DeviceConstant.CONNECT_FAILED:
                showConnectFailView();
                break;
            default:
                break;
        }
    }
}
