/*
 * Lets the user pick rooms on the map and give each one a fan level through a clean-mode dialog,
 * then sends the fixed regions and the per-room settings to the robot through the view model.
 * Picked rooms are held on the map view and read back with getCustomClean, while needUpdate
 * records whether anything is still unsent. When needUpdate is set, back and the title start
 * button ask to save first. Saving runs checkCustom, then saveCustom, and if the robot's room mode
 * switch reads false, opCustom, which offers to turn custom mode on. The reset icon instead strips
 * every room's fan and pump values, sends that and closes.
 */
package com.talsanor.smartlife.tuya.ui.mapManage;

import android.os.Bundle;
import android.view.Gravity;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import com.annimon.stream.Stream;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66MapCustomBinding;
import com.talsanor.smartlife.databinding.DialogVirtualEditSaveBinding;
import com.talsanor.smartlife.device.robot.dialog.CleanModelDialog;
import com.talsanor.smartlife.map.MapAT;
import com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义清洁
 */
public class TuYaRobotCustomActivity extends BaseTitleActivity {

    private DeviceRobot66MapCustomBinding binding;
    private TuYaMapViewModel viewModel;
    private TalsanorDialog talsanorDialog;
    /**
     * Set when the dialog applies a level to a room and cleared after a successful send; while
     * true, leaving the screen raises the save prompt instead of closing.
     */
    private boolean needUpdate = false;
    private CleanModelDialog cleanModelDialog;
    /**
     * Room last tapped on the map; null when the map had no stored info for it, in which case the
     * dialog listener builds one from areaId.
     */
    private AreaInfo areaInfo;
    private int areaId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses go through onStartClick so that unsaved choices raise the save prompt
        // rather than leaving directly.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onStartClick();
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
        binding = DeviceRobot66MapCustomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.customize);
        getTitleBar().setTitleBackground(R.color.white);
        getTitleBar().setEndImg(R.drawable.icon_hook);
        // The check icon starts dimmed and is raised to full alpha once a room setting changes.
        getTitleBar().setEndImgAlpha(0.3f);
        viewModel = new ViewModelProvider(this).get(TuYaMapViewModel.class);
        // When the check fails the screen closes before any binding or listener below is set up.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.mapView.setActionType(MapAT.AREA_CUSTOMIZE);

        // Shared save prompt opened by onStartClick: cancel drops the changes and closes, ok runs
        // the same check as the title check icon.
        talsanorDialog = new TalsanorDialog(this);
        DialogVirtualEditSaveBinding virtualEditSaveBinding = DialogVirtualEditSaveBinding.inflate(getLayoutInflater());
        talsanorDialog.setGravity(Gravity.CENTER);
        talsanorDialog.setView(virtualEditSaveBinding.getRoot());
        virtualEditSaveBinding.cancel.setOnClickListener(v -> {
            talsanorDialog.dismiss();
            finishOutRight();
        });

        virtualEditSaveBinding.ok.setOnClickListener(v -> {
            talsanorDialog.dismiss();
            // 检测自定义
            checkCustom();
        });

        cleanModelDialog = new CleanModelDialog(this, "9he7zedc8vpcuuuz");
        // Only fanLevel is stored on the room; waterPump is written as null and the two option
        // values are not used.
        cleanModelDialog.setListener((fanLevel, waterPump, option1, option2) -> {
            needUpdate = true;
            binding.iconReset.setAlpha(1f);
            getTitleBar().setEndImgAlpha(1f);
            // A room with no stored info gets a new AreaInfo keyed by the tapped area's value with
            // mode autolayer, so the map view can record it as a custom room.
            if (areaInfo == null) {
                areaInfo = new AreaInfo();
                areaInfo.setId(areaId);
                areaInfo.setMode("autolayer");
            }
            areaInfo.setFanLevel(fanLevel);
            areaInfo.setWaterPump(null);
            binding.mapView.customClean(areaInfo);
        });
        // 取消区域选择
        cleanModelDialog.getDialog().setOnDismissListener(dialog -> binding.mapView.unSelectArea());
        // Presets the dialog from the room's stored fan level and pump, falling back to 2 for each
        // when the room has no info or a value is null; for example, a room with fan 3 and no pump
        // opens with 3 and 2.
        binding.mapView.setOnAreaSelectListener(areaBean -> {
            areaInfo = areaBean.getAreaInfo();
            areaId = areaBean.getValue();
            int fan = 2;
            int waterpop = 2;
            if (areaBean.getAreaInfo() != null) {
                if (areaBean.getAreaInfo().getFanLevel() != null) {
                    fan = areaBean.getAreaInfo().getFanLevel();
                }
                if (areaBean.getAreaInfo().getWaterPump() != null) {
                    waterpop = areaBean.getAreaInfo().getWaterPump();
                }
            }
            cleanModelDialog.updateCleanMode(1, fan, waterpop);
            cleanModelDialog.show();
        });

        binding.iconReset.setOnClickListener(v -> {
            // With no custom rooms there is nothing to reset, so no prompt is shown.
            if (binding.mapView.getCustomClean().isEmpty()) return;
            new TalsanorDialog(this).setGravity(Gravity.CENTER)
                    .setMessage(R.string.rm66_custum_save_tip2)
                    .setMessageGravity(Gravity.CENTER)
                    .setRight(getString(R.string.btn_ok))
                    .setLeft(getString(R.string.btn_cancel))
                    .setRightListener((dialog, which) -> {
                        AreaInfoList areaInfoList = new AreaInfoList();
                        areaInfoList.setMapId(binding.mapView.getMapId());
                        List<AreaInfo> value = binding.mapView.getRegion(Arrays.asList(1, 2, 3, 7));//固有属性
                        List<AreaInfo> autoAreaValue = binding.mapView.getCustomClean();
                        if (autoAreaValue == null) {
                            autoAreaValue = new ArrayList<>();
                        }
                        // Reset keeps the custom rooms in the list it sends but clears their fan
                        // level and pump, so they go to the robot without per-room settings.
                        Stream.of(autoAreaValue).forEach(areaInfo -> {
                            areaInfo.setWaterPump(null);
                            areaInfo.setFanLevel(null);
                        });
                        areaInfoList.setValue(value);
                        areaInfoList.setAutoAreaValue(autoAreaValue);
                        showBottomWait(R.string.seting);
                        // The result of openCustom(false) is not acted on; only the area update
                        // below hides the wait indicator and closes the screen.
                        viewModel.openCustom(false, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                        // On success the reset icon is dimmed, the pending flag is cleared and the
                        // map's custom list is emptied before closing; on failure the screen stays
                        // open.
                        viewModel.updateAreaInfoArray(areaInfoList, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                dismissBottomWait();
                                showToast(R.string.set_fail);
                            }

                            @Override
                            public void onSuccess() {
                                dismissBottomWait();
                                binding.iconReset.setAlpha(0.3f);
                                needUpdate = false;
                                showToast(R.string.set_success);
                                binding.mapView.unSelectArea();
                                binding.mapView.clearCustomClean();
                                finishOutRight();
                            }
                        });
                    }).show();
        });

    }

    @Override
    public void onStartClick() {
        // With pending changes, the first press shows the save prompt and a second press while it
        // is up dismisses it; with none, the base handler runs.
        if (needUpdate) {
            if (talsanorDialog.isShowing()) {
                talsanorDialog.dismiss();
            } else {
                talsanorDialog.show();
            }
        } else {
            super.onStartClick();
        }
    }

    @Override
    public void onEndClick() {
        super.onEndClick();
        // Checks and saves only when a room setting has changed since the last successful save.
        if (needUpdate) {
            checkCustom();
        }
    }

    /**
     * Rooms with neither a fan level nor a pump are filled with fan 2 and pump 0 before sending;
     * for example, a room picked but never set goes out as fan 2, pump 0. Rooms with either value
     * set are sent unchanged.
     */
    private void saveCustom() {
        AreaInfoList areaInfoList = new AreaInfoList();
        areaInfoList.setMapId(binding.mapView.getMapId());
        List<AreaInfo> value = binding.mapView.getRegion(Arrays.asList(1, 2, 3, 7));//固有属性
        List<AreaInfo> autoAreaValue = binding.mapView.getCustomClean();
        Stream.of(autoAreaValue).filter(value1 -> value1.getWaterPump() == null && value1.getFanLevel() == null).forEach(areaInfo -> {
            areaInfo.setFanLevel(2);
            areaInfo.setWaterPump(0);
        });
        areaInfoList.setValue(value);
        areaInfoList.setAutoAreaValue(autoAreaValue);
        showBottomWait(R.string.seting);
        viewModel.updateAreaInfoArray(areaInfoList, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                dismissBottomWait();
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                dismissBottomWait();
                needUpdate = false;
                // A null or true room_mode_switch closes the screen here; only an explicit false
                // leads to the prompt offering to open custom mode.
                if (viewModel.robot.room_mode_switch.getValue() == null ||
                        viewModel.robot.room_mode_switch.getValue()) {
                    finishOutRight();
                    return;
                }
                opCustom();
            }
        });
    }

    private void checkCustom() {
        // If any room has neither a fan level nor a pump, the user is warned first and saving goes
        // ahead only on ok; cancel leaves the screen open with the changes still pending.
        if (Stream.of(binding.mapView.getCustomClean()).anyMatch(value -> value.getFanLevel() == null && value.getWaterPump() == null)) {
            new TalsanorDialog(this).setGravity(Gravity.CENTER)
                    .setMessage(R.string.custum_save_tip1)
                    .setMessageGravity(Gravity.START)
                    .setRight(getString(R.string.btn_ok))
                    .setLeft(getString(R.string.btn_cancel))
                    .setRightListener((dialog, which) -> saveCustom()).show();
        } else {
            //区域属性保存
            saveCustom();
        }
    }

    private void opCustom() {
        // The prompt is posted to the UI thread because this method is reached from the update
        // callback.
        runOnUiThread(() -> new TalsanorDialog(this).setGravity(Gravity.CENTER)
                .setMessage(getString(R.string.open_custom_tip))
                .setMessageGravity(Gravity.START)
                .setRight(getString(R.string.btn_ok))
                .setLeft(getString(R.string.user_later))
                .setLeftListener((dialog, which) -> finishOutRight())
                .setRightListener((dialog, which) -> {
                    showBottomWait(R.string.settings);
                    viewModel.openCustom(true, new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            dismissBottomWait();
                            showToast(R.string.set_fail);
                        }

                        @Override
                        public void onSuccess() {
                            dismissBottomWait();
                            finishOutRight();
                        }
                    });
                }).show());
    }
}
