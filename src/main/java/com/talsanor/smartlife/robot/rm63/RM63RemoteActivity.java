/*
 * Drives the robot's manual remote mode by writing a command word to data point "12". A held
 * direction is resent every 300 ms, and "stop" is resent every 10 seconds as a keep-alive. Each
 * command is tried locally first, with cloud control as the fallback. The clean and charge buttons
 * start a task and return to the main screen, setting isReturn so that onPause skips sending
 * "exit". Finishing any other way sends "exit". On entry, a running task is stopped and a tip
 * dialog may be shown.
 */
package com.talsanor.smartlife.robot.rm63;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotRemoteV2Binding;
import com.talsanor.smartlife.databinding.DialogRemoteTipBinding;
import com.talsanor.smartlife.robot.rm63.vm.RM63MainViewModel;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.utils.InfoUtil;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.HashMap;
import java.util.Map;

public class RM63RemoteActivity extends BaseTitleActivity {
    /**
     * Bound to the main looper so the repeating runnables run on the UI thread; all pending posts
     * are removed when the activity finishes.
     */
    private final Handler myHandler = new Handler(Looper.getMainLooper());
    private DeviceRobotRemoteV2Binding binding;
    /**
     * Set once doAction navigates back to the main screen; onPause then skips the exit command.
     */
    private boolean isReturn = false;
    private RM63MainViewModel viewModel;
    /**
     * Sends stop (5), and sendRemoteControl reschedules this runnable 10 s later, forming a loop
     * that runs until another command arrives or the activity finishes.
     */
    private final Runnable heartBeatRun = () -> {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        sendRemoteControl(5);
    };
    /**
     * Resends whatever remoteControl holds; for types 1 to 4 that resend reposts itself every 300
     * ms.
     */
    private final Runnable sendRemoteRun = this::sendRemote;
    /**
     * Reused across calls and only key "12" is written, so each command overwrites the previous
     * one.
     */
    private final Map<String, Object> params = new HashMap<>();
    /**
     * Starting at 5 makes the first sendRemote in initView send stop and start the heartbeat.
     */
    private int remoteControl = 5;//5是什么都不执行

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotRemoteV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Acts only on a real finish, not when the app is merely backgrounded: it cancels the
        // repeating sends, then sends exit unless doAction is already taking the user back.
        if (isFinishing()) {
            myHandler.removeCallbacksAndMessages(null);
            if (!isReturn) {
                //直接关闭页面了，还没有回到主页
                sendRemoteControl(0);
            }
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.remote_title);
        getTitleBar().setBackground(R.drawable.back_second);
        viewModel = new ViewModelProvider(this).get(RM63MainViewModel.class);
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.layoutRobotRemote.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // An empty click listener makes the tip background consume taps so they do not reach the
        // views beneath it.
        binding.tipBg.setOnClickListener(v -> {
        });
        binding.tvClean.setText(R.string.clean_type_full_sub);
        binding.imgClean.setOnClickListener(v -> doAction(6));
        binding.imgCharge.setOnClickListener(v -> doAction(7));
        binding.imgMode.setOnClickListener(v -> viewModel.showModeDialog(this));
        binding.remoteControl.setOnRemoteControl(this::sendRemoteControl);


        // hasTask may not have a value yet, hence the null check; a running task is stopped before
        // manual control begins.
        if (viewModel.hasTask.getValue() != null && viewModel.hasTask.getValue()) {
            viewModel.stopClean();
        }

        // Kicks off the loop with remoteControl, which is initially 5, i.e. stop plus the 10 s
        // heartbeat.
        sendRemote();
        if (!InfoUtil.getRM60ARemoteTip()) {
            showTip();
        }
    }


    private void doAction(int action) {
        // 6 starts a whole-house clean with a null argument; any other value starts charging.
        if (action == 6) {
            //全屋
            viewModel.startClean(null);
        } else {
            viewModel.startCharge();
        }
        isReturn = true;
        Intent intent = new Intent(this, RM63MainActivity.class);
        //将已经存在的界面上面的Activity都关闭，但不会关闭非本应用打开的Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finishOutRight();
    }

    private void sendRemote() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        sendRemoteControl(remoteControl);
    }

    /**
     * Example: type 2 cancels both runnables and posts sendRemoteRun 300 ms later, which calls
     * back here with 2, so turn_left repeats every 300 ms until a new type comes in. Type 5
     * cancels both and posts the heartbeat 10 s later. Type 0 cancels nothing, since onPause has
     * already cleared the handler. Any unlisted type cancels both runnables and resends whatever
     * "12" held before.
     */
    void sendRemoteControl(int type) {
        LogUtil.e("遥控命令", type + "");
        // Stored before scheduling so that sendRemoteRun resends this same type.
        remoteControl = type;
        if (type == 1 || type == 2 || type == 3 || type == 4) {
            myHandler.removeCallbacks(sendRemoteRun);
            myHandler.removeCallbacks(heartBeatRun);
            myHandler.postDelayed(sendRemoteRun, 300);
        } else if (type != 0) {
            myHandler.removeCallbacks(sendRemoteRun);
            myHandler.removeCallbacks(heartBeatRun);
            if (type == 5) {
                myHandler.postDelayed(heartBeatRun, 10000);
            }
        }
        switch (type) {
            case 0:
                params.put("12", "exit");
                break;
            case 1:
                params.put("12", "forward");
                break;
            case 2:
                params.put("12", "turn_left");
                break;
            case 3:
                params.put("12", "turn_right");
                break;
            case 4:
                params.put("12", "not_use");
                break;
            case 5:
                // Falls through into default, which only breaks, so there is no other effect.
                params.put("12", "stop");
            default:
                break;
        }
        // Tries local control first; on error the same map is sent through the cloud. Both results
        // are otherwise ignored, so a failed send produces no feedback.
        TuyaDeviceManage.of().deviceControllerLocal(params, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                TuyaDeviceManage.of().deviceController(params, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {

                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * The dialog cannot be dismissed except by its button, which saves the checkbox state as the
     * flag initView reads; checking it stops the tip from appearing again.
     */
    private void showTip() {
        DialogRemoteTipBinding b = DialogRemoteTipBinding.inflate(getLayoutInflater());
        TalsanorDialog dialog = new TalsanorDialog(this);
        dialog.setGravity(Gravity.CENTER).setCanDismiss(false).setView(b.getRoot());
        b.btnOk.setOnClickListener(view -> {
            InfoUtil.setRM60ARemoteTip(b.check.isChecked());
            dialog.dismiss();
        });
        dialog.show();
    }
}
