/*
 * Implements the clean-record binding by mapping thirteen views by id into the superclass fields;
 * nothing in the layout is bound to the view model. setViewModel only stores the
 * AliRobotMoreViewModel reference, sets no dirty bit and schedules no rebind. executeBindings just
 * clears the flags, so the views must be filled in by whatever code holds this binding.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class DeviceRobotCleanRecordBindingImpl extends DeviceRobotCleanRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 are each plain id lookups. Slot 0, the root, is taken by index in the
        // constructor.
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.all_clean_num, 2);
        sViewsWithIds.put(R.id.all_clean_area, 3);
        sViewsWithIds.put(R.id.all_clean_time, 4);
        sViewsWithIds.put(R.id.v_all_clean_num, 5);
        sViewsWithIds.put(R.id.u_all_clean_num, 6);
        sViewsWithIds.put(R.id.v_all_clean_area, 7);
        sViewsWithIds.put(R.id.u_all_clean_area, 8);
        sViewsWithIds.put(R.id.v_all_clean_time, 9);
        sViewsWithIds.put(R.id.u_all_clean_time, 10);
        sViewsWithIds.put(R.id.refresh_view, 11);
        sViewsWithIds.put(R.id.listView, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DeviceRobotCleanRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 sizes the bindings array for slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DeviceRobotCleanRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each cast index must
        // match the slot given to its id above; for example, 12 is listView and 11 is
        // refresh_view. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 1 and requests a pass, and that pass only clears the flags.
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
        // Only id 15 is accepted. Unlike the other bindings here, storing the model sends no
        // property-change notification.
        if (15 == variableId) {
            setViewModel((com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel ViewModel) {
        // A plain store: no flag is set and no rebind is requested, so hasPendingBindings is
        // unaffected.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pass only consumes the flags, after which hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
