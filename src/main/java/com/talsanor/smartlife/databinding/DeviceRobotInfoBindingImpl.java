package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class DeviceRobotInfoBindingImpl extends DeviceRobotInfoBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 (root) and slot 1
        // (itemAppVersionValue) have no entry and are filled by mapBindings without an id lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_sn_value, 2);
        sViewsWithIds.put(R.id.group_device_version, 3);
        sViewsWithIds.put(R.id.item_device_version_value, 4);
        sViewsWithIds.put(R.id.line_device_version, 5);
        sViewsWithIds.put(R.id.item_wifi_value, 6);
        sViewsWithIds.put(R.id.item_wifi_ip_value, 7);
        sViewsWithIds.put(R.id.item_mac_value, 8);
        sViewsWithIds.put(R.id.line_wlan, 9);
        sViewsWithIds.put(R.id.group_wlan, 10);
        sViewsWithIds.put(R.id.item_wifi_strength_value, 11);
        sViewsWithIds.put(R.id.line_mcu, 12);
        sViewsWithIds.put(R.id.group_robot_mcu, 13);
        sViewsWithIds.put(R.id.item_mcu_value, 14);
        sViewsWithIds.put(R.id.line_git, 15);
        sViewsWithIds.put(R.id.group_robot_git, 16);
        sViewsWithIds.put(R.id.item_git_value, 17);
        sViewsWithIds.put(R.id.line_devId, 18);
        sViewsWithIds.put(R.id.group_devId, 19);
        sViewsWithIds.put(R.id.item_devId_value, 20);
    }
    /**
     * Root LinearLayoutCompat from slot 0; it is used only to clear its tag in the constructor.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public DeviceRobotInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest slot in sViewsWithIds (20), so slots 0 to 20 all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DeviceRobotInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed. Each slot is cast in the parent's parameter
        // order: group_devId maps to slot 19 in the table, and bindings[19] is the first argument,
        // groupDevId. A wrong index either throws ClassCastException or, when types agree,
        // silently wires the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            );
        // Clears the tag left on this view by mapping, so the view's tag no longer carries binding
        // data.
        this.itemAppVersionValue.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so the binding can later be found from that view.
        setRootTag(root);
        // Called last so the requested rebind sees every field assigned; it also replaces the
        // all-ones initial value of mDirtyFlags with just 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed because 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout; the id and value are ignored and true is returned
        // for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one lock means an invalidateAll that runs after the copy keeps
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the text is written on the first pass and again
        // after each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemAppVersionValue, "5.4.4.5");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
