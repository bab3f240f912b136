/*
 * Implements the time-zone binding with no observed fields. Its only bound behaviour is a click
 * listener on the time-zone row that forwards to the view model's setTimeZone. The listener is
 * attached on the pass that invalidateAll triggers, and it reads mViewModel at click time, so
 * swapping the view model needs no reattachment. The other views are only looked up by id.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class DeviceRobot66TimeZoneBindingImpl extends DeviceRobot66TimeZoneBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1, the root LinearLayout and the clickable row, have no entry here; the
        // constructor takes them directly by index.
        sViewsWithIds.put(R.id.time_zone_title, 2);
        sViewsWithIds.put(R.id.time_zone_value, 3);
        sViewsWithIds.put(R.id.btn_time, 4);
        sViewsWithIds.put(R.id.time_zone_tip_title, 5);
        sViewsWithIds.put(R.id.time_zone_tip_state, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout timeZoneLayout;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback;

    public DeviceRobot66TimeZoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 sizes the bindings array for slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DeviceRobot66TimeZoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.talsanor.common.widget.SwitchButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeZoneLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.timeZoneLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        // mCallback is assigned just before this call, so it is set when executeBindings attaches
        // it. Its source id 1 is not checked by the click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only bit executeBindings tests, so only this call leads to
                // attaching the listener.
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
        if (15 == variableId) {
            setViewModel((com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 makes hasPendingBindings true and schedules a pass, but that pass attaches
            // nothing because only bit 1 is tested. The new model is still used on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl viewModel = mViewModel;
        // Only the invalidateAll bit attaches the listener. The local viewModel is not used in
        // this pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.timeZoneLayout.setOnClickListener(mCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl viewModel = mViewModel;



        // Reads the field once into a local, so the null check and the call see the same object. A
        // click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.setTimeZone();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
