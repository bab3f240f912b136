/*
 * Holds typed references to the views of the device_66_common_set layout, together with a bindable
 * RM66RobotMoreViewModel. The layout's views include four SwitchButton toggles, ConstraintLayout
 * rows, and start-time, end-time and time-zone value texts. All inflate and bind paths end in
 * ViewDataBinding's inflateInternal or bind with that layout id. Overloads without a component use
 * DataBindingUtil's default one. The view model is attached through setViewModel after
 * construction and read back with getViewModel.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

public abstract class Device66CommonSetBinding extends ViewDataBinding {
  /**
   * SwitchButton comes from the app's common widget package; forbidModeState, ldState and
   * rugAvoidState are the other fields of this type.
   */
  @NonNull
  public final SwitchButton autoBoostState;

  @NonNull
  public final AppCompatTextView autoBoostTip;

  @NonNull
  public final AppCompatTextView autoBoostTitle;

  @NonNull
  public final AppCompatTextView btnDeleteDevice;

  @NonNull
  public final AppCompatTextView btnFindDevice;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatImageView deviceNameArrow;

  @NonNull
  public final AppCompatTextView deviceNameBlock;

  @NonNull
  public final AppCompatTextView deviceNameTitle;

  @NonNull
  public final AppCompatImageView endTimeArrow;

  @NonNull
  public final ConstraintLayout endTimeBg;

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
  public final ConstraintLayout itemAutoBoost;

  @NonNull
  public final ConstraintLayout itemDeviceName;

  @NonNull
  public final ConstraintLayout itemLd;

  @NonNull
  public final ConstraintLayout itemRugAvoid;

  @NonNull
  public final ConstraintLayout itemTimeZone;

  @NonNull
  public final SwitchButton ldState;

  @NonNull
  public final AppCompatTextView ldTip;

  @NonNull
  public final AppCompatTextView ldTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineDeviceName;

  @NonNull
  public final SwitchButton rugAvoidState;

  @NonNull
  public final AppCompatTextView rugAvoidTip;

  @NonNull
  public final AppCompatTextView rugAvoidTitle;

  @NonNull
  public final AppCompatImageView startTimeArrow;

  @NonNull
  public final ConstraintLayout startTimeBg;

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
  protected RM66RobotMoreViewModel mViewModel;

  /**
   * The constructor is protected, so instances come only from the static inflate and bind methods;
   * the base constructor receives the binding component, the root view and the count of observable
   * fields the expressions track.
   */
  protected Device66CommonSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton autoBoostState, AppCompatTextView autoBoostTip, AppCompatTextView autoBoostTitle,
      AppCompatTextView btnDeleteDevice, AppCompatTextView btnFindDevice,
      AppCompatTextView deviceName, AppCompatImageView deviceNameArrow,
      AppCompatTextView deviceNameBlock, AppCompatTextView deviceNameTitle,
      AppCompatImageView endTimeArrow, ConstraintLayout endTimeBg, AppCompatTextView endTimeTitle,
      AppCompatTextView endTimeValue, SwitchButton forbidModeState, AppCompatTextView forbidModeTip,
      AppCompatTextView forbidModeTitle, ConstraintLayout itemAutoBoost,
      ConstraintLayout itemDeviceName, ConstraintLayout itemLd, ConstraintLayout itemRugAvoid,
      ConstraintLayout itemTimeZone, SwitchButton ldState, AppCompatTextView ldTip,
      AppCompatTextView ldTitle, View lineDeviceName, SwitchButton rugAvoidState,
      AppCompatTextView rugAvoidTip, AppCompatTextView rugAvoidTitle,
      AppCompatImageView startTimeArrow, ConstraintLayout startTimeBg,
      AppCompatTextView startTimeTitle, AppCompatTextView startTimeValue,
      AppCompatImageView timeZoneArrow, AppCompatTextView timeZoneTitle,
      AppCompatTextView timeZoneValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoBoostState = autoBoostState;
    this.autoBoostTip = autoBoostTip;
    this.autoBoostTitle = autoBoostTitle;
    this.btnDeleteDevice = btnDeleteDevice;
    this.btnFindDevice = btnFindDevice;
    this.deviceName = deviceName;
    this.deviceNameArrow = deviceNameArrow;
    this.deviceNameBlock = deviceNameBlock;
    this.deviceNameTitle = deviceNameTitle;
    this.endTimeArrow = endTimeArrow;
    this.endTimeBg = endTimeBg;
    this.endTimeTitle = endTimeTitle;
    this.endTimeValue = endTimeValue;
    this.forbidModeState = forbidModeState;
    this.forbidModeTip = forbidModeTip;
    this.forbidModeTitle = forbidModeTitle;
    this.itemAutoBoost = itemAutoBoost;
    this.itemDeviceName = itemDeviceName;
    this.itemLd = itemLd;
    this.itemRugAvoid = itemRugAvoid;
    this.itemTimeZone = itemTimeZone;
    this.ldState = ldState;
    this.ldTip = ldTip;
    this.ldTitle = ldTitle;
    this.lineDeviceName = lineDeviceName;
    this.rugAvoidState = rugAvoidState;
    this.rugAvoidTip = rugAvoidTip;
    this.rugAvoidTitle = rugAvoidTitle;
    this.startTimeArrow = startTimeArrow;
    this.startTimeBg = startTimeBg;
    this.startTimeTitle = startTimeTitle;
    this.startTimeValue = startTimeValue;
    this.timeZoneArrow = timeZoneArrow;
    this.timeZoneTitle = timeZoneTitle;
    this.timeZoneValue = timeZoneValue;
  }

  /**
   * Subclasses implement how the model is stored and when bound expressions refresh; getViewModel
   * reads only mViewModel.
   */
  public abstract void setViewModel(@Nullable RM66RobotMoreViewModel viewModel);

  @Nullable
  public RM66RobotMoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Device66CommonSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Device66CommonSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, so the caller must
    // add getRoot() to a container.
    return ViewDataBinding.<Device66CommonSetBinding>inflateInternal(inflater, R.layout.device_66_common_set, null, false, component);
  }

  @NonNull
  public static Device66CommonSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only provides
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Device66CommonSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's component is handed to inflateInternal, where binding adapters used by the
    // layout's expressions can reach it.
    return ViewDataBinding.<Device66CommonSetBinding>inflateInternal(inflater, R.layout.device_66_common_set, root, attachToRoot, component);
  }

  @NonNull
  public static Device66CommonSetBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated instead of creating one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Device66CommonSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from device_66_common_set, because the base bind
    // chooses the binding class by that layout id.
    return (Device66CommonSetBinding)bind(component, view, R.layout.device_66_common_set);
  }
}
