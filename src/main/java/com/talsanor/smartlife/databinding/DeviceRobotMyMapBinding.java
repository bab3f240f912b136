/*
 * Binds the views of the device_robot_my_map layout to typed fields so callers don't look them up
 * by ID themselves. Both inflate overloads end in bind, which finds every required child of the
 * root by ID. A missing child makes bind throw, so a binding that is returned has all five view
 * fields set. getRoot hands back the ConstraintLayout root that bind was given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DeviceRobotMyMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView iconMapAdd;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final AppCompatTextView tMapAdd;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private DeviceRobotMyMapBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull AppCompatImageView iconMapAdd, @NonNull RecyclerView listView,
      @NonNull SwipeRefreshLayout refreshView, @NonNull AppCompatTextView tMapAdd) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.iconMapAdd = iconMapAdd;
    this.listView = listView;
    this.refreshView = refreshView;
    this.tMapAdd = tMapAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRobotMyMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params aren't derived from any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRobotMyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here and attaching is done by hand below, so a given parent still supplies
    // the root's layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.device_robot_my_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so inflating and binding an existing view fail in the same way
    // on a missing view.
    return bind(root);
  }

  @NonNull
  public static DeviceRobotMyMapBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.icon_map_add;
      AppCompatImageView iconMapAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconMapAdd == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.t_map_add;
      AppCompatTextView tMapAdd = ViewBindings.findChildViewById(rootView, id);
      if (tMapAdd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DeviceRobotMyMapBinding((ConstraintLayout) rootView, bottomView, iconMapAdd,
          listView, refreshView, tMapAdd);
    }
    // Only the first missing ID in lookup order is named, e.g.
    // "com.talsanor.smartlife:id/list_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
