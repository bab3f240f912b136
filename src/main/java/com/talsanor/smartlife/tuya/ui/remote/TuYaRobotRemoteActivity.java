/*
 * Runs the remote-control screen for a robot device, sending each command as a JSON payload
 * through the device manager. Start-up probes the device over the local link, retrying every half
 * second, falls back to a cloud probe after 20 retries and shows a retry tip if that fails too.
 * Once connected, each command reschedules a 10 s timer on the main handler: directions are resent
 * and anything else becomes a heartbeat. isLocal picks the send path and is updated by probe and
 * send results; start-clean and go-charge close the screen.
 */
package com.talsanor.smartlife.tuya.ui.remote;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.Device66RemoteBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.user.UserInfo;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class TuYaRobotRemoteActivity extends BaseTitleActivity {
    private JSONObject jsObj;
    private Device66RemoteBinding binding;
    /**
     * Every delayed task (retries, heartbeats, direction repeats) goes through this one handler,
     * so removeCallbacksAndMessages(null) stops them all.
     */
    private final Handler myHandler = new Handler(Looper.getMainLooper());
    private final Runnable reTryRun = this::localPing;
    /**
     * Shown via the main-looper handler because the cloud callback's thread is not fixed by this
     * code.
     */
    private final Runnable showFailRun = () -> {
        dismissBottomWait();
        binding.groupTip.setVisibility(View.VISIBLE);
    };
    /**
     * Starts true; becomes false only after a cloud probe succeeds, and a later successful local
     * send sets it back.
     */
    private boolean isLocal = true;
    /**
     * Reset to 0 before each probe run so a manual retry gets the full 20 local attempts again.
     */
    private int retryCount = 0;
    /**
     * Reused for every command; each send overwrites key 127 with the new encoded payload.
     */
    private final Map<String, Object> hashMap = new HashMap<>();
    private final JSONObject data = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Device66RemoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a real close cancels all timers and sends stop; type 0 schedules nothing, so no
        // heartbeat is queued afterwards.
        if (isFinishing()) {
            if (myHandler != null) {
                myHandler.removeCallbacksAndMessages(null);
            }
            sendRemoteControl(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen destroyed without finishing (a rotation) drops its heartbeat here.
        myHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.remote_title);
        getTitleBar().setTitleBackground(R.color.white);
        binding.layoutRobotRemote.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // An empty listener makes the tip background consume taps so they do not reach views
        // beneath it.
        binding.tipBg.setOnClickListener(view -> {
        });
        // The pad's listener codes are passed straight through as command types.
        binding.remoteControl.setOnRemoteControl(TuYaRobotRemoteActivity.this::sendRemoteControl);
        binding.goCharge.setOnClickListener(view -> {
            sendRemoteControl(7);
            finishOutRight();
        });
        binding.startClean.setOnClickListener(v -> {
            sendRemoteControl(6);
            finishOutRight();
        });

        binding.btnRetry.setOnClickListener(v -> {
            binding.groupTip.setVisibility(View.GONE);
            showBottomWait(R.string.net_check);
            retryCount = 0;
            localPing();
        });

        showBottomWait(R.string.net_check);
        retryCount = 0;
        localPing();
    }

    /**
     * Sends a forward probe on key 111 over the local link only; the screen's close state is
     * checked before each retry is scheduled. Example: 20 errors in a row post 20 retries 500 ms
     * apart, and the 21st error switches to the cloud.
     */
    private void localPing() {
        Map<String, Object> map = new HashMap<>();
        map.put("111", "forward");
        TuyaDeviceManage.of().deviceControllerLocal(map, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (isFinishing() || isDestroyed()) return;
                if (retryCount < 20) {
                    myHandler.postDelayed(reTryRun, 500);
                    retryCount++;
                } else {
                    publishCould();
                }
            }

            @Override
            public void onSuccess() {
                dismissBottomWait();
                // A successful probe sends a heartbeat, which also starts the 10 s heartbeat
                // cycle, unless the screen has closed meanwhile.
                if (isFinishing() || isDestroyed()) return;
                sendRemoteControl(5);
            }
        });
    }

    /**
     * Same probe sent through the cloud path; success makes later commands try local first and
     * then fall back to the cloud.
     */
    private void publishCould() {
        Map<String, Object> map = new HashMap<>();
        map.put("111", "forward");
        TuyaDeviceManage.of().deviceController(map, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                myHandler.post(showFailRun);
            }

            @Override
            public void onSuccess() {
                dismissBottomWait();
                isLocal = false;
                if (isFinishing() || isDestroyed()) return;
                sendRemoteControl(5);
            }
        });
    }

    /**
     * Resends whatever type was last passed in; each resend posts itself again for 10 s later, so
     * a held direction repeats until another command arrives.
     */
    private void sendRemote() {
        sendRemoteControl(remoteControl);
    }

    private final Runnable heartBeatRun = () -> sendRemoteControl(5);
    private final Runnable sendRemoteRun = this::sendRemote;
    /**
     * Last type sent, read by sendRemote when the repeat timer fires.
     */
    private int remoteControl = 0;

    // type: 0 stop, 1 forward, 2 left, 3 right, 4 other direction, 5 heartbeat, 6 start cleaning, 7 go charge
    void sendRemoteControl(int type) {
        remoteControl = type;
        try {
            switch (type) {
                case 1:
                case 2:
                case 3:
                case 4:
                    // repeat the direction command while it is held
                    if (myHandler != null) {
                        myHandler.removeCallbacks(sendRemoteRun);
                        myHandler.removeCallbacks(heartBeatRun);
                        myHandler.postDelayed(sendRemoteRun, 10000);
                    }
                    break;
                case 0:
                    break;
                // Types 5, 6, 7 and any unknown type cancel a pending direction repeat and
                // schedule a heartbeat in 10 s, so heartbeats keep going while the screen is idle.
                default:
                    if (myHandler != null) {
                        myHandler.removeCallbacks(sendRemoteRun);
                        myHandler.removeCallbacks(heartBeatRun);
                        myHandler.postDelayed(heartBeatRun, 10000);
                    }
                    break;
            }

            // The envelope is built once with its info type, and later calls only replace dInfo
            // and data.
            if (jsObj == null) {
                jsObj = new JSONObject();
                jsObj.put("infoType", 21020);
            }

            JSONObject dInfo = new JSONObject();
            dInfo.put("ts", String.valueOf(System.currentTimeMillis()));
            dInfo.put("userId", UserInfo.getUid());
            // A new timestamp and user id are written on every send, including repeats and
            // heartbeats.
            jsObj.put("dInfo", dInfo);

            switch (type) {
                case 0:
                    data.put("ctrlCode", 4000);
                    break;
                case 1:
                    data.put("ctrlCode", 3005);
                    break;
                case 2:
                    data.put("ctrlCode", 3007);
                    break;
                case 3:
                    data.put("ctrlCode", 3008);
                    break;
                case 4:
                    data.put("ctrlCode", 3006);
                    break;
                case 5:
                    data.put("ctrlCode", 4001);
                    break;
                case 6:
                    data.put("ctrlCode", 3001);
                    break;
                case 7:
                    data.put("ctrlCode", 3000);
                    break;
                // An unknown type leaves the previous ctrlCode in data, so the last command's code
                // is sent again.
                default:
                    break;
            }

            jsObj.put("data", data);

            // The JSON text becomes bytes in the platform default charset and then a hex string,
            // stored under key 127.
            hashMap.put("127", HexUtil.bytesToHexString(jsObj.toString().getBytes()));

            // In local mode a failed send is not retried; both outcomes only call back.
            if (isLocal) {
                TuyaDeviceManage.of().deviceControllerLocal(hashMap, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        back(type);
                    }

                    @Override
                    public void onSuccess() {
                        back(type);
                    }
                });
            } else {
                // try local first, fall back to the cloud
                TuyaDeviceManage.of().deviceControllerLocal(hashMap, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        TuyaDeviceManage.of().deviceController(hashMap, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                back(type);
                            }

                            @Override
                            public void onSuccess() {
                                back(type);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        // A local success switches back to local-only sending for the next
                        // command.
                        isLocal = true;
                        back(type);
                    }
                });
            }
        } catch (JSONException e) {
            Timber.w(e);
        }
    }

    /**
     * Closes the screen only after start-clean (6) or go-charge (7) gets a response; any other
     * type is ignored here.
     */
    private void back(int type) {
        if (type == 6 || type == 7) {
            finishOutRight();
        }
    }
}
