/*
 * Binds the nine views of the dialog_vacuum_battery layout, under a LinearLayout root, to public
 * final fields. inflate creates the view tree from the layout resource, optionally adds it to a
 * parent, and then hands the root to bind. bind checks the nine ids one after another in a fixed
 * order and stops at the first missing one with a NullPointerException that names it. Only after
 * all nine are found does it call the private constructor. Three of the bound views are
 * RelativeLayout groups and the other six are TextViews.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogVacuumBatteryBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from the cast of the view passed to bind, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields batteryCurrent, batteryTem and batteryVoltage are RelativeLayout, unlike the
   * TextView fields around them. Code that changes their type in the layout must change it here
   * and in bind together.
   */
  @NonNull
  public final RelativeLayout batteryCurrent;

  @NonNull
  public final TextView batteryCurrentValue;

  @NonNull
  public final TextView batteryRunTime;

  /**
   * The field keeps the spelling of the id battery_standy_time that bind looks up. The two names
   * must change together.
   */
  @NonNull
  public final TextView batteryStandyTime;

  @NonNull
  public final RelativeLayout batteryTem;

  @NonNull
  public final TextView batteryTemValue;

  @NonNull
  public final TextView batteryV;

  @NonNull
  public final RelativeLayout batteryVoltage;

  @NonNull
  public final TextView fullBatteryTime;

  /**
   * Argument order must match the call at the end of bind. Several neighbouring parameters are all
   * TextView, so a swapped pair would still compile but bind the wrong views.
   */
  private DialogVacuumBatteryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout batteryCurrent, @NonNull TextView batteryCurrentValue,
      @NonNull TextView batteryRunTime, @NonNull TextView batteryStandyTime,
      @NonNull RelativeLayout batteryTem, @NonNull TextView batteryTemValue,
      @NonNull TextView batteryV, @NonNull RelativeLayout batteryVoltage,
      @NonNull TextView fullBatteryTime) {
    this.rootView = rootView;
    this.batteryCurrent = batteryCurrent;
    this.batteryCurrentValue = batteryCurrentValue;
    this.batteryRunTime = batteryRunTime;
    this.batteryStandyTime = batteryStandyTime;
    this.batteryTem = batteryTem;
    this.batteryTemValue = batteryTemValue;
    this.batteryV = batteryV;
    this.batteryVoltage = batteryVoltage;
    this.fullBatteryTime = fullBatteryTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVacuumBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVacuumBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the optional parent only gives layout
    // params to the inflated root.
    View root = inflater.inflate(R.layout.dialog_vacuum_battery, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVacuumBatteryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Nine lookups run in a fixed order, each overwriting id first. For example, if battery_tem
    // and full_battery_time are both missing, the block is left at the fifth lookup and only
    // battery_tem is reported.
    missingId: {
      id = R.id.battery_current;
      RelativeLayout batteryCurrent = ViewBindings.findChildViewById(rootView, id);
      if (batteryCurrent == null) {
        break missingId;
      }

      id = R.id.battery_current_value;
      TextView batteryCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (batteryCurrentValue == null) {
        break missingId;
      }

      id = R.id.battery_run_time;
      TextView batteryRunTime = ViewBindings.findChildViewById(rootView, id);
      if (batteryRunTime == null) {
        break missingId;
      }

      id = R.id.battery_standy_time;
      TextView batteryStandyTime = ViewBindings.findChildViewById(rootView, id);
      if (batteryStandyTime == null) {
        break missingId;
      }

      id = R.id.battery_tem;
      RelativeLayout batteryTem = ViewBindings.findChildViewById(rootView, id);
      if (batteryTem == null) {
        break missingId;
      }

      id = R.id.battery_tem_value;
      TextView batteryTemValue = ViewBindings.findChildViewById(rootView, id);
      if (batteryTemValue == null) {
        break missingId;
      }

      id = R.id.battery_v;
      TextView batteryV = ViewBindings.findChildViewById(rootView, id);
      if (batteryV == null) {
        break missingId;
      }

      id = R.id.battery_voltage;
      RelativeLayout batteryVoltage = ViewBindings.findChildViewById(rootView, id);
      if (batteryVoltage == null) {
        break missingId;
      }

      id = R.id.full_battery_time;
      TextView fullBatteryTime = ViewBindings.findChildViewById(rootView, id);
      if (fullBatteryTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views. The LinearLayout cast is the
      // last thing that can fail.
      return new DialogVacuumBatteryBinding((LinearLayout) rootView, batteryCurrent,
          batteryCurrentValue, batteryRunTime, batteryStandyTime, batteryTem, batteryTemValue,
          batteryV, batteryVoltage, fullBatteryTime);
    }
    // Yields a readable name such as "com.talsanor.smartlife:id/battery_tem" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
