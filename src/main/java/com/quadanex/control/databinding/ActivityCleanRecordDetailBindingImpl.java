/*
 * Implements the clean-record-detail binding by keeping the root LinearLayout's top padding equal
 * to the status bar height that the bound BaseActivity exposes as an IntObservableField. Setting
 * statusBar, or a change on that observed field, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the object lock, re-reads the height,
 * re-registers the field in observer slot 0 and applies the padding. mapBindings fills a ten-slot
 * array: slots 0 to 2 hold the root, a FrameLayout and an optional title bar, and slots 3 to 9
 * hold the views with ids.
 */
package com.quadanex.control.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityCleanRecordDetailBindingImpl extends ActivityCleanRecordDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the constructor casts slots 3 to 9
        // back to matching view types, so this table and those casts must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_record_time_text, 3);
        sViewsWithIds.put(R.id.tv_time_unit, 4);
        sViewsWithIds.put(R.id.cl_clean_detail_area, 5);
        sViewsWithIds.put(R.id.tv_record_clean_text, 6);
        sViewsWithIds.put(R.id.tv_clean_unit, 7);
        sViewsWithIds.put(R.id.fl_map_clean_detail, 8);
        sViewsWithIds.put(R.id.record_detail_map_image, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView11;

    public ActivityCleanRecordDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCleanRecordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields and matches the single slot 0 used for the status
        // bar height.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        Object childViewDataBinding;
        childViewDataBinding = bindings[2];
        // Slot 2 may be null, in which case no title bar binding is created and mboundView11 stays
        // null.
        this.mboundView11 = childViewDataBinding != null ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((android.view.View) childViewDataBinding) : null;
        setRootTag(root);
        // Schedules a first pass so the padding is applied even before statusBar is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no source expression but lies inside the 0x7 mask in executeBindings, so
                // a full invalidation recomputes the padding.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than statusBar returns false, which lets callers detect a variable
        // this layout does not declare.
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // Bit 0x2 marks statusBar as changed, so the height field is read and registered again
            // on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field and is registered in executeBindings.
                return onChangeStatusBarStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification dirties the padding; any other field id returns
            // false and causes no rebind.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing under the lock means a change that arrives during this pass
            // sets fresh bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        int statusBarHeightGet = 0;
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;

        if ((dirtyFlags & 0x7L) != 0) {



                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // Passing null drops any earlier registration, so a cleared or replaced statusBar
                // no longer triggers rebinds from its old field.
                updateRegistration(0, statusBarStatusBarHeight);


                // With no statusBar or no height field the value stays 0, and safeUnbox also turns
                // a null from get() into 0.
                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarHeightGet = ViewDataBinding.safeUnbox(statusBarStatusBarHeight.get());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a height field holding 60 sets the root's top padding to 60 pixels, and a
            // missing value sets it to 0.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, statusBarHeightGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusBar.statusBarHeight
        flag 1 (0x2L): statusBar
        flag 2 (0x4L): null
    flag mapping end*/
}
