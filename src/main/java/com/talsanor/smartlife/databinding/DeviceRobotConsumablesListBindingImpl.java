/*
 * Binds the robot consumables list layout to an AliRobotMoreViewModel and swaps icons, titles and
 * item visibility according to the model's isSelfDesign flag. A static table maps view ids to
 * slots in an object array that mapBindings fills, and the constructor hands those views to the
 * base class. setViewModel and invalidateAll set bits in the shared mDirtyFlags under the instance
 * lock and request a rebind. executeBindings later takes and clears those bits, derives every
 * value from one isSelfDesign read, and then applies the values to the views.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

public class DeviceRobotConsumablesListBindingImpl extends DeviceRobotConsumablesListBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array (slots 9 to 48). Slots 0 to 8 are
        // not listed; they are the root and the views driven by expressions, which mapBindings
        // finds by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_filter, 9);
        sViewsWithIds.put(R.id.guide_filter_end, 10);
        sViewsWithIds.put(R.id.filter_remain_bar, 11);
        sViewsWithIds.put(R.id.filter_remain_tip, 12);
        sViewsWithIds.put(R.id.filter_remain, 13);
        sViewsWithIds.put(R.id.filter_arrow, 14);
        sViewsWithIds.put(R.id.item_sid_brush, 15);
        sViewsWithIds.put(R.id.guide_sid_brush_end, 16);
        sViewsWithIds.put(R.id.sid_brush_title, 17);
        sViewsWithIds.put(R.id.sid_brush_remain_bar, 18);
        sViewsWithIds.put(R.id.sid_brush_remain_tip, 19);
        sViewsWithIds.put(R.id.sid_brush_remain, 20);
        sViewsWithIds.put(R.id.sid_brush_arrow, 21);
        sViewsWithIds.put(R.id.item_main_brush, 22);
        sViewsWithIds.put(R.id.guide_main_brush_end, 23);
        sViewsWithIds.put(R.id.main_brush_remain_bar, 24);
        sViewsWithIds.put(R.id.main_brush_remain_tip, 25);
        sViewsWithIds.put(R.id.main_brush_remain, 26);
        sViewsWithIds.put(R.id.main_brush_arrow, 27);
        sViewsWithIds.put(R.id.guide_sensors_end, 28);
        sViewsWithIds.put(R.id.sensors_icon, 29);
        sViewsWithIds.put(R.id.sensors_title, 30);
        sViewsWithIds.put(R.id.sensors_remain_bar, 31);
        sViewsWithIds.put(R.id.sensors_remain_tip, 32);
        sViewsWithIds.put(R.id.sensors_remain, 33);
        sViewsWithIds.put(R.id.sensors_arrow, 34);
        sViewsWithIds.put(R.id.guide_mop_end, 35);
        sViewsWithIds.put(R.id.mop_icon, 36);
        sViewsWithIds.put(R.id.mop_title, 37);
        sViewsWithIds.put(R.id.mop_remain_bar, 38);
        sViewsWithIds.put(R.id.mop_remain_tip, 39);
        sViewsWithIds.put(R.id.mop_remain, 40);
        sViewsWithIds.put(R.id.mop_arrow, 41);
        sViewsWithIds.put(R.id.guide_caster_end, 42);
        sViewsWithIds.put(R.id.caster_icon, 43);
        sViewsWithIds.put(R.id.caster_title, 44);
        sViewsWithIds.put(R.id.caster_remain_bar, 45);
        sViewsWithIds.put(R.id.caster_remain_tip, 46);
        sViewsWithIds.put(R.id.caster_remain, 47);
        sViewsWithIds.put(R.id.caster_arrow, 48);
    }
    /**
     * Root ScrollView from slot 0, kept here because the base class takes no field for it; its tag
     * is cleared in the constructor.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public DeviceRobotConsumablesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 is the array length: one more than the highest slot, 48, in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private DeviceRobotConsumablesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, not slot order, so each
        // index must match the matching parameter. A view of another type in the layout makes its
        // cast throw ClassCastException. The 0 is the count of observed fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (android.widget.SeekBar) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.SeekBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (android.widget.SeekBar) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (android.widget.SeekBar) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.widget.SeekBar) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.SeekBar) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        // These are the slot 1 to 8 views that mapBindings located through their tags; the tags
        // are cleared once the views are captured.
        this.filterIcon.setTag(null);
        this.filterTitle.setTag(null);
        this.itemCaster.setTag(null);
        this.itemMop.setTag(null);
        this.itemSensors.setTag(null);
        this.mainBrushIcon.setTag(null);
        this.mainBrushTitle.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.sidBrushIcon.setTag(null);
        // Stores this binding on the root view so that it can later be fetched back from the view.
        setRootTag(root);
        // Marks everything dirty so the first binding pass applies all values, even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment to the invalidate-all bit, dropping the initial all-ones value.
                // The 0x3 mask in executeBindings still matches if only this bit is set.
                mDirtyFlags = 0x2L;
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
        // 22 is the id that this class also passes to notifyPropertyChanged for the view model. A
        // value that is not an AliRobotMoreViewModel makes the cast throw, and any other id
        // returns false so the caller knows the variable is not in this layout.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted: executeBindings then keeps isSelfDesign false and shows the standard
     * resources.
     */
    public void setViewModel(@Nullable com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in so a pending invalidate-all bit (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding's view-model property before the rebind is
        // scheduled.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock. A setViewModel call made while views are
        // updating sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their null or zero defaults only when the mask test fails, and in that
        // case none of them is used.
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignAndroidGraphicsDrawableDrawable = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignAndroidGraphicsDrawableDrawable1 = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignJavaLangStringAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignFilterTitleAndroidContentResourcesGetStringRobotFilter2AndroidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignFilterTitleAndroidContentResourcesGetStringRobotFilter = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignAndroidGraphicsDrawableDrawable2 = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignJavaLangStringAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignMainBrushTitleAndroidContentResourcesGetStringRobotMainBrush2AndroidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignMainBrushTitleAndroidContentResourcesGetStringRobotMainBrush = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignViewVISIBLEViewGONE = 0;
        // The field is read once so the whole pass works from one model, even if setViewModel runs
        // at the same time.
        com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel viewModel = mViewModel;
        boolean viewModelIsSelfDesign = false;

        // 0x3 covers the view-model bit and the invalidate-all bit. If neither is set, nothing is
        // recomputed and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model isSelfDesign stays false, so the else resources below are
                // chosen.
                if (viewModel != null) {
                    // read viewModel.isSelfDesign
                    viewModelIsSelfDesign = viewModel.isSelfDesign();
                }
            // Records which branch was taken as seven pairs of bits in the local copy only: true
            // sets the higher bit of each pair (0x8, 0x20 and so on), false sets the lower one.
            // Below, safeUnbox on the primitive boolean returns it unchanged.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsSelfDesign) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelfDesign())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignAndroidGraphicsDrawableDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(filterIcon.getContext(), androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelfDesign) ? R.drawable.ic_hc_rm60a_filter : R.drawable.ic_hc_filter);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelfDesign())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignAndroidGraphicsDrawableDrawable1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mainBrushIcon.getContext(), androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelfDesign) ? R.drawable.ic_hc_rm60a_main_brush : R.drawable.ic_hc_main_brush);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelfDesign())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignJavaLangStringAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignFilterTitleAndroidContentResourcesGetStringRobotFilter2AndroidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignFilterTitleAndroidContentResourcesGetStringRobotFilter = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelfDesign) ? filterTitle.getResources().getString(R.string.filter2) : filterTitle.getResources().getString(R.string.filter);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelfDesign())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignAndroidGraphicsDrawableDrawable2 = androidx.appcompat.content.res.AppCompatResources.getDrawable(sidBrushIcon.getContext(), androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelfDesign) ? R.drawable.ic_hc_rm60a_side_brush : R.drawable.ic_hc_side_brush);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelfDesign())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignJavaLangStringAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignMainBrushTitleAndroidContentResourcesGetStringRobotMainBrush2AndroidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignMainBrushTitleAndroidContentResourcesGetStringRobotMainBrush = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelfDesign) ? mainBrushTitle.getResources().getString(R.string.main_brush2) : mainBrushTitle.getResources().getString(R.string.main_brush);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelfDesign()) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelfDesign) ? android.view.View.GONE : android.view.View.VISIBLE;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelfDesign()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelfDesign) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Applies the computed values under the same mask. Example: isSelfDesign true gives
        // ic_hc_rm60a_filter, filter2 and main_brush2, shows caster and mop, and hides sensors.
        // False gives ic_hc_filter, filter and main_brush, hides caster and mop, and shows
        // sensors.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.filterIcon, androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignAndroidGraphicsDrawableDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterTitle, androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignJavaLangStringAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignFilterTitleAndroidContentResourcesGetStringRobotFilter2AndroidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignFilterTitleAndroidContentResourcesGetStringRobotFilter);
            this.itemCaster.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignViewVISIBLEViewGONE);
            this.itemMop.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignViewVISIBLEViewGONE);
            this.itemSensors.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignViewGONEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mainBrushIcon, androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignAndroidGraphicsDrawableDrawable1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainBrushTitle, androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignJavaLangStringAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignMainBrushTitleAndroidContentResourcesGetStringRobotMainBrush2AndroidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignMainBrushTitleAndroidContentResourcesGetStringRobotMainBrush);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.sidBrushIcon, androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelfDesignAndroidGraphicsDrawableDrawable2);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x2. Bit 0x1 means
     * the view model changed and bit 0x2 means invalidate all; reads and writes happen under the
     * instance lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
