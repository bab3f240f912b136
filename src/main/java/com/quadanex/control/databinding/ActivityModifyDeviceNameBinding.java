/*
 * Exposes the modify-device-name layout as typed view handles plus two bindable variables, a click
 * handler and a status-bar source, whose abstract setters a subclass implements to schedule
 * rebinding. The static inflate and bind methods are the entry points, and each one funnels into
 * ViewDataBinding with the activity_modify_device_name layout id. They use the default binding
 * component unless the caller passes one.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.device.ui.ModifyDeviceNameActivity;

public abstract class ActivityModifyDeviceNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDevicename;

  @NonNull
  public final ImageView ivRobotGuideImage;

  @NonNull
  public final ImageView ivShowPsd;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView tvWifiNext;

  @Bindable
  protected ModifyDeviceNameActivity.ProxyClick mClick;

  @Bindable
  protected BaseActivity mStatusBar;

  /**
   * Stores views the subclass has already located, once and for the binding's life.
   * _localFieldCount tells the base class how many observable fields the subclass may register.
   */
  protected ActivityModifyDeviceNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etDevicename, ImageView ivRobotGuideImage, ImageView ivShowPsd,
      LinearLayout llEdit, TextView tvWifiNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDevicename = etDevicename;
    this.ivRobotGuideImage = ivRobotGuideImage;
    this.ivShowPsd = ivShowPsd;
    this.llEdit = llEdit;
    this.tvWifiNext = tvWifiNext;
  }

  public abstract void setClick(@Nullable ModifyDeviceNameActivity.ProxyClick click);

  @Nullable
  public ModifyDeviceNameActivity.ProxyClick getClick() {
    // Returns whatever the last setClick call stored, which stays null until such a call is made.
    return mClick;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  @NonNull
  public static ActivityModifyDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyDeviceNameBinding>inflateInternal(inflater, R.layout.activity_modify_device_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view
    // in a hierarchy itself.
    return ViewDataBinding.<ActivityModifyDeviceNameBinding>inflateInternal(inflater, R.layout.activity_modify_device_name, null, false, component);
  }

  public static ActivityModifyDeviceNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyDeviceNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_modify_device_name, because the
    // base bind result is cast to this type.
    return (ActivityModifyDeviceNameBinding)bind(component, view, R.layout.activity_modify_device_name);
  }
}
