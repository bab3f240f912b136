/*
 * Implements the item_message binding. It maps the inflated views into an array, copies them into
 * fields, and keeps a dirty-flag word that records which inputs changed. setItemMessage and
 * invalidateAll set bits and schedule a rebind. executeBindings later takes and clears the bits
 * under the object lock, reads the message, and writes two text views: the body text, and the
 * string TimeUtil.stampToDate4 returns for the message's creation time.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

public class ItemMessageBindingImpl extends ItemMessageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Tells mapBindings to place the view with ID head in slot 3 of the four-slot bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 4 views. The private constructor reads slot 0 as the
        // root, 1 as time, 2 as body and 3 as head.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags on the mapped views. setRootTag then tags the root with this binding so
        // it can be found again from the view.
        this.body.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings fills both text views even before
        // any message is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value with bit 0x2
                // alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change or the full refresh is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the same ID that setItemMessage passes to notifyPropertyChanged. Any other ID
        // returns false and leaves state unchanged.
        if (9 == variableId) {
            setItemMessage((com.talsanor.smartlife.robot.ui.message.MessageModel.MessageBody) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemMessage(@Nullable com.talsanor.smartlife.robot.ui.message.MessageModel.MessageBody ItemMessage) {
        this.mItemMessage = ItemMessage;
        synchronized(this) {
            // Sets only bit 0x1. executeBindings tests the mask 0x3, so either this bit or the
            // full-refresh bit triggers the update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so field changes never
        // request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during the rest of this
            // method leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringTimeStampToDate42 = null;
        long itemMessageGmtCreate1 = 0;
        com.talsanor.smartlife.robot.ui.message.MessageModel.MessageBody itemMessage = mItemMessage;
        java.lang.String itemMessageBody3 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message, the timestamp stays 0 and the body stays null, yet
                // stampToDate4 is still called with 0.
                if (itemMessage != null) {
                    // read itemMessage.gmtCreate
                    itemMessageGmtCreate1 = itemMessage.getGmtCreate();
                    // read itemMessage.body
                    itemMessageBody3 = itemMessage.getBody();
                }

                // read TimeUtil.stampToDate4(itemMessage.gmtCreate)
                stringTimeStampToDate42 = com.talsanor.common.utils.TimeUtil.stampToDate4(itemMessageGmtCreate1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setItemMessage, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both
            // views are written in one pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, itemMessageBody3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, stringTimeStampToDate42);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemMessage
        flag 1 (0x2L): null
    flag mapping end*/
}
