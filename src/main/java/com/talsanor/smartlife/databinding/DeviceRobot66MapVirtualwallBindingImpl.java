/*
 * Binds a map layout to a TuYaMapViewModel: the robot's mapBean, robot_state, room_mode_switch and
 * path LiveData fields, plus the view model's devId, are pushed into the RM66MapView through
 * RobotBindUtils static methods. Each LiveData is observed under its own local field id, 0 to 3,
 * and a change to one sets the matching bit in mDirtyFlags. setViewModel sets bit 4 and
 * invalidateAll sets bit 5. executeBindings takes and clears those bits under the object lock,
 * reads only the values whose masks are hit, and then calls only the matching adapters. The other
 * views in the layout are looked up by id and get no bound values.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class DeviceRobot66MapVirtualwallBindingImpl extends DeviceRobot66MapVirtualwallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slot 0 is the root and slot 1 is
        // the map view; neither has an entry here, and the constructor takes both by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.t_virtual_wall, 2);
        sViewsWithIds.put(R.id.t_clean_forbidden, 3);
        sViewsWithIds.put(R.id.t_mop_forbidden, 4);
        sViewsWithIds.put(R.id.barrier_top, 5);
        sViewsWithIds.put(R.id.icon_virtual_wall, 6);
        sViewsWithIds.put(R.id.icon_clean_forbidden, 7);
        sViewsWithIds.put(R.id.icon_mop_forbidden, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DeviceRobot66MapVirtualwallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the bindings array to hold slots 0 through 8, since 8 is the highest
        // slot used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DeviceRobot66MapVirtualwallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching ids 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange. The casts pick views by slot, so any slot
        // change in sViewsWithIds must be mirrored here.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.talsanor.smartlife.tuya.map.RM66MapView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Both bound views have their tags cleared once they are mapped, and setRootTag then
        // stores this binding on the root.
        this.mapView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the all-ones starting value of mDirtyFlags is replaced by 0x20. That bit
        // is included in every mask in executeBindings, so the first pass runs all five adapter
        // calls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because bit 5 alone already satisfies every mask tested
                // in executeBindings, which makes any other pending bits redundant.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a change or invalidateAll until the next executeBindings, which resets the
            // field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and the argument is ignored.
        if (15 == variableId) {
            setViewModel((com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel ViewModel) {
        // The field is written before the flag, so the next pass reads the new model. Bit 4 is in
        // every per-value mask, so all adapters rerun and every LiveData is re-registered from the
        // new robot.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings.
        // Returning true marks the binding dirty, while an unknown slot returns false and nothing
        // is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRobotMapBean((com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.LaserMapBean>) object, fieldId);
            case 1 :
                return onChangeViewModelRobotRobotState((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRobotRoomModeSwitch((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelRobotPath((com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.PathDto>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRobotMapBean(com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.LaserMapBean> ViewModelRobotMapBean, int fieldId) {
        // Only fieldId 0 sets the mapBean bit 0x1. Any other field id is ignored and returns
        // false.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotRobotState(com.talsanor.smartlife.BaseLiveData<java.lang.String> ViewModelRobotRobotState, int fieldId) {
        // Same pattern as the map handler, setting bit 0x2, which later reruns robotState.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotRoomModeSwitch(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelRobotRoomModeSwitch, int fieldId) {
        // Sets bit 0x4, which later reruns useAutoAreaView.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotPath(com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.PathDto> ViewModelRobotPath, int fieldId) {
        // Sets bit 0x8, which later reruns CurPath.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a change that arrives during this pass
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelRobotRoomModeSwitchGetValue = null;
        boolean safeUnboxViewModelRobotRoomModeSwitchGetValue = false;
        com.talsanor.common.bean.map.LaserMapBean viewModelRobotMapBeanGetValue = null;
        java.lang.String viewModelRobotRobotStateGetValue = null;
        java.lang.String viewModelDevId = null;
        com.talsanor.common.bean.map.PathDto viewModelRobotPathGetValue = null;
        com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel viewModel = mViewModel;
        com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.LaserMapBean> viewModelRobotMapBean = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelRobotRoomModeSwitch = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> viewModelRobotRobotState = null;
        com.talsanor.smartlife.tuya.TuYaRobotProtocol viewModelRobot = null;
        com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.PathDto> viewModelRobotPath = null;

        // 0x3f covers bits 0 to 5, the only bits that field changes, setViewModel and
        // invalidateAll ever set.
        if ((dirtyFlags & 0x3fL) != 0) {



                // A null view model leaves robot, every LiveData and every value null, and the
                // room switch unboxes to false, so the adapters below receive null or false.
                if (viewModel != null) {
                    // read viewModel.robot
                    viewModelRobot = viewModel.robot;
                }


                // read viewModel.robot.mapBean.getValue()
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelRobot != null) {
                        // read viewModel.robot.mapBean
                        viewModelRobotMapBean = viewModelRobot.mapBean;
                    }
                    // Re-registering on each pass moves the observer onto the current robot's
                    // LiveData and drops the old one. Passing null just stops observation of slot
                    // 0.
                    updateLiveDataRegistration(0, viewModelRobotMapBean);


                    if (viewModelRobotMapBean != null) {
                        // read viewModel.robot.mapBean.getValue()
                        viewModelRobotMapBeanGetValue = viewModelRobotMapBean.getValue();
                    }
                }
                // read viewModel.robot.robot_state.getValue()
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelRobot != null) {
                        // read viewModel.robot.robot_state
                        viewModelRobotRobotState = viewModelRobot.robot_state;
                    }
                    updateLiveDataRegistration(1, viewModelRobotRobotState);


                    if (viewModelRobotRobotState != null) {
                        // read viewModel.robot.robot_state.getValue()
                        viewModelRobotRobotStateGetValue = viewModelRobotRobotState.getValue();
                    }
                }
                // read viewModel.robot.room_mode_switch.getValue()
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelRobot != null) {
                        // read viewModel.robot.room_mode_switch
                        viewModelRobotRoomModeSwitch = viewModelRobot.room_mode_switch;
                    }
                    updateLiveDataRegistration(2, viewModelRobotRoomModeSwitch);


                    if (viewModelRobotRoomModeSwitch != null) {
                        // read viewModel.robot.room_mode_switch.getValue()
                        viewModelRobotRoomModeSwitchGetValue = viewModelRobotRoomModeSwitch.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.robot.room_mode_switch.getValue())
                    safeUnboxViewModelRobotRoomModeSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotRoomModeSwitchGetValue);
                    if ((dirtyFlags & 0x34L) != 0) {
                        if (safeUnboxViewModelRobotRoomModeSwitchGetValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
                // read viewModel.robot.path.getValue()
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModelRobot != null) {
                        // read viewModel.robot.path
                        viewModelRobotPath = viewModelRobot.path;
                    }
                    updateLiveDataRegistration(3, viewModelRobotPath);


                    if (viewModelRobotPath != null) {
                        // read viewModel.robot.path.getValue()
                        viewModelRobotPathGetValue = viewModelRobotPath.getValue();
                    }
                }
            // devId has no observer, so it is reread only when the view model changes or on
            // invalidateAll (mask 0x30).
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.devId
                    viewModelDevId = viewModel.devId;
                }
            }
        }
        // This devMap takes the devId String, while the later one takes the LaserMapBean; the
        // overload chosen follows each argument's static type. When both are due, devId reaches
        // the view first, then path, map bean, room switch and state.
        if ((dirtyFlags & 0x30L) != 0) {

            com.talsanor.smartlife.robot.utils.RobotBindUtils.devMap(this.mapView, viewModelDevId);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.talsanor.smartlife.robot.utils.RobotBindUtils.CurPath(this.mapView, viewModelRobotPathGetValue);
        }
        // With a null robot or an empty mapBean, the map view is handed null here.
        if ((dirtyFlags & 0x31L) != 0) {

            com.talsanor.smartlife.robot.utils.RobotBindUtils.devMap(this.mapView, viewModelRobotMapBeanGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.talsanor.smartlife.robot.utils.RobotBindUtils.useAutoAreaView(this.mapView, safeUnboxViewModelRobotRoomModeSwitchGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Gets null when robot_state is absent or holds no value yet.
            com.talsanor.smartlife.robot.utils.RobotBindUtils.robotState(this.mapView, viewModelRobotRobotStateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.robot.mapBean
        flag 1 (0x2L): viewModel.robot.robot_state
        flag 2 (0x4L): viewModel.robot.room_mode_switch
        flag 3 (0x8L): viewModel.robot.path
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(viewModel.robot.room_mode_switch.getValue()) is false
        flag 7 (0x80L): safeUnbox(viewModel.robot.room_mode_switch.getValue()) is true
    flag mapping end*/
}
