/*
 * Exposes the views of a firmware update screen, such as the back and upgrade buttons, update
 * icon, current and new version texts, and the update log with its title, to calling code. A
 * TuYaFirmwareViewModel can be stored, but no view reads it, so a bind pass only clears the dirty
 * flags. The root ConstraintLayout is handed to the parent as layoutShare rather than kept in a
 * private field.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsanor.smartlife.R;

public class DeviceRobot66FirmwareUpdateBindingImpl extends DeviceRobot66FirmwareUpdateBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 are found by id; slot 0, the root, is found by its tag.
        sViewsWithIds.put(R.id.guid_line, 1);
        sViewsWithIds.put(R.id.btn_bac, 2);
        sViewsWithIds.put(R.id.btn_upgrade, 3);
        sViewsWithIds.put(R.id.icon_update, 4);
        sViewsWithIds.put(R.id.now_version, 5);
        sViewsWithIds.put(R.id.new_version, 6);
        sViewsWithIds.put(R.id.update_log_title, 7);
        sViewsWithIds.put(R.id.update_log, 8);
    }

    public DeviceRobot66FirmwareUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DeviceRobot66FirmwareUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent-constructor order, not slot order: btn_bac in slot 2 comes first, and the root in
        // slot 0 is the fifth view argument.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (com.talsanor.common.widget.CommonButton) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // layoutShare is the root view; its plain tag is cleared, then setRootTag attaches this
        // binding to the root.
        this.layoutShare.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 15 is the id of the "viewModel" variable
        if (15 == variableId) {
            setViewModel((com.talsanor.smartlife.tuya.ui.firmware.TuYaFirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.tuya.ui.firmware.TuYaFirmwareViewModel ViewModel) {
        // Stores the reference only; no dirty bit or rebind follows because nothing reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bind pass has no views to update, so it just resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
