/*
 * Declares the data-binding contract for the robot_add_guide_connect_fail layout: nine view
 * fields, a bindable RobotAddGuideViewModel, and static factories. The subclass resolves the views
 * and passes them to the constructor. It also implements setVModel and keeps the views in step
 * with the model. Every inflate and bind overload ends in a ViewDataBinding helper with this
 * layout's id. The overloads without a component argument supply DataBindingUtil's default
 * component.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel;

public abstract class RobotAddGuideConnectFailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final View guidCenterWifiError;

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
   * Written by the subclass in setVModel and read back by getVModel; it stays null until a model
   * is set, and null is accepted.
   */
  @Bindable
  protected RobotAddGuideViewModel mVModel;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass will track by
   * index. The view arguments arrive already resolved from the subclass's mapping of the root.
   */
  protected RobotAddGuideConnectFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnNext, View guidCenterWifiError, TextView tvError,
      TextView wifiConnectErrorTip, TextView wifiConnectErrorTip1, TextView wifiConnectErrorTip2,
      TextView wifiConnectErrorTip3, TextView wifiConnectErrorTip4, TextView wifiConnectErrorTip5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.guidCenterWifiError = guidCenterWifiError;
    this.tvError = tvError;
    this.wifiConnectErrorTip = wifiConnectErrorTip;
    this.wifiConnectErrorTip1 = wifiConnectErrorTip1;
    this.wifiConnectErrorTip2 = wifiConnectErrorTip2;
    this.wifiConnectErrorTip3 = wifiConnectErrorTip3;
    this.wifiConnectErrorTip4 = wifiConnectErrorTip4;
    this.wifiConnectErrorTip5 = wifiConnectErrorTip5;
  }

  /**
   * Implementations store the model and schedule a rebind, so the views update on the next binding
   * pass rather than at once.
   */
  public abstract void setVModel(@Nullable RobotAddGuideViewModel vModel);

  @Nullable
  public RobotAddGuideViewModel getVModel() {
    return mVModel;
  }

  @NonNull
  public static RobotAddGuideConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RobotAddGuideConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id with the given root and attach flag and returns
    // the binding created for it.
    return ViewDataBinding.<RobotAddGuideConnectFailBinding>inflateInternal(inflater, R.layout.robot_add_guide_connect_fail, root, attachToRoot, component);
  }

  @NonNull
  public static RobotAddGuideConnectFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RobotAddGuideConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is detached and has no parent layout params.
    return ViewDataBinding.<RobotAddGuideConnectFailBinding>inflateInternal(inflater, R.layout.robot_add_guide_connect_fail, null, false, component);
  }

  @NonNull
  public static RobotAddGuideConnectFailBinding bind(@NonNull View view) {
    // bind attaches a binding to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RobotAddGuideConnectFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for this view and layout id; the cast narrows it to this
    // abstract type.
    return (RobotAddGuideConnectFailBinding)bind(component, view, R.layout.robot_add_guide_connect_fail);
  }
}
