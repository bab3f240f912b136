/*
 * Holds typed references to the views of the virtual-wall map settings layout, each found once by
 * id so callers skip repeated lookups. Both inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. bind resolves every required child and builds the binding. The
 * binding keeps no state beyond these final references. bind fails fast with a
 * NullPointerException naming the first id it cannot find, and it casts the root to
 * ConstraintLayout.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.map.AliLaserMapView;

/**
 * 机器人地图虚拟墙设置页面的视图绑定
 */
public final class DeviceRobotMapSetVirtualWallBinding implements ViewBinding {
  /**
   * Root of the inflated tree; being private, it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final AppCompatImageView iconCleanForbidden;

  @NonNull
  public final AppCompatImageView iconMopForbidden;

  @NonNull
  public final AppCompatImageView iconVirtualWall;

  @NonNull
  public final AliLaserMapView mapView;

  @NonNull
  public final AppCompatTextView tCleanForbidden;

  @NonNull
  public final AppCompatTextView tMopForbidden;

  @NonNull
  public final AppCompatTextView tVirtualWall;

  @NonNull
  public final AppCompatTextView tvTip;

  private DeviceRobotMapSetVirtualWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTop, @NonNull AppCompatImageView iconCleanForbidden,
      @NonNull AppCompatImageView iconMopForbidden, @NonNull AppCompatImageView iconVirtualWall,
      @NonNull AliLaserMapView mapView, @NonNull AppCompatTextView tCleanForbidden,
      @NonNull AppCompatTextView tMopForbidden, @NonNull AppCompatTextView tVirtualWall,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.iconCleanForbidden = iconCleanForbidden;
    this.iconMopForbidden = iconMopForbidden;
    this.iconVirtualWall = iconVirtualWall;
    this.mapView = mapView;
    this.tCleanForbidden = tCleanForbidden;
    this.tMopForbidden = tMopForbidden;
    this.tVirtualWall = tVirtualWall;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes cannot become
   * LayoutParams until the caller adds the view to a container.
   */
  @NonNull
  public static DeviceRobotMapSetVirtualWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRobotMapSetVirtualWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards makes the returned root the
    // layout itself rather than the parent; parent may be null only when attachToParent is false,
    // because otherwise addView is called on null.
    View root = inflater.inflate(R.layout.device_robot_map_set_virtual_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; any other root type fails the cast at
   * construction with a ClassCastException.
   */
  @NonNull
  public static DeviceRobotMapSetVirtualWallBinding bind(@NonNull View rootView) {
    int id;
    // The required ids are looked up in a fixed order inside this labeled block; id always holds
    // the id being tried, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.barrier_top;
      // findChildViewById searches rootView's descendants and returns null when no view has that
      // id, and a null result is what triggers the break.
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
      AliLaserMapView mapView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new DeviceRobotMapSetVirtualWallBinding((ConstraintLayout) rootView, barrierTop,
          iconCleanForbidden, iconMopForbidden, iconVirtualWall, mapView, tCleanForbidden,
          tMopForbidden, tVirtualWall, tvTip);
    }
    // getResourceName turns the numeric id into its full resource name (package:id/name), so the
    // message names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
