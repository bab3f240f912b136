/*
 * Fills the near-device item from its three variables and tracks which ones changed in a bit mask
 * of dirty flags, so each pass redraws only the views those changes affect. Each setter sets its
 * bit (0x1 owner, 0x2 scan, 0x4 resources), notifies observers and requests a rebind.
 * executeBindings then takes and clears the mask under the lock, derives the MAC text and
 * visibility, the feature text, the icon id and the displayed name, and writes them to the views.
 * The 0x8 bit set by invalidateAll lies inside every update mask, so a full invalidation refreshes
 * all bound views.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class ItemDeviceNearBindingImpl extends ItemDeviceNearBinding  {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slots 5 to 10 of the bindings array to views found by id that no expression writes
        // to; slots 0 to 4 hold the root and the views the expressions update.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
        sViewsWithIds.put(R.id.device_my_title, 7);
        sViewsWithIds.put(R.id.device_new_title, 8);
        sViewsWithIds.put(R.id.title_gone_top, 9);
        sViewsWithIds.put(R.id.item_bg, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDeviceNearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, slots 0 to 10 as used by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemDeviceNearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the parent constructor expects; zero local fields because
        // no observable field is watched, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[9]
            );
        // Clears the tags on the expression-bound views once they have been collected.
        this.deviceMac.setTag(null);
        this.deviceName.setTag(null);
        this.deviceRss.setTag(null);
        this.icDevice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first pass fills every view once all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of adding to it: 0x8 alone falls inside both masks
                // tested in executeBindings (0xa and 0xf), so every view is rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a variable or from a full invalidation, means a pass is
            // still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false so the caller can tell the variable does not belong to this layout.
        if (6 == variableId) {
            setIsOwner((Boolean) variable);
        }
        else if (14 == variableId) {
            setItemScan((com.talsanor.smartlife.device.scan.ScanResult) variable);
        }
        else if (18 == variableId) {
            setRes((android.content.res.Resources) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsOwner(boolean IsOwner) {
        this.mIsOwner = IsOwner;
        synchronized(this) {
            // Added with OR, so several setters called before the next pass all count; for example
            // owner then scan gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setItemScan(@Nullable com.talsanor.smartlife.device.scan.ScanResult ItemScan) {
        this.mItemScan = ItemScan;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setRes(@Nullable android.content.res.Resources Res) {
        this.mRes = Res;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter running during the pass sets a fresh
        // bit for a later pass and is not wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so each value stays the same through the whole
        // pass.
        boolean isOwner = mIsOwner;
        com.talsanor.smartlife.device.scan.ScanResult itemScan = mItemScan;
        android.content.res.Resources res = mRes;
        long demandFlag = 0;
        boolean case2 = false;
        java.lang.String deviceName = null;
        int macVisibility = 0;
        boolean case1 = false;
        int iconScanId = 0;
        java.lang.String deviceScanName = null;
        boolean itemScanDEBUG = false;
        java.lang.String itemScanGetMac = null;
        java.lang.String deviceScanFeatures = null;

        // Any change, or a full invalidation, chooses one name branch: 0x80 when the user is the
        // owner, 0x40 otherwise.
        demandFlag = dirtyFlags & 0xfL;
        if(demandFlag != 0) {
            if(demandFlag != 0) {
                if(isOwner) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        // 0xa is the scan bit 0x2 plus the full-refresh bit 0x8, so a change to only the owner
        // flag or the resources skips the MAC, feature and icon work; a null scan leaves the MAC
        // null and the debug flag false, which hides the MAC view.
        demandFlag = dirtyFlags & 0xaL;
        if(demandFlag != 0) {
            if(itemScan != null) {
                // read itemScan.mac
                itemScanGetMac = itemScan.getMac();
                // read itemScan.DEBUG()
                itemScanDEBUG = itemScan.DEBUG();
            }
            if(demandFlag != 0) {
                if(itemScanDEBUG) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }


                // read com.talsanor.smartlife.device.DeviceManager.getDeviceScanFeature(itemScan)
                deviceScanFeatures = com.talsanor.smartlife.device.DeviceManager.getDeviceScanFeature(itemScan);
                // read com.talsanor.smartlife.device.DeviceManager.Instance().getDeviceScanIcon(itemScan)
                iconScanId = com.talsanor.smartlife.device.DeviceManager.Instance().getDeviceScanIcon(itemScan);


                // read itemScan.DEBUG() ? View.VISIBLE : View.GONE
                macVisibility = ((itemScanDEBUG) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only one of the two branch bits is ever set, so only the lookup whose result will be
        // shown runs; for example owner false sets 0x40 and calls getDeviceScanName(res,
        // itemScan).
        demandFlag = dirtyFlags & 0xc0L;
        if(demandFlag != 0) {
            case1 = (demandFlag != 0) && (dirtyFlags & 0x40L) != 0;
            case2 = (demandFlag != 0) && (dirtyFlags & 0x80L) != 0;
            if(case1) {
                    // read com.talsanor.smartlife.device.DeviceManager.getDeviceScanName(res, itemScan)
                    deviceScanName = com.talsanor.smartlife.device.DeviceManager.getDeviceScanName(res, itemScan);
            }
            if(case2) {
                    // read com.talsanor.smartlife.device.DeviceManager.getDeviceName(res, itemScan)
                    deviceName = com.talsanor.smartlife.device.DeviceManager.getDeviceName(res, itemScan);
            }
        }

        demandFlag = dirtyFlags & 0xfL;
        if(demandFlag != 0) {
            // Reuses the deviceName local for the final text: the owner lookup when the flag is
            // true, the scan lookup otherwise.
            deviceName = ((isOwner) ? (deviceName) : (deviceScanName));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceMac, itemScanGetMac);
            this.deviceMac.setVisibility(macVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceRss, deviceScanFeatures);
            com.talsanor.smartlife.utils.MainDataBindingUtils.loadImageResource(this.icDevice, iconScanId);
        }
        // The name depends on all three variables, so any of the four bits rewrites it.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, deviceName);
        }
    }
}
