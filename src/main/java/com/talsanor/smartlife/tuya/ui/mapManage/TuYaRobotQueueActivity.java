/*
 * Lets the user set the order in which rooms are cleaned: the map view runs in sequence mode and
 * holds the order on the rooms returned by getCustomClean, and the result is sent to the robot
 * together with the fixed regions. On the first map load every room is selected. Any area
 * selection after that sets needUpdate, after which back and the title start button offer to save,
 * while the check icon saves directly. The reset icon clears each room's clean order, sends the
 * list and closes.
 */
package com.talsanor.smartlife.tuya.ui.mapManage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import com.annimon.stream.Stream;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66MapQueueBinding;
import com.talsanor.smartlife.map.MapAT;
import com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.Arrays;
import java.util.List;

/**
 * 自定义顺序
 */
public class TuYaRobotQueueActivity extends BaseTitleActivity {

    private DeviceRobot66MapQueueBinding binding;
    private TuYaMapViewModel viewModel;
    private TalsanorDialog talsanorDialog;
    /**
     * Set by any area selection and cleared after a successful send; while true, leaving the
     * screen raises the save prompt.
     */
    private boolean needUpdate = false;
    /**
     * Lets the map-load listener call allSelect on the first load only.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses go through onStartClick so that pending order changes raise the save
        // prompt.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onStartClick();
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
        binding = DeviceRobot66MapQueueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.sequence);
        getTitleBar().setTitleBackground(R.color.white);
        getTitleBar().setEndImg(R.drawable.icon_hook);
        getTitleBar().setEndImgAlpha(0.3f);
        viewModel = new ViewModelProvider(this).get(TuYaMapViewModel.class);
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.mapView.setActionType(MapAT.AREA_SEQUENCE);

        // Shared save prompt: cancel discards the changes and closes, ok sends the current order.
        talsanorDialog = new TalsanorDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_virtual_edit_save, null);
        talsanorDialog.setGravity(Gravity.CENTER);
        talsanorDialog.setView(contentView);

        contentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            talsanorDialog.dismiss();
            finishOutRight();
        });

        contentView.findViewById(R.id.ok).setOnClickListener(v -> {
            talsanorDialog.dismiss();
            saveCustom();
        });


        binding.iconReset.setOnClickListener(v -> {
            List<AreaInfo> customClean = binding.mapView.getCustomClean();
            // With no custom rooms there is no order to reset, so no prompt is shown.
            if (customClean.isEmpty()) return;
            new TalsanorDialog(this)
                    .setGravity(Gravity.CENTER)
                    .setMessage(getString(R.string.rm66_queue_reset_tip))
                    .setMessageGravity(Gravity.CENTER)
                    .setRight(getString(R.string.btn_ok))
                    .setLeft(getString(R.string.btn_cancel))
                    .setRightListener((dialog, which) -> {
                        // Orders are cleared only on confirm, on the same list that was fetched
                        // when the icon was tapped, and that list is what gets sent.
                        Stream.of(customClean).forEach(areaInfo -> areaInfo.setCleanOrder(null));
                        AreaInfoList areaInfoList = new AreaInfoList();
                        areaInfoList.setMapId(binding.mapView.getMapId());
                        areaInfoList.setValue(binding.mapView.getRegion(Arrays.asList(1, 2, 3, 7)));//固有属性
                        areaInfoList.setAutoAreaValue(customClean);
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
                                binding.mapView.unSelectArea();
                                binding.iconReset.setAlpha(0.3f);
                                needUpdate = false;
                                showToast(R.string.set_success);
                                binding.mapView.clearCustomClean();
                                binding.mapView.unSelectArea();
                                finishOutRight();
                            }
                        });
                    }).show();
        });

        // Any selection counts as a change: the check icon is brightened and leaving the screen
        // now prompts.
        binding.mapView.setOnAreaSelectListener(areaBean -> {
            getTitleBar().setEndImgAlpha(1f);
            needUpdate = true;
        });
        binding.mapView.setonMapLoadListener(() -> {
            // Every room is selected once, so the first loaded map starts with all rooms in the
            // sequence.
            if (isFirst) {
                binding.mapView.allSelect();
                isFirst = false;
            }
        });
    }

    @Override
    public void onStartClick() {
        // With pending changes, the first press shows the save prompt and a second press while it
        // is up dismisses it; otherwise the base handler runs.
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
        if (needUpdate) {
            saveCustom();
        }
    }

    /**
     * Sends the fixed regions and the custom rooms as they stand, orders included, and closes only
     * on success; on failure needUpdate stays set, so leaving still prompts.
     */
    private void saveCustom() {
        AreaInfoList areaInfoList = new AreaInfoList();
        areaInfoList.setMapId(binding.mapView.getMapId());
        List<AreaInfo> value = binding.mapView.getRegion(Arrays.asList(1, 2, 3, 7));//固有属性
        List<AreaInfo> autoAreaValue = binding.mapView.getCustomClean();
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
                finishOutRight();
            }
        });
    }
}
