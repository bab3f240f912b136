/*
 * Shows a bottom-sheet clean-mode dialog bound to an activity-scoped
 * RM60ACleanModelDialogViewModel, which also derives a mode label from the fan and water levels.
 * Callers push device state through updateCleanMode, updateCustomize, updateMopState and the show
 * methods, and the layout observes it with the activity as lifecycle owner. OK passes the view
 * model's fan, water and clean-times fields to the listener with the last flag fixed at false,
 * then dismisses. The customize switch only updates the view model; no extra switch listener
 * exists.
 */
package com.talsanor.smartlife.device.robot.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogRm60aCleanModeBinding;

public class RM60ACleanModelDialog {
    private final DialogRm60aCleanModeBinding binding;
    private final RM60ACleanModelDialogViewModel mViewModel;

    private BottomSheetDialog dialog;

    private CleanModeInterface listener;

    public RM60ACleanModelDialog(AppCompatActivity activity) {
        binding = DialogRm60aCleanModeBinding.inflate(activity.getLayoutInflater());
        // Activity-scoped, so repeated dialogs on one activity share and keep this state.
        mViewModel = new ViewModelProvider(activity).get(RM60ACleanModelDialogViewModel.class);
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(activity);
        initDialog(activity);
    }

    public RM60ACleanModelDialog(FragmentActivity activity) {
        binding = DialogRm60aCleanModeBinding.inflate(activity.getLayoutInflater());
        mViewModel = new ViewModelProvider(activity).get(RM60ACleanModelDialogViewModel.class);
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(activity);
        initDialog(activity);
    }

    public BottomSheetDialog getDialog() {
        return dialog;
    }

    private void initDialog(Context context) {
        dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        dialog.setContentView(binding.getRoot());
        // Setting customize also recomputes the mode label, which becomes the customize text while
        // the switch is on.
        binding.customizeState.setOnSwitchChangeListener((view, isChecked) -> {
            mViewModel.setCustomizeState(isChecked);
        });

        binding.btnOk.setOnClickListener(v -> {
            if (listener != null) {
                // The fourth argument is always false here.
                listener.onClick(mViewModel.fanLevelValue, mViewModel.waterLevelValue, mViewModel.cleanTimesValue, false);
            }
            dismiss();
        });
        binding.btnCancel.setOnClickListener(v -> dismiss());

        dialog.setOnDismissListener(dialog -> {

        });
    }

    /**
     * Each update call re-runs setModeText, so the mode label then follows the new pair; for
     * example, fan 2 with water 0 posts the only-sweep label.
     */
    public void updateCleanMode(int showMode, int fanLevel, int waterLevel) {
        mViewModel.showMode.setValue(showMode);
        mViewModel.updateFanView(fanLevel);
        mViewModel.updateWaterView(waterLevel);
    }

    /**
     * canUesDz is posted, while the switch and the customize state change immediately.
     */
    public void updateCustomize(boolean canUesDz, boolean dzMode) {
        mViewModel.canUesDz.postValue(canUesDz);
        binding.customizeState.setSwitch(dzMode);
        mViewModel.setCustomizeState(dzMode);
    }

    public boolean getCustomize() {
        return binding.customizeState.getSwitchValue();
    }

    public void updateMopState(boolean mop) {
        mViewModel.mop.setValue(mop);
    }

    public void showFanSet(boolean isShow) {
        mViewModel.showFanLv.setValue(isShow);
    }

    public void showWaterSet(boolean isShow) {
        mViewModel.showWaterLv.setValue(isShow);
    }

    public void showDzMode(boolean isShow) {
        mViewModel.showDzMode.setValue(isShow);
    }

    public void showCleanDepth(boolean isShow) {
        mViewModel.showCleanDepth.setValue(isShow);
    }

    public void setCleanDepth(boolean state) {
        mViewModel.setCleanTimes(state);
    }

    /**
     * Returns the mode label's string resource id. Because modeText is posted, a change made
     * moments earlier on the main thread may not be visible yet.
     */
    public int getMode() {
        return mViewModel.modeText.getValue();
    }

    /**
     * Does nothing if the dialog is already showing.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Replaces any previous listener; with null, OK only dismisses.
     */
    public void setListener(CleanModeInterface listener) {
        this.listener = listener;
    }
}
