/*
 * Connects the activity layout's views to a data-binding object that holds no variables and
 * watches no observable fields. The public constructor has mapBindings walk the inflated tree and
 * fill a ten-slot array, with slot 0 for the root and slots 1 to 9 for the id'd views listed in
 * sViewsWithIds. The private constructor hands those views to the superclass. One dirty bit
 * records whether a binding pass is still owed; invalidateAll, executeBindings and
 * hasPendingBindings share it under the object's lock. The pass itself sets no view values.
 */
package com.talsanor.smartlife.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.smartlife.R;

public class ActivityFunctionBindingImpl extends ActivityFunctionBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; the static block below
     * fills it once, when the class loads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout boundRootLayout;
    /**
     * Bit mask of pending work; only bit 1 is ever set here, and 0 means no binding pass is owed.
     */
    private long mDirtyFlags;

    // Binding indices of the views with ids
    static {
        sViewsWithIds.put(R.id.title_center, 1);
        sViewsWithIds.put(R.id.tv_start, 2);
        sViewsWithIds.put(R.id.tv_end, 3);
        sViewsWithIds.put(R.id.layout_select, 4);
        sViewsWithIds.put(R.id.tv_select, 5);
        sViewsWithIds.put(R.id.list_select, 6);
        sViewsWithIds.put(R.id.layout_all, 7);
        sViewsWithIds.put(R.id.tv_all, 8);
        sViewsWithIds.put(R.id.list_else, 9);
    }

    public ActivityFunctionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the slot count: one for the root plus the nine ids put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityFunctionBindingImpl(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // The 0 is the number of observed fields. Each cast takes the view from the slot its id
        // got in the static table, e.g. bindings[7] is layout_all and bindings[9] is list_else.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[4], (RecyclerView) bindings[9], (RecyclerView) bindings[6], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2]);
        // Overwritten at once by invalidateAll below, which leaves only bit 1 set.
        this.mDirtyFlags = -1L;
        this.boundRootLayout = (ConstraintLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        this.setRootTag(root);

        // Marks the binding dirty and requests a rebind, so a first pass is owed right after
        // construction.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id and value as set while storing nothing and marking nothing dirty.
        return true;
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing with executeBindings clearing the flags or
        // hasPendingBindings reading them.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; no view is written, and afterwards hasPendingBindings returns
        // false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever leads to a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
