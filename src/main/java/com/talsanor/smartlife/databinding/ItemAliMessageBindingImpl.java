/*
 * Binds one timeline message row: a TimeLine item and a Context come in through the setters or
 * setVariable, and executeBindings later writes the item's text into body and its formatted
 * timestamp into time. Each setter stores its value, sets a dirty bit and asks for a rebind. The
 * bits are 0x1 for the item, 0x2 for the context and 0x4 for a full refresh. mDirtyFlags is read
 * and written only under the instance lock, so a setter on another thread and a running binding
 * pass never lose each other's bits.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class ItemAliMessageBindingImpl extends ItemAliMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view with id head takes slot 3 of the array that mapBindings builds, which is why
        // the array size is 4; the constructor reads the root, time and body back from slots 0, 1
        // and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemAliMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAliMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the view's tag once the bindings array has been built from the layout.
        this.body.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with just the full-refresh bit, so the first pass
        // fills both text views even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which folds any pending 0x1 or 0x2 bit into the
                // refresh; 0x4 alone passes both the 0x7 and the 0x5 tests in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id leaves variableSet false so the caller can tell the variable does not
        // belong to this layout; a value of the wrong type for a known id fails the cast.
        boolean variableSet = true;
        // 15: itemTimeLine, 4: context
        if (15 == variableId) {
            setItemTimeLine((com.talsanor.smartlife.robot.ui.message.TimeLineModel.TimeLine) variable);
        }
        else if (4 == variableId) {
            setContext((android.content.Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemTimeLine(@Nullable com.talsanor.smartlife.robot.ui.message.TimeLineModel.TimeLine ItemTimeLine) {
        // The field is written before the bit is set and the rebind requested, so the pass that
        // sees bit 0x1 reads the new item.
        this.mItemTimeLine = ItemTimeLine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given a local field count of 0, so nothing observable is
        // tracked and no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; a setter that runs after this sets its
        // bit again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.robot.ui.message.TimeLineModel.TimeLine itemTimeLine = mItemTimeLine;
        android.content.Context context = mContext;
        long itemTimeLineTimestamp = 0L;
        java.lang.String itemTimeLineGetShowTextContext = null;
        java.lang.String javaLangStringItemTimeLineStampToDate4ItemTimeLineTimestamp = null;

        // Example: after only setContext, dirtyFlags is 0x2, so 0x2 & 0x5 is 0 and only the body
        // text is recomputed while time keeps its text.
        if (((dirtyFlags & 0x7L) != 0)) {
            if ((dirtyFlags & 0x5L) != 0) {
                // With a null item the timestamp stays 0 and stampToDate4 is still called with 0,
                // while the body text stays null.
                if (itemTimeLine != null) {
                    // read itemTimeLine.getTimestamp()
                    itemTimeLineTimestamp = itemTimeLine.getTimestamp();
                }

                // read com.talsanor.common.utils.TimeUtil.stampToDate4(itemTimeLine.getTimestamp())
                javaLangStringItemTimeLineStampToDate4ItemTimeLineTimestamp = com.talsanor.common.utils.TimeUtil.stampToDate4(itemTimeLineTimestamp);
            }
                if (itemTimeLine != null) {
                    // read itemTimeLine.getShowText(context)
                    itemTimeLineGetShowTextContext = itemTimeLine.getShowText(context);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, itemTimeLineGetShowTextContext);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, javaLangStringItemTimeLineStampToDate4ItemTimeLineTimestamp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
