/*
 * Runs the RM61 remote screen, which drives the robot through Ali property sets. Each control maps
 * to a RemoteControl value in a shared params map, and setProperties sends it on the device in
 * use. Directions 1–4 repeat every 300 ms. Control 5 is a heartbeat that re-arms itself every 10
 * s. Controls 6 and 7 (clean, charge) end the screen once the device answers. initView resolves
 * the device and its RM61Protocol, stops any running task, sends the first heartbeat, and may show
 * a tip. If the screen finishes any other way, onPause clears pending sends and sends control 0.
 */
package com.talsanor.smartlife.robot.ui.remote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotRemoteV2Binding;
import com.talsanor.smartlife.device.robot.dialog.RM60ACleanModelDialog;
import com.talsanor.smartlife.robot.AliDevice;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.protocol.RM61Protocol;
import com.talsanor.smartlife.robot.ui.viewModel.RM61MainViewModel;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class RM61RemoteActivity extends BaseTitleActivity {



    DeviceRobotRemoteV2Binding binding;

    RM61MainViewModel viewModel;

    /**
     * This runs on the main looper, so posted sends run on the UI thread, where the activity state
     * checks are valid.
     */
    final Handler myHandler = new Handler(Looper.getMainLooper());

    private RM60ACleanModelDialog cleanModelDialog;

    private RM61Protocol robot;
    private AliDevice myDev;

    /**
     * Set once a clean or charge command has been answered, so onPause does not also send control
     * 0.
     */
    private boolean isReturn = false;

    /**
     * Sending 5 posts this runnable again 10 s later, which keeps the heartbeat going until
     * another control replaces it.
     */
    private final Runnable heartBeatRun = () -> {
        if (!isFinishing() && !isDestroyed()) {
            sendRemoteControl(5);
        }
    };

    private final Runnable sendRemoteRun = this::sendRemote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotRemoteV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            // All pending repeats and heartbeats are dropped first. Control 0 posts nothing new,
            // so nothing fires after finish.
            myHandler.removeCallbacksAndMessages(null);
            if (!isReturn)
                sendRemoteControl(0);
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.remote_title);
        getTitleBar().setBackground(R.drawable.back_second);

        viewModel = new ViewModelProvider(this).get(RM61MainViewModel.class);

        binding.layoutRobotRemote.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // An empty listener makes the tip background clickable, so it takes taps before they reach
        // the views beneath it.
        binding.tipBg.setOnClickListener(v -> {
        });
        binding.imgClean.setOnClickListener(v -> {
            sendRemoteControl(6);

        });
        binding.imgCharge.setOnClickListener(v -> {
            sendRemoteControl(7);

        });
        binding.imgMode.setOnClickListener(v -> {
            // The dialog is created once and reused. The yPath from the listener is not
            // passed on.
            if (cleanModelDialog == null) {
                cleanModelDialog = new RM60ACleanModelDialog(RM61RemoteActivity.this);
                cleanModelDialog.setListener((fanLevel, waterPumpLevel, doubleClean, yPath) -> {
                    try {
                        viewModel.setCleanMode(fanLevel, waterPumpLevel, doubleClean, false);
                    } catch (Exception e) {
                        Timber.w(e);
                        showToast(R.string.set_fail);
                    }
                });
            }
            // The dialog opens only when suction, mop level, mop state and DoubleClean are all
            // known. Otherwise the tap does nothing.
            if (cleanModelDialog != null && robot != null && robot.MopState.getValue() != null
                    && robot.SuctionLv.getValue() != null && robot.MopLv.getValue() != null
                    && robot.DoubleClean.getValue() != null && robot.MopState.getValue() != null) {
                cleanModelDialog.updateCleanMode(0, robot.SuctionLv.getValue(), robot.MopLv.getValue());
                cleanModelDialog.updateMopState(robot.MopState.getValue() == 1);
                cleanModelDialog.showCleanDepth(false);
                cleanModelDialog.setCleanDepth(robot.DoubleClean.getValue() == 1);
                if (!cleanModelDialog.isShowing()) {
                    cleanModelDialog.show();
                }
            }

        });
        binding.remoteControl.setOnRemoteControl(this::sendRemoteControl);

        // A device whose protocol isn't RM61Protocol makes the cast throw. The exception is
        // ignored, robot stays null, and the screen closes.
        try {
            myDev = AliDeviceManage.of().getUseDevice();
            if (myDev != null) {
                robot = (RM61Protocol) myDev.getAliProtocol();
            }
        } catch (Exception e) {
        }
        if (robot == null) {
            finishOutRight();
            return;
        }
        super.initView();

        // A running task is stopped before remote control starts.
        if (viewModel.hasTask.getValue() != null && viewModel.hasTask.getValue()) {
            viewModel.stopClean();
        }

        // remoteControl starts at 5, so this first send is the heartbeat, and it starts the 10 s
        // loop.
        sendRemote();

        // The tip is shown while the stored flag is false. The checkbox state the user picks is
        // saved in showTip.
        if (!InfoUtil.getRM60ARemoteTip()) {
            showTip();
        }
    }

    private void sendRemote() {
        if (!isFinishing() && !isDestroyed()) {
            sendRemoteControl(remoteControl);
        }
    }

    /**
     * One map is reused for every call. Each put overwrites the same RemoteControl key.
     */
    private final Map<String, Object> params = new HashMap<>();
    private int remoteControl = 5;

    void sendRemoteControl(int control) {
        LogUtil.e("遥控命令", control + "");
        remoteControl = control;
        // For example, pressing direction 1 sends RemoteControl 2 at once, and every 300 ms after
        // that sendRemote sends it again until another control arrives. Controls 6 and 7 stop both
        // loops and schedule nothing.
        if (control == 1 || control == 2 || control == 3 || control == 4) {
            myHandler.removeCallbacks(sendRemoteRun);
            myHandler.removeCallbacks(heartBeatRun);
            myHandler.postDelayed(sendRemoteRun, 300);
        } else if (control != 0) {
            myHandler.removeCallbacks(sendRemoteRun);
            myHandler.removeCallbacks(heartBeatRun);
            if (control == 5) {
                myHandler.postDelayed(heartBeatRun, 10000);
            }
        }

        // A control outside 0–7 matches no case and re-sends the previous RemoteControl value.
        switch (control) {
            case 0:
                params.put("RemoteControl", 0);
                break;
            case 1:
                params.put("RemoteControl", 2);
                break;
            case 2:
                params.put("RemoteControl", 3);
                break;
            case 3:
                params.put("RemoteControl", 4);
                break;
            case 4:
                params.put("RemoteControl", 5);
                break;
            case 5:
                params.put("RemoteControl", 1);
                break;
            case 6:
                params.put("RemoteControl", 10);
                break;
            case 7:
                params.put("RemoteControl", 20);
                break;
        }

        // no device when initView bailed out early
        if (myDev == null) {
            return;
        }
        myDev.setProperties(params, (success, result) -> {
            // The screen closes after clean or charge whether or not the set succeeded. The
            // broadcast lets other screens listening for "more_finish" close too.
            if (control == 6 || control == 7) {
                isReturn = true;
                Intent intent = new Intent();
                intent.setAction("more_finish");
                sendBroadcast(intent);

                finish();
            }

        });
    }

    private void showTip() {
        View view = LayoutInflater.from(RM61RemoteActivity.this).inflate(R.layout.dialog_remote_tip, null);
        TalsanorDialog dialog = new TalsanorDialog(RM61RemoteActivity.this);
        dialog.setGravity(Gravity.CENTER).setCanDismiss(false).setView(view);
        CheckBox check = view.findViewById(R.id.check);
        AppCompatButton btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox choice is stored, and initView reads it through getRM60ARemoteTip
                // to decide whether the tip appears next time.
                InfoUtil.setRM60ARemoteTip(check.isChecked());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
