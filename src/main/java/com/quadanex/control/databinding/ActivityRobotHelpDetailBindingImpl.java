/*
 * Binds the help detail screen. It sets the root layout's top padding from the status bar height
 * of the bound activity. It also wraps the included title bar view in its own
 * IncludeTitleBarBinding. setStatusBar and changes to the observed height field set dirty bits and
 * request a rebind. executeBindings clears those bits and applies the padding. The click handler
 * is only stored, since no view here reads it.
 */
package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityRobotHelpDetailBindingImpl extends ActivityRobotHelpDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // tv_question takes slot 3 and tv_answer slot 4.
        sViewsWithIds.put(R.id.tv_question, 3);
        sViewsWithIds.put(R.id.tv_answer, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView11;

    /**
     * mapBindings returns five slots: root, frame, include root, question and answer.
     */
    public ActivityRobotHelpDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRobotHelpDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 4 before slot 3 because the base constructor takes tvAnswer before
        // tvQuestion.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // A null include slot leaves mboundView11 null; otherwise the existing view is wrapped
        // without inflating.
        this.mboundView11 = bindings[2] != null ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is needed for a full pass, as the mask 0xd contains it.
                mDirtyFlags = 0x8L;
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
        if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.help.RobotHelpDetailActivity.ProxyClick) variable);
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
     * Stores the handler without a flag or rebind, as nothing bound here depends on it.
     */
    public void setClick(@Nullable com.quadanex.settings.ui.help.RobotHelpDetailActivity.ProxyClick Click) {
        this.mClick = Click;
    }
    /**
     * Sets 0x4 so the next pass re-reads the height from the new activity.
     */
    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
    /**
     * Only BR._all marks bit 0x1; returning true lets the base class schedule a rebind.
     */
    private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight, int fieldId) {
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
        // Takes and clears the flags under the lock, so a change during the pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        java.lang.Integer statusBarGetStatusBarHeightGet = null;
        int androidDatabindingViewDataBindingSafeUnboxStatusBarGetStatusBarHeightGet = 0;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;

        // 0xd = 0x8 | 0x4 | 0x1. After setStatusBar the flags are 0x4, and 0x4 & 0xd = 0x4, so the
        // height is read again.
        if ((dirtyFlags & 0xdL) != 0) {



                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // Re-registers the listener on the current field, or drops it when the field is
                // null.
                updateRegistration(0, statusBarStatusBarHeight);


                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarGetStatusBarHeightGet = statusBarStatusBarHeight.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(statusBar.statusBarHeight.get())
                androidDatabindingViewDataBindingSafeUnboxStatusBarGetStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(statusBarGetStatusBarHeightGet);
        }
        // Matches the read mask, so padding is written only after a fresh read.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, androidDatabindingViewDataBindingSafeUnboxStatusBarGetStatusBarHeightGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusBar.statusBarHeight
        flag 1 (0x2L): click
        flag 2 (0x4L): statusBar
        flag 3 (0x8L): null
    flag mapping end*/
}
