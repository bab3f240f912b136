/*
 * Binds the device_rm63_map_set_virtual_wall layout: a map view, three icon and label pairs for
 * virtual wall, no-clean and no-mop areas, a tip text and a top barrier. Callers get an instance
 * from inflate or bind. inflate creates the tree and defers to bind, which looks up each of the
 * nine children in a fixed order. It builds the holder only when every lookup succeeds; otherwise
 * it throws naming the first view it could not resolve. The fields are final, so a given holder
 * always points at the same views.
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
import com.talsanor.smartlife.robot.rm63.map.RM63MapView;

public final class DeviceRm63MapSetVirtualWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper rather than a visible widget, but it has its own id and
   * is looked up and required like the other views.
   */
  @NonNull
  public final Barrier barrierTop;

  /**
   * The icon fields pair by name with the t-prefixed text fields below. The binding itself does
   * nothing to link each icon to its label.
   */
  @NonNull
  public final AppCompatImageView iconCleanForbidden;

  @NonNull
  public final AppCompatImageView iconMopForbidden;

  @NonNull
  public final AppCompatImageView iconVirtualWall;

  @NonNull
  public final RM63MapView mapView;

  @NonNull
  public final AppCompatTextView tCleanForbidden;

  @NonNull
  public final AppCompatTextView tMopForbidden;

  @NonNull
  public final AppCompatTextView tVirtualWall;

  @NonNull
  public final AppCompatTextView tvTip;

  private DeviceRm63MapSetVirtualWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTop, @NonNull AppCompatImageView iconCleanForbidden,
      @NonNull AppCompatImageView iconMopForbidden, @NonNull AppCompatImageView iconVirtualWall,
      @NonNull RM63MapView mapView, @NonNull AppCompatTextView tCleanForbidden,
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

  @NonNull
  public static DeviceRm63MapSetVirtualWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRm63MapSetVirtualWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. That way the inflater returns
    // the layout's own root, which bind expects, while still taking layout params from parent. The
    // addView below then performs the attach.
    View root = inflater.inflate(R.layout.device_rm63_map_set_virtual_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRm63MapSetVirtualWallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single failure exit. Each of the nine lookups assigns id first, so
    // if, say, icon_mop_forbidden is absent, id still holds that id when control reaches the
    // exception. Lookups after the failing one never run.
    missingId: {
      id = R.id.barrier_top;
      // ViewBindings.findChildViewById searches beneath rootView for the id and returns null when
      // nothing matches. That null is what drives the break.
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
      RM63MapView mapView = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all nine lookups found a view. The cast then requires the layout root to
      // be a ConstraintLayout, and any other root type throws ClassCastException.
      return new DeviceRm63MapSetVirtualWallBinding((ConstraintLayout) rootView, barrierTop,
          iconCleanForbidden, iconMopForbidden, iconVirtualWall, mapView, tCleanForbidden,
          tMopForbidden, tVirtualWall, tvTip);
    }
    // Converts the remembered numeric id into its resource name so the NullPointerException
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
