/*
 * Concrete binding for item_rm63_my_map that turns the two variables into view state: whether the
 * map is in use picks the selected or unselected icon, and the map name becomes the name text.
 * Each setter records its variable, sets a dirty bit and asks for a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose inputs changed. Bit 0x1 marks
 * isUsed, 0x2 marks mapName and 0x4 forces both, and every access to mDirtyFlags happens under the
 * object's lock.
 */
package com.talsanor.smartlife.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.rm63.map.RM63MapView;

public class ItemRm63MyMapBindingImpl extends ItemRm63MyMapBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the array that mapBindings returns. Slot 0 (the root) and slots 1
   * and 2 (name and iconSelect) are not listed here, because mapBindings finds views that carry
   * bindings through their tags instead.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_name, 3);
    sViewsWithIds.put(R.id.map_time, 4);
    sViewsWithIds.put(R.id.mapView, 5);
    sViewsWithIds.put(R.id.btn_delete, 6);
    sViewsWithIds.put(R.id.btn_edit, 7);
    sViewsWithIds.put(R.id.btn_save, 8);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemRm63MyMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots cover indices 0 through 8, which the constructor below reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemRm63MyMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields: no variable is watched for internal changes, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
      , (AppCompatButton) bindings[6]
      , (AppCompatButton) bindings[7]
      , (AppCompatButton) bindings[8]
      , (AppCompatImageView) bindings[3]
      , (AppCompatImageView) bindings[2]
      , (AppCompatTextView) bindings[4]
      , (RM63MapView) bindings[5]
      , (AppCompatTextView) bindings[1]
      );
    // Clears the tags that mapBindings used to locate these views, so the tags are no longer
    // occupied.
    this.iconSelect.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.name.setTag(null);
    // Stores this binding on the root view so it can be retrieved from that view later.
    setRootTag(root);
    // Marks everything dirty, so the first binding pass fills both views even before any setter is
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing, because 0x4 alone already matches both masks checked in
        // executeBindings.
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
    // These ids match the ones passed to notifyPropertyChanged in the setters. An unknown id
    // returns false and changes nothing, and a value of the wrong type makes the cast throw
    // ClassCastException.
    if (7 == variableId) {
      setIsUsed((Boolean) variable);
    }
    else if (17 == variableId) {
      setMapName((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsUsed(@Nullable Boolean IsUsed) {
    this.mIsUsed = IsUsed;
    synchronized(this) {
      // The bit is set under the lock because executeBindings reads and clears the flags under the
      // same lock.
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
    // Copies the flags and zeroes them in one locked step. A setter that runs during this pass
    // then leaves its bit for the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean isUsed = mIsUsed;
    String mapName = mMapName;
    Drawable iconSelectDrawable = null;

    if ((dirtyFlags & 0x5L) != 0) {
        // safeUnbox turns null into false, so an unset isUsed shows the off icon.
        boolean isUsedUnboxed = ViewDataBinding.safeUnbox(isUsed);
        if ((dirtyFlags & 0x5L) != 0) {
            if (isUsedUnboxed) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
        }
        // Example: after setIsUsed(true), dirtyFlags is 0x1, and 0x1 & 0x5 is non-zero, so the
        // icon becomes icon_select_on. The name is left alone because 0x1 & 0x6 is zero.
        iconSelectDrawable = isUsedUnboxed
            ? AppCompatResources.getDrawable(iconSelect.getContext(), R.drawable.icon_select_on)
            : AppCompatResources.getDrawable(iconSelect.getContext(), R.drawable.icon_select_off);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.iconSelect, iconSelectDrawable);
    }
    // Runs for a mapName change (0x2) or a full invalidation (0x4); a null name is passed through
    // to the adapter as is.
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.name, mapName);
    }
  }
  /**
   * Starts with every bit set; the constructor's call to invalidateAll overwrites it with 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
