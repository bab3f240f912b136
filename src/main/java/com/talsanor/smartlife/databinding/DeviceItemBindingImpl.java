/*
 * Binds a DeviceModel to a list-item layout, putting the model's name into a TextView and its icon
 * into an ImageView. Setting the device or invalidating marks a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object's lock, reads the
 * model and pushes both values to the views. The background and the two block views are only
 * located by id and never updated here.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

public class DeviceItemBindingImpl extends DeviceItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without a binding expression are listed by id; slot 0 (root), 1 (icon) and 2
        // (name) are located through their layout tags instead.
        sViewsWithIds.put(R.id.device_bg, 3);
        sViewsWithIds.put(R.id.block1, 4);
        sViewsWithIds.put(R.id.block2, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a 6-slot array, one slot per referenced
        // view, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are watched, so onFieldChange never has anything to
        // report; views are passed in the parent constructor's order, not index order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.deviceIcon.setTag(null);
        this.deviceName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending bits, but 0x2 alone still falls inside the
                // 0x3 mask that executeBindings tests, so everything is refreshed.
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
        // Any id other than 1 returns false, telling the caller the variable is not part of this
        // layout; a value of the wrong type fails the cast.
        boolean variableSet = true;
        // 1 is the id of the "device" variable
        if (1 == variableId) {
            setDevice((com.talsanor.smartlife.device.bean.DeviceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable com.talsanor.smartlife.device.bean.DeviceModel Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setDevice arriving during the
        // view updates sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int deviceNameIntValue = 0;
        com.talsanor.smartlife.device.bean.DeviceModel device = mDevice;
        int deviceIconIntValue = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (device != null) {
                    // read device.name
                    deviceNameIntValue = device.getName();
                    // read device.icon
                    deviceIconIntValue = device.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both values are ints, so setText(int) treats the name as a string resource id; with
            // a null device both stay 0.
            com.talsanor.common.utils.DataBindingUtils.loadImageResource(this.deviceIcon, deviceIconIntValue);
            this.deviceName.setText(deviceNameIntValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
    flag mapping end*/
}
