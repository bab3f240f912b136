/*
 * Keeps the views of a robot firmware device layout in step with four LiveData fields on the view
 * model's robot object: dustOtaCan, dustNowVersion, nowVersion and firmwareStep. Each change sets
 * one bit in the shared mDirtyFlags mask. This happens when setViewModel or invalidateAll runs, or
 * when a registered LiveData reports through onFieldChange. requestRebind then schedules
 * executeBindings, which takes and clears the mask under the lock. It reads only the fields whose
 * bits are set, re-registers their observers in the same slots, and writes text or visibility to
 * only the matching views. All reads and writes of the mask happen inside synchronized(this), so
 * bits set while a pass is running start another pass and are not lost.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

/**
 * Concrete binding whose observer slots 0 to 3 line up with the four LiveData fields and whose
 * view slots come from the 11-entry bindings array.
 */
public class DeviceRobot66FirmwareDeviceBindingImpl extends DeviceRobot66FirmwareDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression go to slots 5 to 10 of the bindings array.
        // mapBindings fills slots 0 to 4 with the root and the tagged views that receive values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view1, 5);
        sViewsWithIds.put(R.id.device_icon, 6);
        sViewsWithIds.put(R.id.device_name, 7);
        sViewsWithIds.put(R.id.view2, 8);
        sViewsWithIds.put(R.id.dust_icon, 9);
        sViewsWithIds.put(R.id.dust_name, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DeviceRobot66FirmwareDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 must be one more than the highest slot used; slot 10 is dust_name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DeviceRobot66FirmwareDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching localFieldId 0 to 3 in onFieldChange.
        // The view arguments must follow the superclass parameter order, so each bindings index
        // here decides which field gets which view.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // The layout tags that mapBindings used to find the bound views are cleared once the views
        // are held in fields.
        this.deviceMac.setTag(null);
        this.dustMac.setTag(null);
        this.dustState.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectState.setTag(null);
        // Stores this binding on the root view so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is bit 5, and every mask tested in executeBindings
                // (0x31, 0x32, 0x34, 0x38, 0x3f) includes it, so this one bit forces every branch.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; there are no child bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 22, so the caller can tell the variable was not
        // taken.
        boolean variableSet = true;
        // 22: viewModel variable id
        if (22 == variableId) {
            // The cast throws ClassCastException if something other than an RM66FirmwareViewModel
            // is passed under id 22.
            setViewModel((com.talsanor.smartlife.tuya.ui.firmware.RM66FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.tuya.ui.firmware.RM66FirmwareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 (0x10) is part of every branch mask, so a new view model re-reads all four
            // LiveData fields and moves the observers over to them.
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners on this binding that the viewModel property changed.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Each case sets bit 1 <<
        // id, for example slot 3 sets 0x8. An unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRobotDustOtaCan(((com.talsanor.smartlife.BaseLiveData<java.lang.Boolean>) object), fieldId);
            case 1 :
                return onChangeViewModelRobotDustNowVersion(((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object), fieldId);
            case 2 :
                return onChangeViewModelRobotNowVersion(((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object), fieldId);
            case 3 :
                return onChangeViewModelRobotFirmwareStep(((com.talsanor.smartlife.BaseLiveData<java.lang.Integer>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRobotDustOtaCan(com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> ViewModelRobotDustOtaCan, int fieldId) {
        // Only fieldId 0 marks the bit and returns true; any other id returns false and leaves the
        // flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotDustNowVersion(com.talsanor.smartlife.BaseLiveData<java.lang.String> ViewModelRobotDustNowVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotNowVersion(com.talsanor.smartlife.BaseLiveData<java.lang.String> ViewModelRobotNowVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRobotFirmwareStep(com.talsanor.smartlife.BaseLiveData<java.lang.Integer> ViewModelRobotFirmwareStep, int fieldId) {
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
        // Taking the mask and zeroing it under the lock means a change arriving during this pass
        // sets a fresh bit and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRobotDustNowVersionGetValue = null;
        com.talsanor.smartlife.tuya.protocol.RM66Protocol viewModelRobot = null;
        java.lang.Boolean viewModelRobotDustOtaCanGetValue = null;
        boolean viewModelRobotDustOtaCanSafeUnbox = false;
        com.talsanor.smartlife.BaseLiveData<java.lang.Integer> viewModelRobotFirmwareStep = null;
        java.lang.String viewModelRobotNowVersionGetValue = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.Boolean> viewModelRobotDustOtaCan = null;
        // The view model is read once into a local, so the whole pass uses one instance even if
        // setViewModel runs at the same time.
        com.talsanor.smartlife.tuya.ui.firmware.RM66FirmwareViewModel viewModel = mViewModel;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> viewModelRobotDustNowVersion = null;
        java.lang.Integer viewModelRobotFirmwareStepGetValue = null;
        boolean viewModelRobotFirmwareStepGetValueInt1 = false;
        int viewModelRobotFirmwareStepViewVISIBLEViewGONE = 0;
        int viewModelRobotDustOtaCanViewVISIBLEViewGONE = 0;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> viewModelRobotNowVersion = null;

        // 0x3f covers all six bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x3fL) != 0) {

                // With no view model, robot stays null. Each branch then registers null, which
                // drops the earlier observer in that slot, and the views get null text or GONE.
                if (viewModel != null) {
                    // read viewModel.robot
                    viewModelRobot = viewModel.robot;
                }

            // 0x31 is bit 0 (dustOtaCan) plus bit 4 (viewModel) plus bit 5 (invalidate all).
            if((dirtyFlags & 0x31L) != 0) {

                    if (viewModelRobot != null) {
                        // read viewModel.robot.dustOtaCan
                        viewModelRobotDustOtaCan = viewModelRobot.dustOtaCan;
                    }
                    // Registering in slot 0 routes this LiveData's changes to onFieldChange case
                    // 0.
                    updateLiveDataRegistration(0, viewModelRobotDustOtaCan);

                    if (viewModelRobotDustOtaCan != null) {
                        // read viewModel.robot.dustOtaCan.getValue()
                        viewModelRobotDustOtaCanGetValue = viewModelRobotDustOtaCan.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.robot.dustOtaCan.getValue())
                    viewModelRobotDustOtaCanSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotDustOtaCanGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    // safeUnbox turns a null Boolean into false, so a missing view model, a
                    // missing robot or an unset value all leave dustState GONE.
                    if(viewModelRobotDustOtaCanSafeUnbox) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.robot.dustOtaCan.getValue()) ? View.VISIBLE : View.GONE
                    viewModelRobotDustOtaCanViewVISIBLEViewGONE = ((viewModelRobotDustOtaCanSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x32 is bit 1 (dustNowVersion) plus bits 4 and 5.
            if((dirtyFlags & 0x32L) != 0) {

                    if (viewModelRobot != null) {
                        // read viewModel.robot.dustNowVersion
                        viewModelRobotDustNowVersion = viewModelRobot.dustNowVersion;
                    }
                    updateLiveDataRegistration(1, viewModelRobotDustNowVersion);

                    if (viewModelRobotDustNowVersion != null) {
                        // read viewModel.robot.dustNowVersion.getValue()
                        viewModelRobotDustNowVersionGetValue = viewModelRobotDustNowVersion.getValue();
                    }
            }
            // 0x34 is bit 2 (nowVersion) plus bits 4 and 5.
            if((dirtyFlags & 0x34L) != 0) {

                    if (viewModelRobot != null) {
                        // read viewModel.robot.nowVersion
                        viewModelRobotNowVersion = viewModelRobot.nowVersion;
                    }
                    updateLiveDataRegistration(2, viewModelRobotNowVersion);

                    if (viewModelRobotNowVersion != null) {
                        // read viewModel.robot.nowVersion.getValue()
                        viewModelRobotNowVersionGetValue = viewModelRobotNowVersion.getValue();
                    }
            }
            // 0x38 is bit 3 (firmwareStep) plus bits 4 and 5.
            if((dirtyFlags & 0x38L) != 0) {

                    if (viewModelRobot != null) {
                        // read viewModel.robot.firmwareStep
                        viewModelRobotFirmwareStep = viewModelRobot.firmwareStep;
                    }
                    updateLiveDataRegistration(3, viewModelRobotFirmwareStep);

                    if (viewModelRobotFirmwareStep != null) {
                        // read viewModel.robot.firmwareStep.getValue()
                        viewModelRobotFirmwareStepGetValue = viewModelRobotFirmwareStep.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.robot.firmwareStep.getValue()) == 1
                    viewModelRobotFirmwareStepGetValueInt1 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelRobotFirmwareStepGetValue)) == (1);
                if((dirtyFlags & 0x38L) != 0) {
                    // safeUnbox turns a null Integer into 0, so selectState is VISIBLE only when
                    // firmwareStep holds exactly 1. Values such as 0, 2 or null give GONE.
                    if(viewModelRobotFirmwareStepGetValueInt1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.robot.firmwareStep.getValue()) == 1) ? View.VISIBLE : View.GONE
                    viewModelRobotFirmwareStepViewVISIBLEViewGONE = ((viewModelRobotFirmwareStepGetValueInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The view writes use the same masks as the reads, so a view changes only when its value
        // was recomputed. For example, mask 0x2 (only dustNowVersion changed) matches 0x32 and
        // none of 0x31, 0x38 or 0x34, so dustMac alone is updated.
        if ((dirtyFlags & 0x32L) != 0) {

            // dustMac shows the dust nowVersion string; TextViewBindingAdapter skips the call when
            // the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dustMac, viewModelRobotDustNowVersionGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.dustState.setVisibility(viewModelRobotDustOtaCanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.selectState.setVisibility(viewModelRobotFirmwareStepViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // deviceMac shows the robot's nowVersion string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceMac, viewModelRobotNowVersionGetValue);
        }
    }
    // bits 0-3: live data fields, bit 4: viewModel, bit 5: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
