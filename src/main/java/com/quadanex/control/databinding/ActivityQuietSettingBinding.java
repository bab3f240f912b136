/*
 * Holds typed references to the views of the activity_quiet_setting layout (two LinearLayouts, a
 * Switch and four TextViews) plus bindable BaseActivity and QuietSettingActivity.ProxyClick
 * variables. Static inflate and bind methods build the binding for that layout through
 * ViewDataBinding. The abstract setters are left to a concrete subclass that stores the variables
 * and schedules a rebind.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.settings.ui.quiet.QuietSettingActivity;

public abstract class ActivityQuietSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout flEndTime;

  @NonNull
  public final LinearLayout flStartTime;

  @NonNull
  public final Switch quietItemSwitch;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvQuietSettingTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * Stays null until setStatusBar or setVariable stores a value; getStatusBar only reads it.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  /**
   * Read by getClick and null until setClick or setVariable supplies a handler.
   */
  @Bindable
  protected QuietSettingActivity.ProxyClick mClick;

  /**
   * Views arrive already located in the inflated layout and are stored unchanged. _localFieldCount
   * tells the base class how many observable slots the subclass registers.
   */
  protected ActivityQuietSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flEndTime, LinearLayout flStartTime, Switch quietItemSwitch, TextView tvEndTime,
      TextView tvQuietSettingTime, TextView tvStartTime, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flEndTime = flEndTime;
    this.flStartTime = flStartTime;
    this.quietItemSwitch = quietItemSwitch;
    this.tvEndTime = tvEndTime;
    this.tvQuietSettingTime = tvQuietSettingTime;
    this.tvStartTime = tvStartTime;
    this.txtTitle = txtTitle;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable QuietSettingActivity.ProxyClick click);

  @Nullable
  public QuietSettingActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityQuietSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated layout is also added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuietSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuietSettingBinding>inflateInternal(inflater, R.layout.activity_quiet_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuietSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuietSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always passes a null root and false for attaching, so the component argument is the only
    // extra input this overload takes.
    return ViewDataBinding.<ActivityQuietSettingBinding>inflateInternal(inflater, R.layout.activity_quiet_setting, null, false, component);
  }

  public static ActivityQuietSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuietSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view through the layout id rather than inflating; the cast relies on the
    // view being the root of that layout.
    return (ActivityQuietSettingBinding)bind(component, view, R.layout.activity_quiet_setting);
  }
}
