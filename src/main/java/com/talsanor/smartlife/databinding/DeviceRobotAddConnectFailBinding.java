/*
 * Base binding for the connection-failure layout: it holds final references to the error text and
 * tip views and the bindable view model. Its static inflate and bind methods build the
 * layout-specific implementation through the data binding runtime, keyed by the
 * device_robot_add_connect_fail layout id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel;

/**
 * Abstract, so setVModel lives in the implementation; callers only obtain instances through the
 * inflate and bind factories.
 */
public abstract class DeviceRobotAddConnectFailBinding extends ViewDataBinding {
  @NonNull
  public final View guidCenterWifiError;

  /**
   * The only view the implementation writes to, setting its text from the view model's
   * btErrorMessage.
   */
  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView wifiConnectErrorTip;

  @NonNull
  public final TextView wifiConnectErrorTip1;

  @NonNull
  public final TextView wifiConnectErrorTip2;

  @NonNull
  public final TextView wifiConnectErrorTip3;

  @NonNull
  public final TextView wifiConnectErrorTip4;

  @NonNull
  public final TextView wifiConnectErrorTip5;

  /**
   * Written only by the subclass's setVModel, which also marks the binding dirty; assigning it
   * directly would not trigger a rebind.
   */
  @Bindable
  protected AliDeviceAddViewModel mVModel;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; the implementation
   * passes 1 for the error message LiveData.
   */
  protected DeviceRobotAddConnectFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View guidCenterWifiError, TextView tvError,
      TextView wifiConnectErrorTip, TextView wifiConnectErrorTip1, TextView wifiConnectErrorTip2,
      TextView wifiConnectErrorTip3, TextView wifiConnectErrorTip4, TextView wifiConnectErrorTip5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidCenterWifiError = guidCenterWifiError;
    this.tvError = tvError;
    this.wifiConnectErrorTip = wifiConnectErrorTip;
    this.wifiConnectErrorTip1 = wifiConnectErrorTip1;
    this.wifiConnectErrorTip2 = wifiConnectErrorTip2;
    this.wifiConnectErrorTip3 = wifiConnectErrorTip3;
    this.wifiConnectErrorTip4 = wifiConnectErrorTip4;
    this.wifiConnectErrorTip5 = wifiConnectErrorTip5;
  }

  public abstract void setVModel(@Nullable AliDeviceAddViewModel vModel);

  @Nullable
  public AliDeviceAddViewModel getVModel() {
    return mVModel;
  }

  /**
   * Uses the default binding component, so the layout is bound without a custom component.
   */
  @NonNull
  public static DeviceRobotAddConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id chooses the implementation class; root and attachToRoot behave as in a regular
   * layout inflate.
   */
  @NonNull
  @Deprecated
  public static DeviceRobotAddConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceRobotAddConnectFailBinding>inflateInternal(inflater, R.layout.device_robot_add_connect_fail, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobotAddConnectFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotAddConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<DeviceRobotAddConnectFailBinding>inflateInternal(inflater, R.layout.device_robot_add_connect_fail, null, false, component);
  }

  /**
   * The view must be the root of an inflated device_robot_add_connect_fail layout; the result is
   * cast to this type.
   */
  public static DeviceRobotAddConnectFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobotAddConnectFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DeviceRobotAddConnectFailBinding)bind(component, view, R.layout.device_robot_add_connect_fail);
  }
}
