/*
 * Drives the main control screen for a robot cleaner. It binds a TuYaRobotViewModel to the layout
 * and observes the robot's LiveData fields to update the subtitle, battery, station and map views.
 * Consumable, time-zone and map-build conditions become entries in the robot's eventList, and each
 * post to event_state makes showEETip reconcile those entries with the toasts in
 * binding.layoutToast; when a toast disappears, deleteTip removes its model again. The user's
 * choice of clean type (1 to 4) goes through setCleanTypeCheck and setMapActionType, which switch
 * the map's action mode and may add a starting region, and the RM66CleanModelDialog sends mode and
 * mop settings back to the view model. The reStartClean flag, shared with the clean_mode observer,
 * decides whether a clean mode reported by the device may overwrite the user's selection.
 */
package com.talsanor.smartlife.tuya.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.DisplayUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.common.utils.toast.XToast;
import com.talsanor.common.utils.toast.XToastHandler;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66ActivityBinding;
import com.talsanor.smartlife.databinding.ItemRobotErrorBinding;
import com.talsanor.smartlife.map.MapAT;
import com.talsanor.smartlife.map.RegionType;
import com.talsanor.smartlife.robot.bean.TimeTacticsBean;
import com.talsanor.smartlife.robot.dialog.CommonTipDialog;
import com.talsanor.smartlife.tuya.MoreItemType;
import com.talsanor.smartlife.tuya.TuYaDeviceManage;
import com.talsanor.smartlife.tuya.adapter.BottomMoreAdapter;
import com.talsanor.smartlife.tuya.bean.RM66ErrorModel;
import com.talsanor.smartlife.tuya.dialog.RM66CleanModelDialog;
import com.talsanor.smartlife.tuya.ui.cleanNote.TuYaCleanNoteActivity;
import com.talsanor.smartlife.tuya.ui.firmware.TuYaFirmwareDeviceActivity;
import com.talsanor.smartlife.tuya.ui.firmware.TuYaFirmwareUpdateActivity;
import com.talsanor.smartlife.tuya.ui.mapManage.TuYaMapsActivity;
import com.talsanor.smartlife.tuya.ui.mapManage.TuYaRobotCarpetSetActivity;
import com.talsanor.smartlife.tuya.ui.mapManage.TuYaRobotCustomActivity;
import com.talsanor.smartlife.tuya.ui.mapManage.TuYaRobotQueueActivity;
import com.talsanor.smartlife.tuya.ui.mapManage.TuYaRobotSetZoneActivity;
import com.talsanor.smartlife.tuya.ui.mapManage.TuYaRobotVirtualWallActivity;
import com.talsanor.smartlife.tuya.ui.message.TuYaMessageDetailActivity;
import com.talsanor.smartlife.tuya.ui.more.RM66CommonSetActivity;
import com.talsanor.smartlife.tuya.ui.more.RM66ConsumableActivity;
import com.talsanor.smartlife.tuya.ui.more.RM66ConsumableDetailActivity;
import com.talsanor.smartlife.tuya.ui.more.RM66InfoActivity;
import com.talsanor.smartlife.tuya.ui.more.RM66StationSetActivity;
import com.talsanor.smartlife.tuya.ui.more.RM66TimeZoneSetActivity;
import com.talsanor.smartlife.tuya.ui.more.TuYaRobotShareActivity;
import com.talsanor.smartlife.tuya.ui.remote.TuYaRobotRemoteActivity;
import com.talsanor.smartlife.tuya.ui.timeClean.RM66RobotTimedCleanActivity;
import com.talsanor.smartlife.tuya.ui.viewModel.TuYaRobotViewModel;
import com.talsanor.smartlife.tuya.ui.voice.TuYaRobotVoiceActivity;
import com.talsanor.smartlife.ui.web.WebActivity;
import com.talsanor.smartlife.utils.InfoUtil;
import com.talsanor.tuyasdk.common.TuYaRobotConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

public class TuYaRobotActivity extends BaseActivity implements TuYaRobotConstant {
    private DeviceRobot66ActivityBinding binding;
    /**
     * Obtained in initView; onResume treats a null view model or robot as an uninitialised screen
     * and closes it.
     */
    private TuYaRobotViewModel viewModel;

    private BottomMoreAdapter moreAdapter;
    /**
     * Opened by the isForce observer only while a forced update is flagged and firmwareStep is 1,
     * and closed again as soon as either condition ends.
     */
    private TalsanorDialog forceDialog;
    /**
     * Created lazily and shared by showPauseTipDialog and setCleanTypeCheck; each sets its own ok
     * handler before showing it, replacing the previous one.
     */
    private CommonTipDialog commonTipDialog;

