/*
 * Exposes the views of a nearby-device scan layout, such as the loading animation, empty-state
 * group and text, retry, refresh and manual buttons, help text and device RecyclerView, to calling
 * code. A DeviceScanViewModel can be stored, but no view reads it, so executeBindings only clears
 * the dirty flags and every visible change must be made through the view fields.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

public class DeviceNearListFragmentBindingImpl extends DeviceNearListFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Every non-root view is listed here because none carries a binding expression; only slot
        // 0, the root ConstraintLayout, is found by its tag.
        sViewsWithIds.put(R.id.line_top, 1);
        sViewsWithIds.put(R.id.line_bottom, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.btn_retry, 5);
        sViewsWithIds.put(R.id.group_empty, 6);
        sViewsWithIds.put(R.id.device_list, 7);
        sViewsWithIds.put(R.id.btn_retry2, 8);
        sViewsWithIds.put(R.id.btn_manually, 9);
        sViewsWithIds.put(R.id.device_scan_help, 10);
        sViewsWithIds.put(R.id.btn_refresh, 11);
        sViewsWithIds.put(R.id.btn_refresh_icon, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DeviceNearListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DeviceNearListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, so slot 9 (btn_manually) comes first;
        // the 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag value only matters to hasPendingBindings; executeBindings never tests
                // any bit.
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
        // 15 is the id of the "viewModel" variable
        if (15 == variableId) {
            setViewModel((com.talsanor.smartlife.device.ui.DeviceScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.device.ui.DeviceScanViewModel ViewModel) {
        // Only stores the reference: no dirty bit, notifyPropertyChanged or rebind follows, since
        // nothing in executeBindings reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind pass; afterwards hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
