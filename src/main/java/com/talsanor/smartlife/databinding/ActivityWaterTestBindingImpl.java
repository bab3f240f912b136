/*
 * Binds the water-test activity layout, whose root and four id'd views (a view, two text views and
 * a seek bar) come from a five-slot array filled by mapBindings. It holds one variable, a
 * Z01MoreViewModel, set through setVariable or setViewModel. Pending work is tracked in one
 * dirty-flag word guarded by the object's lock: invalidateAll sets bit 2, executeBindings clears
 * it, and hasPendingBindings reports it. No view value is written during a binding pass.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.viewModel.Z01MoreViewModel;

public class ActivityWaterTestBindingImpl extends ActivityWaterTestBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four view ids to their slots; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout boundRootLayout;
    /**
     * Only bit 2 is ever set; 0 means nothing is pending.
     */
    private long mDirtyFlags;

    // Binding indices of the views with ids
    static {
        sViewsWithIds.put(R.id.water, 1);
        sViewsWithIds.put(R.id.water_title, 2);
        sViewsWithIds.put(R.id.water_value, 3);
        sViewsWithIds.put(R.id.seekBar, 4);
    }

    public ActivityWaterTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the root slot plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityWaterTestBindingImpl(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // Per the static table, slot 4 is seekBar, 1 is water, 2 is water_title and 3 is
        // water_value; the 0 is the number of observed fields.
        super(bindingComponent, root, 0, (SeekBar) bindings[4], (View) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.boundRootLayout = (ConstraintLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        this.setRootTag(root);

        // Sets the dirty bit and requests a rebind right after construction.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is taken; any other id returns false so the caller knows nothing was
        // set.
        if (22 == variableId) {
            // The cast throws ClassCastException if the value is some other type; null passes the
            // cast.
            this.setViewModel((Z01MoreViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without writing any view, even when a view model is held.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void setViewModel(@Nullable Z01MoreViewModel viewModel) {
        // Only stores the model; it sets no dirty bit and requests no rebind, so this call alone
        // refreshes no view.
        this.mViewModel = viewModel;
    }
}
