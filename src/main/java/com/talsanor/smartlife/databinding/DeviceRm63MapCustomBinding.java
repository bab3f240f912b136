/*
 * Wraps the device_rm63_map_custom layout and exposes its reset button, map view and tip text as
 * typed fields. Callers either go through inflate, which builds the view tree and passes it to
 * bind, or hand an existing tree to bind directly. bind resolves each child by id and builds the
 * holder only when all three are found; otherwise it throws.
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

public final class DeviceRm63MapCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton iconReset;

  @NonNull
  public final RM63MapView mapView;

  @NonNull
  public final AppCompatTextView tip;

  private DeviceRm63MapCustomBinding(@NonNull ConstraintLayout rootView,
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
  public static DeviceRm63MapCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRm63MapCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater still creates layout params for
    // that parent. The attach itself is done by the explicit addView below, and root stays the
    // inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.device_rm63_map_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRm63MapCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view that
    // was not found. The checks stop at that first absent view.
    missingId: {
      id = R.id.icon_reset;
      AppCompatButton iconReset = ViewBindings.findChildViewById(rootView, id);
      if (iconReset == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DeviceRm63MapCustomBinding((ConstraintLayout) rootView, iconReset, mapView, tip);
    }
    // Only a break above reaches this point. The message carries the resource name of the absent
    // id, for example the name of icon_reset if the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
