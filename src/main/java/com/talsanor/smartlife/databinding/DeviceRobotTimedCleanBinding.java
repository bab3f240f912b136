/*
 * Holds direct references to the timed-clean screen's views, found once by id under a LinearLayout
 * root, with no data binding or observers involved. inflate builds the layout and hands its root
 * to bind. bind resolves five child views in a fixed order and fails with the resource name of the
 * first id it cannot find.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DeviceRobotTimedCleanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnAddTimedClean;

  @NonNull
  public final AppCompatImageView imgEmpty;

  @NonNull
  public final RelativeLayout layoutEmpty;

  @NonNull
  public final RecyclerView listTimedClean;

  @NonNull
  public final SwipeRefreshLayout refreshTimedClean;

  private DeviceRobotTimedCleanBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnAddTimedClean, @NonNull AppCompatImageView imgEmpty,
      @NonNull RelativeLayout layoutEmpty, @NonNull RecyclerView listTimedClean,
      @NonNull SwipeRefreshLayout refreshTimedClean) {
    this.rootView = rootView;
    this.btnAddTimedClean = btnAddTimedClean;
    this.imgEmpty = imgEmpty;
    this.layoutEmpty = layoutEmpty;
    this.listTimedClean = listTimedClean;
    this.refreshTimedClean = refreshTimedClean;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRobotTimedCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRobotTimedCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params, and
    // the attachment is done separately below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.device_robot_timed_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRobotTimedCleanBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Each lookup that returns null breaks out of this labeled block. The return inside runs only
    // when all five views are found.
    missingId: {
      id = R.id.btn_add_timed_clean;
      AppCompatImageView btnAddTimedClean = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTimedClean == null) {
        break missingId;
      }

      id = R.id.img_empty;
      AppCompatImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      RelativeLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.list_timed_clean;
      RecyclerView listTimedClean = ViewBindings.findChildViewById(rootView, id);
      if (listTimedClean == null) {
        break missingId;
      }

      id = R.id.refresh_timed_clean;
      SwipeRefreshLayout refreshTimedClean = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimedClean == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new DeviceRobotTimedCleanBinding((LinearLayout) rootView, btnAddTimedClean, imgEmpty,
          layoutEmpty, listTimedClean, refreshTimedClean);
    }
    // If list_timed_clean is missing, id still holds R.id.list_timed_clean, and the exception
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
