/*
 * Settings hub for an RM63 robot. It binds a view model to the layout, routes taps on each
 * settings row to another screen or to an inline dialog, and runs device rename and removal
 * through TuyaDeviceManage. Most rows are refused while the view model reports the robot offline,
 * and the map-editing rows first check task, map and area state. Opening the virtual-wall editor
 * while the robot is cleaning or returning to charge broadcasts a "forbid" action with operation 0
 * and sets a static flag; the next onResume turns that flag into a second "forbid" broadcast with
 * operation 1 or 2. Rename and delete callbacks post their result Runnables through a main-looper
 * Handler that onDestroy clears and nulls.
 */
package com.talsanor.smartlife.robot.rm63;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRm63MoreBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.robot.rm63.vm.RM63MoreViewModel;
import com.talsanor.smartlife.robot.ui.more.RobotInfoActivity;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaFirmwareUpdate;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.talsanor.smartlife.tuya.ui.cleanNote.TuyaCleanNoteActivity;
import com.talsanor.smartlife.tuya.ui.firmware.TuyaFirmwareUpdateActivity;
import com.talsanor.smartlife.tuya.ui.message.TuYaMessageDetailActivity;
import com.talsanor.smartlife.tuya.ui.more.TuYaRobotShareActivity;
import com.talsanor.smartlife.tuya.ui.voice.TuYaRobotVoiceActivity;
import com.calverex.smart.sdk.api.IResultCallback;

public class RM63MoreActivity extends BaseTitleActivity implements View.OnClickListener{
    private DeviceRm63MoreBinding binding;
    private RM63MoreViewModel mViewModel;
    /**
     * Main-looper handler created in initView. Rename and delete callbacks post their results
     * through it, and onDestroy sets it to null so later callbacks post nothing.
     */
    private Handler mHandler;

    /**
     * Static, so the flag outlives this instance. It is set when the user confirms the
     * virtual-wall dialog while the robot is cleaning, and it is consumed by the next onResume of
     * any instance.
     */
    public static boolean isResumeClean = false;
    /**
     * Counterpart of isResumeClean for a robot that was returning to charge. When both are set,
     * onResume lets the clean flag win and clears both.
     */
    public static boolean isResumeCharge = false;

