/*
 * Drives a robot main screen that hosts a map view supplied by a subclass, a strip of clean-mode
 * tabs that folds to one tab and unfolds with a constraint animation, a row of action buttons and
 * a paged list of extra functions. Subclasses supply the view model, the property fetch, the
 * rename call and page navigation. The view model's LiveData feeds the screen through observe(),
 * which runs once after the first layout pass. Mode choices flow back through setCleanTypeCheck
 * and setCleanType into the view model, and into the map's action type through setMapActionType. A
 * package-local broadcast carries pause, resume and charge commands, and function-list refreshes,
 * back into the view model and the adapter.
 */
package com.talsanor.smartlife.device.robot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.viewpager2.widget.ViewPager2;

import com.annimon.stream.Stream;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.DisplayUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.common.utils.toast.XToast;
import com.talsanor.common.utils.toast.XToastHandler;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.adapter.FunctionAdapter;
import com.talsanor.smartlife.databinding.DeviceRobotMainV1Binding;
import com.talsanor.smartlife.databinding.ItemRobotErrorBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.FunctionManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.bean.DeviceErrorModel;
import com.talsanor.smartlife.device.robot.vm.RobotMainV1ViewModel;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.map.MapAT;
import com.talsanor.smartlife.map.RegionType;
import com.talsanor.smartlife.ui.more.FunctionActivity;
import com.talsanor.smartlife.utils.InfoUtil;

/**
 * Abstract; a subclass must assign mapView before initView adds it to layoutMap, and must return a
 * non-null view model from getViewModel or the activity finishes during creation.
 */
