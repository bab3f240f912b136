/*
 * Base binding for the device_robot_add_connecting layout: it holds final references to a guide
 * image, a tip text, and four step rows that each pair a text with an icon, plus the bindable view
 * model. Static inflate and bind methods resolve the layout-specific implementation through the
 * data binding runtime using that layout id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel;

/**
 * Abstract, so setVModel lives in the implementation; callers obtain instances only through the
 * static inflate and bind factories.
 */
public abstract class DeviceRobotAddConnectingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView guidCenterWifiConnect;

  @NonNull
  public final TextView wifiConnectProcess1;

  /**
   * Each numbered step has a text view and an icon view; the pairs are kept as separate fields,
   * numbered 1 to 4.
   */
  @NonNull
  public final ImageView wifiConnectProcess1Icon;

  @NonNull
  public final TextView wifiConnectProcess2;

  @NonNull
  public final ImageView wifiConnectProcess2Icon;

  @NonNull
  public final TextView wifiConnectProcess3;

  @NonNull
  public final ImageView wifiConnectProcess3Icon;

  @NonNull
  public final TextView wifiConnectProcess4;

  @NonNull
  public final ImageView wifiConnectProcess4Icon;

  @NonNull
  public final TextView wifiConnectTip;

  /**
   * Written only through the subclass's setVModel, which also marks the binding dirty; assigning
   * the field directly would not schedule a rebind.
   */
  @Bindable
  protected AliDeviceAddViewModel mVModel;

  /**
   * The implementation supplies views in exactly this parameter order, and _localFieldCount tells
   * the base class how many observed fields to track.
   */
  protected DeviceRobotAddConnectingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView guidCenterWifiConnect, TextView wifiConnectProcess1,
      ImageView wifiConnectProcess1Icon, TextView wifiConnectProcess2,
      ImageView wifiConnectProcess2Icon, TextView wifiConnectProcess3,
      ImageView wifiConnectProcess3Icon, TextView wifiConnectProcess4,
      ImageView wifiConnectProcess4Icon, TextView wifiConnectTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidCenterWifiConnect = guidCenterWifiConnect;
    this.wifiConnectProcess1 = wifiConnectProcess1;
    this.wifiConnectProcess1Icon = wifiConnectProcess1Icon;
    this.wifiConnectProcess2 = wifiConnectProcess2;
    this.wifiConnectProcess2Icon = wifiConnectProcess2Icon;
    this.wifiConnectProcess3 = wifiConnectProcess3;
    this.wifiConnectProcess3Icon = wifiConnectProcess3Icon;
    this.wifiConnectProcess4 = wifiConnectProcess4;
    this.wifiConnectProcess4Icon = wifiConnectProcess4Icon;
    this.wifiConnectTip = wifiConnectTip;
  }

  /**
   * Implemented by the generated subclass, which stores the model and requests a rebind.
   */
  public abstract void setVModel(@Nullable AliDeviceAddViewModel vModel);

  @Nullable
  public AliDeviceAddViewModel getVModel() {
    return mVModel;
  }

  /**
   * Delegates with the default binding component; root and attachToRoot behave as in a regular
   * layout inflate.
   */
  @NonNull
  public static DeviceRobotAddConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotAddConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here selects which implementation class the runtime instantiates.
    return ViewDataBinding.<DeviceRobotAddConnectingBinding>inflateInternal(inflater, R.layout.device_robot_add_connecting, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobotAddConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotAddConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must place the returned root view itself.
    return ViewDataBinding.<DeviceRobotAddConnectingBinding>inflateInternal(inflater, R.layout.device_robot_add_connecting, null, false, component);
  }

  /**
   * The view must be the root of an inflated device_robot_add_connecting layout; the result is
   * cast to this type.
   */
  public static DeviceRobotAddConnectingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobotAddConnectingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DeviceRobotAddConnectingBinding)bind(component, view, R.layout.device_robot_add_connecting);
  }
}
