/*
 * Wraps a bottom-sheet dialog whose data-bound layout reads and writes an activity-scoped
 * CleanModelDialogViewModel. Callers push device state through updateCleanMode, updateMopState and
 * the show and set methods, which write LiveData on the view model. The views track those changes
 * because the activity is set as lifecycle owner. Pressing OK takes the view model's plain fan,
 * water and clean-times fields plus the y-path switch, hands them to the registered
 * CleanModeInterface, and then dismisses. The customize switch copies its state into the view
 * model before it notifies an optional extra listener.
 */
package com.talsanor.smartlife.device.robot.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogCleanModelNewBinding;

public class CleanModelDialog {
    private final DialogCleanModelNewBinding binding;
    /**
     * Obtained through ViewModelProvider on the activity, so every dialog built on the same
     * activity shares one instance and its state carries over between dialogs.
     */
    private final CleanModelDialogViewModel mViewModel;
    private final String viewType;

    private BottomSheetDialog dialog;
    private CleanModeInterface listener;
    /**
     * Optional extra observer of the customize switch, called after the view model has been
     * updated.
     */
    private SwitchButton.OnSwitchChangeListener mListener;

    /**
     * The activity supplies the layout inflater, the view-model scope and the lifecycle that keeps
     * the data-bound views updated.
     */
    public CleanModelDialog(AppCompatActivity activity, @DialogViewType String viewType) {
        this.viewType = viewType;
        binding = DialogCleanModelNewBinding.inflate(activity.getLayoutInflater());
        mViewModel = new ViewModelProvider(activity).get(CleanModelDialogViewModel.class);
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(activity);
        initDialog(activity);
    }

    public CleanModelDialog(FragmentActivity activity, @DialogViewType String viewType) {
        this.viewType = viewType;
        binding = DialogCleanModelNewBinding.inflate(activity.getLayoutInflater());
        mViewModel = new ViewModelProvider(activity).get(CleanModelDialogViewModel.class);
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(activity);
        initDialog(activity);
    }

    public BottomSheetDialog getDialog() {
        return dialog;
    }

    private void initDialog(Context activity) {
        // For one fixed view type the water and clean-depth rows are hidden. Because the view
        // model is shared per activity, those flags stay false for later dialogs until something
        // sets them back.
        if ("9he7zedc8vpcuuuz".equals(viewType)) {
            showWaterSet(false);
            showCleanDepth(false);
        }
        dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        dialog.setContentView(binding.getRoot());
        // Writes the switch state into the view model first, which makes setFanLevel and
        // setWaterLevel ignore input while customize is on, and then notifies mListener if one was
        // added.
        binding.customizeState.setOnSwitchChangeListener((switchButton, isChecked) -> {
            mViewModel.setCustomizeState(isChecked);
            if (mListener != null) {
                mListener.onSwitchChange(switchButton, isChecked);
            }
        });

        binding.btnOk.setOnClickListener(v -> {
            if (listener != null) {
                // Fan, water and clean-times come from the view model's plain fields, while the
                // y-path value is read straight from its switch rather than from the yPath
                // LiveData.
                listener.onClick(mViewModel.fanLevelValue, mViewModel.waterLevelValue, mViewModel.cleanTimesValue, binding.yPathState.getSwitchValue());
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        });
        binding.btnCancel.setOnClickListener(v -> dismiss());

        dialog.setOnDismissListener(dialog -> {

        });
    }

    /**
     * showMode must be set before updateWaterView, because the water label depends on isDefMode;
     * in the reverse order the label would follow the previous mode.
     */
    public void updateCleanMode(int showMode, int fanLevel, int waterLevel) {
        mViewModel.showMode.setValue(showMode);
        mViewModel.updateFanView(fanLevel);
        mViewModel.updateWaterView(waterLevel);
    }

    public void updateMopState(boolean mop) {
        mViewModel.mop.setValue(mop);
    }

    /**
     * canUesDz is posted, so it reaches observers on a later main-thread pass, while the switch
     * and the customize state change at once.
     */
    public void updateCustomize(boolean canUesDz, boolean dzMode) {
        mViewModel.canUesDz.postValue(canUesDz);
        binding.customizeState.setSwitch(dzMode);
        mViewModel.setCustomizeState(dzMode);
    }

    /**
     * Returns the switch's own state rather than the view model's customizeValue.
     */
    public boolean getCustomize() {
        return binding.customizeState.getSwitchValue();
    }

    /**
     * Only one extra listener is kept; a second call replaces the first.
     */
    public void addCustomizeStateListener(@NonNull SwitchButton.OnSwitchChangeListener listener) {
        this.mListener = listener;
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

    /**
     * Besides posting the LiveData, this also sets cleanTimesValue at once, and that field is what
     * OK reports.
     */
    public void setCleanDepth(boolean state) {
        mViewModel.setCleanTimes(state);
    }

    public void showYPath(boolean isShow) {
        mViewModel.showYPath.setValue(isShow);
    }

    /**
     * Only posts the yPath LiveData; OK reports the switch's own value, not this one.
     */
    public void setYPath(boolean state) {
        mViewModel.setYPath(state);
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
