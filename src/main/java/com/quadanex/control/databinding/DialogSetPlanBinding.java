/*
 * Binds dialog_set_plan: a LinearLayout root holding a ListView, a top view, a button row with
 * negative and positive text buttons, and a house layout. Callers either use inflate, which passes
 * the new tree to bind, or call bind on an existing tree. Both fail with NullPointerException
 * naming the first required child not found. The root is exposed twice, through getRoot and as
 * dialogHouseNameLayout, while dialogHouseTopLayout is kept as a plain View.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class DialogSetPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView dialogHouseMapListview;

  @NonNull
  public final LinearLayout dialogHouseNameLayout;

  /**
   * Declared as View, so whatever widget carries dialog_house_top_layout is accepted without a
   * narrower type check.
   */
  @NonNull
  public final View dialogHouseTopLayout;

  @NonNull
  public final TextView dialogNegativeButtonPlan;

  @NonNull
  public final LinearLayout dialogPlanButtonLayout;

  @NonNull
  public final TextView dialogPositiveButtonPlan;

  @NonNull
  public final LinearLayout houseLayout;

  private DialogSetPlanBinding(@NonNull LinearLayout rootView,
      @NonNull ListView dialogHouseMapListview, @NonNull LinearLayout dialogHouseNameLayout,
      @NonNull View dialogHouseTopLayout, @NonNull TextView dialogNegativeButtonPlan,
      @NonNull LinearLayout dialogPlanButtonLayout, @NonNull TextView dialogPositiveButtonPlan,
      @NonNull LinearLayout houseLayout) {
    this.rootView = rootView;
    this.dialogHouseMapListview = dialogHouseMapListview;
    this.dialogHouseNameLayout = dialogHouseNameLayout;
    this.dialogHouseTopLayout = dialogHouseTopLayout;
    this.dialogNegativeButtonPlan = dialogNegativeButtonPlan;
    this.dialogPlanButtonLayout = dialogPlanButtonLayout;
    this.dialogPositiveButtonPlan = dialogPositiveButtonPlan;
    this.houseLayout = houseLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater; attaching is left to addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_set_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetPlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_house_map_listview;
      // First lookup; if the list is missing, the method throws before the root is ever cast.
      ListView dialogHouseMapListview = ViewBindings.findChildViewById(rootView, id);
      if (dialogHouseMapListview == null) {
        break missingId;
      }

      // This cast sits between lookups: with the list present but a root that is not a
      // LinearLayout, ClassCastException is thrown before the remaining five ids are checked.
      LinearLayout dialogHouseNameLayout = (LinearLayout) rootView;
      id = R.id.dialog_house_top_layout;
      View dialogHouseTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogHouseTopLayout == null) {
        break missingId;
      }

      id = R.id.dialog_negative_button_plan;
      TextView dialogNegativeButtonPlan = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeButtonPlan == null) {
        break missingId;
      }

      id = R.id.dialog_plan_button_layout;
      // Checks follow field order, not view nesting: if the negative button is present but both
      // the row and the positive button are missing, the error names dialog_plan_button_layout.
      LinearLayout dialogPlanButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlanButtonLayout == null) {
        break missingId;
      }

      id = R.id.dialog_positive_button_plan;
      TextView dialogPositiveButtonPlan = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveButtonPlan == null) {
        break missingId;
      }

      id = R.id.house_layout;
      LinearLayout houseLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseLayout == null) {
        break missingId;
      }

      // rootView and dialogHouseNameLayout receive the same object.
      return new DialogSetPlanBinding((LinearLayout) rootView, dialogHouseMapListview,
          dialogHouseNameLayout, dialogHouseTopLayout, dialogNegativeButtonPlan,
          dialogPlanButtonLayout, dialogPositiveButtonPlan, houseLayout);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
