/*
 * Gives typed access to the views of the vacuum_battery_fragment layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up eleven required children by ID and
 * either builds the binding or throws, naming the first ID it could not find. Callers then read
 * the root LinearLayout and each child through final fields instead of repeating view lookups.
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

public final class VacuumBatteryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout batteryCurrent;

  @NonNull
  public final TextView batteryCurrentValue;

  @NonNull
  public final TextView batteryRunTime;

  @NonNull
  public final TextView batteryStandyTime;

  @NonNull
  public final TextView batteryStatus;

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

  @NonNull
  public final TextView lastBattery;

  private VacuumBatteryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout batteryCurrent, @NonNull TextView batteryCurrentValue,
      @NonNull TextView batteryRunTime, @NonNull TextView batteryStandyTime,
      @NonNull TextView batteryStatus, @NonNull RelativeLayout batteryTem,
      @NonNull TextView batteryTemValue, @NonNull TextView batteryV,
      @NonNull RelativeLayout batteryVoltage, @NonNull TextView fullBatteryTime,
      @NonNull TextView lastBattery) {
    this.rootView = rootView;
    this.batteryCurrent = batteryCurrent;
    this.batteryCurrentValue = batteryCurrentValue;
    this.batteryRunTime = batteryRunTime;
    this.batteryStandyTime = batteryStandyTime;
    this.batteryStatus = batteryStatus;
    this.batteryTem = batteryTem;
    this.batteryTemValue = batteryTemValue;
    this.batteryV = batteryV;
    this.batteryVoltage = batteryVoltage;
    this.fullBatteryTime = fullBatteryTime;
    this.lastBattery = lastBattery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VacuumBatteryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout parameters are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VacuumBatteryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns this layout's own root rather than the
    // parent. When attachment is requested it is done separately by addView, and parent otherwise
    // only supplies layout parameters during inflation.
    View root = inflater.inflate(R.layout.vacuum_battery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VacuumBatteryFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the ID being searched. Checks run in field order, so if battery_tem is absent, the
    // message names battery_tem and battery_tem_value and later IDs are never looked up.
    missingId: {
      id = R.id.battery_current;
      // findChildViewById searches beneath rootView, not rootView itself. Its generic result is
      // assigned to the declared type, so a view of another class under this ID fails with
      // ClassCastException rather than returning null.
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

      id = R.id.battery_status;
      TextView batteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (batteryStatus == null) {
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

      id = R.id.last_battery;
      TextView lastBattery = ViewBindings.findChildViewById(rootView, id);
      if (lastBattery == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the layout's root element
      // to be a LinearLayout and throws ClassCastException for any other root view.
      return new VacuumBatteryFragmentBinding((LinearLayout) rootView, batteryCurrent,
          batteryCurrentValue, batteryRunTime, batteryStandyTime, batteryStatus, batteryTem,
          batteryTemValue, batteryV, batteryVoltage, fullBatteryTime, lastBattery);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
