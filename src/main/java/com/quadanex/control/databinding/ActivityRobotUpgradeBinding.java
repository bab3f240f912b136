/*
 * Declares the view fields and the two bindable variables for the robot upgrade layout, and
 * provides static factories that inflate or bind that layout by its resource id. The concrete
 * subclass supplies setStatusBar and setClick, and the getters here return the stored values.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.quadanex.settings.ui.upgrade.RobotUpgradeActivity;

public abstract class ActivityRobotUpgradeBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned once from the subclass constructor's bindings array.
   */
  public final Switch autoUpgradeSwitch;

  public final Button btnStartUpgrade;

  public final LinearLayout flHasNewVersion;

  public final ImageView ivUpgradeCurrent;

  public final ImageView ivUpgradeState;

  public final LinearLayout llUpgradeProgress;

  public final TextView tvFirmwareVersion;

  public final TextView tvNewVersion;

  public final TextView tvUpgradeProgress;

  public final TextView tvUpgradeResult;

  /**
   * Read by the subclass to obtain the status bar height observable; it may be null.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  /**
   * Holds the tap handler; it may be null, in which case taps do nothing.
   */
  @Bindable
  protected RobotUpgradeActivity.ProxyClick mClick;

  /**
   * _localFieldCount is the number of observable slots the subclass will register.
   */
  protected ActivityRobotUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch autoUpgradeSwitch, Button btnStartUpgrade, LinearLayout flHasNewVersion,
      ImageView ivUpgradeCurrent, ImageView ivUpgradeState, LinearLayout llUpgradeProgress,
      TextView tvFirmwareVersion, TextView tvNewVersion, TextView tvUpgradeProgress,
      TextView tvUpgradeResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoUpgradeSwitch = autoUpgradeSwitch;
    this.btnStartUpgrade = btnStartUpgrade;
    this.flHasNewVersion = flHasNewVersion;
    this.ivUpgradeCurrent = ivUpgradeCurrent;
    this.ivUpgradeState = ivUpgradeState;
    this.llUpgradeProgress = llUpgradeProgress;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvNewVersion = tvNewVersion;
    this.tvUpgradeProgress = tvUpgradeProgress;
    this.tvUpgradeResult = tvUpgradeResult;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable RobotUpgradeActivity.ProxyClick click);

  @Nullable
  public RobotUpgradeActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityRobotUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent with no parent, so the inflated root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRobotUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.activity_robot_upgrade and returns its binding.
    return ViewDataBinding.<ActivityRobotUpgradeBinding>inflateInternal(inflater, R.layout.activity_robot_upgrade, null, false, component);
  }

  @NonNull
  public static ActivityRobotUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRobotUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRobotUpgradeBinding>inflateInternal(inflater, R.layout.activity_robot_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRobotUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRobotUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.activity_robot_upgrade.
    return (ActivityRobotUpgradeBinding)bind(component, view, R.layout.activity_robot_upgrade);
  }
}
