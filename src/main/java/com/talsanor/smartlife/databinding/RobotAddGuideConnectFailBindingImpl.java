/*
 * Implements the connect-fail binding by observing the view model's btErrorMessage LiveData and
 * showing its value in tvError. A long of dirty bits tracks what has changed. setVModel,
 * invalidateAll and LiveData callbacks each set a bit and request a rebind. executeBindings then
 * takes and clears the bits under the object lock, updates the LiveData registration, and writes
 * the text. Because every bit is in the same 0x7 mask, any change rewrites tvError.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class RobotAddGuideConnectFailBindingImpl extends RobotAddGuideConnectFailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each statically identified view id to its slot in the bindings array. Slot 0 is the
     * root and slot 1 is tvError, which is found through its binding tag rather than through this
     * table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guid_center_wifi_error, 2);
        sViewsWithIds.put(R.id.wifi_connect_error_tip, 3);
        sViewsWithIds.put(R.id.wifi_connect_error_tip1, 4);
        sViewsWithIds.put(R.id.wifi_connect_error_tip2, 5);
        sViewsWithIds.put(R.id.wifi_connect_error_tip3, 6);
        sViewsWithIds.put(R.id.wifi_connect_error_tip4, 7);
        sViewsWithIds.put(R.id.wifi_connect_error_tip5, 8);
        sViewsWithIds.put(R.id.btn_next, 9);
    }
    /**
     * The root ConstraintLayout, kept so its binding tag can be cleared after mapping.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RobotAddGuideConnectFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array (root, tvError and the eight ids above) that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RobotAddGuideConnectFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only btErrorMessage is observed, at local field index 0. The array
        // indices match the slots in sViewsWithIds.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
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
        // The root and tvError carry tags used only to find them during mapping; clearing them
        // afterwards leaves the views untagged.
        this.mboundView0.setTag(null);
        this.tvError.setTag(null);
        // setRootTag links the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes tvError even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag for the binding as a whole; it falls inside the 0x7 mask that
                // executeBindings tests.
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

    /**
     * Generic setter used by the data-binding runtime; variable id 21 is the one setVModel
     * reports. Any other id is ignored and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setVModel((com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVModel(@Nullable com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel VModel) {
        this.mVModel = VModel;
        synchronized(this) {
            // Marks only the model bit (0x2). The LiveData bit is set separately when the old or
            // new LiveData reports a change.
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged lets bindings that observe this binding's vModel property see the
        // new value.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the btErrorMessage LiveData registered in executeBindings; other
        // indices report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVModelBtErrorMessage((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVModelBtErrorMessage(com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelBtErrorMessage, int fieldId) {
        // fieldId 0 means the observed LiveData itself changed value, which marks bit 0x1 and
        // tells the caller to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means any change made during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel vModel = mVModel;
        java.lang.String vModelBtErrorMessageGetValue = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> vModelBtErrorMessage = null;

        // 0x7 covers the LiveData, model and whole-binding bits. For example, after setVModel the
        // flags are 0x2, 0x2 & 0x7 is non-zero, and the model's LiveData is read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vModel != null) {
                    // read VModel.btErrorMessage
                    vModelBtErrorMessage = vModel.btErrorMessage;
                }
                // Re-registers observation on the current LiveData; a null value, from no model,
                // drops any earlier registration at index 0.
                updateLiveDataRegistration(0, vModelBtErrorMessage);


                // If the model or its LiveData is null, or the LiveData has no value, the text
                // stays null.
                if (vModelBtErrorMessage != null) {
                    // read VModel.btErrorMessage.getValue()
                    vModelBtErrorMessageGetValue = vModelBtErrorMessage.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The binding adapter sets tvError's text; a null value here comes from the null cases
            // checked above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvError, vModelBtErrorMessageGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): VModel.btErrorMessage
        flag 1 (0x2L): VModel
        flag 2 (0x4L): null
    flag mapping end*/
}
