/*
 * Concrete binding for activity_mop_test whose only dynamic behaviour is passing mop-lift switch
 * changes to the view model. The constructor creates one OnSwitchChangeListener with source id 1
 * and this binding as its listener. The invalidateAll bit 0x2 makes executeBindings attach that
 * listener to mopLiftState. Setting a view model only sets bit 0x1, which executeBindings does not
 * act on. On each switch event the callback reads mViewModel and forwards the new checked state,
 * so it always uses the latest model.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class ActivityMopTestBindingImpl extends ActivityMopTestBinding implements com.talsanor.smartlife.generated.callback.OnSwitchChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 2 to 10; slot 0 is the root and slot 1 the mop-lift switch.
        sViewsWithIds.put(R.id.open, 2);
        sViewsWithIds.put(R.id.open_title, 3);
        sViewsWithIds.put(R.id.open_progress, 4);
        sViewsWithIds.put(R.id.open_value, 5);
        sViewsWithIds.put(R.id.close, 6);
        sViewsWithIds.put(R.id.close_title, 7);
        sViewsWithIds.put(R.id.close_progress, 8);
        sViewsWithIds.put(R.id.close_value, 9);
        sViewsWithIds.put(R.id.mop_lift_title, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.talsanor.common.widget.SwitchButton.OnSwitchChangeListener mCallback1;

    public ActivityMopTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the bindings array length, slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMopTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.talsanor.common.widget.SwitchButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mopLiftState.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.talsanor.smartlife.generated.callback.OnSwitchChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings acts on; it is set here and by the
                // initial all-ones value.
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
        // 22 is the viewModel variable id; other ids return false and change nothing.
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
            // This bit triggers no view update. The new model takes effect at the next switch
            // event, because the callback reads mViewModel then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable local fields, no field id can match, so this always returns false.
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
        com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {

            // Attaches the same listener instance each time the invalidate bit is set, replacing
            // whatever listener the switch had.
            this.mopLiftState.setOnSwitchChangeListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnSwitchChange(int sourceId, com.talsanor.common.widget.SwitchButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, the switch change is dropped and the view model is never told.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // callbackArg_1 is the switch's new checked state, passed straight to setMopLift.
            viewModel.setMopLift(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
      flag mapping end*/
}
