/*
 * Declares the data-binding contract for the robot_add_guide_connecting layout. It exposes ten
 * view fields: a centre image, a tip text, and four process steps that each pair a TextView with
 * an ImageView icon. It also carries a bindable RobotAddGuideViewModel. A subclass supplies the
 * resolved views to the constructor and implements setVModel. The static inflate and bind
 * overloads all end in ViewDataBinding helpers with this layout's id. The overloads without a
 * component argument use DataBindingUtil's default component.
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
import com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel;

public abstract class RobotAddGuideConnectingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView guidCenterWifiConnect;

  /**
   * Each wifiConnectProcessN text has a matching wifiConnectProcessNIcon image field with the same
   * number, for steps 1 to 4.
   */
  @NonNull
  public final TextView wifiConnectProcess1;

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
   * Set by the subclass's setVModel and returned unchanged by getVModel; null until a model is
   * supplied.
   */
  @Bindable
  protected RobotAddGuideViewModel mVModel;

  /**
   * _localFieldCount is passed to the base class, which sizes its tracking of observed sources to
   * it. The views are already resolved by the subclass and are stored without further checks.
   */
  protected RobotAddGuideConnectingBinding(Object _bindingComponent, View _root,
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
   * Implementations store the model and schedule a rebind, so view updates land on the next
   * binding pass.
   */
  public abstract void setVModel(@Nullable RobotAddGuideViewModel vModel);

  @Nullable
  public RobotAddGuideViewModel getVModel() {
    return mVModel;
  }

  @NonNull
  public static RobotAddGuideConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers do not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RobotAddGuideConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id with the given root and attach flag and returns
    // the binding for it.
    return ViewDataBinding.<RobotAddGuideConnectingBinding>inflateInternal(inflater, R.layout.robot_add_guide_connecting, root, attachToRoot, component);
  }

  @NonNull
  public static RobotAddGuideConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so it reaches the variant that inflates with a null root and no
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RobotAddGuideConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is created detached and gets no layout params from a parent.
    return ViewDataBinding.<RobotAddGuideConnectingBinding>inflateInternal(inflater, R.layout.robot_add_guide_connecting, null, false, component);
  }

  @NonNull
  public static RobotAddGuideConnectingBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RobotAddGuideConnectingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the binding for this view and layout id; the cast narrows it to this
    // abstract type.
    return (RobotAddGuideConnectingBinding)bind(component, view, R.layout.robot_add_guide_connecting);
  }
}
