/*
 * Declares the data binding for the device_list_item layout: fields for the icon and name views
 * and a bindable ScanModel variable named device. The static inflate and bind methods pass the
 * layout id to ViewDataBinding, which creates the concrete binding for that layout, and
 * DeviceListItemBindingImpl implements setDevice and copies the model's name into the text view
 * when bindings run.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.scan.ScanModel;

public abstract class DeviceListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final AppCompatTextView deviceName;

  /**
   * Current model; set by DeviceListItemBindingImpl.setDevice and read there when bindings
   * execute.
   */
  @Bindable
  protected ScanModel mDevice;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks;
   * DeviceListItemBindingImpl passes 0.
   */
  protected DeviceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView deviceIcon, AppCompatTextView deviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
  }

  /**
   * Implementations store the model and schedule a rebind rather than updating views at once.
   */
  public abstract void setDevice(@Nullable ScanModel device);

  /**
   * Returns the last value given to setDevice, or null before any call.
   */
  @Nullable
  public ScanModel getDevice() {
    return mDevice;
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and resolves the binding for it; the result is
    // typed as this class.
    return ViewDataBinding.<DeviceListItemBinding>inflateInternal(inflater, R.layout.device_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root is neither attached nor given parent LayoutParams.
    return ViewDataBinding.<DeviceListItemBinding>inflateInternal(inflater, R.layout.device_list_item, null, false, component);
  }

  @NonNull
  public static DeviceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout id and casts the result.
    return (DeviceListItemBinding)bind(component, view, R.layout.device_list_item);
  }
}
