/*
 * Binds dialog_set_robot_volume: a RelativeLayout root with a CycleWheelView, a top
 * RelativeLayout, a title, a ListView, a house layout, and a button row with negative and positive
 * text buttons. inflate builds the tree and hands it to bind. bind walks eight child ids in a
 * fixed order and throws NullPointerException with the name of the first one absent. On success
 * the private constructor stores all ten references, with the root filling both rootView and
 * dialogHouseNameLayout.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;
import com.quadanex.res.ui.CycleWheelView;

public final class DialogSetRobotVolumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with id cycleWheelView must be a CycleWheelView from com.quadanex.res.ui. Any other
   * class fails the typed assignment in bind() with ClassCastException.
   */
  @NonNull
  public final CycleWheelView cycleWheelView;

  /**
   * Holds the root itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout dialogHouseNameLayout;

  /**
   * The child at dialog_house_top_layout must be a RelativeLayout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout dialogHouseTopLayout;

  @NonNull
  public final TextView dialogNegativeButtonPlan;

  @NonNull
  public final LinearLayout dialogPlanButtonLayout;

  @NonNull
  public final TextView dialogPositiveButtonPlan;

  @NonNull
  public final TextView dialogSetTitle;

  @NonNull
  public final ListView dialogSetVoiceListView;

  @NonNull
  public final LinearLayout houseLayout;

  private DialogSetRobotVolumeBinding(@NonNull RelativeLayout rootView,
      @NonNull CycleWheelView cycleWheelView, @NonNull RelativeLayout dialogHouseNameLayout,
      @NonNull RelativeLayout dialogHouseTopLayout, @NonNull TextView dialogNegativeButtonPlan,
      @NonNull LinearLayout dialogPlanButtonLayout, @NonNull TextView dialogPositiveButtonPlan,
      @NonNull TextView dialogSetTitle, @NonNull ListView dialogSetVoiceListView,
      @NonNull LinearLayout houseLayout) {
    this.rootView = rootView;
    this.cycleWheelView = cycleWheelView;
    this.dialogHouseNameLayout = dialogHouseNameLayout;
    this.dialogHouseTopLayout = dialogHouseTopLayout;
    this.dialogNegativeButtonPlan = dialogNegativeButtonPlan;
    this.dialogPlanButtonLayout = dialogPlanButtonLayout;
    this.dialogPositiveButtonPlan = dialogPositiveButtonPlan;
    this.dialogSetTitle = dialogSetTitle;
    this.dialogSetVoiceListView = dialogSetVoiceListView;
    this.houseLayout = houseLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetRobotVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetRobotVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_set_robot_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated instance passes through bind, so a layout missing any of the eight ids never
    // yields a binding.
    return bind(root);
  }

  @NonNull
  public static DialogSetRobotVolumeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cycleWheelView;
      // Checked first, so when the wheel is missing the root is never cast and the error names
      // cycleWheelView.
      CycleWheelView cycleWheelView = ViewBindings.findChildViewById(rootView, id);
      if (cycleWheelView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after only the wheel
      // has been found.
      RelativeLayout dialogHouseNameLayout = (RelativeLayout) rootView;
      id = R.id.dialog_house_top_layout;
      RelativeLayout dialogHouseTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogHouseTopLayout == null) {
        break missingId;
      }

      id = R.id.dialog_negative_button_plan;
      TextView dialogNegativeButtonPlan = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeButtonPlan == null) {
        break missingId;
      }

      id = R.id.dialog_plan_button_layout;
      LinearLayout dialogPlanButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlanButtonLayout == null) {
        break missingId;
      }

      id = R.id.dialog_positive_button_plan;
      TextView dialogPositiveButtonPlan = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveButtonPlan == null) {
        break missingId;
      }

      id = R.id.dialog_set_title;
      TextView dialogSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSetTitle == null) {
        break missingId;
      }

      // If only the title and this list are missing, the title is checked first, so the error
      // names dialog_set_title.
      id = R.id.dialog_set_voice_listView;
      ListView dialogSetVoiceListView = ViewBindings.findChildViewById(rootView, id);
      if (dialogSetVoiceListView == null) {
        break missingId;
      }

      id = R.id.house_layout;
      LinearLayout houseLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order: rootView first, then the fields in
      // declaration order, with the root passed twice.
      return new DialogSetRobotVolumeBinding((RelativeLayout) rootView, cycleWheelView,
          dialogHouseNameLayout, dialogHouseTopLayout, dialogNegativeButtonPlan,
          dialogPlanButtonLayout, dialogPositiveButtonPlan, dialogSetTitle, dialogSetVoiceListView,
          houseLayout);
    }
    // id still holds the last value assigned before the break, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
