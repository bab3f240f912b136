/*
 * Connects the device_rm63_dust_set layout to an RM63DustSetViewModel. Four option rows each send
 * a fixed value to setDustFrequency, and the start button calls startDustCenter. Two LiveData of
 * the model drive the start button: isShowDust decides whether it is shown or gone, and isCharge
 * sets its alpha and whether it is clickable. LiveData changes reach onFieldChange, which sets
 * bits in mDirtyFlags; setViewModel and invalidateAll set bits of their own. executeBindings
 * consumes those bits, re-reads only the affected LiveData and updates only the views that depend
 * on them.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

/**
 * Each OnClickListener created in the constructor calls back into _internalCallbackOnClick with
 * its own id, 1 to 5.
 */
public class DeviceRm63DustSetBindingImpl extends DeviceRm63DustSetBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that need only a reference, with no binding expression, are found by resource id
        // and placed in slots 6 to 20. Slots 0 to 5 hold the root and the five views that have
        // click bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_layout, 6);
        sViewsWithIds.put(R.id.small, 7);
        sViewsWithIds.put(R.id.small_sub, 8);
        sViewsWithIds.put(R.id.small_arrow, 9);
        sViewsWithIds.put(R.id.margin1, 10);
        sViewsWithIds.put(R.id.mid, 11);
        sViewsWithIds.put(R.id.mid_sub, 12);
        sViewsWithIds.put(R.id.mid_arrow, 13);
        sViewsWithIds.put(R.id.margin2, 14);
        sViewsWithIds.put(R.id.huge, 15);
        sViewsWithIds.put(R.id.huge_sub, 16);
        sViewsWithIds.put(R.id.huge_arrow, 17);
        sViewsWithIds.put(R.id.margin3, 18);
        sViewsWithIds.put(R.id.never, 19);
        sViewsWithIds.put(R.id.never_arrow, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Field names do not follow source ids: mCallback77 has id 1, mCallback78 id 2, mCallback79 id
     * 3, mCallback80 id 4 and mCallback81 id 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;

    /**
     * mapBindings fills 21 slots: 0 to 5 are located by binding tag, and 6 to 20 through
     * sViewsWithIds.
     */
    public DeviceRm63DustSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DeviceRm63DustSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observer slots: 0 for isShowDust and 1 for isCharge. The views are passed in
        // the base constructor's order, not slot order; for example, autoDustHouseHuge comes from
        // slot 3 and autoDustHouseSmall from slot 1.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[20]
            , (android.widget.ScrollView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Tags are reset only on slots 0 to 5, the views that mapBindings located by binding tag.
        this.autoDustHouseHuge.setTag(null);
        this.autoDustHouseMid.setTag(null);
        this.autoDustHouseNever.setTag(null);
        this.autoDustHouseSmall.setTag(null);
        this.btnStartDust.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 3);
        mCallback77 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        mCallback80 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 4);
        mCallback78 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 2);
        mCallback81 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 5);
        // Runs after all five listeners exist, because the first rebind attaches them.
        invalidateAll();
    }

    /**
     * Sets only 0x8, which the masks 0xd, 0xe and 0x8 all contain. That one bit therefore re-reads
     * both LiveData and attaches every click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, until executeBindings clears the flags.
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
     * Only variable id 22 is routed to setViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.robot.rm63.vm.RM63DustSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in both 0xd and 0xe, so a new model re-reads and re-registers isShowDust and
     * isCharge. The four row listeners, guarded by 0x8 alone, are left as they are.
     */
    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.robot.rm63.vm.RM63DustSetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Slot 1 is cast to BaseLiveData rather than MutableLiveData, matching the type of isCharge
     * read in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowDust((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCharge((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the id a LiveData change is reported with. Bit 0x1 then selects
     * the visibility branch on the next bind.
     */
    private boolean onChangeViewModelIsShowDust(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowDust, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 selects the alpha and clickability branch on the next bind.
     */
    private boolean onChangeViewModelIsCharge(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelIsCharge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Taking a snapshot and clearing it under the lock means changes made during this pass set new
     * bits for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShowDust = null;
        java.lang.Boolean viewModelIsShowDustViewGetValue = null;
        boolean viewModelIsShowDustViewGetValueInt1 = false;
        float viewModelIsShowDustViewModelViewAlpha05View05 = 0;
        com.talsanor.smartlife.robot.rm63.vm.RM63DustSetViewModel viewModel = mViewModel;
        boolean viewModelIsCharge = false;
        java.lang.Boolean viewModelIsChargeViewGetValue = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelIsCharge1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is isShowDust 0x1, plus view model 0x4, plus full rebind 0x8. Example: flags of
            // 0x2, meaning only isCharge changed, give 0x2 & 0xd = 0, so isShowDust is neither
            // re-read nor re-registered.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isShowDust
                        viewModelIsShowDust = viewModel.isShowDust;
                    }
                    // Registered even when null, so slot 0 follows the current model's LiveData
                    // and drops the previous model's one.
                    updateLiveDataRegistration(0, viewModelIsShowDust);


                    // A missing model, LiveData or value leaves the Boolean null; safeUnbox turns
                    // that into false, which hides the button.
                    if (viewModelIsShowDust != null) {
                        // read ViewModel.isShowDust.getValue()
                        viewModelIsShowDustViewGetValue = viewModelIsShowDust.getValue();
                    }


                    // read safeUnbox(ViewModel.isShowDust.getValue())
                    viewModelIsShowDustViewGetValueInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowDustViewGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsShowDustViewGetValueInt1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // 0xe is isCharge 0x2, plus view model 0x4, plus full rebind 0x8.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.isCharge
                        viewModelIsCharge1 = viewModel.isCharge;
                    }
                    updateLiveDataRegistration(1, viewModelIsCharge1);


                    if (viewModelIsCharge1 != null) {
                        // read ViewModel.isCharge.getValue()
                        viewModelIsChargeViewGetValue = viewModelIsCharge1.getValue();
                    }


                    // read safeUnbox(ViewModel.isCharge.getValue())
                    viewModelIsCharge = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsChargeViewGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsCharge) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // Example: isCharge true gives alpha 1.0f; false, or null unboxed to false,
                    // gives 0.5f.
                    if(viewModelIsCharge) {
                        viewModelIsShowDustViewModelViewAlpha05View05 = 1.0f;
                    }
                    else {
                        viewModelIsShowDustViewModelViewAlpha05View05 = 0.5f;
                    }
            }
        }
        // Only a full rebind attaches the four row listeners; they are final and do not depend on
        // the model.
        if ((dirtyFlags & 0x8L) != 0) {

            this.autoDustHouseHuge.setOnClickListener(mCallback79);
            this.autoDustHouseMid.setOnClickListener(mCallback78);
            this.autoDustHouseNever.setOnClickListener(mCallback80);
            this.autoDustHouseSmall.setOnClickListener(mCallback77);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // View.setAlpha exists only from API level 11, so older builds keep the default alpha.
            if (getBuildSdkInt() >= 11) {

                    this.btnStartDust.setAlpha(viewModelIsShowDustViewModelViewAlpha05View05);
            }
            // ViewBindingAdapter.setOnClick sets the listener and then calls
            // setClickable(viewModelIsCharge). While isCharge is false or null, the button is
            // therefore dimmed and not clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnStartDust, mCallback81, viewModelIsCharge);
        }
        // VISIBLE when isShowDust is true, and GONE otherwise, including when it is null.
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnStartDust.setVisibility(((viewModelIsShowDustViewGetValueInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel to a local and does nothing if it is null. Trace:
        // autoDustHouseSmall (id 1) sends 3, autoDustHouseMid (id 2) sends 2, autoDustHouseHuge
        // (id 3) sends 1, autoDustHouseNever (id 4) sends 0, and btnStartDust (id 5) calls
        // startDustCenter.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // ViewModel
                com.talsanor.smartlife.robot.rm63.vm.RM63DustSetViewModel viewModel = mViewModel;
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setDustFrequency(3);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // ViewModel
                com.talsanor.smartlife.robot.rm63.vm.RM63DustSetViewModel viewModel = mViewModel;
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setDustFrequency(2);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // ViewModel
                com.talsanor.smartlife.robot.rm63.vm.RM63DustSetViewModel viewModel = mViewModel;
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setDustFrequency(1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // ViewModel
                com.talsanor.smartlife.robot.rm63.vm.RM63DustSetViewModel viewModel = mViewModel;
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setDustFrequency(0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // ViewModel
                com.talsanor.smartlife.robot.rm63.vm.RM63DustSetViewModel viewModel = mViewModel;
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.startDustCenter();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.isShowDust
        flag 1 (0x2L): ViewModel.isCharge
        flag 2 (0x4L): ViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(ViewModel.isCharge.getValue()) ? 1.0f : 0.5f
        flag 5 (0x20L): safeUnbox(ViewModel.isCharge.getValue()) ? 1.0f : 0.5f
        flag 6 (0x40L): safeUnbox(ViewModel.isShowDust.getValue()) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): safeUnbox(ViewModel.isShowDust.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
