/*
 * Holds typed references to the root ConstraintLayout of the device_robot_clean_record layout and
 * to twelve of its child views: a RecyclerView, a SwipeRefreshLayout, a top ConstraintLayout and
 * three groups of area, count and time text views. Both inflate overloads end in bind. bind looks
 * each view up by id in a fixed order and builds the binding only when all twelve are found.
 * Otherwise it throws an exception that names the first id it could not find.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DeviceRobotCleanRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nine text views form three groups (no prefix, u and v), each with an area, num and time
   * view; bind fills each one from the view with the matching id.
   */
  @NonNull
  public final AppCompatTextView allCleanArea;

  @NonNull
  public final AppCompatTextView allCleanNum;

  @NonNull
  public final AppCompatTextView allCleanTime;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final AppCompatTextView uAllCleanArea;

  @NonNull
  public final AppCompatTextView uAllCleanNum;

  @NonNull
  public final AppCompatTextView uAllCleanTime;

  @NonNull
  public final AppCompatTextView vAllCleanArea;

  @NonNull
  public final AppCompatTextView vAllCleanNum;

  @NonNull
  public final AppCompatTextView vAllCleanTime;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private DeviceRobotCleanRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView allCleanArea, @NonNull AppCompatTextView allCleanNum,
      @NonNull AppCompatTextView allCleanTime, @NonNull RecyclerView listView,
      @NonNull SwipeRefreshLayout refreshView, @NonNull ConstraintLayout topView,
      @NonNull AppCompatTextView uAllCleanArea, @NonNull AppCompatTextView uAllCleanNum,
      @NonNull AppCompatTextView uAllCleanTime, @NonNull AppCompatTextView vAllCleanArea,
      @NonNull AppCompatTextView vAllCleanNum, @NonNull AppCompatTextView vAllCleanTime) {
    this.rootView = rootView;
    this.allCleanArea = allCleanArea;
    this.allCleanNum = allCleanNum;
    this.allCleanTime = allCleanTime;
    this.listView = listView;
    this.refreshView = refreshView;
    this.topView = topView;
    this.uAllCleanArea = uAllCleanArea;
    this.uAllCleanNum = uAllCleanNum;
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
  public static DeviceRobotCleanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRobotCleanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always gets the layout
    // root; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.device_robot_clean_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRobotCleanRecordBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when control leaves the block early it still
    // names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and only when all
    // twelve succeed does the return inside it run. Lookups stop at the first miss, so the views
    // after it are not checked.
    missingId: {
      id = R.id.all_clean_area;
      // findChildViewById searches below rootView and its result is assigned to the declared type;
      // a view with this id but a different class fails that cast.
      AppCompatTextView allCleanArea = ViewBindings.findChildViewById(rootView, id);
      if (allCleanArea == null) {
        break missingId;
      }

      id = R.id.all_clean_num;
      AppCompatTextView allCleanNum = ViewBindings.findChildViewById(rootView, id);
      if (allCleanNum == null) {
        break missingId;
      }

      id = R.id.all_clean_time;
      AppCompatTextView allCleanTime = ViewBindings.findChildViewById(rootView, id);
      if (allCleanTime == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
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

      id = R.id.u_all_clean_num;
      AppCompatTextView uAllCleanNum = ViewBindings.findChildViewById(rootView, id);
      if (uAllCleanNum == null) {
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

      // Casting rootView to ConstraintLayout requires the layout's root to be one.
      return new DeviceRobotCleanRecordBinding((ConstraintLayout) rootView, allCleanArea,
          allCleanNum, allCleanTime, listView, refreshView, topView, uAllCleanArea, uAllCleanNum,
          uAllCleanTime, vAllCleanArea, vAllCleanNum, vAllCleanTime);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of a number. For example, if refresh_view is absent, id equals
    // R.id.refresh_view and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
