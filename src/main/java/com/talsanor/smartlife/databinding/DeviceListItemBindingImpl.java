/*
 * Shows a ScanModel's name in the deviceName text view. setDevice and invalidateAll set bits in
 * mDirtyFlags under a lock and request a rebind; executeBindings later reads and clears those bits
 * and, if the device bit or the invalidate-all bit is set, reads the name and calls setText. The
 * views come from mapBindings, which fills a three-slot array from the layout's tagged views and
 * the id table.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class DeviceListItemBindingImpl extends DeviceListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag map to their slot: device_icon goes to slot
        // 2, while slot 0 (root) and slot 1 (deviceName) come from tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_icon, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DeviceListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots; the indices must match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The tags were needed only for mapBindings to locate views, so they are cleared.
        this.deviceName.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the name text even before
        // setDevice is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x2 is the invalidate-all bit, which executeBindings
                // handles like a device change through the 0x3 mask.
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
        // 5 is the variable id for device; any other id returns false so callers know this layout
        // has no such variable, and a non-ScanModel value throws ClassCastException.
        if (5 == variableId) {
            setDevice((com.talsanor.smartlife.device.scan.ScanModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable com.talsanor.smartlife.device.scan.ScanModel Device) {
        // The model is stored before the dirty bit is set so the scheduled rebind reads the new
        // value.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no change here needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setDevice during binding sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int deviceName = 0;
        com.talsanor.smartlife.device.scan.ScanModel device = mDevice;

        // E.g. after setDevice flags are 0x1 and 0x1 & 0x3 = 1, after invalidateAll they are 0x2
        // and 0x2 & 0x3 = 2; either way the name is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null device, deviceName stays 0.
                if (device != null) {
                    // read device.name
                    deviceName = device.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // deviceName is an int, so this is the TextView.setText overload that takes a string
            // resource id.
            this.deviceName.setText(deviceName);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x2 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
    flag mapping end*/
}
