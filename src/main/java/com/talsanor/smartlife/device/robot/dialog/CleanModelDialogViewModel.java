/*
 * Holds the clean-mode sheet's state as LiveData the layout binds to, plus plain copies of fan
 * level, water level and clean times that the dialog reads on OK. A level of -1 means nothing has
 * been chosen. The set methods are the guarded user path: they refuse changes while customize is
 * on, and they refuse a zero that would leave fan and water both at zero. The update view methods
 * store a level unconditionally and pick its label resource.
 */
package com.talsanor.smartlife.device.robot.dialog;

import androidx.lifecycle.ViewModel;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;

public class CleanModelDialogViewModel extends ViewModel {
    public final BaseLiveData<Integer> showMode = new BaseLiveData<>(0);
    public final BaseLiveData<Boolean> showFanLv = new BaseLiveData<>(true);
    public final BaseLiveData<Boolean> showWaterLv = new BaseLiveData<>(true);
    public final BaseLiveData<Boolean> showDzMode = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> showCleanDepth = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> showYPath = new BaseLiveData<>(false);
    /**
     * -1 means no fan level has been chosen and maps to the choose-prompt label.
     */
    int fanLevelValue = -1;
    int waterLevelValue = -1;
    boolean cleanTimesValue = false;
    public final BaseLiveData<Boolean> mop = new BaseLiveData<>(false);
    /**
     * Field initializers run in declaration order, so this starts at -1 from fanLevelValue; if it
     * were declared above that field it would start at 0.
     */
    public final BaseLiveData<Integer> fanLevel = new BaseLiveData<>(fanLevelValue);
    public final BaseLiveData<Integer> fanLevelTxt = new BaseLiveData<>(R.string.tip_choose);
    public final BaseLiveData<Integer> waterLevel = new BaseLiveData<>(waterLevelValue);
    public final BaseLiveData<Integer> waterLevelTxt = new BaseLiveData<>(R.string.tip_choose);
    public final BaseLiveData<Boolean> canUesDz = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> cleanTimes = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> yPath = new BaseLiveData<>(false);

    /**
     * When true, setFanLevel and setWaterLevel ignore every request.
     */
    public boolean customizeValue = false;
    public final BaseLiveData<Boolean> isCustomize = new BaseLiveData<>(false);

    public void setCustomizeState(boolean value) {
        customizeValue = value;
        isCustomize.setValue(value);
    }

    /**
     * A null or zero showMode counts as the default mode.
     */
    public boolean isDefMode() {
        return showMode.getValue() == null || showMode.getValue() == 0;
    }

    private boolean isNotMop() {
        return mop.getValue() == null || !mop.getValue();
    }

    /**
     * cleanTimes is posted asynchronously but cleanTimesValue changes at once, so OK sees the new
     * value even before the view refreshes.
     */
    public void setCleanTimes(boolean value) {
        cleanTimes.postValue(value);
        cleanTimesValue = value;
    }

    public void setYPath(boolean value) {
        yPath.postValue(value);
    }

    public void setFanLevel(int level) {
        if (customizeValue) {
            return;
        }
        // && binds tighter than ||, so fan 0 is refused when water is already 0, or when mop is
        // false or null in the default mode. For example, with water at 0, setFanLevel(0) leaves
        // the fan unchanged.
        if (level == 0 && (waterLevelValue == 0 || isNotMop() && isDefMode())) {
            return;
        }
        updateFanView(level);
    }

    /**
     * Stores the level without any guard; levels outside 0 to 4 show the choose prompt.
     */
    public void updateFanView(int level) {
        fanLevelValue = level;
        fanLevel.setValue(level);
        switch (level) {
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

    public void setWaterLevel(int level) {
        if (customizeValue) {
            return;
        }
        // Refuses water 0 while the fan is 0; for example, with fan 0, setWaterLevel(0) keeps the
        // previous water level.
        if (level == 0 && fanLevelValue == 0) {
            return;
        }
        updateWaterView(level);
    }

    public void updateWaterView(int level) {
        waterLevelValue = level;
        waterLevel.setValue(level);
        // With mop false or null in the default mode, every level, including 0, gets the
        // sweep_water_mop label, though the level is still stored above.
        if (isNotMop() && isDefMode()) {
            waterLevelTxt.setValue(R.string.sweep_water_mop);
            return;
        }
        // Level 3 uses the sweep_water_pump4 string; other values outside 0 to 3 fall back to the
        // choose prompt.
        switch (level) {
            case 0:
                waterLevelTxt.setValue(R.string.only_sweep);
                break;
            case 1:
                waterLevelTxt.setValue(R.string.sweep_water_pump1);
                break;
            case 2:
                waterLevelTxt.setValue(R.string.sweep_water_pump2);
                break;
            case 3:
                waterLevelTxt.setValue(R.string.sweep_water_pump4);
                break;
            default:
                waterLevelTxt.setValue(R.string.tip_choose);
                break;
        }
    }
}
