/*
 * Lets the user set the cleaning order of areas on the current map. initView gets the shared map
 * view model and closes if its protocol check fails. It selects every area on the first map load
 * and marks changes pending whenever an area is selected. Back presses and the title start button
 * go through onStartClick, which shows or hides a save/discard prompt while changes are pending.
 * The hook button saves. Save and reset both send an AreaInfoList of map id, regions and
 * custom-clean areas through updateAreaInfoArray, then close on success.
 */
package com.talsanor.smartlife.robot.ui.mapManage;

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
import com.talsanor.smartlife.databinding.DeviceRobotMapQueueBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMapSetViewModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RobotQueueActivity extends BaseTitleActivity {
    private AliRobotMapSetViewModel viewModel;
    private TalsanorDialog talsanorDialog;
    private DeviceRobotMapQueueBinding binding;
    /**
     * Set by area selection and cleared after a successful save or reset; it decides whether
     * leaving prompts and whether the hook button saves.
     */
    private boolean needUpdate = false;
    /**
     * Makes the select-all happen only on the first map-load callback, so later reloads keep the
     * user's selection.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Routes the system back action through onStartClick so pending changes raise the prompt
        // instead of closing straight away.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onStartClick();
            }
        };
        getOnBackPressedDispatcher().addCallback(callback);

        binding = DeviceRobotMapQueueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.sequence);
        getTitleBar().setBackground(R.drawable.back_second);
        getTitleBar().setEndImg(R.drawable.icon_hook);
        // The hook starts dimmed and is raised to full opacity on the first area selection as a
        // cue that there is something to save.
        getTitleBar().setEndImgAlpha(0.3f);

        viewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMapSetViewModel());
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }

        binding.mapView.setActionType(10);
        binding.mapView.setDrawRegions(false);
        // Built once and reused. Save runs saveCustom; not-save closes without sending anything.
        talsanorDialog = new TalsanorDialog(RobotQueueActivity.this);
        talsanorDialog.setTitleText(R.string.fv_save_title)
                .setGravity(Gravity.CENTER)
                .setMessage(R.string.fv_save_tip)
                .setRight(R.string.save)
                .setLeft(R.string.not_save)
                .setRightListener((dialogInterface, i) -> {
                    talsanorDialog.dismiss();
                    saveCustom();
                })
                .setLeftListener((dialogInterface, i) -> {
                    talsanorDialog.dismiss();
                    finishOutRight();
                });

        binding.iconReset.setOnClickListener(view -> {
            List<AreaInfo> customClean = binding.mapView.getCustomClean();
            // With no custom-clean areas there is nothing to reset, so the tap is ignored.
            if (customClean.isEmpty())
                return;
            new TalsanorDialog(RobotQueueActivity.this)
                    .setGravity(Gravity.CENTER)
                    .setMessage(getString(R.string.queue_reset_tip))
                    .setMessageGravity(Gravity.CENTER)
                    .setRight(getString(R.string.btn_ok))
                    .setLeft(getString(R.string.btn_cancel))
                    .setRightListener((dialogInterface, i) -> {
                        // Reset clears each area's cleanOrder to null and sends the areas back
                        // with the regions, so the device receives them without an order.
                        Stream.of(customClean).forEach(info -> info.setCleanOrder(null));
                        AreaInfoList list = new AreaInfoList();
                        list.setMapId(binding.mapView.getMapId());
                        list.setValue(binding.mapView.getRegion(Arrays.asList(1, 2, 3)));
                        list.setAutoAreaValue(customClean);
                        showBottomWait(R.string.seting);
                        viewModel.updateAreaInfoArray(list, (b, o) -> {
                            dismissBottomWait();
                            // On success the selection and reset button are reset and needUpdate
                            // is cleared before closing, so finishing raises no prompt.
                            if (b) {
                                binding.mapView.unSelectArea();
                                binding.iconReset.setAlpha(0.3f);
                                binding.iconReset.setClickable(false);
                                needUpdate = false;
                                showToast(R.string.set_success);
                                binding.mapView.clearCustomClean();
                                binding.mapView.unSelectArea();
                                finishOutRight();
                            } else
                                showToast(R.string.set_fail);
                        });
                    }).show();
        });

        binding.mapView.setOnAreaSelectListener(bean -> {
            getTitleBar().setEndImgAlpha(1);
            needUpdate = true;
        });

        binding.mapView.setonMapLoadListener(() -> {
            //进入页面全选
            if (isFirst) {
                binding.mapView.allSelect();
                isFirst = false;
            }
        });

        viewModel.registerObserve(this, binding);
    }

    @Override
    public void onStartClick() {
        // While changes are pending, repeated presses toggle the prompt: the first shows it and
        // the next hides it.
        if (needUpdate) {
            if (talsanorDialog.isShowing())
                talsanorDialog.dismiss();
            else
                talsanorDialog.show();
        } else
            super.onStartClick();
    }

    @Override
    public void onEndClick() {
        // The base handling runs first; a save is sent only when changes are pending.
        super.onEndClick();
        if (needUpdate) {
            saveCustom();
        }
    }

    private void saveCustom() {
        AreaInfoList list = new AreaInfoList();
        list.setMapId(binding.mapView.getMapId());
        // Uses the same region list and custom-clean areas as the reset path, but keeps their
        // current cleaning order.
        List<AreaInfo> region = binding.mapView.getRegion(Arrays.asList(1, 2, 3));
        List<AreaInfo> customClean = binding.mapView.getCustomClean();
        list.setValue(region);
        list.setAutoAreaValue(customClean);
        showBottomWait(R.string.seting);
        // The result is handled on the UI thread; needUpdate is cleared only on success, so a
        // failure leaves the exit prompt armed.
        viewModel.updateAreaInfoArray(list, (b, o) -> runOnUiThread(() -> {
            dismissBottomWait();
            if (b) {
                needUpdate = false;
                finishOutRight();
            } else
                showToast(R.string.set_fail);
        }));
    }

    /**
     * Prompts to enable automatic area values. Confirming writes UseAutoAreaValue = 1 to the
     * device properties and closes whatever the result; "later" closes without writing.
     */
    private void opCustom() {
        runOnUiThread(() -> new TalsanorDialog(RobotQueueActivity.this)
                .setGravity(Gravity.CENTER)
                .setMessage(getString(R.string.open_custom_tip))
                .setMessageGravity(Gravity.START)
                .setRight(getString(R.string.btn_ok))
                .setLeft(getString(R.string.user_later))
                .setLeftListener((dialog, which) -> finishOutRight())
                .setRightListener((dialogInterface, i) -> {
                    showBottomWait(R.string.settings);
                    Map<String, Object> map = new HashMap<>();
                    map.put("UseAutoAreaValue", 1);
                    viewModel.setProperties(map, viewModel.iotId, (bo, data) -> {
                        dismissBottomWait();
                        finishOutRight();
                    });
                }).show());
    }
}
