/*
 * Keeps a robot settings screen in sync with a RobotSetViewModel and sends switch toggles back to
 * it. Three LiveData fields (forbid mode state, start time, end time), the view model reference
 * itself and a full refresh each own one bit of mDirtyFlags. setViewModel, onFieldChange and
 * invalidateAll set bits and ask for a rebind; executeBindings later takes and clears the bits and
 * updates only the views whose inputs changed. The three SwitchButton listeners all come back
 * through _internalCallbackOnSwitchChange, which forwards the new checked state to the current
 * view model.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.generated.callback.OnSwitchChangeListener;

public class DeviceRobotSetBindingImpl extends DeviceRobotSetBinding implements OnSwitchChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array for views that are only looked up by id;
     * slots 14 to 39 come from here, while slots 0 to 13 are found by the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_time_zone, 14);
        sViewsWithIds.put(R.id.time_zone_title, 15);
        sViewsWithIds.put(R.id.time_zone_arrow, 16);
        sViewsWithIds.put(R.id.time_zone_value, 17);
        sViewsWithIds.put(R.id.child_lock_title, 18);
        sViewsWithIds.put(R.id.child_lock_tip, 19);
        sViewsWithIds.put(R.id.child_lock_state, 20);
        sViewsWithIds.put(R.id.line_child, 21);
        sViewsWithIds.put(R.id.forbid_mode_title, 22);
        sViewsWithIds.put(R.id.forbid_mode_tip, 23);
        sViewsWithIds.put(R.id.line_forbid_mode, 24);
        sViewsWithIds.put(R.id.line_start_time, 25);
        sViewsWithIds.put(R.id.line_end_time, 26);
        sViewsWithIds.put(R.id.line_ld, 27);
        sViewsWithIds.put(R.id.led_title, 28);
        sViewsWithIds.put(R.id.led_tip, 29);
        sViewsWithIds.put(R.id.line_led, 30);
        sViewsWithIds.put(R.id.auto_boost_title, 31);
        sViewsWithIds.put(R.id.auto_boost_tip, 32);
        sViewsWithIds.put(R.id.auto_boost_state, 33);
        sViewsWithIds.put(R.id.line_auto_boost, 34);
        sViewsWithIds.put(R.id.carpet_setting_top, 35);
        sViewsWithIds.put(R.id.carpet_setting, 36);
        sViewsWithIds.put(R.id.carpet_setting_title, 37);
        sViewsWithIds.put(R.id.carpet_setting_arrow, 38);
        sViewsWithIds.put(R.id.btn_find_device, 39);
    }

    // views
    @Nullable
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final com.talsanor.common.widget.SwitchButton.OnSwitchChangeListener mCallback11;
    private final com.talsanor.common.widget.SwitchButton.OnSwitchChangeListener mCallback12;
    private final com.talsanor.common.widget.SwitchButton.OnSwitchChangeListener mCallback10;
    /**
     * Bit layout: 0x1 forbidModeState value, 0x2 startTime value, 0x4 endTime value, 0x8 view
     * model replaced, 0x10 full refresh. The constructor's invalidateAll overwrites this starting
     * value with 0x10 before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;


    /**
     * The 40 passed to mapBindings is the size of the slot array, covering indices 0 to 39 used by
     * the tags and by sViewsWithIds.
     */
    public DeviceRobotSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private DeviceRobotSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the LiveData registration slots
        // 0, 1 and 2 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 3
                , (com.talsanor.common.widget.SwitchButton) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatButton) bindings[39]
                , (android.view.View) bindings[36]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
                , (androidx.constraintlayout.widget.Barrier) bindings[35]
                , (com.talsanor.common.widget.SwitchButton) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (android.view.View) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (com.talsanor.common.widget.SwitchButton) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (com.talsanor.common.widget.SwitchButton) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (com.talsanor.common.widget.SwitchButton) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (android.view.View) bindings[34]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[26]
                , (android.view.View) bindings[24]
                , (android.view.View) bindings[27]
                , (android.view.View) bindings[30]
                , (android.view.View) bindings[25]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.view.View) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        );
        // Tagged views have their binding tags cleared once they are matched to slots, so the tags
        // do not remain on the views.
        this.endTimeArrow.setTag(null);
        this.endTimeBg.setTag(null);
        this.endTimeTitle.setTag(null);
        this.endTimeValue.setTag(null);
        this.forbidModeState.setTag(null);
        this.ldState.setTag(null);
        this.ldTip.setTag(null);
        this.ldTitle.setTag(null);
        this.ledState.setTag(null);
        // The root ScrollView sits in slot 0 and is kept only here, because the superclass
        // constructor has no parameter for it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.startTimeArrow.setTag(null);
        this.startTimeBg.setTag(null);
        this.startTimeTitle.setTag(null);
        this.startTimeValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnSwitchChangeListener(this, 2);
        // The second argument is the source id that _internalCallbackOnSwitchChange switches on: 1
        // for the forbid mode switch, 2 for the ld switch and 3 for the LED switch.
        mCallback12 = new OnSwitchChangeListener(this, 3);
        mCallback10 = new OnSwitchChangeListener(this, 1);
        // Runs last so the first bind sees every view and listener already in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 matches every mask tested in executeBindings, so the next pass recomputes every
            // value and also attaches the switch listeners, which only happens under this bit.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one set by a LiveData change that has not been applied yet,
        // counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 22 is the only one this binding accepts; any other id leaves state unchanged
        // and returns false so the caller knows it was not applied.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.device.robot.vm.RobotSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.talsanor.smartlife.device.robot.vm.RobotSetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Setting 0x8 makes the next pass re-read selfDesign and re-register all three
            // LiveData fields from the new model, but it does not reattach listeners because they
            // read mViewModel at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot returns
        // false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelForbidModeState((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelStartTime((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelEndTime((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelForbidModeState(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelForbidModeState, int fieldId) {
        // Only fieldId 0 marks the slot dirty; returning true tells the base class a rebind is
        // needed, while false leaves the flags and views untouched.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartTime(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndTime(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the same lock that setters use, so a change that
        // arrives during this pass sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelForbidModeStateEndTimeBgItemBgLightRbSelectorNull = null;
        java.lang.Integer viewModelEndTimeGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelForbidModeStateGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelStartTimeGetValue = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelStartTime = null;
        java.lang.Boolean viewModelForbidModeStateGetValue = null;
        android.graphics.drawable.Drawable viewModelForbidModeStateStartTimeBgItemBgLightSelectorNull = null;
        java.lang.String viewModelStartTimeSecToClock = null;
        // The view model is read into a local once, and every branch below checks it for null, so
        // a missing model produces defaults: false, 0, null drawables and the non-selfDesign
        // strings.
        com.talsanor.smartlife.device.robot.vm.RobotSetViewModel viewModel = mViewModel;
        java.lang.String viewModelEndTimeSecToClock = null;
        boolean viewModelIsSelfDesign = false;
        float viewModelForbidModeStateBooleanTrue1viewModelForbidModeStateBooleanFalse05f = 0;
        java.lang.String viewModelLdTipViewModelLdTip2StringLdTip = null;
        java.lang.String viewModelLdTitleViewModelLdTitle2StringLdTitle = null;
        java.lang.Integer viewModelStartTimeGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelEndTimeGetValue = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelEndTime = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelForbidModeState = null;

        // 0x1f covers all five input bits; a pass with none of them set computes nothing and
        // applies nothing.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The selfDesign flag is not observed, so the ld texts are recomputed only when the
            // model changes (0x8) or on a full refresh (0x10).
            if ((dirtyFlags & 0x18L) != 0) {
                    // read viewModel.selfDesign
                    viewModelIsSelfDesign = ((viewModel != null) ? viewModel.isSelfDesign() : false);
                // The bits set here and in the matching blocks below (0x20 to 0x4000) only record
                // which branch was taken; no view update below tests them.
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelIsSelfDesign) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read ldTip.getResources().getString(viewModel.selfDesign ? R.string.ld_tip2 : R.string.ld_tip)
                viewModelLdTipViewModelLdTip2StringLdTip = ldTip.getResources().getString(viewModelIsSelfDesign ? R.string.ld_tip2 : R.string.ld_tip);
                // read ldTitle.getResources().getString(viewModel.selfDesign ? R.string.ld_title2 : R.string.ld_title)
                viewModelLdTitleViewModelLdTitle2StringLdTitle = ldTitle.getResources().getString(viewModelIsSelfDesign ? R.string.ld_title2 : R.string.ld_title);
            }


            // Mask 0x19 means the forbid mode block runs when its LiveData changed (0x1), the
            // model changed (0x8) or on a full refresh (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.forbidModeState
                        viewModelForbidModeState = viewModel.forbidModeState;
                    }
                    // Re-registering slot 0 on every such pass moves observation to the current
                    // model's LiveData, so changes on a replaced model's field no longer reach
                    // onFieldChange.
                    updateLiveDataRegistration(0, viewModelForbidModeState);


                    if (viewModelForbidModeState != null) {
                        // read viewModel.forbidModeState.getValue()
                        viewModelForbidModeStateGetValue = viewModelForbidModeState.getValue();
                    }


                    // read safeUnbox(viewModel.forbidModeState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelForbidModeStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelForbidModeStateGetValue);
                // safeUnbox turns a null value into false, so an unset forbid mode state shows as
                // off with 0.5 alpha and no row backgrounds.
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelForbidModeStateGetValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read forbidModeState ? @drawable/item_bg_light_rb_selector : null
                    viewModelForbidModeStateEndTimeBgItemBgLightRbSelectorNull = androidxDatabindingViewDataBindingSafeUnboxViewModelForbidModeStateGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(endTimeBg.getContext(), R.drawable.item_bg_light_rb_selector) : null;
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelForbidModeStateGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read forbidModeState ? 1f : 0.5f
                    viewModelForbidModeStateBooleanTrue1viewModelForbidModeStateBooleanFalse05f = androidxDatabindingViewDataBindingSafeUnboxViewModelForbidModeStateGetValue ? 1f : 0.5f;


                    // read forbidModeState ? @drawable/item_bg_light_selector : null
                    viewModelForbidModeStateStartTimeBgItemBgLightSelectorNull = androidxDatabindingViewDataBindingSafeUnboxViewModelForbidModeStateGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(startTimeBg.getContext(), R.drawable.item_bg_light_selector) : null;
            }


            // Mask 0x1a: startTime changed (0x2), model changed or full refresh. For example, a
            // new startTime value alone gives flags 0x2, which skips the selfDesign, forbid mode
            // and endTime blocks and updates only startTimeValue's text.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTime
                        viewModelStartTime = viewModel.startTime;
                    }
                    // Slot 1 must match the case 1 branch in onFieldChange; changing one without
                    // the other would stop start time updates from reaching the screen.
                    updateLiveDataRegistration(1, viewModelStartTime);


                    if (viewModelStartTime != null) {
                        // read viewModel.startTime.getValue()
                        viewModelStartTimeGetValue = viewModelStartTime.getValue();
                    }


                    // read safeUnbox(viewModel.startTime.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStartTimeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStartTimeGetValue);


                    // read com.talsanor.common.utils.TimeUtil.secToClock(safeUnbox(viewModel.startTime.getValue()))
                    viewModelStartTimeSecToClock = com.talsanor.common.utils.TimeUtil.secToClock(androidxDatabindingViewDataBindingSafeUnboxViewModelStartTimeGetValue);
            }


            // Mask 0x1c mirrors the start time block for endTime (0x4), and a null value reaches
            // secToClock as 0 through safeUnbox.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endTime
                        viewModelEndTime = viewModel.endTime;
                    }
                    // Slot 2 pairs with case 2 in onFieldChange in the same way.
                    updateLiveDataRegistration(2, viewModelEndTime);


                    if (viewModelEndTime != null) {
                        // read viewModel.endTime.getValue()
                        viewModelEndTimeGetValue = viewModelEndTime.getValue();
                    }


                    // read safeUnbox(viewModel.endTime.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEndTimeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEndTimeGetValue);


                    // read com.talsanor.common.utils.TimeUtil.secToClock(safeUnbox(viewModel.endTime.getValue()))
                    viewModelEndTimeSecToClock = com.talsanor.common.utils.TimeUtil.secToClock(androidxDatabindingViewDataBindingSafeUnboxViewModelEndTimeGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // setAlpha is only called when the build SDK level is at least 11; below that the dim
            // effect is left out.
            if (getBuildSdkInt() >= 11) {

                this.endTimeArrow.setAlpha(viewModelForbidModeStateBooleanTrue1viewModelForbidModeStateBooleanFalse05f);
                this.endTimeTitle.setAlpha(viewModelForbidModeStateBooleanTrue1viewModelForbidModeStateBooleanFalse05f);
                this.endTimeValue.setAlpha(viewModelForbidModeStateBooleanTrue1viewModelForbidModeStateBooleanFalse05f);
                this.startTimeArrow.setAlpha(viewModelForbidModeStateBooleanTrue1viewModelForbidModeStateBooleanFalse05f);
                this.startTimeTitle.setAlpha(viewModelForbidModeStateBooleanTrue1viewModelForbidModeStateBooleanFalse05f);
                this.startTimeValue.setAlpha(viewModelForbidModeStateBooleanTrue1viewModelForbidModeStateBooleanFalse05f);
            }
            // When forbid mode is off the background is set to null, so the time rows lose their
            // selectable background and the alpha dims their labels to half.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.endTimeBg, viewModelForbidModeStateEndTimeBgItemBgLightRbSelectorNull);
            // Writes the switch state from the model; a listener that calls back into
            // setForbidModeState with the same value feeds the same value back.
            this.forbidModeState.setSwitch(androidxDatabindingViewDataBindingSafeUnboxViewModelForbidModeStateGetValue);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.startTimeBg, viewModelForbidModeStateStartTimeBgItemBgLightSelectorNull);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTimeValue, viewModelEndTimeSecToClock);
        }
        // Listeners are attached only under the full refresh bit, which the constructor's
        // invalidateAll sets, so they are installed once on the first pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.forbidModeState.setOnSwitchChangeListener(mCallback10);
            this.ldState.setOnSwitchChangeListener(mCallback11);
            this.ledState.setOnSwitchChangeListener(mCallback12);
        }
        // Mask 0x18 matches the block that computed the ld strings, so the texts are never set
        // from the null defaults unless that block ran.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ldTip, viewModelLdTipViewModelLdTip2StringLdTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ldTitle, viewModelLdTitleViewModelLdTitle2StringLdTitle);
        }
        // Mask 0x1a matches the block that produced viewModelStartTimeSecToClock.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeValue, viewModelStartTimeSecToClock);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnSwitchChange(int sourceId , com.talsanor.common.widget.SwitchButton callbackArg_0, boolean callbackArg_1) {
        // The source ids come from the OnSwitchChangeListener objects built in the constructor; an
        // id other than 1, 2 or 3 falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.talsanor.smartlife.device.robot.vm.RobotSetViewModel viewModel = mViewModel;



                // mViewModel is read again at click time, so a toggle goes to whichever model is
                // bound now, and toggles made before a model is set are dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // callbackArg_1 is the switch's new checked state; the model is expected to
                    // update forbidModeState, which marks bit 0x1 and redraws the time rows on the
                    // next pass.
                    viewModel.setForbidModeState(callbackArg_1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.talsanor.smartlife.device.robot.vm.RobotSetViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source 2 is the ldState switch; its state is not read back from the model in
                    // executeBindings, so the switch itself holds what it shows.
                    viewModel.setLidaCollision(callbackArg_1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.talsanor.smartlife.device.robot.vm.RobotSetViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source 3 is the ledState switch, which, like ldState, is written to the
                    // model here but not bound from it.
                    viewModel.setLedSwitch(callbackArg_1);
                }
                break;
            }
        }
    }
}
