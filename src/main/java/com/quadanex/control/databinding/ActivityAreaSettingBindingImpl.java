/*
 * Implements the area-editing binding. The constructor resolves 18 view slots, creates five click
 * callbacks and marks the binding dirty. Setters and the status-bar height observer OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those flags under the
 * lock and does only the work the bits select. The BaseActivity's height becomes the top padding
 * of the root LinearLayout, and each tap is routed by its source id through
 * _internalCallbackOnClick to the matching ProxyClick method.
 */
package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.control.BR;
import com.quadanex.control.R;
import com.quadanex.control.generated.callback.OnClickListener;

public class ActivityAreaSettingBindingImpl extends ActivityAreaSettingBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the bindings-array slot for each view found by id, which covers slots 7 to 17. Slots 0
     * to 6 are the root, the clickable views and the included title bar.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null even though slot 6 holds an included title bar, because the constructor binds that
        // include itself.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_area_setting_map, 7);
        sViewsWithIds.put(R.id.iv_split_draw, 8);
        sViewsWithIds.put(R.id.select_room_tip_layout, 9);
        sViewsWithIds.put(R.id.area_edit_layout, 10);
        sViewsWithIds.put(R.id.iv_area_merge, 11);
        sViewsWithIds.put(R.id.tv_area_merge, 12);
        sViewsWithIds.put(R.id.iv_area_split, 13);
        sViewsWithIds.put(R.id.tv_area_split, 14);
        sViewsWithIds.put(R.id.iv_area_rename, 15);
        sViewsWithIds.put(R.id.tv_area_rename, 16);
        sViewsWithIds.put(R.id.split_tip_layout, 17);
    }
    // views
    @Nullable
    private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView0;
    /**
     * Root view at slot 0; its top padding follows the status-bar height.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * A tap on slot 4 calls toClose, and a tap on slot 5 calls toSave.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback47;
    /**
     * The source ids are: 44 is 1 (merge), 45 is 2 (split), 46 is 3 (rename), 47 is 4 (close) and
     * 48 is 5 (save). The id selects the branch in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback44;

    public ActivityAreaSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the number of slots, 0 through 17, and it must cover every index the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAreaSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not in slot order. For
        // example, slot 10 becomes areaEditLayout and slot 1 becomes llAreaMerge. The 1 means that
        // one observable field is watched, as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            );
        // Tags on the resolved views are cleared once the views are held in fields.
        this.llAreaMerge.setTag(null);
        this.llAreaRename.setTag(null);
        this.llAreaSplit.setTag(null);
        Object included6 = bindings[6];
        // The title bar include is bound only if its view was found; otherwise mboundView0 stays
        // null.
        this.mboundView0 = included6 != null ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((android.view.View) included6) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.quadanex.control.generated.callback.OnClickListener(this, 4);
        mCallback45 = new com.quadanex.control.generated.callback.OnClickListener(this, 2);
        mCallback48 = new com.quadanex.control.generated.callback.OnClickListener(this, 5);
        mCallback46 = new com.quadanex.control.generated.callback.OnClickListener(this, 3);
        mCallback44 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
        // The binding ends construction dirty, so the first pass both wires the listeners and
        // applies the padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but 0x8 & 0xb is nonzero, so a full invalidation re-reads the
                // height as well as reattaching the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids this layout does not use, such as BR.bean. A value of the wrong type
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.maps.ui.area.AreaEditActivity.ProxyClick) variable);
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
            // 0x2 falls inside the 0xb mask, so the next pass reads the height field from the new
            // activity and re-registers the observer on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.quadanex.maps.ui.area.AreaEditActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No block in executeBindings tests 0x4. The listeners read mClick at tap time, so a
            // new ProxyClick takes effect without a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the height field that executeBindings registers with
        // updateRegistration(0, ...); a true result reports that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBarStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight, int fieldId) {
        // Only a whole-value change (BR._all) sets 0x1; any other field id returns false and
        // causes no rebind.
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
            // Copying and clearing under the lock means that changes arriving during the pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        int statusBarStatusBarStatusBarHeightInt0 = 0;
        com.quadanex.maps.ui.area.AreaEditActivity.ProxyClick click = mClick;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;

        // 0xb is 0x8 | 0x2 | 0x1: a full invalidation, a new statusBar or a new height. For
        // example, setStatusBar alone gives 0x2, and 0x2 & 0xb = 0x2, so the height is read again.
        if ((dirtyFlags & 0xbL) != 0) {
            if (statusBar != null) {
                // read statusBar.statusBarHeight
                statusBarStatusBarHeight = statusBar.getStatusBarHeight();
            }
            // This call runs even with null, so a previously watched field stops being observed
            // when statusBar is cleared or returns a different field.
            updateRegistration(0, statusBarStatusBarHeight);


            // If the activity, the field or its value is missing, the height stays 0; safeUnbox
            // also maps a null value to 0.
            if (statusBarStatusBarHeight != null) {
                // read statusBar.statusBarHeight.get()
                statusBarStatusBarStatusBarHeightInt0 = ViewDataBinding.safeUnbox(statusBarStatusBarHeight.get());
            }
        }
        // The listeners are attached only on a full invalidation (0x8), because they are fixed
        // objects and never need re-setting.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llAreaMerge.setOnClickListener(mCallback44);
            this.llAreaRename.setOnClickListener(mCallback46);
            this.llAreaSplit.setOnClickListener(mCallback45);
            this.mboundView4.setOnClickListener(mCallback47);
            this.mboundView5.setOnClickListener(mCallback48);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The top padding equals the height in pixels; for example, a height of 72 gives 72 px
            // of padding above the content.
            ViewBindingAdapter.setPaddingTop(this.mboundView01, statusBarStatusBarStatusBarHeightInt0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch copies mClick to a local before the null check, so the reference that was
        // checked is the one that is called. An unknown sourceId does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quadanex.maps.ui.area.AreaEditActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toMerge();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.quadanex.maps.ui.area.AreaEditActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toSplit();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.quadanex.maps.ui.area.AreaEditActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toRenameRoom();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.quadanex.maps.ui.area.AreaEditActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toClose();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.quadanex.maps.ui.area.AreaEditActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toSave();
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
