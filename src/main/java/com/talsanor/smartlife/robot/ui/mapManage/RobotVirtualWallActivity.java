/*
 * Lets the user draw virtual walls and no-clean or no-mop zones on the map and save them to the
 * device. needUpdate tracks unsaved edits: tool clicks or the map view's change listener set it,
 * and it also sets the opacity of the title bar's end icon (1 when there is something to save, 0.3
 * when not). Back presses and the title's start button go through onStartClick, which shows a
 * save-or-discard dialog while edits are pending. Saving goes through updateVirtual, which may ask
 * for one more confirmation when forbiddenCheck returns true; saveVirtual then uploads the area
 * list and closes the screen on success.
 */
package com.talsanor.smartlife.robot.ui.mapManage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotMapSetVirtualWallBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMapSetViewModel;

import java.util.Arrays;
import java.util.List;

public class RobotVirtualWallActivity extends BaseTitleActivity implements View.OnClickListener {
    private DeviceRobotMapSetVirtualWallBinding binding;
    private TalsanorDialog talsanorDialog;
    private AliRobotMapSetViewModel viewModel;
    /**
     * Unsaved-edit flag; it also decides whether back shows the save dialog and whether the end
     * icon saves.
     */
    private boolean needUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onStartClick();
            }
        };
        getOnBackPressedDispatcher().addCallback(backPressedCallback);
        binding = DeviceRobotMapSetVirtualWallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.map_set_virtual_wall);
        getTitleBar().setBackground(R.drawable.back_second);
        getTitleBar().setEndImg(R.drawable.icon_hook);
        // The dimmed end icon shows there is nothing to save yet.
        getTitleBar().setEndImgAlpha(0.3f);
        viewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMapSetViewModel());
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.iconVirtualWall.setOnClickListener(this);
        binding.iconCleanForbidden.setOnClickListener(this);
        binding.iconMopForbidden.setOnClickListener(this);
        binding.mapView.setActionType(3);
        talsanorDialog = new TalsanorDialog(this);
        talsanorDialog.setTitleText(R.string.fv_save_title)
                .setGravity(Gravity.CENTER)
                .setMessage(R.string.fv_save_tip)
                .setRight(R.string.save)
                .setLeft(R.string.not_save)
                .setRightListener((dialog, which) -> {
                    talsanorDialog.dismiss();
                    updateVirtual();
                }).setLeftListener((dialog, which) -> {
                    talsanorDialog.dismiss();
                    finishOutRight();

                });
        // The map view reports whether it holds changes; false dims the icon again and lets back
        // leave without the prompt.
        binding.mapView.setOnChangeListener(b -> {
            needUpdate = b;
            getTitleBar().setEndImgAlpha(needUpdate ? 1f : 0.3f);
        });
        viewModel.registerObserve(this, binding);
    }

    private void updateVirtual() {
        // A map id of 0 stops the save with no message.
        if (binding.mapView.getMapId() == 0) {
            return;
        }
        // When forbiddenCheck is true, only the dialog's Save button goes on to saveVirtual; no
        // left listener is set here.
        if (binding.mapView.forbiddenCheck()) {
            new TalsanorDialog(this)
                    .setGravity(Gravity.CENTER)
                    .setMessage(R.string.fv_save_tip2)
                    .setMessageGravity(Gravity.START)
                    .setRight(getString(R.string.save))
                    .setLeft(getString(R.string.not_save))
                    .setRightListener((dialog, which) -> saveVirtual()).show();
            return;
        }
        saveVirtual();
    }

    private void saveVirtual() {
        AreaInfoList list = new AreaInfoList();
        list.setMapId(binding.mapView.getMapId());
        // Region types 1, 2 and 3 match the clean-forbidden, mop-forbidden and virtual-wall tools
        // below, so the upload carries every kind, plus the custom-clean areas.
        List<AreaInfo> region = binding.mapView.getRegion(Arrays.asList(1, 2, 3));
        list.setAutoAreaValue(binding.mapView.getCustomClean());
        list.setValue(region);
        showBottomWait(true);
        // Success closes the screen; failure shows a toast and keeps the edits; exceptions in the
        // callback are swallowed.
        viewModel.updateAreaInfoArray(list, (b, s) -> {
            dismissBottomWait();
            try {
                if (b) {
                    finishOutRight();
                } else {
                    showToast(R.string.fv_set_fail);
                }
            } catch (Exception ignored) {
            }
        });
    }

    @Override
    public void onStartClick() {
        if (needUpdate) {
            // A second back press while the dialog is open closes the dialog instead of leaving.
            if (talsanorDialog.isShowing()) {
                talsanorDialog.dismiss();
            } else {
                talsanorDialog.show();
            }
            return;
        }
        super.onStartClick();
    }

    @Override
    public void onEndClick() {
        super.onEndClick();
        // The end icon saves only when there are pending edits.
        if (needUpdate) {
            updateVirtual();
        }
    }

    @Override
    public void onClick(View v) {
        // Any tool click marks the screen as changed before the region is added.
        if (!needUpdate) {
            getTitleBar().setEndImgAlpha(1f);
            needUpdate = true;
        }
        int id = v.getId();
        if (id == R.id.icon_virtual_wall) {
            binding.mapView.addRegion(3);
        } else if (id == R.id.icon_clean_forbidden) {
            binding.mapView.addRegion(1);
        } else if (id == R.id.icon_mop_forbidden) {
            binding.mapView.addRegion(2);
        }
    }
}
