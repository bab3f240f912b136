/*
 * Declares the four views of the AP-connect step of device adding, along with a bindable view
 * model field that a concrete subclass fills in through setVModel. The static inflate and bind
 * methods pass the layout id to ViewDataBinding, which builds the concrete binding. Overloads
 * without a component use DataBindingUtil's default component, while the deprecated overloads take
 * one explicitly.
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

import com.airbnb.lottie.LottieAnimationView;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel;

public abstract class DeviceRobotAddApConnectBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView apConnectAnim;

  @NonNull
  public final AppCompatTextView apConnectTip;

  @NonNull
  public final View dot;

  @NonNull
  public final View guide;

  /**
   * Read back through getVModel; the subclass decides whether setting it affects any view.
   */
  @Bindable
  protected AliDeviceAddViewModel mVModel;

  /**
   * The subclass supplies the resolved views; this class only stores them.
   */
  protected DeviceRobotAddApConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView apConnectAnim, AppCompatTextView apConnectTip,
      View dot, View guide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apConnectAnim = apConnectAnim;
    this.apConnectTip = apConnectTip;
    this.dot = dot;
    this.guide = guide;
  }

  public abstract void setVModel(@Nullable AliDeviceAddViewModel VModel);

  @Nullable
  public AliDeviceAddViewModel getVModel() {
    return mVModel;
  }

  /**
   * Adds the inflated layout to root when attachToRoot is true.
   */
  @NonNull
  public static DeviceRobotAddApConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotAddApConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the AP-connect layout and casts the resulting binding to this type.
    return ViewDataBinding.<DeviceRobotAddApConnectBinding>inflateInternal(inflater, R.layout.device_robot_add_ap_connect, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobotAddApConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotAddApConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceRobotAddApConnectBinding>inflateInternal(inflater, R.layout.device_robot_add_ap_connect, null, false, component);
  }

  /**
   * For a view already inflated from the AP-connect layout, using the default component.
   */
  public static DeviceRobotAddApConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobotAddApConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for this layout id, and the cast narrows it.
    return (DeviceRobotAddApConnectBinding)bind(component, view, R.layout.device_robot_add_ap_connect);
  }
}
