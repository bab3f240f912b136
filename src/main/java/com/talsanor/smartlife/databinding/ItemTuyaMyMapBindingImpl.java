/*
 * Turns a TuYaMapModel into visibility, text and icon settings on the my-map row. The constructor
 * maps the view tree into a 14-slot array, passes the views to the parent, clears their tags, and
 * calls invalidateAll so that the first pass applies everything. setItemMyMap stores the model,
 * sets a dirty bit, notifies listeners and asks for a rebind. executeBindings then reads and
 * clears the dirty bits under the object's lock, derives every value from the model's type, tag
 * and updateTime, and writes them to the views. mDirtyFlags is the state shared between the
 * setters and executeBindings.
 */
package com.talsanor.smartlife.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.talsanor.smartlife.R;

public class ItemTuyaMyMapBindingImpl extends ItemTuyaMyMapBinding {

    /**
     * sIncludes is null, so mapBindings treats the layout as having no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This array maps the android:id of views that have no binding expressions to their slots,
        // 9 through 13. Slots 0 through 8 are the root and the views that carry expressions;
        // mapBindings finds those by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 9);
        sViewsWithIds.put(R.id.map_save, 10);
        sViewsWithIds.put(R.id.t_save, 11);
        sViewsWithIds.put(R.id.map_update, 12);
        sViewsWithIds.put(R.id.t_update, 13);
    }
    /**
     * mboundView0 is the root ConstraintLayout in slot 0. It is kept so its binding tag can be
     * cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTuyaMyMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the total number of slots, 0 through 13. Every index used in the constructor below
        // must be less than 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemTuyaMyMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices must match the slot assigned to each view. The local field count is 0
        // because no Observable fields are tracked, which is consistent with onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.talsanor.smartlife.map.LaserMapView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // This clears the binding tags that mapBindings used to locate these views.
        this.editName.setTag(null);
        this.iconSelect.setTag(null);
        this.mapDelete.setTag(null);
        this.mapName.setTag(null);
        this.mapReset.setTag(null);
        this.mapTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tDelete.setTag(null);
        this.tSelect.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can be looked up again
        // from that view.
        setRootTag(root);
        // Without this call, the first executeBindings would only see whatever dirty bits happened
        // to be set, rather than a full invalidation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything, and 0x1 means the model changed. executeBindings
                // checks the two together as the mask 0x3. Plain assignment replaces any pending
                // bits instead of adding to them.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules the work for later rather than binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, not just 0x1 or 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the variable id also passed to notifyPropertyChanged in setItemMyMap. Any other id
        // returns false, which lets generic callers tell that the variable does not belong to this
        // layout. A value that is not a TuYaMapModel throws ClassCastException.
        if (11 == variableId) {
            setItemMyMap((com.talsanor.smartlife.tuya.bean.TuYaMapModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemMyMap(@Nullable com.talsanor.smartlife.tuya.bean.TuYaMapModel ItemMyMap) {
        // The field is written before the dirty bit is set, so the executeBindings pass that
        // follows reads the new model.
        this.mItemMyMap = ItemMyMap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This notifies registered property callbacks that itemMyMap has changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared while holding the lock. A setter that runs during
            // binding sets its bit again and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.talsanor.smartlife.tuya.bean.TuYaMapModel itemMyMap = mItemMyMap;
        Drawable selectIcon = null;
        java.lang.String itemMyMapTag = null;
        java.lang.String timeUtilStampToDate4ItemMyMapUpdateTime = null;
        java.lang.String selectText = null;
        int mapTimeVisibility = 0;
        int mapNameVisibility = 0;
        int editNameVisibility = 0;
        int deleteVisibility = 0;
        // Values are only derived when the model changed (0x1) or everything was invalidated
        // (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                int itemMyMapType = 0;
                long itemMyMapUpdateTime = 0;
                // When the model is null, type stays 0, tag stays null and updateTime stays 0. A
                // null model is therefore displayed like a type-0 map with an empty name and the
                // date formatted from time stamp 0.
                if (itemMyMap != null) {
                    // read item_my_map.type
                    itemMyMapType = itemMyMap.type;
                    // read item_my_map.tag
                    itemMyMapTag = itemMyMap.tag;
                    // read item_my_map.updateTime
                    itemMyMapUpdateTime = itemMyMap.updateTime;
                }

                // read (item_my_map.type) == (2)
                boolean itemMyMapTypeEq2 = (itemMyMapType) == (2);
                // read (item_my_map.type) == (0)
                boolean itemMyMapTypeEq0 = (itemMyMapType) == (0);
                // read (item_my_map.type) != (2)
                boolean itemMyMapTypeNotEq2 = !itemMyMapTypeEq2;
                // read TimeUtil.stampToDate4(item_my_map.updateTime)
                timeUtilStampToDate4ItemMyMapUpdateTime = com.talsanor.common.utils.TimeUtil.stampToDate4(itemMyMapUpdateTime);
                // Each branch of the type tests sets its own bit in the local copy: 0x80 for type
                // 2 and 0x40 otherwise, and likewise for the tests that follow.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemMyMapTypeEq2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemMyMapTypeEq0) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemMyMapTypeNotEq2) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read (item_my_map.type) == (2) ? View.GONE : View.VISIBLE
                    mapTimeVisibility = itemMyMapTypeEq2 ? View.GONE : View.VISIBLE;
                    // read context.getString((item_my_map.type) == (0) ? R.string.select_map : R.string.map_use)
                    selectText = this.tSelect.getResources().getString(itemMyMapTypeEq0 ? R.string.select_map : R.string.map_use);
                    // read (item_my_map.type) == (0) ? View.VISIBLE : View.INVISIBLE
                    editNameVisibility = itemMyMapTypeEq0 ? View.VISIBLE : View.INVISIBLE;
                    // read getDrawable((item_my_map.type) == (0) ? R.drawable.icon_select_off : R.drawable.icon_select_on)
                    selectIcon = AppCompatResources.getDrawable(this.iconSelect.getContext(), itemMyMapTypeEq0 ? R.drawable.icon_select_off : R.drawable.icon_select_on);
                    // read (item_my_map.type) != (2) ? View.VISIBLE : View.INVISIBLE
                    mapNameVisibility = itemMyMapTypeNotEq2 ? View.VISIBLE : View.INVISIBLE;
                    // read (item_my_map.type) == (0) ? View.VISIBLE : View.GONE
                    deleteVisibility = itemMyMapTypeEq0 ? View.VISIBLE : View.GONE;
        }
        // Worked cases. For type 0, editName, the delete views, mapName and mapTime are all
        // visible, the icon is icon_select_off and the text is select_map. For type 2, editName
        // and mapName are INVISIBLE, the delete views and mapTime are GONE, the icon is
        // icon_select_on and the text is map_use. For type 1, the result matches type 2 except
        // that mapName and mapTime are VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.editName.setVisibility(editNameVisibility);
            // The drawable comes from AppCompatResources using iconSelect's context, so it is
            // resolved against that view's theme.
            ImageViewBindingAdapter.setImageDrawable(this.iconSelect, selectIcon);
            this.mapDelete.setVisibility(deleteVisibility);
            // A null tag sets null text, which shows as an empty name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mapName, itemMyMapTag);
            this.mapName.setVisibility(mapNameVisibility);
            // mapReset uses deleteVisibility, the same value as mapDelete and tDelete, so all
            // three appear only when the type is 0.
            this.mapReset.setVisibility(deleteVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mapTime, timeUtilStampToDate4ItemMyMapUpdateTime);
            this.mapTime.setVisibility(mapTimeVisibility);
            this.tDelete.setVisibility(deleteVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tSelect, selectText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
