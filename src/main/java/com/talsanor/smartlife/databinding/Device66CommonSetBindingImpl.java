/*
 * Keeps a settings screen in step with an RM66RobotMoreViewModel. Seven BaseLiveData values drive
 * switch states, two clock texts, the device-name text and the look of the start and end time
 * rows: four of them sit on the view model's robot and three on the view model itself. Five rows
 * send clicks back to view model methods. A value change, a view model swap or a full invalidation
 * sets a bit in mDirtyFlags and asks for a rebind; executeBindings then takes and clears those
 * bits under the object lock and refreshes only the views whose inputs are marked.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

/**
 * Implements the Listener interface so that each shared OnClickListener instance created below can
 * hand its click back to _internalCallbackOnClick along with the numeric source id it was built
 * with.
 */
public class Device66CommonSetBindingImpl extends Device66CommonSetBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts; mapBindings still takes it as an
     * argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Gives each view that has no binding expression a fixed slot, 19 to 36, in the bindings
     * array, so mapBindings places it after the tagged views in slots 0 to 18.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_device_name, 19);
        sViewsWithIds.put(R.id.device_name_title, 20);
        sViewsWithIds.put(R.id.device_name_block, 21);
        sViewsWithIds.put(R.id.device_name_arrow, 22);
        sViewsWithIds.put(R.id.line_device_name, 23);
        sViewsWithIds.put(R.id.item_time_zone, 24);
        sViewsWithIds.put(R.id.time_zone_title, 25);
        sViewsWithIds.put(R.id.time_zone_arrow, 26);
        sViewsWithIds.put(R.id.time_zone_value, 27);
        sViewsWithIds.put(R.id.forbid_mode_title, 28);
        sViewsWithIds.put(R.id.forbid_mode_tip, 29);
        sViewsWithIds.put(R.id.ld_title, 30);
        sViewsWithIds.put(R.id.ld_tip, 31);
        sViewsWithIds.put(R.id.auto_boost_title, 32);
        sViewsWithIds.put(R.id.auto_boost_tip, 33);
        sViewsWithIds.put(R.id.rug_avoid_title, 34);
        sViewsWithIds.put(R.id.rug_avoid_tip, 35);
        sViewsWithIds.put(R.id.btn_delete_device, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The row in slot 2 is not passed to the superclass constructor, so this class holds it; it is
     * the view whose click sends source id 1.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback27;
    @NonNull
    private final android.view.View.OnClickListener mCallback28;
    /**
     * The number in each field name does not match its source id: mCallback24 is id 1, mCallback25
     * is id 2, mCallback26 is id 3, mCallback27 is id 4 and mCallback28 is id 5.
     */
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback26;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x100 before
     * any binding pass runs. Every write to it happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Lets mapBindings walk the root view and fill a 37-slot array, indices 0 to 36, from the
     * layout tags and sViewsWithIds, then hands that array to the private constructor.
     */
    public Device66CommonSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private Device66CommonSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, which matches localFieldId 0 to 6 in
        // onFieldChange and the seven updateLiveDataRegistration calls. Each cast takes a view
        // from its mapped slot in the order the superclass fields expect.
        super(bindingComponent, root, 7
                ,(com.talsanor.common.widget.SwitchButton) bindings[15]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[33]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[32]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[36]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[18]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[1]
                ,(androidx.appcompat.widget.AppCompatImageView) bindings[22]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[21]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[20]
                ,(androidx.appcompat.widget.AppCompatImageView) bindings[10]
                ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[9]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[11]
                ,(com.talsanor.common.widget.SwitchButton) bindings[3]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[29]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[28]
                ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                ,(com.talsanor.common.widget.SwitchButton) bindings[13]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[31]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[30]
                ,(android.view.View) bindings[23]
                ,(com.talsanor.common.widget.SwitchButton) bindings[17]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[35]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[34]
                ,(androidx.appcompat.widget.AppCompatImageView) bindings[6]
                ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[5]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[7]
                ,(androidx.appcompat.widget.AppCompatImageView) bindings[26]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[25]
                ,(androidx.appcompat.widget.AppCompatTextView) bindings[27]
                );
        // Clears the tags that located these views during mapBindings; only tagged views in slots
        // 0 to 18 appear in this list.
        this.autoBoostState.setTag(null);
        this.btnFindDevice.setTag(null);
        this.deviceName.setTag(null);
        this.endTimeArrow.setTag(null);
        this.endTimeBg.setTag(null);
        this.endTimeTitle.setTag(null);
        this.endTimeValue.setTag(null);
        this.forbidModeState.setTag(null);
        this.itemAutoBoost.setTag(null);
        this.itemLd.setTag(null);
        this.itemRugAvoid.setTag(null);
        this.ldState.setTag(null);
        // The root LinearLayout in slot 0 and the row in slot 2 are kept only in this class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rugAvoidState.setTag(null);
        this.startTimeArrow.setTag(null);
        this.startTimeBg.setTag(null);
        this.startTimeTitle.setTag(null);
        this.startTimeValue.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 4);
        // The second argument is the source id that _internalCallbackOnClick switches on. The
        // listeners are built once here, but executeBindings attaches them only when bit 0x100 is
        // set.
        mCallback28 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 5);
        mCallback24 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        mCallback25 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 2);
        mCallback26 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 3);
        // Runs last, after all fields are assigned, so that the first binding pass sees the views
        // and listeners ready.
        invalidateAll();
    }

    /**
     * Sets the flags to 0x100 rather than OR-ing it in, because 0x100 alone falls inside every
     * mask executeBindings tests. For example, 0x100 & 0x188 is nonzero, so a full refresh rebinds
     * every view and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit waits for executeBindings, reading under the same lock the
     * writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 22 and casts it to the view model; for any other id it returns
     * false and ignores the value. A non-view-model object passed with id 22 fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before setting bit 0x80, so the rebind reads the new model. Bit 0x80
     * lies inside every value mask but not the 0x100 listener test, so the listeners are not
     * reattached; they read mViewModel at click time anyway.
     */
    @Override
    public void setViewModel(@Nullable RM66RobotMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Announces the change of variable 22 to this binding's observers, then schedules the
        // binding pass.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered in executeBindings under slot localFieldId changes. The
     * slot numbers follow the updateLiveDataRegistration calls; for example slot 3 is
     * robot.deviceName and slot 1 is forbidModeState.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRobotRugAvoid((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelForbidModeState((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelStartTime((com.talsanor.smartlife.BaseLiveData<java.lang.Long>) object, fieldId);
            case 3 :
                return onChangeViewModelRobotDeviceName((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEndTime((com.talsanor.smartlife.BaseLiveData<java.lang.Long>) object, fieldId);
            case 5 :
                return onChangeViewModelRobotAutoBoost((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelRobotLidarCollision((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot marks nothing and reports no change, so no rebind follows.
        return false;
    }
    /**
     * Slot 0, bit 0x1. Only fieldId 0, the whole-value change a LiveData reports, marks the bit;
     * returning true lets the base class schedule a rebind, while other fieldIds are ignored.
     */
    private boolean onChangeViewModelRobotRugAvoid(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelRobotRugAvoid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2. It feeds the forbidModeState switch, the alpha of six time views and the
     * two time-row backgrounds.
     */
    private boolean onChangeViewModelForbidModeState(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelForbidModeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4. It feeds the startTimeValue text.
     */
    private boolean onChangeViewModelStartTime(com.talsanor.smartlife.BaseLiveData<java.lang.Long> ViewModelStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8. It feeds the deviceName text.
     */
    private boolean onChangeViewModelRobotDeviceName(com.talsanor.smartlife.BaseLiveData<java.lang.String> ViewModelRobotDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10. It feeds the endTimeValue text.
     */
    private boolean onChangeViewModelEndTime(com.talsanor.smartlife.BaseLiveData<java.lang.Long> ViewModelEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20. It feeds the autoBoostState switch.
     */
    private boolean onChangeViewModelRobotAutoBoost(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelRobotAutoBoost, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40. It feeds the ldState switch.
     */
    private boolean onChangeViewModelRobotLidarCollision(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelRobotLidarCollision, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads and derives values for each dirty input, then applies
     * them to views under the same masks. Each mask is the input's own bit OR 0x80 (view model
     * swap) OR 0x100 (full refresh).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEndTimeGetValueSecToClock = null;
        java.lang.Long viewModelEndTimeGetValue = null;
        android.graphics.drawable.Drawable viewModelForbidModeStateGetValueViewBindingAdapterDrawableEndTimeBgAndroidDrawableItemBgLightRbSelectorViewBindingAdapterDrawableStartTimeBgAndroidDrawableItemBgLightSelector = null;
        android.graphics.drawable.Drawable viewModelForbidModeStateGetValueViewBindingAdapterDrawableEndTimeBgAndroidDrawableItemBgLightRbSelector = null;
        float viewModelForbidModeStateGetValueFloatViewBindingAdapterFloatEndTimeArrowAndroidAlpha10F05F = 0f;

        boolean viewModelRobotDeviceNameGetValueStringTheThirdPartyApp = false;
        com.talsanor.smartlife.BaseLiveData<java.lang.Long> viewModelStartTime = null;
        java.lang.Long viewModelStartTimeGetValue = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelRobotLidarCollision = null;
        java.lang.Boolean viewModelRobotRugAvoidGetValue = null;
        boolean viewModelRobotRugAvoidGetValueViewModelRobotRugAvoidGetValue = false;
        java.lang.Boolean viewModelForbidModeStateGetValue = null;
        java.lang.Boolean viewModelRobotLidarCollisionGetValue = null;
        java.lang.String viewModelRobotDeviceNameGetValue = null;
        boolean viewModelForbidModeStateGetValueBoolean200 = false;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelRobotRugAvoid = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelRobotAutoBoost = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelForbidModeState = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> viewModelRobotDeviceName = null;
        com.talsanor.smartlife.tuya.protocol.RM66Protocol viewModelRobot = null;
        java.lang.Boolean viewModelRobotAutoBoostGetValue = null;

        java.lang.String viewModelStartTimeGetValueSecToClock = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Long> viewModelEndTime = null;
        java.lang.String viewModelRobotDeviceNameGetValueStringTheThirdPartyAppViewModelRobotDeviceNameGetValueEmptyTheThirdPartyApp = null;
        RM66RobotMoreViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelRobotLidarCollisionGetValueViewModelRobotLidarCollisionGetValueLdStateAndroidStringTrue = null;
        java.lang.Boolean viewModelRobotAutoBoostGetValueViewModelRobotAutoBoostGetValueAutoBoostStateAndroidStringTrue = null;

        // 0x1ff covers all nine input bits; when none is set, no value is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x1e9 is the union of the four robot-backed masks (0x181, 0x188, 0x1a0 and 0x1c0),
            // so robot is read before any of those blocks runs. A null view model leaves robot
            // null, and those blocks then register null and fall back to defaults.
            if ((dirtyFlags & 0x1e9L) != 0) {

                    // read viewModel.robot
                    viewModelRobot = (viewModel != null) ? viewModel.robot : null;
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModelRobot != null) {
                        // read viewModel.robot.rug_avoid
                        viewModelRobotRugAvoid = viewModelRobot.rug_avoid;
                    }
                    // Registering the current instance under slot 0 moves the observer to it, and
                    // passing null drops the observer, so a replaced robot or view model stops
                    // feeding old values.
                    updateLiveDataRegistration(0, viewModelRobotRugAvoid);


                    // The switch shows the inverse of rug_avoid. A null value unboxes to false, so
                    // a null or false rug_avoid turns rugAvoidState on and true turns it off.
                    if (viewModelRobotRugAvoid != null) {
                        // read viewModel.robot.rug_avoid.getValue()
                        viewModelRobotRugAvoidGetValue = viewModelRobotRugAvoid.getValue();
                    }


                    // read !viewModel.robot.rug_avoid.getValue()
                    viewModelRobotRugAvoidGetValueViewModelRobotRugAvoidGetValue = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotRugAvoidGetValue));
            }
            // Runs when slot 1, the view model or a full refresh is dirty. Both drawables are
            // loaded from the contexts of their target views.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.forbidModeState
                        viewModelForbidModeState = viewModel.forbidModeState;
                    }
                    updateLiveDataRegistration(1, viewModelForbidModeState);


                    if (viewModelForbidModeState != null) {
                        // read viewModel.forbidModeState.getValue()
                        viewModelForbidModeStateGetValue = viewModelForbidModeState.getValue();
                    }


                    // A null forbidModeState unboxes to false. True gives alpha 1.0,
                    // item_bg_light_rb_selector for endTimeBg and item_bg_light_selector for
                    // startTimeBg; false or null gives alpha 0.5 and null for both backgrounds.
                    viewModelForbidModeStateGetValueBoolean200 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelForbidModeStateGetValue);
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelForbidModeStateGetValueBoolean200) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                        }
                        else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                        }
                }


                    // read ((viewModel.forbidModeState.getValue()) ? (1.0f) : (0.5f))
                    viewModelForbidModeStateGetValueFloatViewBindingAdapterFloatEndTimeArrowAndroidAlpha10F05F = (viewModelForbidModeStateGetValueBoolean200) ? (1.0F) : (0.5F);


                    // read ((viewModel.forbidModeState.getValue()) ? (getDrawable(endTimeBg.getContext(), R.drawable.item_bg_light_rb_selector)) : (null))
                    viewModelForbidModeStateGetValueViewBindingAdapterDrawableEndTimeBgAndroidDrawableItemBgLightRbSelector = ((viewModelForbidModeStateGetValueBoolean200) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(endTimeBg.getContext(), R.drawable.item_bg_light_rb_selector) : null);


                    // read ((viewModel.forbidModeState.getValue()) ? (getDrawable(startTimeBg.getContext(), R.drawable.item_bg_light_selector)) : (null))
                    viewModelForbidModeStateGetValueViewBindingAdapterDrawableEndTimeBgAndroidDrawableItemBgLightRbSelectorViewBindingAdapterDrawableStartTimeBgAndroidDrawableItemBgLightSelector = ((viewModelForbidModeStateGetValueBoolean200) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(startTimeBg.getContext(), R.drawable.item_bg_light_selector) : null);
            }
            // A null startTime unboxes to 0, so TimeUtil.secToClock always receives a long.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTime
                        viewModelStartTime = viewModel.startTime;
                    }
                    updateLiveDataRegistration(2, viewModelStartTime);


                    if (viewModelStartTime != null) {
                        // read viewModel.startTime.getValue()
                        viewModelStartTimeGetValue = viewModelStartTime.getValue();
                    }


                    // read com.talsanor.common.utils.TimeUtil.secToClock(viewModel.startTime.getValue())
                    viewModelStartTimeGetValueSecToClock = com.talsanor.common.utils.TimeUtil.secToClock(androidx.databinding.ViewDataBinding.safeUnbox(viewModelStartTimeGetValue));
            }
            // Depends on viewModelRobot having been read above; that holds because 0x188 lies
            // within 0x1e9.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModelRobot != null) {
                        // read viewModel.robot.deviceName
                        viewModelRobotDeviceName = viewModelRobot.deviceName;
                    }
                    updateLiveDataRegistration(3, viewModelRobotDeviceName);


                    // When StringUtil.isEmpty reports the name as empty, the text falls back to
                    // the R.string.rm66 resource read through deviceName's resources; otherwise
                    // the name is shown unchanged.
                    if (viewModelRobotDeviceName != null) {
                        // read viewModel.robot.deviceName.getValue()
                        viewModelRobotDeviceNameGetValue = viewModelRobotDeviceName.getValue();
                    }


                    // read com.talsanor.common.utils.StringUtil.isEmpty(viewModel.robot.deviceName.getValue())
                    viewModelRobotDeviceNameGetValueStringTheThirdPartyApp = com.talsanor.common.utils.StringUtil.isEmpty(viewModelRobotDeviceNameGetValue);
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelRobotDeviceNameGetValueStringTheThirdPartyApp) {
                            dirtyFlags |= 0x10000L;
                        }
                        else {
                            dirtyFlags |= 0x8000L;
                        }
                }


                    // read (StringUtil.isEmpty(viewModel.robot.deviceName.getValue())) ? (@string/rm66) : (viewModel.robot.deviceName.getValue())
                    viewModelRobotDeviceNameGetValueStringTheThirdPartyAppViewModelRobotDeviceNameGetValueEmptyTheThirdPartyApp = ((viewModelRobotDeviceNameGetValueStringTheThirdPartyApp) ? (deviceName.getResources().getString(R.string.rm66)) : (viewModelRobotDeviceNameGetValue));
            }
            // Same shape as the startTime block, on slot 4: a null endTime becomes 0 before
            // secToClock.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endTime
                        viewModelEndTime = viewModel.endTime;
                    }
                    updateLiveDataRegistration(4, viewModelEndTime);


                    if (viewModelEndTime != null) {
                        // read viewModel.endTime.getValue()
                        viewModelEndTimeGetValue = viewModelEndTime.getValue();
                    }


                    // read com.talsanor.common.utils.TimeUtil.secToClock(viewModel.endTime.getValue())
                    viewModelEndTimeGetValueSecToClock = com.talsanor.common.utils.TimeUtil.secToClock(androidx.databinding.ViewDataBinding.safeUnbox(viewModelEndTimeGetValue));
            }
            // auto_boost lives on the robot, so this block also needs the robot read guarded by
            // 0x1e9.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModelRobot != null) {
                        // read viewModel.robot.auto_boost
                        viewModelRobotAutoBoost = viewModelRobot.auto_boost;
                    }
                    updateLiveDataRegistration(5, viewModelRobotAutoBoost);


                    if (viewModelRobotAutoBoost != null) {
                        // read viewModel.robot.auto_boost.getValue()
                        viewModelRobotAutoBoostGetValue = (java.lang.Boolean) viewModelRobotAutoBoost.getValue();
                    }


                    // Null and false both give false, so the switch shows on only for an explicit
                    // true.
                    viewModelRobotAutoBoostGetValueViewModelRobotAutoBoostGetValueAutoBoostStateAndroidStringTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotAutoBoostGetValue) ? true : false;
            }
            // Slot 6 reads robot.lidar_collision; its result drives ldState, which is the switch
            // for the row whose click calls setLidaCollision.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModelRobot != null) {
                        // read viewModel.robot.lidar_collision
                        viewModelRobotLidarCollision = viewModelRobot.lidar_collision;
                    }
                    updateLiveDataRegistration(6, viewModelRobotLidarCollision);


                    if (viewModelRobotLidarCollision != null) {
                        // read viewModel.robot.lidar_collision.getValue()
                        viewModelRobotLidarCollisionGetValue = (java.lang.Boolean) viewModelRobotLidarCollision.getValue();
                    }


                    // As with auto_boost, a null value turns the switch off.
                    viewModelRobotLidarCollisionGetValueViewModelRobotLidarCollisionGetValueLdStateAndroidStringTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotLidarCollisionGetValue) ? true : false;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x188L) != 0) {

            // Each apply block reuses the mask of its read block, so a view is touched only when
            // one of its inputs was dirty, and never receives an unread default.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, viewModelRobotDeviceNameGetValueStringTheThirdPartyAppViewModelRobotDeviceNameGetValueEmptyTheThirdPartyApp);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // setSwitch receives the unboxed result; the Boolean local autounboxes here and is
            // never null after the assignment above.
            this.autoBoostState.setSwitch(viewModelRobotAutoBoostGetValueViewModelRobotAutoBoostGetValueAutoBoostStateAndroidStringTrue);
        }
        // Only a full refresh attaches listeners; after the constructor's invalidateAll they stay
        // attached across view model swaps.
        if ((dirtyFlags & 0x100L) != 0) {

            // btnFindDevice gets id 5, itemAutoBoost id 3, itemLd id 2, itemRugAvoid id 4, and the
            // slot-2 row id 1.
            this.btnFindDevice.setOnClickListener(mCallback28);
            this.itemAutoBoost.setOnClickListener(mCallback26);
            this.itemLd.setOnClickListener(mCallback25);
            this.itemRugAvoid.setOnClickListener(mCallback27);
            this.mboundView2.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeValue, viewModelStartTimeGetValueSecToClock);
        }
        // All six alphas, both backgrounds and the forbidModeState switch change together from the
        // single forbidModeState value, so the time rows dim whenever the switch is off.
        if ((dirtyFlags & 0x182L) != 0) {

            // Alpha is applied only when the build SDK is 11 or higher; below that, only the
            // backgrounds and the switch update.
            if (getBuildSdkInt() >= 11) {

                this.endTimeArrow.setAlpha(viewModelForbidModeStateGetValueFloatViewBindingAdapterFloatEndTimeArrowAndroidAlpha10F05F);
                this.endTimeTitle.setAlpha(viewModelForbidModeStateGetValueFloatViewBindingAdapterFloatEndTimeArrowAndroidAlpha10F05F);
                this.endTimeValue.setAlpha(viewModelForbidModeStateGetValueFloatViewBindingAdapterFloatEndTimeArrowAndroidAlpha10F05F);
                this.startTimeArrow.setAlpha(viewModelForbidModeStateGetValueFloatViewBindingAdapterFloatEndTimeArrowAndroidAlpha10F05F);
                this.startTimeTitle.setAlpha(viewModelForbidModeStateGetValueFloatViewBindingAdapterFloatEndTimeArrowAndroidAlpha10F05F);
                this.startTimeValue.setAlpha(viewModelForbidModeStateGetValueFloatViewBindingAdapterFloatEndTimeArrowAndroidAlpha10F05F);
            }
            // A null drawable removes the background, so with forbid mode off or unknown both time
            // rows show no background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.endTimeBg, viewModelForbidModeStateGetValueViewBindingAdapterDrawableEndTimeBgAndroidDrawableItemBgLightRbSelector);
            this.forbidModeState.setSwitch(viewModelForbidModeStateGetValueBoolean200);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.startTimeBg, viewModelForbidModeStateGetValueViewBindingAdapterDrawableEndTimeBgAndroidDrawableItemBgLightRbSelectorViewBindingAdapterDrawableStartTimeBgAndroidDrawableItemBgLightSelector);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // ldState reflects robot.lidar_collision, not any value held by this class.
            this.ldState.setSwitch(viewModelRobotLidarCollisionGetValueViewModelRobotLidarCollisionGetValueLdStateAndroidStringTrue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The endTime text updates independently of the forbid-mode alpha set above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTimeValue, viewModelEndTimeGetValueSecToClock);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Applies the inverted rug_avoid value computed in the read phase.
            this.rugAvoidState.setSwitch(viewModelRobotRugAvoidGetValueViewModelRobotRugAvoidGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        RM66RobotMoreViewModel viewModel = mViewModel;



        // mViewModel is read once before the switch, so the null check and the call use the same
        // reference. A click while no view model is set does nothing, and a source id outside 1 to
        // 5 matches no case.
        switch(sourceId) {
            // Id 1 comes from the slot-2 row.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // The switch is not flipped here; forbidModeState redraws only when slot 1
                    // observes a change.
                    viewModel.setForbidModeState();
                }
                break;
            }
            // Id 2 comes from itemLd.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // The ldState switch is not set here and changes only when slot 6 observes a
                    // new value.
                    viewModel.setLidaCollision();
                }
                break;
            }
            // Id 3 comes from itemAutoBoost.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // autoBoostState follows only the slot 5 observer, not this call directly.
                    viewModel.setAutoBoost();
                }
                break;
            }
            // Id 4 comes from itemRugAvoid.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // rugAvoidState updates, inverted, only when slot 0 observes a change.
                    viewModel.setRugAvoid();
                }
                break;
            }
            // Id 5 comes from btnFindDevice, which has no bound view state tied to its result.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // Like the other cases, this is skipped entirely when mViewModel was null at
                    // click time.
                    viewModel.findRobot();
                }
                break;
            }
        }
    }
}
