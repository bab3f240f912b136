/*
 * Binds a workstation settings layout to an AliRobotMoreViewModel. One Boolean LiveData,
 * WorkStationState, drives both the alpha and the clickability of views, and seven click listeners
 * route taps back into the view model. Changes arrive through setViewModel, invalidateAll or the
 * LiveData observer, and each of them ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the object lock and reapplies the views.
 * Taps reach _internalCallbackOnClick through one OnClickListener per source id, which reads
 * mViewModel at click time, so taps go to whichever view model is current.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.talsanor.smartlife.R;

/**
 * Implements the callback Listener so each OnClickListener built in the constructor can hand its
 * numeric source id back to _internalCallbackOnClick.
 */
public class DeviceWorkStationBindingImpl extends DeviceWorkStationBinding implements com.talsanor.smartlife.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots of the bindings array filled by mapBindings: slots 13 to 31 are
        // filled by id, while the constructor also reads slots 0 to 12, which have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_start_dust_tip, 13);
        sViewsWithIds.put(R.id.scroll_layout, 14);
        sViewsWithIds.put(R.id.workstation_led_title, 15);
        sViewsWithIds.put(R.id.workstation_led_tip, 16);
        sViewsWithIds.put(R.id.workstation_led_state, 17);
        sViewsWithIds.put(R.id.workstation_key_title, 18);
        sViewsWithIds.put(R.id.workstation_key_tip, 19);
        sViewsWithIds.put(R.id.workstation_key_state, 20);
        sViewsWithIds.put(R.id.small, 21);
        sViewsWithIds.put(R.id.small_sub, 22);
        sViewsWithIds.put(R.id.small_arrow, 23);
        sViewsWithIds.put(R.id.mid, 24);
        sViewsWithIds.put(R.id.mid_sub, 25);
        sViewsWithIds.put(R.id.mid_arrow, 26);
        sViewsWithIds.put(R.id.huge, 27);
        sViewsWithIds.put(R.id.huge_sub, 28);
        sViewsWithIds.put(R.id.huge_arrow, 29);
        sViewsWithIds.put(R.id.never, 30);
        sViewsWithIds.put(R.id.never_arrow, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView1 is dimmed and made clickable by WorkStationState, and it carries mCallback39,
     * the LED toggle with source id 1.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback39;
    /**
     * A field's suffix and its source id differ: mCallback43 carries id 5 and is attached to
     * autoDustHouseHuge.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback43;
    @NonNull
    private final android.view.View.OnClickListener mCallback42;
    @NonNull
    private final android.view.View.OnClickListener mCallback44;
    @NonNull
    private final android.view.View.OnClickListener mCallback45;
    @NonNull
    private final android.view.View.OnClickListener mCallback40;
    @NonNull
    private final android.view.View.OnClickListener mCallback41;

    /**
     * mapBindings walks root once into 32 slots, indices 0 to 31, which must reach the highest
     * slot, 31, used in sViewsWithIds.
     */
    public DeviceWorkStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private DeviceWorkStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single WorkStationState
        // LiveData registered at slot 0 in executeBindings; each cast takes a view from a fixed
        // slot, so a slot that holds another view type fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (android.view.View) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.view.View) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.view.View) bindings[31]
            , (android.widget.ScrollView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.view.View) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (com.talsanor.common.widget.SwitchButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.talsanor.common.widget.SwitchButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Clears the binding-marker tags on the views bound here; setRootTag then stores this
        // binding on root.
        this.autoDustHouseHuge.setTag(null);
        this.autoDustHouseMid.setTag(null);
        this.autoDustHouseNever.setTag(null);
        this.autoDustHouseSmall.setTag(null);
        this.btnStartDust.setTag(null);
        this.itemWorkstationKey.setTag(null);
        this.margin1.setTag(null);
        this.margin2.setTag(null);
        this.margin3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 1);
        mCallback43 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 5);
        mCallback42 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 4);
        mCallback44 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 6);
        mCallback45 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 7);
        mCallback40 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 2);
        mCallback41 = new com.talsanor.smartlife.generated.callback.OnClickListener(this, 3);
        // Schedules the first executeBindings pass, so clickability and alpha are set even before
        // any view model arrives; with none, the state counts as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits, and 0x4 alone already falls inside
                // the 0x7 mask that reapplies every binding.
                mDirtyFlags = 0x4L;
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
        // 22 is the only variable id this binding accepts; any other id is ignored and reported as
        // false.
        if (22 == variableId) {
            setViewModel((com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel ViewModel) {
        // Stores the view model first, then sets bit 0x2 so the next pass rereads WorkStationState
        // from it; null is allowed and makes that pass treat the state as false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of variable 22 on this binding before scheduling the rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the WorkStationState LiveData, is the only observed field; other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWorkStationState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWorkStationState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWorkStationState, int fieldId) {
        // A LiveData change comes in with fieldId 0; setting bit 0x1 and returning true tells the
        // base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing the flags under the lock means a change during this pass sets
        // fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWorkStationState = null;
        java.lang.Boolean viewModelWorkStationStateValue = null;
        boolean viewModelWorkStationStateGetValue = false;
        com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel viewModel = mViewModel;
        float viewModelWorkStationStateBooleanViewFloat05Viewalpha = 0;

        // Mask 0x7 covers the LiveData bit 0x1, the view model bit 0x2 and the full-refresh bit
        // 0x4, so any of them recomputes the state.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.WorkStationState
                    viewModelWorkStationState = viewModel.WorkStationState;
                }
                // Re-registering slot 0 moves the observer to the current LiveData; passing null
                // removes it from the previous one, so a replaced view model no longer triggers
                // rebinds here.
                updateLiveDataRegistration(0, viewModelWorkStationState);

                // A null view model, a null LiveData or a null value all end as false, because
                // safeUnbox turns a null Boolean into false.
                if (viewModelWorkStationState != null) {
                    // read viewModel.WorkStationState.getValue()
                    viewModelWorkStationStateValue = viewModelWorkStationState.getValue();
                }

                // read safeUnbox(viewModel.WorkStationState.getValue())
                viewModelWorkStationStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWorkStationStateValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelWorkStationStateGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.WorkStationState.getValue() ? 1.0f : 0.5f
                viewModelWorkStationStateBooleanViewFloat05Viewalpha = ((viewModelWorkStationStateGetValue) ? (1.0f) : (0.5f));
        }
        // Worked case: state true gives alpha 1.0 and clickable views; false or null gives alpha
        // 0.5 and passes false as setOnClick's third argument, which keeps the listener attached
        // but makes the view non-clickable.
        if ((dirtyFlags & 0x7L) != 0) {
            // Listener by view: Huge gets id 5, Mid id 4, Never id 6, Small id 3, btnStartDust id
            // 7, itemWorkstationKey id 2 and mboundView1 id 1.
            ViewBindingAdapter.setOnClick(this.autoDustHouseHuge, mCallback43, viewModelWorkStationStateGetValue);
            ViewBindingAdapter.setOnClick(this.autoDustHouseMid, mCallback42, viewModelWorkStationStateGetValue);
            ViewBindingAdapter.setOnClick(this.autoDustHouseNever, mCallback44, viewModelWorkStationStateGetValue);
            ViewBindingAdapter.setOnClick(this.autoDustHouseSmall, mCallback41, viewModelWorkStationStateGetValue);
            ViewBindingAdapter.setOnClick(this.btnStartDust, mCallback45, viewModelWorkStationStateGetValue);
            ViewBindingAdapter.setOnClick(this.itemWorkstationKey, mCallback40, viewModelWorkStationStateGetValue);
            ViewBindingAdapter.setOnClick(this.mboundView1, mCallback39, viewModelWorkStationStateGetValue);
            // setAlpha on View needs API level 11, so alpha is set only from that level on, while
            // clickability is applied on every level.
            if (getBuildSdkInt() >= 11) {
                // Only these eight views change alpha; the four autoDustHouse views change
                // clickability but are not dimmed.
                this.btnStartDust.setAlpha(viewModelWorkStationStateBooleanViewFloat05Viewalpha);
                this.itemWorkstationKey.setAlpha(viewModelWorkStationStateBooleanViewFloat05Viewalpha);
                this.margin1.setAlpha(viewModelWorkStationStateBooleanViewFloat05Viewalpha);
                this.margin2.setAlpha(viewModelWorkStationStateBooleanViewFloat05Viewalpha);
                this.margin3.setAlpha(viewModelWorkStationStateBooleanViewFloat05Viewalpha);
                this.mboundView1.setAlpha(viewModelWorkStationStateBooleanViewFloat05Viewalpha);
                this.mboundView2.setAlpha(viewModelWorkStationStateBooleanViewFloat05Viewalpha);
                this.mboundView4.setAlpha(viewModelWorkStationStateBooleanViewFloat05Viewalpha);
            }
        }
    }

    /**
     * Each case copies mViewModel into a local and does nothing when it is null, so taps made
     * before a view model is set are dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Sends the opposite of the LED switch's current value: a switch reading true
                // sends setWorkStationLed(false), and the switch itself is not changed here.
                if (viewModelJavaLangObjectNull && workstationLedState != null) {

                    workstationLedState.getSwitchValue();

                    viewModel.setWorkStationLed(!workstationLedState.getSwitchValue());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Same toggle for the key switch: a switch reading false sends
                // setWorkStationKey(true).
                if (viewModelJavaLangObjectNull && workstationKeyState != null) {

                    workstationKeyState.getSwitchValue();

                    viewModel.setWorkStationKey(!workstationKeyState.getSwitchValue());
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Source id 3 comes from autoDustHouseSmall and sends 3; ids 4, 5 and 6 come from
                // Mid, Huge and Never and send 2, 1 and 0.
                if (viewModelJavaLangObjectNull) {

                    viewModel.setDustFrequency(3);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setDustFrequency(2);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setDustFrequency(1);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setDustFrequency(0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Source id 7 comes from btnStartDust.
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
        flag 0 (0x1L): viewModel.WorkStationState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.WorkStationState.getValue() ? 1.0f : 0.5f (false)
        flag 4 (0x10L): viewModel.WorkStationState.getValue() ? 1.0f : 0.5f (true)
    flag mapping end*/
}
