/*
 * Lets the user set the order in which map areas are cleaned and sends that order to the device
 * through the view model. Selecting an area sets needUpdate, which raises the title's end icon to
 * full opacity. System back and the title back both go through onStartClick, which asks whether to
 * save while changes are pending. Saving, from the prompt or the end icon, reads the custom-clean
 * list from the map view, calls setCleanSequence, and closes the screen only on success. The reset
 * button clears every area's order and sends that instead.
 */
package com.talsanor.smartlife.robot.rm63;

import android.os.Bundle;
import android.view.Gravity;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import com.annimon.stream.Stream;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRm63MapQueueBinding;
import com.talsanor.smartlife.robot.rm63.vm.RM63MapSetViewModel;

import java.util.List;

public class RM63QueueActivity extends BaseTitleActivity {
    private RM63MapSetViewModel viewModel;
    private DeviceRm63MapQueueBinding binding;
    /**
     * Set true by any area selection and cleared after a successful save or reset; while false,
     * leaving the screen skips the save prompt.
     */
    private boolean needUpdate = false;
    private TalsanorDialog talsanorDialog;
    /**
     * Makes allSelect run only on the first map load, so later reloads do not override what the
     * user has selected.
     */
    private boolean isFirst = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An enabled back callback routes the system back gesture into onStartClick, so it gets
        // the same save prompt as the title-bar back button.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onStartClick();
            }
        };
        getOnBackPressedDispatcher().addCallback(callback);
        binding = DeviceRm63MapQueueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.sequence);
        getTitleBar().setBackground(R.drawable.back_second);
        getTitleBar().setEndImg(R.drawable.icon_hook);
        // The confirm icon starts dimmed at 0.3 alpha; the area-select listener raises it to 1
        // once something has changed.
        getTitleBar().setEndImgAlpha(0.3f);
        viewModel = new ViewModelProvider(this).get(RM63MapSetViewModel.class);
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }

        binding.mapView.setActionType(10);
        binding.mapView.setDrawRegions(false);
        // The save prompt is built once and reused by onStartClick. Its right button saves and
        // closes only if the save succeeds; its left button discards the changes and closes.
        talsanorDialog = new TalsanorDialog(this);
        talsanorDialog.setTitleText(R.string.fv_save_title).setGravity(Gravity.CENTER).setMessage(R.string.fv_save_tip).setRight(R.string.save).setLeft(R.string.not_save)
                .setRightListener((dialog, which) -> {
                    talsanorDialog.dismiss();
                    saveCustom();
                })
                .setLeftListener((dialog, which) -> {
                    talsanorDialog.dismiss();
                    finishOutRight();
                });
        binding.iconReset.setOnClickListener(v -> {
            List<AreaInfo> infos = binding.mapView.getCustomClean();
            // With no custom-clean areas there is nothing to reset, so no confirmation dialog is
            // shown.
            if (infos.isEmpty()) {
                return;
            }
            new TalsanorDialog(this).setGravity(Gravity.CENTER).setMessage(getString(R.string.queue_reset_tip)).setMessageGravity(Gravity.CENTER)
                    .setRight(getString(R.string.btn_ok)).setLeft(getString(R.string.btn_cancel))
                    .setRightListener((dialog, which) -> {
                        // Orders are set to null on the same list objects returned by the map
                        // view, and that whole list is then sent as the new sequence.
                        Stream.of(infos).forEach(area -> area.setCleanOrder(null));
                        showBottomWait(R.string.seting);
                        viewModel.setCleanSequence(binding.mapView, infos, (action, d) -> {
                            dismissBottomWait();
                            if (action) {
                                showToast(R.string.set_success);
                                // On success, reset is dimmed and made unclickable, the pending
                                // flag and custom selection are cleared, and the screen closes.
                                binding.mapView.unSelectArea();
                                binding.iconReset.setAlpha(0.3f);
                                binding.iconReset.setClickable(false);
                                needUpdate = false;
                                binding.mapView.clearCustomClean();
                                binding.mapView.unSelectArea();
                                finishOutRight();
                            } else {
                                showToast(R.string.set_fail);
                            }

                        });
                    }).show();
        });


        // Any area selection counts as an unsaved change.
        binding.mapView.setOnAreaSelectListener(bean -> {
            getTitleBar().setEndImgAlpha(1f);
            needUpdate = true;
        });
        binding.mapView.setonMapLoadListener(() -> {
            if (isFirst) {
                binding.mapView.allSelect();
                isFirst = false;
            }
        });
        viewModel.registerObserve(this, binding);
    }


    @Override
    public void onStartClick() {
        // While changes are pending, a second back press dismisses the open prompt instead of
        // stacking another one; with no changes, the base class handles leaving.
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
        // The base end-click runs first in every case; the save is sent only when something
        // changed.
        super.onEndClick();
        if (needUpdate) {
            saveCustom();
        }
    }

    /**
     * On failure the screen stays open with a toast, so the user can retry or choose not to save.
     */
    private void saveCustom() {
        showBottomWait(R.string.seting);
        List<AreaInfo> infos = binding.mapView.getCustomClean();
        viewModel.setCleanSequence(binding.mapView, infos, (action, data) -> {
            dismissBottomWait();
            if (action) {
                needUpdate = false;
                finishOutRight();
            } else {
                showToast(R.string.set_fail);
            }
        });
    }
}
