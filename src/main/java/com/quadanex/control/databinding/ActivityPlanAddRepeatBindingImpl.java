/*
 * Concrete binding for the add-repeat screen. It maps the view tree, keeps the root LinearLayout's
 * top padding equal to the status bar height from statusBar, and watches that height field for
 * changes. Setting statusBar or a change in the height marks dirty bits and requests a rebind, and
 * executeBindings applies the padding when any relevant bit is set. click is only stored; no view
 * in this binding reads it.
 */
package com.quadanex.control.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityPlanAddRepeatBindingImpl extends ActivityPlanAddRepeatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by id, in slot 3; slots 0 to 2 are the root, the content
        // frame and the included title bar.
        sViewsWithIds.put(R.id.rv_plan_repeat_list_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mFlContent;
    @Nullable
    private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView2;

    public ActivityPlanAddRepeatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPlanAddRepeatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the single observed height field, id 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mFlContent = (android.widget.FrameLayout) bindings[1];
        this.mFlContent.setTag(null);
        // Slot 2 may be absent, which leaves mboundView2 null.
        this.mboundView2 = bindings[2] != null ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone forces a full pass, since the 0xd mask in executeBindings contains
                // it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any bit is set, until executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.plan.PlanAddRepeatActivity.ProxyClick) variable);
        }
        else if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit, sends no notification and requests no rebind,
     * and executeBindings never reads mClick here.
     */
    public void setClick(@Nullable com.quadanex.settings.ui.plan.PlanAddRepeatActivity.ProxyClick click) {
        this.mClick = click;
    }
    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity statusBar) {
        this.mStatusBar = statusBar;
        synchronized(this) {
            // Marks bit 0x4, which the 0xd mask in executeBindings includes (0x4 & 0xd = 0x4,
            // nonzero), so the height is read again and the padding reapplied.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the height field registered in executeBindings.
                return onChangeStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarHeight, int fieldId) {
        // Only a whole-object change sets bit 0x1 and asks for a rebind.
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
            // Taken and cleared under the lock, so bits set during this pass wait for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int paddingTopStatusBar = 0;
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        int statusBarStatusBarHeightGet = 0;

        // 0xd is 0x8 | 0x4 | 0x1, meaning a full rebind, a new statusBar or a height change.
        if ((dirtyFlags & 0xdL) != 0) {

                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
            // Passing null unregisters local field 0, so a previous height field no longer
            // triggers rebinds.
            updateRegistration(0, statusBarStatusBarHeight);

            if (statusBarStatusBarHeight != null) {
                // read statusBar.statusBarHeight.get()
                statusBarStatusBarHeightGet = ViewDataBinding.safeUnbox(statusBarStatusBarHeight.get());
            }
                // Falls back to 0 when there is no statusBar or no height field.
                paddingTopStatusBar = statusBarStatusBarHeightGet;
        }
        // Uses the same mask as the read, so the padding is written exactly when it was
        // recomputed.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, paddingTopStatusBar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusBar.statusBarHeight
        flag 1 (0x2L): statusBar
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
