/*
 * Declares the abstract data-binding type for the device_rm60a_robot_consumables_parts layout. It
 * holds six view fields and a bindable AliRobotMoreViewModel. A concrete subclass must implement
 * setViewModel, and it does the actual binding. The static inflate and bind overloads supply
 * DataBindingUtil's default component when none is given. They then hand off to ViewDataBinding's
 * inflateInternal or bind with this layout's ID, and those create the instance.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public abstract class DeviceRm60aRobotConsumablesPartsBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView message2;

  @NonNull
  public final AppCompatButton reset;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Protected so the subclass setter can write it; getViewModel reads it back and returns null
   * until a view model has been set.
   */
  @Bindable
  protected AliRobotMoreViewModel mViewModel;

  protected DeviceRm60aRobotConsumablesPartsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, CircleIndicator indicator, AppCompatTextView message,
      AppCompatTextView message2, AppCompatButton reset, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.indicator = indicator;
    this.message = message;
    this.message2 = message2;
    this.reset = reset;
    this.title = title;
  }

  /**
   * The implementation is expected to store the model and schedule a rebind so the views pick up
   * its values.
   */
  public abstract void setViewModel(@Nullable AliRobotMoreViewModel viewModel);

  @Nullable
  public AliRobotMoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceRm60aRobotConsumablesPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRm60aRobotConsumablesPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's resource ID so data binding creates the binding registered for that
    // layout; root and attachToRoot are passed straight on to the inflater.
    return ViewDataBinding.<DeviceRm60aRobotConsumablesPartsBinding>inflateInternal(inflater, R.layout.device_rm60a_robot_consumables_parts, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRm60aRobotConsumablesPartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRm60aRobotConsumablesPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the caller must add the
    // returned root to a hierarchy.
    return ViewDataBinding.<DeviceRm60aRobotConsumablesPartsBinding>inflateInternal(inflater, R.layout.device_rm60a_robot_consumables_parts, null, false, component);
  }

  public static DeviceRm60aRobotConsumablesPartsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRm60aRobotConsumablesPartsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the cast is needed; it looks the
    // view up against this layout's ID.
    return (DeviceRm60aRobotConsumablesPartsBinding)bind(component, view, R.layout.device_rm60a_robot_consumables_parts);
  }
}
