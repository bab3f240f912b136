/*
 * Binds a map view model to a layout holding a laser map view, an action tip text, an action label
 * and a group of controls. Setting the view model or a change in one of its five observed LiveData
 * values sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock, reads only the values whose bits are set, and pushes them into the
 * views. The device id, map bean and area list go to the map view through RobotBindUtils. The
 * showMapAction flag shows or hides the tip text and the group together.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

@SuppressWarnings("unchecked")
public class DeviceRobot66MapSetzoneBindingImpl extends DeviceRobot66MapSetzoneBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 5 to 18 of the bindings array; views at slots 0 to 4 are found by
     * their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_room_reset, 5);
        sViewsWithIds.put(R.id.t_reset, 6);
        sViewsWithIds.put(R.id.t_virtual_wall, 7);
        sViewsWithIds.put(R.id.t_clean_forbidden, 8);
        sViewsWithIds.put(R.id.t_room_rename, 9);
        sViewsWithIds.put(R.id.t_room_clean, 10);
        sViewsWithIds.put(R.id.barrier_top, 11);
        sViewsWithIds.put(R.id.icon_room_merge, 12);
        sViewsWithIds.put(R.id.icon_room_split, 13);
        sViewsWithIds.put(R.id.icon_room_rename, 14);
        sViewsWithIds.put(R.id.icon_room_clean, 15);
        sViewsWithIds.put(R.id.bottom_view, 16);
        sViewsWithIds.put(R.id.icon_action_cancel, 17);
        sViewsWithIds.put(R.id.icon_action_ok, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows the map action tip; its text and its visibility are driven by separate dirty bits.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    /**
     * Shown and hidden together with mboundView3 from the same showMapAction value.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView4;

    /**
     * Scans the inflated tree once into a 19-slot array, indexed as in sViewsWithIds plus the
     * tagged slots 0 to 4, then hands it to the private constructor.
     */
    public DeviceRobot66MapSetzoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DeviceRobot66MapSetzoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local field slots, matching the LiveData slots 0 to 4 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.talsanor.smartlife.map.LaserMapView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the binding tags that mapBindings used to locate the bound views.
        this.mapView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.Group) bindings[4];
        this.mboundView4.setTag(null);
        this.tAction.setTag(null);
        setRootTag(root);
        // Queues a first full bind so the views are filled even before any view model is set.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with bit 6 alone; every mask in executeBindings includes 0x40, so
     * a full refresh re-reads all values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is still set, that is, between a change and the
     * next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 22 is accepted; any other id returns false and leaves the binding
     * unchanged, and a wrong object type for id 22 fails with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 5 (0x20), which every mask in executeBindings includes, so a new or null view model
     * re-reads and re-registers all five LiveData values.
     */
    public void setViewModel(@Nullable com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Routes a change from local slot 0 to 4 to the handler that sets the matching dirty bit;
     * unknown slots return false and request nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRobotMapBean((com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.LaserMapBean>) object, fieldId);
            case 1 :
                return onChangeViewModelMapActionTip((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelRobotAreaInfoList((com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.AreaInfoList>) object, fieldId);
            case 3 :
                return onChangeViewModelActionT((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelShowMapAction((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with field id 0; any other field id is ignored and no rebind is
     * asked for. The other four handlers follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeViewModelRobotMapBean(com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.LaserMapBean> ViewModelRobotMapBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMapActionTip(com.talsanor.smartlife.BaseLiveData<Integer> ViewModelMapActionTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotAreaInfoList(com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.AreaInfoList> ViewModelRobotAreaInfoList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionT(com.talsanor.smartlife.BaseLiveData<Integer> ViewModelActionT, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMapAction(com.talsanor.smartlife.BaseLiveData<Boolean> ViewModelShowMapAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending work on the binding's own schedule, reading the view model once and writing
     * only the views whose inputs are dirty.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock lets a change that arrives during the bind
        // set a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel viewModel = mViewModel;
        java.lang.Integer viewModelMapActionTipGet = null;
        com.talsanor.common.bean.map.LaserMapBean robotMapBeanGet = null;
        com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.LaserMapBean> viewModelRobotMapBean = null;
        java.lang.String devId = null;
        int actionTGet = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelMapActionTip = null;
        java.lang.Integer actionTGetValue = null;
        com.talsanor.common.bean.map.AreaInfoList robotAreaInfoListGet = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelActionT = null;
        com.talsanor.smartlife.BaseLiveData<com.talsanor.common.bean.map.AreaInfoList> viewModelRobotAreaInfoList = null;
        int viewModelShowMapActionBoolean0ViewVISIBLEViewGONE = 0;
        com.talsanor.smartlife.tuya.protocol.RM66Protocol viewModelRobot = null;
        int mapActionTipGetValue = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelShowMapAction = null;
        boolean viewModelShowMapActionGetValue = false;

        // 0x7f covers all seven bits; with none set nothing is read or written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x65 is the union of the map bean and area list masks, so robot is read only when
            // one of them needs it.
            if ((dirtyFlags & 0x65L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.robot
                        viewModelRobot = viewModel.robot;
                    }


                    // Rebinds the map bean on its own change (0x1), a new view model (0x20) or a
                    // full refresh (0x40).
                    if ((dirtyFlags & 0x61L) != 0) {

                            if (viewModelRobot != null) {
                                // read viewModel.robot.mapBean
                                viewModelRobotMapBean = viewModelRobot.mapBean;
                            }
                            // Points slot 0 at the current mapBean LiveData, or at nothing when it
                            // is null, so later changes come back through onFieldChange with id 0.
                            updateLiveDataRegistration(0, viewModelRobotMapBean);


                            if (viewModelRobotMapBean != null) {
                                // read viewModel.robot.mapBean.getValue()
                                robotMapBeanGet = viewModelRobotMapBean.getValue();
                            }
                    }
                    // Same pattern for the area list: bit 0x4 plus the view model and refresh
                    // bits, registered in slot 2.
                    if ((dirtyFlags & 0x64L) != 0) {

                            if (viewModelRobot != null) {
                                // read viewModel.robot.areaInfoList
                                viewModelRobotAreaInfoList = viewModelRobot.areaInfoList;
                            }
                            updateLiveDataRegistration(2, viewModelRobotAreaInfoList);


                            if (viewModelRobotAreaInfoList != null) {
                                // read viewModel.robot.areaInfoList.getValue()
                                robotAreaInfoListGet = viewModelRobotAreaInfoList.getValue();
                            }
                    }
            }
            // Example: a change only to mapActionTip gives dirtyFlags 0x2; 0x2 & 0x65 is 0 so
            // robot is skipped, while 0x2 & 0x62 is 0x2 so only the tip text is rebound.
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mapActionTip
                        viewModelMapActionTip = viewModel.mapActionTip;
                    }
                    updateLiveDataRegistration(1, viewModelMapActionTip);


                    if (viewModelMapActionTip != null) {
                        // read viewModel.mapActionTip.getValue()
                        viewModelMapActionTipGet = viewModelMapActionTip.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mapActionTip.getValue())
                    mapActionTipGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMapActionTipGet);
            }
            // Action label value from slot 3; safeUnbox turns a missing or null value into 0.
            if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.actionT
                        viewModelActionT = viewModel.actionT;
                    }
                    updateLiveDataRegistration(3, viewModelActionT);


                    if (viewModelActionT != null) {
                        // read viewModel.actionT.getValue()
                        actionTGetValue = viewModelActionT.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.actionT.getValue())
                    actionTGet = androidx.databinding.ViewDataBinding.safeUnbox(actionTGetValue);
            }
            // devId is a plain field, not LiveData, so it is re-read only for a new view model or
            // a full refresh and has no slot to register.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.devId
                        devId = viewModel.devId;
                    }
            }
            // A null LiveData or null value unboxes to false, which yields GONE.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showMapAction
                        viewModelShowMapAction = viewModel.showMapAction;
                    }
                    updateLiveDataRegistration(4, viewModelShowMapAction);


                    if (viewModelShowMapAction != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showMapAction.getValue())
                        viewModelShowMapActionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowMapAction.getValue());
                    }


                    // VISIBLE for true, GONE for false, so the hidden views take no layout space.
                    viewModelShowMapActionBoolean0ViewVISIBLEViewGONE = ((viewModelShowMapActionGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // Under 0x60 the mask 0x61 also matches, so the device id reaches the map view before
            // the map bean does in the same pass.
            com.talsanor.smartlife.robot.utils.RobotBindUtils.devMap(this.mapView, devId);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // robotMapBeanGet stays null when the view model, robot or mapBean is missing, and
            // that null is passed on.
            com.talsanor.smartlife.robot.utils.RobotBindUtils.devMap(this.mapView, robotMapBeanGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Area list goes to the map view whenever bit 0x4, 0x20 or 0x40 is set.
            com.talsanor.smartlife.robot.utils.RobotBindUtils.regionAdd(this.mapView, robotAreaInfoListGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The int goes to setText(int), which treats it as a string resource id, not as a
            // number to print.
            this.mboundView3.setText(mapActionTipGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Both views take the same visibility from one value so they always show and hide
            // together.
            this.mboundView3.setVisibility(viewModelShowMapActionBoolean0ViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelShowMapActionBoolean0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Also passed to setText(int), so actionT must hold a string resource id.
            this.tAction.setText(actionTGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.robot.mapBean
        flag 1 (0x2L): viewModel.mapActionTip
        flag 2 (0x4L): viewModel.robot.areaInfoList
        flag 3 (0x8L): viewModel.actionT
        flag 4 (0x10L): viewModel.showMapAction
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
