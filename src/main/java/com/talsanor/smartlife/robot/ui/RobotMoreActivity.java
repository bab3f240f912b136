/*
 * Robot settings screen that routes taps on its items through one click handler. The handler
 * blocks most items while the robot is known to be offline, then opens a screen, shows a
 * confirmation dialog, or calls the cloud API. Rename and delete run through AliApiManage
 * callbacks, and their results are posted as Runnables to a main-looper Handler. Before opening
 * the virtual wall screen while the robot is cleaning or returning to charge, it broadcasts
 * "forbid" with operation 0 and sets a static flag. onResume then broadcasts operation 1 or 2 to
 * resume. A "more_finish" broadcast closes the screen.
 */
package com.talsanor.smartlife.robot.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotMoreBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.cleanRecord.AliCleanRecordActivity;
import com.talsanor.smartlife.robot.ui.firmware.AliFirmwareUpdateActivity;
import com.talsanor.smartlife.robot.ui.mapManage.RobotCustomActivity;
import com.talsanor.smartlife.robot.ui.mapManage.RobotMyMapActivity;
import com.talsanor.smartlife.robot.ui.mapManage.RobotQueueActivity;
import com.talsanor.smartlife.robot.ui.mapManage.RobotSetZoneActivity;
import com.talsanor.smartlife.robot.ui.mapManage.RobotVirtualWallActivity;
import com.talsanor.smartlife.robot.ui.message.AliMessageActivity;
import com.talsanor.smartlife.robot.ui.message.MessageDetailActivity;
import com.talsanor.smartlife.robot.ui.more.AliRobotSetActivity;
import com.talsanor.smartlife.robot.ui.more.AliRobotShareActivity;
import com.talsanor.smartlife.robot.ui.more.RobotConsumableListActivity;
import com.talsanor.smartlife.robot.ui.more.RobotInfoActivity;
import com.talsanor.smartlife.robot.ui.more.RobotLibFunctionActivity;
import com.talsanor.smartlife.robot.ui.more.RobotMoreInfoActivity;
import com.talsanor.smartlife.robot.ui.more.RobotWorkStationActivity;
import com.talsanor.smartlife.robot.ui.timeClean.AliRobotTimedCleanActivity;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;
import com.talsanor.smartlife.robot.ui.voice.RobotVoiceActivity;
import com.talsanor.smartlife.ui.MainActivity;
import com.talsanor.smartlife.ui.web.WebActivity;
import com.talsanor.smartlife.utils.InfoUtil;

/**
 * 机器人更多设置
 */
public class RobotMoreActivity extends BaseTitleActivity implements View.OnClickListener {
    private DeviceRobotMoreBinding binding;
    /**
     * Its LiveData fields are read on every click; a null value means the state is not yet known,
     * and each check below treats null on its own terms.
     */
    private AliRobotMoreViewModel mViewModel;
    /**
     * Both dialogs are built on first use and reused on later taps.
     */
    private TalsanorDialog reNameDialog;
    private TalsanorDialog deleteDeviceDialog;
    /**
     * Created in initView and cleared in onDestroy; once it is null, postResult drops late API
     * results.
     */
    private Handler mHandler;
    /**
     * Sending a broadcast with this action finishes this screen through FinishBroadCast.
     */
    public static final String MORE_FINISH = "more_finish";
    private FinishBroadCast finishBroadCast;

