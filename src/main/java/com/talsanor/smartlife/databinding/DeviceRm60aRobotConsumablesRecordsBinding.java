/*
 * Declares the abstract data-binding type for the device_rm60a_robot_consumables_records layout.
 * It holds an image, a title, two message views, a reset button and a bindable
 * AliRobotMoreViewModel. The static inflate and bind overloads fill in DataBindingUtil's default
 * component when none is given. They then delegate to ViewDataBinding's inflateInternal or bind
 * with this layout's ID, and those build the concrete instance. A subclass must implement
 * setViewModel to store the model and refresh the views.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

public abstract class DeviceRm60aRobotConsumablesRecordsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView message2;

  @NonNull
  public final AppCompatButton reset;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Protected so the concrete setter can assign it; getViewModel returns it as is, so it is null
   * until a model is set.
   */
  @Bindable
  protected AliRobotMoreViewModel mViewModel;

  protected DeviceRm60aRobotConsumablesRecordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView img, AppCompatTextView message,
      AppCompatTextView message2, AppCompatButton reset, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.message = message;
    this.message2 = message2;
    this.reset = reset;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable AliRobotMoreViewModel viewModel);

  @Nullable
  public AliRobotMoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceRm60aRobotConsumablesRecordsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRm60aRobotConsumablesRecordsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout ID picks the binding that data binding creates; root and attachToRoot are passed
    // straight on to the inflater.
    return ViewDataBinding.<DeviceRm60aRobotConsumablesRecordsBinding>inflateInternal(inflater, R.layout.device_rm60a_robot_consumables_records, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRm60aRobotConsumablesRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRm60aRobotConsumablesRecordsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the returned root into a
    // hierarchy itself.
    return ViewDataBinding.<DeviceRm60aRobotConsumablesRecordsBinding>inflateInternal(inflater, R.layout.device_rm60a_robot_consumables_records, null, false, component);
  }

  public static DeviceRm60aRobotConsumablesRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRm60aRobotConsumablesRecordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the base bind returns; the view is matched
    // against this layout's ID.
    return (DeviceRm60aRobotConsumablesRecordsBinding)bind(component, view, R.layout.device_rm60a_robot_consumables_records);
  }
}
