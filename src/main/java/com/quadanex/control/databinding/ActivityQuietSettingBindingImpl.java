/*
 * Binds the quiet-setting screen. It keeps the root layout's top padding equal to the status bar
 * height held by the bound activity. It also routes taps on the back image and on the start and
 * end time rows to the bound ProxyClick. Setters and the observed height field only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock and updates only the views whose inputs changed. Click listeners are built once in
 * the constructor, attached on the first full pass, and read mClick only at click time.
 */
package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityQuietSettingBindingImpl extends ActivityQuietSettingBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    /**
     * Null because there are no include tags to bind as nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: slots 4 to 8 are views found by id that carry
     * no expressions, while slots 0 to 3 come from binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.tv_quiet_setting_time, 5);
        sViewsWithIds.put(R.id.quiet_item_switch, 6);
        sViewsWithIds.put(R.id.tv_start_time, 7);
        sViewsWithIds.put(R.id.tv_end_time, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback79;
    private final android.view.View.OnClickListener mCallback81;
    private final android.view.View.OnClickListener mCallback80;

    /**
     * mapBindings walks the inflated tree once and returns a nine-slot array; a slot stays null if
     * its view is absent.
     */
    public ActivityQuietSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityQuietSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only statusBar.statusBarHeight, tracked as
        // local id 0 by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Switch) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to locate these views, leaving each tag
        // free.
        this.flEndTime.setTag(null);
        this.flStartTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so later lookups on the same root return this instance.
        setRootTag(root);
        // listeners
        mCallback79 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
        mCallback81 = new com.quadanex.control.generated.callback.OnClickListener(this, 3);
        mCallback80 = new com.quadanex.control.generated.callback.OnClickListener(this, 2);
        // Called last so the first executeBindings sees every field assigned.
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
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.quiet.QuietSettingActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass read statusBarHeight from the new activity and move the field
     * registration to it.
     */
    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }
    /**
     * Bit 0x4 matches no mask in executeBindings; the new handler still takes effect because each
     * click reads mClick when it happens.
     */
    public void setClick(@Nullable com.quadanex.settings.ui.quiet.QuietSettingActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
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
    /**
     * Only a BR._all notification marks bit 0x1; returning true tells the base class to schedule a
     * rebind.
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
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        com.quadanex.settings.ui.quiet.QuietSettingActivity.ProxyClick click = mClick;
        int androidDatabindingViewDataBindingSafeUnboxStatusBarGetStatusBarHeightGet = 0;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        java.lang.Integer statusBarGetStatusBarHeightGet = null;

        // 0xb covers 0x1, 0x2 and 0x8. setStatusBar alone leaves 0x2, and 0x2 & 0xb = 0x2, so the
        // height is re-read while the 0x8 listener branch is skipped.
        if ((dirtyFlags & 0xbL) != 0) {


                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // Moves the change listener to the current field, or drops it when null, so a
                // replaced activity's field stops triggering rebinds.
                updateRegistration(0, statusBarStatusBarHeight);


                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarGetStatusBarHeightGet = statusBarStatusBarHeight.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(statusBar.statusBarHeight.get())
                androidDatabindingViewDataBindingSafeUnboxStatusBarGetStatusBarHeightGet = androidx.databinding.ViewDataBinding.safeUnbox(statusBarGetStatusBarHeightGet);
        }
        // The listeners never change, so they are attached only on a full invalidation such as the
        // constructor's.
        if ((dirtyFlags & 0x8L) != 0) {

            this.flEndTime.setOnClickListener(mCallback81);
            this.flStartTime.setOnClickListener(mCallback80);
            this.mboundView1.setOnClickListener(mCallback79);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Uses the same mask as the read above, so the padding is written only when the value
            // was actually recomputed, never the default 0.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, androidDatabindingViewDataBindingSafeUnboxStatusBarGetStatusBarHeightGet);
        }
    }

    // Routes clicks from the generated listeners to the bound ProxyClick
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor; with no handler set, the
        // click is dropped.
        switch (sourceId) {
            case 1: {
                com.quadanex.settings.ui.quiet.QuietSettingActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.toBack();
                }
                break;
            }
            case 2: {
                com.quadanex.settings.ui.quiet.QuietSettingActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.toSetStartTime();
                }
                break;
            }
            case 3: {
                com.quadanex.settings.ui.quiet.QuietSettingActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.toSetEndTime();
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
        flag 3 (0x8L): null
    flag mapping end*/
}