    /**
     * Static so the state survives the trip to the virtual wall screen. It is set by the confirm
     * button of the forbid dialog and consumed by onResume.
     */
    public static boolean isResumeClean = false, isResumeCharge = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotMoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        finishBroadCast = new FinishBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MORE_FINISH);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(finishBroadCast, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 0 means nothing to resume, 1 resumes cleaning and 2 resumes returning to charge.
        // Clearing both flags in the cleaning branch ensures only one resume is requested.
        int operation = 0;
        if (isResumeClean) {
            isResumeClean = false;
            isResumeCharge = false;
            operation = 1;
        } else if (isResumeCharge) {
            isResumeCharge = false;
            operation = 2;
        }
        // Pairs with the operation 0 broadcast sent before the virtual wall screen was opened.
        if (operation != 0) {
            Intent intent = new Intent();
            intent.setAction("forbid");
            intent.putExtra("operation", operation);
            sendBroadcast(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishBroadCast);
        if (mHandler != null) {
            // Drops any rename or delete result still queued, so no toast or navigation runs after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.settings);
        getTitleBar().setBackground(R.drawable.back_second);

        // Main-looper handler so API callback results run their UI work on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
        ViewModelProvider provider = new ViewModelProvider(this);
        // The concrete ViewModel class is chosen at runtime by AliDeviceManage.
        mViewModel = provider.get(AliDeviceManage.of().getMoreViewModel());
        // Without valid protocol data, the screen closes before binding or any listener is set up.
        if (!mViewModel.checkProtocol()) {
            showToast("data not init");
            finishOutRight();
            return;
        }
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);
        binding.deviceName.setSelected(true);

        binding.itemRobotSet.setOnClickListener(this);
        binding.itemWorkStation.setOnClickListener(this);
        binding.itemTimedClean.setOnClickListener(this);
        binding.itemCleanRecord.setOnClickListener(this);
        binding.itemLibFunc.setOnClickListener(this);
        binding.itemConsumable.setOnClickListener(this);
        binding.itemVoice.setOnClickListener(this);
        binding.itemRemote.setOnClickListener(this);
        binding.itemDeviceShare.setOnClickListener(this);
        binding.itemFirmwareUpdate.setOnClickListener(this);
        binding.itemDeviceInfo.setOnClickListener(this);
        binding.itemMessage.setOnClickListener(this);
        binding.itemMapManager.setOnClickListener(this);
        binding.itemForbid.setOnClickListener(this);
        binding.itemZone.setOnClickListener(this);
        binding.itemCustom.setOnClickListener(this);
        binding.itemQueue.setOnClickListener(this);
        binding.itemHelp.setOnClickListener(this);
        binding.itemDeviceName.setOnClickListener(this);
        binding.btnDeleteDevice.setOnClickListener(this);
        binding.itemTestWater.setOnClickListener(this);
        mViewModel.getFirmwareInfo();
        // Observers are registered only after the binding has its ViewModel and lifecycle owner.
        mViewModel.registerObserve(this, binding);

    }

    /**
     * Any exception thrown while handling a tap is caught, and that tap has no further effect.
     */
    @Override
    public void onClick(View v) {
        try {
            int viewId = v.getId();
            // Offline gate. Name, share, info, help, messages, clean record and delete stay usable
            // offline, and every other item is blocked only when isOnline is known to be false.
            // For example, tapping the voice item with isOnline false shows the offline toast, but
            // with isOnline still null it goes through.
            if (viewId != binding.itemDeviceName.getId()
                    && viewId != binding.itemDeviceShare.getId()
                    && viewId != binding.itemDeviceInfo.getId()
                    && viewId != binding.itemHelp.getId()
                    && viewId != binding.itemMessage.getId()
                    && viewId != binding.itemCleanRecord.getId()
                    && viewId != binding.btnDeleteDevice.getId()
                    && mViewModel.isOnline.getValue() != null
                    && !mViewModel.isOnline.getValue()) {
                showToast(getString(R.string.robot_offline_tip));
                return;
            }
            // The rename dialog limits input to 40 characters, and its confirm button sends the
            // current edit text to reNameDevice.
            if (viewId == binding.itemDeviceName.getId()) {
                //重命名
                if (reNameDialog == null)
                    reNameDialog = new TalsanorDialog(this)
                            .setTitleText(R.string.device_rename)
                            .setEditGravity(Gravity.CENTER_VERTICAL)
                            .setEditMaxLength(40).openFilter()
                            .setRight(R.string.btn_ok)
                            .setRightListener((di, i) -> reNameDevice(reNameDialog.getEditValue()));
                mViewModel.showRenameDialog(reNameDialog);
                return;
            }
            if (viewId == binding.btnDeleteDevice.getId()) {
                if (deleteDeviceDialog == null)
                    deleteDeviceDialog = new TalsanorDialog(this)
                            .setTitleText(R.string.delete_device_tip)
                            .setRightListener((dialogInterface, i) -> deleteRobot());
                // Showing only when not already shown prevents a second tap from stacking the
                // dialog.
                if (deleteDeviceDialog != null && !deleteDeviceDialog.isShowing())
                    deleteDeviceDialog.show();
                return;
            }
            if (viewId == binding.itemMapManager.getId()) {
                startActivity(new Intent(this, RobotMyMapActivity.class));
                return;
            }
            if (viewId == binding.itemForbid.getId()) {
                // Does nothing until both running and return-charging states are known.
                if (mViewModel.isRunning.getValue() == null ||
                        mViewModel.isReturnCharging.getValue() == null) return;
                // A map known to be invalid blocks the virtual wall screen; an unknown validity
                // lets it through.
                if (mViewModel.isMapValid.getValue() != null && !mViewModel.isMapValid.getValue()) {
                    showToast(R.string.no_map_tip);
                    return;
                }
                // While the robot is working, the user must confirm first. Confirming broadcasts
                // operation 0, records which activity to resume on return, and opens the virtual
                // wall screen.
                if (mViewModel.isRunning.getValue() || mViewModel.isReturnCharging.getValue()) {
                    TalsanorDialog dialog = new TalsanorDialog(this);
                    dialog.setTitleText(R.string.forb_enter_tips);
                    dialog.setGravity(Gravity.CENTER);
                    dialog.setRightListener((dialog1, which) -> {
                        dialog1.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("operation", 0);
                        intent.setAction("forbid");
                        sendBroadcast(intent);
                        // Running is checked first, so if both states are true only cleaning is
                        // resumed.
                        if (mViewModel.isRunning.getValue()) isResumeClean = true;
                        else if (mViewModel.isReturnCharging.getValue()) isResumeCharge = true;
                        startActivity(new Intent(RobotMoreActivity.this, RobotVirtualWallActivity.class));
                    });
                    dialog.show();
                    return;
                }
                startActivity(new Intent(this, RobotVirtualWallActivity.class));
                return;
            } else if (viewId == binding.itemRemote.getId()) {
                // Only for self-designed robots with an active task: a known missing area shows a
                // toast, otherwise confirmation is needed before opening remote control. All other
                // cases open the screen directly.
                if (mViewModel.isSelfDesign()) {
                    if (mViewModel.hasTask.getValue() != null && mViewModel.hasTask.getValue()) {
                        if (mViewModel.hasArea.getValue() != null && !mViewModel.hasArea.getValue()) {
                            showToast(R.string.has_no_area);
                            return;
                        }
                        new TalsanorDialog(this).setTitleText(R.string.remote_stop_task_tip).setGravity(Gravity.CENTER)
                                .setLeft(R.string.btn_cancel).setRight(R.string.btn_ok)
                                .setRightListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(RobotMoreActivity.this, mViewModel.getRemoteActivity()));
                                    }
                                }).show();
                    } else startActivity(new Intent(RobotMoreActivity.this, mViewModel.getRemoteActivity()));
                } else
                    startActivity(new Intent(RobotMoreActivity.this, mViewModel.getRemoteActivity()));
                return;
            } else if (viewId == binding.itemZone.getId()) {
                // Zone, custom and queue editing share one rule. They open only when hasTask is
                // known false and the map is not known invalid. A null or true hasTask shows the
                // map-cannot-be-modified toast instead.
                if (mViewModel.hasTask.getValue() != null && !mViewModel.hasTask.getValue()) {
                    if (mViewModel.isMapValid.getValue() != null && !mViewModel.isMapValid.getValue()) {
                        showToast(R.string.no_map_tip);
                        return;
                    }
                    startActivity(new Intent(this, RobotSetZoneActivity.class));
                } else ToastManager.getInstance().show(R.string.map_modify_unable_tips);
                return;
            } else if (viewId == binding.itemCustom.getId()) {
                if (mViewModel.hasTask.getValue() != null && !mViewModel.hasTask.getValue()) {
                    if (mViewModel.isMapValid.getValue() != null && !mViewModel.isMapValid.getValue()) {
                        showToast(R.string.no_map_tip);
                        return;
                    }
                    startActivity(new Intent(this, RobotCustomActivity.class));
                } else ToastManager.getInstance().show(R.string.map_modify_unable_tips);
                return;
            } else if (viewId == binding.itemQueue.getId()) {
                if (mViewModel.hasTask.getValue() != null && !mViewModel.hasTask.getValue()) {
                    if (mViewModel.isMapValid.getValue() != null && !mViewModel.isMapValid.getValue()) {
                        showToast(R.string.no_map_tip);
                        return;
                    }
                    startActivity(new Intent(this, RobotQueueActivity.class));
                } else ToastManager.getInstance().show(R.string.map_modify_unable_tips);
                return;
            }
            // The remaining items share one Intent whose target class is set by the matching
            // branch.
            Intent intent = new Intent();
            if (viewId == binding.itemRobotSet.getId()) {
                intent.setClass(this, AliRobotSetActivity.class);
            } else if (viewId == binding.itemWorkStation.getId()) {
                intent.setClass(this, RobotWorkStationActivity.class);
            } else if (viewId == binding.itemTimedClean.getId()) {
                intent.setClass(this, AliRobotTimedCleanActivity.class);
            } else if (viewId == binding.itemCleanRecord.getId()) {
                intent.setClass(this, AliCleanRecordActivity.class);
            } else if (viewId == binding.itemConsumable.getId()) {
                intent.setClass(this, RobotConsumableListActivity.class);
            } else if (viewId == binding.itemVoice.getId()) {
                intent.setClass(this, RobotVoiceActivity.class);
            } else if (viewId == binding.itemDeviceShare.getId()) {
                intent.setClass(this, AliRobotShareActivity.class);
            } else if (viewId == binding.itemFirmwareUpdate.getId()) {
                intent.setClass(this, AliFirmwareUpdateActivity.class);
            } else if (viewId == binding.itemDeviceInfo.getId()) {
                intent.setClass(this, RobotInfoActivity.class);
                intent.putExtra("devId", mViewModel.iotId);
            } else if (viewId == binding.itemMessage.getId()) {
                // Messages are marked read before the list opens. Self-designed robots use
                // AliMessageActivity, and others use MessageDetailActivity with the "device" type.
                // Both get the iotId.
                mViewModel.readMsg();
                if (mViewModel.isSelfDesign()) {
                    intent = new Intent(this, AliMessageActivity.class);
                } else {
                    intent = new Intent(this, MessageDetailActivity.class);
                    intent.putExtra("messageType", "device");
                }
                intent.putExtra("iotId", mViewModel.iotId);
            } else if (viewId == binding.itemTestWater.getId()) {
                intent.setClass(this, WaterTestActivity.class);
            } else if (viewId == binding.itemHelp.getId()) {
                // One specific product key opens RobotMoreInfoActivity with its own extra, and
                // every other product opens WebActivity.
                if (mViewModel.getProductKey().equals("a1D2MXj9tyB")) {
                    intent.setClass(this, RobotMoreInfoActivity.class);
                    intent.putExtra("dev_type", 69844);
                } else {
                    intent.setClass(this, WebActivity.class);
                    intent.putExtra("web_type", 22);
                }
            } else if (viewId == binding.itemLibFunc.getId()) {
                intent.setClass(this, RobotLibFunctionActivity.class);
            }
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Shows a wait indicator and asks the cloud to set the nickname. Both callbacks dismiss the
     * wait, and only response code 200 counts as success; every other code and every failure posts
     * reNameFail.
     */
    public void reNameDevice(String nickName) {
        showBottomWait(R.string.device_renaming);
        AliApiManage.of().setDeviceNickName(mViewModel.iotId, nickName, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                dismissBottomWait();
                postResult(reNameFail);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                dismissBottomWait();
                if (ioTResponse.getCode() == 200) {
                    postResult(reNameSuccess);
                } else postResult(reNameFail);
            }
        });

    }

    /**
     * Reads the name back from the dialog, then updates the cached device looked up by iotId and
     * the ViewModel's name. Both are skipped if no cached device is found.
     */
    private final Runnable reNameSuccess = () -> {
        showToast(R.string.device_rename_success);
        String nickName = reNameDialog.getEditValue();
        DeviceBean oldDevice = DeviceManager.Instance().getDeviceByMac(mViewModel.iotId);
        if (oldDevice != null) {
            oldDevice.setDeviceName(nickName);
            mViewModel.updateDeviceName(nickName);
        }
    };
    private final Runnable reNameFail = () -> showToast(R.string.device_rename_fail);

    private void postResult(Runnable r) {
        // Reading the field once into a local means a concurrent onDestroy cannot null it between
        // the check and the post.
        Handler handler = mHandler;
        if (handler != null) handler.post(r);
    }

    /**
     * Unbinds the device from the account, with the same wait-indicator and code-200 handling as
     * reNameDevice.
     */
    private void deleteRobot() {
        showBottomWait(R.string.delete_device_ing);
        AliApiManage.of().unbindAccountAndDev(mViewModel.iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                dismissBottomWait();
                postResult(deleteFail);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                dismissBottomWait();
                if (ioTResponse.getCode() == 200) {
                    postResult(deleteSuccess);
                } else postResult(deleteFail);
            }
        });
    }

    /**
     * On success, removes the device from DeviceManager and from InfoUtil's per-device record,
     * then returns to the main screen.
     */
    private final Runnable deleteSuccess = () -> {
        showToast(R.string.delete_success);
        DeviceManager.Instance().removeDevice(mViewModel.iotId);
        InfoUtil.removeRM60AFunction(mViewModel.iotId);
        goHomePage();
    };
    private final Runnable deleteFail = () -> showToast(R.string.delete_fail);

    private void goHomePage() {
        try {
            // The static flag is set before launch so MainActivity can read it.
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in
            // the task, including this one.
            MainActivity.isFlagClearTop = true;
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Finishes on any broadcast it receives; only MORE_FINISH is registered for it.
     */
    class FinishBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }


}
