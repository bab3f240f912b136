/*
 * Collects the views of the vacuum control layout into one object: a ScrollView root plus
 * twenty-six required child views, each exposed as a typed public final field. Callers either use
 * an inflate overload, which inflates the layout and then hands its root to bind, or pass an
 * already inflated root straight to bind. bind looks each child up by id and builds the object
 * only when every lookup succeeds; otherwise it throws with the resource name of the first id it
 * could not find. Once built, the object holds no other state and its references never change.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the constructor is
 * private, so instances come only from bind.
 */
public final class LayoutVacuumControlBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView breathingTimeValue;

  @NonNull
  public final LinearLayout deviceInfo;

  /**
   * bind assigns whatever view carries this id to a SwitchButton variable, so the layout must
   * declare that class at this id or the implicit cast throws ClassCastException.
   */
  @NonNull
  public final SwitchButton dustFullTipStatus;

  @NonNull
  public final SwitchButton errorTipStatus;

  @NonNull
  public final TextView filterRemain;

  @NonNull
  public final RelativeLayout filterReset;

  @NonNull
  public final LinearLayout filterTitle;

  @NonNull
  public final RelativeLayout moreBreathingTime;

  @NonNull
  public final RelativeLayout moreDeviceUpdate;

  /**
   * Declared as a plain View, so a widget of any type at this id binds without a cast failure.
   */
  @NonNull
  public final View moreDeviceUpdateTip;

  @NonNull
  public final TextView moreDeviceVersion;

  @NonNull
  public final RelativeLayout moreDustFullTip;

  @NonNull
  public final RelativeLayout moreErrorTip;

  @NonNull
  public final LinearLayout moreHelp;

  @NonNull
  public final RelativeLayout moreHelpDes;

  @NonNull
  public final RelativeLayout moreHelpQA;

  @NonNull
  public final RelativeLayout moreInfoBattery;

  @NonNull
  public final RelativeLayout moreInfoClear;

  @NonNull
  public final RelativeLayout moreRemainMode;

  @NonNull
  public final RelativeLayout moreScreenBrightness;

  @NonNull
  public final LinearLayout moreSetting;

  @NonNull
  public final RelativeLayout moreSettingGear;

  @NonNull
  public final TextView moreSettingGearState;

  @NonNull
  public final TextView remainMode;

  @NonNull
  public final TextView screenBrightnessStatus;

  @NonNull
  public final ImageView tipOta;

  private LayoutVacuumControlBinding(@NonNull ScrollView rootView,
      @NonNull TextView breathingTimeValue, @NonNull LinearLayout deviceInfo,
      @NonNull SwitchButton dustFullTipStatus, @NonNull SwitchButton errorTipStatus,
      @NonNull TextView filterRemain, @NonNull RelativeLayout filterReset,
      @NonNull LinearLayout filterTitle, @NonNull RelativeLayout moreBreathingTime,
      @NonNull RelativeLayout moreDeviceUpdate, @NonNull View moreDeviceUpdateTip,
      @NonNull TextView moreDeviceVersion, @NonNull RelativeLayout moreDustFullTip,
      @NonNull RelativeLayout moreErrorTip, @NonNull LinearLayout moreHelp,
      @NonNull RelativeLayout moreHelpDes, @NonNull RelativeLayout moreHelpQA,
      @NonNull RelativeLayout moreInfoBattery, @NonNull RelativeLayout moreInfoClear,
      @NonNull RelativeLayout moreRemainMode, @NonNull RelativeLayout moreScreenBrightness,
      @NonNull LinearLayout moreSetting, @NonNull RelativeLayout moreSettingGear,
      @NonNull TextView moreSettingGearState, @NonNull TextView remainMode,
      @NonNull TextView screenBrightnessStatus, @NonNull ImageView tipOta) {
    this.rootView = rootView;
    this.breathingTimeValue = breathingTimeValue;
    this.deviceInfo = deviceInfo;
    this.dustFullTipStatus = dustFullTipStatus;
    this.errorTipStatus = errorTipStatus;
    this.filterRemain = filterRemain;
    this.filterReset = filterReset;
    this.filterTitle = filterTitle;
    this.moreBreathingTime = moreBreathingTime;
    this.moreDeviceUpdate = moreDeviceUpdate;
    this.moreDeviceUpdateTip = moreDeviceUpdateTip;
    this.moreDeviceVersion = moreDeviceVersion;
    this.moreDustFullTip = moreDustFullTip;
    this.moreErrorTip = moreErrorTip;
    this.moreHelp = moreHelp;
    this.moreHelpDes = moreHelpDes;
    this.moreHelpQA = moreHelpQA;
    this.moreInfoBattery = moreInfoBattery;
    this.moreInfoClear = moreInfoClear;
    this.moreRemainMode = moreRemainMode;
    this.moreScreenBrightness = moreScreenBrightness;
    this.moreSetting = moreSetting;
    this.moreSettingGear = moreSettingGear;
    this.moreSettingGearState = moreSettingGearState;
    this.remainMode = remainMode;
    this.screenBrightnessStatus = screenBrightnessStatus;
    this.tipOta = tipOta;
  }

  /**
   * Returns the same ScrollView on every call; the narrowed return type spares callers a cast from
   * View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view is left detached for the caller to add.
   */
  @NonNull
  public static LayoutVacuumControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVacuumControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for it, and always passes false
    // so the inflater returns the layout's own root rather than parent, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.layout_vacuum_control, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a child is missing the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: the children are searched for below it, and the
   * final cast fails with ClassCastException if it is not a ScrollView.
   */
  @NonNull
  public static LayoutVacuumControlBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message below.
    int id;
    // Every failed lookup breaks out of this block with id still set, so all checks share one
    // throw; the block can only be left by a break, because its last statement returns.
    missingId: {
      id = R.id.breathing_time_value;
      TextView breathingTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (breathingTimeValue == null) {
        break missingId;
      }

      id = R.id.device_info;
      LinearLayout deviceInfo = ViewBindings.findChildViewById(rootView, id);
      // Example: if breathing_time_value is found but device_info is not, id is left as
      // R.id.device_info, the other twenty-four lookups are skipped, and the message names
      // device_info.
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.dust_full_tip_status;
      SwitchButton dustFullTipStatus = ViewBindings.findChildViewById(rootView, id);
      if (dustFullTipStatus == null) {
        break missingId;
      }

      id = R.id.error_tip_status;
      SwitchButton errorTipStatus = ViewBindings.findChildViewById(rootView, id);
      if (errorTipStatus == null) {
        break missingId;
      }

      id = R.id.filter_remain;
      TextView filterRemain = ViewBindings.findChildViewById(rootView, id);
      if (filterRemain == null) {
        break missingId;
      }

      id = R.id.filter_reset;
      RelativeLayout filterReset = ViewBindings.findChildViewById(rootView, id);
      if (filterReset == null) {
        break missingId;
      }

      id = R.id.filter_title;
      LinearLayout filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.more_breathing_time;
      RelativeLayout moreBreathingTime = ViewBindings.findChildViewById(rootView, id);
      if (moreBreathingTime == null) {
        break missingId;
      }

      id = R.id.more_device_update;
      RelativeLayout moreDeviceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (moreDeviceUpdate == null) {
        break missingId;
      }

      id = R.id.more_device_update_tip;
      View moreDeviceUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (moreDeviceUpdateTip == null) {
        break missingId;
      }

      id = R.id.more_device_version;
      TextView moreDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (moreDeviceVersion == null) {
        break missingId;
      }

      id = R.id.more_dust_full_tip;
      RelativeLayout moreDustFullTip = ViewBindings.findChildViewById(rootView, id);
      if (moreDustFullTip == null) {
        break missingId;
      }

      id = R.id.more_error_tip;
      RelativeLayout moreErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (moreErrorTip == null) {
        break missingId;
      }

      id = R.id.more_help;
      LinearLayout moreHelp = ViewBindings.findChildViewById(rootView, id);
      if (moreHelp == null) {
        break missingId;
      }

      id = R.id.more_help_des;
      RelativeLayout moreHelpDes = ViewBindings.findChildViewById(rootView, id);
      if (moreHelpDes == null) {
        break missingId;
      }

      id = R.id.more_help_QA;
      RelativeLayout moreHelpQA = ViewBindings.findChildViewById(rootView, id);
      if (moreHelpQA == null) {
        break missingId;
      }

      id = R.id.more_info_battery;
      RelativeLayout moreInfoBattery = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoBattery == null) {
        break missingId;
      }

      id = R.id.more_info_clear;
      RelativeLayout moreInfoClear = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoClear == null) {
        break missingId;
      }

      id = R.id.more_remain_mode;
      RelativeLayout moreRemainMode = ViewBindings.findChildViewById(rootView, id);
      if (moreRemainMode == null) {
        break missingId;
      }

      id = R.id.more_screen_brightness;
      RelativeLayout moreScreenBrightness = ViewBindings.findChildViewById(rootView, id);
      if (moreScreenBrightness == null) {
        break missingId;
      }

      id = R.id.more_setting;
      LinearLayout moreSetting = ViewBindings.findChildViewById(rootView, id);
      if (moreSetting == null) {
        break missingId;
      }

      id = R.id.more_setting_gear;
      RelativeLayout moreSettingGear = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingGear == null) {
        break missingId;
      }

      id = R.id.more_setting_gear_state;
      TextView moreSettingGearState = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingGearState == null) {
        break missingId;
      }

      id = R.id.remain_mode;
      TextView remainMode = ViewBindings.findChildViewById(rootView, id);
      if (remainMode == null) {
        break missingId;
      }

      id = R.id.screen_brightness_status;
      TextView screenBrightnessStatus = ViewBindings.findChildViewById(rootView, id);
      if (screenBrightnessStatus == null) {
        break missingId;
      }

      id = R.id.tip_ota;
      ImageView tipOta = ViewBindings.findChildViewById(rootView, id);
      if (tipOta == null) {
        break missingId;
      }

      // Reaching this point means all twenty-six lookups returned non-null; the cast is the only
      // check made on the root view itself.
      return new LayoutVacuumControlBinding((ScrollView) rootView, breathingTimeValue, deviceInfo,
          dustFullTipStatus, errorTipStatus, filterRemain, filterReset, filterTitle,
          moreBreathingTime, moreDeviceUpdate, moreDeviceUpdateTip, moreDeviceVersion,
          moreDustFullTip, moreErrorTip, moreHelp, moreHelpDes, moreHelpQA, moreInfoBattery,
          moreInfoClear, moreRemainMode, moreScreenBrightness, moreSetting, moreSettingGear,
          moreSettingGearState, remainMode, screenBrightnessStatus, tipOta);
    }
    // The resource name of the first missing id is used to build the message, for example
    // "com.talsanor.smartlife:id/tip_ota".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return promise: callers get either a fully populated binding or
    // an exception, never one with only some views found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
