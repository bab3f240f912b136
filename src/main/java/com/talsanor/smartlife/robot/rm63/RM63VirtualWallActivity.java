/*
 * Edits the virtual walls and forbidden zones drawn on the robot's map. The three buttons add
 * regions of type 3, 1 or 2 to the map view. A button press or a change report from the map sets
 * needUpdate and brightens the title-bar check icon. Saving is two chained calls: saveVirtual
 * sends the type-3 regions, and only if that succeeds does saveRestrictedArea send types 1 and 2
 * and close the screen. Back presses and the start title button go through onStartClick, which
 * offers to save when there are unsaved edits.
 */
package com.talsanor.smartlife.robot.rm63;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRm63MapSetVirtualWallBinding;
import com.talsanor.smartlife.robot.rm63.vm.RM63MapSetViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class RM63VirtualWallActivity extends BaseTitleActivity implements View.OnClickListener {

    private TalsanorDialog talsanorDialog;
    private RM63MapSetViewModel viewModel;
    private DeviceRm63MapSetVirtualWallBinding binding;
    /**
     * Set when any region button is pressed or the map reports a change. It decides whether
     * leaving prompts and whether the end icon saves.
     */
    private boolean needUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // System back is routed to onStartClick so unsaved edits trigger the save prompt.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onStartClick();
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
        binding = DeviceRm63MapSetVirtualWallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.map_set_virtual_wall);
        getTitleBar().setBackground(R.drawable.back_second);
        getTitleBar().setEndImg(R.drawable.icon_hook);
        // The check icon stays dimmed at 0.3 until an edit is made.
        getTitleBar().setEndImgAlpha(0.3F);
        viewModel = new ViewModelProvider(this).get(RM63MapSetViewModel.class);
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }

        binding.iconVirtualWall.setOnClickListener(this);
        binding.iconCleanForbidden.setOnClickListener(this);
        binding.iconMopForbidden.setOnClickListener(this);
        binding.mapView.setDevId(viewModel.iotId);
        binding.mapView.setActionType(3);

        talsanorDialog = new TalsanorDialog(this);
        talsanorDialog.setTitleText(R.string.fv_save_title)
                .setGravity(Gravity.CENTER)
                .setMessage(R.string.fv_save_tip)
                .setRight(R.string.save)
                .setLeft(R.string.not_save)
                .setRightListener((dialog, i) -> {
                    talsanorDialog.dismiss();
                    //保存数据
                    updateVirtual();
                })
                .setLeftListener((dialog, i) -> {
                    talsanorDialog.dismiss();
                    finishOutRight();
                });
        // The map view can also report false, which dims the icon again and lets back leave
        // without a prompt.
        binding.mapView.setOnChangeListener(needUpdate -> {
            this.needUpdate = needUpdate;
            getTitleBar().setEndImgAlpha(needUpdate ? 1.0F : 0.3F);
        });
        viewModel.registerObserve(this, binding);
    }


    private void updateVirtual() {
        // When the map id is 0, saving stops here with no feedback and the wait indicator is not
        // shown.
        if (binding.mapView.getMapId() == 0) {
            return;
        }
        // When forbiddenCheck returns true, a second confirmation appears and saving continues
        // only from its right button.
        if (binding.mapView.forbiddenCheck()) {
            new TalsanorDialog(this)
                    .setGravity(Gravity.CENTER)
                    .setMessage(R.string.fv_save_tip2)
                    .setMessageGravity(Gravity.START)
                    .setRight(getString(R.string.save))
                    .setLeft(getString(R.string.not_save))
                    .setRightListener((d, w) -> {
                        saveVirtual();
                    })
                    .show();
        } else {
            saveVirtual();
        }
    }

    private void saveVirtual() {
        List list = binding.mapView.getRegion(Collections.singletonList(3));
        showBottomWait(true);
        viewModel.virtualWallSetup(list, (status, data) -> {
            // An exception thrown while starting the second save is logged. It then falls through
            // to dismiss the wait indicator and show the failure toast.
            try {
                if (status) {
                    //禁区
                    saveRestrictedArea();
                    return;
                }
            } catch (Exception e) {
                Timber.w(e);
            }
            dismissBottomWait();
            showToast(R.string.set_fail);
        });
    }

    private void saveRestrictedArea() {
        // The wait indicator shown in saveVirtual stays up until this callback dismisses it.
        List list = binding.mapView.getRegion(Arrays.asList(1, 2));
        viewModel.restrictedAreaSetup(list, (status, data) -> {
            dismissBottomWait();
            try {
                if (status) {
                    finishOutRight();
                } else {
                    showToast(R.string.fv_set_fail);
                }
            } catch (Exception e) {

            }
        });
    }

    @Override
    public void onStartClick() {
        // With unsaved edits, a repeated start click closes the prompt if it is already showing.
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
        // The base handling runs first, and the save starts only if there are edits.
        super.onEndClick();
        if (needUpdate) {
            updateVirtual();
        }
    }

    @Override
    public void onClick(View v) {
        // Pressing any region button counts as an edit, even before a region is placed.
        if (!needUpdate) {
            getTitleBar().setEndImgAlpha(1.0F);
            needUpdate = true;
        }
        if (v.getId() == binding.iconVirtualWall.getId()) {
            binding.mapView.addRegion(3);
        } else if (v.getId() == binding.iconCleanForbidden.getId()) {
            binding.mapView.addRegion(1);
        } else if (v.getId() == binding.iconMopForbidden.getId()) {
            binding.mapView.addRegion(2);
        }
    }
}
