/*
 * Declares the view fields and the bean variable of the consumables-record v2 layout, plus the
 * static entry points that create an instance by inflating
 * R.layout.device_robot_consumables_records_v2 or by binding an existing view. The overloads
 * without a component argument use DataBindingUtil's default component. Every path goes through
 * ViewDataBinding, which returns the concrete binding that implements setBean.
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
import com.talsanor.smartlife.device.bean.RMConsumableBean;

public abstract class DeviceRobotConsumablesRecordsV2Binding extends ViewDataBinding {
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
   * Holds the last bean passed to setBean; getBean returns it as stored, and it is null until set.
   */
  @Bindable
  protected RMConsumableBean mBean;

  protected DeviceRobotConsumablesRecordsV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView img, AppCompatTextView message,
      AppCompatTextView message2, AppCompatButton reset, AppCompatTextView title) {
    // _localFieldCount tells ViewDataBinding how many observed-field slots to keep for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.message = message;
    this.message2 = message2;
    this.reset = reset;
    this.title = title;
  }

  public abstract void setBean(@Nullable RMConsumableBean bean);

  @Nullable
  public RMConsumableBean getBean() {
    return mBean;
  }

  @NonNull
  public static DeviceRobotConsumablesRecordsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceRobotConsumablesRecordsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the one-parameter form, this lets the caller choose the parent and whether the
    // inflated view is attached to it.
    return ViewDataBinding.<DeviceRobotConsumablesRecordsV2Binding>inflateInternal(inflater, R.layout.device_robot_consumables_records_v2, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobotConsumablesRecordsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceRobotConsumablesRecordsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<DeviceRobotConsumablesRecordsV2Binding>inflateInternal(inflater, R.layout.device_robot_consumables_records_v2, null, false, component);
  }

  public static DeviceRobotConsumablesRecordsV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobotConsumablesRecordsV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (DeviceRobotConsumablesRecordsV2Binding)bind(component, view, R.layout.device_robot_consumables_records_v2);
  }
}
