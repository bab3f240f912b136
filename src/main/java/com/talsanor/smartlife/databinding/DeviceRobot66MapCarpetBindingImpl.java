/*
 * Binds a TuYaMapViewModel to a carpet-settings layout holding a LaserMapView and an auto-boost
 * SwitchButton, and sends switch toggles back to the view model. Six LiveData fields on
 * viewModel.robot are observed in local slots 0 to 5, each owning one dirty bit from 0x1 to 0x20;
 * a new view model sets 0x40 and invalidateAll sets 0x80. executeBindings takes and clears the
 * bits, re-reads and re-registers only the fields whose mask matches, then pushes the values into
 * the map through RobotBindUtils and into the switch. User toggles reach viewModel.setAutoBoost
 * through mCallback78 and _internalCallbackOnSwitchChange.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

public class DeviceRobot66MapCarpetBindingImpl extends DeviceRobot66MapCarpetBinding implements com.talsanor.smartlife.generated.callback.OnSwitchChangeListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are found by id; slot 0 (root layout), 1 (map view) and
        // 2 (auto-boost switch) are found by their tags.
        sViewsWithIds.put(R.id.btn_add_icon, 3);
        sViewsWithIds.put(R.id.btn_add_des, 4);
        sViewsWithIds.put(R.id.btn_style_icon, 5);
        sViewsWithIds.put(R.id.style1_icon, 6);
        sViewsWithIds.put(R.id.style2_icon, 7);
        sViewsWithIds.put(R.id.style3_icon, 8);
        sViewsWithIds.put(R.id.style4_icon, 9);
        sViewsWithIds.put(R.id.style5_icon, 10);
        sViewsWithIds.put(R.id.style6_icon, 11);
        sViewsWithIds.put(R.id.style7_icon, 12);
        sViewsWithIds.put(R.id.style8_icon, 13);
        sViewsWithIds.put(R.id.btn_style_des, 14);
        sViewsWithIds.put(R.id.bottom_btn, 15);
        sViewsWithIds.put(R.id.auto_boost_icon, 16);
        sViewsWithIds.put(R.id.auto_boost_title, 17);
        sViewsWithIds.put(R.id.auto_boost_tip, 18);
        sViewsWithIds.put(R.id.center_line, 19);
        sViewsWithIds.put(R.id.auto_recognition_icon, 20);
        sViewsWithIds.put(R.id.auto_recognition_title, 21);
        sViewsWithIds.put(R.id.auto_recognition_state, 22);
    }
    // listeners
    private final com.talsanor.common.widget.SwitchButton.OnSwitchChangeListener mCallback78;

    public DeviceRobot66MapCarpetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots, indices 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DeviceRobot66MapCarpetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed local fields and must match the six cases in
        // onFieldChange and the slot ids given to updateLiveDataRegistration. Views follow the
        // parent constructor's order; for example slot 2, the auto-boost switch, is the second
        // argument.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (com.talsanor.common.widget.SwitchButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (com.talsanor.common.widget.SwitchButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.talsanor.smartlife.map.LaserMapView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            );
        // These three bound views had tags only so mapBindings could find them; clearing leaves
        // them untagged.
        this.autoBoostState.setTag(null);
        this.layoutRootCarpet.setTag(null);
        this.mapView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback78 = new com.talsanor.smartlife.generated.callback.OnSwitchChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x80, so this one bit refreshes
                // all map data and also reattaches the switch listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the "viewModel" variable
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 sits in every mask except the listener's 0x80, so a new view model re-reads
            // all six robot fields and devId; the listener needs no reattaching because it reads
            // mViewModel when it fires.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable 15 changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so case n must name the
        // same LiveData as slot n in executeBindings; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRobotMapBean((com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.LaserMapBean>) object, fieldId);
            case 1 :
                return onChangeViewModelRobotAreaInfoList((com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.AreaInfoList>) object, fieldId);
            case 2 :
                return onChangeViewModelRobotRobotState((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelRobotRoomModeSwitch((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelRobotAutoBoost((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelRobotPath((com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.PathDto>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRobotMapBean(com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.LaserMapBean> ViewModelRobotMapBean, int fieldId) {
        // Only field id 0, the LiveData value itself, counts: any other id returns false and no
        // rebind is scheduled, while true after setting bit 0x1 makes the base class request one.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelRobotAreaInfoList(com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.AreaInfoList> ViewModelRobotAreaInfoList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x2 brings areaInfoList back in under mask 0xc2, which ends in regionAdd.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelRobotRobotState(com.talsanor.smartlife.BaseLiveData<java.lang.String> ViewModelRobotRobotState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x4 re-reads robot_state under mask 0xc4 and ends in robotState.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelRobotRoomModeSwitch(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelRobotRoomModeSwitch, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x8 re-reads room_mode_switch under mask 0xc8, driving useAutoAreaView.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeViewModelRobotAutoBoost(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelRobotAutoBoost, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x10 re-reads auto_boost under mask 0xd0 and resets the switch.
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeViewModelRobotPath(com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.PathDto> ViewModelRobotPath, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x20 re-reads path under mask 0xe0 for CurPath.
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step lets changes that arrive during the
        // view updates set new bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once so the whole pass works from one reference even if setViewModel
        // runs meanwhile.
        com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel viewModel = mViewModel;
        com.talsanor.smartlife.tuya.TuYaRobotProtocol ViewModelRobot = null;
        com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.LaserMapBean> ViewModelRobotMapBean = null;
        com.talsanor.common.bean.map.LaserMapBean ViewModelRobotMapBeanGetValue = null;
        com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.AreaInfoList> ViewModelRobotAreaInfoList = null;
        java.lang.Boolean ViewModelRobotRoomModeSwitchGetValue = null;
        java.lang.Boolean ViewModelRobotAutoBoostGetValue = null;
        java.lang.String ViewModelDevId = null;
        boolean ViewModelRobotAutoBoostSafeUnbox = false;
        com.talsanor.common.bean.map.PathDto ViewModelRobotPathGetValue = null;
        com.talsanor.common.bean.map.AreaInfoList ViewModelRobotAreaInfoListGetValue = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> ViewModelRobotRobotState = null;
        boolean ViewModelRobotRoomModeSwitchSafeUnbox = false;
        java.lang.String ViewModelRobotRobotStateGetValue = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelRobotRoomModeSwitch = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelRobotAutoBoost = null;
        com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.PathDto> ViewModelRobotPath = null;
        int ViewModelRobotRoomModeSwitchIntValue = 0;

        // Every later mask is a subset of 0xff, so when none of bits 0 to 7 is set the whole pass
        // does nothing.
        if ((dirtyFlags & 0xffL) != 0) {


                // With no view model, robot stays null, so every LiveData below is null and the
                // views get null values, false and 0.
                if (viewModel != null) {
                    // read viewModel.robot
                    ViewModelRobot = viewModel.robot;
                }


                // 0xc1 is mapBean's 0x1 plus the view-model and invalidate bits, so the map is
                // re-read when its LiveData fires or when everything is refreshed.
                if ((dirtyFlags & 0xc1L) != 0) {


                        if (ViewModelRobot != null) {
                            // read viewModel.robot.mapBean
                            ViewModelRobotMapBean = ViewModelRobot.mapBean;
                        }

                    // Points observer slot 0 at the current LiveData, or at none when it is null,
                    // so a replaced robot or view model stops feeding this binding from the old
                    // one.
                    updateLiveDataRegistration(0, ViewModelRobotMapBean);


                    if (ViewModelRobotMapBean != null) {
                        // read viewModel.robot.mapBean.getValue()
                        ViewModelRobotMapBeanGetValue = ViewModelRobotMapBean.getValue();
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {


                        if (ViewModelRobot != null) {
                            // read viewModel.robot.areaInfoList
                            ViewModelRobotAreaInfoList = ViewModelRobot.areaInfoList;
                        }

                    // Slot 1 matches case 1 in onFieldChange; each block below repeats this read,
                    // register and get-value pattern with its own slot and bit.
                    updateLiveDataRegistration(1, ViewModelRobotAreaInfoList);


                    if (ViewModelRobotAreaInfoList != null) {
                        // read viewModel.robot.areaInfoList.getValue()
                        ViewModelRobotAreaInfoListGetValue = ViewModelRobotAreaInfoList.getValue();
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0) {


                        if (ViewModelRobot != null) {
                            // read viewModel.robot.robot_state
                            ViewModelRobotRobotState = ViewModelRobot.robot_state;
                        }

                    updateLiveDataRegistration(2, ViewModelRobotRobotState);


                    if (ViewModelRobotRobotState != null) {
                        // read viewModel.robot.robot_state.getValue()
                        ViewModelRobotRobotStateGetValue = ViewModelRobotRobotState.getValue();
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {


                        if (ViewModelRobot != null) {
                            // read viewModel.robot.room_mode_switch
                            ViewModelRobotRoomModeSwitch = ViewModelRobot.room_mode_switch;
                        }

                    updateLiveDataRegistration(3, ViewModelRobotRoomModeSwitch);


                    // safeUnbox below turns a null value into false, so an unset room-mode switch
                    // counts as off.
                    if (ViewModelRobotRoomModeSwitch != null) {
                        // read viewModel.robot.room_mode_switch.getValue()
                        ViewModelRobotRoomModeSwitchGetValue = ViewModelRobotRoomModeSwitch.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.robot.room_mode_switch.getValue())
                    ViewModelRobotRoomModeSwitchSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelRobotRoomModeSwitchGetValue);
                // Records in the local copy of the flags which branch of the room-mode ternary
                // holds: 0x200 when on, 0x100 when off.
                if((dirtyFlags & 0xc8L) != 0) {
                    if(ViewModelRobotRoomModeSwitchSafeUnbox) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                }
                if ((dirtyFlags & 0xd0L) != 0) {


                        if (ViewModelRobot != null) {
                            // read viewModel.robot.auto_boost
                            ViewModelRobotAutoBoost = ViewModelRobot.auto_boost;
                        }

                    // Slot 4 is auto_boost; its unboxed value, false when null, feeds setSwitch.
                    updateLiveDataRegistration(4, ViewModelRobotAutoBoost);


                    if (ViewModelRobotAutoBoost != null) {
                        // read viewModel.robot.auto_boost.getValue()
                        ViewModelRobotAutoBoostGetValue = ViewModelRobotAutoBoost.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.robot.auto_boost.getValue())
                    ViewModelRobotAutoBoostSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelRobotAutoBoostGetValue);
                }
                if ((dirtyFlags & 0xe0L) != 0) {


                        if (ViewModelRobot != null) {
                            // read viewModel.robot.path
                            ViewModelRobotPath = ViewModelRobot.path;
                        }

                    updateLiveDataRegistration(5, ViewModelRobotPath);


                    if (ViewModelRobotPath != null) {
                        // read viewModel.robot.path.getValue()
                        ViewModelRobotPathGetValue = ViewModelRobotPath.getValue();
                    }
                }
                // devId is a plain field with no observer, so a change to it alone reaches the map
                // only after setViewModel or invalidateAll.
                if ((dirtyFlags & 0xc0L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.devId
                            ViewModelDevId = viewModel.devId;
                        }
                }
                // For example, true gives 1, while false or null give 0 for useAutoAreaView.
                if ((dirtyFlags & 0xc8L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.robot.room_mode_switch.getValue()) ? 1 : 0
                    ViewModelRobotRoomModeSwitchIntValue = ((ViewModelRobotRoomModeSwitchSafeUnbox) ? (1) : (0));
                }
        }
        // The listener is set only on bit 0x80, the first pass after construction or after
        // invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            this.autoBoostState.setOnSwitchChangeListener(mCallback78);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Mirrors auto_boost into the switch whenever that LiveData or the view model changes.
            this.autoBoostState.setSwitch(ViewModelRobotAutoBoostSafeUnbox);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // When several bits are set in one pass, the map updates run in this fixed order:
            // device id, path, map bean, room mode, regions, robot state.
            com.talsanor.smartlife.robot.utils.RobotBindUtils.devMap(this.mapView, ViewModelDevId);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.talsanor.smartlife.robot.utils.RobotBindUtils.CurPath(this.mapView, ViewModelRobotPathGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Same devMap name as the device-id call above, but given a LaserMapBean, which may be
            // null.
            com.talsanor.smartlife.robot.utils.RobotBindUtils.devMap(this.mapView, ViewModelRobotMapBeanGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Gets 1 or 0 rather than a Boolean.
            com.talsanor.smartlife.robot.utils.RobotBindUtils.useAutoAreaView(this.mapView, ViewModelRobotRoomModeSwitchIntValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.talsanor.smartlife.robot.utils.RobotBindUtils.regionAdd(this.mapView, ViewModelRobotAreaInfoListGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The robot state string, null when absent, goes to the map last.
            com.talsanor.smartlife.robot.utils.RobotBindUtils.robotState(this.mapView, ViewModelRobotRobotStateGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnSwitchChange(int sourceId , com.talsanor.common.widget.SwitchButton button, boolean update){
        // localize variables for thread safety
        com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel viewModel = mViewModel;
        // mViewModel has just been read into a local; if it is null the toggle is ignored.
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Forwards the switch's boolean argument; the switch is reset from data only on a
            // later pass that has the auto_boost, view-model or invalidate bit.
            viewModel.setAutoBoost(update);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.robot.mapBean
        flag 1 (0x2L): viewModel.robot.areaInfoList
        flag 2 (0x4L): viewModel.robot.robot_state
        flag 3 (0x8L): viewModel.robot.room_mode_switch
        flag 4 (0x10L): viewModel.robot.auto_boost
        flag 5 (0x20L): viewModel.robot.path
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.robot.room_mode_switch.getValue()) ? 1 : 0
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.robot.room_mode_switch.getValue()) ? 1 : 0
    flag mapping end*/
}
