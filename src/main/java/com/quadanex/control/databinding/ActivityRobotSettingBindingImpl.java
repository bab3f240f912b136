/*
 * Binds the robot settings screen layout to two variables: a BaseActivity that supplies the status
 * bar height, and a ProxyClick whose methods handle taps. Setters and observable-field callbacks
 * record each change as a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, sets the status bar height as top padding on the root LinearLayout, and on a
 * full invalidate attaches five click listeners. Each listener carries a numeric id, and
 * _internalCallbackOnClick uses that id to choose the ProxyClick method, reading mClick at tap
 * time.
 */
package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityRobotSettingBindingImpl extends ActivityRobotSettingBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    /**
     * Null, so no include is resolved through this table; the title bar view at slot 7 is wrapped
     * by hand in the constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to indices 8 to 12 of the array that mapBindings returns, and the
        // constructor reads those views back by the same indices. For example, the Switch
        // registered here at 9 is the bindings[9] passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_voice_layout, 8);
        sViewsWithIds.put(R.id.setting_voice_switch, 9);
        sViewsWithIds.put(R.id.tv_setting_volume, 10);
        sViewsWithIds.put(R.id.viewLine_volume, 11);
        sViewsWithIds.put(R.id.view_voice_download, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Null when slot 7 of the bindings array is empty, because the constructor binds the title bar
     * only if that view exists.
     */
    @Nullable
    private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback39;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback41;
    private final android.view.View.OnClickListener mCallback40;

    public ActivityRobotSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, covering indices 0 through 12; the highest index
        // used by sViewsWithIds is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityRobotSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots: slot 0 tracks statusBar.statusBarHeight, the
        // only field watched through onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.Switch) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            );
        // These views are now held in fields, so the tags that located them during mapping are
        // cleared.
        this.flCarpetMode.setTag(null);
        this.flLevelingCorrection.setTag(null);
        this.flVoiceDownload.setTag(null);
        this.flVolumeLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        Object statusBarBindBinding = bindings[7];
        this.mboundView11 = (statusBarBindBinding != null) ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((android.view.View) statusBarBindBinding) : null;
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.quadanex.control.generated.callback.OnClickListener(this, 2);
        mCallback39 = new com.quadanex.control.generated.callback.OnClickListener(this, 3);
        mCallback37 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
        mCallback41 = new com.quadanex.control.generated.callback.OnClickListener(this, 5);
        mCallback40 = new com.quadanex.control.generated.callback.OnClickListener(this, 4);
        // Runs last, after every view and listener field is set, so the first executeBindings can
        // attach listeners and apply padding without touching a null field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so earlier bits are replaced. Because 0x8 is inside
                // the 0xb mask used by executeBindings, a full invalidate also re-reads the status
                // bar height.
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
        // An unknown variableId returns false and changes no state.
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.robot.RobotSettingActivity.ProxyClick) variable);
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
        // Schedules executeBindings, which re-reads getStatusBarHeight because 0x2 falls inside
        // the 0xb mask.
        super.requestRebind();
    }
    public void setClick(@Nullable com.quadanex.settings.ui.robot.RobotSettingActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is outside both masks tested in executeBindings, so no view work follows
            // from it. The new ProxyClick takes effect at the next tap, because
            // _internalCallbackOnClick reads mClick then.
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
        // Only a whole-object notification (BR._all) marks the height dirty and returns true; any
        // other fieldId returns false and leaves mDirtyFlags unchanged.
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
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        int statusBarHeightInt0 = 0;
        com.quadanex.settings.ui.robot.RobotSettingActivity.ProxyClick click = mClick;
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;

        // 0xb is 0x1 | 0x2 | 0x8, which covers a height change, a new statusBar, or a full
        // invalidate. If only setClick ran, dirtyFlags is 0x4, and 0x4 & 0xb = 0, so this block is
        // skipped.
        if ((dirtyFlags & 0xbL) != 0) {



                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // Ties slot 0 to the current observable so its changes return through
                // onFieldChange. When statusBar is null the value passed here is null, and slot 0
                // then watches nothing.
                updateRegistration(0, statusBarStatusBarHeight);


                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarHeightInt0 = ViewDataBinding.safeUnbox(statusBarStatusBarHeight.get());
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.flCarpetMode.setOnClickListener(mCallback37);
            this.flLevelingCorrection.setOnClickListener(mCallback40);
            this.flVoiceDownload.setOnClickListener(mCallback39);
            this.flVolumeLayout.setOnClickListener(mCallback38);
            this.mboundView6.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The padding is 0 when statusBar or its height field is null, because
            // statusBarHeightInt0 keeps its initial 0.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, statusBarHeightInt0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.quadanex.settings.ui.robot.RobotSettingActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // Id 1 maps to flCarpetMode, 2 to flVolumeLayout, 3 to flVoiceDownload, 4 to
        // flLevelingCorrection and 5 to mboundView6. When click is null, every case does nothing.
        switch(sourceId) {
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toCarpetMode();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toSetVolume();
                }
                break;
            }
            case 3: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toVolumeDownload();
                }
                break;
            }
            case 4: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toLevelingCorrection();
                }
                break;
            }
            case 5: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toRemoteControl();
                }
                break;
            }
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
