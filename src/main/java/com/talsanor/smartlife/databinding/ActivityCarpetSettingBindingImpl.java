/*
 * Implements the carpet-setting binding. It maps the inflated views into the fields by array slot
 * and wires three click listeners and one switch listener that forward user actions to the
 * RM60AMoreViewModel. Pending work is tracked in a dirty-flag long: 0x2 means bind everything and
 * 0x1 means the view model changed. executeBindings acts only on 0x2, installing the listeners,
 * which happens after construction or invalidateAll. The listeners read mViewModel at event time,
 * so a model swapped in later is used without reinstalling them.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

/**
 * Implementing both Listener interfaces lets one instance receive every callback, with a numeric
 * source id telling them apart.
 */
public class ActivityCarpetSettingBindingImpl extends ActivityCarpetSettingBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener, com.talsanor.smartlife.generated.callback.OnSwitchChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 4 are not listed here, and the
        // constructor clears the tags of exactly those views after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_time_zone, 5);
        sViewsWithIds.put(R.id.auto_boost_title, 6);
        sViewsWithIds.put(R.id.auto_boost_tip, 7);
        sViewsWithIds.put(R.id.item_carpet, 8);
        sViewsWithIds.put(R.id.carpet_mode1_title, 9);
        sViewsWithIds.put(R.id.carpet_mode1_tip, 10);
        sViewsWithIds.put(R.id.carpet_mode1_arrow, 11);
        sViewsWithIds.put(R.id.margin1, 12);
        sViewsWithIds.put(R.id.carpet_mode2_title, 13);
        sViewsWithIds.put(R.id.carpet_mode2_tip, 14);
        sViewsWithIds.put(R.id.carpet_mode2_arrow, 15);
        sViewsWithIds.put(R.id.margin2, 16);
        sViewsWithIds.put(R.id.carpet_mode3_tip, 17);
        sViewsWithIds.put(R.id.huge_sub, 18);
        sViewsWithIds.put(R.id.carpet_mode3_arrow, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback37;
    @NonNull
    private final android.view.View.OnClickListener mCallback35;
    @NonNull
    private final android.view.View.OnClickListener mCallback36;
    @NonNull
    private final com.talsanor.common.widget.SwitchButton.OnSwitchChangeListener mCallback34;

    public ActivityCarpetSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, slots 0 to 19. The largest slot used is 19, for
        // carpet_mode3_arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityCarpetSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable objects are tracked. The slot order maps to
        // the superclass fields, for example slot 1 is the switch and slots 2 to 4 are the three
        // carpet mode rows.
        super(bindingComponent, root, 0
            , (com.talsanor.common.widget.SwitchButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            );
        // Clears the tags these views carried for mapping, once they have been read.
        this.autoBoostState.setTag(null);
        this.carpetMode1.setTag(null);
        this.carpetMode2.setTag(null);
        this.carpetMode3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root to this binding so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback37 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 4);
        // Source ids reported back to this class: 1 for the switch, 2 for carpetMode1, 3 for
        // carpetMode2, and 4 for carpetMode3 (created just above).
        mCallback35 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 2);
        mCallback36 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 3);
        mCallback34 = new com.talsanor.smartlife.generated.callback.OnSwitchChangeListener(this, 1);
        // Sets the 0x2 bit, so the first executeBindings pass attaches all four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1 bit. executeBindings has no work for
                // 0x1 alone, so nothing is dropped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any dirty bit is set, for example after setViewModel and before the next
        // binding pass.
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
        // Only variable id 22 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x1. executeBindings reads no view-model values into the views, so this
            // only marks work as pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 22 and then schedules a rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered (count 0), so there is never
        // a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and clears them under the lock, so changes that arrive mid-pass set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel viewModel = mViewModel;
        // Bit 0x2 is set by invalidateAll and by the all-ones starting value of mDirtyFlags, so
        // listeners are attached on the first pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.autoBoostState.setOnSwitchChangeListener(mCallback34);
            this.carpetMode1.setOnClickListener(mCallback35);
            this.carpetMode2.setOnClickListener(mCallback36);
            this.carpetMode3.setOnClickListener(mCallback37);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The mapping from source id to mode is not in order. Source 2 (carpetMode1) sends 2,
        // source 3 (carpetMode2) sends 1, and source 4 (carpetMode3) sends 0, all with false as
        // the second argument.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel viewModel = mViewModel;



                // Reads mViewModel once into a local so the null test and the call use the same
                // reference. Clicks made with no model are ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setCarpetMode(2, false);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel viewModel = mViewModel;



                // Same null handling as the carpetMode1 branch. Here carpetMode2 passes mode 1.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setCarpetMode(1, false);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel viewModel = mViewModel;



                // carpetMode3 passes mode 0, also only when a model is present.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setCarpetMode(0, false);
                }
                break;
            }
        }
    }
    /**
     * sourceId is not checked because only one switch listener, with id 1, is created. The new
     * checked state goes to setAutoBoost when a model is set.
     */
    public final void _internalCallbackOnSwitchChange(int sourceId , com.talsanor.common.widget.SwitchButton button, boolean isChecked) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel viewModel = mViewModel;



        // With no view model, switch changes change only the widget and reach nothing else.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.setAutoBoost(isChecked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
