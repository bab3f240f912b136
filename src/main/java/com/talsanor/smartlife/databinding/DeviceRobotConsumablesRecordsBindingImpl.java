/*
 * Binds a consumables-record row to an AliRobotMoreViewModel. Four MutableLiveData fields of the
 * view model drive an image and three text views, and a click on the reset button calls the view
 * model's resetConsumables. Setting the view model, or a change in any observed LiveData, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the object lock and refreshes only the views whose bits are set. Each pass re-registers
 * the LiveData observers through updateLiveDataRegistration, so swapping the view model moves the
 * observers to the new instance's fields.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

public class DeviceRobotConsumablesRecordsBindingImpl extends DeviceRobotConsumablesRecordsBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 9 hold the two barriers and two guidelines. They carry no binding
        // expressions, but they are looked up by id so they can be handed to the superclass
        // constructor; mapBindings fills slots 0 to 5 from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier_remain_value, 6);
        sViewsWithIds.put(R.id.guideline_remain_value, 7);
        sViewsWithIds.put(R.id.barrier_remain_tip, 8);
        sViewsWithIds.put(R.id.guideline_remain_tip, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public DeviceRobotConsumablesRecordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DeviceRobotConsumablesRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching the localFieldIds 0 to 3 that
        // onFieldChange dispatches for the four LiveData properties.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each captured view's tag is reset to null, and setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.remainTip.setTag(null);
        this.remainTitle.setTag(null);
        this.remainValue.setTag(null);
        this.reset.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask tested in executeBindings (0x31, 0x32, 0x34, 0x38
                // and the lone 0x20 test). This single bit therefore refreshes the image, all
                // three texts and the reset listener.
                mDirtyFlags = 0x20L;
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
        // Only variable id 22 is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable does not belong to this layout.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 appears in all four LiveData masks, so a new view model, or null, makes the
            // next pass reread every LiveData field and re-register every observer.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the icon, 1 the
        // remain value, 2 the remain title and 3 the remain tip. An unknown slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConsumablesIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelConsumablesRemainValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelConsumablesRemainTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelConsumablesRemainTip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConsumablesIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelConsumablesIcon, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true, asking for a rebind; any other fieldId is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConsumablesRemainValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConsumablesRemainValue, int fieldId) {
        // Same rule as the icon handler, with bit 0x2 driving only the remainValue text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConsumablesRemainTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConsumablesRemainTitle, int fieldId) {
        // Same rule, with bit 0x4 driving only the remainTitle text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConsumablesRemainTip(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConsumablesRemainTip, int fieldId) {
        // Same rule, with bit 0x8 driving only the remainTip text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change that arrives while the
        // views are being updated sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConsumablesRemainValueGetValue = null;
        com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel viewModel = mViewModel;
        java.lang.Integer viewModelConsumablesIconGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelConsumablesIcon = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConsumablesRemainValue = null;
        java.lang.String viewModelConsumablesRemainTipGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConsumablesRemainTip = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelConsumablesIconGetValue = 0;
        java.lang.String viewModelConsumablesRemainTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConsumablesRemainTitle = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: the icon LiveData gets a new value, so only 0x1 is set. 0x1 & 0x31 is
            // nonzero while 0x32, 0x34 and 0x38 give zero, so only the icon is reread and only
            // loadImageResource runs below.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.consumablesIcon
                        viewModelConsumablesIcon = viewModel.consumablesIcon;
                    }
                    // This runs even when the view model is null. Registering null drops the
                    // observer on the previous icon LiveData, while a non-null field is observed
                    // under slot 0.
                    updateLiveDataRegistration(0, viewModelConsumablesIcon);


                    // A null view model, a null LiveData or a null value all leave the Integer
                    // null, and safeUnbox turns that into 0 before it reaches loadImageResource.
                    if (viewModelConsumablesIcon != null) {
                        // read viewModel.consumablesIcon.getValue()
                        viewModelConsumablesIconGetValue = viewModelConsumablesIcon.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.consumablesIcon.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelConsumablesIconGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConsumablesIconGetValue);
            }
            // Same steps for remainValue under slot 1; a missing view model or value leaves the
            // string null, which is passed on to setText.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.consumablesRemainValue
                        viewModelConsumablesRemainValue = viewModel.consumablesRemainValue;
                    }
                    updateLiveDataRegistration(1, viewModelConsumablesRemainValue);


                    if (viewModelConsumablesRemainValue != null) {
                        // read viewModel.consumablesRemainValue.getValue()
                        viewModelConsumablesRemainValueGetValue = viewModelConsumablesRemainValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.consumablesRemainTitle
                        viewModelConsumablesRemainTitle = viewModel.consumablesRemainTitle;
                    }
                    updateLiveDataRegistration(2, viewModelConsumablesRemainTitle);


                    if (viewModelConsumablesRemainTitle != null) {
                        // read viewModel.consumablesRemainTitle.getValue()
                        viewModelConsumablesRemainTitleGetValue = viewModelConsumablesRemainTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.consumablesRemainTip
                        viewModelConsumablesRemainTip = viewModel.consumablesRemainTip;
                    }
                    updateLiveDataRegistration(3, viewModelConsumablesRemainTip);


                    if (viewModelConsumablesRemainTip != null) {
                        // read viewModel.consumablesRemainTip.getValue()
                        viewModelConsumablesRemainTipGetValue = viewModelConsumablesRemainTip.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.talsanor.smartlife.utils.MainDataBindingUtils.loadImageResource(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelConsumablesIconGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainTip, viewModelConsumablesRemainTipGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainTitle, viewModelConsumablesRemainTitleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainValue, viewModelConsumablesRemainValueGetValue);
        }
        // Apart from the field's initial value, only invalidateAll sets bit 0x20. The reset
        // listener is therefore attached on the first pass and after each full invalidation, not
        // on view model changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.reset.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel viewModel = mViewModel;



        // mViewModel is read once into a local, so the null check and the call use the same
        // instance; a click with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.resetConsumables();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.consumablesIcon
        flag 1 (0x2L): viewModel.consumablesRemainValue
        flag 2 (0x4L): viewModel.consumablesRemainTitle
        flag 3 (0x8L): viewModel.consumablesRemainTip
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
