/*
 * Holds direct references to the views of the virtual wall map layout, with no data variables.
 * inflate creates the layout and hands its root to bind. bind looks up every required child by id
 * and either builds the holder or throws naming the first id it could not find.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.map.RM66MapView;

/**
 * Each field is final and non-null once built, because bind succeeds only when every view was
 * found.
 */
public final class DeviceRobot66MapVirtualwallBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Barrier barrierTop;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconCleanForbidden;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconMopForbidden;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconVirtualWall;

  @androidx.annotation.NonNull
  public final com.talsanor.smartlife.tuya.map.RM66MapView mapView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tCleanForbidden;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tMopForbidden;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tVirtualWall;

  /**
   * Private so instances come only from bind, after all lookups have succeeded.
   */
  private DeviceRobot66MapVirtualwallBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Barrier barrierTop,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView iconCleanForbidden,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView iconMopForbidden,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView iconVirtualWall,
      @androidx.annotation.NonNull com.talsanor.smartlife.tuya.map.RM66MapView mapView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tCleanForbidden,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tMopForbidden,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tVirtualWall) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.iconCleanForbidden = iconCleanForbidden;
    this.iconMopForbidden = iconMopForbidden;
    this.iconVirtualWall = iconVirtualWall;
    this.mapView = mapView;
    this.tCleanForbidden = tCleanForbidden;
    this.tMopForbidden = tMopForbidden;
    this.tVirtualWall = tVirtualWall;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; layout params from a parent are not applied.
   */
  @androidx.annotation.NonNull
  public static DeviceRobot66MapVirtualwallBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used for addView.
   */
  @androidx.annotation.NonNull
  public static DeviceRobot66MapVirtualwallBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so root is the layout's own root view; attaching here would
    // return the parent instead, and bind would then run on the wrong view.
    View root = inflater.inflate(R.layout.device_robot_66_map_virtualwall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required view is absent; the root itself must be a
   * ConstraintLayout or the cast fails.
   */
  @androidx.annotation.NonNull
  public static DeviceRobot66MapVirtualwallBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break id still holds the id of the first
    // missing view, and later views are not searched.
    missingId: {
      id = R.id.barrier_top;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.icon_clean_forbidden;
      AppCompatImageView iconCleanForbidden = ViewBindings.findChildViewById(rootView, id);
      if (iconCleanForbidden == null) {
        break missingId;
      }

      id = R.id.icon_mop_forbidden;
      AppCompatImageView iconMopForbidden = ViewBindings.findChildViewById(rootView, id);
      if (iconMopForbidden == null) {
        break missingId;
      }

      id = R.id.icon_virtual_wall;
      AppCompatImageView iconVirtualWall = ViewBindings.findChildViewById(rootView, id);
      if (iconVirtualWall == null) {
        break missingId;
      }

      id = R.id.mapView;
      RM66MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.t_clean_forbidden;
      AppCompatTextView tCleanForbidden = ViewBindings.findChildViewById(rootView, id);
      if (tCleanForbidden == null) {
        break missingId;
      }

      id = R.id.t_mop_forbidden;
      AppCompatTextView tMopForbidden = ViewBindings.findChildViewById(rootView, id);
      if (tMopForbidden == null) {
        break missingId;
      }

      id = R.id.t_virtual_wall;
      AppCompatTextView tVirtualWall = ViewBindings.findChildViewById(rootView, id);
      if (tVirtualWall == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new DeviceRobot66MapVirtualwallBinding((ConstraintLayout) rootView, barrierTop,
          iconCleanForbidden, iconMopForbidden, iconVirtualWall, mapView, tCleanForbidden,
          tMopForbidden, tVirtualWall);
    }
    // Turns the missing id into its resource name so the message names the view, not a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
