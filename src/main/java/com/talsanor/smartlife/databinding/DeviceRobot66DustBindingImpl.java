/*
 * Connects a layout to an RM66RobotMoreViewModel in both directions. Clicks on seven views (four
 * autoDustHouse views, mopWaterDray, mopWaterStandard and btnStartDust) reach
 * _internalCallbackOnClick through numbered OnClickListener objects, and each click is forwarded
 * to one view model call. In the other direction, three LiveData fields of viewModel.robot
 * (findWashTime, isCharge, station_state) are observed. Each change sets a bit in mDirtyFlags, and
 * executeBindings later reads a snapshot of those bits so it refreshes only the views that depend
 * on them. Every read and write of mDirtyFlags happens under synchronized(this), so flagging a
 * change and taking the snapshot never interleave.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

public class DeviceRobot66DustBindingImpl extends DeviceRobot66DustBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 11–40 of the bindings array. Views that have no binding
        // expression are found by id this way, while slots 0–10 hold the views that carry binding
        // tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.auto_dust_title, 11);
        sViewsWithIds.put(R.id.small, 12);
        sViewsWithIds.put(R.id.small_sub, 13);
        sViewsWithIds.put(R.id.small_state, 14);
        sViewsWithIds.put(R.id.mid, 15);
        sViewsWithIds.put(R.id.mid_sub, 16);
        sViewsWithIds.put(R.id.mid_state, 17);
        sViewsWithIds.put(R.id.huge, 18);
        sViewsWithIds.put(R.id.huge_sub, 19);
        sViewsWithIds.put(R.id.huge_state, 20);
        sViewsWithIds.put(R.id.never, 21);
        sViewsWithIds.put(R.id.never_state, 22);
        sViewsWithIds.put(R.id.mop_water, 23);
        sViewsWithIds.put(R.id.dray, 24);
        sViewsWithIds.put(R.id.dray_sub, 25);
        sViewsWithIds.put(R.id.dray_state, 26);
        sViewsWithIds.put(R.id.standard, 27);
        sViewsWithIds.put(R.id.standard_sub, 28);
        sViewsWithIds.put(R.id.standard_state, 29);
        sViewsWithIds.put(R.id.find_wash_set_title, 30);
        sViewsWithIds.put(R.id.find_wash_time_title, 31);
        sViewsWithIds.put(R.id.find_wash_time_tip, 32);
        sViewsWithIds.put(R.id.find_wash_time_arrow, 33);
        sViewsWithIds.put(R.id.wind_dray_set_title, 34);
        sViewsWithIds.put(R.id.wind_dray_title, 35);
        sViewsWithIds.put(R.id.wind_dray_tip, 36);
        sViewsWithIds.put(R.id.seekBar, 37);
        sViewsWithIds.put(R.id.wind_dray_arrow, 38);
        sViewsWithIds.put(R.id.wind_dray_value, 39);
        sViewsWithIds.put(R.id.btn_start_dust_tip, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    public DeviceRobot66DustBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 41-slot array, covering indices 0–40,
        // which matches the highest slot, 40, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private DeviceRobot66DustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of locally observed fields, matching slots 0–2 used by
        // updateLiveDataRegistration and onFieldChange. The array slots are handed to the parent's
        // view fields in its parameter order.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.talsanor.common.widget.CommonButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (com.talsanor.common.widget.CircleSelect) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.talsanor.common.widget.CircleSelect) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (com.talsanor.common.widget.CircleSelect) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (com.talsanor.common.widget.CircleSelect) bindings[22]
            , (android.widget.SeekBar) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.talsanor.common.widget.CircleSelect) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (com.talsanor.common.widget.CircleSelect) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            );
        // The binding tags are cleared from the tagged views once they have been looked up.
        // setRootTag then stores this binding on the root so it can be found again from that view.
        this.autoDustHouseHuge.setTag(null);
        this.autoDustHouseMid.setTag(null);
        this.autoDustHouseNever.setTag(null);
        this.autoDustHouseSmall.setTag(null);
        this.btnStartDust.setTag(null);
        this.findWashTimeValue.setTag(null);
        this.itemFindWashTimeSet.setTag(null);
        this.itemWindDraySet.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mopWaterDray.setTag(null);
        this.mopWaterStandard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 5);
        // Each listener carries a source id that _internalCallbackOnClick switches on, and the
        // field number differs from that id (mCallback70 has id 1). Ids 1–4 go to
        // autoDustHouseSmall, Mid, Huge and Never, ids 5 and 6 to mopWaterDray and
        // mopWaterStandard, and id 7 to btnStartDust.
        mCallback70 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        mCallback76 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 7);
        mCallback75 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 6);
        mCallback71 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 2);
        mCallback72 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 3);
        mCallback73 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 4);
        // Must come after the listeners are created, because the first binding pass attaches them.
        // invalidateAll sets flag 0x10, which is inside every mask tested in executeBindings, so
        // that pass computes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, since 0x10 alone already selects every branch.
                // It replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is accepted, and the cast throws ClassCastException if the object is
        // not an RM66RobotMoreViewModel. Any other id returns false so the caller knows it was not
        // handled.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 is in masks 0x19, 0x1a and 0x1e, so a new view model refreshes the wash
            // time text, both row alphas and the button state. It is not in 0x10, so listeners are
            // not reattached; they read mViewModel only when a click happens.
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged tells observers of this binding that id 22 changed, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for findWashTime, 1 for
        // isCharge and 2 for station_state. An unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRobotFindWashTime((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelRobotIsCharge((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRobotStationState((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRobotFindWashTime(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotFindWashTime, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports. Setting the bit and returning
        // true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotIsCharge(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelRobotIsCharge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotStationState(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotStationState, int fieldId) {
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
        // The snapshot and clear happen under the lock, so a change flagged while this pass runs
        // leaves its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel viewModel = mViewModel;
        int findWashTimeJavaLangObjectNullViewModelRobotFindWashTimeGetValue = 0;
        boolean commonButtonEnable = false;
        float commonButtonWashBtnJavaLangStringViewModelRobotIsChargeAlpha = 0.0f;
        float itemSetAlpha = 0.0f;
        com.talsanor.smartlife.tuya.protocol.RM66Protocol robot = null;
        boolean viewModelRobotIsChargeBoolean = false;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotStationState = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotFindWashTime = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelRobotIsCharge = null;
        boolean stationStateInt = false;

        // 0x1f covers flags 0–4: the three fields, the view model and the full refresh. Bits 0x20
        // through 0x400 are only set inside this method, on the local copy, as branch markers.
        if ((dirtyFlags & 0x1fL) != 0) {


                // A null viewModel leaves robot null. Every LiveData below then stays null, its
                // registration is dropped, and safeUnbox turns the missing values into 0 or false.
                if (viewModel != null) {
                    // read viewModel.robot
                    robot = viewModel.robot;
                }


                // 0x19 is flags 0, 3 and 4. The wash time text depends only on findWashTime, the
                // view model and the full refresh, so an isCharge change alone skips this block.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (robot != null) {
                            // read viewModel.robot.findWashTime
                            viewModelRobotFindWashTime = robot.findWashTime;
                        }
                        // Registering before reading routes later changes of this LiveData to
                        // onFieldChange with slot 0. Passing null removes any earlier observer in
                        // that slot.
                        updateLiveDataRegistration(0, viewModelRobotFindWashTime);

                        // read viewModel.robot.findWashTime.getValue()
                        findWashTimeJavaLangObjectNullViewModelRobotFindWashTimeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotFindWashTime != null ? viewModelRobotFindWashTime.getValue() : null);
                }
                // 0x1e is flags 1–4. Both the button state and the row alpha need isCharge, so a
                // change to the view model, isCharge or station_state, or a full refresh, re-runs
                // this block.
                if ((dirtyFlags & 0x1eL) != 0) {

                        if (robot != null) {
                            // read viewModel.robot.isCharge
                            viewModelRobotIsCharge = robot.isCharge;
                        }
                        updateLiveDataRegistration(1, viewModelRobotIsCharge);

                        // read viewModel.robot.isCharge.getValue()
                        viewModelRobotIsChargeBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotIsCharge != null ? viewModelRobotIsCharge.getValue() : null);

                    if ((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelRobotIsChargeBoolean) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    // 0x400 marks that isCharge is true. Only in that case does the button state
                    // depend on station_state, so station_state is read and observed below only on
                    // such passes.
                    if ((dirtyFlags & 0x1eL) != 0) {
                        if(viewModelRobotIsChargeBoolean) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                    // For example, isCharge true gives alpha 1.0 on both setting rows, while false
                    // or a null value gives 0.5.
                    if ((dirtyFlags & 0x1aL) != 0) {
                            // read viewModel.robot.isCharge.getValue() ? 1.0f : 0.5f
                            itemSetAlpha = ((viewModelRobotIsChargeBoolean) ? (1.0f) : (0.5f));
                    }
                }
        }
        // When isCharge is false this block is skipped, stationStateInt stays false, and slot 2
        // keeps whatever registration it already had.
        if ((dirtyFlags & 0x400L) != 0) {

                if (robot != null) {
                    // read viewModel.robot.station_state
                    viewModelRobotStationState = robot.station_state;
                }
                updateLiveDataRegistration(2, viewModelRobotStationState);

                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.robot.station_state.getValue())==0
                stationStateInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotStationState != null ? viewModelRobotStationState.getValue() : null) == 0;
        }
        // Worked cases: isCharge true with station_state 0 gives an enabled button at alpha 1.0.
        // isCharge true with station_state 3 gives a disabled button at 0.5. isCharge false gives
        // a disabled button at 0.5 whatever station_state holds.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read viewModel.robot.isCharge.getValue() ? safeUnbox(viewModel.robot.station_state.getValue())==0 : false
                commonButtonEnable = ((viewModelRobotIsChargeBoolean) ? (stationStateInt) : (false));

                if ((dirtyFlags & 0x1eL) != 0) {
                    if(commonButtonEnable) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                commonButtonWashBtnJavaLangStringViewModelRobotIsChargeAlpha = ((commonButtonEnable) ? (1.0f) : (0.5f));
        }
        // batch finished

        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on the full-refresh flag 0x10, because the listener objects are final and
            // never change after construction.
            this.autoDustHouseHuge.setOnClickListener(mCallback72);
            this.autoDustHouseMid.setOnClickListener(mCallback71);
            this.autoDustHouseNever.setOnClickListener(mCallback73);
            this.autoDustHouseSmall.setOnClickListener(mCallback70);
            this.mopWaterDray.setOnClickListener(mCallback74);
            this.mopWaterStandard.setOnClickListener(mCallback75);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // View.setAlpha exists from API 11 on, so older builds skip the alpha.
            if(getBuildSdkInt() >= 11) {
                this.btnStartDust.setAlpha(commonButtonWashBtnJavaLangStringViewModelRobotIsChargeAlpha);
            }
            // The adapter attaches mCallback76 and sets the button's clickable state from
            // commonButtonEnable in the same call.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnStartDust, mCallback76, commonButtonEnable);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // findWashTime arrives as 0 when the LiveData or its value is null.
            com.talsanor.smartlife.utils.MainDataBindingUtils.addTimeUnit(this.findWashTimeValue, findWashTimeJavaLangObjectNullViewModelRobotFindWashTimeGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            if(getBuildSdkInt() >= 11) {
                // Both setting rows share one alpha, derived from isCharge only.
                this.itemFindWashTimeSet.setAlpha(itemSetAlpha);

                this.itemWindDraySet.setAlpha(itemSetAlpha);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel into a local before the null check and ignores the click
        // when no view model is set. Id 1 calls setDustFrequency(3), id 2 calls 2, id 3 calls 1,
        // id 4 calls 0, id 5 calls setMopWater(true), id 6 calls setMopWater(false) and id 7 calls
        // startDustCenter.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setMopWater(true);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setDustFrequency(3);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.startDustCenter();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setMopWater(false);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setDustFrequency(2);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setDustFrequency(1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setDustFrequency(0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.robot.findWashTime
        flag 1 (0x2L): viewModel.robot.isCharge
        flag 2 (0x4L): viewModel.robot.station_state
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.robot.isCharge.getValue() && safeUnbox(viewModel.robot.station_state.getValue())==0 ? 1.0f : 0.5f
        flag 6 (0x40L): viewModel.robot.isCharge.getValue() && safeUnbox(viewModel.robot.station_state.getValue())==0 ? 1.0f : 0.5f
        flag 7 (0x80L): viewModel.robot.isCharge.getValue() ? 1.0f : 0.5f
        flag 8 (0x100L): viewModel.robot.isCharge.getValue() ? 1.0f : 0.5f
        flag 9 (0x200L): viewModel.robot.isCharge.getValue() ? safeUnbox(viewModel.robot.station_state.getValue())==0 : false
        flag 10 (0x400L): viewModel.robot.isCharge.getValue() ? safeUnbox(viewModel.robot.station_state.getValue())==0 : false
    flag mapping end*/
}
