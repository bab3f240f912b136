/*
 * Binds the voice-change screen. It maps its views into fields, keeps the click handler and
 * activity variables, and pads the root layout by the activity's observable status-bar height.
 * setStatusBar and changes to the height set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock; when a height-related bit is set, it
 * re-registers the height observable and applies the padding.
 */
package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityVoiceChangeBindingImpl extends ActivityVoiceChangeBinding  {

    /**
     * No include is registered, so slot 1 comes back as the title bar's plain view, and the
     * constructor wraps it itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id take slots 2 to 4 of a five-slot bindings array; slot 0 is the root and
     * slot 1 the title bar.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.voice_none_layout, 2);
        sViewsWithIds.put(R.id.iv_plan_none_image, 3);
        sViewsWithIds.put(R.id.rv_voice_list_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView01;

    public ActivityVoiceChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because only the status-bar height observable is watched,
     * registered under id 0.
     */
    private ActivityVoiceChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        Object view01 = bindings[1];
        this.mboundView01 = (view01 != null) ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((android.view.View) view01) : null;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 3, so the first executeBindings pass computes the padding even before any
        // variable is set.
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
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.robot.VoiceChangeActivity.ProxyClick) variable);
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
     * Only stores the handler. No dirty bit is set and no rebind is requested, so setting it never
     * schedules executeBindings.
     */
    public void setClick(@Nullable com.quadanex.settings.ui.robot.VoiceChangeActivity.ProxyClick Click) {
        this.mClick = Click;
    }
    /**
     * Sets flag 2 (0x4) and schedules a rebind, so the next pass reads the new activity's height
     * and moves the observer registration to it.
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
     * Only a BR._all change sets flag 0 (0x1) and returns true, so the base class schedules a
     * rebind. Other field ids return false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer statusBarStatusBarHeightGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxStatusBarStatusBarHeightGet = 0;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;

        // Mask 0xd is 0x1 | 0x4 | 0x8: the height changed, the activity changed, or a full
        // invalidate happened. The click bit 0x2 is excluded.
        if ((dirtyFlags & 0xdL) != 0) {



                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // Registering a null observable drops the registration on the previous activity's
                // height field.
                updateRegistration(0, statusBarStatusBarHeight);


                // With no activity or no height field, the value stays null and safeUnbox yields
                // 0, so the padding becomes 0. A height of 60 sets a top padding of 60.
                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarStatusBarHeightGet = statusBarStatusBarHeight.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(statusBar.statusBarHeight.get())
                androidxDatabindingViewDataBindingSafeUnboxStatusBarStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(statusBarStatusBarHeightGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxStatusBarStatusBarHeightGet);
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
