/*
 * Declares the typed view fields and the inflate and bind entry points for the device_robot_set
 * settings layout, along with a RobotSetViewModel variable that the layout can bind against. The
 * class is abstract: ViewDataBinding supplies the binding machinery, and a concrete subclass must
 * implement setViewModel and call the protected constructor. Every inflate and bind overload
 * passes R.layout.device_robot_set to ViewDataBinding and uses the default binding component when
 * the caller gives none. The object returned is therefore whatever binding class data binding
 * creates for that layout id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.vm.RobotSetViewModel;

/**
 * Extends ViewDataBinding, so expression evaluation and observable tracking for the layout happen
 * in the base class and the subclass, not here.
 */
public abstract class DeviceRobotSetBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton autoBoostState;

  @NonNull
  public final AppCompatTextView autoBoostTip;

  @NonNull
  public final AppCompatTextView autoBoostTitle;

  @NonNull
  public final AppCompatButton btnFindDevice;

  @NonNull
  public final View carpetSetting;

  @NonNull
  public final AppCompatImageView carpetSettingArrow;

  @NonNull
  public final AppCompatTextView carpetSettingTitle;

  @NonNull
  public final Barrier carpetSettingTop;

  @NonNull
  public final SwitchButton childLockState;

  @NonNull
  public final AppCompatTextView childLockTip;

  @NonNull
  public final AppCompatTextView childLockTitle;

  @NonNull
  public final AppCompatImageView endTimeArrow;

  @NonNull
  public final View endTimeBg;

  @NonNull
  public final AppCompatTextView endTimeTitle;

  @NonNull
  public final AppCompatTextView endTimeValue;

  @NonNull
  public final SwitchButton forbidModeState;

  @NonNull
  public final AppCompatTextView forbidModeTip;

  @NonNull
  public final AppCompatTextView forbidModeTitle;

  @NonNull
  public final ConstraintLayout itemTimeZone;

  @NonNull
  public final SwitchButton ldState;

  @NonNull
  public final AppCompatTextView ldTip;

  @NonNull
  public final AppCompatTextView ldTitle;

  @NonNull
  public final SwitchButton ledState;

  @NonNull
  public final AppCompatTextView ledTip;

  @NonNull
  public final AppCompatTextView ledTitle;

  @NonNull
  public final View lineAutoBoost;

  @NonNull
  public final View lineChild;

  @NonNull
  public final View lineEndTime;

  @NonNull
  public final View lineForbidMode;

  @NonNull
  public final View lineLd;

  @NonNull
  public final View lineLed;

  @NonNull
  public final View lineStartTime;

  @NonNull
  public final AppCompatImageView startTimeArrow;

  @NonNull
  public final View startTimeBg;

  @NonNull
  public final AppCompatTextView startTimeTitle;

  @NonNull
  public final AppCompatTextView startTimeValue;

  @NonNull
  public final AppCompatImageView timeZoneArrow;

  @NonNull
  public final AppCompatTextView timeZoneTitle;

  @NonNull
  public final AppCompatTextView timeZoneValue;

  @Bindable
  protected RobotSetViewModel mViewModel;

  /**
   * Protected, so only subclasses build instances. The first three arguments go unchanged to
   * ViewDataBinding, and the rest are stored as the public view fields without null checks.
   */
  protected DeviceRobotSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton autoBoostState, AppCompatTextView autoBoostTip,
      AppCompatTextView autoBoostTitle, AppCompatButton btnFindDevice, View carpetSetting,
      AppCompatImageView carpetSettingArrow, AppCompatTextView carpetSettingTitle,
      Barrier carpetSettingTop, SwitchButton childLockState, AppCompatTextView childLockTip,
      AppCompatTextView childLockTitle, AppCompatImageView endTimeArrow, View endTimeBg,
      AppCompatTextView endTimeTitle, AppCompatTextView endTimeValue,
      SwitchButton forbidModeState, AppCompatTextView forbidModeTip,
      AppCompatTextView forbidModeTitle, ConstraintLayout itemTimeZone, SwitchButton ldState,
      AppCompatTextView ldTip, AppCompatTextView ldTitle, SwitchButton ledState,
      AppCompatTextView ledTip, AppCompatTextView ledTitle, View lineAutoBoost, View lineChild,
      View lineEndTime, View lineForbidMode, View lineLd, View lineLed, View lineStartTime,
      AppCompatImageView startTimeArrow, View startTimeBg, AppCompatTextView startTimeTitle,
      AppCompatTextView startTimeValue, AppCompatImageView timeZoneArrow,
      AppCompatTextView timeZoneTitle, AppCompatTextView timeZoneValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoBoostState = autoBoostState;
    this.autoBoostTip = autoBoostTip;
    this.autoBoostTitle = autoBoostTitle;
    this.btnFindDevice = btnFindDevice;
    this.carpetSetting = carpetSetting;
    this.carpetSettingArrow = carpetSettingArrow;
    this.carpetSettingTitle = carpetSettingTitle;
    this.carpetSettingTop = carpetSettingTop;
    this.childLockState = childLockState;
    this.childLockTip = childLockTip;
    this.childLockTitle = childLockTitle;
    this.endTimeArrow = endTimeArrow;
    this.endTimeBg = endTimeBg;
    this.endTimeTitle = endTimeTitle;
    this.endTimeValue = endTimeValue;
    this.forbidModeState = forbidModeState;
    this.forbidModeTip = forbidModeTip;
    this.forbidModeTitle = forbidModeTitle;
    this.itemTimeZone = itemTimeZone;
    this.ldState = ldState;
    this.ldTip = ldTip;
    this.ldTitle = ldTitle;
    this.ledState = ledState;
    this.ledTip = ledTip;
    this.ledTitle = ledTitle;
    this.lineAutoBoost = lineAutoBoost;
    this.lineChild = lineChild;
    this.lineEndTime = lineEndTime;
    this.lineForbidMode = lineForbidMode;
    this.lineLd = lineLd;
    this.lineLed = lineLed;
    this.lineStartTime = lineStartTime;
    this.startTimeArrow = startTimeArrow;
    this.startTimeBg = startTimeBg;
    this.startTimeTitle = startTimeTitle;
    this.startTimeValue = startTimeValue;
    this.timeZoneArrow = timeZoneArrow;
    this.timeZoneTitle = timeZoneTitle;
    this.timeZoneValue = timeZoneValue;
  }

  /**
   * The subclass supplies the body, including whatever it does with mViewModel; getViewModel only
   * reflects what that body stores.
   */
  public abstract void setViewModel(@Nullable RobotSetViewModel viewModel);

  @Nullable
  public RobotSetViewModel getViewModel() {
    // Returns null until a subclass assigns mViewModel, since the field has no initial value in
    // this class.
    return mViewModel;
  }

  @NonNull
  public static DeviceRobotSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers that pass no component get the
    // same one as every other overload that takes none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.device_robot_set under root and attaches it only when
    // attachToRoot is true. The component is taken as an untyped Object.
    return ViewDataBinding.<DeviceRobotSetBinding>inflateInternal(inflater, R.layout.device_robot_set, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobotSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Variant with no parent: the layout is inflated detached, with no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root is never attached to a container by this call.
    return ViewDataBinding.<DeviceRobotSetBinding>inflateInternal(inflater, R.layout.device_robot_set, null, false, component);
  }

  public static DeviceRobotSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobotSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding's bind so data binding picks the binding class for
    // device_robot_set; the cast succeeds only if that class is this type or a subclass.
    return (DeviceRobotSetBinding)bind(component, view, R.layout.device_robot_set);
  }
}
