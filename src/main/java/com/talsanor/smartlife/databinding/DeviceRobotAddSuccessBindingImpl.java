/*
 * Binds the rename screen to the view model's deviceName live data in both directions. From model
 * to view, executeBindings writes the name into editName and shows editClear only when the name is
 * not empty. From view to model, the text watcher installed on passes that carry flag 0x4 calls
 * editNameandroidTextAttrChanged, which writes the typed text back into deviceName. Dirty bits in
 * mDirtyFlags are set by setVModel, by the deviceName change callback and by invalidateAll, and
 * they decide what each pass refreshes.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.talsanor.smartlife.R;

public class DeviceRobotAddSuccessBindingImpl extends DeviceRobotAddSuccessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 are found by id. editName and editClear fill slots 1 and 2, and the root
        // fills slot 0, which is why mapBindings receives 7.
        sViewsWithIds.put(R.id.guid_center_wifi_ok, 3);
        sViewsWithIds.put(R.id.icon_device_wifi_connect_ok, 4);
        sViewsWithIds.put(R.id.rename_tip, 5);
        sViewsWithIds.put(R.id.barrier_bottom, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener editNameandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the current text of editName and stores it in deviceName. When the view model or
        // its deviceName is null, the edit is dropped. The stored value comes back through
        // onFieldChange and a rebind, and TextViewBindingAdapter.setText leaves editName alone
        // when the text is already equal, so typing does not loop.
        @Override
        public void onChange() {
            // Inverse of VModel.deviceName.getValue()
            //         is VModel.deviceName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editName);
            // localize variables for thread safety
            // VModel.deviceName
            com.talsanor.smartlife.BaseLiveData<java.lang.String> vModelDeviceName = null;
            // VModel
            com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel vModel = mVModel;
            // VModel != null
            boolean vModelJavaLangObjectNull = false;



            // mVModel is read once into a local, so a view-model swap during the callback cannot
            // split the null check from the use.
            vModelJavaLangObjectNull = (vModel) != (null);
            if (vModelJavaLangObjectNull) {


                // read VModel.deviceName
                vModelDeviceName = vModel.deviceName;


                // read VModel.deviceName != null
                boolean vModelDeviceNameJavaLangObjectNull = (vModelDeviceName) != (null);
                if (vModelDeviceNameJavaLangObjectNull) {




                    vModelDeviceName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public DeviceRobotAddSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass parameters: slot 6 is barrierBottom, 2 is editClear, 1 is
     * editName, 3 is guidCenterWifiOk, 4 is iconDeviceWifiConnectOk and 5 is renameTip.
     */
    private DeviceRobotAddSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find editClear, editName and the root.
        this.editClear.setTag(null);
        this.editName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Flag 0x4 drives both the name/visibility refresh and the installation of the text watcher in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 21 binds the view model, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the binding id of the VModel variable
        if (21 == variableId) {
            setVModel((com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x2 so the next pass re-reads deviceName from the new model. A null model leaves the
     * name null, which counts as empty.
     */
    @Override
    public void setVModel(@Nullable com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel VModel) {
        this.mVModel = VModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Local id 0 is the deviceName live data registered in executeBindings. Other ids return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVModelDeviceName((com.talsanor.smartlife.BaseLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole value changed. It sets 0x1 and returns true so a rebind follows.
     */
    private boolean onChangeVModelDeviceName(com.talsanor.smartlife.BaseLiveData<java.lang.String> VModelDeviceName, int fieldId) {
        switch (fieldId) {
            // 0 means the whole object changed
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
        // The flags are taken and cleared atomically, so changes arriving mid-pass schedule a new
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vModelDeviceNameGetValueIsEmptyInt1 = 0;
        java.lang.String vModelDeviceNameGetValue = null;
        boolean vModelDeviceNameGetValueIsEmptyBoolean = false;
        java.lang.String vModelDeviceNameGetValue1 = null;
        com.talsanor.smartlife.BaseLiveData<java.lang.String> vModelDeviceName = null;
        com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel vModel = mVModel;
        int vModelDeviceNameGetValueIsEmptyGONEVModelDeviceNameGetValueIsEmptyVISIBLE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (vModel != null) {
                    // read VModel.deviceName
                    vModelDeviceName = vModel.deviceName;
                }
                // Observes the current model's deviceName under local id 0, or stops observing
                // when it is null.
                updateLiveDataRegistration(0, vModelDeviceName);


                if (vModelDeviceName != null) {
                    // read VModel.deviceName.getValue()
                    vModelDeviceNameGetValue = vModelDeviceName.getValue();
                }


                // read VModel.deviceName.getValue().isEmpty(), a missing name counts as empty
                vModelDeviceNameGetValueIsEmptyBoolean = vModelDeviceNameGetValue == null || vModelDeviceNameGetValue.isEmpty();
                // A null or empty name sets 0x10 and hides editClear with GONE. A name such as
                // "Robot" sets 0x8 and makes editClear VISIBLE.
                if((dirtyFlags & 0x7L) != 0) {
                    if(vModelDeviceNameGetValueIsEmptyBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read VModel.deviceName.getValue().isEmpty() ? View.GONE : View.VISIBLE
                vModelDeviceNameGetValueIsEmptyGONEVModelDeviceNameGetValueIsEmptyVISIBLE = ((vModelDeviceNameGetValueIsEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // These copies carry the computed visibility and text into the apply block below, and
            // they keep their defaults of 0 and null when the mask is clear.
            vModelDeviceNameGetValueIsEmptyInt1 = vModelDeviceNameGetValueIsEmptyGONEVModelDeviceNameGetValueIsEmptyVISIBLE;
                vModelDeviceNameGetValue1 = vModelDeviceNameGetValue;
        }
        // Runs under the same 0x7 mask as the computation, so editClear and editName always
        // receive the values just derived.
        if ((dirtyFlags & 0x7L) != 0) {

            this.editClear.setVisibility(vModelDeviceNameGetValueIsEmptyInt1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editName, vModelDeviceNameGetValue1);
        }
        // Runs only on 0x4 passes. A swap of the view model or a name change does not reinstall
        // the watcher, but the listener reads mVModel on each edit, so it follows the current
        // model.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): VModel.deviceName
        flag 1 (0x2L): VModel
        flag 2 (0x4L): null
        flag 3 (0x8L): VModel.deviceName.getValue().isEmpty() is false
        flag 4 (0x10L): VModel.deviceName.getValue().isEmpty() is true
    flag mapping end*/
}
