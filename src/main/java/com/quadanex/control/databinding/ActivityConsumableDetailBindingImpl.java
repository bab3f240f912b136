/*
 * Binds the consumable detail screen: it pads the root layout below the status bar using an
 * observable height field, and it turns clicks on a frame into a reset request on the click proxy.
 * Setters and the field callback OR bits into mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears those bits under the lock, then updates only the parts whose bits are set.
 * The included title bar keeps its own binding, created once in the constructor.
 */
package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityConsumableDetailBindingImpl extends ActivityConsumableDetailBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These view ids fill slots 3 to 7 of the bindings array. Slots 0 to 2 are the tagged root,
     * the frame and the included title bar.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_image, 3);
        sViewsWithIds.put(R.id.tv_item_percent, 4);
        sViewsWithIds.put(R.id.tv_item_use_time, 5);
        sViewsWithIds.put(R.id.tv_item_name, 6);
        sViewsWithIds.put(R.id.tv_item_tip, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * This is null when slot 2 holds no view. This class never sets variables on it.
     */
    @Nullable
    private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback35;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityConsumableDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, hold every mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityConsumableDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: the status bar height observable, registered under id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = bindings[2] != null ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
        // The callback must exist before this first full refresh, because that pass attaches it to
        // the frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown variable ids return false, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.consumables.ConsumableDetailActivity.ProxyClick) variable);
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quadanex.settings.ui.consumables.ConsumableDetailActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No section of executeBindings tests 0x4, because the click handler reads mClick at
            // click time.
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
    private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight, int fieldId) {
        // Only whole-value notifications set bit 0x1. Returning true asks the base class to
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
        // Clearing inside the lock means a change arriving during this pass sets fresh bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer statusBarHeight = null;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        int intStatusBarStatusBarHeightJavaLangObjectNull = 0;
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;

        // A null statusBar passes null to updateRegistration, which drops the listener on the old
        // field, and safeUnbox of the null height gives 0 padding. If the height field holds 24,
        // the root gets 24 pixels of top padding.
        if ((dirtyFlags & 0xbL) != 0) {
                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                updateRegistration(0, statusBarStatusBarHeight);

                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarHeight = statusBarStatusBarHeight.get();
                }

                // read safeUnbox(statusBar.statusBarHeight.get())
                intStatusBarStatusBarHeightJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(statusBarHeight);
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView01, intStatusBarStatusBarHeightJavaLangObjectNull);
        }
        // The frame listener is set only on a full refresh, never when the click proxy changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback35);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quadanex.settings.ui.consumables.ConsumableDetailActivity.ProxyClick mClick = this.mClick;
        // click != null
        boolean mClickJavaLangObjectNull = false;

        mClickJavaLangObjectNull = (mClick) != (null);
        // Clicks do nothing before a proxy is set. The single callback id needs no switch.
        if (mClickJavaLangObjectNull) {
            mClick.toReset();
        }
    }
}
