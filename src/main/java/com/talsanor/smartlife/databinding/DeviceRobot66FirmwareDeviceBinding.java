/*
 * Declares the binding type for the device_robot_66_firmware_device layout. It holds ten final
 * view references set once by the constructor, plus an RM66FirmwareViewModel slot that a concrete
 * subclass fills through setViewModel. Callers obtain an instance either by inflating the layout
 * or by binding a view already inflated from it, and the forms without a component argument pass
 * the default component from DataBindingUtil.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.ui.firmware.RM66FirmwareViewModel;

public abstract class DeviceRobot66FirmwareDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final AppCompatTextView deviceMac;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatImageView dustIcon;

  @NonNull
  public final AppCompatTextView dustMac;

  @NonNull
  public final AppCompatTextView dustName;

  @NonNull
  public final View dustState;

  @NonNull
  public final View selectState;

  @NonNull
  public final ConstraintLayout view1;

  @NonNull
  public final ConstraintLayout view2;

  @Bindable
  protected RM66FirmwareViewModel mViewModel;

  protected DeviceRobot66FirmwareDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView deviceIcon, AppCompatTextView deviceMac,
      AppCompatTextView deviceName, AppCompatImageView dustIcon, AppCompatTextView dustMac,
      AppCompatTextView dustName, View dustState, View selectState, ConstraintLayout view1,
      ConstraintLayout view2) {
    // _localFieldCount tells the base class how many observable fields the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceIcon = deviceIcon;
    this.deviceMac = deviceMac;
    this.deviceName = deviceName;
    this.dustIcon = dustIcon;
    this.dustMac = dustMac;
    this.dustName = dustName;
    this.dustState = dustState;
    this.selectState = selectState;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * A concrete subclass stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable RM66FirmwareViewModel viewModel);

  @Nullable
  public RM66FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceRobot66FirmwareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobot66FirmwareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<DeviceRobot66FirmwareDeviceBinding>inflateInternal(inflater, R.layout.device_robot_66_firmware_device, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobot66FirmwareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobot66FirmwareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed here, so the inflated root receives no parent layout parameters and
    // stays detached.
    return ViewDataBinding.<DeviceRobot66FirmwareDeviceBinding>inflateInternal(inflater, R.layout.device_robot_66_firmware_device, null, false, component);
  }

  public static DeviceRobot66FirmwareDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobot66FirmwareDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from device_robot_66_firmware_device, using
    // the given component.
    return (DeviceRobot66FirmwareDeviceBinding)bind(component, view, R.layout.device_robot_66_firmware_device);
  }
}
