/*
 * Binds the connecting-progress layout to an AliDeviceAddViewModel and lights four step icons from
 * the integer held in the view model's connectStep live data. Setting the view model, a change in
 * connectStep, or invalidateAll sets bits in mDirtyFlags and asks for a rebind. executeBindings
 * later takes a snapshot of those bits, clears them, re-registers the observer on connectStep and
 * picks an on or off drawable for each icon. The first icon lights when the value is above 0, the
 * second above 1, the third above 2 and the fourth above 3. mDirtyFlags is shared by the setter,
 * the change callback and the binding pass, and those three read and write it inside
 * synchronized(this).
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

public class DeviceRobotAddConnectingBindingImpl extends DeviceRobotAddConnectingBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 5 to 10 are found by id, while the
        // root and the four icons fill slots 0 to 4.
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
     * mapBindings walks root and fills an 11-slot array, covering slots 0 to 10. The private
     * constructor then casts each slot to its view type.
     */
    public DeviceRobotAddConnectingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DeviceRobotAddConnectingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the only observed field is connectStep, registered under
        // local id 0. The arguments map by position onto the superclass constructor, so their
        // order and casts must follow its parameter list.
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
        // Clears the layout tags on the root and the four icons, which mapBindings read to place
        // these views in their slots.
        this.mboundView0.setTag(null);
        this.wifiConnectProcess1Icon.setTag(null);
        this.wifiConnectProcess2Icon.setTag(null);
        this.wifiConnectProcess3Icon.setTag(null);
        this.wifiConnectProcess4Icon.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 so the first executeBindings recomputes all four icons.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x4 instead of OR-ing it in. That is enough, because any bit in
     * 0x7 makes executeBindings refresh every icon.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. Starting from 0x4 after construction, it stays true
     * until executeBindings swaps the flags to 0.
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
     * Only variable id 21 is accepted, and every other id returns false. A non-null value of
     * another type under id 21 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the binding id of the VModel variable
        if (21 == variableId) {
            setVModel((com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted. executeBindings then reads no connectStep, the value unboxes to 0 and all
     * four icons show icon_select_off. notifyPropertyChanged(21) informs listeners of the bindable
     * property, and requestRebind schedules executeBindings.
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
     * Local id 0 is the connectStep live data registered in executeBindings. Returning true
     * reports that a dirty bit was set, so the base class requests a rebind.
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
     * Only fieldId 0, a change of the whole value, marks flag 0x1. Any other field id is ignored
     * and returns false.
     */
    private boolean onChangeVModelConnectStep(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> VModelConnectStep, int fieldId) {
        switch (fieldId) {
            // 0 means the whole object changed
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
        // The flags are copied and cleared under the lock. A change that lands during this pass
        // sets fresh bits and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> vModelConnectStep = null;
        boolean vModelConnectStep2 = false;
        java.lang.Integer vModelConnectStepGetValue = null;
        com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel vModel = mVModel;
        boolean vModelConnectStep2Int1 = false;
        android.graphics.drawable.Drawable wifiConnectProcess1IconAndroidDrawableIconSelectOnWifiConnectProcess1IconAndroidDrawableIconSelectOff = null;
        boolean vModelConnectStep3 = false;
        boolean vModelConnectStep4 = false;
        android.graphics.drawable.Drawable wifiConnectProcess3IconAndroidDrawableIconSelectOnWifiConnectProcess3IconAndroidDrawableIconSelectOff = null;
        android.graphics.drawable.Drawable wifiConnectProcess4IconAndroidDrawableIconSelectOnWifiConnectProcess4IconAndroidDrawableIconSelectOff = null;
        android.graphics.drawable.Drawable wifiConnectProcess2IconAndroidDrawableIconSelectOnWifiConnectProcess2IconAndroidDrawableIconSelectOff = null;

        // The mask 0x7 covers a connectStep change (0x1), a new view model (0x2) and full
        // invalidation (0x4). All four icons depend on the same value, so any of these recomputes
        // them all.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vModel != null) {
                    // read vModel.connectStep
                    vModelConnectStep = vModel.connectStep;
                }
                // Moves the observation to the current view model's connectStep, or drops it when
                // that is null. This registration is what routes later value changes into
                // onFieldChange with local id 0.
                updateLiveDataRegistration(0, vModelConnectStep);


                // A null live data or a null value leaves the Integer null, and safeUnbox turns
                // null into 0. For a value of 2 the comparisons give >0 true, >1 true, >2 false
                // and >3 false, so icons one and two are on and three and four are off.
                if (vModelConnectStep != null) {
                    // read vModel.connectStep.getValue()
                    vModelConnectStepGetValue = vModelConnectStep.getValue();
                }


                // read vModel.connectStep.getValue() > 0
                vModelConnectStep2 = androidx.databinding.ViewDataBinding.safeUnbox(vModelConnectStepGetValue) > 0;
                // read vModel.connectStep.getValue() > 2
                vModelConnectStep3 = androidx.databinding.ViewDataBinding.safeUnbox(vModelConnectStepGetValue) > 2;
                // read vModel.connectStep.getValue() > 3
                vModelConnectStep4 = androidx.databinding.ViewDataBinding.safeUnbox(vModelConnectStepGetValue) > 3;
                // read vModel.connectStep.getValue() > 1
                vModelConnectStep2Int1 = androidx.databinding.ViewDataBinding.safeUnbox(vModelConnectStepGetValue) > 1;
                // Each comparison adds one branch bit to the local copy, as listed in the flag
                // mapping. A value of 2 adds 0x400, 0x10, 0x20 and 0x80.
                if((dirtyFlags & 0x7L) != 0) {
                    if(vModelConnectStep2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(vModelConnectStep3) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(vModelConnectStep4) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(vModelConnectStep2Int1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read vModel.connectStep.getValue() > 0 ? @drawable/icon_select_on : @drawable/icon_select_off
                wifiConnectProcess1IconAndroidDrawableIconSelectOnWifiConnectProcess1IconAndroidDrawableIconSelectOff = ((vModelConnectStep2) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess1Icon.getContext(), R.drawable.icon_select_on)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess1Icon.getContext(), R.drawable.icon_select_off)));
                // read vModel.connectStep.getValue() > 2 ? @drawable/icon_select_on : @drawable/icon_select_off
                wifiConnectProcess3IconAndroidDrawableIconSelectOnWifiConnectProcess3IconAndroidDrawableIconSelectOff = ((vModelConnectStep3) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess3Icon.getContext(), R.drawable.icon_select_on)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess3Icon.getContext(), R.drawable.icon_select_off)));
                // read vModel.connectStep.getValue() > 3 ? @drawable/icon_select_on : @drawable/icon_select_off
                wifiConnectProcess4IconAndroidDrawableIconSelectOnWifiConnectProcess4IconAndroidDrawableIconSelectOff = ((vModelConnectStep4) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess4Icon.getContext(), R.drawable.icon_select_on)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess4Icon.getContext(), R.drawable.icon_select_off)));
                // read vModel.connectStep.getValue() > 1 ? @drawable/icon_select_on : @drawable/icon_select_off
                wifiConnectProcess2IconAndroidDrawableIconSelectOnWifiConnectProcess2IconAndroidDrawableIconSelectOff = ((vModelConnectStep2Int1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess2Icon.getContext(), R.drawable.icon_select_on)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(wifiConnectProcess2Icon.getContext(), R.drawable.icon_select_off)));
        }
        // Uses the same mask as the computing block, so the drawables applied here are always the
        // ones just resolved through AppCompatResources with each icon's own context.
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
        flag 1 (0x2L): VModel
        flag 2 (0x4L): null
        flag 3 (0x8L): vModel.connectStep.getValue() > 1 is false
        flag 4 (0x10L): vModel.connectStep.getValue() > 1 is true
        flag 5 (0x20L): vModel.connectStep.getValue() > 2 is false
        flag 6 (0x40L): vModel.connectStep.getValue() > 2 is true
        flag 7 (0x80L): vModel.connectStep.getValue() > 3 is false
        flag 8 (0x100L): vModel.connectStep.getValue() > 3 is true
        flag 9 (0x200L): vModel.connectStep.getValue() > 0 is false
        flag 10 (0x400L): vModel.connectStep.getValue() > 0 is true
    flag mapping end*/
}