public abstract class RobotMainV1Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Guards observe() so LiveData observers are registered only from the first layout pass after
     * the first resume.
     */
    private boolean isObserveTip = true;
    private RobotMainV1ViewModel viewModel;
    private DeviceRobotMainV1Binding binding;
    protected LaserMapView mapView;
    private Handler mHandler;
    private MyBroadcast myBroadcast;
    private FunctionAdapter functionAdapter;
    private TalsanorDialog reNameDialog;
    /**
     * The four mode tabs in display order; setCleanTypeState takes an index into this array as its
     * type, and the order differs between the self-design and standard layouts.
     */
    private AppCompatTextView[] cleanTypes;
    /**
     * Reusable constraint sets: endState1 is cloned from layoutCleanMenu and holds the topView
     * size and the arrow visibility and rotation, while endState2 is cloned from topView and holds
     * the tab sizes, the tab chaining and the arrow guideline.
     */
    private ConstraintSet endState1;
    private ConstraintSet endState2;
    /**
     * Measured once in the first layout change: maxWidth is the unfolded menu width, arrowWidth is
     * the arrow icon width, and minWidth is one tab width, which is also the folded topView width.
     */
    private int maxWidth = 0;//最大宽度
    private int minWidth = 0;//最小宽度
    private int arrowWidth = 0;//箭头宽度
    /**
     * Confirmation dialog built on first use and then reused; its right listener is replaced on
     * each call, so it acts on the latest chosen type.
     */
    private TalsanorDialog commonTipDialog;
    private boolean isShow = true;
    /**
     * Set outside this class and read once in onResume; consuming the clean flag also clears the
     * charge flag, so resuming the clean wins when both flags are set.
     */
    public static boolean isResumeClean = false;//返回时恢复暂停清扫状态
    public static boolean isResumeCharge = false;//返回时恢复回充状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel();
        if (viewModel == null) {
            finishOutRight();
            return;
        }
        binding = DeviceRobotMainV1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Properties are requested before the protocol check, so the request goes out even when
        // the screen then closes.
        getProperties();
        if (!viewModel.checkProtocol()) {
            showToast("data not init");
            finishOutAlpha();
            return;
        }
        // -1 means nothing to restore; 1 and 2 match the resume and charge cases handled in
        // MyBroadcast, so the broadcast is routed back to this activity's own receiver.
        int operation = -1;
        if (isResumeClean) {//需要恢复暂停清扫状态
            operation = 1;
            isResumeClean = false;
            isResumeCharge = false;
        } else if (isResumeCharge) {//需要恢复回充状态
            operation = 2;
            isResumeCharge = false;
        }

        if (operation != -1) {
            Intent intent = new Intent();
            intent.setAction("forbid");
            // Limits the broadcast to this app's package, which matches the not-exported receiver
            // registered in initView.
            intent.setPackage(getPackageName());
            intent.putExtra("operation", operation);
            sendBroadcast(intent);
        }

        // This listener is added again on each resume and removes itself on its first layout pass.
        // The flag keeps observe() to a single call, so LiveData observers are not registered twice.
        binding.layoutRobotMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.layoutRobotMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (isObserveTip) {
                    isObserveTip = false;
                    observe();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Toasts are cleared only when the activity is really leaving, not on every pause.
        if (isFinishing()) XToastHandler.getInstance().clea();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops queued rename-result runnables; mHandler is then nulled, and the rename
            // callbacks check for that before they post.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (myBroadcast != null) {
            // Unregistered only if initView created it, because initView can return early on a
            // failed protocol check before registration.
            unregisterReceiver(myBroadcast);
        }
    }

    @Override
    protected void initView() {
        SystemUiUtils.setTitleBarPadding(getWindow(), binding.getRoot());
        DisplayUtil.setDisplaySize(this);
        // Main-looper handler, so rename results run on the UI thread whichever thread delivers
        // them.
        mHandler = new Handler(Looper.getMainLooper());
        // Returning here also skips the function list, map setup, layout measurement and receiver
        // registration.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        //初始更多列表
        initMoreList();

        // mapView is supplied by the subclass and must already be set here, or adding it to
        // layoutMap fails.
        FrameLayout.LayoutParams mpParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mapView.setLayoutParams(mpParam);
        binding.layoutMap.addView(mapView);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.titleMain.setSelected(true);
        binding.titleBack.setOnClickListener(v -> finishOutRight());
        binding.titleEnd.setOnClickListener(v -> gotoPage(RobotPage.MORE));
        // The self-design layout shows the custom tab in place of the point tab, and the
        // cleanTypes order decides which index setCleanTypeState folds to.
        if (viewModel.isSelfDesign()) {
            cleanTypes = new AppCompatTextView[]{binding.vQt, binding.vDz, binding.vFq, binding.vQy};
            binding.vDd.setVisibility(View.GONE);
            binding.lineDd.setVisibility(View.GONE);
            binding.vDz.setVisibility(View.VISIBLE);
            binding.lineDz.setVisibility(View.VISIBLE);
            binding.vQy.setText(R.string.model3_1);
            binding.vDz.setOnClickListener(v -> setCleanTypeCheck(RobotCleanMode.CUSTOM));
        } else {
            cleanTypes = new AppCompatTextView[]{binding.vQt, binding.vFq, binding.vQy, binding.vDd};
            binding.vDd.setVisibility(View.VISIBLE);
            binding.lineDd.setVisibility(View.VISIBLE);
            binding.vDz.setVisibility(View.GONE);
            binding.lineDz.setVisibility(View.GONE);
            binding.vQy.setText(R.string.model3);
            binding.vDd.setOnClickListener(v -> setCleanTypeCheck(RobotCleanMode.POSE));
        }
        binding.vQt.setOnClickListener(v -> setCleanTypeCheck(RobotCleanMode.FULL_MAP));
        binding.vFq.setOnClickListener(v -> setCleanTypeCheck(RobotCleanMode.ROOM));
        binding.vQy.setOnClickListener(v -> setCleanTypeCheck(RobotCleanMode.ZONE));
        // Tapping the arrow re-applies the current mode; because setCleanTypeState toggles on the
        // current width, this folds or unfolds the strip.
        binding.iconMapArrow.setOnClickListener(v -> {
            if (viewModel.cleanType.getValue() != null)
                setCleanType(viewModel.cleanType.getValue());
        });
        binding.btnRotate.setOnClickListener(this);
        binding.btnCustom.setOnClickListener(this);
        binding.btnAddRegion.setOnClickListener(this);
        binding.btnCleanIc.setOnClickListener(this);
        binding.btnMode.setOnClickListener(this);
        //拦截事件
        binding.bottomView.setOnClickListener(null);
        binding.moreBg.setOnClickListener(null);
        binding.bg.setOnClickListener(null);
        //监听地图是否发生改变
        mapView.setOnChangeListener(isMapChanged -> {
            LogUtil.e("onChange", isMapChanged + "");
            viewModel.isMapChange = isMapChanged;
            viewModel.parseWorkMode();
        });
        //获取当前正在需要升级的固件信息
        viewModel.getFirmwareInfo();
        endState1 = new ConstraintSet();
        endState2 = new ConstraintSet();
        // Runs once on the first layout change, when the menu and the arrow have real sizes; the
        // listener removes itself first.
        binding.layoutRobotMain.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                binding.layoutRobotMain.removeOnLayoutChangeListener(this);
                maxWidth = binding.layoutCleanMenu.getWidth();
                int height = binding.layoutCleanMenu.getHeight();
                endState1.clone(binding.layoutCleanMenu);
                endState2.clone(binding.topView);
                // topView gets fixed pixel sizes, so later width changes can animate between
                // minWidth and maxWidth.
                endState1.constrainWidth(binding.topView.getId(), maxWidth);
                endState1.constrainHeight(binding.topView.getId(), height);
                arrowWidth = binding.iconMapArrow.getWidth();
                // Example: a menu width of 1000 px and an arrow of 80 px give minWidth (1000 - 80)
                // / 4 = 230 px per tab; the divisor matches the four tabs in cleanTypes.
                minWidth = (maxWidth - arrowWidth) / 4;
                for (AppCompatTextView type : cleanTypes) {
                    endState2.constrainWidth(type.getId(), minWidth);
                    endState2.constrainHeight(type.getId(), height);
                }
                endState1.applyTo(binding.layoutCleanMenu);
                endState2.applyTo(binding.topView);
            }
        });
        myBroadcast = new MyBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("forbid");
        intentFilter.addAction("function");
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, myBroadcast, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Called once from the first layout pass in onResume; it relies on binding and mapView already
     * being set up in initView.
     */
    private void observe() {
        //提示错误消息
        viewModel.msgTip.observe(this, deviceErrorModel -> showTip(deviceErrorModel));
        viewModel.registerObserve(this, binding, mapView);
        //最新固件信息
        viewModel.latestFirmwareVersion.observe(this, version -> showFirmwareUpdateDialog(version));
        // subMode and BreakPointState each resync the mode using the other's current value, so a
        // change in either one updates the tab and the map.
        viewModel.subMode.observe(this, subMode -> initCleanType(subMode, viewModel.BreakPointState.getValue()));
        // When new map data arrives in zone mode, a divide region is added again if the view model
        // allows another one.
        viewModel.curMapData.observe(this, mapDataBean -> {
            if (mapDataBean != null && viewModel.cleanType.getValue() != null && viewModel.cleanType.getValue() == RobotCleanMode.ZONE && viewModel.canAddArea(mapView)) {
                mapView.addRegion(RegionType.AREA_DIVIDE);
            }
        });
        viewModel.BreakPointState.observe(this, breakPointState -> initCleanType(viewModel.subMode.getValue(), breakPointState));
        // Only refreshes the mode dialog while it is already open; it never opens it.
        viewModel.cleanModeUpdate.observe(this, aLong -> {
            if (viewModel.isShowingModeDialog()) {
                viewModel.showModeDialog(this);
            }
        });
    }

    /**
     * Derives the clean mode from the device state. A non-zero subMode is the mode itself. With
     * subMode 0, a non-zero breakpoint state is used as the mode, so subMode 0 with breakpoint 3
     * gives mode 3. Breakpoint 0 falls back to the last stored mode for this device, or to full
     * map when the map is invalid.
     */
    private void initCleanType(Integer subMode, Integer breakPointState) {
        // null or -1 means no sub mode is known yet.
        if (subMode == null || subMode == -1) return;
        LogUtil.e("==SubMode==", subMode.toString());
        LogUtil.e("==BreakPoint==", String.valueOf(breakPointState));

        //已手动切换清扫类型时不再同步
        if (viewModel.reStartClean) return;
        // With subMode 0 the breakpoint state is needed, so the method waits for it.
        if (subMode == 0 && breakPointState == null) return;

        Integer cleanType;
        if (subMode == 0) {
            if (breakPointState == 0) {
                if (mapView.isMapValid()) {
                    cleanType = InfoUtil.getLastCleanType(viewModel.iotId);
                } else {
                    cleanType = RobotCleanMode.FULL_MAP;
                }
            } else {
                cleanType = breakPointState;
            }
        } else {
            cleanType = subMode;
        }
        // The view model's mode is replaced only when it already has a value and that value
        // differs; the map action type is set in every case.
        if (viewModel.cleanType.getValue() != null) {
            LogUtil.e("清扫", "cleanType不为空" + viewModel.cleanType.getValue() + "  cleanType:" + cleanType);
            if (!cleanType.equals(viewModel.cleanType.getValue())) {
                LogUtil.e("清扫", "更改清扫模式界面");
                viewModel.setCleanType(cleanType);
            }
        }
        setMapActionType(cleanType);
    }

    /**
     * Shows a device error as a toast in layoutToast, keyed by its error code, so the same code is
     * not shown again while one is open.
     */
    private void showTip(DeviceErrorModel errorModel) {
        if (errorModel == null || errorModel.isEmpty(getResources())) return;
        if (XToastHandler.getInstance().containsKey(errorModel.errorCode)) return;

        XToast toast = XToast.create(this)
                .setToken(errorModel.errorCode)
                .setViewGroup(binding.layoutToast)
                .setView(R.layout.item_robot_error)
                .setOnDisappearListener(xToast -> viewModel.deleteTip(xToast));
        ItemRobotErrorBinding binding = ItemRobotErrorBinding.bind(toast.getView());
        binding.setItemRobotError(errorModel);
        // Auto-dismiss toasts get 3500 ms and the other two modes get -1; only
        // MODE_SHOW_AND_DISMISS wires its delete button to remove the toast by token. Any other
        // uiMode keeps the toast's default duration.
        switch (errorModel.uiMode) {
            case DeviceErrorModel.MODE_AUTO_DISMISS:
                toast.setDuration(3500);
                break;
            case DeviceErrorModel.MODE_ALWAYS_SHOW:
                toast.setDuration(-1);
                break;
            case DeviceErrorModel.MODE_SHOW_AND_DISMISS:
                binding.btnDelete.setOnClickListener(v -> XToastHandler.getInstance().remove(toast.getToken()));
                toast.setDuration(-1);
                break;
        }
        // A clickable error opens the page the model supplies, if there is one, and removes the
        // toast either way.
        if (errorModel.isCanClick) {
            binding.getRoot().setOnClickListener(v -> {
                Intent intent = errorModel.getIntent(this);
                if (intent != null) {
                    startActivityInRight(intent);
                }
                XToastHandler.getInstance().remove(toast.getToken());
            });
        }
        toast.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //模式
        if (id == binding.btnMode.getId()) {
            viewModel.showModeDialog(this);
        }
        //旋转地图
        else if (id == binding.btnRotate.getId()) {
            viewModel.rotateMap(mapView);
        }
        //清扫
        else if (id == binding.btnCleanIc.getId()) {
            viewModel.cleanAction(mapView);
        }
        //新建区域
        else if (id == binding.btnAddRegion.getId()) {
            mapView.addRegion(RegionType.AREA_DIVIDE);
        }
        //自定义页面
        else if (id == binding.btnCustom.getId()) {
            // Custom edit opens only when hasTask is known and false and the map is valid; a null
            // hasTask takes the busy branch.
            if (viewModel.hasTask.getValue() != null && !viewModel.hasTask.getValue()) {
                if (!mapView.isMapValid()) {
                    showToast(R.string.no_map_tip);
                    return;
                }
                gotoPage(RobotPage.CUSTOM_EDIT);
            } else {
                showToast(R.string.map_modify_unable_tips);
            }
        }
    }

    private void showFirmwareUpdateDialog(String latestFirmwareVersion) {
        if (null == latestFirmwareVersion || isShow) return;
        try {
            String iotId = viewModel.iotId;
            // A version the user chose to skip for this device suppresses the prompt only for that
            // exact version; any other version prompts again.
            String version = InfoUtil.getIgnoreFirmwareVersion(iotId);
            if (!StringUtil.isEmpty(version) && version.equals(latestFirmwareVersion))
                return;
            TalsanorDialog dialog = new TalsanorDialog(this)
                    .setGravity(Gravity.CENTER)
                    .setTitleColor(ContextCompat.getColor(this, R.color.talsanor_red))
                    .setTitleText(R.string.device_update_notify_title)
                    .setMessage(getString(R.string.update_latest_version, latestFirmwareVersion))
                    .setLeft(R.string.update_dialog_not_update)
                    .setLeftListener((dialog1, which) -> InfoUtil.setIgnoreFirmwareVersion(iotId, latestFirmwareVersion))
                    .setRight(R.string.update_dialog_update)
                    .setRightColor(ContextCompat.getColor(this, R.color.talsanor_red))
                    .setRightListener((dialog1, which) -> gotoPage(RobotPage.OTA));
            dialog.show();
            isShow = true;
        } catch (Exception ignored) {
        }
    }

    //一键清洁更改清扫模式
    private void setCleanTypeCheck(int type) {
        //清扫类型折叠状态
        if (binding.topView.getWidth() <= minWidth) {
            //更改类型
            setCleanType(type);
        } else {
            //更改相同类型不做反应
            if (viewModel.cleanType.getValue() == null || viewModel.cleanType.getValue() == type || viewModel.workMode.getValue() == null || viewModel.subMode.getValue() == null || viewModel.BreakPointState.getValue() == null) {
                // With the strip unfolded, nothing changes when the same mode is tapped, or when
                // the mode, work mode, sub mode or breakpoint state is not known yet.
                return;
            }
            //没有地图不能切换清扫模式
            if (!viewModel.isCleaning() && (viewModel.workMode.getValue() != 10 || viewModel.workMode.getValue() == 0) && (viewModel.workMode.getValue() != 2 || viewModel.BreakPointState.getValue() == 0)) {
                // Reached when the robot is not cleaning, the work mode is not 10 and, if the work
                // mode is 2, the breakpoint state is 0; without a valid map only full map may be
                // chosen.
                if (!mapView.isMapValid() && type != RobotCleanMode.FULL_MAP) {
                    showToast(R.string.no_map_tip);
                    return;
                }
                viewModel.setCleanType(type);
                viewModel.parseWorkMode();
                setMapActionType(type);
                // Marks a manual switch, so initCleanType stops syncing the mode from device
                // reports.
                viewModel.reStartClean = true;
            } else {
                // Otherwise the running job has to be stopped first, and the user confirms this in
                // a dialog.
                if (commonTipDialog == null) {
                    commonTipDialog = new TalsanorDialog(this);
                    commonTipDialog.setTitleText(R.string.stop_clean_tip);
                    commonTipDialog.setGravity(Gravity.CENTER);
                }
                // The listener is replaced on each tap so that it applies this tap's type;
                // confirming stops the job, pauses the work mode and applies the new mode to the
                // map.
                commonTipDialog.setRightListener((dialog, which) -> {
                    viewModel.reStartClean = true;
                    commonTipDialog.dismiss();
                    viewModel.setCleanType(type);
                    viewModel.stopClean();
                    viewModel.pauseWorkMode();
                    setMapActionType(type);
                });
                commonTipDialog.show();
            }
        }
    }

    /**
     * Toggles the tab-strip fold through setCleanTypeState and applies the mode to the view model
     * and the map. It is reached from setCleanTypeCheck while the strip is folded, and from the
     * arrow.
     */
    private void setCleanType(int type) {
        int tempType = type;
        // Self-design turns full map into index 0 and custom into index 1; every other type passes
        // through unchanged as the index.
        if (viewModel.isSelfDesign()) {
            switch (type) {
                case RobotCleanMode.FULL_MAP:
                    tempType = 0;
                    break;
                case RobotCleanMode.CUSTOM:
                    tempType = 1;
                    break;
            }
            setCleanTypeState(tempType);
            // In the self-design layout the strip still animates, but a missing or point mode
            // stops before the view model and the map change.
            if (viewModel.cleanType.getValue() == null || viewModel.cleanType.getValue() == RobotCleanMode.POSE)
                return;
            viewModel.setCleanType(type);
            setMapActionType(type);
        } else {
            // In the standard layout the index is the type minus one, so a type of 3 selects
            // cleanTypes[2].
            setCleanTypeState(type - 1);
            viewModel.setCleanType(type);
            setMapActionType(type);
        }
    }

    //选择清扫类型，设置地图动作
    private void setMapActionType(int type) {
        // Maps each clean mode to the map's interaction mode; any other type leaves the action
        // type as it is.
        switch (type) {
            case RobotCleanMode.FULL_MAP:
                mapView.setActionType(MapAT.AREA_ALL_MAP);
                break;
            case RobotCleanMode.ROOM:
                mapView.setActionType(MapAT.AREA_SELECT);
                break;
            case RobotCleanMode.ZONE:
                mapView.setActionType(MapAT.DIVIDE_AREA);
                break;
            case RobotCleanMode.POSE:
                mapView.setActionType(MapAT.FIXED_POINT);
                // Point mode also places a point marker when the view model allows another one.
                if (viewModel.canAddPoint(mapView)) {
                    mapView.addRegion(RegionType.AREA_POINT);
                }
                break;
            case RobotCleanMode.CUSTOM:
                mapView.setActionType(MapAT.AREA_CUSTOMIZE);
                break;
        }
        // Zone mode adds a divide region if one is allowed; every other mode removes each local
        // divide region from the map.
        if (type == RobotCleanMode.ZONE) {
            if (viewModel.canAddArea(mapView)) {
                mapView.addRegion(RegionType.AREA_DIVIDE);
            }
        } else {
            Stream.of(mapView.getLocalRegionView(RegionType.AREA_DIVIDE)).forEach(regionView -> mapView.removeRegion(regionView));
        }
    }

    /**
     * 更新选择清扫类型状态
     *
     * @param type 选择清扫类型
     */
    private void setCleanTypeState(int type) {
        setCleanTypeState(type, true);
    }

    /**
     * Folds or unfolds the tab strip based on the current topView width rather than a flag: when
     * it is wider than minWidth it folds to the tab at index type, otherwise it unfolds all tabs.
     */
    private void setCleanTypeState(int type, boolean isAnim) {
        // In self-design, index 4 lies past the four tabs, so it is sent back to the first tab.
        if (viewModel.isSelfDesign() && type == 4) type = 0;
        // Cloning first keeps every other constraint as it is now, so only the ones set below
        // change.
        endState1.clone(binding.layoutCleanMenu);
        endState2.clone(binding.topView);
        // Folding hides and turns the arrow, shrinks topView to one tab width and moves the
        // guideline to the edge.
        if (binding.topView.getWidth() > minWidth) {
            endState1.setVisibility(binding.iconMapArrow.getId(), ConstraintSet.INVISIBLE);
            endState1.setRotation(binding.iconMapArrow.getId(), 180);
            endState1.setRotation(binding.iconMapArrow2.getId(), 180);
            endState1.constrainWidth(binding.topView.getId(), minWidth);
            endState2.setGuidelineEnd(binding.guidelineArrow.getId(), 0);
            // The chosen tab's end is pinned to the guideline and each later tab is chained after
            // the previous one, while earlier tabs keep their chain toward it. Example: index 2
            // pins the third tab, and the fourth tab starts at its end.
            for (int i = 0; i < cleanTypes.length; i++) {
                if (i == type) {
                    endState2.connect(cleanTypes[i].getId(), ConstraintSet.END, binding.guidelineArrow.getId(), ConstraintSet.END);
                } else if (i > type) {
                    endState2.clear(cleanTypes[i].getId(), ConstraintSet.END);
                    endState2.connect(cleanTypes[i].getId(), ConstraintSet.START, cleanTypes[i - 1].getId(), ConstraintSet.END);
                }
            }
        } else {
            // Unfolding shows the arrow upright, restores the full width and moves the guideline
            // in by the arrow width.
            endState1.setVisibility(binding.iconMapArrow.getId(), ConstraintSet.VISIBLE);
            endState1.setRotation(binding.iconMapArrow.getId(), 0);
            endState1.setRotation(binding.iconMapArrow2.getId(), 0);
            endState1.constrainWidth(binding.topView.getId(), maxWidth);
            endState2.setGuidelineEnd(binding.guidelineArrow.getId(), arrowWidth);
            // Tabs are chained end to start from left to right, and the last one ends at the
            // guideline.
            for (int i = 0; i < cleanTypes.length; i++) {
                endState2.clear(cleanTypes[i].getId(), ConstraintSet.START);
                if (i == cleanTypes.length - 1) {
                    endState2.connect(cleanTypes[i].getId(), ConstraintSet.END, binding.guidelineArrow.getId(), ConstraintSet.END);
                } else {
                    endState2.connect(cleanTypes[i].getId(), ConstraintSet.END, cleanTypes[i + 1].getId(), ConstraintSet.START);
                }
            }
        }
        // Without isAnim the constraints jump straight to the end state.
        if (isAnim) {
            AutoTransition autoTransition = new AutoTransition();
            autoTransition.setOrdering(AutoTransition.ORDERING_TOGETHER);
            autoTransition.setInterpolator(new AccelerateDecelerateInterpolator());
            autoTransition.setDuration(300);
            autoTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(@NonNull Transition transition) {
                    // The width is read when each callback runs, so tabSplit is posted only while
                    // topView is wider than minWidth at that moment.
                    if (binding.topView.getWidth() > minWidth)
                        viewModel.tabSplit.postValue(false);
                }

                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    if (binding.topView.getWidth() > minWidth)
                        viewModel.tabSplit.postValue(true);
                }

                @Override
                public void onTransitionCancel(@NonNull Transition transition) {
                }

                @Override
                public void onTransitionPause(@NonNull Transition transition) {
                }

                @Override
                public void onTransitionResume(@NonNull Transition transition) {
                }
            });
            // This has to come before applyTo, so the transition records the start state and
            // animates to the new constraints.
            TransitionManager.beginDelayedTransition(binding.layoutCleanMenu, autoTransition);
        }
        endState1.applyTo(binding.layoutCleanMenu);
        endState2.applyTo(binding.topView);
    }

    /**
     * Fills the function pager from FunctionManager for this device and routes each item tag to a
     * page or an action.
     */
    private void initMoreList() {
        if (functionAdapter == null) functionAdapter = new FunctionAdapter();
        functionAdapter.setData(FunctionManager.Instance().getDeviceFunction(viewModel.iotId, viewModel.getProductKey()));

        // The page indicator is hidden when there is one page or none.
        if (functionAdapter.getItemCount() <= 1)
            binding.bottomMoreIndex.setVisibility(View.GONE);
        else
            binding.bottomMoreIndex.setVisibility(View.VISIBLE);

        functionAdapter.setOnMoreItemClickListener(tag -> {
            switch (tag) {
                case "map":
                    gotoPage(RobotPage.MAP_MANAGER);
                    break;
                case "custom":
                    // Map-editing pages need hasTask to be known and false; custom and queue check
                    // that the map has areas, while zone and forbid check map validity.
                    if (viewModel.hasTask.getValue() != null && !viewModel.hasTask.getValue()) {
                        if (mapView.getArea().isEmpty()) {
                            showToast(R.string.no_map_tip);
                            return;
                        }
                        gotoPage(RobotPage.CUSTOM_EDIT);
                    } else {
                        showToast(R.string.map_modify_unable_tips);
                        return;
                    }
                    break;
                case "zone":
                    if (viewModel.hasTask.getValue() != null && !viewModel.hasTask.getValue()) {
                        if (mapView.isMapValid()) {
                            gotoPage(RobotPage.ZONE_EDIT);
                        } else {
                            showToast(R.string.no_map_tip);
                            return;
                        }
                    } else {
                        showToast(R.string.map_modify_unable_tips);
                        return;
                    }
                    break;
                case "record":
                    gotoPage(RobotPage.RECORD);
                    break;
                case "message":
                    gotoPage(RobotPage.MESSAGE);
                    break;
                case "timed":
                    gotoPage(RobotPage.TIMED);
                    break;
                case "robot":
                    gotoPage(RobotPage.ROBOT_SET);
                    break;
                case "station":
                    gotoPage(RobotPage.STATION_SET);
                    break;
                case "forbid":
                    if (mapView.isMapValid()) {
                        gotoPage(RobotPage.FORBID);
                    } else {
                        showToast(R.string.no_map_tip);
                        return;
                    }
                    break;
                case "consumable":
                    gotoPage(RobotPage.CONSUMABLE);
                    break;
                case "voice":
                    gotoPage(RobotPage.VOICE);
                    break;
                case "remote":
                    gotoPage(RobotPage.REMOTE);
                    break;
                case "lib":
                    gotoPage(RobotPage.LIB_FUNCTION);
                    break;
                case "ota":
                    gotoPage(RobotPage.OTA);
                    break;
                case "DustFreq":
                    gotoPage(RobotPage.DUST_SET);
                    break;
                case "info":
                    gotoPage(RobotPage.DEV_INFO);
                    break;
                case "share":
                    gotoPage(RobotPage.SHARE);
                    break;
                case "help":
                    gotoPage(RobotPage.HELP);
                    break;
                case "queue":
                    if (viewModel.hasTask.getValue() != null && !viewModel.hasTask.getValue()) {
                        if (mapView.getArea().isEmpty()) {
                            showToast(R.string.no_map_tip);
                            return;
                        }
                        gotoPage(RobotPage.QUEUE_EDIT);
                    } else {
                        showToast(R.string.map_modify_unable_tips);
                        return;
                    }
                    break;
                case "more":
                    Intent intent = new Intent(this, FunctionActivity.class);
                    intent.putExtra("PK", viewModel.getProductKey());
                    intent.putExtra("iotId", viewModel.iotId);
                    intent.putExtra("isOwner", viewModel.isOwner);
                    startActivityInRight(intent);
                    break;
                case "name":
                    //dialog没初始化做初始化操作
                    if (reNameDialog == null) {
                        reNameDialog = new TalsanorDialog(this)
                                .setTitleText(R.string.device_rename)
                                .setEditGravity(Gravity.CENTER_VERTICAL)
                                .setEditMaxLength(40)
                                .openFilter()
                                .setRight(R.string.btn_ok)
                                .setRightListener((dialog, which) -> reNameDevice(reNameDialog.getEditValue()));
                    }
                    //正在显示时不重复弹出
                    if (reNameDialog == null || reNameDialog.isShowing()) {
                        break;
                    }
                    // The device is looked up by iotId; if it is missing, the failure toast is
                    // posted instead of opening the dialog.
                    DeviceBean deviceBean = DeviceManager.Instance().getDeviceByMac(viewModel.iotId);
                    if (deviceBean == null) {
                        mHandler.post(reNameFail);
                        return;
                    }
                    String deviceName = DeviceManager.getDeviceName(getResources(), deviceBean);
                    // Both the hint and the text start as the current display name.
                    reNameDialog.setEditHint(deviceName);
                    reNameDialog.setEdit(deviceName);
                    reNameDialog.show();
                    break;
            }
        });
        binding.bottomMoreList.setAdapter(functionAdapter);
        // The indicator count and offset follow the pager, so the dot tracks scrolling.
        binding.bottomMoreIndex.setIndexCounts(functionAdapter.getItemCount());
        binding.bottomMoreList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.bottomMoreIndex.setXOffset(position, positionOffset);
            }
        });
    }

    /**
     * Forwards the rename to the subclass; both outcomes close the wait indicator and post the
     * result onto the main looper.
     */
    private void reNameDevice(String nickName) {
        renameDevice(nickName, new RenameCallback() {
            @Override
            public void onFailure() {
                dismissBottomWait();
                // A local copy is used because onDestroy nulls mHandler; a late callback after
                // destroy then posts nothing.
                Handler handler = mHandler;
                if (handler != null) handler.post(reNameFail);
            }

            @Override
            public void onSuccess() {
                dismissBottomWait();
                Handler handler = mHandler;
                if (handler != null) handler.post(reNameSuccess);
            }
        });
    }

    /**
     * Callback the subclass uses to report a rename outcome back to reNameDevice.
     */
    public interface RenameCallback {
        void onFailure();

        void onSuccess();
    }

    /**
     * Called in onCreate; a null result finishes the activity before any view is built.
     */
    protected abstract RobotMainV1ViewModel getViewModel();

    protected abstract void renameDevice(String nickName, RenameCallback callback);

    /**
     * Called on every resume, before the protocol check.
     */
    protected abstract void getProperties();

    /**
     * Takes a RobotPage constant; it is used for the menu, OTA, the edit pages and the function
     * items.
     */
    protected abstract void gotoPage(int which);

    /**
     * Reads the dialog's current text as the new name, then updates the cached device and the view
     * model; a missing device skips both updates, but the success toast still shows.
     */
    private final Runnable reNameSuccess = () -> {
        showToast(R.string.device_rename_success);
        String name = reNameDialog.getEditValue();
        DeviceBean deviceBean = DeviceManager.Instance().getDeviceByMac(viewModel.iotId);
        if (deviceBean != null) {
            deviceBean.setDeviceName(name);
            viewModel.updateDeviceName(name);
        }
    };

    private final Runnable reNameFail = () -> showToast(R.string.device_rename_fail);

    /**
     * Handles the two actions registered in initView: forbid carries an operation code (0 pause, 1
     * resume, 2 charge, anything else ignored), and function reloads the function list and the
     * indicator.
     */
    class MyBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            switch (intent.getAction()) {
                case "forbid":
                    // The -1 default means a missing extra does nothing.
                    int operation = intent.getIntExtra("operation", -1);
                    if (operation == 0)
                        viewModel.pauseClean();
                    else if (operation == 1)
                        viewModel.resumeClean();
                    else if (operation == 2)
                        viewModel.startCharge();
                    break;
                case "function":
                    functionAdapter.setData(FunctionManager.Instance().getDeviceFunction(viewModel.iotId, viewModel.getProductKey()));
                    binding.bottomMoreIndex.setIndexCounts(functionAdapter.getItemCount());
                    if (functionAdapter.getItemCount() <= 1)
                        binding.bottomMoreIndex.setVisibility(View.GONE);
                    else
                        binding.bottomMoreIndex.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
