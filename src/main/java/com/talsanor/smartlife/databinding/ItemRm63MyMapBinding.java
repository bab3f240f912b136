/*
 * Declares the typed views and the two bindable variables of the item_rm63_my_map layout; a
 * concrete subclass decides how variable changes reach the views. Callers get an instance through
 * inflate or bind, then set the map name and whether the map is in use through the abstract
 * setters. The subclass pushes those values into the views on its next binding pass. The getters
 * return the last values stored, which stay null until set.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.rm63.map.RM63MapView;

public abstract class ItemRm63MyMapBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnEdit;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatImageView editName;

  @NonNull
  public final AppCompatImageView iconSelect;

  @NonNull
  public final AppCompatTextView mapTime;

  @NonNull
  public final RM63MapView mapView;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Last value passed to setIsUsed. The subclass reads it when it rebinds, so writing the field
   * directly would skip the rebind.
   */
  @Bindable
  protected Boolean mIsUsed;

  @Bindable
  protected String mMapName;

  protected ItemRm63MyMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDelete, AppCompatButton btnEdit, AppCompatButton btnSave,
      AppCompatImageView editName, AppCompatImageView iconSelect, AppCompatTextView mapTime,
      RM63MapView mapView, AppCompatTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnSave = btnSave;
    this.editName = editName;
    this.iconSelect = iconSelect;
    this.mapTime = mapTime;
    this.mapView = mapView;
    this.name = name;
  }

  /**
   * Implementations store the value and schedule a rebind; null is accepted.
   */
  public abstract void setIsUsed(@Nullable Boolean IsUsed);

  @Nullable
  public Boolean getIsUsed() {
    return mIsUsed;
  }

  public abstract void setMapName(@Nullable String MapName);

  @Nullable
  public String getMapName() {
    return mMapName;
  }

  @NonNull
  public static ItemRm63MyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one was installed
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRm63MyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and then binds the result, so attachToRoot keeps its
    // usual LayoutInflater meaning here.
    return ViewDataBinding.<ItemRm63MyMapBinding>inflateInternal(inflater, R.layout.item_rm63_my_map, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRm63MyMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRm63MyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRm63MyMapBinding>inflateInternal(inflater, R.layout.item_rm63_my_map, null, false, component);
  }

  public static ItemRm63MyMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRm63MyMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the concrete binding class for the layout id through the data binding mapper, then
    // casts the result. view must have been inflated from item_rm63_my_map.
    return (ItemRm63MyMapBinding)bind(component, view, R.layout.item_rm63_my_map);
  }
}