    private TalsanorDialog reNameDialog;
    private TalsanorDialog deleteDeviceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRm63MoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Operation 1 is sent after the wall editor was opened during cleaning and 2 after it was
        // opened during a return to charge. 0 means nothing to send here, because the dialog in
        // onClick broadcasts 0 itself on entry.
        int operation = 0;
        // Example: with both flags true the result is operation 1 and both flags are cleared; with
        // only isResumeCharge true the result is operation 2.
        if (isResumeClean) {
            isResumeCharge = false;
            isResumeClean = false;
            operation = 1;
        } else if (isResumeCharge) {
            isResumeCharge = false;
            operation = 2;
        }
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
        if(mHandler != null){
            // Dropping queued posts and nulling the field stops a late rename or delete callback
            // from posting a toast to a destroyed activity, since the callbacks check for null
            // before posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.settings);
        getTitleBar().setBackground(R.drawable.back_second);

        mHandler = new Handler(Looper.getMainLooper());

        mViewModel = new ViewModelProvider(this).get(RM63MoreViewModel.class);
        // If the view model reports its protocol data missing, the screen toasts and closes before
        // any binding, listener or observer is set up.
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
        binding.itemDeviceName.setOnClickListener(this);
        binding.btnDeleteDevice.setOnClickListener(this);

        mViewModel.registerObserve(this, binding);

        //检查是否有固件新版本
        TuyaFirmwareUpdate.of().getFirmwareUpgradeInfo();
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Any exception thrown while handling a tap is swallowed by the catch at the end, so the
        // tap then has no effect.
        try {
            int id = v.getId();
            // These seven entries stay usable while the robot is offline, and every other row is
            // refused when isOnline is false. A null isOnline counts as online, so nothing is
            // blocked before the first value arrives.
            if (!(id == binding.itemDeviceName.getId()
                    || id == binding.itemDeviceShare.getId()
                    || id == binding.itemDeviceInfo.getId()
                    || id == binding.itemHelp.getId()
                    || id == binding.itemMessage.getId()
                    || id == binding.itemCleanRecord.getId()
                    || id == binding.btnDeleteDevice.getId())) {
                if (mViewModel.isOnline.getValue() != null && !mViewModel.isOnline.getValue()) {
                    showToast(getString(R.string.robot_offline_tip));
                    return;
                }
            }
            if (id == binding.itemDeviceName.getId()) {
                if (reNameDialog == null) {
                    reNameDialog = new TalsanorDialog(this)
                            .setTitleText(R.string.device_rename)
                            .setEditGravity(Gravity.CENTER_VERTICAL)
                            .setEditMaxLength(40)
                            .openFilter()
                            .setRight(R.string.btn_ok)
                            .setRightListener((di, which) -> reNameDevice(reNameDialog.getEditValue()));
                }
                mViewModel.showRenameDialog(reNameDialog);
                return;
            } else if (id == binding.btnDeleteDevice.getId()) {
                if (deleteDeviceDialog == null) {
                    deleteDeviceDialog = new TalsanorDialog(this)
                            .setTitleText(R.string.delete_device_tip)
                            .setRightListener((di, which) -> deleteRobot());
                }
                // The isShowing check stops a second tap from calling show on a dialog that is
                // already visible.
                if (deleteDeviceDialog != null && !deleteDeviceDialog.isShowing()) {
                    deleteDeviceDialog.show();
                }
                return;
            } else if (id == binding.itemMapManager.getId()) {
                startActivity(new Intent(this, RM63MyMapActivity.class));
                return;
            } else if (id == binding.itemForbid.getId()) {
                // Both states must be known. While either is still null the tap does nothing at
                // all.
                if (mViewModel.isRunning.getValue() != null && mViewModel.isReturnCharging.getValue() != null) {
                    // Only an explicit false blocks entry; a null isMapValid is treated as a valid
                    // map.
                    if (mViewModel.isMapValid.getValue() != null && !mViewModel.isMapValid.getValue()) {
                        showToast(R.string.no_map_tip);
                    } else {
                        // An idle robot goes straight to the wall editor. Otherwise a confirmation
                        // dialog must be accepted first.
                        if (!mViewModel.isRunning.getValue() && !mViewModel.isReturnCharging.getValue()) {
                            startActivity(new Intent(this, RM63VirtualWallActivity.class));
                        } else {
                            TalsanorDialog dialog = new TalsanorDialog(this);
                            dialog.setTitleText(R.string.forb_enter_tips);
                            dialog.setGravity(Gravity.CENTER);
                            dialog.setRightListener((di, which) -> {
                                di.dismiss();
                                Intent intent = new Intent();
                                // Operation 0 is broadcast on entry. The matching 1 or 2 is sent
                                // by onResume on return, chosen by the flag set just below.
                                intent.putExtra("operation", 0);
                                intent.setAction("forbid");
                                sendBroadcast(intent);

                                // Running takes precedence: if both states are true, only
                                // isResumeClean is set, so onResume will report operation 1.
                                if (mViewModel.isRunning.getValue()) {
                                    isResumeClean = true;
                                } else if (mViewModel.isReturnCharging.getValue()) {
                                    isResumeCharge = true;
                                }
                                startActivity(new Intent(this, RM63VirtualWallActivity.class));
                            });
                            dialog.show();
                        }
                    }
                }
                return;
            } else if (id == binding.itemRemote.getId()) {
                // A pause command goes out with a null callback, so its result is neither awaited
                // nor checked before the remote-control screen opens.
                TuyaDeviceManage.of().deviceController(RM63Protocol.cmdSwitchPause(true), null);
                startActivity(new Intent(this, RM63RemoteActivity.class));
                return;
            } else if (id == binding.itemZone.getId()) {
                // Zone editing needs hasTask to be explicitly false; a null or true value shows
                // the modification-unavailable toast. After that, only an explicit false
                // isMapValid shows the no-map toast.
                if (mViewModel.hasTask.getValue() != null && !mViewModel.hasTask.getValue()) {
                    if (mViewModel.isMapValid.getValue() != null && !mViewModel.isMapValid.getValue()) {
                        showToast(R.string.no_map_tip);
                    } else {
                        startActivity(new Intent(this, RM63SetZoneActivity.class));
                    }
                } else {
                    showToast(R.string.map_modify_unable_tips);
                }
                return;
            } else if (id == binding.itemCustom.getId()) {
                // Same gating as the zone row, except that the second check tests hasArea instead
                // of isMapValid. The queue row below repeats this exactly.
                if (mViewModel.hasTask.getValue() != null && !mViewModel.hasTask.getValue()) {
                    if (mViewModel.hasArea.getValue() != null && !mViewModel.hasArea.getValue()) {
                        showToast(R.string.no_map_tip);
                    } else {
                        startActivity(new Intent(this, RM63CustomActivity.class));
                    }
                } else {
                    showToast(R.string.map_modify_unable_tips);
                }
                return;
            } else if (id == binding.itemQueue.getId()) {
                if (mViewModel.hasTask.getValue() != null && !mViewModel.hasTask.getValue()) {
                    if (mViewModel.hasArea.getValue() != null && !mViewModel.hasArea.getValue()) {
                        showToast(R.string.no_map_tip);
                    } else {
                        startActivity(new Intent(this, RM63QueueActivity.class));
                    }
                } else {
                    showToast(R.string.map_modify_unable_tips);
                }
                return;
            }

            // The remaining rows are plain navigation. Each branch only picks the target, and the
            // single startActivity at the end launches it.
            Intent intent = new Intent();
            if (id == binding.itemRobotSet.getId()) {
                intent.setClass(this, RM63RobotSetActivity.class);
            } else if (id == binding.itemWorkStation.getId()) {
                intent.setClass(this, RM63DustSetActivity.class);
            } else if (id == binding.itemTimedClean.getId()) {
                intent.setClass(this, RM63TimedCleanActivity.class);
            } else if (id == binding.itemCleanRecord.getId()) {
                intent.setClass(this, TuyaCleanNoteActivity.class);
            } else if (id == binding.itemConsumable.getId()) {
                intent.setClass(this, RM63ConsumableListActivity.class);
            } else if (id == binding.itemVoice.getId()) {
                intent.setClass(this, TuYaRobotVoiceActivity.class);
            } else if (id == binding.itemDeviceShare.getId()) {
                intent.setClass(this, TuYaRobotShareActivity.class);
            } else if (id == binding.itemFirmwareUpdate.getId()) {
                intent.setClass(this, TuyaFirmwareUpdateActivity.class);
            } else if (id == binding.itemDeviceInfo.getId()) {
                intent.setClass(this, RobotInfoActivity.class);
                // The device id travels under "devId" here but under "iotId" for the message
                // screen; both carry mViewModel.iotId.
                intent.putExtra("devId", mViewModel.iotId);
            } else if (id == binding.itemMessage.getId()) {
                // Messages are marked read before the detail screen opens. This branch replaces
                // the intent instead of setting its class.
                mViewModel.readMsg();
                intent = new Intent(this, TuYaMessageDetailActivity.class);
                intent.putExtra("iotId", mViewModel.iotId);
            } else if (id == binding.itemHelp.getId()) {
                showToast("开发中，请耐性等待");
                return;
            }
            startActivity(intent);
        } catch (Exception ignored) {}
    }