    /**
     * Guards the global layout listener so that observeTip is registered once, on the first layout
     * pass, although the listener fires on every later layout.
     */
    private boolean isObserveTip = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobot66ActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen when there is no robot to show.
        if (viewModel == null || viewModel.robot == null) {
            showToast("data not init");
            finishOutAlpha();
        } else if (goPageName != null) {
            // goMapEdit sets goPageName only after pausing the robot to open the virtual-wall
            // editor, so returning here resumes the robot once; clearing the name keeps later
            // resumes from repeating it.
            if (PAGE_VIRTUAL_WALL.equals(goPageName)) {
                viewModel.resumeAction();
            }
            goPageName = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing limits this teardown to the screen actually closing, so a pause caused by
        // opening one of the sub-pages keeps the toast handler and the device manager alive.
        if (isFinishing()) {
            XToastHandler.getInstance().clea();
            TuYaDeviceManage.of().onDestroy();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        DisplayUtil.setDisplaySize(this);
        viewModel = new ViewModelProvider(this).get(TuYaRobotViewModel.class);
        // If checkProtocol fails, the screen closes before any binding, listener or observer is
        // set up.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Offsets the top guideline by the status bar height so the content starts below the
        // status bar.
        binding.guidelineTop.setGuidelineBegin(SystemUiUtils.getStatusBarHeight(binding.getRoot()));

        binding.titleMain.setSelected(true);

        binding.titleBack.setOnClickListener(v -> finishOutRight());
        binding.titleEnd.setOnClickListener(v -> startActivityInRight(new Intent(this, TuYaRobotShareActivity.class)));

        // The four type buttons map to clean types 1 to 4, the same numbering the clean_mode
        // observer derives from the device's mode string.
        binding.tQt.setOnClickListener(v -> setCleanTypeCheck(1));
        binding.tFq.setOnClickListener(v -> setCleanTypeCheck(2));
        binding.tQy.setOnClickListener(v -> setCleanTypeCheck(3));
        binding.tDd.setOnClickListener(v -> setCleanTypeCheck(4));
        binding.cleanModeBtn.setOnClickListener(v -> {
            showCleanModeDialog();
        });
        binding.depthCleanState.setOnClickListener(v -> {
            // A null canEditMap counts as not editable and shows the refusal toast.
            if (viewModel.canEditMap.getValue() != null && viewModel.canEditMap.getValue()) {
                viewModel.setDepthClean();
            } else {
                showToast(R.string.rm66_map_modify_unable_tips);
            }
        });
        // The overlay itself and its close button both hide shuixiDialog, and each does so only
        // while it is visible.
        binding.shuixiDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.shuixiDialog.getVisibility() == View.VISIBLE)
                    binding.shuixiDialog.setVisibility(View.GONE);
            }
        });
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.shuixiDialog.getVisibility() == View.VISIBLE)
                    binding.shuixiDialog.setVisibility(View.GONE);
            }
        });

        // initMoreList runs before observe so that moreAdapter exists when the status and canInMap
        // observers call into it.
        initMoreList();
        observe();
        cleanModelDialog = new RM66CleanModelDialog(this);
        cleanModelDialog.setListener((mode, mop) -> {
            try {
                // Unboxing cleanType throws when it has no value; the catch then shows set_fail.
                // For types 1 and 2, the dialog's customize switch chooses between opening and
                // closing the DZ mode with the chosen mode and mop, and any other type sets the
                // plain clean mode.
                int cleanTypeValue = viewModel.cleanType.getValue();
                if (cleanTypeValue == 1 || cleanTypeValue == 2) {
                    if (cleanModelDialog.getCustomize()) {
                        viewModel.openDZMode(mode, mop);
                    } else {
                        viewModel.closeDZMode(mode, mop);
                    }
                } else {
                    viewModel.setCleanMode(mode, mop);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(R.string.set_fail);
            }
        });
        binding.mapView.setOnChangeListener(onChange -> {
            LogUtil.e("onChange", "" + onChange);
            // Stores the map-change flag and replays the current robot_state through robotState,
            // so anything the view model derives from both is recomputed.
            viewModel.isMapChange = onChange;
            if (viewModel.robot.robot_state.getValue() != null)
                viewModel.robotState(viewModel.robot.robot_state.getValue());
        });

        // getGlobalVisibleRect in showTip needs laid-out views, so the event observers that lead
        // to showTip are attached only after the first layout pass.
        binding.layoutRobotMain.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (isObserveTip) {
                isObserveTip = false;
                observeTip();
            }
        });
        forceDialog = new TalsanorDialog(this);
        // Forced-update dialog: the left button closes this screen and the right one opens the
        // firmware update screen with otaType OTA_ROBOT.
        forceDialog.setTitleText(getString(R.string.force_update_title))
                .setCanDismiss(false)
                .setGravity(Gravity.CENTER)
                .setLeftListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setRightListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent otaJump = new Intent(
                                TuYaRobotActivity.this, TuYaFirmwareUpdateActivity.class);
                        otaJump.putExtra("otaType", OTA_ROBOT);
                        startActivityInRight(otaJump);
                    }
                });
    }

    private void observe() {
        // Nothing is observed without a robot, and onResume then closes the screen.
        if (viewModel.robot == null) return;
        //Robot status
        viewModel.robot.status.observe(this, status -> {
            setTitleSubtitle();
            // The adapter receives true only for status 1.
            moreAdapter.setOnline(status == 1);
        });
        // build_map
        viewModel.robot.build_map_state.observe(this, it -> {
            setTitleSubtitle();
            // Map editing depends on both isTaskStop and the build-map flag, so it is recomputed
            // whenever map building starts or stops.
            viewModel.setCanEditMap(viewModel.isTaskStop.getValue(), it);
        });
        viewModel.canInMap.observe(this, aBoolean -> moreAdapter.setCanEditMap(aBoolean));
        // station_state
        viewModel.robot.station_state.observe(this, it -> {
            // The virtual-wall entry is enabled only while station_state is 0; postValue delivers
            // the change to the main thread later.
            if (it == 0) {
                viewModel.canInVir.postValue(true);
            } else {
                viewModel.canInVir.postValue(false);
            }
        });
        viewModel.canInVir.observe(this, aBoolean -> moreAdapter.setCanInVir(aBoolean));
        // robot_state
        viewModel.robot.robot_state.observe(this, it -> {
            viewModel.robotState(it);
            // The battery icon is redrawn on both robot_state and battery changes, so either
            // update reaches it.
            viewModel.setBatteryShow(binding.batteryIcon);
        });
        // battery_level
        viewModel.robot.battery.observe(this, it -> viewModel.setBatteryShow(binding.batteryIcon));
        // station_state
        viewModel.robot.station_state.observe(this, aInt -> {
            // A second station_state observer. Besides the subtitle, it starts the animated gif
            // once station_state is 2, provided status is not 3 (the value setTitleSubtitle shows
            // as offline).
            setTitleSubtitle();
            if (viewModel.robot != null && viewModel.robot.status.getValue() != null) {
                if (viewModel.robot.status.getValue() != 3) {
                    // The GifDrawable check keeps a running animation from being reloaded on every
                    // station update.
                    if (!(binding.huixiTip.getDrawable() instanceof GifDrawable)) {
                        if (aInt == 2) {
                            // Corners are rounded with radius 10, and the transformed result is
                            // cached on disk (RESOURCE).
                            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
                            Glide.with(binding.huixiTip).asGif().load(R.drawable.anim_66_huixi)
                                    .apply(options)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(binding.huixiTip);
                        }
                    }
                }
            }
        });
        //BaseStationSignal
        viewModel.robot.BaseStationSignal.observe(this,
                aInt -> viewModel.setStationSignalShow(binding.stationSignalIcon, aInt));
        viewModel.robot.cleanMode.observe(this, aInt -> {
            // Every setting shown in the clean mode dialog triggers cleanModeDialogUpdate, which
            // re-renders the dialog only while it is open.
            binding.mapView.setCleanMode(aInt);
            cleanModeDialogUpdate();
        });
        viewModel.robot.fan_mode.observe(this, aInt -> cleanModeDialogUpdate());
        // Y_mop
        viewModel.robot.y_mop.observe(this, aBoolean -> cleanModeDialogUpdate());
        // depth_clean_switch
        viewModel.robot.depth_clean_switch.observe(this, aBoolean -> cleanModeDialogUpdate());
        // mop_installed
        viewModel.robot.mop_installed.observe(this, aBoolean -> cleanModeDialogUpdate());
        // WorkModeTxt
        viewModel.WorkModeTxt.observe(this, aInt -> setTitleSubtitle());

        viewModel.cleanType.observe(this, aInt -> {
            cleanModeDialogUpdate();
        });
        viewModel.robot.clean_mode.observe(this, s -> {
            LogUtil.e("清扫模式：", s + "");
            viewModel.cleanMode(s);
            // While reStartClean is set, the user's own type choice wins: the device mode still
            // goes to cleanMode, but the displayed type and the map mode stay unchanged.
            if (viewModel.reStartClean) return;

            // Maps the device's clean_mode string to a clean type. smart or null gives 1,
            // selectroom gives 2, zone gives 3, and pose or curpointing gives 4; any other string
            // keeps the default 1.
            int cleanType = 1;
            switch (s) {
                case "smart":
                case "null":
                    cleanType = 1;
                    break;
                case "selectroom":
                    cleanType = 2;
                    break;
                case "zone":
                    cleanType = 3;
                    break;
                case "pose":
                case "curpointing":
                    cleanType = 4;
                    break;
            }

            // The view model's type is replaced only when it already has a value and differs from
            // the new one; for example, if it holds 1 and zone arrives, it becomes 3.
            if (viewModel.cleanType.getValue() != null) {
                LogUtil.e("清扫", "cleanType不为空" + viewModel.cleanType.getValue() + "  cleanType:" + cleanType);
                // cleanType不相等时，更改
                if (!Integer.valueOf(cleanType).equals(viewModel.cleanType.getValue())) {
                    LogUtil.e("清扫", "更改清扫模式界面");
                    viewModel.setCleanType(cleanType);
                }
            }
            // The map mode is applied in every case, with isCheckTap false, so a region is added
            // only when the robot is known to be idle.
            setMapActionType(cleanType, false);

        });

        // Each reminder is queued at most once per screen instance, guarded by its isShowTip slot.
        // For a filter_time of 520000, the value passes 513000 but not 540000, so code -1 is added
        // with remain_filter2 and slot 0 is cleared; a later 545000 adds nothing. The post to
        // event_state then triggers showEETip.
        viewModel.robot.filter_time.observe(this, i -> {
            if (isShowTip[0] && i >= 513000) {
                isShowTip[0] = false;
                if (i >= 540000) {
                    viewModel.robot.eventList.add(new RM66ErrorModel(-1, R.string.remain_filter3, R.string.device_events_null));
                } else {
                    viewModel.robot.eventList.add(new RM66ErrorModel(-1, R.string.remain_filter2, R.string.device_events_null));
                }
                viewModel.robot.event_state.postValue(System.currentTimeMillis());
            }
        });
        // Side brush follows the same scheme with code -2 and the limits 684000 and 720000.
        viewModel.robot.side_brush_time.observe(this, i -> {
            if (isShowTip[1] && i >= 684000) {
                isShowTip[1] = false;
                if (i >= 720000) {
                    viewModel.robot.eventList.add(new RM66ErrorModel(-2, R.string.remain_side_brush3, R.string.device_events_null));
                } else {
                    viewModel.robot.eventList.add(new RM66ErrorModel(-2, R.string.remain_side_brush2, R.string.device_events_null));
                }
                viewModel.robot.event_state.postValue(System.currentTimeMillis());
            }
        });
        // Main brush uses code -3 with the limits 1026000 and 1080000.
        viewModel.robot.main_brush_time.observe(this, i -> {
            if (isShowTip[2] && i >= 1026000) {
                isShowTip[2] = false;
                if (i >= 1080000) {
                    viewModel.robot.eventList.add(new RM66ErrorModel(-3, R.string.remain_main_brush3, R.string.device_events_null));
                } else {
                    viewModel.robot.eventList.add(new RM66ErrorModel(-3, R.string.remain_main_brush2, R.string.device_events_null));
                }
                viewModel.robot.event_state.postValue(System.currentTimeMillis());
            }
        });
        // Sensors have a single level: code -4 is queued once the value reaches 102600.
        viewModel.robot.sensor_time.observe(this, i -> {
            if (isShowTip[3] && i >= 102600) {
                isShowTip[3] = false;
                viewModel.robot.eventList.add(new RM66ErrorModel(-4, R.string.remain_sensors2, R.string.device_events_null));
                viewModel.robot.event_state.postValue(System.currentTimeMillis());
            }
        });
        // Mop uses code -5 with the same limits as the filter.
        viewModel.robot.mop_time.observe(this, i -> {
            if (isShowTip[4] && i >= 513000) {
                isShowTip[4] = false;
                if (i >= 540000) {
                    viewModel.robot.eventList.add(new RM66ErrorModel(-5, R.string.remain_mop3, R.string.device_events_null));
                } else {
                    viewModel.robot.eventList.add(new RM66ErrorModel(-5, R.string.remain_mop2, R.string.device_events_null));
                }
                viewModel.robot.event_state.postValue(System.currentTimeMillis());
            }
        });
        viewModel.robot.timed_tactics.observe(this, s -> {
            // Runs while slot 5 is set and InfoUtil allows the tip for this device.
            if (isShowTip[5] && InfoUtil.isTimeZoneTip(viewModel.devId)) {
                TimeTacticsBean timeTacticsBean = BeanUtil.toBean(s, TimeTacticsBean.class);
                if (timeTacticsBean != null) {
                    // The phone's offset is taken from the default zone at the current instant, in
                    // seconds, so daylight saving is included; UTC+8 gives 28800. Only a mismatch
                    // with timeZoneSec clears the slot and queues code -6, so matching values keep
                    // being checked on later updates.
                    int seconds = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
                    if (timeTacticsBean.timeZoneSec != seconds) {
                        isShowTip[5] = false;
                        viewModel.robot.eventList.add(new RM66ErrorModel(-6,
                                R.string.time_zone_sync_tip,
                                R.string.device_events_null));
                        viewModel.robot.event_state.postValue(System.currentTimeMillis());
                    }
                }
            }
        });
        viewModel.robot.build_map_complete.observe(this, aBoolean -> {
            // A completed map build queues code -7, while false removes its toast directly by
            // token rather than through eventList.
            if (aBoolean) {
                LogUtil.e("165", "complete");
                viewModel.robot.eventList.add(new RM66ErrorModel(-7, R.string.build_complete_tip, R.string.device_events_null));
                viewModel.robot.event_state.postValue(System.currentTimeMillis());
            } else {
                XToastHandler.getInstance().remove(-7L);
            }
        });

        // Hides the base dialog here only; showEETip shows it again on its next run while code 9
        // is still in eventList.
        binding.btnDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cleanBaseDialog.setVisibility(View.GONE);
            }
        });
    }

    private void observeTip() {
        if (viewModel.robot == null) return;
        // Every post to event_state reruns showEETip.
        viewModel.robot.event_state.observe(this, aLong -> showEETip());
        viewModel.robot.clearTankStatus.observe(this, aBoolean -> {
            // Once clearTankStatus turns true, the toast with token 2021 is removed.
            if (aBoolean) {
                XToastHandler.getInstance().remove(2021L);
            }
        });
        viewModel.robot.sewageBoxStatus.observe(this, aBoolean -> {
            // Once sewageBoxStatus turns true, the toast with token 2022 is removed.
            if (aBoolean) {
                XToastHandler.getInstance().remove(2022L);
            }
        });
    }


    private void setTitleSubtitle() {
        // While status is 1, the subtitle is chosen in this order: map building, then
        // station_state 1 (collecting) or 2 (washing), then WorkModeTxt, else empty. For example,
        // status 1 with building false and station_state 2 gives state_washing. Status 3 shows
        // offline and also sets isRunning to false, which is allowed because the observers calling
        // this run on the main thread.
        if (viewModel.robot == null || viewModel.robot.status.getValue() == null) {
            binding.titleSubtitle.setText(null);
        } else if (viewModel.robot.status.getValue() == 1) {
            Boolean build_map_state = viewModel.robot.build_map_state.getValue();
            Integer station_state = viewModel.robot.station_state.getValue();
            if (build_map_state != null && build_map_state) {
                binding.titleSubtitle.setText(R.string.state_build_map);
            } else if (station_state != null &&
                    (station_state == 1 || station_state == 2)) {
                if (station_state == 1) {
                    binding.titleSubtitle.setText(R.string.state_collecting);
                } else {
                    binding.titleSubtitle.setText(R.string.state_washing);
                }
            } else if (viewModel.WorkModeTxt.getValue() != null) {
                binding.titleSubtitle.setText(viewModel.WorkModeTxt.getValue());
            } else {
                binding.titleSubtitle.setText(null);
            }
        } else if (viewModel.robot.status.getValue() == 3) {
            binding.titleSubtitle.setText(R.string.robot_offline);
            viewModel.isRunning.setValue(false);
        } else {
            binding.titleSubtitle.setText(null);
        }
    }

    private void showPauseTipDialog() {
        if (commonTipDialog == null) {
            commonTipDialog = new CommonTipDialog(this);
        }
        // Confirming finishes the task outright and clears reStartClean, so clean modes reported
        // by the device update the type again.
        commonTipDialog.ok(v -> {
            // 直接取消任务
            viewModel.reStartClean = false;
            viewModel.finishClean();
            commonTipDialog.dismiss();
        });
        commonTipDialog.show();
    }


    /**
     * 一体机清扫模式
     */
    private RM66CleanModelDialog cleanModelDialog;

    private void cleanModeDialogUpdate() {
        // A closed dialog is not refreshed here; it reads the current values when
        // showCleanModeDialog runs from the mode button.
        if (cleanModelDialog.isShowing()) {
            showCleanModeDialog();
        }
    }

    private void showCleanModeDialog() {
        if (cleanModelDialog == null) return;
        if (viewModel == null) return;
        if (viewModel.robot == null) return;
        // Shows nothing until every value the dialog needs has arrived, so an early tap on the
        // mode button has no effect.
        if (viewModel.cleanType == null || viewModel.cleanType.getValue() == null) return;
        if (viewModel.robot.mop_installed == null || viewModel.robot.mop_installed.getValue() == null)
            return;
        if (viewModel.robot.fan_mode == null || viewModel.robot.fan_mode.getValue() == null)
            return;
        if (viewModel.robot.cleanMode == null || viewModel.robot.cleanMode.getValue() == null)
            return;
        if (viewModel.robot.room_mode_switch == null || viewModel.robot.room_mode_switch.getValue() == null)
            return;
        int cleanTypeDialog = viewModel.cleanType.getValue();
        // Types other than 1 and 2 collapse to 3, and only types 1 and 2 get the customize (DZ)
        // section; type 4, for example, hides it.
        if (cleanTypeDialog != 1 && cleanTypeDialog != 2)
            cleanTypeDialog = 3;

        cleanModelDialog.updateCleanMode(viewModel.robot.mop_installed.getValue(),
                viewModel.robot.cleanMode.getValue(),
                viewModel.robot.fan_mode.getValue());
        if (cleanTypeDialog == 1 || cleanTypeDialog == 2) {
            cleanModelDialog.updateCustomize(viewModel.robot.hasDzMode(),
                    viewModel.robot.room_mode_switch.getValue());
            cleanModelDialog.showDzMode(true);
        } else {
            cleanModelDialog.showDzMode(false);
        }
        cleanModelDialog.setRm6603(viewModel.robot.isRM6603);
        cleanModelDialog.show();
    }


    /**
     * 切换清扫类型，运行中需先确认暂停
     */
    private void setCleanTypeCheck(int cleanType) {
        // Ignored when the type is unknown or already selected. While the robot runs, the switch
        // waits for confirmation and pauses the task first; otherwise it happens at once and
        // robot_state is replayed through robotState. Either way reStartClean is set so the
        // clean_mode observer does not undo the choice, and the map mode is applied with
        // isCheckTap true.
        if (viewModel.cleanType.getValue() == null || viewModel.cleanType.getValue() == cleanType)
            return;
        if (viewModel.isRunning.getValue() != null &&
                viewModel.isRunning.getValue()) {
            if (commonTipDialog == null) {
                commonTipDialog = new CommonTipDialog(this);
            }
            commonTipDialog.setMsg(R.string.rm66_stop_clean_tip);
            commonTipDialog.ok(v -> {
                viewModel.reStartClean = true;
                commonTipDialog.dismiss();
                viewModel.pauseClean(true);
                viewModel.setCleanType(cleanType);
                setMapActionType(cleanType, true);
            });
            commonTipDialog.show();

        } else {
            viewModel.setCleanType(cleanType);
            if (viewModel.robot.robot_state.getValue() != null) {
                viewModel.robotState(viewModel.robot.robot_state.getValue());
            }
            setMapActionType(cleanType, true);
            viewModel.reStartClean = true;
        }
    }

    private void setMapActionType(int cleanType, boolean isCheckTap) {
        // Types 1 to 4 select DEFAULT, AREA_SELECT, DIVIDE_AREA and FIXED_POINT, and any other
        // value leaves the map mode unchanged. Types 3 and 4 also add a starting divide or point
        // region when allowed.
        switch (cleanType) {
            case 1:
                binding.mapView.setActionType(MapAT.DEFAULT);
                break;
            case 2:
                binding.mapView.setActionType(MapAT.AREA_SELECT);
                break;
            case 3:
                binding.mapView.setActionType(MapAT.DIVIDE_AREA);
                if (canAddArea(isCheckTap)) {
                    binding.mapView.addRegion(RegionType.AREA_DIVIDE);
                }
                break;
            case 4:
                binding.mapView.setActionType(MapAT.FIXED_POINT);
                if (canAddPoint(isCheckTap)) {
                    binding.mapView.addRegion(RegionType.AREA_POINT);
                }
                break;
        }
    }

    private boolean canAddPoint(boolean isCheckTap) {
        // True when the user made the change, or the robot is known to be idle, and the map has no
        // point region yet; a null isRunning counts as not idle. For example, pose reported while
        // idle with no point on the map adds one, and a second call adds nothing because the count
        // is then 1.
        return (isCheckTap ||
                (viewModel.isRunning.getValue() != null
                        && !viewModel.isRunning.getValue()))
                && binding.mapView.getRegionSize(RegionType.AREA_POINT) == 0;
    }

    private boolean canAddArea(boolean isCheckTap) {
        // Same rule for divide regions. For example, zone reported while running gives isCheckTap
        // false and isRunning true, so no region is added.
        return (isCheckTap ||
                (viewModel.isRunning.getValue() != null
                        && !viewModel.isRunning.getValue()))
                && binding.mapView.getRegionSize(RegionType.AREA_DIVIDE) == 0;
    }


    /**
     * 提示
     */
    private LinearLayout toastGroup;


    /**
     * Models rendered in the last showEETip pass. They are used to find toasts whose event has
     * left eventList and to map the token of a vanished toast back to its model.
     */
    private final List<RM66ErrorModel> showMsgList = new ArrayList<>();
    /**
     * Position of binding.tipBottom relative to the main layout: the distance from its bottom edge
     * to the layout's bottom, its left edge, and the distance from its right edge to the layout's
     * right. It is measured once in showTip; an anchor bottom of 1500 and a layout bottom of 2000
     * give 500. A result of 0 makes the next call measure again.
     */
    private int tipBottom = 0, tipLeft = 0, tipRight = 0;

    private void showEETip() {
        requestMessageNew();
        if (viewModel == null || viewModel.robot == null) return;
        // First removes the toasts whose errorCode no longer appears in eventList. For example, if
        // codes -1 and 9 were shown and eventList now holds only 9, the -1 toast goes.
        if (showMsgList.size() > 0) {
            for (RM66ErrorModel m : showMsgList) {
                boolean isRemove = true;
                for (RM66ErrorModel errorModel : viewModel.robot.eventList) {
                    if (m.errorCode == errorModel.errorCode) {
                        isRemove = false;
                        break;
                    }
                }
                if (isRemove) {
                    XToastHandler.getInstance().remove(m.errorCode);
                }
            }
        }
        // Then rebuilds showMsgList from eventList; showTip skips codes already on screen, so this
        // pass adds only new toasts.
        showMsgList.clear();
        boolean isErrOpenBase = false;
        for (RM66ErrorModel model : viewModel.robot.eventList) {
            showTip(model);
            showMsgList.add(model);
            if (model.errorCode == 9) {
                isErrOpenBase = true;
            }
        }
        // The base dialog follows code 9: visible while any event carries it, hidden otherwise.
        if (isErrOpenBase) {
            binding.cleanBaseDialog.setVisibility(View.VISIBLE);
        } else {
            binding.cleanBaseDialog.setVisibility(View.GONE);
        }
    }

    private void deleteTip(XToast xToast) {
        // Runs when a toast disappears. The model whose code equals the toast's token is removed
        // from eventList and event_state is posted, so showEETip rebuilds its list without that
        // model.
        RM66ErrorModel model = Stream.of(showMsgList).filter(m -> xToast.getToken() == m.errorCode).findFirst().orElse(null);
        if (model != null && viewModel != null && viewModel.robot != null) {
            viewModel.robot.eventList.remove(model);
            viewModel.robot.event_state.postValue(System.currentTimeMillis());
        }
    }

    private void showTip(RM66ErrorModel model) {
        // Skips models with nothing to show and codes already displayed, so duplicate codes in
        // eventList produce a single toast.
        if (model.isEmpty(getResources())) return;
        if (XToastHandler.getInstance().containsKey(model.errorCode)) return;
        // Measured here rather than in initView because visible rects are valid only after layout.
        if (tipBottom == 0) {
            Rect rect = new Rect();
            binding.tipBottom.getGlobalVisibleRect(rect);
            tipBottom = rect.bottom;
            tipLeft = rect.left;
            tipRight = rect.right;
            binding.layoutRobotMain.getGlobalVisibleRect(rect);
            tipBottom = rect.bottom - tipBottom;
            tipRight = rect.right - tipRight;
        }
        TuYaRobotActivity activity = this;
        // The error code doubles as the toast token, which is how remove, containsKey and
        // deleteTip find the toast.
        XToast xToast = XToast.create(this)
                .setToken(model.errorCode)
                .setViewGroup(binding.layoutToast)
                .setView(R.layout.item_robot_error)
                .setOnDisappearListener(activity::deleteTip);
        ItemRobotErrorBinding bin = ItemRobotErrorBinding.bind(xToast.getView());
        bin.setItemRobotError(model);
        // Persistent tips stay until their delete button hides them; all others get a duration of
        // 3500.
        if (model.isShowAlways) {
            xToast.setDuration(-1);
            bin.btnDelete.setOnClickListener(v -> XToastHandler.getInstance().hideToast(xToast));
        } else {
            xToast.setDuration(3500);
        }
        if (model.isCanClick) {
            // Codes -1 to -5 open the consumable detail page with that consumable's key; -3, for
            // example, passes resetmainbrush.
            if (model.errorCode <= -1 && model.errorCode >= -5) {
                bin.getRoot().setOnClickListener(v -> {
                    Intent intent = new Intent(activity, RM66ConsumableDetailActivity.class);
                    String key = model.errorCode == -1 ? "resetfilter"
                            : model.errorCode == -2 ? "resetsidebrush"
                            : model.errorCode == -3 ? "resetmainbrush"
                            : model.errorCode == -4 ? "resetsensor"
                            : model.errorCode == -5 ? "resetmop" : "";
                    intent.putExtra("hc.type", key);
                    activity.startActivityInRight(intent);
                    XToastHandler.getInstance().hideToast(xToast);
                });
            } else if (model.errorCode == -6) {
                // Code -6 opens the time zone settings.
                bin.getRoot().setOnClickListener(v -> {
                    Intent intent = new Intent(activity, RM66TimeZoneSetActivity.class);
                    activity.startActivityInRight(intent);
                    XToastHandler.getInstance().hideToast(xToast);
                });
            } else if (model.errorCode == -7) {
                // Code -7 opens map management and posts false to build_map_complete, whose
                // observer then removes this toast.
                bin.getRoot().setOnClickListener(v -> {
                    Intent intent = new Intent(activity, TuYaMapsActivity.class);
                    activity.startActivityInRight(intent);
                    viewModel.robot.build_map_complete.postValue(false);
                });
            } else {
                // Any other clickable code opens the web page with web_type 21 and the model's
                // faqCode.
                bin.getRoot().setOnClickListener(v -> {
                    Intent intentWeb = new Intent(activity,
                            WebActivity.class);
                    intentWeb.putExtra("web_type", 21);
                    intentWeb.putExtra("web_data", model.faqCode);
                    activity.startActivityInRight(intentWeb);
                    XToastHandler.getInstance().hideToast(xToast);
                });
            }
        }

        xToast.show();
    }

    private void requestMessageNew() {
    }

    /**
     * 更多选项
     */
    private final String PAGE_VIRTUAL_WALL = "VirtualWall";
    /**
     * Set only after the robot is paused to enter the virtual wall; onResume reads it and clears
     * it.
     */
    private String goPageName = null;

    /**
     * One flag per reminder this screen generates, indexes 0 to 5 for filter, side brush, main
     * brush, sensors, mop and time zone; each is cleared after its first tip.
     */
    private final boolean[] isShowTip = {true, true, true, true, true, true};
    private final String[] BTN_TYPE = MoreItemType.RM66_SHOW;

    private void initMoreList() {
        if (moreAdapter == null) {
            moreAdapter = new BottomMoreAdapter();
        }
        // Owners get every entry of BTN_TYPE plus the firmware observers; other users get the same
        // list without ota and no firmware observers.
        if (viewModel.robot.isOwner) {
            moreAdapter.setData(Arrays.asList(BTN_TYPE));
            if (viewModel.robot == null) return;
            viewModel.robot.firmwareStep.observe(this, aInt -> {
                boolean canUp = viewModel.robot.dustOtaCan.getValue();
                // The ota badge shows when firmwareStep is neither 0 nor 4, or when dustOtaCan is
                // true; step 4 with dustOtaCan false clears it. The dustOtaCan observer below
                // applies the same rule, so a change in either value refreshes the badge.
                tipStates[0] = !(aInt == 0 || aInt == 4) || canUp;
                if (tipStates[0]) moreAdapter.setBtnState("ota", 1);
                else moreAdapter.setBtnState("ota", 0);
                updateBottomMoreTip();
            });
            viewModel.robot.isForce.observe(this, aBoolean -> {
                LogUtil.e("isForce", aBoolean + "");
                int step = viewModel.robot.firmwareStep.getValue();
                // The forced update dialog appears only when isForce is true and the step is 1;
                // any other combination closes it.
                if (aBoolean && step == 1) {
                    if (!forceDialog.isShowing()) {
                        forceDialog.show();
                    }
                } else {
                    if (forceDialog.isShowing()) {
                        forceDialog.dismiss();
                    }
                }
            });
            viewModel.robot.dustOtaCan.observe(this, canUp -> {
                int aInt = viewModel.robot.firmwareStep.getValue();
                tipStates[0] = !(aInt == 0 || aInt == 4) || canUp;
                if (tipStates[0]) moreAdapter.setBtnState("ota", 1);
                else moreAdapter.setBtnState("ota", 0);
                updateBottomMoreTip();
            });

        } else {
            List<String> list = new ArrayList<>();
            for (String value : BTN_TYPE) {
                if (!"ota".equals(value)) {
                    list.add(value);
                }
            }
            moreAdapter.setData(list);
        }
        // The map-edit entries share goMapEdit, which adds the running checks. msg passes devId as
        // iotId and opens through plain startActivity.
        moreAdapter.setOnMoreItemClickListener(type -> {
            LogUtil.e("moreAdapter", type);
            switch (type) {
                case "ota":
                    startActivityInRight(new Intent(this, TuYaFirmwareDeviceActivity.class));
                    break;
                case "msg":
                    Intent intent = new Intent(this, TuYaMessageDetailActivity.class);
                    intent.putExtra("iotId", viewModel.devId);
                    startActivity(intent);
                    break;
                case "audio_mgr":
                    startActivityInRight(new Intent(this, TuYaRobotVoiceActivity.class));
                    break;
                case "device_info":
                    startActivityInRight(new Intent(this, RM66InfoActivity.class));
                    break;
                case "timed_clean":
                    startActivityInRight(new Intent(this, RM66RobotTimedCleanActivity.class));
                    break;
                case "map_mgr":
                    startActivityInRight(new Intent(this, TuYaMapsActivity.class));
                    break;
                case "common_set":
                    startActivityInRight(new Intent(this, RM66CommonSetActivity.class));
                    break;
                case "clean_records":
                    startActivityInRight(new Intent(this, TuYaCleanNoteActivity.class));
                    break;
                case "base_station":
                    startActivityInRight(new Intent(this, RM66StationSetActivity.class));
                    break;
                case "consumables_records":
                    startActivityInRight(new Intent(this, RM66ConsumableActivity.class));
                    break;

                case "carpet":
                case "virtual_wall":
                case "sequence":
                case "set_zone":
                case "customize":
                    goMapEdit(type);
                    break;
                case "remote":
                    startActivityInRight(new Intent(this, TuYaRobotRemoteActivity.class));
                    break;

            }
        });
        binding.bottomMoreList.setAdapter(moreAdapter);
        // The page indicator takes its count from the adapter and follows scrolling through
        // position and offset.
        binding.bottomMoreIndex.setIndexCounts(moreAdapter.getItemCount());
        binding.bottomMoreList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.bottomMoreIndex.setXTranl(position, positionOffset);
            }
        });
    }

    /**
     * Badge sources for the more button; slot 0 holds the firmware state.
     */
    private final boolean[] tipStates = {false, false};

    private void updateBottomMoreTip() {
        boolean showTip = false;
        // btnMoreTip shows as soon as any slot is true.
        for (boolean tipState : tipStates) {
            if (tipState) {
                showTip = true;
                break;
            }
        }
        if (showTip) {
            binding.btnMoreTip.setVisibility(View.VISIBLE);
        } else {
            binding.btnMoreTip.setVisibility(View.GONE);
        }
    }

    private void goMapEdit(String pageName) {
        // Does nothing until isRunning and canEditMap both have values.
        if (viewModel.isRunning.getValue() == null || viewModel.canEditMap.getValue() == null)
            return;
        // Opening the virtual wall while the robot runs asks for confirmation first, then pauses
        // the robot and records goPageName so that onResume resumes it on return.
        if ("virtual_wall".equals(pageName) && viewModel.isRunning.getValue()) {
            CommonTipDialog dialog = new CommonTipDialog(this);
            dialog.setMsg(R.string.forb_enter_tips);
            dialog.ok(v -> {
                dialog.dismiss();
                viewModel.pauseAction();
                startActivityInRight(new Intent(this, TuYaRobotVirtualWallActivity.class));
                goPageName = PAGE_VIRTUAL_WALL;
            });
            dialog.show();
            return;
        }
        switch (pageName) {
            case "virtual_wall":
                Intent virtualWall = new Intent(this, TuYaRobotVirtualWallActivity.class);
                startActivityInRight(virtualWall);
                break;
            case "set_zone":
                Intent setZone = new Intent(this, TuYaRobotSetZoneActivity.class);
                startActivityInRight(setZone);
                break;
            case "carpet":
                Intent carpet = new Intent(this, TuYaRobotCarpetSetActivity.class);
                startActivityInRight(carpet);
                break;
            case "sequence":
                // The sequence page needs at least one area on the map; otherwise a toast explains
                // and nothing opens.
                if (binding.mapView.getArea().size() == 0) {
                    showToast(R.string.rm66_area_not_exist);
                    return;
                }
                Intent sequence = new Intent(this, TuYaRobotQueueActivity.class);
                startActivityInRight(sequence);
                break;
            case "customize":
                Intent customize = new Intent(this, TuYaRobotCustomActivity.class);
                startActivityInRight(customize);
                break;
        }
    }
}
