/*
 * Binds one DeviceErrorModel to a list row holding an icon, a title, a subtitle, an arrow and a
 * delete button. Calling setItemRobotError, or setVariable with id 13, stores the model, sets
 * dirty bit 0x1 and asks for a rebind. invalidateAll sets bit 0x2 instead. executeBindings takes
 * and clears the dirty flags under the object lock, works out text ids and visibilities from the
 * model, and writes them to the views. Every read and write of mDirtyFlags happens inside
 * synchronized(this). The constructor calls invalidateAll, so the first pass writes every view.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemRobotErrorBindingImpl extends ItemRobotErrorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the barrier_end id to slot 6 of the array that mapBindings fills; the constructor
        // reads that slot as the Barrier.
        sViewsWithIds.put(com.talsanor.smartlife.R.id.barrier_end, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRobotErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a seven-slot array, with the root ConstraintLayout
        // in slot 0; the private constructor then reads views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemRobotErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false; each cast must match the view type at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.btnDelete.setTag(null);
        this.iconArrow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.tipIcon.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so that later binding lookups on that view return
        // this instance.
        setRootTag(root);
        // Marks everything dirty, so the first pass writes every view even if no model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 already falls inside the 0x3 mask that every
                // view write checks, so any pending 0x1 bit is not needed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value that is in place before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is accepted, and the false return for any other id tells the caller the
        // variable is not part of this layout; a value of the wrong type throws
        // ClassCastException.
        if (13 == variableId) {
            setItemRobotError((com.talsanor.smartlife.device.bean.DeviceErrorModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemRobotError(@Nullable com.talsanor.smartlife.device.bean.DeviceErrorModel ItemRobotError) {
        // Only the flag update is locked; the model reference itself is written outside the lock.
        this.mItemRobotError = ItemRobotError;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding about property 13 before scheduling executeBindings.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a setter running during this
        // pass sets a fresh bit that triggers another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.device.bean.DeviceErrorModel itemRobotError = mItemRobotError;
        // These defaults stand when the model is null: the resource ids stay 0 and isCanClick
        // stays false.
        int errorSolve = 0;
        int errorDesc = 0;
        int icon = 0;
        boolean isCanClick = false;
        boolean canNotClick = false;
        boolean solveIsNull = false;
        int solveVisibility = 0;
        int iconArrowVisibility = 0;
        boolean isDeleteShow = false;
        int btnDeleteVisibility = 0;

        // Mask 0x3 covers a new model (0x1) and invalidate-all (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                if (itemRobotError != null) {
                    // read itemRobotError.errorSolve
                    errorSolve = itemRobotError.errorSolve;
                    // read itemRobotError.isCanClick
                    isCanClick = itemRobotError.isCanClick;
                    // read itemRobotError.errorDesc
                    errorDesc = itemRobotError.errorDesc;
                    // read itemRobotError.icon
                    icon = itemRobotError.icon;
                }
            // Bits 0x200 and 0x100 record which isCanClick branch this pass took.
            if((dirtyFlags & 0x3L) != 0) {
                if(isCanClick) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read (itemRobotError.errorSolve) == (@string/device_events_null)
                solveIsNull = (errorSolve) == (com.talsanor.smartlife.R.string.device_events_null);
                // read !(itemRobotError.isCanClick)
                canNotClick = !(isCanClick);
                // read (itemRobotError.isCanClick) ? View.VISIBLE : View.GONE
                iconArrowVisibility = (isCanClick) ? (View.VISIBLE) : (View.GONE);
            // Bits 0x20 and 0x10 record whether the solve id matched device_events_null; the match
            // compares resource ids, not string contents.
            if((dirtyFlags & 0x3L) != 0) {
                if(solveIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Bit 0x80 marks the case where the row cannot be clicked, and only then does the next
            // block read uiMode; a null model gives a uiMode of 0 there.
            if((dirtyFlags & 0x3L) != 0) {
                if(canNotClick) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (itemRobotError.errorSolve) == (@string/device_events_null) ? View.GONE : View.VISIBLE
                solveVisibility = (solveIsNull) ? (View.GONE) : (View.VISIBLE);
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

                // read (itemRobotError.uiMode) == 2
                isDeleteShow = ((itemRobotError != null) ? itemRobotError.uiMode : 0) == 2;
        }
        // The delete button shows only when the row cannot be clicked and uiMode is 2. For
        // example, isCanClick false with uiMode 2 gives VISIBLE, while isCanClick true gives GONE
        // for the delete button and VISIBLE for the arrow.
        if ((dirtyFlags & 0x3L) != 0) {

                // read !(itemRobotError.isCanClick) ? ((itemRobotError.uiMode) == 2) : false
                isDeleteShow = (canNotClick) ? (isDeleteShow) : (false);
            if((dirtyFlags & 0x3L) != 0) {
                if(isDeleteShow) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read isDeleteShow ? View.VISIBLE : View.GONE
                btnDeleteVisibility = (isDeleteShow) ? (View.VISIBLE) : (View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All six writes share the 0x3 mask, so the views are always updated together from one
            // consistent read of the model.
            this.btnDelete.setVisibility(btnDeleteVisibility);
            this.iconArrow.setVisibility(iconArrowVisibility);
            // Uses the int overload, so errorSolve and errorDesc are treated as string resource
            // ids rather than text.
            this.subtitle.setText(errorSolve);
            this.subtitle.setVisibility(solveVisibility);
            com.talsanor.smartlife.utils.MainDataBindingUtils.loadImageResource(this.tipIcon, icon);
            this.title.setText(errorDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
