/*
 * Concrete binding for device_robot_lib_func that wires its two SwitchButtons to the current
 * RM60AMoreViewModel. The constructor maps 12 slots, passes the views up, clears mapping tags and
 * records itself on the root. It then creates one OnSwitchChangeListener per switch, with source
 * ids 1 and 2, before calling invalidateAll. The first executeBindings pass, driven by bit 0x2,
 * attaches those listeners, while setting the view model only raises bit 0x1, which changes no
 * view. On a switch change, _internalCallbackOnSwitchChange reads mViewModel at that moment and
 * forwards the new state to setBump or setCarpetSwitch, dropping the event when no model is set.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class DeviceRobotLibFuncBindingImpl extends DeviceRobotLibFuncBinding implements com.talsanor.smartlife.generated.callback.OnSwitchChangeListener.Listener {

    /**
     * No included layouts, so mapBindings receives null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 11 come from ids; slots 0, 1 and 2 are the root and the two switches, which
        // have no entry here and get their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 3);
        sViewsWithIds.put(R.id.item_bump, 4);
        sViewsWithIds.put(R.id.bump_title, 5);
        sViewsWithIds.put(R.id.bump_tip, 6);
        sViewsWithIds.put(R.id.bump_tip2, 7);
        sViewsWithIds.put(R.id.item_carpet, 8);
        sViewsWithIds.put(R.id.carpet_title, 9);
        sViewsWithIds.put(R.id.carpet_tip, 10);
        sViewsWithIds.put(R.id.carpet_tip2, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Listener for bumpState, built with source id 1; being final, it must be assigned in the
     * constructor.
     */
    @Nullable
    private final com.talsanor.common.widget.SwitchButton.OnSwitchChangeListener mCallback29;
    /**
     * Listener for carpetState, built with source id 2.
     */
    @Nullable
    private final com.talsanor.common.widget.SwitchButton.OnSwitchChangeListener mCallback30;

    public DeviceRobotLibFuncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DeviceRobotLibFuncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes bumpState and bindings[2] carpetState; both are SwitchButton, so
        // swapping the indices would compile yet send bump changes to setCarpetSwitch.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.talsanor.common.widget.SwitchButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.talsanor.common.widget.SwitchButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        this.bumpState.setTag(null);
        this.carpetState.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the first binding pass attaches non-null listeners; ids 1
        // and 2 are the cases handled in _internalCallbackOnSwitchChange.
        mCallback29 = new com.talsanor.smartlife.generated.callback.OnSwitchChangeListener(this, 1);
        mCallback30 = new com.talsanor.smartlife.generated.callback.OnSwitchChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit that attaches the listeners; assigning rather than ORing drops a
                // pending 0x1, which triggers no view change anyway.
                mDirtyFlags = 0x2L;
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
        // 22: id of the viewModel variable
        if (22 == variableId) {
            // A value that is not an RM60AMoreViewModel throws ClassCastException here, while null
            // passes through.
            setViewModel((com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel) variable);
        }
        else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel ViewModel) {
        // Stored before the flag is raised so a binding pass triggered by this call already sees
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that variable 22 changed before scheduling the rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen in one lock, so a flag raised after the copy survives for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel viewModel = mViewModel;
        // Only the initial-bind bit attaches listeners; bit 0x1 alone does nothing here, because
        // the listeners look up mViewModel when they fire.
        if ((dirtyFlags & 0x2L) != 0) {
            this.bumpState.setOnSwitchChangeListener(this.mCallback29);
            this.carpetState.setOnSwitchChangeListener(this.mCallback30);
        }
    }
    /**
     * Routes a switch change by source id: 1 goes to setBump, 2 to setCarpetSwitch, and any other
     * id does nothing.
     */
    public final void _internalCallbackOnSwitchChange(int sourceId , com.talsanor.common.widget.SwitchButton callbackArg_0, boolean callbackArg_1) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean viewModelJavaLangBooleanFalse = false;
                // A single read means the null check and the call below use the same model even if
                // setViewModel runs meanwhile.
                com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel viewModel = mViewModel;
                boolean value = callbackArg_1;


                viewModelJavaLangBooleanFalse = ((viewModel) != (null));
                // With no view model set the change is dropped; the switch's own state is not
                // reverted here.
                if (viewModelJavaLangBooleanFalse) {


                    viewModel.setBump(value);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean viewModelJavaLangBooleanFalse = false;
                com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel viewModel = mViewModel;
                boolean value = callbackArg_1;


                viewModelJavaLangBooleanFalse = ((viewModel) != (null));
                if (viewModelJavaLangBooleanFalse) {


                    // Forwards the carpet switch's new state, e.g. true when it is turned on.
                    viewModel.setCarpetSwitch(value);
                }
                break;
            }
        }
    }
    // dirty flag: 0x1L viewModel, 0x2L initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
