/*
 * Binds the add-clean-plan screen's layout to its variables. It maps the inflated view tree into
 * fields, pads the root view's top by the status bar height read from the statusBar variable, and
 * routes clicks on four views to the click variable's handlers. Setters and the observable height
 * callback set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and redoes only the work whose bits are set. Listeners are attached on
 * the full-rebind bit and read mClick when pressed, so replacing click needs no view work.
 */
package com.quadanex.control.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.BR;
import com.quadanex.control.R;
import com.quadanex.control.generated.callback.OnClickListener;

public class ActivityPlanAddCleanPlanBindingImpl extends ActivityPlanAddCleanPlanBinding implements com.quadanex.control.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id get fixed slots 8 to 17 in the array that mapBindings fills;
        // slots 0 to 7 hold the other mapped views, with the included title bar at 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_clean_config, 8);
        sViewsWithIds.put(R.id.layout_clean_custom, 9);
        sViewsWithIds.put(R.id.fl_map_layout, 10);
        sViewsWithIds.put(R.id.home_control_layout, 11);
        sViewsWithIds.put(R.id.home_clean_image, 12);
        sViewsWithIds.put(R.id.home_clean_text, 13);
        sViewsWithIds.put(R.id.tl_control_tab, 14);
        sViewsWithIds.put(R.id.rb_home_group, 15);
        sViewsWithIds.put(R.id.rb_home_common_clean, 16);
        sViewsWithIds.put(R.id.rb_home_custom_clean, 17);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mFlContent;
    /**
     * Null when slot 7 is empty in the mapped array, because it is only bound when that view
     * exists.
     */
    @Nullable
    private final com.quadanex.control.databinding.IncludeTitleBarBinding mboundView7;
    @NonNull
    private final android.widget.ImageView mIvSave;
    @NonNull
    private final android.widget.LinearLayout mLlAdjust;
    /**
     * Each callback carries its source id (1 to 4) so _internalCallbackOnClick can tell which view
     * fired: 1 goes on mIvSave, 2 on mLlAdjust, 3 on rlMaskLayout and 4 on cvCleanSort.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback4;

    public ActivityPlanAddCleanPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 18 slots, indexes 0 to 17, which matches the highest slot, 17, assigned in
        // the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityPlanAddCleanPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable, the status bar height, watched under
        // local field id 0 by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , bindings[8] != null ? com.quadanex.control.databinding.LayoutPlanCleanConfigBinding.bind((View) bindings[8]) : null
            , bindings[9] != null ? com.quadanex.control.databinding.LayoutPlanCleanCustomBinding.bind((View) bindings[9]) : null
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            );
        // Each view that took its slot from the layout has its tag cleared once it is mapped.
        this.cvCleanSort.setTag(null);
        this.flBottomLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mFlContent = (android.widget.FrameLayout) bindings[1];
        this.mFlContent.setTag(null);
        // Bound through the title bar binding only if slot 7 is present, so mboundView7 may be
        // null.
        this.mboundView7 = bindings[7] != null ? com.quadanex.control.databinding.IncludeTitleBarBinding.bind((View) bindings[7]) : null;
        this.mIvSave = (android.widget.ImageView) bindings[2];
        this.mIvSave.setTag(null);
        this.mLlAdjust = (android.widget.LinearLayout) bindings[3];
        this.mLlAdjust.setTag(null);
        this.rlMaskLayout.setTag(null);
        // Tags the root with this binding so a later lookup of the root's binding finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, the full-rebind bit. Every check in executeBindings includes
                // it, so the padding is recomputed and all four listeners are attached.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even the click bit 0x4 that executeBindings never
            // acts on, until the next executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so the caller can tell the
        // value was not applied.
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.common.app.base.BaseActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.common.app.base.BaseActivity statusBar) {
        // Bit 0x2 is inside the 0xb mask, so a new statusBar makes executeBindings read its height
        // again and move the observer to it.
        this.mStatusBar = statusBar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }
    public void setClick(@Nullable com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity.ProxyClick click) {
        // Bit 0x4 is outside both masks in executeBindings, so nothing is redone: 0x4 & 0xb = 0
        // and 0x4 & 0x8 = 0. The callbacks pick up the new mClick the next time a view is clicked.
        this.mClick = click;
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
                // Local field 0 is the only registered observable, the height field registered in
                // executeBindings; any other id reports no change.
                return onChangeStatusBarHeight((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBarHeight(me.hgj.jetpackmvvm.callback.databind.IntObservableField StatusBarHeight, int fieldId) {
        // Only a whole-object change marks bit 0x1 and returns true so that a rebind is requested;
        // notifications for any other field id are ignored.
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
            // Copies and clears under the lock, so bits that setters set during this pass stay for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int paddingTopStatusBar = 0;
        com.quadanex.common.app.base.BaseActivity statusBar = mStatusBar;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField statusBarStatusBarHeight = null;
        int statusBarStatusBarHeightGet = 0;
        com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity.ProxyClick click = mClick;

        // 0xb is 0x8 | 0x2 | 0x1, meaning a full rebind, a new statusBar or a height change. For
        // example, setStatusBar alone gives 0x2, and 0x2 & 0xb is nonzero, so the height is read
        // again.
        if ((dirtyFlags & 0xbL) != 0) {

                if (statusBar != null) {
                    // read statusBar.statusBarHeight
                    statusBarStatusBarHeight = statusBar.getStatusBarHeight();
                }
            // Registering with null when statusBar or its height field is null drops the observer
            // on local field 0, so an old height field stops triggering rebinds.
            updateRegistration(0, statusBarStatusBarHeight);

            if (statusBarStatusBarHeight != null) {
                // read statusBar.statusBarHeight.get()
                statusBarStatusBarHeightGet = ViewDataBinding.safeUnbox(statusBarStatusBarHeight.get());
            }
                // With no statusBar or no height field the padding stays 0; safeUnbox also yields
                // 0 for a null boxed value.
                paddingTopStatusBar = statusBarStatusBarHeightGet;
        }
        // Listeners are set only on a full rebind and do not depend on click, since each one reads
        // mClick when it fires.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cvCleanSort.setOnClickListener(mCallback4);
            this.mIvSave.setOnClickListener(mCallback1);
            this.mLlAdjust.setOnClickListener(mCallback2);
            this.rlMaskLayout.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Uses the same 0xb mask as the read above, so the padding is written exactly when it
            // was recomputed.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, paddingTopStatusBar);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the listeners made in the constructor: 1 calls toSavePlan, 2 and 3 both
        // call toAdjust, and 4 calls toSortRoom.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                // mClick is read once into a local and checked, so a null click makes the press do
                // nothing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.toSavePlan();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.toAdjust();
                }
                break;
            }
            // Reached from rlMaskLayout, and runs the same toAdjust action as mLlAdjust in case 2.
            case 3: {
                // localize variables for thread safety
                com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.toAdjust();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.toSortRoom();
                }
                break;
            }
            // Unknown source ids are ignored.
            default: {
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
