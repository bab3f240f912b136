/*
 * Gives typed access to the tip text of the AP search layout and holds the AliDeviceAddViewModel
 * set on it. The subclass supplies setVModel. Every static inflate and bind method ends in
 * ViewDataBinding with this layout's id. The shorter overloads fill in DataBindingUtil's default
 * component.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel;

/**
 * Holds the views of device_robot_add_ap_search, the step shown while the robot hotspot is searched.
 */
public abstract class DeviceRobotAddApSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView apSearchTip;

  @Bindable
  protected AliDeviceAddViewModel mVModel;

  protected DeviceRobotAddApSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView apSearchTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apSearchTip = apSearchTip;
  }

  /**
   * Implemented by the subclass, which stores the model and requests a rebind.
   */
  public abstract void setVModel(@Nullable AliDeviceAddViewModel vModel);

  @Nullable
  public AliDeviceAddViewModel getVModel() {
    return mVModel;
  }

  @NonNull
  public static DeviceRobotAddApSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotAddApSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal adds the new view to root only when attachToRoot is true and returns the
    // binding for the layout's root view.
    return ViewDataBinding.<DeviceRobotAddApSearchBinding>inflateInternal(inflater, R.layout.device_robot_add_ap_search, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobotAddApSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotAddApSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the view is built without a parent, so the XML root's layout params are not
    // applied.
    return ViewDataBinding.<DeviceRobotAddApSearchBinding>inflateInternal(inflater, R.layout.device_robot_add_ap_search, null, false, component);
  }

  @NonNull
  public static DeviceRobotAddApSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotAddApSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (DeviceRobotAddApSearchBinding)bind(component, view, R.layout.device_robot_add_ap_search);
  }
}
