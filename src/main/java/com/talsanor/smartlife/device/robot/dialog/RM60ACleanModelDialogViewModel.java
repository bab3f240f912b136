/*
 * Tracks fan level, water level and customize state as plain fields the dialog reads and as
 * LiveData the layout binds to, and derives a mode label from the level pair. The set methods are
 * the user path. They are ignored while customize is on, and when both levels would be zero they
 * raise the other level instead of refusing. The update view methods store a level
 * unconditionally, pick its label and then recompute the mode label.
 */
package com.talsanor.smartlife.device.robot.dialog;

import androidx.lifecycle.ViewModel;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;

public class RM60ACleanModelDialogViewModel extends ViewModel {

    public final BaseLiveData<Integer> showMode = new BaseLiveData<>(0);
    public final BaseLiveData<Boolean> showFanLv = new BaseLiveData<>(true);
    public final BaseLiveData<Boolean> showWaterLv = new BaseLiveData<>(true);
    public final BaseLiveData<Boolean> showDzMode = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> showCleanDepth = new BaseLiveData<>(false);
    /**
     * -1 means unset; while both levels stay -1, setModeText leaves modeText at its initial
     * only-sweep value.
     */
    int fanLevelValue = -1;
    int waterLevelValue = -1;
    boolean cleanTimesValue = false;
    public final BaseLiveData<Boolean> mop = new BaseLiveData<>(false);
    public final BaseLiveData<Integer> modeText = new BaseLiveData<>(R.string.mode_only_sweep);
    /**
     * Initialized from fanLevelValue, which is declared earlier, so this starts at -1.
     */
    public final BaseLiveData<Integer> fanLevel = new BaseLiveData<>(fanLevelValue);
    public final BaseLiveData<Integer> fanLevelTxt = new BaseLiveData<>(R.string.tip_choose);
    public final BaseLiveData<Integer> waterLevel = new BaseLiveData<>(waterLevelValue);
    /**
     * The water label starts at the close text rather than the choose prompt.
     */
    public final BaseLiveData<Integer> waterLevelTxt = new BaseLiveData<>(R.string.btn_close);

    public final BaseLiveData<Boolean> cleanTimes = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> canUesDz = new BaseLiveData<>(false);

    public boolean customizeValue = false;
    public final BaseLiveData<Boolean> isCustomize = new BaseLiveData<>(false);

    public void setCustomizeState(boolean checked) {
        customizeValue = checked;
        isCustomize.setValue(checked);
        setModeText();
    }

    public boolean isDefMode() {
        return showMode.getValue() == null || showMode.getValue() == 0;
    }

    /**
     * The fan is stored first, and if fan and water are then both 0, water is raised to 5. For
     * example, with water 0, setFanLevel(0) ends with fan 0, water 5 and the only-mop label; the
     * nested call passes 5, so it cannot recurse back.
     */
    public void setFanLevel(int level) {
        if (customizeValue) {
            return;
        }
        updateFanView(level);
        if (level == 0 && waterLevelValue == 0) {
            setWaterLevel(5);
        }
    }

    public void updateFanView(int level) {
        fanLevelValue = level;
        fanLevel.setValue(level);
        switch (level) {
            case 0:
                fanLevelTxt.setValue(R.string.btn_close);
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
        setModeText();
    }

    /**
     * Mirrors setFanLevel. For example, with fan 0, setWaterLevel(0) ends with water 0, fan 2 and
     * the only-sweep label; the fixed nonzero 2 stops any further recursion.
     */
    public void setWaterLevel(int level) {
        if (customizeValue) {
            return;
        }
        updateWaterView(level);
        if (fanLevelValue == 0 && level == 0) {
            setFanLevel(2);
        }
    }

    public void updateWaterView(int level) {
        waterLevelValue = level;
        waterLevel.setValue(level);
        // Only 0, 5, 7 and 10 have labels; any other level is stored but leaves the previous water
        // label in place.
        switch (level) {
            case 0:
                waterLevelTxt.setValue(R.string.btn_close);
                break;
            case 5:
                waterLevelTxt.setValue(R.string.water_level_1);
                break;
            case 7:
                waterLevelTxt.setValue(R.string.water_level_2);
                break;
            case 10:
                waterLevelTxt.setValue(R.string.water_level_3);
                break;
            default:
                break;
        }
        setModeText();
    }

    /**
     * cleanTimesValue updates immediately while the LiveData is posted.
     */
    public void setCleanTimes(boolean value) {
        cleanTimes.postValue(value);
        cleanTimesValue = value;
    }

    /**
     * Customize overrides everything. Otherwise, once either level is set, the label follows the
     * pair, and -1 counts as nonzero, so fan 2 with water -1 gives sweep-and-mop. When both are 0,
     * no branch matches and the previous label stays.
     */
    private void setModeText() {
        if (customizeValue) {
            modeText.postValue(R.string.customize);
            return;
        }
        if (fanLevelValue != -1 || waterLevelValue != -1) {
            if (fanLevelValue != 0 && waterLevelValue != 0) {
                modeText.postValue(R.string.mode_sweep_mop);
            }
            if (fanLevelValue != 0 && waterLevelValue == 0) {
                modeText.postValue(R.string.mode_only_sweep);
            }
            if (fanLevelValue == 0 && waterLevelValue != 0) {
                modeText.postValue(R.string.mode_only_mop);
            }
        }
    }

}
