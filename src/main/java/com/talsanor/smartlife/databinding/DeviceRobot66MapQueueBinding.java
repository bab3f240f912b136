/*
 * Wraps the views of the device_robot_66_map_queue layout in final fields: a reset icon, a reset
 * label, a tip label and a LaserMapView. It also has a bindable TuYaMapViewModel slot. Callers get
 * an instance from an inflate method, which inflates that layout, or from bind on an existing
 * view. ViewDataBinding then builds the concrete subclass registered for the layout id, and that
 * subclass implements setViewModel and keeps mapView up to date.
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
import com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel;

public abstract class DeviceRobot66MapQueueBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconReset;

  @NonNull
  public final LaserMapView mapView;

  @NonNull
  public final AppCompatTextView tReset;

  @NonNull
  public final AppCompatTextView tip;

  /**
   * Holds the model last passed to setViewModel. It is null until the first call, and getViewModel
   * reads it back.
   */
  @Bindable
  protected TuYaMapViewModel mViewModel;

  /**
   * Takes views the subclass has already resolved. _localFieldCount sizes the base class's table
   * of observed sources.
   */
  protected DeviceRobot66MapQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconReset, LaserMapView mapView, AppCompatTextView tReset,
      AppCompatTextView tip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconReset = iconReset;
    this.mapView = mapView;
    this.tReset = tReset;
    this.tip = tip;
  }

  public abstract void setViewModel(@Nullable TuYaMapViewModel viewModel);

  @Nullable
  public TuYaMapViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. attachToParent true adds the root to parent at once; false only
   * borrows the parent's layout params.
   */
  @NonNull
  public static DeviceRobot66MapQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobot66MapQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DeviceRobot66MapQueueBinding>inflateInternal(inflater, R.layout.device_robot_66_map_queue, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the root has no container layout params until the caller
   * attaches it.
   */
  @NonNull
  public static DeviceRobot66MapQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobot66MapQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceRobot66MapQueueBinding>inflateInternal(inflater, R.layout.device_robot_66_map_queue, null, false, component);
  }

  /**
   * Expects a view from device_robot_66_map_queue. The cast in the component form throws
   * ClassCastException if the layout id maps to another binding type.
   */
  public static DeviceRobot66MapQueueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobot66MapQueueBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceRobot66MapQueueBinding)bind(component, view, R.layout.device_robot_66_map_queue);
  }
}
