/*
 * Backs the clean mode dialog. Its LiveData fields drive the layout, while cleanModeValue and
 * fanLevelValue keep plain copies that the dialog reads when OK is pressed. setCleanMode and
 * setFanLevel apply user choices, with guards for customize and mop, then call the unguarded
 * updateCleanModeView and updateFanView, which the dialog also calls directly. Every mode change
 * re-runs the fan rules.
 */
package com.talsanor.smartlife.tuya.dialog;

import androidx.lifecycle.ViewModel;

import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;

public class RM66CleanModelDialogViewModel extends ViewModel {
    public final BaseLiveData<Integer> cleanMode;
    public final BaseLiveData<Integer> cleanModeTxt;
    public final BaseLiveData<Integer> cleanModeTip;
    public final BaseLiveData<Integer> fanLevel;
    public final BaseLiveData<Integer> fanLevelTxt;
    public final BaseLiveData<Boolean> canUesDz;
    public final BaseLiveData<Boolean> isCustomize;
    public final BaseLiveData<Boolean> isCustomSet;
    public final BaseLiveData<Boolean> mop;
    public final BaseLiveData<Boolean> showDzMode;
    public final BaseLiveData<Boolean> isRM6603;
    /**
     * Field initialisers run before the constructor body, so the cleanMode and fanLevel LiveData
     * start at -1 and show tip_choose.
     */
    int cleanModeValue = -1;
    int fanLevelValue = -1;
    public boolean customizeValue;

    public RM66CleanModelDialogViewModel() {
        showDzMode = new BaseLiveData<>(false);
        isRM6603 = new BaseLiveData<>(false);
        mop = new BaseLiveData<>(false);
        cleanMode = new BaseLiveData<>(cleanModeValue);
        cleanModeTxt = new BaseLiveData<>(R.string.tip_choose);
        cleanModeTip = new BaseLiveData<>(R.string.clean_mode_tip_0);
        fanLevel = new BaseLiveData<>(fanLevelValue);
        fanLevelTxt = new BaseLiveData<>(R.string.tip_choose);
        canUesDz = new BaseLiveData<>(false);

        customizeValue = false;
        isCustomize = new BaseLiveData<>(false);
        isCustomSet = new BaseLiveData<>(false);
    }

    public void setCustomizeState(boolean isChecked) {
        customizeValue = isChecked;
        isCustomize.setValue(customizeValue);
    }

    private boolean isNotMop() {
        // A null mop value counts as no mop.
        return mop.getValue() == null || !mop.getValue();
    }

    /**
     * Ignored while customize is on. Any mode except 0 needs a mop; without one, a toast is shown
     * and nothing changes.
     */
    public void setCleanMode(int mode) {
        if (customizeValue) return;
        // 除纯扫模式外都需要安装拖布
        if (mode != 0 && isNotMop()) {
            ToastManager.getInstance().show(R.string.sweep_water_mop);
            return;
        }
        updateCleanModeView(mode);
    }

    public void updateCleanModeView(int mode) {
        cleanModeValue = mode;
        cleanMode.setValue(mode);
        switch (mode) {
            case 2:
                cleanModeTxt.setValue(R.string.clean_mode_des_2);
                cleanModeTip.setValue(R.string.clean_mode_tip_2);
                break;
            case 1:
                // Calling updateCleanModeView directly skips the mop check, so mode 1 without a
                // mop shows the mop prompt instead.
                if (isNotMop()) {
                    cleanModeTxt.setValue(R.string.sweep_water_mop);
                } else {
                    cleanModeTxt.setValue(R.string.clean_mode_des_1);
                }
                cleanModeTip.setValue(R.string.clean_mode_tip_1);
                break;
            case 0:
                cleanModeTxt.setValue(R.string.clean_mode_des_0);
                cleanModeTip.setValue(R.string.clean_mode_tip_0);
                break;
            default:
                cleanModeTxt.setValue(R.string.tip_choose);
                break;
        }
        // Re-applies the current fan level so the new mode's fan rules take effect; for example,
        // moving to mode 1 forces level 0.
        updateFanView(fanLevelValue);
    }

    public void setFanLevel(int mode) {
        // Has no effect while customize is on or in mode 1; in mode 2, a level of 0 is ignored.
        if (customizeValue || cleanModeValue == 1) return;
        if (cleanModeValue != 2 || mode != 0) {
            updateFanView(mode);
        }
    }

    public void updateFanView(int mode) {
        // Mode 1 always gets level 0, and in any other mode 0 becomes 2. For mode 2 with level 0,
        // the stored level is 2 and the text is sweep_fan_level2.
        if (cleanModeValue == 1) {
            mode = 0;
        } else if (mode == 0) {
            mode = 2;
        }
        fanLevelValue = mode;
        fanLevel.setValue(mode);
        switch (mode) {
            case 0:
                fanLevelTxt.setValue(R.string.only_mop);
                break;
            case 1:
                fanLevelTxt.setValue(R.string.sweep_fan_level1);
                break;
            case 2:
                fanLevelTxt.setValue(R.string.sweep_fan_level2);
                break;
            case 3:
                fanLevelTxt.setValue(R.string.sweep_fan_level3);
                break;
            case 4:
                fanLevelTxt.setValue(R.string.sweep_fan_level4);
                break;
            default:
                fanLevelTxt.setValue(R.string.tip_choose);
                break;
        }
    }

}
