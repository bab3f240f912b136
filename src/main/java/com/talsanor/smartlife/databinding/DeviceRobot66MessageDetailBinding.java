/*
 * Declares the typed view fields and the view model slot for the message detail layout, while a
 * subclass supplies the change tracking and setViewModel. The inflate and bind variants all end in
 * the library's inflateInternal or bind with this layout id; those without a component argument
 * use the default component.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.ui.message.TuYaMessageViewModel;

public abstract class DeviceRobot66MessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final ImageView iconMessage;

  @NonNull
  public final SwipeRefreshLayout refreshDeviceList;

  /**
   * Marked Bindable so writes can be announced through notifyPropertyChanged; subclasses assign it
   * in setViewModel.
   */
  @Bindable
  protected TuYaMessageViewModel mViewModel;

  protected DeviceRobot66MessageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView deviceList, ImageView iconMessage,
      SwipeRefreshLayout refreshDeviceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
    this.iconMessage = iconMessage;
    this.refreshDeviceList = refreshDeviceList;
  }

  /**
   * Implemented by the subclass, which also records a dirty bit and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable TuYaMessageViewModel viewModel);

  @Nullable
  public TuYaMessageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as the four-argument form with the default component filled in.
   */
  @NonNull
  public static DeviceRobot66MessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the caller's component for binding adapters instead of the default one.
   */
  @NonNull
  @Deprecated
  public static DeviceRobot66MessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceRobot66MessageDetailBinding>inflateInternal(inflater, R.layout.device_robot_66_message_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobot66MessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobot66MessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceRobot66MessageDetailBinding>inflateInternal(inflater, R.layout.device_robot_66_message_detail, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout.
   */
  @NonNull
  public static DeviceRobot66MessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if view was inflated from device_robot_66_message_detail.
   */
  @Deprecated
  public static DeviceRobot66MessageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DeviceRobot66MessageDetailBinding)bind(component, view, R.layout.device_robot_66_message_detail);
  }
}
