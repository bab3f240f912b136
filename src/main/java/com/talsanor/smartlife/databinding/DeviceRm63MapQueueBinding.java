/*
 * Holds typed references to the reset button, map view and tip text of the device_rm63_map_queue
 * layout. The holder is built only through the static factories. inflate creates the tree and
 * passes it on to bind, and bind either finds all three children or throws naming the first one it
 * could not resolve.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.rm63.map.RM63MapView;

public final class DeviceRm63MapQueueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton iconReset;

  @NonNull
  public final RM63MapView mapView;

  @NonNull
  public final AppCompatTextView tip;

  private DeviceRm63MapQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton iconReset, @NonNull RM63MapView mapView,
      @NonNull AppCompatTextView tip) {
    this.rootView = rootView;
    this.iconReset = iconReset;
    this.mapView = mapView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRm63MapQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRm63MapQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the new
    // view. The return value is the layout root, which is then added to the parent only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.device_rm63_map_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRm63MapQueueBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single failure exit. Every break lands after the return, with id
    // already set to the view that could not be found.
    missingId: {
      id = R.id.icon_reset;
      AppCompatButton iconReset = ViewBindings.findChildViewById(rootView, id);
      if (iconReset == null) {
        break missingId;
      }

      // Searched only after icon_reset has been found, so one call reports at most one absent
      // view.
      id = R.id.mapView;
      RM63MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Succeeds only if the layout root is a ConstraintLayout; any other root type makes the cast
      // throw ClassCastException.
      return new DeviceRm63MapQueueBinding((ConstraintLayout) rootView, iconReset, mapView, tip);
    }
    // getResourceName turns the numeric id into its resource name so the exception names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
