/*
 * Holds typed references to four views of the device_work_station_guide layout: a top text, an LED
 * title, an LED tip and an LED switch, under a ConstraintLayout root. Both inflate methods end in
 * bind, which looks up each required child by id and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;

public final class DeviceWorkStationGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemTop;

  @NonNull
  public final SwitchButton workstationLedState;

  @NonNull
  public final AppCompatTextView workstationLedTip;

  @NonNull
  public final AppCompatTextView workstationLedTitle;

  private DeviceWorkStationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemTop, @NonNull SwitchButton workstationLedState,
      @NonNull AppCompatTextView workstationLedTip,
      @NonNull AppCompatTextView workstationLedTitle) {
    this.rootView = rootView;
    this.itemTop = itemTop;
    this.workstationLedState = workstationLedState;
    this.workstationLedTip = workstationLedTip;
    this.workstationLedTitle = workstationLedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceWorkStationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceWorkStationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout itself, then adds it by hand;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.device_work_station_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceWorkStationGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left at the first missing view, with id still holding that view's id;
    // lookups run in the order item_top, LED state, LED tip, LED title.
    missingId: {
      id = R.id.item_top;
      AppCompatTextView itemTop = ViewBindings.findChildViewById(rootView, id);
      if (itemTop == null) {
        break missingId;
      }

      id = R.id.workstation_led_state;
      SwitchButton workstationLedState = ViewBindings.findChildViewById(rootView, id);
      if (workstationLedState == null) {
        break missingId;
      }

      id = R.id.workstation_led_tip;
      AppCompatTextView workstationLedTip = ViewBindings.findChildViewById(rootView, id);
      if (workstationLedTip == null) {
        break missingId;
      }

      id = R.id.workstation_led_title;
      AppCompatTextView workstationLedTitle = ViewBindings.findChildViewById(rootView, id);
      if (workstationLedTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // fails with ClassCastException.
      return new DeviceWorkStationGuideBinding((ConstraintLayout) rootView, itemTop,
          workstationLedState, workstationLedTip, workstationLedTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
