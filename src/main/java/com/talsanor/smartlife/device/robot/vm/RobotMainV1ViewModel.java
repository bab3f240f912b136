/*
 * Base view model for the robot's main screen. It keeps the live state the layout shows (work
 * mode, map, battery, cleaning time and area, tips, button icons and labels) and declares the
 * device commands subclasses must carry out. The few concrete methods cover the clean type, the
 * more-functions panel with its animation, and the dust emptying prompt, which ends in the
 * subclass's startDustCenter. The constructor sets its start values only after the base
 * constructor has already called getProtocol.
 */
package com.talsanor.smartlife.device.robot.vm;

import android.content.Context;
import android.view.Gravity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.airbnb.lottie.LottieAnimationView;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.toast.XToast;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotMainV1Binding;
import com.talsanor.smartlife.device.bean.DeviceErrorModel;
import com.talsanor.smartlife.device.robot.RobotCleanMode;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.utils.InfoUtil;

public abstract class RobotMainV1ViewModel extends RobotBaseViewModel {


    // 设备工作模式
    public final MutableLiveData<Integer> workMode = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> subMode = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> BreakPointState = new MutableLiveData<>(0);

    // 地图数据
    public final MutableLiveData<LaserMapBean> curMapData = new MutableLiveData<>();

    // 当前电量
    public final MutableLiveData<String> powerValue = new MutableLiveData<>("0");

    // 当前清理时长
    public final MutableLiveData<String> cleanTime = new MutableLiveData<>("0");

    // 当前清理面积
    public final MutableLiveData<String> cleanArea = new MutableLiveData<>("0");


    public final MutableLiveData<Long> cleanModeUpdate = new MutableLiveData<>(0L);

    // 注意信息提醒
    public final MutableLiveData<DeviceErrorModel> msgTip = new MutableLiveData<>(null);


    // 最新的版本信息提醒
    public final MutableLiveData<Boolean> firmwareTip;
    public final MutableLiveData<String> latestFirmwareVersion;

    // 新消息提醒
    public final MutableLiveData<Integer> isRead;
    public final MutableLiveData<Boolean> hasTask;
    public final MutableLiveData<Boolean> isRunning;

    // 是否正在回充
    public final MutableLiveData<Boolean> isReturnCharging;

    /**
     * These five fields hold drawable or string resource ids; the constructor starts them at the
     * start-charge and start-clean icons and labels and the full-map clean type.
     */
    public final BaseLiveData<Integer> chargeIcon;
    public final BaseLiveData<Integer> cleanIcon;
    public final BaseLiveData<Integer> chargeTxt;
    public final BaseLiveData<Integer> cleanTxt;
    public final BaseLiveData<Integer> cleanType;

    // 标记再次开始清扫任务
    public boolean reStartClean = false;
    public boolean isMapChange = false;
    // 模式弹窗是否正在显示
    public abstract boolean isShowingModeDialog();
    // 更多功能是否显示
    public final MutableLiveData<Boolean> moreVisibility = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> isShowDust = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> canUseDust = new MutableLiveData<>(false);

    /**
     * Typed as MutableLiveData but created as a BaseLiveData starting at true.
     */
    public final MutableLiveData<Boolean> tabSplit = new BaseLiveData<>(true);

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setCleanType(int type) {
        this.cleanType.setValue(type);
    }

    /**
     * Stores the visibility before touching the view, so the state updates even when there is no
     * animation. Hiding cancels the animation and rewinds it to progress 0, so the next show plays
     * from the start.
     */
    public void setMoreViewState(boolean isShow, LottieAnimationView view) {
        moreVisibility.setValue(isShow);
        if (view == null) return; // device_robot_fragment has no animation view
        if (isShow) {
            view.playAnimation();
        } else {
            view.cancelAnimation();
            view.setProgress(0.0f);
        }
    }

    /**
     * Does nothing while canUseDust is unset and shows a toast when it is false. When it is true,
     * a device whose dust tip is already recorded starts emptying at once. Otherwise a
     * confirmation dialog is shown first and the tip is recorded straight away, whether or not the
     * user confirms.
     */
    public void showDustTip(Context context, LottieAnimationView view) {
        if (canUseDust.getValue() != null) {
            if (canUseDust.getValue()) {
                if (InfoUtil.isDustTip(iotId)) {
                    startDustCenter(view);
                } else {
                    TalsanorDialog dialog = new TalsanorDialog(context);
                    dialog.setTitleText(R.string.auto_dust_resume_clean);
                    dialog.setRight(R.string.auto_dust_now);
                    dialog.setGravity(Gravity.CENTER);
                    // Confirming closes the dialog and then starts emptying with the same
                    // animation view that was passed in.
                    dialog.setRightListener((dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        startDustCenter(view);
                    });
                    dialog.show();
                    InfoUtil.setDustTip(iotId);
                }
            } else {
                showToast(R.string.auto_dust_resume_tip);
            }
        }
    }

    /**
     * RobotBaseViewModel's constructor has already called getProtocol before these assignments and
     * before the field initializers above, so an override that reads these fields there sees null.
     */
    public RobotMainV1ViewModel(SavedStateHandle mState) {
        super(mState);
        firmwareTip = new MutableLiveData<>(false);
        latestFirmwareVersion = new MutableLiveData<>(null);
        isRead = new MutableLiveData<>(1);
        hasTask = new MutableLiveData<>(false);
        isRunning = new MutableLiveData<>(false);
        isReturnCharging = new MutableLiveData<>(false);
        chargeIcon = new BaseLiveData<>(R.drawable.ic_charge_start);
        cleanIcon = new BaseLiveData<>(R.drawable.ic_clean_start);
        chargeTxt = new BaseLiveData<>(R.string.recharge_start);
        cleanTxt = new BaseLiveData<>(R.string.start_clean);
        cleanType = new BaseLiveData<>(RobotCleanMode.FULL_MAP);
    }

    public abstract void getFirmwareInfo();

    public abstract void updateDeviceName(String name);

    public abstract void setCleanMode(int mode, int provide, boolean isDust, boolean isMop);

    public abstract void openDZMode(boolean isDust, boolean isMop);

    public abstract void closeDZMode(int cleanType, int provide, boolean isDust, boolean isMop);

    public abstract void parseWorkMode();

    /**
     * Overload that takes an explicit mode; it is protected, so only subclasses call it.
     */
    protected abstract void parseWorkMode(int mode);

    public abstract void pauseWorkMode();

    public abstract void deleteTip(XToast tip);

    // 开始清扫
    public abstract void startClean(LaserMapView mapView);

    // 回充
    public abstract void startCharge();

    // 更多
    public abstract void showModeDialog(BaseActivity activity);

    public abstract void rotateMap(LaserMapView map);

    public abstract void pauseClean();

    public abstract void resumeClean();

    public abstract void stopClean();

    public abstract boolean isCleaning();

    public abstract void chargeAction(Context context);

    protected abstract void startDustCenter(LottieAnimationView view);

    public abstract void cleanAction(LaserMapView mapView);

    public abstract boolean canAddPoint(LaserMapView mapView);

    public abstract boolean canAddArea(LaserMapView mapView);

    protected abstract void setSubtitle(DeviceRobotMainV1Binding binding);

    public abstract void registerObserve(LifecycleOwner o, DeviceRobotMainV1Binding binding, LaserMapView mapView);


}
