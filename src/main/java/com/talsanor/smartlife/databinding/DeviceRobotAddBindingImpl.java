/*
 * Drives the robot add-device screen from one AliDeviceAddViewModel. A single integer step in
 * vModel.nexStep decides which one of eight included sub-layouts is visible, whether the two
 * guide-point views show and how bright they are, and whether the next button shows. Setters,
 * LiveData callbacks and invalidateAll only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits and writes only the view properties whose bits
 * are set. The next button's text, alpha and clickability follow nexStepText and
 * nexStepClickState, its click calls nextAction on the view model, and invalidation, lifecycle
 * owner and pending-binding checks are passed on to every include.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.generated.callback.OnClickListener;
import com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel;

/**
 * Implements OnClickListener.Listener so the single OnClickListener built with id 1 routes taps on
 * next back to _internalCallbackOnClick.
 */
public class DeviceRobotAddBindingImpl extends DeviceRobotAddBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots match the 13 passed to mapBindings. Slot 1, the RelativeLayout, holds the
        // eight includes, which are placed in slots 5 to 12 in the order of the three parallel
        // arrays.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"device_robot_add_ap_reset", "device_robot_add_wifi_choose", "device_robot_add_connecting", "device_robot_add_bt_connecting", "device_robot_add_connect_fail", "device_robot_add_success", "device_robot_add_ap_connect", "device_robot_add_ap_search"},
            new int[] {5, 6, 7, 8, 9, 10, 11, 12},
            new int[] {R.layout.device_robot_add_ap_reset, R.layout.device_robot_add_wifi_choose, R.layout.device_robot_add_connecting, R.layout.device_robot_add_bt_connecting, R.layout.device_robot_add_connect_fail, R.layout.device_robot_add_success, R.layout.device_robot_add_ap_connect, R.layout.device_robot_add_ap_search});
        // Null means mapBindings collects no id-only views beyond the tagged views and the
        // includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout boundView0;
    @NonNull
    private final RelativeLayout boundView1;
    /**
     * Built once in the constructor and handed to ViewBindingAdapter.setOnClick each time the
     * click-state bits are dirty.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public DeviceRobotAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-element array from the inflated tree and sIncludes, and the
        // private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DeviceRobotAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the count of local field ids, 0 to 10, that onFieldChange handles. The casts
        // follow the slot numbers set in sIncludes, so reordering the includes there means
        // changing the indices here.
        super(bindingComponent, root, 11
            , (DeviceRobotAddApSearchBinding) bindings[12]
            , (DeviceRobotAddSuccessBinding) bindings[10]
            , (DeviceRobotAddConnectingBinding) bindings[7]
            , (DeviceRobotAddBtConnectingBinding) bindings[8]
            , (DeviceRobotAddConnectFailBinding) bindings[9]
            , (DeviceRobotAddApConnectBinding) bindings[11]
            , (DeviceRobotAddApResetBinding) bindings[5]
            , (View) bindings[2]
            , (View) bindings[3]
            , (DeviceRobotAddWifiChooseBinding) bindings[6]
            , (CommonButton) bindings[4]
            );
        // Links each include to this binding as its container, so this binding drives it.
        setContainedBinding(this.apSearch);
        setContainedBinding(this.bindSuccess);
        setContainedBinding(this.binding);
        setContainedBinding(this.btBinding);
        setContainedBinding(this.connectFail);
        setContainedBinding(this.guideApConnect);
        setContainedBinding(this.guideApReset);
        // The tags served only to locate these views during mapBindings and are cleared once the
        // views are held.
        this.guidePoint1.setTag(null);
        this.guidePoint2.setTag(null);
        setContainedBinding(this.guideWifiChoose);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (RelativeLayout) bindings[1];
        this.boundView1.setTag(null);
        this.next.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings writes every view. It also replaces
        // the all-ones starting value of mDirtyFlags with bit 12 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 12 alone is enough, because every mask tested in executeBindings (0x1802,
                // 0x1804, 0x1c00, 0x1c06) contains 0x1000.
                mDirtyFlags = 0x1000L;
        }
        // Includes keep their own dirty flags apart from this binding's bits, so each must be
        // invalidated on its own.
        guideApReset.invalidateAll();
        guideWifiChoose.invalidateAll();
        binding.invalidateAll();
        btBinding.invalidateAll();
        connectFail.invalidateAll();
        bindSuccess.invalidateAll();
        guideApConnect.invalidateAll();
        apSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked first, then the includes in the same order as
        // invalidateAll, stopping at the first one with work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (guideApReset.hasPendingBindings()) {
            return true;
        }
        if (guideWifiChoose.hasPendingBindings()) {
            return true;
        }
        if (binding.hasPendingBindings()) {
            return true;
        }
        if (btBinding.hasPendingBindings()) {
            return true;
        }
        if (connectFail.hasPendingBindings()) {
            return true;
        }
        if (bindSuccess.hasPendingBindings()) {
            return true;
        }
        if (guideApConnect.hasPendingBindings()) {
            return true;
        }
        if (apSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the only variable id accepted, the same id setVModel notifies. Any other id
        // returns false so the caller knows nothing was applied, and an object of the wrong type
        // fails the cast.
        if (21 == variableId) {
            setVModel((AliDeviceAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVModel(@Nullable AliDeviceAddViewModel VModel) {
        this.mVModel = VModel;
        synchronized(this) {
            // Bit 11 (0x800) is in every mask used by executeBindings, so a new view model
            // refreshes step, text and click state together.
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding that property 21 changed before the rebind is requested.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner so LiveData bound inside it follows the same lifecycle
        // as this binding's own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        guideApReset.setLifecycleOwner(lifecycleOwner);
        guideWifiChoose.setLifecycleOwner(lifecycleOwner);
        binding.setLifecycleOwner(lifecycleOwner);
        btBinding.setLifecycleOwner(lifecycleOwner);
        connectFail.setLifecycleOwner(lifecycleOwner);
        bindSuccess.setLifecycleOwner(lifecycleOwner);
        guideApConnect.setLifecycleOwner(lifecycleOwner);
        apSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given at registration: 1, 2 and 10 come from
        // updateLiveDataRegistration in executeBindings, and the other ids stand for the includes.
        // Each case sets the flag bit with the same number. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeGuideWifiChoose((DeviceRobotAddWifiChooseBinding) object, fieldId);
            case 1 :
                return onChangeVModelNexStep((BaseLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeVModelNexStepText((BaseLiveData<String>) object, fieldId);
            case 3 :
                return onChangeBindSuccess((DeviceRobotAddSuccessBinding) object, fieldId);
            case 4 :
                return onChangeApSearch((DeviceRobotAddApSearchBinding) object, fieldId);
            case 5 :
                return onChangeConnectFail((DeviceRobotAddConnectFailBinding) object, fieldId);
            case 6 :
                return onChangeBinding((DeviceRobotAddConnectingBinding) object, fieldId);
            case 7 :
                return onChangeBtBinding((DeviceRobotAddBtConnectingBinding) object, fieldId);
            case 8 :
                return onChangeGuideApConnect((DeviceRobotAddApConnectBinding) object, fieldId);
            case 9 :
                return onChangeGuideApReset((DeviceRobotAddApResetBinding) object, fieldId);
            case 10 :
                return onChangeVModelNexStepClickState((BaseLiveData<Boolean>) object, fieldId);
        }
        // Unknown ids are ignored and cause no rebind.
        return false;
    }
    private boolean onChangeGuideWifiChoose(DeviceRobotAddWifiChooseBinding GuideWifiChoose, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, marks the include dirty. A change
        // reported for a single property returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * LiveData changes arrive with field id 0, so every new nexStep value sets bit 1 (0x2), which
     * the 0x1802 mask in executeBindings picks up.
     */
    private boolean onChangeVModelNexStep(BaseLiveData<Integer> VModelNexStep, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * Sets bit 2 (0x4), picked up by the 0x1804 mask that rewrites the next button's text.
     */
    private boolean onChangeVModelNexStepText(BaseLiveData<String> VModelNexStepText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeBindSuccess(DeviceRobotAddSuccessBinding BindSuccess, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeApSearch(DeviceRobotAddApSearchBinding ApSearch, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeConnectFail(DeviceRobotAddConnectFailBinding ConnectFail, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangeBinding(DeviceRobotAddConnectingBinding Binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    private boolean onChangeBtBinding(DeviceRobotAddBtConnectingBinding BtBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    private boolean onChangeGuideApConnect(DeviceRobotAddApConnectBinding GuideApConnect, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    private boolean onChangeGuideApReset(DeviceRobotAddApResetBinding GuideApReset, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }
    /**
     * Sets bit 10 (0x400), picked up by the 0x1c00 mask that rewrites next's alpha and
     * clickability.
     */
    private boolean onChangeVModelNexStepClickState(BaseLiveData<Boolean> VModelNexStepClickState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one view model even if setVModel runs meanwhile.
        AliDeviceAddViewModel vModel = mVModel;
        boolean nexStepIsZero = false;
        boolean nexStepIsOne = false;
        boolean nexStepIsTwo = false;
        boolean nexStepIsSix = false;
        boolean nexStepIsSeven = false;
        boolean nexStepIsSixOrTwo = false;
        // A default of 0 equals View.VISIBLE. Each value is only written when its mask block also
        // ran.
        int bindSuccessVisibility = 0;
        int guideApResetVisibility = 0;
        int btBindingVisibility = 0;
        int connectFailVisibility = 0;
        int apSearchVisibility = 0;
        int bindingVisibility = 0;
        int guideApConnectVisibility = 0;
        int guideWifiChooseVisibility = 0;
        int guidePointVisibility = 0;
        // Stays 0, visible, unless the step is 2, 6 or 7.
        int nextVisibility = 0;
        float guidePoint1Alpha = 0.0f;
        float guidePoint2Alpha = 0.0f;
        float nextAlpha = 0.0f;
        boolean nexStepClickStateValue = false;
        String nexStepTextValue = null;

        // 0x1c06 joins bits 1, 2 and 10 (the three LiveData fields) with bits 11 and 12, so this
        // block runs whenever step, text or click state may have changed.
        if ((dirtyFlags & 0x1c06L) != 0) {
            // 0x1802 is nexStep, vModel or invalidateAll, and the step-driven values are computed
            // only then.
            if ((dirtyFlags & 0x1802L) != 0) {
                BaseLiveData<Integer> vModelNexStep = null;
                if (vModel != null) {
                    // read vModel.nexStep
                    vModelNexStep = vModel.nexStep;
                }
                // Moves registration id 1 to the current LiveData, so a swapped view model stops
                // feeding old step changes. A null value leaves nothing registered under that id.
                updateLiveDataRegistration(1, vModelNexStep);

                // read androidx.databinding.ViewDataBinding.safeUnbox(vModel.nexStep.getValue())
                int nexStepValue = ViewDataBinding.safeUnbox(vModelNexStep != null ? vModelNexStep.getValue() : null);
                // safeUnbox turns a null view model, null LiveData or null value into 0. So with
                // nothing bound, the screen shows step 0: the apReset include is visible, guide
                // point 1 is at alpha 1.0, guide point 2 is at 0.3, and next is visible.
                boolean nexStepIsFour = nexStepValue == 4;
                // Steps 0 to 7 each match one include. Any other value, such as 8, leaves all
                // eight includes gone, both guide points gone and next visible.
                nexStepIsZero = nexStepValue == 0;
                nexStepIsSeven = nexStepValue == 7;
                boolean nexStepIsThree = nexStepValue == 3;
                nexStepIsSix = nexStepValue == 6;
                nexStepIsTwo = nexStepValue == 2;
                boolean nexStepIsFive = nexStepValue == 5;
                nexStepIsOne = nexStepValue == 1;
                if((dirtyFlags & 0x1802L) != 0) {
                    if(nexStepIsFour) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x1802L) != 0) {
                    if(nexStepIsZero) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if((dirtyFlags & 0x1802L) != 0) {
                    if(nexStepIsSeven) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                if((dirtyFlags & 0x1802L) != 0) {
                    if(nexStepIsThree) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x1802L) != 0) {
                    if(nexStepIsSix) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                if((dirtyFlags & 0x1802L) != 0) {
                    if(nexStepIsTwo) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if((dirtyFlags & 0x1802L) != 0) {
                    if(nexStepIsFive) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                if((dirtyFlags & 0x1802L) != 0) {
                    if(nexStepIsOne) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                }

                    // read vModel.nexStep==4 ? View.VISIBLE : View.GONE
                    bindSuccessVisibility = nexStepIsFour ? 0 : 8;
                    // read vModel.nexStep==0 ? 1.0f : 0.3f
                    guidePoint1Alpha = nexStepIsZero ? 1.0f : 0.3f;
                    // read vModel.nexStep==0 ? View.VISIBLE : View.GONE
                    guideApResetVisibility = nexStepIsZero ? 0 : 8;
                    // read vModel.nexStep==7 ? View.VISIBLE : View.GONE
                    btBindingVisibility = nexStepIsSeven ? 0 : 8;
                    // read vModel.nexStep==3 ? View.VISIBLE : View.GONE
                    connectFailVisibility = nexStepIsThree ? 0 : 8;
                    // read vModel.nexStep==6 ? View.VISIBLE : View.GONE
                    apSearchVisibility = nexStepIsSix ? 0 : 8;
                    // read vModel.nexStep==2 ? View.VISIBLE : View.GONE
                    bindingVisibility = nexStepIsTwo ? 0 : 8;
                    // read vModel.nexStep==5 ? View.VISIBLE : View.GONE
                    guideApConnectVisibility = nexStepIsFive ? 0 : 8;
                    // read vModel.nexStep==1 ? View.VISIBLE : View.GONE
                    guideWifiChooseVisibility = nexStepIsOne ? 0 : 8;
                    // read vModel.nexStep==1 ? 1.0f : 0.3f
                    guidePoint2Alpha = nexStepIsOne ? 1.0f : 0.3f;
            }
            // Text is read only when bit 2, 11 or 12 is set. A null LiveData leaves
            // nexStepTextValue null, which clears the label.
            if ((dirtyFlags & 0x1804L) != 0) {
                BaseLiveData<String> vModelNexStepText = null;
                if (vModel != null) {
                    // read vModel.nexStepText
                    vModelNexStepText = vModel.nexStepText;
                }
                // Id 2 matches the onFieldChange case that sets bit 2.
                updateLiveDataRegistration(2, vModelNexStepText);
                if (vModelNexStepText != null) {
                    // read vModel.nexStepText.getValue()
                    nexStepTextValue = vModelNexStepText.getValue();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                BaseLiveData<Boolean> vModelNexStepClickState = null;
                if (vModel != null) {
                    // read vModel.nexStepClickState
                    vModelNexStepClickState = vModel.nexStepClickState;
                }
                // Id 10 matches the case that sets bit 10. A missing value unboxes to false, which
                // dims next to 0.5 and disables its clicks.
                updateLiveDataRegistration(10, vModelNexStepClickState);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vModel.nexStepClickState.getValue())
                nexStepClickStateValue = ViewDataBinding.safeUnbox(vModelNexStepClickState != null ? vModelNexStepClickState.getValue() : null);
                if((dirtyFlags & 0x1c00L) != 0) {
                    if(nexStepClickStateValue) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // read !vModel.nexStepClickState ? 0.5f : 1.0f
                nextAlpha = !nexStepClickStateValue ? 0.5f : 1.0f;
            }
        }
        // Runs after the blocks above because it reuses the step booleans they set. For step 1,
        // nexStepIsOneOrZero is true, so both guide points are visible, point 1 at 0.3 and point 2
        // at 1.0.
        if ((dirtyFlags & 0x1802L) != 0) {
            // Declared outside this block so the next-button rule below can reuse it.
            nexStepIsSixOrTwo = nexStepIsSix || nexStepIsTwo;
            boolean nexStepIsOneOrZero = nexStepIsOne || nexStepIsZero;
            if((dirtyFlags & 0x1802L) != 0) {
                if(nexStepIsSixOrTwo) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x1802L) != 0) {
                if(nexStepIsOneOrZero) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            // the guide points are shown on steps 0 and 1
            guidePointVisibility = nexStepIsOneOrZero ? 0 : 8;
        }
        // Must follow the block above, which sets nexStepIsSixOrTwo. For step 6, apSearch is shown
        // and next gets 8, View.GONE.
        if ((dirtyFlags & 0x1802L) != 0) {
            // next is hidden on steps 7, 6 and 2
            boolean nextHidden = nexStepIsSeven || nexStepIsSixOrTwo;
            if((dirtyFlags & 0x1802L) != 0) {
                if(nextHidden) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if (nextHidden) {
                nextVisibility = 8;
            }
        }

        // Writes all eight include roots together, so exactly one stays visible, or none for a
        // step outside 0 to 7.
        if ((dirtyFlags & 0x1802L) != 0) {
            this.apSearch.getRoot().setVisibility(apSearchVisibility);
            this.bindSuccess.getRoot().setVisibility(bindSuccessVisibility);
            this.binding.getRoot().setVisibility(bindingVisibility);
            this.btBinding.getRoot().setVisibility(btBindingVisibility);
            this.connectFail.getRoot().setVisibility(connectFailVisibility);
            this.guideApConnect.getRoot().setVisibility(guideApConnectVisibility);
            this.guideApReset.getRoot().setVisibility(guideApResetVisibility);
            this.guidePoint1.setVisibility(guidePointVisibility);
            this.guidePoint2.setVisibility(guidePointVisibility);
            this.guideWifiChoose.getRoot().setVisibility(guideWifiChooseVisibility);
            this.next.setVisibility(nextVisibility);
            // getBuildSdkInt guards setAlpha, which View offers from API 11.
            if(getBuildSdkInt() >= 11) {

                this.guidePoint1.setAlpha(guidePoint1Alpha);
                this.guidePoint2.setAlpha(guidePoint2Alpha);
            }
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            if(getBuildSdkInt() >= 11) {

                this.next.setAlpha(nextAlpha);
            }
            // With clickable false the listener is still attached but the view is made
            // non-clickable, so a disabled next shows at 0.5 alpha and ignores taps.
            ViewBindingAdapter.setOnClick(this.next, mCallback1, nexStepClickStateValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // Only bit 2, 11 or 12 leads here, so a change of text alone rewrites just the label.
            TextViewBindingAdapter.setText(this.next, nexStepTextValue);
        }
        // Each include's pending bindings run after this binding's own views, in the same order as
        // invalidateAll.
        executeBindingsOn(guideApReset);
        executeBindingsOn(guideWifiChoose);
        executeBindingsOn(binding);
        executeBindingsOn(btBinding);
        executeBindingsOn(connectFail);
        executeBindingsOn(bindSuccess);
        executeBindingsOn(guideApConnect);
        executeBindingsOn(apSearch);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // vModel
        AliDeviceAddViewModel vModel = mVModel;
        // vModel != null
        boolean vModelJavaLangObjectNull = false;



        // A null view model makes a tap do nothing. sourceId is not checked because mCallback1 is
        // the only callback.
        vModelJavaLangObjectNull = (vModel) != (null);
        if (vModelJavaLangObjectNull) {


            vModel.nextAction();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): guideWifiChoose
        flag 1 (0x2L): vModel.nexStep
        flag 2 (0x4L): vModel.nexStepText
        flag 3 (0x8L): bindSuccess
        flag 4 (0x10L): apSearch
        flag 5 (0x20L): connectFail
        flag 6 (0x40L): binding
        flag 7 (0x80L): btBinding
        flag 8 (0x100L): guideApConnect
        flag 9 (0x200L): guideApReset
        flag 10 (0x400L): vModel.nexStepClickState
        flag 11 (0x800L): vModel
        flag 12 (0x1000L): invalidateAll
    flag mapping end*/
}
