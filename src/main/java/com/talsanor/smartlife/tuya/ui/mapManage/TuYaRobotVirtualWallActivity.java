/*
 * Lets the user place virtual walls, no-clean zones and no-mop zones on the robot's map and send
 * them to the device. initView connects the map view to the view model's robot live data: work
 * mode, map points, existing regions and the auto-area switch. The map view's change listener and
 * the three region buttons keep needUpdate and the check icon's alpha in step. Back presses and
 * the title's start button both go through onStartClick, which offers to save when there are
 * unsaved edits. Saving runs updateVirtual, an optional confirmation, then saveVirtual, and the
 * screen closes only when the device accepts the regions.
 */
package com.talsanor.smartlife.tuya.ui.mapManage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66MapVirtualwallBinding;
import com.talsanor.smartlife.map.MapAT;
import com.talsanor.smartlife.map.MapUtil;
import com.talsanor.smartlife.map.RegionType;
import com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.Arrays;

public class TuYaRobotVirtualWallActivity extends BaseTitleActivity implements View.OnClickListener {
    private DeviceRobot66MapVirtualwallBinding binding;
    private TuYaMapViewModel viewModel;
    private TalsanorDialog talsanorDialog;
    /**
     * Unsaved-edit flag, written by the map view's change listener and by every region button;
     * onStartClick and onEndClick read it to choose between prompting, saving or leaving.
     */
    private boolean needUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled from the start, so every back press goes to onStartClick and unsaved edits get
        // the save prompt instead of being dropped.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                TuYaRobotVirtualWallActivity.this.onStartClick();
            }
        };
        getOnBackPressedDispatcher().addCallback(backPressedCallback);
        binding = DeviceRobot66MapVirtualwallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.map_set_virtual_wall);
        getTitleBar().setTitleBackground(R.color.white);
        getTitleBar().setEndImg(R.drawable.icon_hook);
        // The check icon starts dimmed at 0.3 and is raised to full alpha once there is something
        // to save.
        getTitleBar().setEndImgAlpha(0.3f);
        viewModel = new ViewModelProvider(this).get(TuYaMapViewModel.class);
        // If checkProtocol fails the screen closes before any listener or observer is attached.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.iconVirtualWall.setOnClickListener(this);
        binding.iconCleanForbidden.setOnClickListener(this);
        binding.iconMopForbidden.setOnClickListener(this);
        binding.mapView.setDevId(viewModel.devId);
        binding.mapView.setActionType(MapAT.WALL_FORBIDDEN);
        talsanorDialog = new TalsanorDialog(this);
        // The save prompt is built once and reused: cancel discards the edits and leaves, ok
        // dismisses it and runs updateVirtual.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_virtual_edit_save, null);
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            talsanorDialog.dismiss();
            finishOutRight();
        });
        view.findViewById(R.id.ok).setOnClickListener(v -> {
            talsanorDialog.dismiss();
            updateVirtual();
        });
        talsanorDialog.setGravity(Gravity.CENTER);
        talsanorDialog.setView(view);
        // The map view reports its own dirty state, so this can set needUpdate back to false and
        // dim the icon again.
        binding.mapView.setOnChangeListener(needUpdate -> {
            this.needUpdate = needUpdate;
            getTitleBar().setEndImgAlpha(needUpdate ? 1 : 0.3f);
        });
        // With no robot the buttons still work, but no map, mode or region data is ever observed.
        if (viewModel.robot == null) {
            return;
        }
        viewModel.robot.robot_state.observe(this, mode -> binding.mapView.setWorkMode(MapUtil.getTuYaWorkMode(mode)));
        viewModel.robot.mapBean.observe(this, mapBean -> binding.mapView.addPointMap(mapBean));
        viewModel.robot.areaInfoList.observe(this, this::addRegion);
        // The boolean switch is passed to the map view as 1 or 0.
        viewModel.robot.room_mode_switch.observe(this, autoAreaValue -> binding.mapView.setUseAutoAreaValue(autoAreaValue ? 1 : 0));
    }

    private void updateVirtual() {
        // A map id of 0 is treated as no map, here and in addRegion, so nothing is sent.
        if (binding.mapView.getMapId() == 0) {
            return;
        }
        boolean forbiddenCheck = binding.mapView.forbiddenCheck();
        // When forbiddenCheck returns true the user must confirm first; only the save button is
        // wired to saveVirtual.
        if (forbiddenCheck) {
            new TalsanorDialog(this)
                    .setGravity(Gravity.CENTER)
                    .setMessage(R.string.rm66_fv_save_tip2)
                    .setMessageGravity(Gravity.START)
                    .setRight(getString(R.string.save))
                    .setLeft(getString(R.string.not_save))
                    .setRightListener((dialog, which) -> saveVirtual())
                    .show();
        } else {
            saveVirtual();
        }
    }

    private void saveVirtual() {
        // Starts from the last area list the device reported, or a new one, and overwrites only
        // its map id and value.
        AreaInfoList info = viewModel.robot.areaInfoList.getValue();
        if (info == null) {
            info = new AreaInfoList();
        }
        info.setMapId(binding.mapView.getMapId());
        // region types: 1 clean forbidden, 2 mop forbidden, 3 virtual wall
        info.setValue(binding.mapView.getRegion(Arrays.asList(1, 2, 3)));
        // Both callbacks hide the wait indicator; only success closes the screen, so after a
        // failure the edits stay on the map for another try.
        showBottomWait(true);
        viewModel.updateAreaInfoArray(info, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                dismissBottomWait();
                viewModel.showToast(R.string.fv_set_fail);
            }

            @Override
            public void onSuccess() {
                dismissBottomWait();
                finishOutRight();
            }
        });
    }

    @Override
    public void onStartClick() {
        // With edits pending this toggles the save prompt instead of leaving, so a second back
        // press while it shows just closes it.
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
        // super runs first, then a save is attempted only when there are edits.
        super.onEndClick();
        if (needUpdate) {
            updateVirtual();
        }
    }

    @Override
    public void onClick(View v) {
        // Any region button marks the screen dirty, even before the new region has been placed.
        if (!needUpdate) {
            getTitleBar().setEndImgAlpha(1);
            needUpdate = true;
        }
        if (v.getId() == R.id.icon_virtual_wall) {
            binding.mapView.addRegion(RegionType.VIRTUAL_WALL);
        } else if (v.getId() == R.id.icon_clean_forbidden) {
            binding.mapView.addRegion(RegionType.FORBIDDEN_CLEAN);
        } else if (v.getId() == R.id.icon_mop_forbidden) {
            binding.mapView.addRegion(RegionType.FORBIDDEN_MOP);
        }
    }

    private void addRegion(AreaInfoList nowInfo) {
        // Null lists and lists for map id 0 are ignored, so the map view keeps the regions it
        // already shows.
        if (nowInfo == null) {
            return;
        }
        if (nowInfo.getMapId() == 0) {
            return;
        }
        binding.mapView.setRegion(nowInfo);
    }
}
