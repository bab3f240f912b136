/*
 * Runs the main control screen of a robot cleaner. It binds a shared view model to the layout and
 * turns clean-type taps and clean-mode dialog choices into view-model calls. It also maps the
 * device's reported clean mode back to the page's clean type (1 to 4) and to the map's action
 * type. Entries in the robot's event list appear as stacked toasts keyed by error code; when a
 * toast disappears, its event is dropped and event_state is re-posted, which runs the sync again.
 * A paged bottom menu opens settings and map-editing screens, and for owners it adds the firmware
 * entry, an update badge and a blocking forced-update dialog.
 */
package com.talsanor.smartlife.tuya.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.annimon.stream.Stream;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.DisplayUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.toast.XToast;
import com.talsanor.common.utils.toast.XToastHandler;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66ActivityBinding;
import com.talsanor.smartlife.databinding.ItemRobotErrorBinding;
import com.talsanor.smartlife.map.MapAT;
import com.talsanor.smartlife.map.RegionType;
import com.talsanor.smartlife.robot.dialog.CommonTipDialog;
import com.talsanor.smartlife.tuya.MoreItemType;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.adapter.BottomMoreAdapter;
import com.talsanor.smartlife.tuya.bean.RM66ErrorModel;
import com.talsanor.smartlife.tuya.dialog.RM66CleanModelDialog;
import com.talsanor.smartlife.tuya.ui.cleanNote.RM66CleanNoteActivity;
import com.talsanor.smartlife.tuya.ui.firmware.RM66FirmwareDeviceActivity;
import com.talsanor.smartlife.tuya.ui.firmware.RM66FirmwareUpdateActivity;
import com.talsanor.smartlife.tuya.ui.mapManage.RM66MapsActivity;
import com.talsanor.smartlife.tuya.ui.mapManage.TuYaRobotCarpetSetActivity;
import com.talsanor.smartlife.tuya.ui.mapManage.TuYaRobotCustomActivity;
import com.talsanor.smartlife.tuya.ui.mapManage.TuYaRobotQueueActivity;
import com.talsanor.smartlife.tuya.ui.mapManage.TuYaRobotSetZoneActivity;
import com.talsanor.smartlife.tuya.ui.mapManage.TuYaRobotVirtualWallActivity;
import com.talsanor.smartlife.tuya.ui.message.TuYaMessageDetailActivity;
import com.talsanor.smartlife.tuya.ui.more.RM66CommonSetActivity;
import com.talsanor.smartlife.tuya.ui.more.RM66ConsumableActivity;
import com.talsanor.smartlife.tuya.ui.more.RM66InfoActivity;
import com.talsanor.smartlife.tuya.ui.more.RM66StationSetActivity;
import com.talsanor.smartlife.tuya.ui.more.TuYaRobotShareActivity;
import com.talsanor.smartlife.tuya.ui.remote.TuYaRobotRemoteActivity;
import com.talsanor.smartlife.tuya.ui.timeClean.RM66RobotTimedCleanActivity;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66MainViewModel;
import com.talsanor.smartlife.tuya.ui.voice.TuYaRobotVoiceActivity;
import com.talsanor.tuyasdk.common.TuYaRobotConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * The screen's state lives in the view model; the fields below hold dialogs, the bottom adapter
 * and bookkeeping for the toasts and for returning from the virtual wall screen.
 */
public class RM66RobotActivity extends BaseActivity implements TuYaRobotConstant {

