/*
 * Gives typed access to the activity_wall_setting layout: its map container and four text views
 * are exposed as final fields, and it holds two bindable variables, a BaseActivity and a
 * WallSettingActivity.ProxyClick. The static inflate and bind factories pass
 * R.layout.activity_wall_setting to ViewDataBinding. ViewDataBinding then builds the concrete
 * ActivityWallSettingBindingImpl, which implements the two abstract setters. That subclass reads
 * the BaseActivity's status bar height for the root's top padding, and it sends taps to the
 * ProxyClick.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.maps.ui.wall.WallSettingActivity;

public abstract class ActivityWallSettingBinding extends ViewDataBinding {
  /**
   * Each view reference is set once in the constructor and stays fixed for the binding's lifetime;
   * the subclass takes them from its mapped view array.
   */
  @NonNull
  public final FrameLayout flWallSettingMap;

  @NonNull
  public final TextView tvSettingWall;

  @NonNull
  public final TextView tvSettingWallMop;

  @NonNull
  public final TextView tvSettingWallSweepMop;

  @NonNull
  public final TextView txtTitle;

  /**
   * Read by the subclass to size the root's top padding; the getter returns whatever was last set,
   * which can be null.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  /**
   * The click target; listeners read this field at tap time, so replacing it needs no listener
   * reattachment.
   */
  @Bindable
  protected WallSettingActivity.ProxyClick mClick;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
   * listeners; the subclass passes 1.
   */
  protected ActivityWallSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flWallSettingMap, TextView tvSettingWall, TextView tvSettingWallMop,
      TextView tvSettingWallSweepMop, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWallSettingMap = flWallSettingMap;
    this.tvSettingWall = tvSettingWall;
    this.tvSettingWallMop = tvSettingWallMop;
    this.tvSettingWallSweepMop = tvSettingWallSweepMop;
    this.txtTitle = txtTitle;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable WallSettingActivity.ProxyClick click);

  @Nullable
  public WallSettingActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated hierarchy is added
   * to root.
   */
  @NonNull
  public static ActivityWallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWallSettingBinding>inflateInternal(inflater, R.layout.activity_wall_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against a container.
   */
  @NonNull
  public static ActivityWallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWallSettingBinding>inflateInternal(inflater, R.layout.activity_wall_setting, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static ActivityWallSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWallSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWallSettingBinding)bind(component, view, R.layout.activity_wall_setting);
  }
}
