/*
 * Declares the data-binding holder for the device_robot_tip layout: one ConstraintLayout child and
 * a bindable view-model slot. The concrete binding work lives in a subclass, which must implement
 * setViewModel. Every static factory here funnels into the data binding library with the layout
 * id, using either the app's default binding component or one the caller supplies.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMainViewModel;

public abstract class DeviceRobotTipBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout refreshTimedClean;

  @Bindable
  protected AliRobotMainViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields it must track for change
   * listeners.
   */
  protected DeviceRobotTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout refreshTimedClean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshTimedClean = refreshTimedClean;
  }

  public abstract void setViewModel(@Nullable AliRobotMainViewModel viewModel);

  @Nullable
  public AliRobotMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceRobotTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the app-wide default component, which
    // may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates device_robot_tip and binds it; when attachToRoot is true the
    // inflated view is added to root.
    return ViewDataBinding.<DeviceRobotTipBinding>inflateInternal(inflater, R.layout.device_robot_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobotTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceRobotTipBinding>inflateInternal(inflater, R.layout.device_robot_tip, null, false, component);
  }

  public static DeviceRobotTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobotTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding class registered for device_robot_tip and builds it over
    // the given view; the cast assumes that class extends this one.
    return (DeviceRobotTipBinding)bind(component, view, R.layout.device_robot_tip);
  }
}
