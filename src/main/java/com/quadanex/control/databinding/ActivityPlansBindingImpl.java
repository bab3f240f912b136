/*
 * Turns the inflated plans layout into fields and, on each rebind, sets the root layout's top
 * padding to the status bar height and attaches a click listener to the add button. Setters and
 * observable-field changes set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the object lock and updates only the views whose inputs
 * changed. Clicks arrive in _internalCallbackOnClick, which forwards them to the current handler's
 * toAddPlan.
 */
package com.quadanex.control.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityPlansBindingImpl extends ActivityPlansBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array;
        // slots 0, 1 and 2 hold the root layout, the add button and the included title bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plan_none_layout, 3);
        sViewsWithIds.put(R.id.iv_plan_none_image, 4);
        sViewsWithIds.put(R.id.ll_recycle_parent, 5);
        sViewsWithIds.put(R.id.rv_plan_list_view, 6);
        sViewsWithIds.put(R.id.disturb_enabled_text, 7);
    }
    // views
    @Nullable
    private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityPlansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 through 7, the highest being the text view mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPlansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable slot, id 0, which executeBindings uses to watch the status bar
        // height object.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.ivPlanAdd.setTag(null);
        // The included title bar gets its own binding only when slot 2 was filled; otherwise the
        // field stays null.
        this.mboundView0 = bindings[2] != null ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // listeners
        mCallback78 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 lies in both masks tested by executeBindings,
                // so the next pass both reattaches the listener and recomputes the padding.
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
        // Any other id leaves both variables untouched and returns false, which tells the caller
        // this layout does not declare that variable.
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.plan.PlansActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // Example: 0x2 & 0xb is nonzero but 0x2 & 0x8 is zero, so the next pass recomputes the
            // padding without touching the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }
    public void setClick(@Nullable com.quadanex.settings.ui.plan.PlansActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 falls outside both masks, so no view is rewritten. The new handler still takes
            // effect because clicks read mClick at the moment they happen.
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
        // Only a whole-object change notice marks the height dirty; notices for other field ids
        // are ignored and return false.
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
        // Reading and clearing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer statusBarStatusBarHeightGet = null;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        int statusBarStatusBarHeightGetIntegerArtPadTabletAndroidRCommonProjectHeightOfViewInt0 = 0;
        com.quadanex.settings.ui.plan.PlansActivity.ProxyClick click = mClick;

        if ((dirtyFlags & 0xbL) != 0) {



                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // Moves observation to the current height object, or drops it when statusBar or
                // its height is null. Later height changes then reach onFieldChange and set bit
                // 0x1.
                updateRegistration(0, statusBarStatusBarHeight);


                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarStatusBarHeightGet = statusBarStatusBarHeight.get();
                }


                // read ViewDataBinding.safeUnbox(statusBar.statusBarHeight.get())
                statusBarStatusBarHeightGetIntegerArtPadTabletAndroidRCommonProjectHeightOfViewInt0 = androidx.databinding.ViewDataBinding.safeUnbox(statusBarStatusBarHeightGet);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivPlanAdd.setOnClickListener(mCallback78);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Example: a height of 48 sets the root's top padding to 48; after setStatusBar(null),
            // the next pass sets it to 0.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView01, statusBarStatusBarHeightGetIntegerArtPadTabletAndroidRCommonProjectHeightOfViewInt0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.quadanex.settings.ui.plan.PlansActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // mClick is copied to a local once, so the null check and the call see the same handler.
        // sourceId is not checked because only callback id 1 exists.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.toAddPlan();
        }
    }
}
