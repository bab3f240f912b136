/*
 * Binds tvError's text to the view model's btErrorMessage LiveData. setVModel and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the bits under the lock, re-registers the observer on btErrorMessage, reads its current
 * string and sets it on tvError.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

public class DeviceRobotAddConnectFailBindingImpl extends DeviceRobotAddConnectFailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Fills slots 2 to 8 of the bindings array by view id; slot 0 is the root and slot 1 is
        // tvError, found by its binding tag.
        sViewsWithIds.put(R.id.guid_center_wifi_error, 2);
        sViewsWithIds.put(R.id.wifi_connect_error_tip, 3);
        sViewsWithIds.put(R.id.wifi_connect_error_tip1, 4);
        sViewsWithIds.put(R.id.wifi_connect_error_tip2, 5);
        sViewsWithIds.put(R.id.wifi_connect_error_tip3, 6);
        sViewsWithIds.put(R.id.wifi_connect_error_tip4, 7);
        sViewsWithIds.put(R.id.wifi_connect_error_tip5, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Nine slots, indices 0 to 8, matching the highest slot (8) mapped above.
     */
    public DeviceRobotAddConnectFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DeviceRobotAddConnectFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order (guide view first, then tvError); the 1
        // is the single observed local field, btErrorMessage.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag left on tvError once its slot is filled.
        this.tvError.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone is enough for a full pass because executeBindings tests the whole
                // 0x7 mask.
                mDirtyFlags = 0x4L;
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
        // 21 is the id for vModel; any other id is reported as not set.
        if (21 == variableId) {
            setVModel((com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVModel(@Nullable com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel VModel) {
        // Bit 1 marks the model reference itself as changed, so the next pass re-reads
        // btErrorMessage from the new model.
        this.mVModel = VModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the btErrorMessage LiveData registered in executeBindings.
                return onChangeVModelBtErrorMessage((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 sets bit 0 and returns true so the base class schedules a rebind.
     */
    private boolean onChangeVModelBtErrorMessage(com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelBtErrorMessage, int fieldId) {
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
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.BaseLiveData<java.lang.String> vModelBtErrorMessage = null;
        com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel vModel = mVModel;
        java.lang.String vModelBtErrorMessageGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (vModel != null) {
                    // read vModel.btErrorMessage
                    vModelBtErrorMessage = vModel.btErrorMessage;
                }
                // Called even for a null LiveData, which removes the observer from whatever
                // message LiveData was watched before.
                updateLiveDataRegistration(0, vModelBtErrorMessage);


                // With a null vModel or LiveData the text stays null, and that null is what
                // setText receives.
                if (vModelBtErrorMessage != null) {
                    // read vModel.btErrorMessage.getValue()
                    vModelBtErrorMessageGetValue = vModelBtErrorMessage.getValue();
                }
        }
        // Any of the three bits (model, message or full invalidate) causes tvError's text to be
        // rewritten.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvError, vModelBtErrorMessageGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vModel.btErrorMessage
        flag 1 (0x2L): vModel
        flag 2 (0x4L): null
    flag mapping end*/
}
