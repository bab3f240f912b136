/*
 * Holds typed references to the views of the device_robot_info layout, plus static entry points
 * that produce a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.device_robot_info. Both bind overloads end in
 * ViewDataBinding.bind with the same layout id. The data binding runtime therefore chooses the
 * concrete instance returned, such as DeviceRobotInfoBindingImpl below. That subclass looks up
 * each view and hands it to the constructor, which stores it in a final field that nothing
 * reassigns afterwards.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

/**
 * Abstract so that view lookup and the binding pass live in the subclass; the constructor is
 * protected, so callers obtain instances through inflate or bind.
 */
public abstract class DeviceRobotInfoBinding extends ViewDataBinding {
  /**
   * The group fields are LinearLayoutCompat containers from the layout; being final and non-null,
   * the subclass must supply a view for each one at construction.
   */
  @NonNull
  public final LinearLayoutCompat groupDevId;

  @NonNull
  public final LinearLayoutCompat groupDeviceVersion;

  @NonNull
  public final LinearLayoutCompat groupRobotGit;

  @NonNull
  public final LinearLayoutCompat groupRobotMcu;

  @NonNull
  public final LinearLayoutCompat groupWlan;

  @NonNull
  public final AppCompatTextView itemAppVersionValue;

  @NonNull
  public final AppCompatTextView itemDevIdValue;

  @NonNull
  public final AppCompatTextView itemDeviceVersionValue;

  @NonNull
  public final AppCompatTextView itemGitValue;

  @NonNull
  public final AppCompatTextView itemMacValue;

  @NonNull
  public final AppCompatTextView itemMcuValue;

  @NonNull
  public final AppCompatTextView itemSnValue;

  @NonNull
  public final AppCompatTextView itemWifiIpValue;

  @NonNull
  public final AppCompatTextView itemWifiStrengthValue;

  @NonNull
  public final AppCompatTextView itemWifiValue;

  /**
   * The line fields are typed only as View, so any view class in the layout can fill them.
   */
  @NonNull
  public final View lineDevId;

  @NonNull
  public final View lineDeviceVersion;

  @NonNull
  public final View lineGit;

  @NonNull
  public final View lineMcu;

  @NonNull
  public final View lineWlan;

  /**
   * Stores each view exactly as passed, so the subclass must follow this parameter order; many
   * neighbouring parameters share a type, so a swap would still compile but wire the wrong view to
   * a field.
   */
  protected DeviceRobotInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat groupDevId, LinearLayoutCompat groupDeviceVersion,
      LinearLayoutCompat groupRobotGit, LinearLayoutCompat groupRobotMcu,
      LinearLayoutCompat groupWlan, AppCompatTextView itemAppVersionValue,
      AppCompatTextView itemDevIdValue, AppCompatTextView itemDeviceVersionValue,
      AppCompatTextView itemGitValue, AppCompatTextView itemMacValue,
      AppCompatTextView itemMcuValue, AppCompatTextView itemSnValue,
      AppCompatTextView itemWifiIpValue, AppCompatTextView itemWifiStrengthValue,
      AppCompatTextView itemWifiValue, View lineDevId, View lineDeviceVersion, View lineGit,
      View lineMcu, View lineWlan) {
    // The binding component, root and count of observed local fields go up first, since Java
    // requires the super call before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupDevId = groupDevId;
    this.groupDeviceVersion = groupDeviceVersion;
    this.groupRobotGit = groupRobotGit;
    this.groupRobotMcu = groupRobotMcu;
    this.groupWlan = groupWlan;
    this.itemAppVersionValue = itemAppVersionValue;
    this.itemDevIdValue = itemDevIdValue;
    this.itemDeviceVersionValue = itemDeviceVersionValue;
    this.itemGitValue = itemGitValue;
    this.itemMacValue = itemMacValue;
    this.itemMcuValue = itemMcuValue;
    this.itemSnValue = itemSnValue;
    this.itemWifiIpValue = itemWifiIpValue;
    this.itemWifiStrengthValue = itemWifiStrengthValue;
    this.itemWifiValue = itemWifiValue;
    this.lineDevId = lineDevId;
    this.lineDeviceVersion = lineDeviceVersion;
    this.lineGit = lineGit;
    this.lineMcu = lineMcu;
    this.lineWlan = lineWlan;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil; with attachToRoot true the
   * inflated layout is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static DeviceRobotInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static DeviceRobotInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which XML is inflated, and the result is typed as this class for the
    // caller.
    return ViewDataBinding.<DeviceRobotInfoBinding>inflateInternal(inflater, R.layout.device_robot_info, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobotInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below with the default component, so the view comes back with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static DeviceRobotInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with a false attach flag means the returned root view is not added to any
    // parent; the caller attaches it.
    return ViewDataBinding.<DeviceRobotInfoBinding>inflateInternal(inflater, R.layout.device_robot_info, null, false, component);
  }

  /**
   * Wraps a view that already exists, using the default component.
   */
  public static DeviceRobotInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static DeviceRobotInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id to this type, so the view passed
    // in is expected to be the root of a device_robot_info layout.
    return (DeviceRobotInfoBinding)bind(component, view, R.layout.device_robot_info);
  }
}
