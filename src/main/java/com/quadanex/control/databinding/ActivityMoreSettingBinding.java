/*
 * Gives typed access to the more-settings layout, namely the tvRobotId, tvRobotMac and tvTimeZone
 * text views. It also holds bindable statusBar and click variables whose setters a subclass
 * supplies. Every static inflate and bind overload ends in ViewDataBinding with the
 * activity_more_setting layout id, using the default component when none is given.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.settings.ui.more.MoreSettingActivity;

public abstract class ActivityMoreSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRobotId;

  @NonNull
  public final TextView tvRobotMac;

  @NonNull
  public final TextView tvTimeZone;

  @Bindable
  protected BaseActivity mStatusBar;

  @Bindable
  protected MoreSettingActivity.ProxyClick mClick;

  /**
   * Stores the views the subclass has already found. They are final and non-null for the life of
   * the binding.
   */
  protected ActivityMoreSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRobotId, TextView tvRobotMac, TextView tvTimeZone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRobotId = tvRobotId;
    this.tvRobotMac = tvRobotMac;
    this.tvTimeZone = tvTimeZone;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    // Holds the last value passed to setStatusBar, or null before any such call.
    return mStatusBar;
  }

  public abstract void setClick(@Nullable MoreSettingActivity.ProxyClick click);

  @Nullable
  public MoreSettingActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMoreSettingBinding>inflateInternal(inflater, R.layout.activity_more_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is not attached anywhere.
    return ViewDataBinding.<ActivityMoreSettingBinding>inflateInternal(inflater, R.layout.activity_more_setting, null, false, component);
  }

  public static ActivityMoreSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_more_setting tree, because the base result is cast to
    // this type.
    return (ActivityMoreSettingBinding)bind(component, view, R.layout.activity_more_setting);
  }
}
