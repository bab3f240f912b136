/*
 * Gives typed access to the views of one timed-clean row built from item_timed_clean. These
 * include a guideline, a background view, info, time and tip texts, and a SwitchButton. Rows are
 * created through inflate, which inflates the layout and then calls bind, or through bind on an
 * existing view. bind checks each required child in order and throws for the first one it cannot
 * find.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;

public final class ItemTimedCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper that is not drawn. It still counts as a required
   * view, so bind fails if guide_top is missing.
   */
  @NonNull
  public final Guideline guideTop;

  /**
   * itemBg is typed only as View, so only View methods are available on it.
   */
  @NonNull
  public final View itemBg;

  @NonNull
  public final TextView itemInfo;

  @NonNull
  public final SwitchButton itemSwitch;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemTip;

  private ItemTimedCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideTop, @NonNull View itemBg, @NonNull TextView itemInfo,
      @NonNull SwitchButton itemSwitch, @NonNull TextView itemTime, @NonNull TextView itemTip) {
    this.rootView = rootView;
    this.guideTop = guideTop;
    this.itemBg = itemBg;
    this.itemInfo = itemInfo;
    this.itemSwitch = itemSwitch;
    this.itemTime = itemTime;
    this.itemTip = itemTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimedCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimedCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is the row and not the parent.
    View root = inflater.inflate(R.layout.item_timed_clean, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimedCleanBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out of this block with id still set to the missing view's id,
    // which is used in the exception below.
    missingId: {
      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.item_bg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_info;
      TextView itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      id = R.id.item_switch;
      SwitchButton itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_tip;
      TextView itemTip = ViewBindings.findChildViewById(rootView, id);
      if (itemTip == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout, and throws ClassCastException
      // otherwise.
      return new ItemTimedCleanBinding((ConstraintLayout) rootView, guideTop, itemBg, itemInfo,
          itemSwitch, itemTime, itemTip);
    }
    // The numeric id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
