/*
 * Drives the main control screen for one robot cleaner. getProtocol or checkProtocol looks up the
 * device protocol object for the current iotId. registerObserve then watches that object's
 * LiveData fields and copies them into the parent's UI LiveData, the data binding views and the
 * LaserMapView. Button presses go through cleanAction and chargeAction, which read cleanNextMode
 * and chargeNextMode; parseWorkMode rewrites those values on every work-mode or sub-mode change.
 * The chosen action becomes an invokeService call or a setProperties call, and the callback clears
 * the isExecute and isChargeExecute guards and shows a toast. registerObserve must run before
 * chargeAction so that chargeDialog exists.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.aliyun.alink.linksdk.tmp.error.CommonError;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.annimon.stream.Stream;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.common.utils.toast.XToast;
import com.talsanor.common.utils.toast.XToastHandler;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotMainV1Binding;
import com.talsanor.smartlife.device.robot.dialog.RM60ACleanModelDialog;
import com.talsanor.smartlife.map.AreaBean;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.RM60AErrorModel;
import com.talsanor.smartlife.robot.bean.RobotServiceResult;
import com.talsanor.smartlife.robot.bean.map.MultiMapsInfo;
import com.talsanor.smartlife.robot.oss.RM60AOssMgr;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;
import com.talsanor.smartlife.robot.ui.message.MessageModel;
import com.talsanor.smartlife.robot.ui.remote.RM60ARemoteActivity;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * RM60A主界面逻辑
 */
public class RM60AMainViewModel extends AliRobotMainViewModel {
    /**
     * RM60A 设备
     */
    public RM60AProtocol robot;

    /**
     * Error codes that the last events update sent to msgTip. The next update checks each stored
     * code against robot.eventList and removes the toast for any code the robot no longer reports.
     */
    private final List<Integer> showCode = new ArrayList<>();

    /**
     * One-shot flags for locally generated reminders, indexed per reminder: 0 filter, 1 side
     * brush, 2 main brush, 4 mop, 5 caster, 6 time zone, 7 forbidden zone. An observer sets its
     * flag to false once it shows the tip, so the tip is not repeated. Only entries 6 and 7 are
     * set back to true when their condition clears.
     */
    private final boolean[] isShowTip = new boolean[]{true, true, true, true, true, true, true, true, true};

    /**
     * 清扫模式弹窗
     */
    private RM60ACleanModelDialog cleanModelDialog;

    /**
     * Activity that the current cleanModelDialog was built with. showModeDialog compares against
     * it and builds a new dialog when a different activity asks for one.
     */
    private BaseActivity cleanModelContext;

    /**
     * 充电对话框
     */
    public TalsanorDialog chargeDialog;

    /**
     * 清扫按钮的操作状态
     */
    private boolean isExecute = false;

    /**
     * 充电按钮的操作状态
     */
    private boolean isChargeExecute = false;

    /**
     * 充电下次动作
     * 3：充电
     * 4：暂停充电
     * 5：重新充电
     * 6：无动作
     */
    private int chargeNextMode = 0;

    /**
     * 清扫按钮的下次动作
     * 0：开始清扫
     * 1：暂停清扫
     * 2：继续清扫
     */
    private int cleanNextMode = 3;

    /**
     * 水量，LiveData
     */
    public MutableLiveData<Integer> waterLevel = new MutableLiveData<>(0);

