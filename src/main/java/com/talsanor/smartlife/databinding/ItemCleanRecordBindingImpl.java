/*
 * Fills a clean record row from one CleanRecordModel. setItemCleanNote stores the model, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then reads area, clear time, clean type,
 * time and type from the model and writes them into five views. Bit 0x2 marks a full refresh from
 * invalidateAll, and all five views are rewritten whenever either bit is set, since each depends
 * on the single model. mDirtyFlags is touched only under the instance lock.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class ItemCleanRecordBindingImpl extends ItemCleanRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views have ids but get no bound values, so they take slots 6 to 8 of the
        // nine-slot array; slots 0 to 5 hold the root and the five views written in
        // executeBindings.
        sViewsWithIds.put(R.id.item, 6);
        sViewsWithIds.put(R.id.clean_info, 7);
        sViewsWithIds.put(R.id.item_arrow, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows the area as text; the base class has no field for it, so only this class reaches it.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    /**
     * Shows the clear time as text.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public ItemCleanRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCleanRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots do not follow the parameter order: cleanInfo is slot 7, iconLeft 1, item 6,
        // itemArrow 8, time 5 and title 4.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.iconLeft.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 set, so the first pass fills all five views even when no model has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops an earlier 0x1 bit, which passes the same 0x3 test as 0x2.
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
        // Only id 8 is accepted; any other id returns false and leaves the model unchanged.
        boolean variableSet = true;
        // 8: itemCleanNote
        if (8 == variableId) {
            setItemCleanNote((com.talsanor.smartlife.robot.bean.CleanRecordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemCleanNote(@Nullable com.talsanor.smartlife.robot.bean.CleanRecordModel ItemCleanNote) {
        // Setting the same model again still sets bit 0x1 and causes a full pass, because there is
        // no equality check.
        this.mItemCleanNote = ItemCleanNote;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are read and cleared in one locked step, a setter called during the
        // pass sets its bit again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.robot.bean.CleanRecordModel itemCleanNote = mItemCleanNote;
        int itemCleanNoteType = 0;
        android.graphics.drawable.Drawable iconLeftDrawable = null;
        int itemCleanNoteArea = 0;
        java.lang.String javaLangStringValueOfItemCleanNoteClearTime = null;
        java.lang.String javaLangStringValueOfItemCleanNoteArea = null;
        java.lang.String itemCleanNoteCleanType = null;
        boolean itemCleanNoteTypeInt1 = false;
        java.lang.String itemCleanNoteTime = null;
        int itemCleanNoteClearTime = 0;

        if (((dirtyFlags & 0x3L) != 0)) {



                // A null model keeps the defaults: area and clear time show "0", time and title
                // are set to null, and type 0 selects the error icon.
                if (itemCleanNote != null) {
                    // read itemCleanNote.getArea()
                    itemCleanNoteArea = itemCleanNote.getArea();
                    // read itemCleanNote.getClearTime()
                    itemCleanNoteClearTime = itemCleanNote.getClearTime();
                    // read itemCleanNote.getCleanType()
                    itemCleanNoteCleanType = itemCleanNote.getCleanType();
                    // read itemCleanNote.getTime()
                    itemCleanNoteTime = itemCleanNote.getTime();
                    // read itemCleanNote.getType()
                    itemCleanNoteType = itemCleanNote.getType();
                }


                // read String.valueOf(itemCleanNote.getArea())
                javaLangStringValueOfItemCleanNoteArea = java.lang.String.valueOf(itemCleanNoteArea);
                // read String.valueOf(itemCleanNote.getClearTime())
                javaLangStringValueOfItemCleanNoteClearTime = java.lang.String.valueOf(itemCleanNoteClearTime);
                // read (itemCleanNote.getType()) == (1)
                itemCleanNoteTypeInt1 = (itemCleanNoteType) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemCleanNoteTypeInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // check icon for type 1, error icon otherwise
                iconLeftDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconLeft.getContext(), itemCleanNoteTypeInt1 ? R.drawable.icon_set_check : R.drawable.icon_set_error);
        }
        // The icon is loaded on each pass through AppCompatResources with the icon view's own
        // context, so it resolves against that context's resources and theme.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconLeft, iconLeftDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringValueOfItemCleanNoteArea);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringValueOfItemCleanNoteClearTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, itemCleanNoteTime);
            // title shows the clean type string, and time shows getTime as it is, with no
            // formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemCleanNoteCleanType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
