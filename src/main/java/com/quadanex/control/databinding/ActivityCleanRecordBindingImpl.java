/*
 * Implements the clean-record binding, whose only live expression is the root's top padding, taken
 * from the BaseActivity's status-bar height. The constructor resolves 15 view slots, clears the
 * root tag and marks the binding dirty. setStatusBar and changes to the observed height OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes and clears the flags under the
 * lock, re-registers the height observer and applies the padding.
 */
package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityCleanRecordBindingImpl extends ActivityCleanRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 14 are found by these ids. Slot 0, the root, is the only view with a binding
     * expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_home_back, 1);
        sViewsWithIds.put(R.id.ll_record_time_text, 2);
        sViewsWithIds.put(R.id.tv_record_time_text, 3);
        sViewsWithIds.put(R.id.tv_time_unit, 4);
        sViewsWithIds.put(R.id.ll_record_clean_text, 5);
        sViewsWithIds.put(R.id.tv_record_clean_text, 6);
        sViewsWithIds.put(R.id.tv_clean_unit, 7);
        sViewsWithIds.put(R.id.layout_record_clean_area, 8);
        sViewsWithIds.put(R.id.ll_record_clean_count_text, 9);
        sViewsWithIds.put(R.id.tv_record_count_text, 10);
        sViewsWithIds.put(R.id.tv_count_unit, 11);
        sViewsWithIds.put(R.id.rv_record_list_view, 12);
        sViewsWithIds.put(R.id.history_none_layout, 13);
        sViewsWithIds.put(R.id.history_none_image, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCleanRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the number of slots, 0 through 14, and it must cover every index the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCleanRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order; for example, slot 14 becomes
        // historyNoneImage and slot 1 becomes ivHomeBack.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first pass apply the padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because the 0x7 mask includes it, so a full invalidation
                // re-reads the height and reapplies the padding.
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
        // Only BR.statusBar is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // 0x2 & 0x7 is nonzero, so the next pass reads the new activity's height field and
            // observes it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBarStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight, int fieldId) {
        // Only BR._all sets 0x1; other property ids from the field are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that changes arriving during the pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        int statusBarStatusBarStatusBarHeightInt0 = 0;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;

        // 0x7 is 0x4 | 0x2 | 0x1, so all three causes lead to the same re-read. For example, a
        // height change gives 0x1 & 0x7 = 0x1.
        if ((dirtyFlags & 0x7L) != 0) {
            if (statusBar != null) {
                // read statusBar.statusBarHeight
                statusBarStatusBarHeight = statusBar.getStatusBarHeight();
            }
            // This call runs even with null, so the old field stops being observed after statusBar
            // is cleared.
            updateRegistration(0, statusBarStatusBarHeight);


            // If the activity, the field or its value is missing, the padding stays 0; safeUnbox
            // also maps a null value to 0.
            if (statusBarStatusBarHeight != null) {
                // read statusBar.statusBarHeight.get()
                statusBarStatusBarStatusBarHeightInt0 = ViewDataBinding.safeUnbox(statusBarStatusBarHeight.get());
            }
        }
        // This uses the same mask as the read above, so the padding is set exactly when the height
        // was re-read.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapter.setPaddingTop(this.mboundView0, statusBarStatusBarStatusBarHeightInt0);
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
