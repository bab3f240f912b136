/*
 * Defines the data-binding type for the my-map list item. It exposes the layout's views as final
 * fields, together with one bindable TuYaMapModel variable. Setting that variable and turning it
 * into view state is done by a concrete subclass, which the constructor receives views from. The
 * static inflate and bind overloads hand off to ViewDataBinding for the item_tuya_my_map layout,
 * which chooses the implementation class. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.tuya.bean.TuYaMapModel;

public abstract class ItemTuyaMyMapBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView editName;

  @NonNull
  public final AppCompatImageView iconSelect;

  @NonNull
  public final AppCompatImageView mapDelete;

  @NonNull
  public final AppCompatTextView mapName;

  /**
   * mapReset is typed as a plain View, so only base View methods are available on it.
   */
  @NonNull
  public final View mapReset;

  @NonNull
  public final AppCompatImageView mapSave;

  @NonNull
  public final AppCompatTextView mapTime;

  @NonNull
  public final AppCompatImageView mapUpdate;

  @NonNull
  public final LaserMapView mapView;

  @NonNull
  public final AppCompatTextView tDelete;

  @NonNull
  public final AppCompatTextView tSave;

  @NonNull
  public final AppCompatTextView tSelect;

  @NonNull
  public final AppCompatTextView tUpdate;

  @Bindable
  protected TuYaMapModel mItemMyMap;

  /**
   * _localFieldCount is passed to ViewDataBinding and tells it how many observable fields the
   * subclass tracks.
   */
  protected ItemTuyaMyMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView editName, AppCompatImageView iconSelect, AppCompatImageView mapDelete,
      AppCompatTextView mapName, View mapReset, AppCompatImageView mapSave,
      AppCompatTextView mapTime, AppCompatImageView mapUpdate, LaserMapView mapView,
      AppCompatTextView tDelete, AppCompatTextView tSave, AppCompatTextView tSelect,
      AppCompatTextView tUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editName = editName;
    this.iconSelect = iconSelect;
    this.mapDelete = mapDelete;
    this.mapName = mapName;
    this.mapReset = mapReset;
    this.mapSave = mapSave;
    this.mapTime = mapTime;
    this.mapUpdate = mapUpdate;
    this.mapView = mapView;
    this.tDelete = tDelete;
    this.tSave = tSave;
    this.tSelect = tSelect;
    this.tUpdate = tUpdate;
  }

  /**
   * The setter is abstract because the subclass must mark its dirty state and schedule a rebind.
   * The getter below only reads the stored field.
   */
  public abstract void setItemMyMap(@Nullable TuYaMapModel itemMyMap);

  @Nullable
  public TuYaMapModel getItemMyMap() {
    return mItemMyMap;
  }

  @NonNull
  public static ItemTuyaMyMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This is the usual inflate entry point; it supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTuyaMyMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_tuya_my_map and returns the binding created for that layout.
    return ViewDataBinding.<ItemTuyaMyMapBinding>inflateInternal(inflater, R.layout.item_tuya_my_map, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTuyaMyMapBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and no attach, so the root view has no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTuyaMyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach set to false, the inflated row is left detached.
    return ViewDataBinding.<ItemTuyaMyMapBinding>inflateInternal(inflater, R.layout.item_tuya_my_map, null, false, component);
  }

  @NonNull
  public static ItemTuyaMyMapBinding bind(@NonNull View view) {
    // This binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTuyaMyMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind helper returns a ViewDataBinding. The cast depends on the item_tuya_my_map
    // layout mapping to a subclass of this type.
    return (ItemTuyaMyMapBinding)bind(component, view, R.layout.item_tuya_my_map);
  }
}
