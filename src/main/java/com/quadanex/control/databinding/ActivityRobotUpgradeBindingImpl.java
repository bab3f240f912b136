/*
 * Binds the robot upgrade layout to a BaseActivity that provides the status bar height and a
 * ProxyClick that handles the start-upgrade tap. Changes are recorded as bits in mDirtyFlags by
 * the setters and by onFieldChange, and executeBindings consumes them to set top padding on the
 * root LinearLayout and, on a full invalidate, to attach the single button listener. A tap reaches
 * _internalCallbackOnClick, which calls toStartUpgrade only when a ProxyClick is set.
 */
package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityRobotUpgradeBindingImpl extends ActivityRobotUpgradeBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    /**
     * Null, so the title bar at slot 2 is wrapped by the constructor itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to indices 3 to 11 of the bindings array; the constructor reads each view back
        // by the same index.
        sViewsWithIds.put(R.id.auto_upgrade_switch, 3);
        sViewsWithIds.put(R.id.iv_upgrade_current, 4);
        sViewsWithIds.put(R.id.ll_upgrade_progress, 5);
        sViewsWithIds.put(R.id.tv_upgrade_progress, 6);
        sViewsWithIds.put(R.id.iv_upgrade_state, 7);
        sViewsWithIds.put(R.id.tv_upgrade_result, 8);
        sViewsWithIds.put(R.id.tv_new_version, 9);
        sViewsWithIds.put(R.id.tv_firmware_version, 10);
        sViewsWithIds.put(R.id.fl_has_new_version, 11);
    }
    // views
    @Nullable
    private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    /**
     * 12 slots cover indices 0 to 11, matching the highest index, 11, registered above.
     */
    public ActivityRobotUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRobotUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, is used for statusBar.statusBarHeight.
        super(bindingComponent, root, 1
            , (android.widget.Switch) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.btnStartUpgrade.setTag(null);
        Object statusBarBindBinding = bindings[2];
        this.mboundView0 = (statusBarBindBinding != null) ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((android.view.View) statusBarBindBinding) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
        // Runs after all fields are assigned, so the first pass can attach mCallback2 and apply
        // padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xb mask, so a full invalidate also refreshes the padding.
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
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.upgrade.RobotUpgradeActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }
    public void setClick(@Nullable com.quadanex.settings.ui.upgrade.RobotUpgradeActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 is outside both masks in executeBindings; the new handler is read from mClick at
            // tap time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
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
    private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarHeight, int fieldId) {
        // Only BR._all marks the height dirty; other field ids report no change.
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
        // Taking and clearing under the lock keeps changes made during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        int statusBarHeightInt0 = 0;
        com.quadanex.settings.ui.upgrade.RobotUpgradeActivity.ProxyClick click = mClick;
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;

        // 0xb is 0x1 | 0x2 | 0x8. For example, after setStatusBar, dirtyFlags is 0x2, and 0x2 &
        // 0xb is nonzero, so the height is re-read.
        if ((dirtyFlags & 0xbL) != 0) {



                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // Re-points slot 0 at the current observable, or at nothing when statusBar is
                // null.
                updateRegistration(0, statusBarStatusBarHeight);


                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarHeightInt0 = ViewDataBinding.safeUnbox(statusBarStatusBarHeight.get());
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full invalidate; setClick alone never re-attaches it.
            this.btnStartUpgrade.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The padding stays 0 when either statusBar or its height field is null.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView01, statusBarHeightInt0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.quadanex.settings.ui.upgrade.RobotUpgradeActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;


        // click != null
        clickJavaLangObjectNull = (click) != (null);
        // With no ProxyClick set, the tap is ignored.
        if (clickJavaLangObjectNull) {


            click.toStartUpgrade();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusBar.statusBarHeight
        flag 1 (0x2L): statusBar
        flag 2 (0x4L): click
        flag 3 (0x8L): click listeners
    flag mapping end*/
}
