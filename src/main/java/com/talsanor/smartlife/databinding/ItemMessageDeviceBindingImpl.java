/*
 * Implements the item_message_device binding by turning an AliDevice and a Resources object into
 * two view updates. The tip view is shown or hidden from the device's isRead value, and the text
 * view in slot 2 shows the name from DeviceManager.getDeviceName. Each setter sets its own bit in
 * a dirty-flag word and requests a rebind. executeBindings takes and clears that word under the
 * object lock and recomputes only what the set bits affect. invalidateAll sets a third bit, which
 * executeBindings treats like a change to both inputs.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

public class ItemMessageDeviceBindingImpl extends ItemMessageDeviceBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Tells mapBindings to place the view with ID icon_device in slot 3 of the four-slot
        // bindings array.
        sViewsWithIds.put(R.id.icon_device, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ItemMessageDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 becomes the root field, slot 1 tipMsg, slot 2 the private name text view and slot
        // 3 iconDevice.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMessageDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            );
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        // Clears tags on the views this binding writes; iconDevice is stored but never written by
        // executeBindings.
        this.mboundView2.setTag(null);
        this.root.setTag(null);
        this.tipMsg.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass computes both the tip visibility and the name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones initial word with just the full-refresh bit.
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
        // 10 and 18 are the IDs the two setters pass to notifyPropertyChanged. Any other ID is
        // rejected with false.
        if (10 == variableId) {
            setItemMessageOwn((com.talsanor.smartlife.robot.AliDevice) variable);
        }
        else if (18 == variableId) {
            setRes((android.content.res.Resources) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemMessageOwn(@Nullable com.talsanor.smartlife.robot.AliDevice ItemMessageOwn) {
        this.mItemMessageOwn = ItemMessageOwn;
        synchronized(this) {
            // Bit 0x1 marks the device as changed. It falls inside both the visibility mask 0x5
            // and the name mask 0x7.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setRes(@Nullable android.content.res.Resources Res) {
        this.mRes = Res;
        synchronized(this) {
            // Bit 0x2 marks Resources as changed. It falls only inside mask 0x7, so setting
            // Resources alone rewrites the name but leaves tipMsg visibility untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change callbacks never ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so a setter running afterwards sets a fresh bit
            // for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.robot.AliDevice itemMessageOwn = mItemMessageOwn;
        android.content.res.Resources res = mRes;
        int itemMessageOwnIsReadViewGONEViewVISIBLE6 = 0;
        java.lang.String deviceManagerGetDeviceNameResItemMessageOwn = null;
        boolean itemMessageOwnIsRead5 = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                    // isRead is an int field, and any nonzero value counts as read. A null device
                    // leaves the flag false and so counts as unread.
                    if (itemMessageOwn != null) {
                        // read itemMessageOwn.isRead
                        itemMessageOwnIsRead5 = itemMessageOwn.isRead != 0;
                    }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (!itemMessageOwnIsRead5) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read !itemMessageOwn.isRead
                    itemMessageOwnIsReadViewGONEViewVISIBLE6 = (((itemMessageOwnIsRead5)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


                // read DeviceManager.getDeviceName(res, itemMessageOwn)
                deviceManagerGetDeviceNameResItemMessageOwn = com.talsanor.smartlife.device.DeviceManager.getDeviceName(res, itemMessageOwn);
        }
        // Example: after setItemMessageOwn, flags 0x1 pass both masks and both views update. After
        // setRes only, 0x2 fails the 0x5 test and only the name is written.
        if ((dirtyFlags & 0x5L) != 0) {

            // Read devices hide the tip with GONE and unread ones show it. For example, isRead 0
            // gives VISIBLE and isRead 1 gives GONE.
            this.tipMsg.setVisibility(itemMessageOwnIsReadViewGONEViewVISIBLE6);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Shows the result of getDeviceName, called with the current res and itemMessageOwn,
            // either of which is null if never set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, deviceManagerGetDeviceNameResItemMessageOwn);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemMessageOwn
        flag 1 (0x2L): res
        flag 2 (0x4L): null
    flag mapping end*/
}
