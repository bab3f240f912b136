/*
 * Shows a bottom TalsanorDialog for choosing clean mode and fan level, built on a data-bound
 * layout whose state lives in RM66CleanModelDialogViewModel. Callers push device state in through
 * updateCleanMode, updateCustomize, showDzMode, setIsCustomSet and setRm6603. The OK button hands
 * the view model's cleanModeValue and fanLevelValue to the listener and closes the dialog. The
 * customize switch writes to the view model before it notifies the optional switch listener.
 */
package com.talsanor.smartlife.tuya.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.databinding.Dialog66CleanModelBinding;

public class RM66CleanModelDialog {
    private final Dialog66CleanModelBinding binding;
    private final RM66CleanModelDialogViewModel mViewModel;
    private TalsanorDialog dialog;
    private OnOkBtnClickListener listener;
    private SwitchButton.OnSwitchChangeListener mListener;

    public RM66CleanModelDialog(AppCompatActivity activity) {
        binding = Dialog66CleanModelBinding.inflate(activity.getLayoutInflater());
        // The view model is scoped to the activity, so other code that asks this activity for the
        // class gets the same instance and state.
        mViewModel = new ViewModelProvider(activity).get(RM66CleanModelDialogViewModel.class);
        binding.setViewModel(mViewModel);
        // Without a lifecycle owner, the layout would not follow LiveData changes in the view
        // model.
        binding.setLifecycleOwner(activity);
        initDialog(activity);
    }

    public TalsanorDialog getDialog() {
        return dialog;
    }

    private void initDialog(Context context) {
        dialog = new TalsanorDialog(context);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setView(binding.getRoot());
        binding.customizeState.setOnSwitchChangeListener((view, isChecked) -> {
            mViewModel.setCustomizeState(isChecked);
            if (mListener != null) {
                mListener.onSwitchChange(view, isChecked);
            }
        });
        // The listener receives -1 for a mode or level that was never set.
        binding.btnOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(mViewModel.cleanModeValue, mViewModel.fanLevelValue);
            }
            dismiss();
        });
        dialog.setOnDismissListener(dialog -> {

        });
    }

    public void setIsCustomSet(boolean isCustomSet) {
        // Posted values reach the view model later, on the main thread, unlike the setValue calls
        // in updateCleanMode.
        mViewModel.isCustomSet.postValue(isCustomSet);
    }

    public void updateCleanMode(boolean isMop, int cleanMode, int fanLevel) {
        // mop must be set first, because updateCleanModeView reads it to choose the mode 1 text.
        // That call also re-applies the old fan level, which the next line then replaces.
        mViewModel.mop.setValue(isMop);
        mViewModel.updateCleanModeView(cleanMode);
        mViewModel.updateFanView(fanLevel);
    }

    public void updateCustomize(boolean showDz, boolean isCustomize) {
        mViewModel.canUesDz.postValue(showDz);
        binding.customizeState.setSwitch(isCustomize);
        mViewModel.setCustomizeState(isCustomize);
    }

    public boolean getCustomize() {
        return binding.customizeState.getSwitchValue();
    }

    public void addCustomizeStateListener(SwitchButton.OnSwitchChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Hiding the mode also turns customize off, in both the switch and the view model; showing it
     * changes nothing else.
     */
    public void showDzMode(boolean show) {
        mViewModel.showDzMode.setValue(show);
        if (!show) {
            mViewModel.canUesDz.postValue(false);
            binding.customizeState.setSwitch(false);
            mViewModel.setCustomizeState(false);
        }
    }

    public void setRm6603(boolean isRm6603) {
        mViewModel.isRM6603.postValue(isRm6603);
    }

    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setListener(OnOkBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnOkBtnClickListener {
        void onClick(int cleanMode, int fanLevel);
    }
}
