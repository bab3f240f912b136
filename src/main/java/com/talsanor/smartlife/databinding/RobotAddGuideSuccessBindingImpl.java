/*
 * Keeps the name field in two-way sync with the view model's deviceName LiveData, and hides the
 * clear icon while the name is empty. executeBindings pushes the value of deviceName into the
 * EditText and sets the icon's visibility. The inverse listener writes each edit back into
 * deviceName. Both paths meet in mDirtyFlags: a new model sets 0x2, a deviceName change sets 0x1,
 * and a full refresh sets 0x4. Each one requests a rebind that clears the bits it handled.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel;

public class RobotAddGuideSuccessBindingImpl extends RobotAddGuideSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 7 hold views with no expressions. Slot 0 is the root, 1 the name field and 2
        // the clear icon.
        sViewsWithIds.put(R.id.guid_center_wifi_ok, 3);
        sViewsWithIds.put(R.id.icon_device_wifi_connect_ok, 4);
        sViewsWithIds.put(R.id.rename_tip, 5);
        sViewsWithIds.put(R.id.barrier_bottom, 6);
        sViewsWithIds.put(R.id.btn_next, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener editNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the field's text changes once the watcher is installed. If the model or its
        // deviceName is null, the edit stays only in the view.
        @Override
        public void onChange() {
            // write the edited text back into vModel.deviceName
            String editNameText = TextViewBindingAdapter.getTextString(editName);
            // Reads mVModel at the time of the edit, so text goes to whichever model is current.
            RobotAddGuideViewModel vModel = mVModel;
            if (vModel != null) {
                BaseLiveData<String> vModelDeviceName = vModel.deviceName;
                if (vModelDeviceName != null) {
                    // If deviceName is being observed, this reaches onChangeVModelDeviceName and
                    // schedules a pass that writes the same text back into the field.
                    vModelDeviceName.setValue(editNameText);
                }
            }
        }
    };

    public RobotAddGuideSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 covers slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RobotAddGuideSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, deviceName at index 0. The casts must follow the base
        // constructor's argument order.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.editClear.setTag(null);
        this.editName.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, the only bit that installs the text watcher. The first pass therefore
        // fills the field and connects editing in one step.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x4. That redoes the text and visibility, and
                // installs the watcher again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Handles only id 21, the same id that setVModel announces.
        if (21 == variableId) {
            setVModel((com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVModel(@Nullable com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel VModel) {
        // Stored before 0x2 is marked, so the rebind reads the new model. A null model empties the
        // field and hides the clear icon.
        this.mVModel = VModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVModelDeviceName((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole value changed. Marking 0x1 and returning true schedules a rebind.
     */
    private boolean onChangeVModelDeviceName(com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelDeviceName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under one lock, so bits set during the update are kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vModelDeviceNameGetValue = null;
        com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel vModel = mVModel;
        int vModelDeviceNameGetValueInt0LengthInt1 = 0;
        boolean vModelDeviceNameGetValueInt0Length0 = false;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> vModelDeviceName = null;
        int vModelDeviceNameGetValueInt0 = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vModel != null) {
                    // read vModel.deviceName
                    vModelDeviceName = vModel.deviceName;
                }
                // Moves observer slot 0 to the current deviceName LiveData, or drops it when that
                // is null.
                updateLiveDataRegistration(0, vModelDeviceName);


                if (vModelDeviceName != null) {
                    // read vModel.deviceName.value
                    vModelDeviceNameGetValue = vModelDeviceName.getValue();
                }


                // A null name leaves the length at 0, so a missing name counts as empty.
                if (vModelDeviceNameGetValue != null) {
                    // read vModel.deviceName.value.length()
                    vModelDeviceNameGetValueInt0 = vModelDeviceNameGetValue.length();
                }

                // read (vModel.deviceName.value.length()) == (0)
                vModelDeviceNameGetValueInt0Length0 = (vModelDeviceNameGetValueInt0) == (0);
        if((dirtyFlags & 0x7L) != 0) {
            if(vModelDeviceNameGetValueInt0Length0) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


                // read (vModel.deviceName.value.length()) == (0) ? (0x8) : (0x0)
                vModelDeviceNameGetValueInt0LengthInt1 = ((vModelDeviceNameGetValueInt0Length0) ? (8) : (0));
        }
        // Example: "Robo" has length 4, not 0, so the icon gets 0 (View.VISIBLE). An empty or null
        // name gives 8 (View.GONE).
        if ((dirtyFlags & 0x7L) != 0) {

            this.editClear.setVisibility(vModelDeviceNameGetValueInt0LengthInt1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editName, vModelDeviceNameGetValue);
        }
        // Only bit 0x4 reaches this, so the watcher is set on the first pass and after
        // invalidateAll, not on every model or text change.
        if ((dirtyFlags & 0x4L) != 0) {

            // Passes only the after-change listener. The three null callbacks add no other
            // handlers.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vModel.deviceName
        flag 1 (0x2L): vModel
        flag 2 (0x4L): null
    flag mapping end*/
}