    private DeviceRobot66ActivityBinding binding;
    private RM66MainViewModel viewModel;
    private RM66CleanModelDialog cleanModelDialog;
    private CommonTipDialog commonTipDialog;
    /**
     * Cannot be dismissed by the user: the left button closes this screen and the right one opens
     * the robot firmware update; the isForceUpdate observer shows or hides it.
     */
    private TalsanorDialog forceDialog;
    private BottomMoreAdapter moreAdapter;
    /**
     * Starts true so that observeTip runs exactly once, on the first global layout pass; the
     * layout listener fires on every pass and would otherwise add the same observers again and
     * again.
     */
    private boolean isObserveTip = true;
    private LinearLayout toastGroup;
    private final String PAGE_VIRTUAL_WALL = "VirtualWall";
    /**
     * Set to PAGE_VIRTUAL_WALL when the virtual wall screen is opened after pausing a running
     * clean, so the next onResume can call resumeAction once and reset it to null.
     */
    private String goPageName = null;
    /**
     * Events shown in the previous showEETip pass; used to drop toasts whose event has left
     * eventList and to find the event when a toast disappears.
     */
    private final List<RM66ErrorModel> showMsgList = new ArrayList<>();
    /**
     * Zero means not measured yet; showTip fills these once from global rects, and tipBottom and
     * tipRight end up as distances from the main layout's bottom and right edges.
     */
    private int tipBottom = 0, tipLeft = 0, tipRight = 0;
    /**
     * Keys of the bottom menu buttons; the click handler and the "ota" filtering in initMoreList
     * switch on these strings.
     */
    private final String[] BTN_TYPE = MoreItemType.RM66_SHOW;
    /**
     * false:0空闲状态 true:1有可更新的信息
     */
    private final boolean[] tipStates = {false, false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobot66ActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a view model or robot no page state exists, so the page closes; the return keeps
        // the lines below from dereferencing null.
        if (viewModel == null || viewModel.robot == null) {
            showToast("data not init");
            finishOutAlpha();
            return;
        }
        // Only the virtual wall path pauses the robot before leaving, so only it needs
        // resumeAction; the name is cleared so a later resume does not resume again.
        if (goPageName != null) {
            if (PAGE_VIRTUAL_WALL.equals(goPageName)) {
                viewModel.resumeAction();
            }
            goPageName = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when the screen is really closing are all toasts cleared and the device manager
        // torn down; a plain pause, such as opening a child screen, keeps them.
        if (isFinishing()) {
            XToastHandler.getInstance().clea();
            TuyaDeviceManage.of().onDestroy();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        DisplayUtil.setDisplaySize(RM66RobotActivity.this);

        viewModel = new ViewModelProvider(this).get(RM66MainViewModel.class);
        // If the protocol check fails the page closes before any binding or observer is set up.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        binding.titleMain.setSelected(true);
        binding.titleBack.setOnClickListener(v -> finishOutRight());
        binding.titleEnd.setOnClickListener(v ->
                startActivityInRight(new Intent(this, TuYaRobotShareActivity.class)));

        // Tab numbering matches the clean_mode mapping below: 1 smart, 2 room select, 3 zone, 4
        // point.
        binding.tQt.setOnClickListener(v -> setCleanTypeCheck(1));
        binding.tFq.setOnClickListener(v -> setCleanTypeCheck(2));
        binding.tQy.setOnClickListener(v -> setCleanTypeCheck(3));
        binding.tDd.setOnClickListener(v -> setCleanTypeCheck(4));

        binding.cleanModeBtn.setOnClickListener(v -> showCleanModeDialog());

        // Tapping the overlay itself or its close button below both hide it; neither does anything
        // if it is already hidden.
        binding.shuixiDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.shuixiDialog.getVisibility() == View.VISIBLE) {
                    binding.shuixiDialog.setVisibility(View.GONE);
                }
            }
        });
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.shuixiDialog.getVisibility() == View.VISIBLE) {
                    binding.shuixiDialog.setVisibility(View.GONE);
                }
            }
        });

        // initMoreList must run before observe, because the isOnline, canInMap and canInVir
        // observers call moreAdapter, which initMoreList creates.
        viewModel.registerObserve(this, binding);
        initMoreList();
        observe();

        // cleanModeDialogUpdate uses this field without a null check, so it must be set before any
        // of the observers registered in observe deliver a value.
        cleanModelDialog = new RM66CleanModelDialog(this);
        // For types 1 and 2 the dialog's customize switch picks openDZMode or closeDZMode; zone
        // and point use setCleanMode. For example, type 3 with fan and water chosen calls
        // setCleanMode(fan, water). Any exception, such as a null cleanType being unboxed, is
        // logged and reported as set_fail.
        cleanModelDialog.setListener((fan, water) -> {
            try {
                int type = viewModel.cleanType.getValue().intValue();
                if (type == 1 || type == 2) {
                    if (cleanModelDialog.getCustomize()) {
                        viewModel.openDZMode(fan, water);
                    } else {
                        viewModel.closeDZMode(fan, water);
                    }
                } else {
                    viewModel.setCleanMode(fan, water);
                }
            } catch (Exception e) {
                Timber.w(e);
                showToast(R.string.set_fail);
            }
        });
        // The flag is stored first; robotState is then re-applied with the current robot_state so
        // that the view model recomputes using the new map-change value.
        binding.mapView.setOnChangeListener(isMapChange -> {
            LogUtil.e("onChange", "" + isMapChange);
            viewModel.isMapChange = isMapChange;
            if (viewModel.robot.robot_state.getValue() != null) {
                viewModel.robotState(viewModel.robot.robot_state.getValue());
            }
        });
        // Tips are set up only after the first layout, so the rects that showTip reads come from
        // views that have been laid out.
        binding.layoutRobotMain.getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> {
                    if (isObserveTip) {
                        isObserveTip = false;
                        observeTip();
                    }
                });
        // Built once per screen; the isForceUpdate observer only toggles its visibility.
        forceDialog = new TalsanorDialog(this);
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

                        Intent intent = new Intent(RM66RobotActivity.this, RM66FirmwareUpdateActivity.class);
                        intent.putExtra("otaType", OTA_ROBOT);
                        startActivityInRight(intent);
                    }
                });

    }

    /**
     * With no robot, none of the robot observers are registered.
     */
    private void observe() {
        if (viewModel.robot == null) {
            return;
        }
        viewModel.isOnline.observe(this, isOnline -> moreAdapter.setOnline(isOnline));
        viewModel.canInMap.observe(this, canInMap -> moreAdapter.setCanEditMap(canInMap));
        viewModel.canInVir.observe(this, canInVir -> moreAdapter.setCanInVir(canInVir));

        // Each input that affects the clean-mode dialog re-renders it, but only while it is open
        // (see cleanModeDialogUpdate).
        viewModel.robot.cleanMode.observe(this, cleanMode -> {
            binding.mapView.setCleanMode(cleanMode);
            cleanModeDialogUpdate();
        });
        viewModel.robot.fan_mode.observe(this, fanMode -> cleanModeDialogUpdate());
        viewModel.robot.y_mop.observe(this, hasMop -> cleanModeDialogUpdate());
        viewModel.robot.depth_clean_switch.observe(this, ungentle -> cleanModeDialogUpdate());
        viewModel.robot.mop_installed.observe(this, hasMop -> cleanModeDialogUpdate());
        viewModel.cleanType.observe(this, cleanType -> cleanModeDialogUpdate());
        viewModel.robot.clean_mode.observe(this, cleanMode -> {
            LogUtil.e("清扫模式：", "" + cleanMode);
            // The view model always receives the new mode; the page's clean type is synced only
            // when no user-chosen restart is in progress.
            viewModel.cleanMode(cleanMode);
            if (viewModel.reStartClean) {
                //当前是重新清扫
                return;
            }
            // map the device clean mode to the clean type shown on the page
            int cleanType;
            // Maps the device string to a page type: for example "zone" gives 3 and "pose" gives
            // 4, and any unlisted string falls to the default of 1.
            switch (cleanMode) {
                case "null":
                case "smart":
                default:
                    cleanType = 1;
                    break;
                case "selectroom":
                    cleanType = 2;
                    break;
                case "zone":
                    cleanType = 3;
                    break;
                case "curpointing":
                case "pose":
                    cleanType = 4;
                    break;
            }
            // The page type is changed only when it differs from the mapped value; if it is still
            // null it stays null, but the map action type below is still applied.
            if (viewModel.cleanType.getValue() != null) {
                LogUtil.e("清扫", "cleanType不为空"
                        + viewModel.cleanType.getValue() + "  cleanType:" + cleanType);
                if (!(cleanType == viewModel.cleanType.getValue())) {
                    LogUtil.e("清扫", "更改清扫模式界面");
                    viewModel.setCleanType(cleanType);
                }
            }
            // isClick is false, so a default zone or point region is added only when the robot is
            // known to be idle.
            setMapActionType(cleanType, false);
        });

        // Hides the panel that showEETip shows while error code 9 is present.
        binding.btnDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cleanBaseDialog.setVisibility(View.GONE);
            }
        });
    }

    private void observeTip() {
        if (viewModel.robot == null) {
            return;
        }
        //同一个错误码，不会进行二次提示
        viewModel.robot.event_state.observe(this, aLong -> {
            //获取所有错误码
            showEETip();
        });
        // When the status turns true, the toast with token 2021 is removed; the sewage box
        // observer below does the same for token 2022. Tokens are the error codes that showTip
        // uses.
        viewModel.robot.clearTankStatus.observe(this, aBoolean -> {
            if (aBoolean) {
                XToastHandler.getInstance().remove(2021L);
            }
        });
        viewModel.robot.sewageBoxStatus.observe(this, aBoolean -> {
            if (aBoolean) {
                XToastHandler.getInstance().remove(2022L);
            }
        });
    }

    /**
     * showCleanModeDialog also calls show(), so this only refreshes a dialog that is already open
     * and never opens a closed one.
     */
    private void cleanModeDialogUpdate() {
        if (cleanModelDialog.isShowing()) {
            showCleanModeDialog();
        }
    }

    private void showCleanModeDialog() {
        // Returns without showing anything if any value the dialog needs has not arrived yet.
        if (cleanModelDialog == null || viewModel == null || viewModel.robot == null ||
                viewModel.cleanType.getValue() == null ||
                viewModel.robot.mop_installed.getValue() == null ||
                viewModel.robot.fan_mode.getValue() == null ||
                viewModel.robot.cleanMode.getValue() == null ||
                viewModel.robot.room_mode_switch.getValue() == null) {
            return;
        }
        int cleanType = viewModel.cleanType.getValue().intValue();
        // 扫地、分区
        int scanSCM = (cleanType == 1 || cleanType == 2 ? 0 : 3);
        cleanModelDialog.updateCleanMode(viewModel.robot.mop_installed.getValue(),
                viewModel.robot.cleanMode.getValue(),
                viewModel.robot.fan_mode.getValue());
        // The customize (DZ) section appears only for types 1 and 2, which matches the branch in
        // the dialog listener.
        if (scanSCM == 0) {
            cleanModelDialog.updateCustomize(viewModel.robot.hasDzMode(),
                    viewModel.robot.room_mode_switch.getValue());
            cleanModelDialog.showDzMode(true);
        } else {
            cleanModelDialog.showDzMode(false);
        }
        cleanModelDialog.setRm6603(viewModel.robot.isRM6603);
        cleanModelDialog.show();
    }

    private void setCleanTypeCheck(int cleanType) {
        // Tapping the current type, or tapping before any type is known, does nothing.
        if (viewModel.cleanType.getValue() == null
                || viewModel.cleanType.getValue() == cleanType) {
            return;
        }
        if (viewModel.isRunning.getValue() != null && viewModel.isRunning.getValue()) {
            // The tip dialog is created once and reused, but its ok action is replaced on each
            // call so that it captures the newly chosen type.
            if (commonTipDialog == null) {
                commonTipDialog = new CommonTipDialog(this);
            }
            commonTipDialog.setMsg(R.string.rm66_stop_clean_tip);
            commonTipDialog.ok(view -> {
                // reStartClean is set before pausing; while it is true the clean_mode observer
                // leaves the page's clean type alone, so the type chosen here is not overwritten.
                viewModel.reStartClean = true;
                commonTipDialog.dismiss();
                viewModel.pauseClean(true);
                viewModel.setCleanType(cleanType);
                setMapActionType(cleanType, true);
            });
            commonTipDialog.show();
        } else {
            // When the robot is idle or its state is unknown, the type changes at once,
            // robot_state is re-applied, and the map gets a default region because isClick is
            // true.
            viewModel.setCleanType(cleanType);
            if (viewModel.robot.robot_state.getValue() != null) {
                viewModel.robotState(viewModel.robot.robot_state.getValue());
            }
            setMapActionType(cleanType, true);
            viewModel.reStartClean = true;
        }
    }

    /**
     * Types 3 and 4 also add one default region when canAddArea or canAddPoint allows it; values
     * outside 1 to 4 leave the map unchanged.
     */
    private void setMapActionType(int cleanType, boolean isClick) {
        switch (cleanType) {
            case 1:
                binding.mapView.setActionType(MapAT.DEFAULT);
                break;
            case 2:
                binding.mapView.setActionType(MapAT.AREA_SELECT);
                break;
            case 3:
                binding.mapView.setActionType(MapAT.DIVIDE_AREA);
                if (canAddArea(isClick)) {
                    binding.mapView.addRegion(RegionType.AREA_DIVIDE);
                }
                break;
            case 4:
                binding.mapView.setActionType(MapAT.FIXED_POINT);
                if (canAddPoint(isClick)) {
                    binding.mapView.addRegion(RegionType.AREA_POINT);
                }
                break;
        }
    }

    private boolean canAddPoint(boolean isClick) {
        // True when the change came from a tap or the robot is known to be idle, and the map has
        // no point yet. For example, with isClick false and isRunning null the result is false, so
        // nothing is added.
        return (isClick || (viewModel.isRunning.getValue() != null && !viewModel.isRunning.getValue()))
                && binding.mapView.getRegionSize(RegionType.AREA_POINT) == 0;
    }

    private boolean canAddArea(boolean isClick) {
        // Same rule as canAddPoint, applied to zone regions: a tap or a known idle robot, and no
        // existing zone.
        return (isClick || (viewModel.isRunning.getValue() != null && !viewModel.isRunning.getValue()))
                && binding.mapView.getRegionSize(RegionType.AREA_DIVIDE) == 0;
    }


    //展示工作状态相关提示
    private void showEETip() {
        requestMessageNew();
        if (viewModel == null || viewModel.robot == null) {
            return;
        }
        // Removes toasts for events shown last time that are no longer in eventList. For example,
        // if the previous codes were {5, 9} and the current codes are {9}, the toast with token 5
        // is removed.
        if (!showMsgList.isEmpty()) {
            for (RM66ErrorModel message : showMsgList) {
                // A one-element array, so the lambda can clear the flag when the code is still
                // present.
                boolean[] hasLook = {true};
                viewModel.robot.eventList.forEach(robotCodeMessage -> {
                    if (message.errorCode == robotCodeMessage.errorCode) {
                        hasLook[0] = false;
                    }
                });
                if (hasLook[0]) {
                    XToastHandler.getInstance().remove(message.errorCode);
                }
            }
        }
        // The list is rebuilt from scratch each pass; showTip skips codes that already have a
        // toast, so repeated passes do not create duplicates.
        showMsgList.clear();
        boolean showDialog = false;
        for (RM66ErrorModel robotMessage : viewModel.robot.eventList) {
            showTip(robotMessage);
            showMsgList.add(robotMessage);
            // Only code 9 sets the flag; the missing break just falls into the empty default.
            switch (robotMessage.errorCode) {
                case 9:
                    showDialog = true;
                default:
                    break;
            }

        }
        // The panel's visibility follows whether code 9 is in the current list, so it hides again
        // once that event goes away.
        if (showDialog) {
            binding.cleanBaseDialog.setVisibility(View.VISIBLE);
        } else {
            binding.cleanBaseDialog.setVisibility(View.GONE);
        }
    }


    private void deleteTip(XToast dismiss) {
        // The toast token equals the error code, so this finds the shown event that the
        // disappearing toast belonged to.
        RM66ErrorModel findNew = Stream.of(showMsgList)
                .filter(message -> dismiss.getToken() == message.errorCode)
                .findFirst()
                .orElse(null);
        if (findNew != null && viewModel != null && viewModel.robot != null) {
            // Removing the event and posting a new timestamp makes the event_state observer run
            // showEETip again; the event is not in eventList, so no toast is shown for it again.
            viewModel.robot.eventList.remove(findNew);
            viewModel.robot.event_state.postValue(System.currentTimeMillis());
        }
    }

    private void showTip(RM66ErrorModel deviceError) {
        // No toast is made for an error with no text, or for a code that already has one.
        if (deviceError.isEmpty(getResources()) || XToastHandler.getInstance().containsKey(deviceError.errorCode)) {
            return;
        }
        // Measured once: for example, if tipBottom's bottom is 1500 and the main layout's bottom
        // is 1800, tipBottom becomes 300.
        if (tipBottom == 0) {
            Rect clickLayoutRect = new Rect();
            binding.tipBottom.getGlobalVisibleRect(clickLayoutRect);
            tipBottom = clickLayoutRect.bottom;
            tipLeft = clickLayoutRect.left;
            tipRight = clickLayoutRect.right;
            binding.layoutRobotMain.getGlobalVisibleRect(clickLayoutRect);
            tipBottom = clickLayoutRect.bottom - tipBottom;
            tipRight = clickLayoutRect.right - tipRight;
        }
        // The token is the error code, which lets other code remove this toast by code; toasts are
        // added inside layoutToast.
        XToast xToast = XToast.create(RM66RobotActivity.this)
                .setToken(deviceError.errorCode)
                .setViewGroup(binding.layoutToast)
                .setView(R.layout.item_robot_error)
                .setOnDisappearListener(this::deleteTip);
        // This local shadows the activity's binding field; within the rest of this method, binding
        // means the toast's item view.
        ItemRobotErrorBinding binding = ItemRobotErrorBinding.bind(xToast.getView());
        binding.setItemRobotError(deviceError);
        // uiMode 0 uses a 3500 ms duration; 1 and 2 pass -1, and 2 also wires the delete button to
        // remove the toast. Any other value keeps XToast's default duration.
        switch (deviceError.uiMode) {
            case 0:
                xToast.setDuration(3500);
                break;
            case 1:
                xToast.setDuration(-1);
                break;
            case 2:
                binding.btnDelete.setOnClickListener(v -> XToastHandler.getInstance().remove(xToast.getToken()));
                xToast.setDuration(-1);
                break;
        }
        // A tap opens the screen the error points to, if it has one, and always removes the toast.
        if (deviceError.isCanClick) {
            binding.getRoot().setOnClickListener(v -> {
                Intent it = deviceError.getIntent(RM66RobotActivity.this);
                if (it != null) {
                    startActivityInRight(it);
                }
                XToastHandler.getInstance().remove(xToast.getToken());
            });
        }
        xToast.show();
    }

    private void initMoreList() {
        if (moreAdapter == null) {
            moreAdapter = new BottomMoreAdapter();
        }
        // Without a robot, or for a non-owner, the "ota" entry is dropped and the update observers
        // are never registered, so no update badge or forced-update dialog appears.
        if (viewModel.robot == null || (!viewModel.robot.isOwner)) {
            List<String> shows = new ArrayList<>();
            for (String btn : BTN_TYPE) {
                if (!"ota".equals(btn)) {
                    shows.add(btn);
                }
            }
            moreAdapter.setData(shows);
        } else {
            moreAdapter.setData(Arrays.asList(this.BTN_TYPE));
            // The update flag drives both the "ota" button state (1 or 0) and, through
            // tipStates[0], the badge on the more button.
            viewModel.isUpdate.observe(this, isUpdate -> {
                tipStates[0] = isUpdate;
                if (tipStates[0]) {
                    moreAdapter.setBtnState("ota", 1);
                } else {
                    moreAdapter.setBtnState("ota", 0);
                }
                updateBottomMoreTip();
            });
            viewModel.isForceUpdate.observe(this, isForce -> {
                LogUtil.e("isForce", "" + isForce);
                // The isShowing checks keep repeated values from showing or dismissing the dialog
                // twice.
                if (isForce) {
                    if (!forceDialog.isShowing()) {
                        forceDialog.show();
                    }
                } else {
                    if (forceDialog.isShowing()) {
                        forceDialog.dismiss();
                    }
                }
            });
        }
        // Map-editing types are handled by goMapEdit, which starts its own screen; "msg" starts
        // its screen directly with the iotId extra; in both cases intent stays null. Unknown types
        // do nothing.
        moreAdapter.setOnMoreItemClickListener(type -> {
            LogUtil.e("moreAdapter", type);
            Intent intent = null;
            switch (type) {
                case "device_info":
                    intent = new Intent(this, RM66InfoActivity.class);
                    break;
                case "set_zone":
                case "carpet":
                case "virtual_wall":
                case "sequence":
                case "customize":
                    goMapEdit(type);
                    break;
                case "map_mgr":
                    intent = new Intent(this, RM66MapsActivity.class);
                    break;
                case "remote":
                    intent = new Intent(this, TuYaRobotRemoteActivity.class);
                    break;
                case "clean_records":
                    intent = new Intent(this, RM66CleanNoteActivity.class);
                    break;
                case "timed_clean":
                    intent = new Intent(this, RM66RobotTimedCleanActivity.class);
                    break;
                case "common_set":
                    intent = new Intent(this, RM66CommonSetActivity.class);
                    break;
                case "ota":
                    intent = new Intent(this, RM66FirmwareDeviceActivity.class);
                    break;
                case "msg":
                    Intent intent1 = new Intent(this, TuYaMessageDetailActivity.class);
                    intent1.putExtra("iotId", viewModel.iotId);
                    startActivity(intent1);
                    break;
                case "base_station":
                    intent = new Intent(this, RM66StationSetActivity.class);
                    break;
                case "consumables_records":
                    intent = new Intent(this, RM66ConsumableActivity.class);
                    break;
                case "audio_mgr":
                    intent = new Intent(this, TuYaRobotVoiceActivity.class);
                    break;
            }
            if (intent != null) {
                startActivityInRight(intent);
            }
        });
        binding.bottomMoreList.setAdapter(moreAdapter);
        // One indicator mark per adapter item; onPageScrolled below passes the page and its
        // fractional offset so the indicator follows a swipe.
        binding.bottomMoreIndex.setIndexCounts(moreAdapter.getItemCount());

        binding.bottomMoreList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.bottomMoreIndex.setXOffset(position, positionOffset);
            }
        });
    }

    private void updateBottomMoreTip() {
        boolean hasTip = false;
        // The badge shows if any entry is true; only tipStates[0] is ever assigned in this class.
        for (boolean state : tipStates) {
            if (state) {
                hasTip = true;
                break;
            }
        }
        if (hasTip) {
            binding.btnMoreTip.setVisibility(View.VISIBLE);
        } else {
            binding.btnMoreTip.setVisibility(View.GONE);
        }
    }

    private void goMapEdit(String type) {
        // Nothing opens until both running and map-edit states have arrived.
        if (viewModel.isRunning.getValue() == null
                || viewModel.canEditMap.getValue() == null) {
            return;
        }
        Intent intent;
        // Opening the virtual wall screen while cleaning requires confirmation: the robot is
        // paused first, and goPageName makes onResume call resumeAction on return.
        if ("virtual_wall".equals(type) && viewModel.isRunning.getValue()) {
            CommonTipDialog dialog = new CommonTipDialog(RM66RobotActivity.this);
            dialog.setMsg(R.string.forb_enter_tips);
            dialog.ok(v -> {
                dialog.dismiss();
                viewModel.pauseAction();
                startActivityInRight(new Intent(RM66RobotActivity.this, TuYaRobotVirtualWallActivity.class));
                goPageName = PAGE_VIRTUAL_WALL;
            });
            dialog.show();
        } else {
            switch (type) {
                case "carpet":
                    intent = new Intent(RM66RobotActivity.this, TuYaRobotCarpetSetActivity.class);
                    startActivityInRight(intent);
                    break;
                case "virtual_wall":
                    intent = new Intent(RM66RobotActivity.this, TuYaRobotVirtualWallActivity.class);
                    startActivityInRight(intent);
                    break;
                case "sequence":
                    // The order screen is opened only when the map has at least one area;
                    // otherwise a toast explains why.
                    if (binding.mapView.getArea().isEmpty()) {
                        showToast(R.string.rm66_area_not_exist);
                    } else {
                        intent = new Intent(RM66RobotActivity.this, TuYaRobotQueueActivity.class);
                        startActivityInRight(intent);
                    }
                    break;
                case "set_zone":
                    intent = new Intent(RM66RobotActivity.this, TuYaRobotSetZoneActivity.class);
                    startActivityInRight(intent);
                    break;
                case "customize":
                    intent = new Intent(RM66RobotActivity.this, TuYaRobotCustomActivity.class);
                    startActivityInRight(intent);
                    break;
            }
        }
    }


    private void requestMessageNew() {
    }
}
