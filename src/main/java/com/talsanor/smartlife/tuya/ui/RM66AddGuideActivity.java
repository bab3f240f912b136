/*
 * Walks the user through adding a robot over Wi-Fi as a numbered guide step held in
 * TuyaAddViewModel.guideStep, showing a picture or looping animation for each step. The intent
 * extras "type" and "apSsid" decide whether the guide starts at step 1 or step 2. checkCurNetWork
 * polls the current Wi-Fi on a main-thread handler. In step 2 it picks the home network, accepting
 * only a 2.4 GHz one, and in step 5 it waits for the phone to join the device hotspot. On Android
 * 13 and later, a NetworkCallback registered from onResume to onPause detects the hotspot in step
 * 3 and binds the process to it. When goRobot turns true, the device id is stored, the next screen
 * opens, a "finish" broadcast is sent and the activity closes.
 */
package com.talsanor.smartlife.tuya.ui;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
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

import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieDrawable;
import com.talsanor.common.utils.WifiUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.Device66AddGuideBinding;
import com.talsanor.smartlife.device.robot.add.WiFiDevAddGuideActivity;
import com.talsanor.smartlife.net.WIFIConnectionManager;
import com.talsanor.smartlife.robot.rm63.RM63MainActivity;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.ui.viewModel.TuyaAddViewModel;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.List;

import timber.log.Timber;

