/*
 * Binds the activity_plan_add layout: the root's top padding follows an activity's status-bar
 * height, and five tappable views forward to a click proxy. Construction reads twelve view slots,
 * builds five numbered click listeners and schedules a full first pass. Setters mark bits in a
 * shared dirty mask under the object lock. executeBindings consumes that mask, and
 * _internalCallbackOnClick turns a listener number into the matching proxy call.
 */
package com.quadanex.control.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityPlanAddBindingImpl extends ActivityPlanAddBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    /**
     * No static include table is passed to mapBindings; slot 7's title bar is wrapped manually in
     * the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers must match the private constructor's casts: tv_quiet is slot 8,
        // tv_plan_add_repeat 9, tv_plan_add_time 10 and tv_clean_params 11, an order that differs
        // from the 330 variant.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_quiet, 8);
        sViewsWithIds.put(R.id.tv_plan_add_repeat, 9);
        sViewsWithIds.put(R.id.tv_plan_add_time, 10);
        sViewsWithIds.put(R.id.tv_clean_params, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Stays null if slot 7 is empty; otherwise it binds the included title bar.
     */
    @Nullable
    private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    public ActivityPlanAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 to 7 are views handled directly here, and 8 to 11 are listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPlanAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the status-bar height; the superclass gets the delete-plan
        // frame from slot 6, then the text views from slots 11, 9, 10 and 8.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.llDeletePlan.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 7 is read without a cast check, so the include must be a View when present.
        this.mboundView11 = bindings[7] != null ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root so the library can look it up from that view later.
        setRootTag(root);
        // listeners
        mCallback69 = new com.quadanex.control.generated.callback.OnClickListener(this, 1);
        mCallback72 = new com.quadanex.control.generated.callback.OnClickListener(this, 4);
        mCallback73 = new com.quadanex.control.generated.callback.OnClickListener(this, 5);
        mCallback70 = new com.quadanex.control.generated.callback.OnClickListener(this, 2);
        mCallback71 = new com.quadanex.control.generated.callback.OnClickListener(this, 3);
        // Called after all listeners exist, so the pass it schedules can attach them; the mask
        // becomes 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to 0x8 rather than ORing it in is enough, since 0x8 makes both padding
                // and listener blocks run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave the binding unchanged and return false.
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.plan.PlanAddActivity.ProxyClick) variable);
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
            // 0x2 falls inside mask 0xb, so the height is read again from the new activity.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quadanex.settings.ui.plan.PlanAddActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 triggers no view update; taps simply start reaching the new proxy.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the height, is ever registered, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBarStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBarStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarStatusBarHeight, int fieldId) {
        // A change to the whole field sets bit 0x1; a change to any specific property id returns
        // false.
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
        // Copying then zeroing under the lock lets setters that run during this pass queue a fresh
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        int statusBarStatusBarHeightGet = 0;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        com.quadanex.settings.ui.plan.PlanAddActivity.ProxyClick click = mClick;

        // Runs for bits 0x1, 0x2 or 0x8. A height change alone gives mask 0x1, which passes here
        // and re-pads the root without touching the listeners.
        if ((dirtyFlags & 0xbL) != 0) {



                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
                // Re-registering on every pass moves the watch to the current activity's field, or
                // clears it when that field is null.
                updateRegistration(0, statusBarStatusBarHeight);


                // The padding defaults to 0 when the activity or its height field is missing.
                if (statusBarStatusBarHeight != null) {
                    // read statusBar.statusBarHeight.get()
                    statusBarStatusBarHeightGet = ViewDataBinding.safeUnbox(statusBarStatusBarHeight.get());
                }
        }
        // Listener objects are fixed at construction, so they are only attached on a full pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llDeletePlan.setOnClickListener(mCallback73);
            this.mboundView2.setOnClickListener(mCallback69);
            this.mboundView3.setOnClickListener(mCallback70);
            this.mboundView4.setOnClickListener(mCallback71);
            this.mboundView5.setOnClickListener(mCallback72);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Applies the height read above as the root's top padding.
            ViewBindingAdapter.setPaddingTop(this.mboundView0, statusBarStatusBarHeightGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.quadanex.settings.ui.plan.PlanAddActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // With no proxy set, the tap is dropped.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

            // Ids 2 and 3 map to repeat and time, the reverse of ActivityPlanAdd330BindingImpl.
            switch(sourceId) {
                case 1: {
                    click.toSavePlan();
                    break;
                }
                case 2: {
                    click.toSetRepeat();
                    break;
                }
                case 3: {
                    click.toSetTime();
                    break;
                }
                case 4: {
                    click.toSetCleanParams();
                    break;
                }
                case 5: {
                    click.toDeletePlan();
                    break;
                }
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
