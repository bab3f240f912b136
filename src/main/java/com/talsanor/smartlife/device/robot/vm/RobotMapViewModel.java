/*
 * Base view model for the map screen. It drives a map action panel whose visibility, title and tip
 * live in live data, and it records which room action is active. setMapActionType opens the panel
 * for one of four room actions and hideMapActionView closes it, while room selection checks are
 * left to subclasses.
 */
package com.talsanor.smartlife.device.robot.vm;

import androidx.lifecycle.SavedStateHandle;

import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;

import java.util.List;

public abstract class RobotMapViewModel extends RobotBaseViewModel {

    public final BaseLiveData<Boolean> showMapAction;
    public final BaseLiveData<Integer> actionT;
    public final BaseLiveData<Integer> mapActionTip;
    /**
     * Last type given to setMapActionType; hiding the panel does not reset it.
     */
    public int actionType = 0;
    public boolean hasRegularClean = false;

    public abstract void showModeDialog(AreaInfo area);

    public abstract boolean isOpenCustom();

    public abstract boolean isHideRoomClean();

    public abstract boolean hasCustomEmpty(List<AreaInfo> selectAreas);

    protected abstract boolean isCustomEmpty(List<AreaInfo> selectAreas);

    public abstract void setDefaultCustom(List<AreaInfo> selectAreas);

    public void hideMapActionView() {
        showMapAction.setValue(false);
    }

    /**
     * Shows the panel and stores the type before choosing texts: 1 is merge, 2 split, 3 reset and
     * 4 room clean. Example: type 2 sets the room_split title and the room_split_tip tip. Any
     * other type opens the panel with the previous texts unchanged.
     */
    public void setMapActionType(int type) {
        showMapAction.setValue(true);
        actionType = type;
        switch (type) {
            case 4:
                mapActionTip.setValue(R.string.room_clean_tip);
                actionT.setValue(R.string.room_clean);
                break;
            case 3:
                mapActionTip.setValue(R.string.room_reset_tip);
                actionT.setValue(R.string.room_reset);
                break;
            case 2:
                mapActionTip.setValue(R.string.room_split_tip);
                actionT.setValue(R.string.room_split);
                break;
            case 1:
                mapActionTip.setValue(R.string.room_merge_tip);
                actionT.setValue(R.string.room_merge);
                break;
        }
    }

    /**
     * Null and 0 give false; any other value, negative ones included, gives true.
     */
    public boolean checkClearOrder(Integer regularClean) {
        if (regularClean == null) {
            return false;
        }
        return regularClean != 0;
    }


    public RobotMapViewModel(SavedStateHandle mState) {
        super(mState);
        // The initial texts are the merge ones of type 1, even though actionType starts at 0.
        showMapAction = new BaseLiveData<>(false);
        actionT = new BaseLiveData<>(R.string.room_merge);
        mapActionTip = new BaseLiveData<>(R.string.room_merge_tip);
    }
}
