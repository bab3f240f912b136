/*
 * Turns the view model's connectStep LiveData into four step icons, each showing icon_select_on
 * once the step passes its threshold (10, 11, 12 and 13 for icons 1 to 4) and icon_select_off
 * otherwise. setVModel and LiveData change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, re-registers the
 * observer on connectStep, reads its value and pushes the four drawables. The view lookup table
 * built at class load fixes which slot of the bindings array each view lands in.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.talsanor.smartlife.R;

public class DeviceRobotAddBtConnectingBindingImpl extends DeviceRobotAddBtConnectingBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 5 to 10 of the bindings array; slot 0 (root) and slots 1 to 4 (the
     * icons) are filled from the tags the constructor later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guid_center_wifi_connect, 5);
        sViewsWithIds.put(R.id.wifi_connect_tip, 6);
        sViewsWithIds.put(R.id.wifi_connect_process1, 7);
        sViewsWithIds.put(R.id.wifi_connect_process2, 8);
        sViewsWithIds.put(R.id.wifi_connect_process3, 9);
        sViewsWithIds.put(R.id.wifi_connect_process4, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated tree into an 11-slot array, indices 0 to 10, matching the
     * highest slot (10) in sViewsWithIds.
     */
    public DeviceRobotAddBtConnectingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass constructor's parameter order, not slot order; the 1 is
     * the count of observed local fields, the connectStep LiveData at local field id 0.
     */
    private DeviceRobotAddBtConnectingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on these views are cleared once their slots are filled, so the views no longer
        // carry binding tags.
        this.mboundView0.setTag(null);
        this.wifiConnectProcess1Icon.setTag(null);
        this.wifiConnectProcess2Icon.setTag(null);
        this.wifiConnectProcess3Icon.setTag(null);
        this.wifiConnectProcess4Icon.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the icons reflect the view model before anything
        // changes.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs bit 2 (0x4); any of bits 0 to 2 passes the 0x7 mask in
     * executeBindings, so the next pass recomputes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still set, that is, between a setVModel, invalidateAll or
     * LiveData change and the next executeBindings.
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
     * Id 21 is the only variable this layout accepts; any other id returns false without touching
     * state, and a non-AliDeviceAddViewModel value for id 21 fails with a ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setVModel((com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 1 (the view model itself) and notifies property 21 before requesting a rebind, so
     * both observers of the binding and the next pass see the new model.
     */
    @Override
    public void setVModel(@Nullable com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel VModel) {
        this.mVModel = VModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Local field 0 is the connectStep LiveData registered in executeBindings; returning true
     * tells the base class the change made the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVModelConnectStep((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0 and reports a change; other ids return false and leave the flags
     * alone.
     */
    private boolean onChangeVModelConnectStep(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> VModelConnectStep, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change arriving while bindings run
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxVModelConnectStepGetValue = 0;
        boolean vModelConnectStepGreaterThan10 = false;
        boolean vModelConnectStepGreaterThan13 = false;
        boolean vModelConnectStepGreaterThan11 = false;
        boolean vModelConnectStepGreaterThan12 = false;
        android.graphics.drawable.Drawable wifiConnectProcess4IconAndroidDrawableIconSelectOnWifiConnectProcess4IconAndroidDrawableIconSelectOff =null;
        android.graphics.drawable.Drawable wifiConnectProcess1IconAndroidDrawableIconSelectOnWifiConnectProcess1IconAndroidDrawableIconSelectOff =null;
        android.graphics.drawable.Drawable wifiConnectProcess2IconAndroidDrawableIconSelectOnWifiConnectProcess2IconAndroidDrawableIconSelectOff =null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> vModelConnectStep = null;
        android.graphics.drawable.Drawable wifiConnectProcess3IconAndroidDrawableIconSelectOnWifiConnectProcess3IconAndroidDrawableIconSelectOff =null;
        com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel vModel = mVModel;

        // The 0x7 mask covers bits 0 to 2, the only bits set from outside this method; bits 3 to
        // 10 are set only on the local copy below.
        if ((dirtyFlags & 0x7L) != 0) {


                if (vModel != null) {
                    // read vModel.connectStep
                    vModelConnectStep = vModel.connectStep;
                }
                // Runs even when vModel is null, so a null argument drops the observer on any
                // previous connectStep LiveData.
                updateLiveDataRegistration(0, vModelConnectStep);


                // A null vModel, LiveData or value leaves the step at 0, making all four
                // comparisons false and all icons off.
                if (vModelConnectStep != null) {
                    // read vModel.connectStep.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxVModelConnectStepGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vModelConnectStep.getValue());
                }


                // read androidxDatabindingViewDataBindingSafeUnboxVModelConnectStepGetValue > 11
                vModelConnectStepGreaterThan11 = (androidxDatabindingViewDataBindingSafeUnboxVModelConnectStepGetValue) > (11);
                // read androidxDatabindingViewDataBindingSafeUnboxVModelConnectStepGetValue > 13
                vModelConnectStepGreaterThan13 = (androidxDatabindingViewDataBindingSafeUnboxVModelConnectStepGetValue) > (13);
                // read androidxDatabindingViewDataBindingSafeUnboxVModelConnectStepGetValue > 12
                vModelConnectStepGreaterThan12 = (androidxDatabindingViewDataBindingSafeUnboxVModelConnectStepGetValue) > (12);
                // read androidxDatabindingViewDataBindingSafeUnboxVModelConnectStepGetValue > 10
                vModelConnectStepGreaterThan10 = (androidxDatabindingViewDataBindingSafeUnboxVModelConnectStepGetValue) > (10);
            // These blocks record the chosen branch only in the local dirtyFlags; mDirtyFlags is
            // not changed by them.
            if((dirtyFlags & 0x7L) != 0) {
                if(vModelConnectStepGreaterThan11) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vModelConnectStepGreaterThan13) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vModelConnectStepGreaterThan12) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(vModelConnectStepGreaterThan10) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read androidxDatabindingViewDataBindingSafeUnboxVModelConnectStepGetValue > 11 ? @drawable/icon_select_on : @drawable/icon_select_off
                wifiConnectProcess2IconAndroidDrawableIconSelectOnWifiConnectProcess2IconAndroidDrawableIconSelectOff = ((vModelConnectStepGreaterThan11) ? (AppCompatResources.getDrawable(wifiConnectProcess2Icon.getContext(), R.drawable.icon_select_on)) : (AppCompatResources.getDrawable(wifiConnectProcess2Icon.getContext(), R.drawable.icon_select_off)));
                // read androidxDatabindingViewDataBindingSafeUnboxVModelConnectStepGetValue > 13 ? @drawable/icon_select_on : @drawable/icon_select_off
                wifiConnectProcess4IconAndroidDrawableIconSelectOnWifiConnectProcess4IconAndroidDrawableIconSelectOff = ((vModelConnectStepGreaterThan13) ? (AppCompatResources.getDrawable(wifiConnectProcess4Icon.getContext(), R.drawable.icon_select_on)) : (AppCompatResources.getDrawable(wifiConnectProcess4Icon.getContext(), R.drawable.icon_select_off)));
                // read androidxDatabindingViewDataBindingSafeUnboxVModelConnectStepGetValue > 12 ? @drawable/icon_select_on : @drawable/icon_select_off
                wifiConnectProcess3IconAndroidDrawableIconSelectOnWifiConnectProcess3IconAndroidDrawableIconSelectOff = ((vModelConnectStepGreaterThan12) ? (AppCompatResources.getDrawable(wifiConnectProcess3Icon.getContext(), R.drawable.icon_select_on)) : (AppCompatResources.getDrawable(wifiConnectProcess3Icon.getContext(), R.drawable.icon_select_off)));
                // read androidxDatabindingViewDataBindingSafeUnboxVModelConnectStepGetValue > 10 ? @drawable/icon_select_on : @drawable/icon_select_off
                wifiConnectProcess1IconAndroidDrawableIconSelectOnWifiConnectProcess1IconAndroidDrawableIconSelectOff = ((vModelConnectStepGreaterThan10) ? (AppCompatResources.getDrawable(wifiConnectProcess1Icon.getContext(), R.drawable.icon_select_on)) : (AppCompatResources.getDrawable(wifiConnectProcess1Icon.getContext(), R.drawable.icon_select_off)));
        }
        // Example: a step of 12 gives true for > 10 and > 11 and false for > 12 and > 13, so icons
        // 1 and 2 show icon_select_on and icons 3 and 4 icon_select_off; 14 or more lights all
        // four.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiConnectProcess1Icon, wifiConnectProcess1IconAndroidDrawableIconSelectOnWifiConnectProcess1IconAndroidDrawableIconSelectOff);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiConnectProcess2Icon, wifiConnectProcess2IconAndroidDrawableIconSelectOnWifiConnectProcess2IconAndroidDrawableIconSelectOff);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiConnectProcess3Icon, wifiConnectProcess3IconAndroidDrawableIconSelectOnWifiConnectProcess3IconAndroidDrawableIconSelectOff);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifiConnectProcess4Icon, wifiConnectProcess4IconAndroidDrawableIconSelectOnWifiConnectProcess4IconAndroidDrawableIconSelectOff);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vModel.connectStep
        flag 1 (0x2L): vModel
        flag 2 (0x4L): null
        flag 3 (0x8L): vModel.connectStep > 13 is false
        flag 4 (0x10L): vModel.connectStep > 13 is true
        flag 5 (0x20L): vModel.connectStep > 10 is false
        flag 6 (0x40L): vModel.connectStep > 10 is true
        flag 7 (0x80L): vModel.connectStep > 11 is false
        flag 8 (0x100L): vModel.connectStep > 11 is true
        flag 9 (0x200L): vModel.connectStep > 12 is false
        flag 10 (0x400L): vModel.connectStep > 12 is true
    flag mapping end*/
}
