/*
 * Implements the clean-record item binding by mapping the layout's views into slots and tracking
 * changes in a bit mask guarded by this instance's lock. Setting the model or calling
 * invalidateAll sets bits and requests a rebind. executeBindings snapshots and clears the mask
 * before it reads the model, so a change made during a pass sets bits for the next one. It then
 * pushes the title, the time and a type-dependent icon into the views.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.bean.CleanRecordModel;

public class Item66CleanRecordBindingImpl extends Item66CleanRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here carry IDs but no expressions and sit at fixed slots 4 to 6; slots 0 to
        // 3 hold the root and the three bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.margin_top, 4);
        sViewsWithIds.put(R.id.item_arrow, 5);
        sViewsWithIds.put(R.id.margin_bottom, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public Item66CleanRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private Item66CleanRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order: slot 1 is the icon, slot 3
        // the time text and slot 2 the title.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.iconLeft.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with the invalidate-all bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment overwrites rather than ORs, which loses nothing because 0x2 alone
                // already passes the 0x3 check in executeBindings.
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
        // Only variable ID 8 is accepted, the same ID the setter notifies. Any other ID returns
        // false, which tells the caller the variable is not part of this layout.
        if (8 == variableId) {
            setItemCleanNote((CleanRecordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemCleanNote(@Nullable CleanRecordModel ItemCleanNote) {
        this.mItemCleanNote = ItemCleanNote;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the mask under the same
            // lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the base was given a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCleanNoteTitle = null;
        int itemCleanNoteType = 0;
        boolean itemCleanNoteTypeEq1IdLRid0655id = false;
        java.lang.String itemCleanNoteTime = null;
        com.talsanor.smartlife.robot.bean.CleanRecordModel itemCleanNote = mItemCleanNote;
        android.graphics.drawable.Drawable ivCleanerTester = null;

        // The 0x3 mask covers both the model bit and the invalidate-all bit, so either one
        // recomputes all three values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, the title and time stay null and the type stays 0, which
                // selects the error icon.
                if (itemCleanNote != null) {
                    // read itemCleanNote.title
                    itemCleanNoteTitle = itemCleanNote.getTitle();
                    // read itemCleanNote.time
                    itemCleanNoteTime = itemCleanNote.getTime();
                    // read itemCleanNote.type
                    itemCleanNoteType = itemCleanNote.getType();
                }


                // read itemCleanNote.type == 1
                itemCleanNoteTypeEq1IdLRid0655id = (itemCleanNoteType == 1);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemCleanNoteTypeEq1IdLRid0655id) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read itemCleanNote.type == 1 ? @drawable/ic_66_clean_finish : @drawable/ic_66_clean_error
                ivCleanerTester = itemCleanNoteTypeEq1IdLRid0655id ? AppCompatResources.getDrawable(iconLeft.getContext(), R.drawable.ic_66_clean_finish) : AppCompatResources.getDrawable(iconLeft.getContext(), R.drawable.ic_66_clean_error);
        }
        // For example, setting a model with type 1 sets bit 0x1, passes this check and shows the
        // finish icon; a type of 2, or any value other than 1, shows the error icon.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconLeft, ivCleanerTester);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, itemCleanNoteTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemCleanNoteTitle);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll resets it to 0x2 before any
     * bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