    /**
     * Receives the text confirmed in the rename dialog. A wait indicator is shown, then hidden in
     * both callbacks before the success or failure Runnable is posted to mHandler. After
     * destruction the handler is null and the result is dropped.
     */
    public void reNameDevice(String nick) {
        showBottomWait(R.string.device_renaming);
        TuyaDeviceManage.of().renameDevice(mViewModel.iotId, nick, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                dismissBottomWait();
                if (mHandler != null)
                    mHandler.post(reNameFail);
            }

            @Override
            public void onSuccess() {
                dismissBottomWait();
                if (mHandler != null)
                    mHandler.post(reNameSuccess);
            }
        });
    }

    /**
     * Runs on the main thread via mHandler. The new name is read back from the dialog instead of
     * the nick argument, so it is whatever the edit field holds when this runs.
     */
    private final Runnable reNameSuccess = () -> {

        showToast(R.string.device_rename_success);

        String name = reNameDialog.getEditValue();
        // The cached device is looked up by iotId through getDeviceByMac. The view model's name is
        // updated only when that entry exists, so a miss leaves the shown name unchanged.
        DeviceBean deviceBean = DeviceManager.Instance().getDeviceByMac(mViewModel.iotId);
        if (deviceBean != null) {
            deviceBean.setDeviceName(name);
            mViewModel.updateDeviceName(name);
        }
    };

    private final Runnable reNameFail = () -> showToast(R.string.device_rename_fail);

    /**
     * Started by the delete dialog's confirm button and follows the same wait-and-post pattern as
     * reNameDevice. The flag passed to removeDevice is the negation of mViewModel.isOwner.
     */
    private void deleteRobot() {
        showBottomWait(R.string.delete_device_ing);
        TuyaDeviceManage.of().removeDevice(!mViewModel.isOwner, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                dismissBottomWait();
                if (mHandler != null)
                    mHandler.post(deleteFail);
            }

            @Override
            public void onSuccess() {
                dismissBottomWait();
                if (mHandler != null)
                    mHandler.post(deleteSuccess);
            }
        });
    }

    /**
     * Success only shows a toast; this activity stays open.
     */
    private final Runnable deleteSuccess = () -> showToast(R.string.delete_success);
    private final Runnable deleteFail = () -> showToast(R.string.delete_fail);

}
