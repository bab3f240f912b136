/*
 * Screen where the user sets per-area fan, water and double-clean values on a map, then saves or
 * resets them through the map-set view model. Selecting an area stores it in areaInfo and areaId
 * and opens the mode dialog; the dialog callback writes the chosen values into areaInfo, passes it
 * to the map view and sets needUpdate. While needUpdate is set, back and the title's start button
 * prompt to save. The end button saves through checkCustom and saveCustom, and the reset icon
 * sends cleared settings with cleanCustom. A successful save may end with a prompt that switches
 * the device to use these area values.
 */
package com.talsanor.smartlife.robot.ui.mapManage;

import android.content.DialogInterface;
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
import com.talsanor.smartlife.databinding.DeviceRobotMapCustomBinding;
import com.talsanor.smartlife.device.robot.dialog.CleanModeInterface;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMapSetViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RobotCustomActivity extends BaseTitleActivity {
    private DeviceRobotMapCustomBinding binding;
    private AliRobotMapSetViewModel viewModel;
    /**
     * Set by any mode-dialog choice and cleared only after a successful save or reset; it decides
     * whether leaving prompts to save.
     */
    private boolean needUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // System back is routed to onStartClick so it shows the same unsaved-changes prompt as the
        // title button.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onStartClick();
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
        binding = DeviceRobotMapCustomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private TalsanorDialog talsanorDialog;

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.customize);
        getTitleBar().setBackground(R.drawable.back_second);
        getTitleBar().setEndImg(R.drawable.icon_hook);
        // The save icon starts dimmed and is brightened on the first change.
        getTitleBar().setEndImgAlpha(0.3F);

        viewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMapSetViewModel());
        // If the protocol check fails, the screen closes before any listener or dialog is set up.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.mapView.setActionType(9);
        binding.mapView.setDrawRegions(false);
        // Save prompt for leaving with changes: save runs the same check-and-save path as the end
        // button, and not save closes the screen and drops the edits.
        talsanorDialog = new TalsanorDialog(this)
                .setTitleText(R.string.fv_save_title)
                .setGravity(17)
                .setMessage(R.string.fv_save_tip)
                .setRight(R.string.save)
                .setLeft(R.string.not_save)
                .setRightListener((dialog, which) -> {
                    talsanorDialog.dismiss();
                    checkCustom();
                })
                .setLeftListener((dialog, which) -> {
                    talsanorDialog.dismiss();
                    finishOutRight();
                });
        viewModel.initCustomDialog(this, new CleanModeInterface() {
            @Override
            public void onClick(int fanLv, int waterLv, boolean doubleClean, boolean yPath) {
                needUpdate = true;
                binding.iconReset.setAlpha(1.0F);
                getTitleBar().setEndImgAlpha(1.0F);
                // An area picked without existing info gets a new AreaInfo with the stored areaId
                // and mode autolayer, so the chosen values have an object to live in.
                if (areaInfo == null) {
                    areaInfo = new AreaInfo();
                    areaInfo.setId(areaId);
                    areaInfo.setMode("autolayer");
                }
                // Double-clean is written only in self-design mode; otherwise any double-clean
                // value already on the area is kept.
                if (viewModel.isSelfDesign()) {
                    areaInfo.setFanLevel(fanLv);
                    areaInfo.setWaterPump(waterLv);
                    areaInfo.setDoubleClean(doubleClean);
                } else {
                    areaInfo.setFanLevel(fanLv);
                    areaInfo.setWaterPump(waterLv);
                }

                binding.mapView.customClean(areaInfo);
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.mapView.unSelectArea();
            }
        });

        // Keeps the picked area in fields that the mode-dialog callback reads when a choice is
        // made.
        binding.mapView.setOnAreaSelectListener(areaBean -> {
            areaInfo = areaBean.getAreaInfo();
            areaId = areaBean.getValue();
            viewModel.showModeDialog(areaInfo);
        });
        binding.iconReset.setOnClickListener(v -> {
            // Nothing is sent when no area has custom values.
            if (binding.mapView.getCustomClean().isEmpty())
                return;
            new TalsanorDialog(this)
                    .setGravity(17)
                    .setMessage(viewModel.isSelfDesign() ?
                            R.string.custum_save_tip3
                            : R.string.custum_save_tip2)
                    .setMessageGravity(17)
                    .setRight(getString(R.string.btn_ok))
                    .setLeft(getString(R.string.btn_cancel))
                    .setRightListener((dialog, which) -> {
                        AreaInfoList areaInfoList = new AreaInfoList();
                        areaInfoList.setMapId(binding.mapView.getMapId());
                        // Regions of types 1, 2 and 3 are sent alongside the custom list.
                        List<AreaInfo> value = binding.mapView.getRegion(Arrays.asList(1, 2, 3));
                        List<AreaInfo> customClean = binding.mapView.getCustomClean();
                        if (customClean == null) customClean = new ArrayList<>();
                        // Each custom entry gets null fan and water, and a non-null double-clean
                        // is set to false; this reset payload changes the objects returned by
                        // getCustomClean.
                        Stream.of(customClean)
                                .forEach(info -> {
                                    info.setWaterPump(null);
                                    info.setFanLevel(null);
                                    if (info.getDoubleClean() != null)
                                        info.setDoubleClean(false);
                                });
                        areaInfoList.setValue(value);
                        areaInfoList.setAutoAreaValue(customClean);
                        showBottomWait(R.string.seting);
                        viewModel.cleanCustom(areaInfoList, (isSuccess, message) -> {
                            dismissBottomWait();
                            // On success the map's selection and custom values are cleared and the
                            // screen closes; on failure only a toast is shown and needUpdate is
                            // left unchanged.
                            if (isSuccess) {
                                binding.iconReset.setAlpha(0.3F);
                                needUpdate = false;
                                showToast(R.string.set_success);
                                binding.mapView.unSelectArea();
                                binding.mapView.clearCustomClean();
                                finishOutRight();
                            } else {
                                showToast(R.string.set_fail);
                            }
                        });
                    }).show();
        });

        viewModel.registerObserve(this, binding);
    }

    /**
     * Shared between the area-select listener and the mode-dialog callback; both stay unset until
     * an area is picked.
     */
    private AreaInfo areaInfo;
    private int areaId;

    @Override
    public void onStartClick() {
        if (needUpdate) {
            // A second tap while the prompt is open closes it instead of showing it again.
            if (talsanorDialog.isShowing()) talsanorDialog.dismiss();
            else talsanorDialog.show();
        } else {
            super.onStartClick();
        }
    }

    @Override
    public void onEndClick() {
        // The parent's end handling runs first; saving follows only when there are unsaved
        // changes.
        super.onEndClick();
        if (needUpdate) {
            checkCustom();
        }
    }

    private void saveCustom() {
        AreaInfoList areaInfoList = new AreaInfoList();
        areaInfoList.setMapId(binding.mapView.getMapId());
        List<AreaInfo> value = binding.mapView.getRegion(Arrays.asList(1, 2, 3));
        List<AreaInfo> customClean = binding.mapView.getCustomClean();
        // The view model receives the custom list as its default before the update request is
        // sent.
        viewModel.setDefaultCustom(customClean);
        areaInfoList.setValue(value);
        areaInfoList.setAutoAreaValue(customClean);
        showBottomWait(R.string.seting);
        viewModel.updateAreaInfoArray(areaInfoList, (success, result) -> {
            dismissBottomWait();
            // needUpdate is cleared only on success, so after a failure leaving still prompts.
            if (success) {
                needUpdate = false;
                if (viewModel.isOpenCustom()) {
                    opCustom();
                } else {
                    finishOutRight();
                }
            } else {
                showToast(R.string.set_fail);
            }
        });
    }

    private void checkCustom() {
        List<AreaInfo> customClean = binding.mapView.getCustomClean();
        // When the view model reports an empty custom entry, the user must confirm before saving;
        // cancel leaves everything unsaved.
        if (viewModel.hasCustomEmpty(customClean)) {
            new TalsanorDialog(this)
                    .setGravity(17)
                    .setMessage(R.string.custum_save_tip1)
                    .setMessageGravity(Gravity.START)
                    .setRight(getString(R.string.btn_ok))
                    .setLeft(getString(R.string.btn_cancel))
                    .setRightListener((dialog, which) -> {
                        saveCustom();
                    }).show();
            return;
        }
        saveCustom();
    }

    private void opCustom() {
        // Posted to the UI thread so the dialog is built there whichever thread the update
        // callback ran on.
        runOnUiThread(() -> {
            new TalsanorDialog(this)
                    .setGravity(17)
                    .setMessage(getString(R.string.open_custom_tip))
                    .setMessageGravity(Gravity.START)
                    .setRight(getString(R.string.btn_ok))
                    .setLeft(getString(R.string.user_later))
                    .setLeftListener((dialog, which) -> {
                        finishOutRight();
                    })
                    .setRightListener((dialog, which) -> {
                        showBottomWait(R.string.settings);
                        Map<String, Object> map = new HashMap<>();
                        // Sets property UseAutoAreaValue to 1 for this device's iotId; the screen
                        // closes whether or not the call succeeds.
                        map.put("UseAutoAreaValue", 1);
                        viewModel.setProperties(map, viewModel.iotId, (success, result) -> {
                            dismissBottomWait();
                            finishOutRight();
                        });
                    })
                    .show();
        });
    }
}