    /**
     * Switches the OSS manager from the per-device refresh started at the end of registerObserve
     * back to the device-list refresh, then clears its stored key list.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        RM60AOssMgr.of().startDeviceListRefresh();
        RM60AOssMgr.of().clearOssKeyList();
    }

    public RM60AMainViewModel(SavedStateHandle state) {
        super(state);
    }

    /**
     * Looks up the protocol again only while there is no robot or its status has no value yet, so
     * later calls keep the same instance. Any exception from the lookup, the cast or the isOwner
     * read is swallowed, which can leave robot null; callers must check robot, as checkProtocol
     * does.
     */
    @Override
    public void getProtocol() {
        if (robot == null || robot.status.getValue() == null) {
            iotId = AliDeviceManage.of().getUseIotId();
            try {
                robot = (RM60AProtocol) AliDeviceManage.of().getProtocol(iotId);
                isOwner = robot.isOwner;
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * True only when a protocol was found and it has already received a connection status value; a
     * robot with no status yet counts as not ready.
     */
    @Override
    public boolean checkProtocol() {
        getProtocol();
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    public void registerObserve(LifecycleOwner owner, DeviceRobotMainV1Binding mBinding, LaserMapView mapView) {
        // The confirmation dialog is built before the robot null check, so chargeDialog exists
        // whenever registerObserve has run. Its OK button sends StartCharge through startCharge.
        isShowDust.postValue(true);
        chargeDialog = new TalsanorDialog(mBinding.getRoot().getContext());
        chargeDialog.setTitleText(R.string.charge_tip)
                .setGravity(17)
                .setLeft(R.string.btn_cancel)
                .setRight(R.string.btn_ok)
                .setRightListener((dialog, which) -> startCharge());
        if (robot == null) {
            return;
        }

        // Step 1 publishes the robot's new version. The firmware tip is visible for steps 0 and 4
        // and hidden for every other step.
        robot.firmwareStep.observe(owner, integer -> {
            if (integer == 1) {
                latestFirmwareVersion.postValue(robot.newVersion.getValue());
            }
            firmwareTip.postValue(integer == 0 || integer == 4);
        });

        //昵称
        robot.Nickname.observe(owner, s -> {
            // An empty or missing nickname falls back to the model name string resource.
            if (!StringUtil.isEmpty(s)) {
                mBinding.titleMain.setText(s);
            } else {
                mBinding.titleMain.setText(R.string.rm60A);
            }
        });

        //连接状态
        robot.status.observe(owner, integer -> setSubtitle(mBinding));

        // Each work-mode change also redraws the battery icon, because updateBatteryView depends
        // on whether the robot is charging. It then updates the map's mode, the button labels
        // through parseWorkMode, and the running and returning flags.
        robot.WorkMode.observe(owner, integer -> {
            Timber.e("workMode:%s", integer);
            //设置电量
            if (powerValue != null && powerValue.getValue() != null) {
                // powerValue stores the battery level as a String, so it is parsed back to an int
                // here; the Power observer below is what fills it.
                int power = Integer.parseInt(powerValue.getValue());
                updateBatteryView(power, mBinding.batteryIcon);
            }

            if (integer != null) {
                mapView.setWorkMode(integer);
                parseWorkMode(integer);
                workMode.postValue(integer);
                // Modes 1 and 5 count as running, the same pair isCleaning checks. Mode 2 counts
                // as returning to charge. For example, mode 21 sets both flags to false.
                if (integer == 1 || integer == 5) {
                    isRunning.postValue(true);
                    isReturnCharging.postValue(false);
                } else if (integer == 2) {
                    isRunning.postValue(false);
                    isReturnCharging.postValue(true);
                } else {
                    isRunning.postValue(false);
                    isReturnCharging.postValue(false);
                }
                // The breakpoint tip is checked again here because robot.isCharging() can change
                // with the work mode. The tip appears only when the breakpoint state is nonzero
                // and the robot is charging.
                if (robot.BreakPointState.getValue() != null) {
                    setBreakPoint(robot.BreakPointState.getValue() != 0 &&
                            robot.isCharging());
                }
            }
            setSubtitle(mBinding);
            updateShowDust();
        });

        //激光地图
        robot.LaserMap.observe(owner, bean -> {
            // curMapData receives the bean even when it is null or invalid, so observers of
            // curMapData also see a missing map.
            curMapData.postValue(bean);
            // With no valid map, the screen falls back to clean type 1 and map action type 101
            // before the bean is passed to the map view.
            if (bean == null || !bean.isValid()) {
                //默认整体清扫模式
                setCleanType(1);
                mapView.setActionType(101);
            }
            mapView.addPointMap(bean);
        });

        //分区信息
        robot.AreaInfoArray.observe(owner, mapView::setRegion);

        //路径信息
        robot.Path.observe(owner, mapView::setPath);

        //自定义模式值
        robot.CustomMode.observe(owner, customMode -> {
            // A null custom mode is ignored, so the map keeps its previous auto-area setting.
            if (customMode != null) {
                mapView.setUseAutoAreaValue(customMode);
            }
        });

        //清扫子模式
        robot.SubMode.observe(owner, integer -> {
            subMode.postValue(integer);
            // hasTask is true when the sub-mode is nonzero. When the sub-mode is 0 it depends on a
            // nonzero breakpoint state. The BreakPointState observer applies the same rule from
            // the other side, so both stay in step whichever value arrives last.
            if (integer == 0) {
                if (robot.BreakPointState.getValue() != null &&
                        robot.BreakPointState.getValue() != 0) {
                    hasTask.postValue(true);
                } else {
                    hasTask.postValue(false);
                }
            } else {
                hasTask.postValue(true);
            }
            // The no-argument parseWorkMode re-reads WorkMode, so the resume or start label
            // follows the new sub-mode without waiting for a work-mode change.
            parseWorkMode();
            setSubtitle(mBinding);
        });

        //电量
        robot.Power.observe(owner, integer -> {
            // The level is stored as a String for powerValue and drawn straight away as an int.
            if (integer != null) {
                powerValue.postValue(integer.toString());
                updateBatteryView(integer, mBinding.batteryIcon);
            }
        });

        //wifi信号
        robot.WiFI_RSSI.observe(owner, integer -> {
            // The icon changes only when connection status is 1; any other status shows the empty
            // icon, and no status value leaves the icon unchanged. RSSI bands: at least -50 gives
            // three bars, -60 to -51 two, -70 to -61 one, below -70 none. For example, -65 selects
            // icon_wifi1.
            if (robot.status.getValue() != null) {
                if (robot.status.getValue() == 1) {
                    if (integer >= -50) {
                        mBinding.wifiIcon.setImageResource(R.drawable.icon_wifi3);
                    } else if (integer >= -60) {
                        mBinding.wifiIcon.setImageResource(R.drawable.icon_wifi2);
                    } else if (integer >= -70) {
                        mBinding.wifiIcon.setImageResource(R.drawable.icon_wifi1);
                    } else {
                        mBinding.wifiIcon.setImageResource(R.drawable.icon_wifi0);
                    }
                } else {
                    mBinding.wifiIcon.setImageResource(R.drawable.icon_wifi0);
                }
            }
        });

        //清扫时间
        robot.CleanTime.observe(owner, time -> {
            if (time != null) {
                // The raw time value goes through TimeUtil.secondToMin before it reaches
                // cleanTime.
                cleanTime.postValue(TimeUtil.secondToMin(time));
            }
        });

        //清扫面积
        robot.CleanArea.observe(owner, area -> {
            if (area != null) {
                cleanArea.postValue(area.toString());
            }
        });

        //拖地状态
        robot.MopState.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        //清扫深度
        robot.DoubleClean.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        //路径类型
        robot.PathType.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        //吸力等级
        robot.SuctionLv.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        //拖地等级
        robot.MopLv.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        //清扫方式
        cleanType.observe(owner, integer -> cleanModeUpdate.postValue(System.currentTimeMillis()));
        //工作站类型
        robot.WorkstationType.observe(owner, type -> updateShowDust());

        //事件
        robot.events.observe(owner, aLong -> {
            // First removes the toasts for previously shown codes that are missing from the
            // current eventList. Codes still present keep their toast.
            if (!showCode.isEmpty()) {
                for (int code : showCode) {
                    boolean isRemove = true;
                    for (RM60AErrorModel model : robot.eventList) {
                        if (code == model.errorCode) {
                            isRemove = false;
                            break;
                        }
                    }
                    if (isRemove) {
                        XToastHandler.getInstance().remove(code);
                    }
                }
            }

            // showCode is rebuilt from scratch, so it always matches what this update sent to
            // msgTip.
            showCode.clear();
            for (RM60AErrorModel error : robot.eventList) {
                int errorCode = error.errorCode;
                // Code 1028 is filtered only when MultiMapsInfo has a value. It is skipped when
                // there are no saved maps, exactly three maps, or when the current laser map's id
                // matches a saved map. In every other case it is shown. Without any MultiMapsInfo
                // value it is always shown.
                if (errorCode == 1028 && robot.MultiMapsInfo.getValue() != null) {
                    MultiMapsInfo multi = robot.MultiMapsInfo.getValue();
                    //无地图或地图数量为三个时不提示
                    if (multi == null || multi.getMaps() == null || multi.getMaps().isEmpty() || multi.getMaps().size() == 3) {
                        continue;
                    }
                    LaserMapBean laserMapBean = robot.LaserMap.getValue();
                    if (laserMapBean != null && laserMapBean.data != null && Stream.of(multi.getMaps()).anyMatch(maps -> laserMapBean.data.mapId == maps.mapId)) {
                        continue;
                    }
                }
                showCode.add(errorCode);
                // setValue rather than postValue, so every error in the loop reaches observers.
                // postValue would collapse several calls made before the main thread runs into the
                // last one.
                msgTip.setValue(error);
            }
        });

        //滤网
        robot.FilterTime.observe(owner, integer -> {
            // Once the filter value reaches 9000, local code 9991 is shown a single time. Its flag
            // is never set back, so it does not return while this view model lives.
            if (isShowTip[0] && integer >= 9000) {
                isShowTip[0] = false;
                msgTip.setValue(new RM60AErrorModel(9991, R.string.rm60a_device_error_3001, R.string.device_events_null));
            }
        });
        //边刷
        robot.SideBrushTime.observe(owner, integer -> {
            // Same one-shot pattern: side-brush value at or above 12000 shows local code 9992.
            if (isShowTip[1] && integer >= 12000) {
                isShowTip[1] = false;
                msgTip.setValue(new RM60AErrorModel(9992, R.string.rm60a_device_error_3002, R.string.device_events_null));
            }
        });
        //滚刷
        robot.MainBrushTime.observe(owner, integer -> {
            // Same one-shot pattern: main-brush value at or above 18000 shows local code 9993.
            if (isShowTip[2] && integer >= 18000) {
                isShowTip[2] = false;
                msgTip.setValue(new RM60AErrorModel(9993, R.string.rm60a_device_error_3003, R.string.device_events_null));
            }
        });
        //拖布使用时间
        robot.MopTime.observe(owner, integer -> {
            // Same one-shot pattern, using flag 4: mop value at or above 9000 shows local code
            // 9995.
            if (isShowTip[4] && integer >= 9000) {
                isShowTip[4] = false;
                msgTip.setValue(new RM60AErrorModel(9995, R.string.rm60a_device_error_3005, R.string.device_events_null));
            }
        });
        //万向轮使用时间
        robot.CasterTime.observe(owner, integer -> {
            // Same one-shot pattern, using flag 5: caster value at or above 1800 shows local code
            // 9990.
            if (isShowTip[5] && integer >= 1800) {
                isShowTip[5] = false;
                msgTip.setValue(new RM60AErrorModel(9990, R.string.rm60a_device_error_3004, R.string.device_events_null));
            }
        });

        //时区
        robot.Timezone.observe(owner, integer -> {
            // The value is a time zone ID string despite the parameter name. The tip appears only
            // if flag 6 is set, InfoUtil allows it for this device, and the ID differs from the
            // phone's default. For example, with both set to Europe/Berlin it returns without a
            // tip.
            if (isShowTip[6] && InfoUtil.isTimeZoneTip(iotId)) {
                if (!StringUtil.isEmpty(integer) && TimeZone.getDefault().getID().equals(integer)) {
                    return;
                }
                isShowTip[6] = false;
                msgTip.setValue(new RM60AErrorModel(9996, R.string.time_zone_sync_tip, R.string.device_events_null));
            } else if (!isShowTip[6] && !StringUtil.isEmpty(integer) &&
                    TimeZone.getDefault().getID().equals(integer)) {
                isShowTip[6] = true;
                XToastHandler.getInstance().remove(9996L);
            }
        });

        //禁区状态
        robot.ForbidState.observe(owner, integer -> {
            // Forbidden-zone state 1 shows tip 9997 once. State 0 sets the flag back and removes
            // that toast, so each new entry into state 1 shows it again.
            if (isShowTip[7] && integer == 1) {
                isShowTip[7] = false;
                msgTip.setValue(new RM60AErrorModel(9997, R.string.rm60a_device_error_30081, R.string.rm60a_device_error_30082));
            } else if (!isShowTip[7] && integer == 0) {
                isShowTip[7] = true;
                XToastHandler.getInstance().remove(9997L);
            }
        });

        //断点续扫
        robot.BreakPointState.observe(owner, breakState -> {
            // Mirrors the SubMode observer. Any nonzero breakpoint state means there is a task,
            // and the breakpoint tip also requires the robot to be charging.
            BreakPointState.postValue(breakState);
            setBreakPoint(breakState != 0 && robot.isCharging());
            if (breakState == 0) {
                if (robot.SubMode.getValue() != null &&
                        robot.SubMode.getValue() != 0) {
                    hasTask.postValue(true);
                } else {
                    hasTask.postValue(false);
                }
            } else {
                hasTask.postValue(true);
            }
        });
        //未读状态
        robot.isRead.observe(owner, isRead::postValue);

        //获取未读信息
        getMessage();
        //开启设备详情刷新
        RM60AOssMgr.of().startDeviceRefresh(AliDeviceManage.of().getUseDevice());
    }

    /**
     * 断点续扫提示
     *
     * @param show 是否显示
     */
    private synchronized void setBreakPoint(boolean show) {
        // Uses whether XToastHandler holds token 9998 as the state, so calls from the WorkMode and
        // BreakPointState observers neither add a second tip nor remove one that is absent. The
        // method is synchronized because both observers can call it.
        if (show && !XToastHandler.getInstance().containsKey(9998L)) {
            msgTip.setValue(new RM60AErrorModel(9998, R.string.rm60a_device_error_30091, R.string.rm60a_device_error_30092));
        } else if (!show && XToastHandler.getInstance().containsKey(9998L)) {
            XToastHandler.getInstance().remove(9998L);
        }
    }

    /**
     * 获取未读信息
     */
    private void getMessage() {
        // Returns early only when the robot is known and the user is not the owner.
        if (robot != null && !robot.isOwner) {
            return;
        }

        // The last-message query runs after 500 ms. On failure, isRead is set to 1 so no unread
        // mark is shown.
        postDelayed(() -> AliApiManage.of().lastRecordQuery(iotId, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                robot.isRead.postValue(1);
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                // A response code other than 200 leaves isRead unchanged. An empty data list
                // counts as read.
                if (response.getCode() == 200) {
                    MessageModel model = BeanUtil.toBean(response.getData().toString(), MessageModel.class);
                    if (model.getData() != null && !model.getData().isEmpty()) {
                        // The latest message counts only if it was created after Factoryflag,
                        // which is multiplied by 1000 before comparing with gmtCreate. For
                        // example, a flag of 100 gives 100000, and a message at 99999 is treated
                        // as read.
                        if (model.getData().get(0).getGmtCreate() > robot.Factoryflag * 1000L) {
                            robot.isRead.postValue(model.getData().get(0).getIsRead());
                        } else {
                            robot.isRead.postValue(1);
                        }
                    } else {
                        robot.isRead.postValue(1);
                    }
                }
            }
        }), 500L);
    }

    /**
     * 更新电量ICON
     *
     * @param bat  电量
     * @param view 电量的ICON
     */
    private void updateBatteryView(int bat, AppCompatImageView view) {
        // While charging, icon_set_battery0 is shown whatever the level. Otherwise: above 80 shows
        // five bars, 61-80 four, 41-60 three, 21-40 two, 20 or less one. For example, exactly 80
        // selects icon_set_battery4.
        if (robot.isCharging()) {
            view.setImageResource(R.drawable.icon_set_battery0);
        } else {
            if (bat > 80) {
                view.setImageResource(R.drawable.icon_set_battery5);
            } else if (bat > 60) {
                view.setImageResource(R.drawable.icon_set_battery4);
            } else if (bat > 40) {
                view.setImageResource(R.drawable.icon_set_battery3);
            } else if (bat > 20) {
                view.setImageResource(R.drawable.icon_set_battery2);
            } else {
                view.setImageResource(R.drawable.icon_set_battery1);
            }
        }
    }

    @Override
    public void getFirmwareInfo() {
        if (robot != null) {
            robot.getFirmwareInfo();
        }
    }

    @Override
    protected void setSubtitle(DeviceRobotMainV1Binding mBinding) {
        if (robot != null) {
            // getDeviceStateDes returns a string resource id. The same id decides isOnline and
            // fills the subtitle text.
            int subtitle = robot.getDeviceStateDes();
            isOnline.postValue(robot.isOnline(subtitle));
            mBinding.titleSubtitle.setText(subtitle);
        } else {
            isOnline.postValue(false);
            mBinding.titleSubtitle.setText(R.string.empty_null);
        }
    }

    @Override
    public void deleteTip(XToast xToast) {
        // Matches the toast token against errorCode and removes only the first matching event.
        // Posting events then runs the events observer again, which rebuilds showCode without that
        // code.
        if (robot != null) {
            RM60AErrorModel model = Stream.of(robot.eventList)
                    .filter(data -> xToast.getToken() == data.errorCode)
                    .findFirst()
                    .orElse(null);
            if (model != null) {
                robot.eventList.remove(model);
                robot.events.postValue(System.currentTimeMillis());
            }
        }
    }

    /**
     * 是否继续之前的清扫
     * 条件：地图没有变化，且清扫子模式或断点续扫状态与当前清扫方式一致
     *
     * @return true：继续清扫，false：开始清扫
     */
    private boolean isRestartClean() {
        // Returns false when the map has changed or any input has no value yet. Otherwise the
        // button offers resume when the sub-mode or breakpoint state equals the selected clean
        // type in the range 1 to 5. For example, type 2 with sub-mode 0 and breakpoint 2 gives
        // true; type 1 with sub-mode 2 and breakpoint 0 gives false.
        if (isMapChange || cleanType.getValue() == null ||
                robot.SubMode.getValue() == null || robot.BreakPointState.getValue() == null) {
            return false;
        }

        int subMode = robot.SubMode.getValue();
        int breakState = robot.BreakPointState.getValue();
        if (subMode == 0 && breakState == 0) {
            return false;
        }

        int cleanType = this.cleanType.getValue();
        switch (cleanType) {
            case 1:
                return subMode == 1 || breakState == 1;
            case 2:
                return subMode == 2 || breakState == 2;
            case 3:
                return subMode == 3 || breakState == 3;
            case 4:
                return subMode == 4 || breakState == 4;
            case 5:
                return subMode == 5 || breakState == 5;
        }
        return false;
    }

    @Override
    public void parseWorkMode() {
        if (robot != null && robot.WorkMode.getValue() != null) {
            parseWorkMode(robot.WorkMode.getValue());
        }
    }

    @Override
    protected void parseWorkMode(int workMode) {
        // Sets the default clean label and next action first; the switch below then overrides them
        // for running modes. cleanNextMode is 2 for resume and 0 for start.
        if (isRestartClean()) {
            cleanTxt.setValue(R.string.resume_clean);
            cleanNextMode = 2;
        } else {
            cleanTxt.setValue(R.string.start_clean);
            cleanNextMode = 0;
        }

        switch (workMode) {
            // Modes 1 and 5 turn the clean button into pause and the charge button into start
            // recharge. cleanNextMode becomes 1 and chargeNextMode 3, and reStartClean is cleared.
            case 1: //清扫
            case 5:
                reStartClean = false;
                cleanTxt.setValue(R.string.pause_clean);
                chargeTxt.setValue(R.string.recharge_start);
                cleanIcon.setValue(R.drawable.ic_clean_pause);
                chargeIcon.setValue(R.drawable.ic_charge_start);
                cleanNextMode = 1;
                chargeNextMode = 3;
                break;
            // While returning to charge, the charge button becomes pause (chargeNextMode 4), which
            // chargeAction sends as PauseSwitch.
            case 2: //返回充电
                chargeTxt.setValue(R.string.recharge_pause);
                chargeIcon.setValue(R.drawable.ic_charge_pause);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 4;
                break;
            // Mode 3 changes only the charge label and disables the charge action; both icons keep
            // their previous values.
            case 3:
                chargeTxt.setValue(R.string.recharge_start);
                chargeNextMode = 6;
                break;
            case 9:
                chargeTxt.setValue(R.string.recharge_start);
                chargeIcon.setValue(R.drawable.ic_charge_start);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 6;
                break;
            // Mode 20 maps to chargeNextMode 5, which chargeAction handles the same way as 3
            // except that it never asks for confirmation.
            case 20: //重新充电
                chargeTxt.setValue(R.string.recharge_start);
                chargeIcon.setValue(R.drawable.ic_charge_start);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 5;
                break;
            case 21: //充电中
                chargeTxt.setValue(R.string.charging);
                chargeIcon.setValue(R.drawable.ic_charging);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 6;
                break;
            case 22: //充电完成
                chargeTxt.setValue(R.string.charge_complete);
                chargeIcon.setValue(R.drawable.ic_charging);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 6;
                break;
            case 0:
            case 4:
            case 8:
            case 10:
                chargeTxt.setValue(R.string.recharge_start);
                chargeIcon.setValue(R.drawable.ic_charge_start);
                cleanIcon.setValue(R.drawable.ic_clean_start);
                chargeNextMode = 3;
                break;
            // Unlisted modes keep the previous charge state and icons, but the clean label and
            // cleanNextMode from the isRestartClean step above still apply.
            default:
                break;
        }
    }

    @Override
    public void pauseWorkMode() {
        if (robot != null) {
            // Writes mode 10 to local LiveData only and sends nothing to the device. The WorkMode
            // observer then runs parseWorkMode(10), which sets chargeNextMode to 3.
            robot.WorkMode.setValue(10);
        }
    }

    /**
     * 充电动作
     *
     * @param context context
     */
    @Override
    public void chargeAction(Context context) {
        // isChargeExecute blocks repeated taps while a charge request is pending. Service
        // callbacks clear it, and paths that send nothing clear it straight away.
        if (isChargeExecute) {
            showToast(R.string.execute_tip);
            return;
        }
        isChargeExecute = true;

        switch (chargeNextMode) {
            case 3: //开始充电，有清扫任务时先确认
                // With a running sub-mode, start-charge first asks through chargeDialog and clears
                // the guard, because the dialog's OK calls startCharge directly. With no sub-mode
                // it falls through into case 5 and starts charging at once.
                if (subMode.getValue() != null && subMode.getValue() != 0 && chargeDialog != null) {
                    chargeDialog.show();
                    isChargeExecute = false;
                    return;
                }
            case 5: //重新充电
                startCharge();
                break;
            case 4: //暂停充电
                pauseClean();
                break;
            default:
                isChargeExecute = false;
                break;
        }
    }

    @Override
    public void cleanAction(LaserMapView mapView) {
        // cleanNextMode starts at 3, which no case handles, so taps send nothing until
        // parseWorkMode has run at least once.
        if (isExecute) {
            showToast(R.string.execute_tip);
            return;
        }

        switch (cleanNextMode) {
            case 0: //开始清扫
                startClean(mapView);
                break;
            case 1: //暂停清扫
                pauseClean();
                break;
            case 2: //继续清扫
                resumeClean();
                break;
        }
    }

    /**
     * Always dismisses the wait dialog first. A String response counts as success when it parses
     * to code 200 and ExeResult 0; a CommonError counts as success when its code is 1. Any parse
     * exception or other response falls through to send_fail.
     */
    private void parseServiceResult(boolean status, Object response) {
        AnalyticsManager.of().dismissBottomWait();
        try {
            if (status) {
                if (response instanceof String) {
                    RobotServiceResult result = BeanUtil.toBean((String) response, RobotServiceResult.class);
                    if (result.code == 200 && result.data.ExeResult == 0) {
                        showToast(R.string.send_success);
                        return;
                    }
                } else if (response instanceof CommonError && ((CommonError) response).getCode() == 1) {
                    showToast(R.string.send_success);
                    return;
                }

            }
        } catch (Exception ignore) {
        }
        showToast(R.string.send_fail);
    }

    @Override
    public void pauseClean() {
        //暂停清扫或暂停回充
        isExecute = true;
        // The same PauseSwitch request serves both the clean button (cleanNextMode 1) and the
        // charge button (chargeNextMode 4), so the callback clears both guards.
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("PauseSwitch");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliDeviceManage.of().invokeService(request, iotId, (status, response) -> {
            isExecute = false;
            isChargeExecute = false;
            parseServiceResult(status, response);
        });
    }

    @Override
    public void stopClean() {
        isExecute = true;
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StopClean");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliDeviceManage.of().invokeService(request, iotId, (status, response) -> {
            isExecute = false;
            isChargeExecute = false;
            parseServiceResult(status, response);
        });
    }

