/*
 * Binds a layout of one image, three text views and a reset button to an AliRobotMoreViewModel:
 * four LiveData values of the model are copied into the views, and taps on the button call the
 * model's resetConsumables. A LiveData change arrives through onFieldChange, which sets that
 * LiveData's bit in mDirtyFlags. setViewModel and invalidateAll set bits of their own and then
 * request a rebind. executeBindings takes and clears the flags under the object lock, re-reads
 * only the LiveData whose bit or a covering bit is set, re-registers observers on them, and writes
 * only the affected views.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback listener interface so the OnClickListener built in the constructor can
 * route taps back to _internalCallbackOnClick; this layout uses the single source id 1.
 */
public class DeviceRm60aRobotConsumablesRecordsBindingImpl extends DeviceRm60aRobotConsumablesRecordsBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: the layout has no included layouts and no extra views looked up by
     * resource id, so every view mapBindings returns is one that takes part in a binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings fills six view slots, indexes 0 to 5, which the private constructor then
     * unpacks.
     */
    public DeviceRm60aRobotConsumablesRecordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeviceRm60aRobotConsumablesRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observer slots, one for each LiveData that onFieldChange can
        // report (cases 0 to 3). bindings[0] is the root ConstraintLayout, and indexes 1 to 5 are
        // passed in the order the base constructor declares its view fields.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // mapBindings has already located these views by their tags, so the tags are reset to null
        // here; setRootTag then attaches this binding to the root view.
        this.img.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.message2.setTag(null);
        this.reset.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        // Must come after mCallback1 is assigned, because the first rebind it schedules attaches
        // that listener to reset.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 0x20 instead of OR-ing it in. That single bit is enough for a
     * full rebind because every mask in executeBindings (0x31, 0x32, 0x34, 0x38 and 0x20) includes
     * it, so all four LiveData are re-read and the click listener is attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from the moment a change notification or setter sets any bit until executeBindings
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 22 is accepted, and it is routed to setViewModel. Any other id returns
     * false, which tells the caller that this layout has no such variable. A value of the wrong
     * type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is part of every per-LiveData mask, so a new model, or null, makes all four
     * LiveData be fetched again and moves the observers to the new model's instances.
     * notifyPropertyChanged(22) tells observers of this binding that its bindable view model
     * property changed.
     */
    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * localFieldId is the observer slot that fired; slots 0 to 3 match the
     * updateLiveDataRegistration indexes in executeBindings. Returning true means a bit was set
     * and a rebind follows; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConsumablesIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelConsumablesRemainTip2((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelConsumablesRemainTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelConsumablesRemainTip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id a LiveData change is reported with, marks the icon dirty; any other
     * id is ignored.
     */
    private boolean onChangeViewModelConsumablesIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelConsumablesIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slots 1, 2 and 3 follow the same rule and set bits 0x2, 0x4 and 0x8 respectively.
     */
    private boolean onChangeViewModelConsumablesRemainTip2(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelConsumablesRemainTip2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConsumablesRemainTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConsumablesRemainTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConsumablesRemainTip(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConsumablesRemainTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and clearing mDirtyFlags in one locked step means a change that arrives during this
     * pass sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their null or 0 defaults when a branch is skipped. That is harmless,
        // because each view write below is guarded by the same mask as the branch that fills its
        // value.
        java.lang.Integer viewModelConsumablesIcon1 = null;
        int viewModelConsumablesIcon1ViewGetValue = 0;
        java.lang.Integer viewModelConsumablesRemainTip2Value = null;
        int viewModelConsumablesRemainTip2ViewGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConsumablesRemainTitle = null;
        java.lang.String viewModelConsumablesRemainTipViewGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelConsumablesIcon = null;
        java.lang.String viewModelConsumablesRemainTitleViewGetValue = null;
        com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelConsumablesRemainTip2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConsumablesRemainTip = null;

        // 0x3f covers every bit from 0x1 to 0x20, so this outer test passes whenever anything is
        // dirty.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is the icon bit 0x1, plus the view model bit 0x10, plus the full-rebind bit
            // 0x20. Example: if only consumablesRemainTitle changed, the flags are 0x4; then 0x4 &
            // 0x31 = 0, so this branch is skipped and only the 0x34 branch runs.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.consumablesIcon
                    viewModelConsumablesIcon = viewModel.consumablesIcon;
                }
                // This runs even when viewModel is null, so slot 0 follows whatever LiveData the
                // current model holds and stops listening to the previous model's LiveData after a
                // swap.
                updateLiveDataRegistration(0, viewModelConsumablesIcon);

                // A null model, LiveData or value leaves viewModelConsumablesIcon1 null, and
                // safeUnbox then turns it into 0.
                if (viewModelConsumablesIcon != null) {
                    // read ViewModel.consumablesIcon.getValue()
                    viewModelConsumablesIcon1 = viewModelConsumablesIcon.getValue();
                }

                // read safeUnbox(ViewModel.consumablesIcon.getValue())
                viewModelConsumablesIcon1ViewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConsumablesIcon1);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.consumablesRemainTip2
                    viewModelConsumablesRemainTip2 = viewModel.consumablesRemainTip2;
                }
                // Slot 1 is re-pointed in the same way; a null Integer from consumablesRemainTip2
                // is unboxed to 0.
                updateLiveDataRegistration(1, viewModelConsumablesRemainTip2);

                if (viewModelConsumablesRemainTip2 != null) {
                    // read ViewModel.consumablesRemainTip2.getValue()
                    viewModelConsumablesRemainTip2Value = viewModelConsumablesRemainTip2.getValue();
                }

                // read safeUnbox(ViewModel.consumablesRemainTip2.getValue())
                viewModelConsumablesRemainTip2ViewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConsumablesRemainTip2Value);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.consumablesRemainTitle
                    viewModelConsumablesRemainTitle = viewModel.consumablesRemainTitle;
                }
                updateLiveDataRegistration(2, viewModelConsumablesRemainTitle);

                // Title and tip are Strings, so they are not unboxed: a null value passes straight
                // through to setText.
                if (viewModelConsumablesRemainTitle != null) {
                    // read ViewModel.consumablesRemainTitle.getValue()
                    viewModelConsumablesRemainTitleViewGetValue = viewModelConsumablesRemainTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.consumablesRemainTip
                    viewModelConsumablesRemainTip = viewModel.consumablesRemainTip;
                }
                updateLiveDataRegistration(3, viewModelConsumablesRemainTip);

                if (viewModelConsumablesRemainTip != null) {
                    // read ViewModel.consumablesRemainTip.getValue()
                    viewModelConsumablesRemainTipViewGetValue = viewModelConsumablesRemainTip.getValue();
                }
            }
        }
        // The icon value, 0 when nothing could be read, is handed to loadImageResource only when
        // the icon was recomputed in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            com.talsanor.smartlife.utils.MainDataBindingUtils.loadImageResource(this.img, viewModelConsumablesIcon1ViewGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelConsumablesRemainTipViewGetValue);
        }
        // message2 receives the raw int through TextView.setText(int), which reads it as a string
        // resource id. consumablesRemainTip2 is therefore expected to hold a resource id, not a
        // number to display.
        if ((dirtyFlags & 0x32L) != 0) {

            this.message2.setText(viewModelConsumablesRemainTip2ViewGetValue);
        }
        // Only a full rebind (0x20) attaches the listener. mCallback1 never changes, so
        // setViewModel does not need to reattach it.
        if ((dirtyFlags & 0x20L) != 0) {

            this.reset.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelConsumablesRemainTitleViewGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel
        com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback1, with id 1, is the only callback. A tap made
        // while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.resetConsumables();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.consumablesIcon
        flag 1 (0x2L): ViewModel.consumablesRemainTip2
        flag 2 (0x4L): ViewModel.consumablesRemainTitle
        flag 3 (0x8L): ViewModel.consumablesRemainTip
        flag 4 (0x10L): ViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
