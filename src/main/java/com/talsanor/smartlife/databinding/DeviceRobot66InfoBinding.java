/*
 * Declares the abstract data binding for the robot info layout. It holds one final field per view
 * with an id, plus two bindable variables: a showUUID flag and an RM66RobotMoreViewModel.
 * Subclasses supply both setters and the binding logic, while the getters here only return the
 * stored fields. The static inflate and bind methods all end in ViewDataBinding's inflateInternal
 * or bind for R.layout.device_robot_66_info. Overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

public abstract class DeviceRobot66InfoBinding extends ViewDataBinding {
  @NonNull
  public final View itemDevId;

  @NonNull
  public final AppCompatTextView itemDevIdTitle;

  @NonNull
  public final AppCompatTextView itemDevIdValue;

  @NonNull
  public final View itemGit;

  @NonNull
  public final AppCompatTextView itemGitTitle;

  @NonNull
  public final AppCompatTextView itemGitValue;

  @NonNull
  public final View itemMac;

  @NonNull
  public final AppCompatTextView itemMacTitle;

  @NonNull
  public final AppCompatTextView itemMacValue;

  @NonNull
  public final View itemSn;

  @NonNull
  public final View itemSnLine;

  @NonNull
  public final AppCompatTextView itemSnTitle;

  @NonNull
  public final AppCompatTextView itemSnValue;

  @NonNull
  public final ConstraintLayout itemStationAp;

  @NonNull
  public final AppCompatTextView itemStationApDes;

  @NonNull
  public final AppCompatTextView itemStationApTitle;

  @NonNull
  public final AppCompatTextView itemStationApValue;

  @NonNull
  public final View itemUuid;

  @NonNull
  public final View itemUuidLine;

  @NonNull
  public final AppCompatTextView itemUuidTitle;

  @NonNull
  public final AppCompatTextView itemUuidValue;

  @NonNull
  public final View itemWifi;

  @NonNull
  public final View itemWifiIp;

  @NonNull
  public final AppCompatTextView itemWifiIpTitle;

  @NonNull
  public final AppCompatTextView itemWifiIpValue;

  @NonNull
  public final View itemWifiLine;

  @NonNull
  public final AppCompatTextView itemWifiTitle;

  @NonNull
  public final AppCompatTextView itemWifiValue;

  @NonNull
  public final View robotGitLine;

  @NonNull
  public final View robotMacLine;

  @NonNull
  public final View robotWifiIpLine;

  /**
   * false until setShowUUID stores a value; getShowUUID reads this field directly.
   */
  @Bindable
  protected boolean mShowUUID;

  /**
   * null until setViewModel stores a model; getViewModel returns this field as is.
   */
  @Bindable
  protected RM66RobotMoreViewModel mViewModel;

  protected DeviceRobot66InfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemDevId, AppCompatTextView itemDevIdTitle, AppCompatTextView itemDevIdValue,
      View itemGit, AppCompatTextView itemGitTitle, AppCompatTextView itemGitValue, View itemMac,
      AppCompatTextView itemMacTitle, AppCompatTextView itemMacValue, View itemSn, View itemSnLine,
      AppCompatTextView itemSnTitle, AppCompatTextView itemSnValue,
      ConstraintLayout itemStationAp, AppCompatTextView itemStationApDes,
      AppCompatTextView itemStationApTitle, AppCompatTextView itemStationApValue, View itemUuid,
      View itemUuidLine, AppCompatTextView itemUuidTitle, AppCompatTextView itemUuidValue,
      View itemWifi, View itemWifiIp, AppCompatTextView itemWifiIpTitle,
      AppCompatTextView itemWifiIpValue, View itemWifiLine, AppCompatTextView itemWifiTitle,
      AppCompatTextView itemWifiValue, View robotGitLine, View robotMacLine,
      View robotWifiIpLine) {
    // _localFieldCount sizes the superclass's observer slots; the implementing class passes the
    // value.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDevId = itemDevId;
    this.itemDevIdTitle = itemDevIdTitle;
    this.itemDevIdValue = itemDevIdValue;
    this.itemGit = itemGit;
    this.itemGitTitle = itemGitTitle;
    this.itemGitValue = itemGitValue;
    this.itemMac = itemMac;
    this.itemMacTitle = itemMacTitle;
    this.itemMacValue = itemMacValue;
    this.itemSn = itemSn;
    this.itemSnLine = itemSnLine;
    this.itemSnTitle = itemSnTitle;
    this.itemSnValue = itemSnValue;
    this.itemStationAp = itemStationAp;
    this.itemStationApDes = itemStationApDes;
    this.itemStationApTitle = itemStationApTitle;
    this.itemStationApValue = itemStationApValue;
    this.itemUuid = itemUuid;
    this.itemUuidLine = itemUuidLine;
    this.itemUuidTitle = itemUuidTitle;
    this.itemUuidValue = itemUuidValue;
    this.itemWifi = itemWifi;
    this.itemWifiIp = itemWifiIp;
    this.itemWifiIpTitle = itemWifiIpTitle;
    this.itemWifiIpValue = itemWifiIpValue;
    this.itemWifiLine = itemWifiLine;
    this.itemWifiTitle = itemWifiTitle;
    this.itemWifiValue = itemWifiValue;
    this.robotGitLine = robotGitLine;
    this.robotMacLine = robotMacLine;
    this.robotWifiIpLine = robotWifiIpLine;
  }

  /**
   * Abstract, so the implementing class decides how storing a new model affects the views.
   */
  public abstract void setViewModel(@Nullable RM66RobotMoreViewModel viewModel);

  @Nullable
  public RM66RobotMoreViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract like setViewModel; the flag is read back through getShowUUID.
   */
  public abstract void setShowUUID(boolean showUUID);

  public boolean getShowUUID() {
    return mShowUUID;
  }

  @NonNull
  public static DeviceRobot66InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent supplies whatever component was set globally on DataBindingUtil, or null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobot66InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.device_robot_66_info under root and returns its binding
    // cast to this type.
    return ViewDataBinding.<DeviceRobot66InfoBinding>inflateInternal(inflater, R.layout.device_robot_66_info, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobot66InfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobot66InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the layout is inflated without a parent.
    return ViewDataBinding.<DeviceRobot66InfoBinding>inflateInternal(inflater, R.layout.device_robot_66_info, null, false, component);
  }

  @NonNull
  public static DeviceRobot66InfoBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without a component argument.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobot66InfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the inherited bind for the binding of R.layout.device_robot_66_info on view and casts
    // the result to this type.
    return (DeviceRobot66InfoBinding)bind(component, view, R.layout.device_robot_66_info);
  }
}
