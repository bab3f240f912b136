/*
 * Connects isUsed to the selection icon drawable and mapName to the name text in the
 * item_robot_my_map row. Dirty bits are 0x1 for isUsed, 0x2 for mapName and 0x4 for everything.
 * Each setter sets its bit, notifies observers and requests a rebind. executeBindings clears the
 * flags under the lock and rewrites only the views whose masks match. So a change to the name
 * alone leaves the icon untouched.
 */
package com.talsanor.smartlife.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemRobotMyMapBindingImpl extends ItemRobotMyMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The six views that have ids but no bound value go in slots 3 to 8; slot 1 holds name,
        // slot 2 holds iconSelect, and slot 0 holds the root.
        sViewsWithIds.put(com.talsanor.smartlife.R.id.edit_name, 3);
        sViewsWithIds.put(com.talsanor.smartlife.R.id.map_time, 4);
        sViewsWithIds.put(com.talsanor.smartlife.R.id.mapView, 5);
        sViewsWithIds.put(com.talsanor.smartlife.R.id.btn_delete, 6);
        sViewsWithIds.put(com.talsanor.smartlife.R.id.btn_edit, 7);
        sViewsWithIds.put(com.talsanor.smartlife.R.id.btn_save, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRobotMyMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRobotMyMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the base constructor: 6 btnDelete, 7 btnEdit, 8 btnSave, 3
        // editName, 2 iconSelect, 4 mapTime, 5 mapView, 1 name.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.talsanor.smartlife.robot.ui.map.AliLaserMapView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Tags are cleared only on the root and on the two views this class writes to, iconSelect
        // and name.
        this.iconSelect.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the everything bit; both view masks (0x5 and 0x6) include it.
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
        // Id 7 takes a Boolean and id 17 takes a String; a wrong type throws ClassCastException,
        // and any other id returns false.
        if (7 == variableId) {
            setIsUsed((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setMapName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsUsed(@Nullable Boolean IsUsed) {
        this.mIsUsed = IsUsed;
        // The lock keeps this OR from racing with the read-and-clear in executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setMapName(@Nullable String MapName) {
        this.mMapName = MapName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isUsed = mIsUsed;
        java.lang.String mapName = mMapName;
        android.graphics.drawable.Drawable iconSelectAndroidDrawableIsUsedIconSelectOnIconSelectOff = null;

        // Mask 0x5 covers a change to isUsed (0x1) or invalidate-all (0x4).
        if ((dirtyFlags & 0x5L) != 0) {


                // read safeUnbox(isUsed)
                boolean isUsed_1 = androidx.databinding.ViewDataBinding.safeUnbox(isUsed);
            // Bits 0x10 and 0x8 record which drawable branch this pass took.
            if((dirtyFlags & 0x5L) != 0) {
                if(isUsed_1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(isUsed) ? @drawable/icon_select_on : @drawable/icon_select_off
                iconSelectAndroidDrawableIsUsedIconSelectOnIconSelectOff = (isUsed_1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconSelect.getContext(), com.talsanor.smartlife.R.drawable.icon_select_on)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconSelect.getContext(), com.talsanor.smartlife.R.drawable.icon_select_off));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs under the same 0x5 mask, so the drawable worked out above is always the one
            // that gets applied.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconSelect, iconSelectAndroidDrawableIsUsedIconSelectOnIconSelectOff);
        }
        // Mask 0x6 covers a change to mapName (0x2) or invalidate-all (0x4). For example, calling
        // setMapName alone gives flags 0x2, which fails the 0x5 test and passes this one.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, mapName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
