/*
 * Concrete binding for activity_vacuum. A static table gives each view with an id a slot,
 * mapBindings fills an 18-entry array from the root, and the private constructor passes those
 * slots to the parent in its field order. No variables or observed fields are handled, so the
 * dirty flag only records whether the one initial pass has run.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public class ActivityVacuumBindingImpl extends ActivityVacuumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the array from mapBindings; slot 0 holds the root
        // container, which is why ids start at 1 and the array size is 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_back, 1);
        sViewsWithIds.put(R.id.title_center, 2);
        sViewsWithIds.put(R.id.top_view, 3);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.all_clean_num, 5);
        sViewsWithIds.put(R.id.all_clean_area, 6);
        sViewsWithIds.put(R.id.v_all_clean_num, 7);
        sViewsWithIds.put(R.id.u_all_clean_num, 8);
        sViewsWithIds.put(R.id.v_all_clean_area, 9);
        sViewsWithIds.put(R.id.u_all_clean_area, 10);
        sViewsWithIds.put(R.id.item_bg, 11);
        sViewsWithIds.put(R.id.item_img, 12);
        sViewsWithIds.put(R.id.value_max, 13);
        sViewsWithIds.put(R.id.item_title, 14);
        sViewsWithIds.put(R.id.barrier_end, 15);
        sViewsWithIds.put(R.id.item_switch, 16);
        sViewsWithIds.put(R.id.rv_function, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

    public ActivityVacuumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityVacuumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example,
        // all_clean_area maps to slot 6 and all_clean_num to slot 5, so bindings[6] comes first as
        // allCleanArea. The 0 before them is the local field count, and onFieldChange has nothing
        // to observe.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.talsanor.common.widget.SwitchButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[13]
            );
        this.mDirtyFlags = -1;
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        // Registers this binding on the root view after the container's own tag has been cleared.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings returns true until
        // executeBindings has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared and no view is updated. Doing this under the same lock as
            // invalidateAll keeps the flag consistent with hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts at -1 (all bits set). The constructor body runs after this initializer, sets the flag
     * to -1 again, and invalidateAll then narrows it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
