/*
 * Drives an RM60A robot by writing a RemoteControl property through the AliDevice in use. initView
 * gets the device and its RM60AProtocol and finishes at once if either is missing; otherwise it
 * stops any running task and sends the stored type, which starts the type-5 heartbeat. Direction
 * types repeat every 300 ms through sendRemoteRun until another type is sent, and the heartbeat
 * re-posts itself every 10 s; both run on myHandler. The clean-mode dialog reads current levels
 * from the protocol's values and writes changes through RM60AMainViewModel.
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
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;
import com.talsanor.smartlife.robot.ui.viewModel.RM60AMainViewModel;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class RM60ARemoteActivity extends BaseTitleActivity {
    final Handler myHandler = new Handler(Looper.getMainLooper());
    DeviceRobotRemoteV2Binding binding;
    RM60AMainViewModel viewModel;
    private RM60AProtocol robot;
    private RM60ACleanModelDialog cleanModelDialog;
    private AliDevice myDev;
    /**
     * Set once the device answers a type 6 or 7 command; onPause then skips sending stop after it.
     */
    private boolean isReturn = false;
    /**
     * Sending type 5 re-posts this runnable 10 s later, so the heartbeat keeps going until a
     * non-zero type removes it or the activity finishes.
     */
    private final Runnable heartBeatRun = () -> {
        if (!(isFinishing() || isDestroyed())) {
            sendRemoteControl(5);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotRemoteV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When finishing, queued repeats are cancelled and stop (type 0) is sent unless a
        // clean-exit or charge command already closed the screen.
        if (isFinishing()) {
            myHandler.removeCallbacksAndMessages(null);
            if (!isReturn) {
                sendRemoteControl(0);
            }
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.remote_title);
        getTitleBar().setBackground(R.drawable.back_second);
        viewModel = new ViewModelProvider(this).get(RM60AMainViewModel.class);

        binding.layoutRobotRemote.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        binding.tipBg.setOnClickListener(v -> {
        });

        binding.imgClean.setOnClickListener(v -> sendRemoteControl(6));
        binding.imgCharge.setOnClickListener(v -> sendRemoteControl(7));

        binding.imgMode.setOnClickListener(v -> {
            // The dialog is built once and reused; its listener passes suction, mop and
            // double-clean to the view model, ignores yPath, and shows set_fail on any exception.
            if (cleanModelDialog == null) {
                cleanModelDialog = new RM60ACleanModelDialog(this);
                cleanModelDialog.setListener((suctionLv, mopLv, doubleClean, yPath) -> {
                    try {
                        viewModel.setCleanMode(suctionLv, mopLv, doubleClean, false);

                    } catch (Exception e) {
                        Timber.w(e);
                        showToast(R.string.set_fail);
                    }
                });
            }

            // The dialog opens only after every protocol value has arrived; if any is null the tap
            // does nothing.
            if (cleanModelDialog != null && robot != null) {
                if (robot.MopState.getValue() == null || robot.SuctionLv.getValue() == null
                        || robot.MopLv.getValue() == null || robot.DoubleClean.getValue() == null || robot.MopState.getValue() == null) {
                    return;
                }

                // A MopState or DoubleClean value of 1 means on; any other value shows off.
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

        // Any failure while resolving the device leaves robot null, which closes the screen just
        // below.
        try {
            myDev = AliDeviceManage.of().getUseDevice();
            if (myDev != null) {
                robot = (RM60AProtocol) myDev.getAliProtocol();
            }
        } catch (Exception exception) {
        }

        if (robot == null) {
            finishOutRight();
            return;
        }
        // Reached only with a resolved robot, so super.initView is skipped when the screen closes
        // right away.
        super.initView();
        // A running task is stopped before remote driving begins.
        if (viewModel.hasTask.getValue() != null && viewModel.hasTask.getValue()) {
            viewModel.stopClean();
        }
        // remoteControl starts at 5, so this first send starts the heartbeat.
        sendRemote();

        // The tip keeps appearing until the user ticks its checkbox.
        if (!InfoUtil.getRM60ARemoteTip()) {
            showTip();
        }
    }

    //type定义
    //0.远程控制停止
    //1.远程控制前进
    //2.远程控制后退
    //3.远程控制左转
    //4.远程控制右转
    //5.手机处于App主界面时向机器人下发此指令
    //6.退出清扫
    //7.回充
    private int remoteControl = 5;
    /**
     * Resends the last type; this is how direction commands repeat.
     */
    private final Runnable sendRemoteRun = this::sendRemote;
    private void sendRemote() {
        if (!(isFinishing() || isDestroyed())) {
            sendRemoteControl(remoteControl);
        }
    }
    /**
     * Reused for every send, and holds only the RemoteControl key; a type outside 0–7 leaves the
     * previous value in place and still sends it.
     */
    private final Map<String, Object> params = new HashMap<>();
    void sendRemoteControl(int type) {
        LogUtil.e("遥控命令", "" + type);
        remoteControl = type;

        // Maps the screen's types to device values, e.g. type 1 → 2, type 5 → 1, type 7 → 20.
        switch (type) {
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
        // Any non-zero type cancels queued repeats. Type 0 leaves them queued, so a pending
        // sendRemoteRun then resends 0 once and does not re-post.
        if (type != 0) {
            myHandler.removeCallbacks(sendRemoteRun);
            myHandler.removeCallbacks(heartBeatRun);
            if (type == 5) {
                myHandler.postDelayed(heartBeatRun, 10000);
            }
        }

        // Each direction send queues sendRemoteRun 300 ms later, which resends remoteControl,
        // still this type unless another was sent, giving a 300 ms repeat.
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
                myHandler.removeCallbacks(sendRemoteRun);
                myHandler.removeCallbacks(heartBeatRun);
                myHandler.postDelayed(sendRemoteRun, 300L);
                break;
        }

        // For types 6 and 7, the callback broadcasts more_finish and closes the screen whether or
        // not the write succeeded.
        myDev.setProperties(params, (success, result) -> {
            if (type == 6 || type == 7) {
                isReturn = true;
                Intent intent = new Intent();
                intent.setAction("more_finish");
                sendBroadcast(intent);
                finish();
            }
        });
    }

    /**
     * Non-dismissable tip; OK stores the checkbox state, and a ticked box keeps the tip from
     * appearing on later visits.
     */
    private void showTip() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_remote_tip, null);
        TalsanorDialog dialog = new TalsanorDialog(this);
        dialog.setGravity(Gravity.CENTER).setCanDismiss(false).setView(dialogView);

        CheckBox check = dialogView.findViewById(R.id.check);
        AppCompatButton btnOk = dialogView.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoUtil.setRM60ARemoteTip(check.isChecked());
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
