/*
 * Concrete binding for item_wifi that writes the bound ScanResult's SSID into the language text
 * view. Setting a value sets a dirty bit and requests a rebind. executeBindings later takes and
 * clears the bits under the object's lock, then pushes text only when a bit inside mask 0x3 is
 * set. The constructor maps two views (the root at index 0, the text view at index 1) and ends
 * with invalidateAll, so the first pass always runs.
 */
package com.talsanor.smartlife.databinding;

import android.net.wifi.ScanResult;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemWifiBindingImpl extends ItemWifiBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final RelativeLayout mboundView0;

  public ItemWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 2 views from the root, with no includes and no extra id map; the
    // private constructor reads them back by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        );
    this.language.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets flag 1 so the first pass writes the text even if setItemWifi is never called; in that
    // case the SSID is null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment drops any pending itemWifi bit, but mask 0x3 in executeBindings covers
      // both bits, so the next pass still rebinds.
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
    // Only id 16 is accepted, the same id setItemWifi reports through notifyPropertyChanged. Any
    // other id returns false so the caller knows nothing was set. A value that is not a ScanResult
    // throws ClassCastException.
    if (16 == variableId) {
      setItemWifi((ScanResult) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemWifi(@Nullable ScanResult ItemWifi) {
    this.mItemWifi = ItemWifi;
    synchronized(this) {
      // The bit is set under the same lock executeBindings uses to read and clear, so a change
      // made during a pass stays pending for the next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there are no observed fields and no field change ever
    // triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and resetting together means bits set after this point schedule a fresh pass
      // instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ScanResult itemWifi = mItemWifi;
    String itemWifiSSID = null;

    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the text
    // is set. A null ScanResult leaves the SSID null and the view gets null text.
    if ((dirtyFlags & 0x3L) != 0) {
        if (itemWifi != null) {
          // read itemWifi.SSID
          itemWifiSSID = itemWifi.SSID;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.language, itemWifiSSID);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemWifi
      flag 1 (0x2L): null
    flag mapping end*/
}
