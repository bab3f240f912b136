/*
 * Binds a robot share screen's layout to a RobotShareViewModel. Four LiveData fields on the view
 * model drive the re-request button's text and visibility, a request group's visibility and a QR
 * image, and a click on that button calls the view model's getShareBitmap. Changes arrive through
 * onFieldChange or setViewModel, which only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * Bits 0x1 to 0x8 stand for the four LiveData slots, 0x10 for a new view model and 0x20 for a full
 * invalidation.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.generated.callback.OnClickListener;

public class DeviceRobotShareBindingImpl extends DeviceRobotShareBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 4 to 15 of the array that mapBindings fills. Slots 0 to 3
        // have no entry here because they hold the root and the three views with bindings, which
        // are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.title_back, 5);
        sViewsWithIds.put(R.id.title_center, 6);
        sViewsWithIds.put(R.id.title_main, 7);
        sViewsWithIds.put(R.id.title_end, 8);
        sViewsWithIds.put(R.id.guide_max_height, 9);
        sViewsWithIds.put(R.id.scan_code_tip, 10);
        sViewsWithIds.put(R.id.scan_code_invalid_tip, 11);
        sViewsWithIds.put(R.id.btn_copy_code, 12);
        sViewsWithIds.put(R.id.btn_share_code, 13);
        sViewsWithIds.put(R.id.request_share_bg, 14);
        sViewsWithIds.put(R.id.request_share_progress, 15);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback23;

    public DeviceRobotShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 16 is the highest index in sViewsWithIds, 15, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DeviceRobotShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots the base class tracks, numbered 0 to 3 in
        // updateLiveDataRegistration and onFieldChange. The index in each cast decides which
        // mapped view fills which base-class field.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[14]
            , (com.talsanor.smartlife.widget.PointProgress) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // These views were located through their binding tags, and those tags are cleared once the
        // views are held in fields.
        this.btnReRequestCode.setTag(null);
        this.groupRequestShare.setTag(null);
        this.layoutShare.setTag(null);
        this.qrCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 1);
        // Leaves only bit 0x20 set, so the first executeBindings reads every LiveData and also
        // attaches the click listener, which no other path does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x20 falls inside every mask
                // executeBindings tests, for example 0x31 & 0x20 is nonzero, so every view is
                // refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value, until
            // executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22, the same id setViewModel reports through notifyPropertyChanged, is
        // accepted. Any other id leaves the binding untouched and returns false, so the caller
        // knows nothing was set.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.device.robot.vm.RobotShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.talsanor.smartlife.device.robot.vm.RobotShareViewModel ViewModel) {
        // Bit 0x10 makes the next executeBindings re-read all four LiveData fields from the new
        // model. The click listener is not reattached, because that needs bit 0x20.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration: 0 is
        // isQrCodeSuccess, 1 qrCodeTip, 2 isGetQrCode and 3 qrCode. An unknown slot returns false,
        // so nothing is redrawn.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsQrCodeSuccess((com.talsanor.smartlife.BaseLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelQrCodeTip((com.talsanor.smartlife.BaseLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelIsGetQrCode((com.talsanor.smartlife.BaseLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelQrCode((com.talsanor.smartlife.BaseLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsQrCodeSuccess(com.talsanor.smartlife.BaseLiveData<Boolean> ViewModelIsQrCodeSuccess, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true, which asks the base class for a rebind.
        // Any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQrCodeTip(com.talsanor.smartlife.BaseLiveData<Integer> ViewModelQrCodeTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGetQrCode(com.talsanor.smartlife.BaseLiveData<Boolean> ViewModelIsGetQrCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQrCode(com.talsanor.smartlife.BaseLiveData<String> ViewModelQrCode, int fieldId) {
        // Bit 0x8 feeds only the QR image update at the end of executeBindings.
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
        // Copying and clearing under the lock means a change that lands during this pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsQrCodeSuccessViewGONEViewVISIBLE = 0;
        int viewModelIsGetQrCodeViewVISIBLEViewGONE = 0;
        com.talsanor.smartlife.device.robot.vm.RobotShareViewModel viewModel = mViewModel;
        int viewModelQrCodeTipGetValue = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelIsQrCodeSuccess = null;
        boolean viewModelIsQrCodeSuccessGetValue = false;
        boolean viewModelIsGetQrCodeGetValue = false;
        java.lang.String viewModelQrCodeGetValue = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelQrCodeTip = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> viewModelQrCode = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelIsGetQrCode = null;

        // Mask 0x3f covers all six bits. If only qrCodeTip changed, dirtyFlags is 0x2, so only the
        // 0x32 block below reads the tip and only setText runs.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isQrCodeSuccess
                        viewModelIsQrCodeSuccess = viewModel.isQrCodeSuccess;
                    }
                    // Re-registering on each pass moves slot 0's observer to the current model's
                    // LiveData, or to null when there is no model. safeUnbox then turns a missing
                    // model or a null value into false.
                    updateLiveDataRegistration(0, viewModelIsQrCodeSuccess);


                    // read viewModel.isQrCodeSuccess.getValue()
                    viewModelIsQrCodeSuccessGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsQrCodeSuccess != null ? viewModelIsQrCodeSuccess.getValue() : null);
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelIsQrCodeSuccessGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                    // the re-request button is hidden once the code was fetched
                    viewModelIsQrCodeSuccessViewGONEViewVISIBLE = viewModelIsQrCodeSuccessGetValue ? android.view.View.GONE : android.view.View.VISIBLE;
            }

            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qrCodeTip
                        viewModelQrCodeTip = viewModel.qrCodeTip;
                    }
                    // Slot 1 follows the current model's qrCodeTip. With no model or a null value,
                    // safeUnbox yields 0.
                    updateLiveDataRegistration(1, viewModelQrCodeTip);


                    // read viewModel.qrCodeTip.getValue()
                    viewModelQrCodeTipGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelQrCodeTip != null ? viewModelQrCodeTip.getValue() : null);
            }

            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isGetQrCode
                        viewModelIsGetQrCode = viewModel.isGetQrCode;
                    }
                    // With no model or a null value, safeUnbox yields false here, so the request
                    // group below is set to GONE.
                    updateLiveDataRegistration(2, viewModelIsGetQrCode);


                    // read viewModel.isGetQrCode.getValue()
                    viewModelIsGetQrCodeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsGetQrCode != null ? viewModelIsGetQrCode.getValue() : null);
            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelIsGetQrCodeGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                    // the request group is shown only while a code is being fetched
                    viewModelIsGetQrCodeViewVISIBLEViewGONE = viewModelIsGetQrCodeGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qrCode
                        viewModelQrCode = viewModel.qrCode;
                    }
                    updateLiveDataRegistration(3, viewModelQrCode);


                    // Unlike the other three values, the string is not unboxed, so a missing model
                    // or value passes null on to RobotBindUtils.qrCode.
                    if (viewModelQrCode != null) {
                        // read viewModel.qrCode.getValue()
                        viewModelQrCodeGetValue = viewModelQrCode.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener reads mViewModel at click time, so attaching it once on full
            // invalidation still serves a model set later through setViewModel.
            this.btnReRequestCode.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The Integer from qrCodeTip goes to setText(int), the overload that takes a string
            // resource id.
            this.btnReRequestCode.setText(viewModelQrCodeTipGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.btnReRequestCode.setVisibility(viewModelIsQrCodeSuccessViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.groupRequestShare.setVisibility(viewModelIsGetQrCodeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Runs whenever the qrCode value, the model or the whole binding changes, handing the
            // QR view and the current string to RobotBindUtils.qrCode.
            com.talsanor.smartlife.robot.utils.RobotBindUtils.qrCode(this.qrCode, viewModelQrCodeGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.talsanor.smartlife.device.robot.vm.RobotShareViewModel viewModel = mViewModel;



        // This binding creates only one callback, with id 1, so sourceId and the clicked view are
        // not consulted. A click while no model is bound does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.getShareBitmap();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
