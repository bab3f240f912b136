/*
 * Binds the plan-clean configuration layout, a LinearLayout root, to fourteen typed child
 * references: six TextViews, four PageNavigationView views and four LinearLayout containers. Both
 * inflate overloads funnel into bind, which resolves every child by id and fails on the first
 * absent one. The constructor is private and is called only from bind, so every instance has
 * already passed those checks. The binding holds references only; it sets no text, tabs or
 * listeners on the views.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * A view binding class for the layout {@code layout_plan_clean_config.xml}.
 */
public final class LayoutPlanCleanConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelNormal;

  @NonNull
  public final TextView confirmNormal;

  @NonNull
  public final PageNavigationView controlPnvRepeatTab;

  @NonNull
  public final TextView controlTxtRepeatName;

  @NonNull
  public final LinearLayout flWaterTitleContent;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llCleanMode;

  @NonNull
  public final LinearLayout llTxtRepeatName;

  @NonNull
  public final PageNavigationView pnvModeTab;

  @NonNull
  public final PageNavigationView pnvPowerLvTab;

  @NonNull
  public final PageNavigationView pnvWaterTab;

  @NonNull
  public final TextView txtModeName;

  @NonNull
  public final TextView txtPowerLvName;

  @NonNull
  public final TextView txtWaterName;

  /**
   * Several parameters share a type, such as the six TextViews and the four PageNavigationViews.
   * Swapping two of them compiles without error, so any edit must keep this order in step with the
   * constructor call at the end of bind.
   */
  private LayoutPlanCleanConfigBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelNormal, @NonNull TextView confirmNormal,
      @NonNull PageNavigationView controlPnvRepeatTab, @NonNull TextView controlTxtRepeatName,
      @NonNull LinearLayout flWaterTitleContent, @NonNull LinearLayout llButton,
      @NonNull LinearLayout llCleanMode, @NonNull LinearLayout llTxtRepeatName,
      @NonNull PageNavigationView pnvModeTab, @NonNull PageNavigationView pnvPowerLvTab,
      @NonNull PageNavigationView pnvWaterTab, @NonNull TextView txtModeName,
      @NonNull TextView txtPowerLvName, @NonNull TextView txtWaterName) {
    this.rootView = rootView;
    this.cancelNormal = cancelNormal;
    this.confirmNormal = confirmNormal;
    this.controlPnvRepeatTab = controlPnvRepeatTab;
    this.controlTxtRepeatName = controlTxtRepeatName;
    this.flWaterTitleContent = flWaterTitleContent;
    this.llButton = llButton;
    this.llCleanMode = llCleanMode;
    this.llTxtRepeatName = llTxtRepeatName;
    this.pnvModeTab = pnvModeTab;
    this.pnvPowerLvTab = pnvPowerLvTab;
    this.pnvWaterTab = pnvWaterTab;
    this.txtModeName = txtModeName;
    this.txtPowerLvName = txtPowerLvName;
    this.txtWaterName = txtWaterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from its argument; every public field is a view
    // found under it.
    return rootView;
  }

  @NonNull
  public static LayoutPlanCleanConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not resolved against a container. Use
    // the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanCleanConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root instead of the parent, so bind gets the right
    // view. Attaching happens by hand below, and that step needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_plan_clean_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlanCleanConfigBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Children are checked in the same order as the fields are declared, and the first null one
    // ends the block. For example, if both llButton and pnvWaterTab were absent, the message would
    // name only llButton's id, because it is checked sixth and pnvWaterTab eleventh.
    missingId: {
      id = R.id.cancel_normal;
      TextView cancelNormal = ViewBindings.findChildViewById(rootView, id);
      if (cancelNormal == null) {
        break missingId;
      }

      id = R.id.confirm_normal;
      TextView confirmNormal = ViewBindings.findChildViewById(rootView, id);
      if (confirmNormal == null) {
        break missingId;
      }

      id = R.id.control_pnv_repeat_tab;
      PageNavigationView controlPnvRepeatTab = ViewBindings.findChildViewById(rootView, id);
      if (controlPnvRepeatTab == null) {
        break missingId;
      }

      id = R.id.control_txt_repeat_name;
      TextView controlTxtRepeatName = ViewBindings.findChildViewById(rootView, id);
      if (controlTxtRepeatName == null) {
        break missingId;
      }

      id = R.id.fl_water_title_content;
      LinearLayout flWaterTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (flWaterTitleContent == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.ll_clean_mode;
      LinearLayout llCleanMode = ViewBindings.findChildViewById(rootView, id);
      if (llCleanMode == null) {
        break missingId;
      }

      id = R.id.ll_txt_repeat_name;
      LinearLayout llTxtRepeatName = ViewBindings.findChildViewById(rootView, id);
      if (llTxtRepeatName == null) {
        break missingId;
      }

      id = R.id.pnv_mode_tab;
      PageNavigationView pnvModeTab = ViewBindings.findChildViewById(rootView, id);
      if (pnvModeTab == null) {
        break missingId;
      }

      id = R.id.pnv_power_lv_tab;
      PageNavigationView pnvPowerLvTab = ViewBindings.findChildViewById(rootView, id);
      if (pnvPowerLvTab == null) {
        break missingId;
      }

      id = R.id.pnv_water_tab;
      PageNavigationView pnvWaterTab = ViewBindings.findChildViewById(rootView, id);
      if (pnvWaterTab == null) {
        break missingId;
      }

      id = R.id.txt_mode_name;
      TextView txtModeName = ViewBindings.findChildViewById(rootView, id);
      if (txtModeName == null) {
        break missingId;
      }

      id = R.id.txt_power_lv_name;
      TextView txtPowerLvName = ViewBindings.findChildViewById(rootView, id);
      if (txtPowerLvName == null) {
        break missingId;
      }

      id = R.id.txt_water_name;
      TextView txtWaterName = ViewBindings.findChildViewById(rootView, id);
      if (txtWaterName == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null. The cast requires the layout root
      // to be a LinearLayout, otherwise a ClassCastException is thrown here.
      return new LayoutPlanCleanConfigBinding((LinearLayout) rootView, cancelNormal, confirmNormal,
          controlPnvRepeatTab, controlTxtRepeatName, flWaterTitleContent, llButton, llCleanMode,
          llTxtRepeatName, pnvModeTab, pnvPowerLvTab, pnvWaterTab, txtModeName, txtPowerLvName,
          txtWaterName);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