    @Override
    public void startCharge() {
        // Does not set isChargeExecute itself; chargeAction sets it before reaching here, and the
        // callback clears both guards.
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StartCharge");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliDeviceManage.of().invokeService(request, iotId, (status, response) -> {
            isChargeExecute = false;
            isExecute = false;
            parseServiceResult(status, response);
        });
    }

    /**
     * 开始清扫
     */
    @Override
    public void startClean(LaserMapView mapView) {
        // Builds StartClean arguments for the selected clean type. Each early return comes before
        // isExecute is set and before the wait dialog is shown, so invalid input leaves the screen
        // usable.
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StartClean");
        Map<String, Object> args = new HashMap<>();
        switch (cleanType.getValue()) {
            case 2: //选区清扫
                // Selected-area cleaning needs at least one area on the map and at least one
                // selected area. SegmentId holds the selected areas' values, and ExtraAreas is
                // sent empty.
                if (mapView.getArea().isEmpty()) {
                    showToast(R.string.area_not_exist);
                    return;
                }
                List<AreaBean> selectArea = mapView.getSelectArea();
                if (selectArea.isEmpty()) {
                    showToast(R.string.area_clean_no_select_tip);
                    return;
                }
                args.put("StartMode", 2);
                args.put("SegmentId", Stream.of(selectArea).map(AreaBean::getValue).toArray());
                args.put("ExtraAreas", new ArrayList<>());
                args.put("CleanOrder", 0);
                break;
            case 4: //定点清扫
                args.put("StartMode", 4);
                // Point cleaning reads regions of type 5 and sends only the first one as JSON,
                // marked active normal and mode point. With no point set it returns without a
                // toast.
                List<AreaInfo> infoList = mapView.getRegion(Collections.singletonList(5));
                if (infoList.isEmpty()) {
                    return;
                }
                Stream.of(infoList).forEach(info -> {
                    info.setActive("normal");
                    info.setMode("point");
                });
                args.put("ExtraAreas", new String[]{BeanUtil.toJson(infoList.get(0))});
                break;
            case 1: //全局清扫
                args.put("StartMode", 1);
                break;
            case 3: //划区清扫
                args.put("StartMode", 3);
                // Zone cleaning reads regions of type 4 and sends each one as its own JSON string;
                // with no zones it shows clean_no_area.
                List<AreaInfo> regions = mapView.getRegion(Collections.singletonList(4));
                if (regions.isEmpty()) {
                    showToast(R.string.clean_no_area);
                    return;
                }
                String[] ss = new String[regions.size()];
                for (int i = 0; i < regions.size(); i++) {
                    ss[i] = BeanUtil.toJson(regions.get(i));
                }
                args.put("ExtraAreas", ss);
                break;
            case 5: //定制清扫
                if (mapView.getArea().isEmpty()) {
                    showToast(R.string.area_not_exist);
                    return;
                }
                // Custom cleaning also needs hasDzMode to be true. With no selection it sends
                // every map area's value, otherwise only the selected ones.
                if (!robot.hasDzMode()) {
                    showToast("请先在定制模式设置各分区模式");
                    return;
                }
                List<AreaBean> selectAreas = mapView.getSelectArea();
                if (selectAreas.isEmpty()) {
                    args.put("SegmentId", Stream.of(mapView.getArea()).map(AreaBean::getValue).toArray());
                } else {
                    args.put("SegmentId", Stream.of(selectAreas).map(AreaBean::getValue).toArray());
                }
                args.put("StartMode", 5);
                args.put("ExtraAreas", new ArrayList<>());
                args.put("CleanOrder", 0);
                break;
        }
        // MapId from the map view is added for every clean type.
        args.put("MapId", mapView.getMapId());
        request.setArgs(args);
        Timber.tag(TAG).e("开始清扫:%s", BeanUtil.toJson(request));
        isExecute = true;
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliDeviceManage.of().invokeService(request, iotId, (status, response) -> {
            isExecute = false;
            Timber.tag(TAG).e("开始清扫:%s", BeanUtil.toJson(response));
            // The last clean type is saved as soon as the callback runs, before the result is
            // checked, so a failed start is stored too.
            InfoUtil.setLastCleanType(iotId, cleanType.getValue());
            parseServiceResult(status, response);
        });
    }

    @Override
    public void resumeClean() {
        //继续清扫
        isExecute = true;
        // Clears only isExecute, since the resume request comes from the clean button and never
        // touches the charge guard.
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("ResumeClean");
        AnalyticsManager.of().showBottomWait(R.string.sending);
        AliDeviceManage.of().invokeService(request, iotId, (status, response) -> {
            isExecute = false;
            parseServiceResult(status, response);
        });
    }

    /**
     * 是否正在清扫中
     *
     * @return true：清扫中，false：未清扫
     */
    @Override
    public boolean isCleaning() {
        // True only for work modes 1 and 5; a missing robot or work mode counts as not cleaning.
        if (robot != null && robot.WorkMode.getValue() != null) {
            return robot.WorkMode.getValue() == 1 || robot.WorkMode.getValue() == 5;
        }
        return false;
    }

    /**
     * 是否可以点清扫
     *
     * @return 可以点清扫、则返回true，否则返回false
     */
    @Override
    public boolean canAddPoint(LaserMapView mapView) {
        // A point can be added only while the robot is not cleaning and no type 5 region exists
        // yet, so at most one point is placed. robot must be non-null when this is called.
        if (robot.WorkMode.getValue() != null) {
            return robot.WorkMode.getValue() != 1 && robot.WorkMode.getValue() != 5 &&
                    mapView.getRegionSize(5) == 0;
        }
        return false;
    }

    /**
     * 是否可以划区清扫
     *
     * @return true：可以
     */
    @Override
    public boolean canAddArea(LaserMapView mapView) {
        // Same rule for zones: not cleaning and no type 4 region on the map yet.
        if (robot.WorkMode.getValue() != null) {
            return robot.WorkMode.getValue() != 1 && robot.WorkMode.getValue() != 5 &&
                    mapView.getRegionSize(4) == 0;
        }
        return false;
    }

    /**
     * 设置清扫模式
     *
     * @param fanLv       吸力等级
     * @param waterLv     拖地等级
     * @param doubleClean 清扫深度
     * @param yPath       路径类型
     */
    @Override
    public void setCleanMode(int fanLv, int waterLv, boolean doubleClean, boolean yPath) {
        // yPath is not sent here. The local LiveData values change only after the device accepts
        // the write, so observers show confirmed values; postValue is used because the callback
        // may run off the main thread.
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put("SuctionLv", fanLv);
        propertyMap.put("MopLv", waterLv);
        propertyMap.put("DoubleClean", doubleClean ? 1 : 0);
        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(propertyMap, iotId, (status, response) -> {
            AnalyticsManager.of().dismissBottomWait();
            try {
                if (status) {
                    robot.SuctionLv.postValue(fanLv);
                    robot.MopLv.postValue(waterLv);
                    robot.DoubleClean.postValue(doubleClean ? 1 : 0);
                    showToast(R.string.set_success);
                    return;
                }
            } catch (Exception e) {
                Timber.w(e);
            }
            showToast(R.string.set_fail);
        });
    }

    @Override
    public void closeDZMode(int fanLv, int waterLv, boolean doubleClean, boolean yPath) {
        // Turns custom mode off (CustomMode 0) while writing suction, mop, depth and path type in
        // a single request; the local values follow only on success.
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put("SuctionLv", fanLv);
        propertyMap.put("MopLv", waterLv);
        propertyMap.put("CustomMode", 0);
        propertyMap.put("DoubleClean", doubleClean ? 1 : 0);
        propertyMap.put("PathType", yPath ? 1 : 0);
        AnalyticsManager.of().showBottomWait();
        AliDeviceManage.of().setProperties(propertyMap, iotId, (status, response) -> {
            AnalyticsManager.of().dismissBottomWait();
            try {
                if (status) {
                    robot.SuctionLv.postValue(fanLv);
                    robot.MopLv.postValue(waterLv);
                    robot.CustomMode.postValue(0);
                    robot.DoubleClean.postValue(doubleClean ? 1 : 0);
                    robot.PathType.postValue(yPath ? 1 : 0);
                    showToast(R.string.set_success);
                    return;
                }
            } catch (Exception e) {
                Timber.w(e);
            }
            showToast(R.string.set_fail);
        });
    }

    @Override
    public void openDZMode(boolean doubleClean, boolean yPath) {
        // Turns custom mode on with depth and path type only, leaving suction and mop levels
        // unchanged.
        AnalyticsManager.of().showBottomWait();
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put("CustomMode", 1);
        propertyMap.put("DoubleClean", doubleClean ? 1 : 0);
        propertyMap.put("PathType", yPath ? 1 : 0);
        AliDeviceManage.of().setProperties(propertyMap, iotId, (status, response) -> {
            AnalyticsManager.of().dismissBottomWait();
            try {
                if (status) {
                    robot.CustomMode.postValue(1);
                    robot.DoubleClean.postValue(doubleClean ? 1 : 0);
                    robot.PathType.postValue(yPath ? 1 : 0);
                    showToast(R.string.set_success);
                    return;
                }
            } catch (Exception e) {
                Timber.w(e);
            }
            showToast(R.string.set_fail);
        });
    }

    /**
     * 根据工作模式更新集尘是否可用
     */
    private void updateShowDust() {
        // The dust action is available only in work modes 1, 21 and 22; a missing robot or mode
        // disables it.
        if (robot != null) {
            Integer mode = robot.WorkMode.getValue();
            if (mode != null &&
                    (mode == 1 || mode == 21 || mode == 22)) {
                canUseDust.postValue(true);
                return;
            }
        }
        canUseDust.postValue(false);
    }

    @Override
    public void updateDeviceName(String name) {
        // Changes only the local nickname LiveData, which the Nickname observer copies into the
        // title.
        if (robot != null) {
            robot.Nickname.postValue(name);
        }
    }

    @Override
    public Class<?> getRemoteActivity() {
        return RM60ARemoteActivity.class;
    }

    @Override
    public void rotateMap(LaserMapView mapView) {
        mapView.rotateMap();
    }

    @Override
    public void showModeDialog(BaseActivity activity) {
        // A new dialog is built when none exists or a different activity asks, and an old dialog
        // that is still showing is dismissed first.
        if (cleanModelDialog == null || cleanModelContext != activity) {
            if (cleanModelDialog != null && cleanModelDialog.isShowing()) {
                cleanModelDialog.dismiss();
            }
            cleanModelContext = activity;
            cleanModelDialog = new RM60ACleanModelDialog(activity);
            // The listener is attached when the dialog is built for this activity, and it always
            // passes false for yPath.
            cleanModelDialog.setListener((fanLv, waterLv, doubleClean, yPath) -> {
                try {
                    setCleanMode(fanLv, waterLv, doubleClean, false);
                } catch (Exception e) {
                    Timber.w(e);
                    showToast(R.string.set_fail);
                }
            });
        }
        // The dialog is filled and shown only when every needed value is present; otherwise the
        // call does nothing visible.
        if (cleanModelDialog != null && robot != null &&
                robot.MopState != null && robot.MopState.getValue() != null &&
                robot.SuctionLv != null && robot.SuctionLv.getValue() != null &&
                robot.MopLv != null && robot.MopLv.getValue() != null &&
                robot.DoubleClean != null && robot.DoubleClean.getValue() != null &&
                cleanType != null && cleanType.getValue() != null) {
            // Fills the dialog from the robot's current values: suction and mop levels, mop state
            // 1 as on, and clean depth 1 as double.
            cleanModelDialog.updateCleanMode(0, robot.SuctionLv.getValue(), robot.MopLv.getValue());
            cleanModelDialog.updateMopState(robot.MopState.getValue() == 1);
            cleanModelDialog.showCleanDepth(true);
            int clean = robot.DoubleClean.getValue();
            cleanModelDialog.setCleanDepth(clean == 1);
            // Skips show() when the dialog is already on screen, so repeated taps only refresh its
            // contents.
            if (!isShowingModeDialog()) {
                cleanModelDialog.show();
            }
        }
    }

    @Override
    public boolean isShowingModeDialog() {
        // False when no dialog has been built yet.
        if (cleanModelDialog == null) {
            return false;
        }
        return cleanModelDialog.isShowing();
    }

    @Override
    public String getProductKey() {
        // Fixed product key that this view model reports; it is a constant and is not read from
        // the device.
        return "a1efdwjvfdl";
    }

    @Override
    public boolean isSelfDesign() {
        return true;
    }
}
