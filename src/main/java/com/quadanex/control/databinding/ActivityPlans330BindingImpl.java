/*
 * Concrete binding for the plan list screen. It maps seven slots of the view tree, pads the root
 * LinearLayout's top by the status bar height read from statusBar, and sends presses on ivPlanAdd
 * to the click variable's toAddPlan. Setters and the height observer set bits in mDirtyFlags and
 * request a rebind, and executeBindings takes those bits and redoes only the affected work. The
 * one listener is attached on the full-rebind bit and reads mClick when pressed, so replacing
 * click changes what a press does without touching any view.
 */
package com.quadanex.control.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.BR;
import com.quadanex.control.R;
import com.quadanex.control.generated.callback.OnClickListener;

public class ActivityPlans330BindingImpl extends ActivityPlans330Binding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are looked up by id; slots 0 to 2 are the root, ivPlanAdd and the included
        // title bar.
        sViewsWithIds.put(R.id.disturb_enabled_text, 3);
        sViewsWithIds.put(R.id.plan_none_layout, 4);
        sViewsWithIds.put(R.id.iv_plan_none_image, 5);
        sViewsWithIds.put(R.id.rv_plan_list_view, 6);
    }
    // views
    @Nullable
    private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Carries source id 1. There is no other callback, so the click dispatcher does not inspect
     * the id.
     */
    private final View.OnClickListener mCallback1;

    public ActivityPlans330BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPlans330BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the height observable, under id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Of the views handed to the parent, only ivPlanAdd gets its tag cleared; the others come
        // from id-mapped slots.
        this.ivPlanAdd.setTag(null);
        // Null when slot 2 is missing.
        this.mboundView2 = bindings[2] != null ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((View) bindings[2]) : null;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks in executeBindings, so a full pass attaches the
                // listener and recomputes the padding.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set, until executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.plan330.Plans330Activity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity statusBar) {
        this.mStatusBar = statusBar;
        synchronized(this) {
            // 0x2 is in the 0xb mask, so the height is read again from the new statusBar and the
            // observer is moved to its height field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }
    public void setClick(@Nullable com.quadanex.settings.ui.plan330.Plans330Activity.ProxyClick click) {
        this.mClick = click;
        synchronized(this) {
            // 0x4 is in neither mask (0x4 & 0xb = 0 and 0x4 & 0x8 = 0), so executeBindings does
            // nothing for it; the listener reads mClick when pressed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarHeight, int fieldId) {
        // Only a whole-object change marks bit 0x1; any other field id returns false and causes no
        // rebind.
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
            // Copying and clearing under the lock keeps bits set mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int paddingTopStatusBar = 0;
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        int statusBarStatusBarHeightGet = 0;

        // 0xb is 0x8 | 0x2 | 0x1, meaning a full rebind, a new statusBar or a height change.
        if ((dirtyFlags & 0xbL) != 0) {

                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
            // With null, the old registration on id 0 is dropped.
            updateRegistration(0, statusBarStatusBarHeight);

            if (statusBarStatusBarHeight != null) {
                // read statusBar.statusBarHeight.get()
                statusBarStatusBarHeightGet = ViewDataBinding.safeUnbox(statusBarStatusBarHeight.get());
            }
                // Stays 0 if either statusBar or its height field is null.
                paddingTopStatusBar = statusBarStatusBarHeightGet;
        }
        // Set only on a full rebind, because the listener itself never changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivPlanAdd.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, paddingTopStatusBar);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quadanex.settings.ui.plan330.Plans330Activity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;

        // sourceId is not checked because mCallback1 is the only callback; a null click makes the
        // press do nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

            click.toAddPlan();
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
