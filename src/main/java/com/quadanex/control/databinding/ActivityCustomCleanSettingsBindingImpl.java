package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityCustomCleanSettingsBindingImpl extends ActivityCustomCleanSettingsBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_water_title_content, 1);
        sViewsWithIds.put(R.id.ll_clean_mode, 2);
        sViewsWithIds.put(R.id.ll_txt_repeat_name, 3);
        sViewsWithIds.put(R.id.pnv_mode_tab, 4);
        sViewsWithIds.put(R.id.pnv_power_lv_tab, 5);
        sViewsWithIds.put(R.id.pnv_repeat_tab, 6);
        sViewsWithIds.put(R.id.pnv_water_tab, 7);
        sViewsWithIds.put(R.id.txt_mode_name, 8);
        sViewsWithIds.put(R.id.txt_power_lv_name, 9);
        sViewsWithIds.put(R.id.txt_repeat_name, 10);
        sViewsWithIds.put(R.id.txt_water_name, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView12;
    private final View.OnClickListener mCallback1;

    public ActivityCustomCleanSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCustomCleanSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[4]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[5]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[6]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        setRootTag(root);
        mCallback1 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.control.ui.CustomCleanSettingsActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    public void setClick(@Nullable com.quadanex.control.ui.CustomCleanSettingsActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView12.setOnClickListener(mCallback1);
        }
    }

    /** Source id 1: the save button, toSave. */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.quadanex.control.ui.CustomCleanSettingsActivity.ProxyClick click = mClick;
        if (click != null) {
            click.toSave();
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusBar
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
