/*
 * Lets the user set per-area cleaning options on the robot map and then save or reset them.
 * Selecting an area opens a mode dialog from the view model. Confirming that dialog writes fan,
 * water pump and double-clean values into an AreaInfo on the map and sets needUpdate, which also
 * lights the reset icon and the title-bar hook. needUpdate decides whether leaving the screen asks
 * to save first, and it is cleared after a successful save or reset. Saving runs through
 * checkCustom, which warns about areas left without settings, and then saveCustom.
 */
package com.talsanor.smartlife.robot.rm63;

import android.os.Bundle;
import android.view.Gravity;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRm63MapCustomBinding;
import com.talsanor.smartlife.robot.rm63.vm.RM63MapSetViewModel;

import java.util.List;

public class RM63CustomActivity extends BaseTitleActivity {

    private DeviceRm63MapCustomBinding binding;

    private TalsanorDialog talsanorDialog;
    private RM63MapSetViewModel viewModel;

    /**
     * True once an area has changed and has not yet been saved or reset. It can only become true
     * after initView has built talsanorDialog, which onStartClick relies on.
     */
    private boolean needUpdate = false;

    /**
     * Area most recently chosen on the map, possibly null; the dialog callback then builds one
     * from areaId.
     */
    private AreaInfo areaInfo;
    private int areaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // System back is routed through onStartClick, so it gets the same save prompt as the title
        // bar's back action.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onStartClick();
            }
        };
        getOnBackPressedDispatcher().addCallback(callback);

        binding = DeviceRm63MapCustomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.customize);
        getTitleBar().setBackground(R.drawable.back_second);
        getTitleBar().setEndImg(R.drawable.icon_hook);
        // The hook stays dimmed at 0.3 until the first change, and onEndClick saves only when
        // needUpdate is set.
        getTitleBar().setEndImgAlpha(0.3F);

        viewModel = new ViewModelProvider(this).get(RM63MapSetViewModel.class);
        boolean support = viewModel.checkProtocol();
        if (!support) {
            finishOutRight();
            return;
        }

        // custom clean action type
        binding.mapView.setActionType(9);
        binding.mapView.setDrawRegions(false);

        talsanorDialog = new TalsanorDialog(this);
        talsanorDialog.setTitleText(R.string.fv_save_title)
                .setGravity(Gravity.CENTER)
                .setMessage(R.string.fv_save_tip)
                .setRight(R.string.save).setLeft(R.string.not_save)
                .setRightListener((di, which) -> {
                    talsanorDialog.dismiss();
                    checkCustom();
                })
                .setLeftListener((di, which) -> {
                    talsanorDialog.dismiss();
                    finishOutRight();
                });

        // The first listener applies the dialog's values to the selected area and pushes it to the
        // map with customClean. The second listener clears the area selection.
        viewModel.initCustomDialog(this, (fanLevel, waterPump, doubleClean, cleanType, cleanCount) -> {
            needUpdate = true;
            binding.iconReset.setAlpha(1F);
            getTitleBar().setEndImgAlpha(1F);

            // When the selected area has no AreaInfo yet, a new one is built from areaId with mode
            // "autolayer" before the values are set.
            if (areaInfo == null) {
                areaInfo = new AreaInfo();
                areaInfo.setId(areaId);
                areaInfo.setMode("autolayer");
            }
            areaInfo.setFanLevel(fanLevel);
            areaInfo.setWaterPump(waterPump);
            areaInfo.setDoubleClean(doubleClean);
            binding.mapView.customClean(areaInfo);
        }, v -> {
            binding.mapView.unSelectArea();
        });

        binding.mapView.setOnAreaSelectListener(bean -> {
            areaInfo = bean.getAreaInfo();
            areaId = bean.getValue();
            viewModel.showModeDialog(areaInfo);
        });

        binding.iconReset.setOnClickListener(v -> {
            // With nothing customised on the map there is nothing to reset, so no dialog appears.
            if (binding.mapView.getCustomClean().isEmpty()) {
                return;
            }
            new TalsanorDialog(this).setGravity(Gravity.CENTER)
                    .setMessage(viewModel.isSelfDesign() ? R.string.custum_save_tip3 : R.string.custum_save_tip2)
                    .setMessageGravity(Gravity.CENTER)
                    .setRight(getString(R.string.btn_ok)).setLeft(getString(R.string.btn_cancel))
                    .setRightListener((di, which) -> {
                        showBottomWait(R.string.seting);
                        // On success the reset icon is dimmed, needUpdate is cleared and the map's
                        // selection and custom data are dropped, then the screen closes. On
                        // failure the screen stays open and needUpdate is unchanged.
                        viewModel.cleanCustom(binding.mapView, (success, result) -> {
                            dismissBottomWait();
                            if (success) {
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
                    })
                    .show();
        });

        viewModel.registerObserve(this, binding);
    }

    @Override
    public void onStartClick() {
        // With unsaved changes, back toggles the save dialog instead of leaving, so a second press
        // while the dialog shows closes it.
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
            checkCustom();
        }
    }

    /**
     * If the view model reports an area in the list without settings, saving waits for the user's
     * OK. Cancelling leaves needUpdate set, so the prompt returns on the next back.
     */
    private void checkCustom() {
        List<AreaInfo> list = binding.mapView.getCustomClean();
        if (viewModel.hasCustomEmpty(list)) {
            new TalsanorDialog(this).setGravity(Gravity.CENTER)
                    .setMessage(R.string.custum_save_tip1)
                    .setMessageGravity(Gravity.START)
                    .setRight(getString(R.string.btn_ok)).setLeft(getString(R.string.btn_cancel))
                    .setRightListener((di, which) -> {
                        saveCustom();
                    })
                    .show();
        } else {
            saveCustom();
        }
    }

    private void saveCustom() {
        showBottomWait(R.string.seting);
        viewModel.saveCustom(binding.mapView, (success, result) -> {
            dismissBottomWait();
            if (success) {
                needUpdate = false;
                // When isOpenCustom returns true, opCustom asks whether to call openCustom;
                // otherwise the screen closes right away.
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

    private void opCustom() {
        // runOnUiThread builds the dialog on the main thread, whatever thread the save callback
        // runs on. OK calls openCustom and keeps the screen open, while the later button closes
        // it.
        runOnUiThread(() -> new TalsanorDialog(this).setGravity(Gravity.CENTER)
                .setMessage(getString(R.string.open_custom_tip))
                .setMessageGravity(Gravity.START)
                .setRight(getString(R.string.btn_ok)).setLeft(getString(R.string.user_later))
                .setLeftListener((di, which) -> {
                    finishOutRight();
                })
                .setRightListener((di, which) -> {
                    viewModel.openCustom();
                })
                .show());
    }
}
