/*
 * Binds the cleaning configuration panel: a LinearLayout root holding cancel and confirm texts,
 * four PageNavigationView tab strips with their title texts, and four LinearLayout groups. inflate
 * builds layout_clean_config and passes the root to bind. bind checks fourteen children by id, one
 * after another. If all exist it returns a binding that holds them; otherwise it throws naming the
 * first id that was absent. Every child is found under the root by ViewBindings.findChildViewById,
 * so none of them can be the root itself.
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

public final class LayoutCleanConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelNormal;

  @NonNull
  public final TextView confirmNormal;

  /**
   * Tab strip from the pagerbottomtabstrip library. bind requires it to exist but does nothing to
   * configure it.
   */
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutCleanConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelNormal,
      @NonNull TextView confirmNormal, @NonNull PageNavigationView controlPnvRepeatTab,
      @NonNull TextView controlTxtRepeatName, @NonNull LinearLayout flWaterTitleContent,
      @NonNull LinearLayout llButton, @NonNull LinearLayout llCleanMode,
      @NonNull LinearLayout llTxtRepeatName, @NonNull PageNavigationView pnvModeTab,
      @NonNull PageNavigationView pnvPowerLvTab, @NonNull PageNavigationView pnvWaterTab,
      @NonNull TextView txtModeName, @NonNull TextView txtPowerLvName,
      @NonNull TextView txtWaterName) {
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
    return rootView;
  }

  @NonNull
  public static LayoutCleanConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCleanConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added with addView below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_clean_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCleanConfigBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error naming its resource id.
    int id;
    missingId: {
      // Lookups follow field order, not layout order. For example, with both cancel_normal and
      // txt_water_name missing, the message names cancel_normal.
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

      // A child with this id whose class is not PageNavigationView passes the null check and fails
      // with ClassCastException at this assignment.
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

      // ll_txt_repeat_name and control_txt_repeat_name are separate ids, and both must be present.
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

      // The root is cast to LinearLayout only here, after all fourteen lookups succeed, so a wrong
      // root type is reported only when every child exists.
      return new LayoutCleanConfigBinding((LinearLayout) rootView, cancelNormal, confirmNormal,
          controlPnvRepeatTab, controlTxtRepeatName, flWaterTitleContent, llButton, llCleanMode,
          llTxtRepeatName, pnvModeTab, pnvPowerLvTab, pnvWaterTab, txtModeName, txtPowerLvName,
          txtWaterName);
    }
    // Reached by any break. id still holds the value set just before the failed lookup, and
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
