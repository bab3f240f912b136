/*
 * Ties the views of layout device_robot_clean_record_detail to typed final fields, so callers
 * reach each one without repeated lookups. The inflate overloads build the view tree from that
 * layout and pass its root to bind. bind searches the tree for every required child id in turn and
 * either returns an instance holding all of them or throws with the first id it could not find.
 * Fields never change after construction, and getRoot hands back the layout root for use as a
 * content or item view.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DeviceRobotCleanRecordDetailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so passing a view of any other type fails with ClassCastException before
   * this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView allCleanArea;

  @NonNull
  public final AppCompatTextView allCleanTime;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatTextView btnSpeed;

  @NonNull
  public final AppCompatImageView iconCleanStatus;

  @NonNull
  public final FrameLayout layoutMap;

  @NonNull
  public final ConstraintLayout layoutPlayPath;

  @NonNull
  public final LinearLayoutCompat layoutStatus;

  @NonNull
  public final SeekBar playProgress;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final AppCompatTextView tCleanTip;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final AppCompatTextView uAllCleanArea;

  @NonNull
  public final AppCompatTextView uAllCleanTime;

  @NonNull
  public final AppCompatTextView vAllCleanArea;

  @NonNull
  public final AppCompatTextView vAllCleanNum;

  @NonNull
  public final AppCompatTextView vAllCleanTime;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every field below
   * was found and is non-null.
   */
  private DeviceRobotCleanRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView allCleanArea, @NonNull AppCompatTextView allCleanTime,
      @NonNull AppCompatImageView btnPlay, @NonNull AppCompatTextView btnSpeed,
      @NonNull AppCompatImageView iconCleanStatus, @NonNull FrameLayout layoutMap,
      @NonNull ConstraintLayout layoutPlayPath, @NonNull LinearLayoutCompat layoutStatus,
      @NonNull SeekBar playProgress, @NonNull SwipeRefreshLayout refreshView,
      @NonNull AppCompatTextView tCleanTip, @NonNull ConstraintLayout topView,
      @NonNull AppCompatTextView uAllCleanArea, @NonNull AppCompatTextView uAllCleanTime,
      @NonNull AppCompatTextView vAllCleanArea, @NonNull AppCompatTextView vAllCleanNum,
      @NonNull AppCompatTextView vAllCleanTime) {
    this.rootView = rootView;
    this.allCleanArea = allCleanArea;
    this.allCleanTime = allCleanTime;
    this.btnPlay = btnPlay;
    this.btnSpeed = btnSpeed;
    this.iconCleanStatus = iconCleanStatus;
    this.layoutMap = layoutMap;
    this.layoutPlayPath = layoutPlayPath;
    this.layoutStatus = layoutStatus;
    this.playProgress = playProgress;
    this.refreshView = refreshView;
    this.tCleanTip = tCleanTip;
    this.topView = topView;
    this.uAllCleanArea = uAllCleanArea;
    this.uAllCleanTime = uAllCleanTime;
    this.vAllCleanArea = vAllCleanArea;
    this.vAllCleanNum = vAllCleanNum;
    this.vAllCleanTime = vAllCleanTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRobotCleanRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_* attributes, so callers
    // that need them should use the three-argument overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRobotCleanRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because an attaching inflate returns the parent
    // rather than the layout root; attaching by hand afterwards keeps root as the layout's own top
    // view. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.device_robot_clean_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw here, so a layout edited without its ids fails at
    // inflation rather than at first use of a field.
    return bind(root);
  }

  @NonNull
  public static DeviceRobotCleanRecordDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Every successful path returns from inside this labeled block; control reaches the throw
    // below only through a break, with id still holding the id that failed.
    missingId: {
      id = R.id.all_clean_area;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // this id. Lookups run in field order, not layout order, so the reported id is the first
      // missing one in that order.
      AppCompatTextView allCleanArea = ViewBindings.findChildViewById(rootView, id);
      if (allCleanArea == null) {
        break missingId;
      }

      id = R.id.all_clean_time;
      AppCompatTextView allCleanTime = ViewBindings.findChildViewById(rootView, id);
      if (allCleanTime == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      AppCompatTextView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.icon_clean_status;
      AppCompatImageView iconCleanStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconCleanStatus == null) {
        break missingId;
      }

      id = R.id.layout_map;
      FrameLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.layout_play_path;
      ConstraintLayout layoutPlayPath = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayPath == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayoutCompat layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.play_progress;
      SeekBar playProgress = ViewBindings.findChildViewById(rootView, id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.t_clean_tip;
      AppCompatTextView tCleanTip = ViewBindings.findChildViewById(rootView, id);
      if (tCleanTip == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.u_all_clean_area;
      AppCompatTextView uAllCleanArea = ViewBindings.findChildViewById(rootView, id);
      if (uAllCleanArea == null) {
        break missingId;
      }

      id = R.id.u_all_clean_time;
      AppCompatTextView uAllCleanTime = ViewBindings.findChildViewById(rootView, id);
      if (uAllCleanTime == null) {
        break missingId;
      }

      id = R.id.v_all_clean_area;
      AppCompatTextView vAllCleanArea = ViewBindings.findChildViewById(rootView, id);
      if (vAllCleanArea == null) {
        break missingId;
      }

      id = R.id.v_all_clean_num;
      AppCompatTextView vAllCleanNum = ViewBindings.findChildViewById(rootView, id);
      if (vAllCleanNum == null) {
        break missingId;
      }

      id = R.id.v_all_clean_time;
      AppCompatTextView vAllCleanTime = ViewBindings.findChildViewById(rootView, id);
      if (vAllCleanTime == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a ConstraintLayout.
      return new DeviceRobotCleanRecordDetailBinding((ConstraintLayout) rootView, allCleanArea,
          allCleanTime, btnPlay, btnSpeed, iconCleanStatus, layoutMap, layoutPlayPath, layoutStatus,
          playProgress, refreshView, tCleanTip, topView, uAllCleanArea, uAllCleanTime,
          vAllCleanArea, vAllCleanNum, vAllCleanTime);
    }
    // getResourceName yields the full "package:type/entry" form, so a missing btn_play is reported
    // as "com.talsanor.smartlife:id/btn_play" rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
