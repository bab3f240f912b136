/*
 * Keeps the map view of the custom map layout in step with a TuYaMapViewModel by means of a bit
 * set of dirty flags. setViewModel and the LiveData callbacks reached through onFieldChange only
 * set bits and request a rebind. executeBindings later takes and clears the bits, re-reads
 * viewModel.devId, viewModel.robot and the robot's mapBean and areaInfoList, re-registers
 * observers on the two LiveData objects, and hands the fresh values to RobotBindUtils. The bits
 * decide which of the three RobotBindUtils calls run, so an update to one LiveData does not redo
 * the others. Every read and write of the flags happens under the instance lock.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class DeviceRobot66MapCustomBindingImpl extends DeviceRobot66MapCustomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: tip goes to 2, the reset icon to 3 and the
     * reset label to 4. Slots 0 and 1 are the root layout and the map view, which mapBindings
     * finds by tag.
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

    public DeviceRobot66MapCustomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates five slots, one per view, and fills them before the private constructor casts
        // each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DeviceRobot66MapCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, one for each LiveData observed in executeBindings
        // (ids 0 and 1).
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.talsanor.smartlife.tuya.map.RM66MapView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views, then marks the root as
        // belonging to this binding.
        this.mapView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the map view receives its values even if no model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the catch-all bit 0x8. Every mask in executeBindings includes that
                // bit, so all three RobotBindUtils calls run on the next pass.
                mDirtyFlags = 0x8L;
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
        // Accepts only id 22, the same id that setViewModel notifies. Any other id returns false
        // and leaves the binding unchanged.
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
            // Bit 0x4 is part of every mask in executeBindings, so a new model, null included,
            // causes every value to be re-read and all three calls to run again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 match the updateLiveDataRegistration calls for mapBean and
        // areaInfoList. An unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRobotMapBean((com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.LaserMapBean>) object, fieldId);
            case 1 :
                return onChangeViewModelRobotAreaInfoList((com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.AreaInfoList>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRobotMapBean(com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.LaserMapBean> ViewModelRobotMapBean, int fieldId) {
        // Only the _all field id marks bit 0x1. With just that bit set, executeBindings runs only
        // the 0xd blocks. For example, 0x1 & 0xc is 0, so devMap with the device id is skipped.
        if (fieldId == com.talsanor.smartlife.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotAreaInfoList(com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.AreaInfoList> ViewModelRobotAreaInfoList, int fieldId) {
        // Marks bit 0x2, which matches only the 0xe masks, so regionAdd is the only call that runs
        // again.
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
        // Copies and zeroes the flags in one locked step. A change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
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



                // A null model leaves devId and robot null, and every call below then receives
                // null values.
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
                        // Registering null drops any observer on a previous mapBean, so a replaced
                        // robot or model no longer triggers rebinds.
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
        // Mask 0xc covers a model change or a full rebind. Only in those cases is devMap given the
        // device id, and that call comes before the bean call.
        if ((dirtyFlags & 0xcL) != 0) {

            com.talsanor.smartlife.robot.utils.RobotBindUtils.devMap(this.mapView, viewModelDevId);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // This devMap overload takes the LaserMapBean value. It runs when the bean, the model
            // or a full rebind is dirty.
            com.talsanor.smartlife.robot.utils.RobotBindUtils.devMap(this.mapView, viewModelRobotMapBeanGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Mask 0xe covers areaInfoList, the model and a full rebind. regionAdd receives null
            // whenever any link in the chain is null.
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
