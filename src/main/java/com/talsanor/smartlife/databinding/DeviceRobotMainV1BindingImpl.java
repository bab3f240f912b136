/*
 * Keeps the robot main screen in step with a RobotMainV1ViewModel. Nine LiveData fields of the
 * model are observed, and each change marks one bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes the bits, re-reads the LiveData fields, and updates only the views
 * whose mask matches, so a new power value rewrites the battery text and nothing else. Bit 9 marks
 * a new view model and bit 10 a full pass, and both are part of every view mask. Three click
 * listeners are attached once and forward to the view model through _internalCallbackOnClick.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.BR;
import com.talsanor.smartlife.R;

public class DeviceRobotMainV1BindingImpl extends DeviceRobotMainV1Binding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 58 of the bindings array follow this order, and the constructor casts each
        // slot in the same order, so adding a view means moving every later index in both places.
        sViewsWithIds.put(R.id.batter_u, 1);
        sViewsWithIds.put(R.id.batter_v, 2);
        sViewsWithIds.put(R.id.battery_icon, 3);
        sViewsWithIds.put(R.id.battery_line, 4);
        sViewsWithIds.put(R.id.bg, 5);
        sViewsWithIds.put(R.id.bottom_btn_end, 6);
        sViewsWithIds.put(R.id.bottom_btn_start, 7);
        sViewsWithIds.put(R.id.bottom_more_index, 8);
        sViewsWithIds.put(R.id.bottom_more_list, 9);
        sViewsWithIds.put(R.id.bottom_view, 10);
        sViewsWithIds.put(R.id.btn_add_region, 11);
        sViewsWithIds.put(R.id.btn_charge_des, 12);
        sViewsWithIds.put(R.id.btn_charge_ic, 13);
        sViewsWithIds.put(R.id.btn_clean_des, 14);
        sViewsWithIds.put(R.id.btn_clean_ic, 15);
        sViewsWithIds.put(R.id.btn_custom, 16);
        sViewsWithIds.put(R.id.btn_des_top_barrier, 17);
        sViewsWithIds.put(R.id.btn_dust_des, 18);
        sViewsWithIds.put(R.id.btn_dust_ic, 19);
        sViewsWithIds.put(R.id.btn_ic_top_barrier, 20);
        sViewsWithIds.put(R.id.btn_mode, 21);
        sViewsWithIds.put(R.id.btn_more_des, 22);
        sViewsWithIds.put(R.id.btn_more_ic, 23);
        sViewsWithIds.put(R.id.btn_rotate, 24);
        sViewsWithIds.put(R.id.clean_line, 25);
        sViewsWithIds.put(R.id.clean_time_u, 26);
        sViewsWithIds.put(R.id.clean_time_v, 27);
        sViewsWithIds.put(R.id.clean_u, 28);
        sViewsWithIds.put(R.id.clean_v, 29);
        sViewsWithIds.put(R.id.guideline_arrow, 30);
        sViewsWithIds.put(R.id.icon_map_arrow, 31);
        sViewsWithIds.put(R.id.icon_map_arrow2, 32);
        sViewsWithIds.put(R.id.layout_clean_menu, 33);
        sViewsWithIds.put(R.id.layout_map, 34);
        sViewsWithIds.put(R.id.layout_robot_main, 35);
        sViewsWithIds.put(R.id.layout_toast, 36);
        sViewsWithIds.put(R.id.line, 37);
        sViewsWithIds.put(R.id.line_dd, 38);
        sViewsWithIds.put(R.id.line_dz, 39);
        sViewsWithIds.put(R.id.line_fq, 40);
        sViewsWithIds.put(R.id.line_qt, 41);
        sViewsWithIds.put(R.id.line_qy, 42);
        sViewsWithIds.put(R.id.more_bg, 43);
        sViewsWithIds.put(R.id.tip_bottom, 44);
        sViewsWithIds.put(R.id.tip_bottom_top, 45);
        sViewsWithIds.put(R.id.title_back, 46);
        sViewsWithIds.put(R.id.title_center, 47);
        sViewsWithIds.put(R.id.title_end, 48);
        sViewsWithIds.put(R.id.title_main, 49);
        sViewsWithIds.put(R.id.title_subtitle, 50);
        sViewsWithIds.put(R.id.top_view, 51);
        sViewsWithIds.put(R.id.v_dd, 52);
        sViewsWithIds.put(R.id.v_dz, 53);
        sViewsWithIds.put(R.id.v_fq, 54);
        sViewsWithIds.put(R.id.v_qt, 55);
        sViewsWithIds.put(R.id.v_qy, 56);
        sViewsWithIds.put(R.id.view_start, 57);
        sViewsWithIds.put(R.id.wifi_icon, 58);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public DeviceRobotMainV1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 59 slots: the root LinearLayout at 0 plus the 58 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private DeviceRobotMainV1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData fields watched, matching the registration indexes 0 to 8 and
        // flag bits 0 to 8 used in executeBindings.
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.talsanor.smartlife.widget.IndexView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (android.view.View) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (androidx.constraintlayout.widget.Barrier) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.view.View) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.view.View) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[43]
            , (android.view.View) bindings[44]
            , (androidx.constraintlayout.widget.Barrier) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (android.view.View) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so the binding can be found again from its root view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        // Source ids 1, 2 and 3 become the case labels in _internalCallbackOnClick. The listeners
        // exist before invalidateAll so the first pass can attach them.
        mCallback2 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 3);
        // Schedules the first pass, which fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 10 is set. Since every view mask in executeBindings includes 0x400,
                // this one bit forces all updates, and it is also the only bit that attaches click
                // listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left, including ones set by LiveData changes since the last pass, means a
            // pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled. Other ids return false, and a value of another type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.talsanor.smartlife.device.robot.vm.RobotMainV1ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talsanor.smartlife.device.robot.vm.RobotMainV1ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 9 is in the 0x7ff mask and in every view mask, so the next pass moves all nine
            // registrations to the new model's LiveData and refreshes every view. It does not
            // reattach listeners, which read mViewModel at click time anyway.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration; each marks bit 1 << id.
        if (localFieldId >= 0 && localFieldId < 9 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            // True tells the base class the change matters, so it schedules executeBindings.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means a change arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass uses the same instance even if
        // setViewModel runs meanwhile.
        com.talsanor.smartlife.device.robot.vm.RobotMainV1ViewModel viewModel = mViewModel;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelCleanTxt = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelChargeTxt = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelCleanIcon = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelChargeIcon = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPowerValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCleanTime = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCleanArea = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShowDust = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMoreVisibility = null;

        // Any dirty bit from 0 to 10 re-reads all nine fields. With a null model each stays null,
        // so every registration index is given null and the view updates below fall into their
        // null branches.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if (viewModel != null) {
                viewModelCleanTxt = viewModel.cleanTxt;
                viewModelChargeTxt = viewModel.chargeTxt;
                viewModelCleanIcon = viewModel.cleanIcon;
                viewModelChargeIcon = viewModel.chargeIcon;
                viewModelPowerValue = viewModel.powerValue;
                viewModelCleanTime = viewModel.cleanTime;
                viewModelCleanArea = viewModel.cleanArea;
                viewModelIsShowDust = viewModel.isShowDust;
                viewModelMoreVisibility = viewModel.moreVisibility;
            }
            // Index n here must equal bit n of mDirtyFlags, since onFieldChange turns the index
            // back into 1L << n.
            updateLiveDataRegistration(0, viewModelCleanTxt);
            updateLiveDataRegistration(1, viewModelChargeTxt);
            updateLiveDataRegistration(2, viewModelCleanIcon);
            updateLiveDataRegistration(3, viewModelChargeIcon);
            updateLiveDataRegistration(4, viewModelPowerValue);
            updateLiveDataRegistration(5, viewModelCleanTime);
            updateLiveDataRegistration(6, viewModelCleanArea);
            updateLiveDataRegistration(7, viewModelIsShowDust);
            updateLiveDataRegistration(8, viewModelMoreVisibility);
        }
        // Mask 0x601 is bit 0 plus bits 9 and 10. The Integer value unboxes to the int overload of
        // setText, so it is used as a string resource id. The null check keeps unboxing from
        // throwing, and a null value leaves the old text in place.
        if ((dirtyFlags & 0x601L) != 0 && viewModelCleanTxt != null && viewModelCleanTxt.getValue() != null) {
            this.btnCleanDes.setText(viewModelCleanTxt.getValue());
        }
        // Same pattern for the charge text, with bit 1 in mask 0x602.
        if ((dirtyFlags & 0x602L) != 0 && viewModelChargeTxt != null && viewModelChargeTxt.getValue() != null) {
            this.btnChargeDes.setText(viewModelChargeTxt.getValue());
        }
        // mainBtnIcon60 receives the icon value of the model; as with the texts, a null value
        // skips the call and the old icon stays.
        if ((dirtyFlags & 0x604L) != 0 && viewModelCleanIcon != null && viewModelCleanIcon.getValue() != null) {
            com.talsanor.smartlife.utils.MainDataBindingUtils.mainBtnIcon60(this.btnCleanIc, viewModelCleanIcon.getValue());
        }
        // Bit 3 drives the charge icon the same way.
        if ((dirtyFlags & 0x608L) != 0 && viewModelChargeIcon != null && viewModelChargeIcon.getValue() != null) {
            com.talsanor.smartlife.utils.MainDataBindingUtils.mainBtnIcon60(this.btnChargeIc, viewModelChargeIcon.getValue());
        }
        // Unlike the Integer texts, a null string is still passed on to the adapter; only a null
        // LiveData skips the update.
        if ((dirtyFlags & 0x610L) != 0 && viewModelPowerValue != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batterV, viewModelPowerValue.getValue());
        }
        // Bits 5 and 6 update the clean time and clean area texts the same way as the power value.
        if ((dirtyFlags & 0x620L) != 0 && viewModelCleanTime != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cleanTimeV, viewModelCleanTime.getValue());
        }
        if ((dirtyFlags & 0x640L) != 0 && viewModelCleanArea != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cleanV, viewModelCleanArea.getValue());
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // Only an exact Boolean.TRUE shows the dust text and icon. False, a null value or a
            // null LiveData gives GONE, so both views always share one visibility.
            int dustVisibility = viewModelIsShowDust != null && Boolean.TRUE.equals(viewModelIsShowDust.getValue()) ? View.VISIBLE : View.GONE;
            this.btnDustDes.setVisibility(dustVisibility);
            this.btnDustIc.setVisibility(dustVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // Same rule for the more panel: TRUE shows it, and anything else hides it.
            this.moreBg.setVisibility(viewModelMoreVisibility != null && Boolean.TRUE.equals(viewModelMoreVisibility.getValue()) ? View.VISIBLE : View.GONE);
        }
        // Listeners are attached only when bit 10 is set, that is on the first pass and after
        // invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {
            this.btnChargeIc.setOnClickListener(mCallback1);
            this.btnDustIc.setOnClickListener(mCallback2);
            this.btnMoreIc.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so listeners attached once keep working after setViewModel.
        com.talsanor.smartlife.device.robot.vm.RobotMainV1ViewModel viewModel = mViewModel;
        // A click with no model set does nothing.
        if (viewModel == null) return;
        switch(sourceId) {
            case 1: {
                // Case 1, the charge icon, hands the root view's context to chargeAction.
                viewModel.chargeAction(getRoot().getContext());
                break;
            }
            case 2: {
                viewModel.showDustTip(getRoot().getContext(), this.btnDustIc);
                break;
            }
            case 3: {
                // Toggles the panel from its current value: TRUE gives false, while false or null
                // gives true. The more icon view is passed along with the new state.
                viewModel.setMoreViewState(!Boolean.TRUE.equals(viewModel.moreVisibility.getValue()), this.btnMoreIc);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cleanTxt
        flag 1 (0x2L): viewModel.chargeTxt
        flag 2 (0x4L): viewModel.cleanIcon
        flag 3 (0x8L): viewModel.chargeIcon
        flag 4 (0x10L): viewModel.powerValue
        flag 5 (0x20L): viewModel.cleanTime
        flag 6 (0x40L): viewModel.cleanArea
        flag 7 (0x80L): viewModel.isShowDust
        flag 8 (0x100L): viewModel.moreVisibility
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
    //end
}