public class RM66AddGuideActivity extends WiFiDevAddGuideActivity {
    private Device66AddGuideBinding binding;
    private TuyaAddViewModel mViewModel;
    /**
     * Runs checkCurNetWork on the main looper; it is null until initView creates it, which is why
     * every use checks it first.
     */
    private Handler mHandler;
    /**
     * Used both to watch Wi-Fi networks and to bind or unbind the process to a particular network.
     */
    private ConnectivityManager connectivityManager;
    /**
     * Created on first registration and kept, so the same object is registered in onResume and
     * unregistered in onPause.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    private final String TAG = "TuyaAddViewModel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Device66AddGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onDestroy() {
        // Drops every pending poll and clears any process binding to the device hotspot, so app
        // traffic is not left pinned to a network the activity no longer uses.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (connectivityManager != null) {
            connectivityManager.bindProcessToNetwork(null);
        }
    }

    @Override
    protected void onResume() {
        // Removing pending callbacks before posting keeps a single polling chain; without it, each
        // resume could start another chain running alongside the old one.
        super.onResume();
        registerWiFiCallback();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.post(checkCurNetWork);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only checkCurNetWork is removed here, so other messages posted to the handler survive a
        // pause.
        unregisterWiFiCallback();
        if (mHandler != null) {
            mHandler.removeCallbacks(checkCurNetWork);
        }
    }

    /**
     * Each run either stops, by returning without posting, or reposts itself after 100 ms or 1000
     * ms. Only steps 2 and 5 do any work; any other step ends the chain until something posts it
     * again.
     */
    private final Runnable checkCurNetWork = new Runnable() {
        @Override
        public void run() {
            int step = mViewModel.guideStep.getValue() != null ? mViewModel.guideStep.getValue() : 0;
            if (step != 2 && step != 5) {
                return;
            }
            // While Wi-Fi is switched off the check repeats every 100 ms, so it reacts soon after
            // Wi-Fi comes back on.
            if (!WifiUtil.wifiStatus(RM66AddGuideActivity.this)) {
                if (mHandler != null) {
                    mHandler.postDelayed(checkCurNetWork, 100);
                }
                return;
            }
            boolean isOk = false;
            WifiInfo wifiInfo = WIFIConnectionManager.of().getConnectWifi();
            // Only a fully associated connection, with supplicant state COMPLETED, is examined.
            // Intermediate states fall through to the logging and the 1-second retry at the end.
            if (wifiInfo != null && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                if (wifiInfo.getSSID() != null && !wifiInfo.getSSID().isEmpty()) {
                    // Android reports the SSID wrapped in double quotes, so "\"Home\"" becomes
                    // Home before it is compared with names stored in the view model.
                    String curNet = wifiInfo.getSSID().replace("\"", "");
                    Timber.tag(TAG).e("连接到网络 %s", curNet);
                    // Step 2 chooses the home network for the robot. It only acts when the current
                    // SSID differs from the stored one, and polling goes on afterwards, so
                    // switching networks later updates the choice.
                    if (step == 2) {
                        if (!curNet.equals(mViewModel.ssid.getValue())) {
                            // Below 2500 MHz is the 2.4 GHz band, which is accepted at once. On a
                            // higher band the choice is cleared and set again only if a 2.4 GHz
                            // scan result has the same SSID.
                            if (wifiInfo.getFrequency() < 2500) {
                                mViewModel.setUseWifi(curNet);
                            } else {
                                List<ScanResult> data = WIFIConnectionManager.of().scanResult();
                                // Example: connected to Home at 5180 MHz, with a scan result for
                                // Home at 2437 MHz, ends with Home selected. If the scan shows
                                // Home only at 5180 MHz, or the scan list is empty, the selection
                                // stays null.
                                mViewModel.setUseWifi(null);
                                if (!data.isEmpty()) {
                                    for (ScanResult scanResult : data) {
                                        if (scanResult.SSID.equals(curNet) && scanResult.frequency < 2500) {
                                            mViewModel.setUseWifi(curNet);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (mViewModel.devSSID != null && curNet.contains(mViewModel.devSSID)) {
                            isOk = true;
                        } else if (mViewModel.devSSIDTip != null && curNet.contains(mViewModel.devSSIDTip)) {
                            mViewModel.devSSID = curNet;
                            isOk = true;
                        }
                        if (isOk) {
                            // Android 13 and later go through connectDevOk, while older versions
                            // call start directly. Either way polling stops here, because the
                            // method returns without posting again.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                mViewModel.connectDevOk();
                            } else {
                                mViewModel.start();
                            }
                            return;
                        }
                    }
                }
                if (mHandler != null) {
                    mHandler.postDelayed(checkCurNetWork, 1000);
                }
                return;
            }
            // Reached when there is no WifiInfo or the connection is not COMPLETED; the state is
            // logged when available and the check retries in one second.
            if (wifiInfo != null) {
                Timber.tag(TAG).e(wifiInfo.getSSID() + "状态: " + wifiInfo.getSupplicantState().name());
            }
            if (mHandler != null) {
                mHandler.postDelayed(checkCurNetWork, 1000);
            }
        }
    };

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.connect_net_title);
        mHandler = new Handler(Looper.getMainLooper());
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        mViewModel = new ViewModelProvider(this).get(TuyaAddViewModel.class);
        binding.setLifecycleOwner(this);
        binding.setVModel(mViewModel);
        binding.wifiName.setOnClickListener(v -> tryOpenWiFiSettings());
        binding.wifiPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves the cursor to the end of the password after every change, including text
                // set through data binding.
                if (binding.wifiPsw.getText() != null && binding.wifiPsw.getText().length() > 0) {
                    binding.wifiPsw.setSelection(binding.wifiPsw.getText().length());
                }
            }
        });
        binding.btnGuideNext.setOnClickListener(v -> {
            int step = mViewModel.guideStep.getValue() != null ? mViewModel.guideStep.getValue() : 0;
            // In step 5 the button opens the system Wi-Fi settings so the user can join the
            // hotspot, which checkCurNetWork then detects. In every other step the view model
            // advances the guide.
            if (step == 5) {
                openWiFiSettings();
            } else {
                mViewModel.nextStep(this);
            }
        });
        List<InputFilter> list = getInputFilters();
        binding.newDeviceName.setFilters(list.toArray(new InputFilter[0]));
        binding.editClear.setOnClickListener(v -> binding.newDeviceName.setText(null));
        observe();
        // Without extras, type defaults to 1 and the product id to 69846. Only type 1 with a
        // non-null apSsid starts at step 2; every other combination starts at step 1.
        int type = getIntent().getIntExtra("type", 1);
        String apSsid = getIntent().getStringExtra("apSsid");
        int productId = getIntent().getIntExtra("productId", 69846);
        mViewModel.setReadDevice(productId, apSsid);
        if (type == 1 && apSsid != null) {
            mViewModel.nextAction(2);
        } else {
            mViewModel.nextAction(1);
        }
    }

    private void observe() {
        mViewModel.goRobot.observe(this, goRobot -> {
            if (goRobot) {
                // The device id is stored before the next screen starts. Product 80225 opens
                // RM63MainActivity. Otherwise the guide screen opens when getGuideUse returns true
                // for the key that RM66GuideActivity passes to setGuideUse, and RM66RobotActivity
                // opens when it does not.
                TuyaDeviceManage.of().setDevId(mViewModel.iotId);
                if (mViewModel.productId == 80225) {
                    startActivityInRight(new Intent(this, RM63MainActivity.class));
                } else if (InfoUtil.getGuideUse("9he7zedc8vpcuuuz")) {
                    startActivityInRight(new Intent(this, RM66GuideActivity.class));
                } else {
                    startActivityInRight(new Intent(this, RM66RobotActivity.class));
                }
                // Sends the same "finish" action that step 4 sends, then closes this screen.
                Intent intent = new Intent();
                intent.setAction("finish");
                sendBroadcast(intent);
                finish();
            }
        });
        // Each case cancels the running animation before showing its own picture, so a looping
        // animation from the previous step does not keep playing.
        mViewModel.guideStep.observe(this, step -> {
            switch (step) {
                case 1:
                    binding.guidePic.cancelAnimation();
                    // Product 80225 shows a static picture and a different tip in step 1; every
                    // other product gets the looping step-1 animation.
                    if (mViewModel.productId == 80225) {
                        binding.guideTip2.setText(R.string.rest_wifi_tip3);
                        binding.guidePic.setImageResource(R.drawable.ic_63_add_pw_tip);
                    } else {
                        binding.guideTip2.setText(R.string.rest_wifi_tip1);
                        binding.guidePic.setImageAssetsFolder("connect.step1");
                        binding.guidePic.setAnimation(R.raw.connect_step1);
                        binding.guidePic.setRepeatMode(LottieDrawable.RESTART);
                        binding.guidePic.setRepeatCount(LottieDrawable.INFINITE);
                        binding.guidePic.playAnimation();
                    }
                    break;
                case 2:
                    binding.guidePic.cancelAnimation();
                    binding.guidePic.setImageAssetsFolder("connect.step2");
                    binding.guidePic.setAnimation(R.raw.connect_step2);
                    binding.guidePic.setRepeatMode(LottieDrawable.RESTART);
                    binding.guidePic.setRepeatCount(LottieDrawable.INFINITE);
                    binding.guidePic.playAnimation();
                    mViewModel.refreshClickable();
                    // On Android 13 and later, entering step 2 clears any process binding left
                    // from the hotspot, so the home network is used again before polling restarts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        connectivityManager.bindProcessToNetwork(null);
                    }
                    if (mHandler != null) {
                        mHandler.post(checkCurNetWork);
                    }
                    break;
                case 3:
                    binding.guidePic.cancelAnimation();
                    binding.guidePic.setImageResource(R.drawable.ic_66_add_pw);
                    if (mHandler != null) {
                        mHandler.post(checkCurNetWork);
                    }
                    break;
                case 4:
                    binding.guidePic.cancelAnimation();
                    binding.guidePic.setImageResource(R.drawable.ic_66_add_pw_success);
                    sendBroadcast(new Intent("finish"));
                    break;
                case 5:
                    // The tip text includes devSSIDTip, the hotspot name fragment that both the
                    // poll and the network callback match against.
                    binding.guideTip2.setText(getString(R.string.connect_net_tip5, mViewModel.devSSIDTip));
                    binding.guidePic.cancelAnimation();
                    binding.guidePic.setImageAssetsFolder("connect.step5");
                    binding.guidePic.setAnimation(R.raw.connect_step5);
                    binding.guidePic.setRepeatMode(LottieDrawable.RESTART);
                    binding.guidePic.setRepeatCount(LottieDrawable.INFINITE);
                    binding.guidePic.playAnimation();
                    break;
                case 6:
                    binding.guidePic.cancelAnimation();
                    binding.guidePic.setImageResource(R.drawable.ic_66_add_pw_fail);
                    break;
            }
        });
        // The view model recomputes whether the next button is clickable whenever the SSID or the
        // password changes.
        mViewModel.ssid.observe(this, s -> mViewModel.refreshClickable());
        mViewModel.password.observe(this, s -> mViewModel.refreshClickable());
    }

    private void registerWiFiCallback() {
        // Only Android 13 and later use this callback; older versions rely on checkCurNetWork
        // polling in step 5.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        if (mNetworkCallback == null) {
            // FLAG_INCLUDE_LOCATION_INFO is needed for getTransportInfo to return the real SSID
            // rather than a redacted one.
            mNetworkCallback = new ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    int step = mViewModel.guideStep.getValue() != null ? mViewModel.guideStep.getValue() : 0;
                    // Only step 3 reacts to network changes.
                    if (step != 3) {
                        return;
                    }
                    WifiInfo wifiInfo = (WifiInfo) networkCapabilities.getTransportInfo();
                    if (wifiInfo != null) {
                        String curNet = wifiInfo.getSSID();
                        Timber.tag(TAG).e("当前网络 %s", curNet);
                        if (curNet != null && !curNet.isEmpty()) {
                            String result = curNet.replace("\"", "");
                            // Binding the process to the hotspot network routes the app's sockets
                            // through it even though it has no internet. Unbinding first clears
                            // any earlier binding.
                            if (mViewModel.devSSID != null && result.contains(mViewModel.devSSID)) {
                                connectivityManager.bindProcessToNetwork(null);
                                connectivityManager.bindProcessToNetwork(network);
                                mViewModel.start();
                            } else if (mViewModel.devSSIDTip != null && result.contains(mViewModel.devSSIDTip)) {
                                connectivityManager.bindProcessToNetwork(null);
                                connectivityManager.bindProcessToNetwork(network);
                                mViewModel.devSSID = result;
                                mViewModel.start();
                            } else if (!"<unknown ssid>".equals(result) && mViewModel.ccStep == 2) {
                                mViewModel.waitActivatorResult();
                                Timber.tag(TAG).e("断开进程绑定");
                                connectivityManager.bindProcessToNetwork(null);
                            }
                        }
                    }
                }
            };
        }
        // Removing NET_CAPABILITY_INTERNET from the request means Wi-Fi networks without internet,
        // such as the device hotspot, are reported too.
        NetworkRequest build = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        connectivityManager.registerNetworkCallback(build, mNetworkCallback);
    }

    private void unregisterWiFiCallback() {
        if (connectivityManager != null && mNetworkCallback != null) {
            connectivityManager.unregisterNetworkCallback(mNetworkCallback);
        }
    }
}
