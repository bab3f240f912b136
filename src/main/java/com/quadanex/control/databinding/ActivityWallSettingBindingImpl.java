/*
 * Binds the wall setting screen to its two variables. In executeBindings, the status bar height
 * from the BaseActivity becomes the root's top padding, and five click listeners are attached
 * once. Each listener carries a source id, and _internalCallbackOnClick maps that id to one
 * ProxyClick action. The setters, onFieldChange and invalidateAll record changes as bits in
 * mDirtyFlags and ask for a rebind. executeBindings then reads those bits, clears them, and redoes
 * only the view updates the bits select. The bits are 0x1 for the height value, 0x2 for statusBar,
 * 0x4 for click and 0x8 for a full invalidation.
 */
package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.BR;
import com.quadanex.control.R;

/**
 * Implementing Listener lets every click-listener instance call back into _internalCallbackOnClick
 * with its own source id.
 */
public class ActivityWallSettingBindingImpl extends ActivityWallSettingBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array; slots 6–10 hold the id-bearing views
        // passed to the parent, and slots 0–5 hold the views this class binds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_title, 6);
        sViewsWithIds.put(R.id.fl_wall_setting_map, 7);
        sViewsWithIds.put(R.id.tv_setting_wall, 8);
        sViewsWithIds.put(R.id.tv_setting_wall_sweep_mop, 9);
        sViewsWithIds.put(R.id.tv_setting_wall_mop, 10);
    }
    /**
     * Root layout; its top padding tracks the status bar height.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 1–5 are the clickable views; each one gets one of the five listeners below.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * The number in a field name is not its source id: mCallback64 has id 1 and mCallback68 has id
     * 5.
     */
    private final View.OnClickListener mCallback67;
    private final View.OnClickListener mCallback68;
    private final View.OnClickListener mCallback65;
    private final View.OnClickListener mCallback66;
    private final View.OnClickListener mCallback64;

    public ActivityWallSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityWallSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observable slot, used only for the status bar height field.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapping used to find this view, so the tag is free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        mCallback67 = new com.quadanex.control.generated.callback.OnClickListener(this, 4);
        mCallback68 = new com.quadanex.control.generated.callback.OnClickListener(this, 5);
        mCallback65 = new com.quadanex.control.generated.callback.OnClickListener(this, 2);
        mCallback66 = new com.quadanex.control.generated.callback.OnClickListener(this, 3);
        mCallback64 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
        // The listeners must exist before this call, because the first rebind attaches them under
        // flag 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value becomes just 0x8, which
                // executeBindings treats as "redo everything".
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4 alone, even though executeBindings then
            // changes no view for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.maps.ui.wall.WallSettingActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0xb, so the next pass re-reads the height field from the
            // new statusBar and re-registers it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }
    public void setClick(@Nullable com.quadanex.maps.ui.wall.WallSettingActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is outside both masks 0xb and 0x8, so no view is touched; the new target
            // still takes effect because handlers read mClick when tapped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the height observable registered by updateRegistration(0,
        // ...); a true return asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBarStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight, int fieldId) {
        // Only a whole-object notification (BR._all) marks the height dirty; any other field id
        // returns false and triggers nothing.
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
        // Taking and clearing the flags under the lock means bits set while views update queue
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        int statusBarStatusBarHeightGet = 0;
        com.quadanex.maps.ui.wall.WallSettingActivity.ProxyClick click = mClick;

        // 0xb is 0x1 | 0x2 | 0x8. For example, after only setStatusBar the flags are 0x2, and 0x2
        // & 0xb = 0x2, so this block runs.
        if ((dirtyFlags & 0xbL) != 0) {

                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // Registering null when statusBar is null drops the listener on the previously
                // observed height field.
                updateRegistration(0, statusBarStatusBarHeight);

                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarStatusBarHeightGet = ViewDataBinding.safeUnbox(statusBarStatusBarHeight.get());
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // setPaddingTop changes only the top padding and keeps the left, right and bottom
            // values.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, statusBarStatusBarHeightGet);
        }
        // Listeners are attached only on full invalidation; they never need reattaching because
        // they look up mClick lazily.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback64);
            this.mboundView2.setOnClickListener(mCallback65);
            this.mboundView3.setOnClickListener(mCallback66);
            this.mboundView4.setOnClickListener(mCallback67);
            this.mboundView5.setOnClickListener(mCallback68);
        }
    }

    /**
     * Routes by source id: 1 → toBack (mboundView1), 2 → toSave (mboundView2), 3 → toAddLineWall
     * (mboundView3), 4 → toAddWall (mboundView4), 5 → toAddMopWall (mboundView5). If mClick is
     * null, the tap does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                com.quadanex.maps.ui.wall.WallSettingActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.toAddWall();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.quadanex.maps.ui.wall.WallSettingActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.toAddMopWall();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.quadanex.maps.ui.wall.WallSettingActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.toSave();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.quadanex.maps.ui.wall.WallSettingActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.toAddLineWall();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.quadanex.maps.ui.wall.WallSettingActivity.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.toBack();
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
