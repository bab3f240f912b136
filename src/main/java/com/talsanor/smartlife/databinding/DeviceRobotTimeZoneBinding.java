/*
 * Declares the views and view-model field of the time zone layout's data binding, leaving
 * setViewModel to a generated subclass, and offers static inflate and bind factories. Each inflate
 * overload ends in inflateInternal with the device_robot_time_zone layout, and bind casts what the
 * base bind returns for that layout. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl;

public abstract class DeviceRobotTimeZoneBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnTime;

  @NonNull
  public final SwitchButton timeZoneTipState;

  @NonNull
  public final AppCompatTextView timeZoneTipTitle;

  @NonNull
  public final AppCompatTextView timeZoneTitle;

  @NonNull
  public final AppCompatTextView timeZoneValue;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel. It holds null until a
   * model is set.
   */
  @Bindable
  protected RobotTimeTacticsImpl mViewModel;

  protected DeviceRobotTimeZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnTime, SwitchButton timeZoneTipState, AppCompatTextView timeZoneTipTitle,
      AppCompatTextView timeZoneTitle, AppCompatTextView timeZoneValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTime = btnTime;
    this.timeZoneTipState = timeZoneTipState;
    this.timeZoneTipTitle = timeZoneTipTitle;
    this.timeZoneTitle = timeZoneTitle;
    this.timeZoneValue = timeZoneValue;
  }

  /**
   * The subclass both stores the model and requests the rebind, so callers set the model only
   * through this method.
   */
  public abstract void setViewModel(@Nullable RobotTimeTacticsImpl viewModel);

  @Nullable
  public RobotTimeTacticsImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceRobotTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceRobotTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceRobotTimeZoneBinding>inflateInternal(inflater, R.layout.device_robot_time_zone, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobotTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view receives no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceRobotTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceRobotTimeZoneBinding>inflateInternal(inflater, R.layout.device_robot_time_zone, null, false, component);
  }

  @NonNull
  public static DeviceRobotTimeZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceRobotTimeZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from device_robot_time_zone, the layout id
    // passed to the base bind.
    return (DeviceRobotTimeZoneBinding)bind(component, view, R.layout.device_robot_time_zone);
  }
}
