/*
 * Device settings screen for the RM66 robot: time zone, a forbid-mode schedule with start and end
 * times, renaming and deleting. initView checks the protocol and binds the view model. It wires
 * time pickers that write back through setForbidModeTime, and observes timed_tactics to fill the
 * time zone text and the forbid-mode fields. Rename and delete go through dialogs to
 * TuyaDeviceManage, whose callbacks post result Runnables to a main-looper Handler. onDestroy
 * clears and nulls that Handler, so results that arrive after the screen is gone are dropped.
 */
package com.talsanor.smartlife.tuya.ui.more;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.Device66CommonSetBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.bean.RM66TimeTacticsBean;
import com.talsanor.smartlife.tuya.bean.RM66TimeTacticsModel;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;
import com.talsanor.smartlife.ui.MainActivity;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.Date;
import java.util.TimeZone;

public class RM66CommonSetActivity extends BaseTitleActivity implements View.OnClickListener {
    private Device66CommonSetBinding binding;
    private RM66RobotMoreViewModel mViewModel;
    private TalsanorDialog deleteDeviceDialog;
    private TalsanorDialog reNameDialog;
    /**
     * Created in initView and nulled in onDestroy; while it is null, postToMain discards work.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Device66CommonSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops pending rename and delete results so they cannot touch the finished screen.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.rm66_common_set);
        getTitleBar().setTitleBackground(R.color.white);
        mViewModel = new ViewModelProvider(this).get(RM66RobotMoreViewModel.class);
        if (!mViewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        mHandler = new Handler(Looper.getMainLooper());
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);

        // These switches are made non-clickable, so their state cannot be toggled by tapping them
        // on this screen.
        binding.forbidModeState.setClickable(false);
        binding.ldState.setClickable(false);
        binding.autoBoostState.setClickable(false);
        binding.rugAvoidState.setClickable(false);

        TimeZone timeZone = TimeZone.getDefault();
        // First shows the system zone's short name, using the daylight-saving variant if it
        // applies now; once timed_tactics arrives, the device's GMT offset replaces it.
        String name = timeZone.getDisplayName(timeZone.inDaylightTime(new Date()), TimeZone.SHORT);
        binding.timeZoneValue.setText(name);

        binding.itemTimeZone.setOnClickListener(view -> startActivityInRight(new Intent(this,TuyaTimezoneSetActivity.class)));
        binding.startTimeBg.setOnClickListener(view -> {
            // The picker opens only when forbid mode is on and the stored time is known.
            if (mViewModel.forbidModeState.getValue() == null
                    || !mViewModel.forbidModeState.getValue() || mViewModel.startTime.getValue() == null) return;
            // secToArray supplies the picker's starting hour at [0] and minute at [1].
            int[] array = TimeUtil.secToArray(mViewModel.startTime.getValue());
            new TimePickerDialog(this, (view1, hourOfDay, minute) -> {
                // Converts the picked time to seconds since midnight, e.g. 22:30 gives 22*3600 +
                // 30*60 = 81000; the true flag writes the start time, false the end time.
                long sec = hourOfDay * 3600L;
                sec += minute * 60L;
                mViewModel.setForbidModeTime(true, sec);
            }, array[0], array[1], true).show();
        });
        binding.endTimeBg.setOnClickListener(view -> {
            if (mViewModel.forbidModeState.getValue() == null
                    || !mViewModel.forbidModeState.getValue() || mViewModel.endTime.getValue() == null) return;
            int[] array = TimeUtil.secToArray(mViewModel.endTime.getValue());
            new TimePickerDialog(this, (view1, hourOfDay, minute) -> {
                long sec = hourOfDay * 3600L;
                sec += minute * 60L;
                mViewModel.setForbidModeTime(false, sec);
            }, array[0], array[1], true).show();
        });
        if (mViewModel.robot.timed_tactics != null) {
            mViewModel.robot.timed_tactics.observe(this, timedTactics -> {
                RM66TimeTacticsBean timeTacticsBean = BeanUtil.toBean(timedTactics, RM66TimeTacticsBean.class);
                if (timeTacticsBean != null) {
                    // The clock text comes from the absolute offset and the sign is added
                    // separately, e.g. -18000 seconds becomes "GMT-" followed by
                    // secToClock(18000).
                    String time = TimeUtil.secToClock(Math.abs(timeTacticsBean.timeZoneSec));
                    if (timeTacticsBean.timeZoneSec < 0) {
                        time = "GMT-" + time;
                    } else {
                        time = "GMT+" + time;
                    }
                    binding.timeZoneValue.setText(time);
                    // Without a model list only the time zone text is updated.
                    if (timeTacticsBean.value == null) return;
                    for (RM66TimeTacticsModel model : timeTacticsBean.value) {
                        // Only the first model whose isActive is false fills the forbid-mode
                        // fields; active models are skipped and the loop stops after one match.
                        if (model.isActive()) continue;
                        mViewModel.forbidModeState.setValue(model.isUnlock());
                        mViewModel.startTime.setValue(model.getStartTime());
                        mViewModel.endTime.setValue(model.getEndTime());
                        break;
                    }
                }
            });
        }
        binding.deviceName.setSelected(true);
        binding.itemDeviceName.setOnClickListener(this);
        binding.btnDeleteDevice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.itemDeviceName.getId()) {
            // Built on first use and kept; OK renames the device with whatever text the field
            // holds at that moment.
            if (reNameDialog == null) {
                reNameDialog = new TalsanorDialog(this)
                        .setTitleText(R.string.device_rename)
                        .setEditGravity(Gravity.CENTER_VERTICAL)
                        .setEditMaxLength(40)
                        .openFilter()
                        .setRight(R.string.btn_ok)
                        .setRightListener((dialog, which) -> {
                            reNameDevice(reNameDialog.getEditValue());
                        });
            }
            // Does nothing if the robot's name data is missing or the dialog is already showing.
            if (mViewModel == null || mViewModel.robot == null || mViewModel.robot.deviceName == null || reNameDialog == null
                    || reNameDialog.isShowing()) return;
            // An empty current name falls back to the rm66 string for both the hint and the
            // prefilled text.
            if (StringUtil.isEmpty(mViewModel.robot.deviceName.getValue())) {
                reNameDialog.setEditHint(R.string.rm66);
                reNameDialog.setEdit(R.string.rm66);
            } else {
                reNameDialog.setEditHint(mViewModel.robot.deviceName.getValue());
                reNameDialog.setEdit(mViewModel.robot.deviceName.getValue());
            }
            reNameDialog.show();
        } else if (id == binding.btnDeleteDevice.getId()) {
            // Built once; its right button starts the deletion.
            if (deleteDeviceDialog == null) {
                deleteDeviceDialog = new TalsanorDialog(this)
                        .setTitleText(R.string.delete_device_tip)
                        .setRightListener((dialog, which) -> {
                            deleteRobot();
                        });
            }
            if (deleteDeviceDialog == null || deleteDeviceDialog.isShowing()) return;
            deleteDeviceDialog.show();
        }
    }

    /**
     * Both callbacks dismiss the wait indicator and then hand the follow-up to the main thread
     * through postToMain.
     */
    public void reNameDevice(String nick) {
        showBottomWait(R.string.device_renaming);
        TuyaDeviceManage.of().renameDevice(nick, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                dismissBottomWait();
                postToMain(reNameFail);
            }

            @Override
            public void onSuccess() {
                dismissBottomWait();
                postToMain(reNameSuccess);
            }
        });
    }

    private void deleteRobot() {
        showBottomWait(R.string.delete_device_ing);
        DeviceBean deviceBean = DeviceManager.Instance().getDeviceByMac(mViewModel.devId);
        // A share flag of 1 passes true to removeDevice.
        TuyaDeviceManage.of().removeDevice(deviceBean.getIsShare() == 1, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                dismissBottomWait();
                postToMain(deleteFail);
            }

            @Override
            public void onSuccess() {
                dismissBottomWait();
                postToMain(deleteSuccess);
            }
        });
    }

    /**
     * Reads the new name back from the dialog's field, stores it on the cached DeviceBean and, for
     * RM66Protocol devices, posts it to deviceName so views bound to it update.
     */
    private final Runnable reNameSuccess = () -> {
        showToast(R.string.device_rename_success);
        String newName = reNameDialog.getEditValue();
        DeviceBean deviceBean = DeviceManager.Instance().getDeviceByMac(mViewModel.devId);
        deviceBean.setDeviceName(newName);
        if (deviceBean.getProtocol() instanceof RM66Protocol) {
            ((RM66Protocol) deviceBean.getProtocol()).deviceName.postValue(newName);
        }
    };

    private final Runnable reNameFail = () -> showToast(R.string.device_rename_fail);
    private final Runnable deleteSuccess = () ->{
        showToast(R.string.delete_success);
        // The device leaves the local device list before the app returns to the home screen.
        DeviceManager.Instance().removeDevice(mViewModel.devId);
        goHomePage();
    };
    private final Runnable deleteFail = () -> showToast(R.string.delete_fail);

    /**
     * Copies the field into a local so the null check and the post use the same Handler even if
     * onDestroy nulls the field in between.
     */
    private void postToMain(Runnable r) {
        Handler handler = mHandler;
        if (handler != null) {
            handler.post(r);
        }
    }

    private void goHomePage() {
        try {
            // Sets MainActivity's flag, then starts it with FLAG_ACTIVITY_CLEAR_TOP so the
            // activities above an existing MainActivity are cleared; any exception is swallowed.
            MainActivity.isFlagClearTop = true;
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
