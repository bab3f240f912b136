/*
 * Fills the title, message and message2 views from three LiveData fields of AliRobotMoreViewModel,
 * and makes the reset button call the model's resetConsumables. All state lives in one dirty
 * bitmask. setViewModel, the LiveData callbacks in onFieldChange and invalidateAll each set bits
 * and then ask for a rebind. executeBindings takes the mask and clears it under a lock, then
 * updates only the views whose bits are set. Each pass that reads a LiveData also re-registers it
 * under a fixed slot, so the observers move along when the view model is replaced.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

/**
 * Implementing Listener lets the shared OnClickListener class route clicks back into
 * _internalCallbackOnClick, tagged with source ID 1.
 */
public class DeviceRm60aRobotConsumablesPartsBindingImpl extends DeviceRm60aRobotConsumablesPartsBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only banner and indicator are found by ID, into slots 5 and 6. Slots 0 to 4 are filled
        // from the layout's binding tags, which the constructor clears once the views are mapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.indicator, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback31;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x10
     * before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceRm60aRobotConsumablesPartsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot for each of indices 0 to 6 read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DeviceRm60aRobotConsumablesPartsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots. They match the LiveData registrations 0, 1 and 2 in
        // executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.youth.banner.Banner) bindings[5]
            , (com.youth.banner.indicator.CircleIndicator) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.message2.setTag(null);
        this.reset.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so the data-binding library can find it from the
        // view later.
        setRootTag(root);
        // listeners
        mCallback31 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the mask to exactly 0x10 rather than ORing into it. This is enough for a
                // full pass, because every mask tested in executeBindings includes bit 0x10: 0x19,
                // 0x1a and 0x1c each equal 0x10 plus another bit or two.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even one whose pass has not yet been scheduled.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the only variable ID this binding accepts. setViewModel reports the same ID
        // through notifyPropertyChanged, and any other ID returns false to show the value was
        // ignored.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in the 0x19, 0x1a and 0x1c masks, so a new view model refreshes all
            // three text views. It does not appear in the 0x10 check, so the reset listener is not
            // set again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true tells the
        // base class the change needs a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConsumablesRemainTip2((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelConsumablesRemainTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelConsumablesRemainTip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConsumablesRemainTip2(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelConsumablesRemainTip2, int fieldId) {
        // Only fieldId 0, which the library's LiveData observer reports for a value change, marks
        // bit 0x1; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConsumablesRemainTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConsumablesRemainTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConsumablesRemainTip(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConsumablesRemainTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and zeroed under the same lock the setters use. A change that
            // arrives during this pass therefore sets fresh bits for the next pass and is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelConsumablesRemainTip2Unboxed = 0;
        java.lang.String viewModelConsumablesRemainTitleValue = null;
        java.lang.Integer viewModelConsumablesRemainTip2Value = null;
        java.lang.String viewModelConsumablesRemainTipValue = null;
        com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConsumablesRemainTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConsumablesRemainTip = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelConsumablesRemainTip2 = null;

        // 0x1f covers all five flags, so the model's fields are read only when at least one bit is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                // With no view model, the LiveData stays null. Registering null in slot 0 then
                // drops any observer on the old model's field, and the value stays null.
                if (viewModel != null) {
                    // read viewModel.consumablesRemainTip2
                    viewModelConsumablesRemainTip2 = viewModel.consumablesRemainTip2;
                }
                updateLiveDataRegistration(0, viewModelConsumablesRemainTip2);

                if (viewModelConsumablesRemainTip2 != null) {
                    // read viewModel.consumablesRemainTip2.getValue()
                    viewModelConsumablesRemainTip2Value = viewModelConsumablesRemainTip2.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.consumablesRemainTitle
                    viewModelConsumablesRemainTitle = viewModel.consumablesRemainTitle;
                }
                updateLiveDataRegistration(1, viewModelConsumablesRemainTitle);

                if (viewModelConsumablesRemainTitle != null) {
                    // read viewModel.consumablesRemainTitle.getValue()
                    viewModelConsumablesRemainTitleValue = viewModelConsumablesRemainTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.consumablesRemainTip
                    viewModelConsumablesRemainTip = viewModel.consumablesRemainTip;
                }
                updateLiveDataRegistration(2, viewModelConsumablesRemainTip);

                if (viewModelConsumablesRemainTip != null) {
                    // read viewModel.consumablesRemainTip.getValue()
                    viewModelConsumablesRemainTipValue = viewModelConsumablesRemainTip.getValue();
                }
            }

            // safeUnbox turns a null Integer into 0, so the value passed to message2.setText is a
            // primitive int.
            if ((dirtyFlags & 0x19L) != 0) {
                // read safeUnbox(viewModel.consumablesRemainTip2.getValue())
                viewModelConsumablesRemainTip2Unboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConsumablesRemainTip2Value);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Bit 0x4 or any broader dirty bit, such as a new view model, updates message from
            // consumablesRemainTip.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelConsumablesRemainTipValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // the value is a string resource id
            this.message2.setText(viewModelConsumablesRemainTip2Unboxed);
        }
        // Set only on full passes, because the listener object is fixed and reads mViewModel at
        // click time, not at bind time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.reset.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelConsumablesRemainTitleValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so the check and the call use the same model; when
        // none is set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.resetConsumables();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.consumablesRemainTip2
        flag 1 (0x2L): viewModel.consumablesRemainTitle
        flag 2 (0x4L): viewModel.consumablesRemainTip
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
