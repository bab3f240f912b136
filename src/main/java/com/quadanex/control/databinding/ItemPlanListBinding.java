/*
 * Binds one item_plan_list row: a LinearLayout root, a Switch, and three TextViews for mode, time
 * and week. itemPlanList is the root itself. inflate creates the row and bind resolves the four
 * children by id in a fixed order. bind builds the instance only if all four are present, and
 * otherwise throws with the resource name of the first missing one.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class ItemPlanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView; bind takes it from the cast root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout itemPlanList;

  /**
   * An android.widget.Switch; a view with this id of another class fails the assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final Switch planItemSwitch;

  @NonNull
  public final TextView tvPlanMode;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvPlanWeek;

  private ItemPlanListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemPlanList,
      @NonNull Switch planItemSwitch, @NonNull TextView tvPlanMode, @NonNull TextView tvPlanTime,
      @NonNull TextView tvPlanWeek) {
    this.rootView = rootView;
    this.itemPlanList = itemPlanList;
    this.planItemSwitch = planItemSwitch;
    this.tvPlanMode = tvPlanMode;
    this.tvPlanTime = tvPlanTime;
    this.tvPlanWeek = tvPlanWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the row root, leaving the parent add to the branch below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException ahead of a missing-view error.
      LinearLayout itemPlanList = (LinearLayout) rootView;

      // Lookups go switch, mode, time, week; a break keeps the first missing id, so a row lacking
      // tv_plan_time but having the switch and mode reports tv_plan_time, and tv_plan_week is not
      // searched.
      id = R.id.plan_item_switch;
      Switch planItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (planItemSwitch == null) {
        break missingId;
      }

      id = R.id.tv_plan_mode;
      TextView tvPlanMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanMode == null) {
        break missingId;
      }

      id = R.id.tv_plan_time;
      TextView tvPlanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTime == null) {
        break missingId;
      }

      id = R.id.tv_plan_week;
      TextView tvPlanWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanWeek == null) {
        break missingId;
      }

      // Reached only with all four children found; itemPlanList and the first argument are one
      // object.
      return new ItemPlanListBinding((LinearLayout) rootView, itemPlanList, planItemSwitch,
          tvPlanMode, tvPlanTime, tvPlanWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
