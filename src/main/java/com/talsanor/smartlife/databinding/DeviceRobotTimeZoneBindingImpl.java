/*
 * Wires the time zone layout's binding so that a click on the inner ConstraintLayout in slot 1
 * calls setTimeZone on the bound RobotTimeTacticsImpl. Nothing else in the layout reads the model.
 * Because no LiveData is observed, onFieldChange has nothing to react to, and mDirtyFlags uses
 * only two bits: 0x1 for a new view model and 0x2 for a full invalidation. executeBindings
 * attaches the click listener only on a full invalidation, which the constructor triggers once.
 * The listener looks the model up at click time, so changing the model needs no view update.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.generated.callback.OnClickListener;

public class DeviceRobotTimeZoneBindingImpl extends DeviceRobotTimeZoneBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 6 come from these ids. Slots 0 and 1, the root LinearLayout and the clickable
        // ConstraintLayout, are found by their binding tags, which is why mapBindings is given 7
        // slots.
        sViewsWithIds.put(R.id.time_zone_title, 2);
        sViewsWithIds.put(R.id.time_zone_value, 3);
        sViewsWithIds.put(R.id.btn_time, 4);
        sViewsWithIds.put(R.id.time_zone_tip_title, 5);
        sViewsWithIds.put(R.id.time_zone_tip_state, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback94;

    public DeviceRobotTimeZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DeviceRobotTimeZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches onFieldChange, which has no slots to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.talsanor.common.widget.SwitchButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The root and slot 1 are not base-class fields, so this subclass keeps them itself and
        // clears their binding tags.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback94 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests, so this is what makes the first
                // pass attach the listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 is accepted. Any other id returns false and leaves the model unchanged.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings does not test bit 0x1, so the rebind requested here changes no view.
            // The new model still takes effect, because the click handler reads mViewModel when
            // clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable is ever registered, so no field change can need a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps a setViewModel that runs during
            // this pass from losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl viewModel = mViewModel;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // After construction dirtyFlags is 0x2, so the listener is set once. A later
            // setViewModel yields 0x1 and this branch is skipped.
            this.mboundView1.setOnClickListener(mCallback94);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl viewModel = mViewModel;



        // A click before any model is set, or after null is set, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.setTimeZone();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
