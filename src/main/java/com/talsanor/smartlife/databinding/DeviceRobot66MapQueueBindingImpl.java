/*
 * Drives the LaserMapView of the queue map layout from a TuYaMapViewModel. Model changes and
 * LiveData notifications only OR bits into mDirtyFlags under the instance lock and request a
 * rebind. executeBindings then swaps the flags out, walks viewModel to robot to mapBean and
 * areaInfoList with null checks, re-registers the two LiveData observers, and calls
 * RobotBindUtils.devMap twice and regionAdd once, each guarded by its own mask. As a result, a map
 * update and a region update each repaint only their own part. A model change or a full rebind
 * repaints everything.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class DeviceRobot66MapQueueBindingImpl extends DeviceRobot66MapQueueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places tip, the reset icon and the reset label in bindings slots 2, 3 and 4. Slot 0 is the
     * root and slot 1 is the tagged map view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tip, 2);
        sViewsWithIds.put(R.id.icon_reset, 3);
        sViewsWithIds.put(R.id.t_reset, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DeviceRobot66MapQueueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a five-slot array of views from root before delegating to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DeviceRobot66MapQueueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves one observer slot each for mapBean (id 0) and areaInfoList (id 1).
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.talsanor.smartlife.map.LaserMapView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Removes the lookup tags from the map view and root once they are resolved, then ties the
        // root to this binding.
        this.mapView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces an initial bind with bit 0x8, so RobotBindUtils runs even if setViewModel is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside masks 0xc, 0xd and 0xe alike, so the next pass redoes all three
                // calls.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work pending while any bit remains set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Handles only id 22, which setViewModel also notifies. Other ids report false.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 belongs to every executeBindings mask, so even setting null re-reads the
            // whole chain and clears both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the observer slot given to updateLiveDataRegistration. Slots other than 0
        // and 1 are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRobotMapBean((com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.LaserMapBean>) object, fieldId);
            case 1 :
                return onChangeViewModelRobotAreaInfoList((com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.AreaInfoList>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRobotMapBean(com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.LaserMapBean> ViewModelRobotMapBean, int fieldId) {
        // Only the _all field id counts. For example, flags 0x1 match 0xd but not 0xc or 0xe, so
        // only the mapBean devMap call repeats.
        if (fieldId == com.talsanor.smartlife.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotAreaInfoList(com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.AreaInfoList> ViewModelRobotAreaInfoList, int fieldId) {
        // Bit 0x2 matches only the 0xe masks, so just the region list is read again and passed to
        // regionAdd.
        if (fieldId == com.talsanor.smartlife.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together lets a notification during binding set new bits
        // for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel viewModel = mViewModel;
        java.lang.String viewModelDevId = null;
        com.talsanor.common.bean.map.LaserMapBean viewModelRobotMapBeanGetValue = null;
        com.talsanor.common.bean.map.AreaInfoList viewModelRobotAreaInfoListGetValue = null;
        com.talsanor.smartlife.tuya.protocol.RM66Protocol viewModelRobot = null;
        com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.LaserMapBean> viewModelRobotMapBean = null;
        com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.AreaInfoList> viewModelRobotAreaInfoList = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // With no model, devId and robot stay null and the RobotBindUtils calls below get
                // nulls.
                if (viewModel != null) {
                    // read viewModel.devId
                    viewModelDevId = viewModel.devId;
                    // read viewModel.robot
                    viewModelRobot = viewModel.robot;
                }


                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModelRobot != null) {
                            // read viewModel.robot.mapBean
                            viewModelRobotMapBean = viewModelRobot.mapBean;
                        }
                        // Passing null unregisters the previous mapBean, so an old robot's
                        // LiveData no longer triggers rebinds.
                        updateLiveDataRegistration(0, viewModelRobotMapBean);


                        if (viewModelRobotMapBean != null) {
                            // read viewModel.robot.mapBean.getValue()
                            viewModelRobotMapBeanGetValue = viewModelRobotMapBean.getValue();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModelRobot != null) {
                            // read viewModel.robot.areaInfoList
                            viewModelRobotAreaInfoList = viewModelRobot.areaInfoList;
                        }
                        updateLiveDataRegistration(1, viewModelRobotAreaInfoList);


                        if (viewModelRobotAreaInfoList != null) {
                            // read viewModel.robot.areaInfoList.getValue()
                            viewModelRobotAreaInfoListGetValue = viewModelRobotAreaInfoList.getValue();
                        }
                }
        }
        // Runs on a model change or a full rebind only. In those cases devMap gets the device id
        // before the bean.
        if ((dirtyFlags & 0xcL) != 0) {

            com.talsanor.smartlife.robot.utils.RobotBindUtils.devMap(this.mapView, viewModelDevId);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Calls the LaserMapBean overload of devMap with the current value, which may be null
            // if LiveData holds none.
            com.talsanor.smartlife.robot.utils.RobotBindUtils.devMap(this.mapView, viewModelRobotMapBeanGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs for an areaInfoList change, a model change or a full rebind, passing whatever
            // value the list currently holds.
            com.talsanor.smartlife.robot.utils.RobotBindUtils.regionAdd(this.mapView, viewModelRobotAreaInfoListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.robot.mapBean
        flag 1 (0x2L): viewModel.robot.areaInfoList
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
