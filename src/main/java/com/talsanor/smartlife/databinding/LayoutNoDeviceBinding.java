/*
 * Gives typed access to the no-device layout: two ImageView buttons and four Guideline helpers
 * inside a ConstraintLayout root. The inflate overloads create the tree from
 * R.layout.layout_no_device and delegate to bind, which checks six IDs in a fixed order and either
 * returns a complete binding or throws naming the first ID it could not find. Instances are only
 * built by bind, so every public field is set once and never null.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class LayoutNoDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddDevice;

  @NonNull
  public final ImageView btnBuyDevice;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, yet bind still
   * requires all four to exist, so removing one from the XML makes binding fail.
   */
  @NonNull
  public final Guideline guidelineBottom1;

  @NonNull
  public final Guideline guidelineBottom2;

  @NonNull
  public final Guideline guidelineTop1;

  @NonNull
  public final Guideline guidelineTop2;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private LayoutNoDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddDevice, @NonNull ImageView btnBuyDevice,
      @NonNull Guideline guidelineBottom1, @NonNull Guideline guidelineBottom2,
      @NonNull Guideline guidelineTop1, @NonNull Guideline guidelineTop2) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.btnBuyDevice = btnBuyDevice;
    this.guidelineBottom1 = guidelineBottom1;
    this.guidelineBottom2 = guidelineBottom2;
    this.guidelineTop1 = guidelineTop1;
    this.guidelineTop2 = guidelineTop2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not resolved against any
    // container; use the three-argument overload when the view will be placed in a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself; attaching
    // then happens through addView, which requires parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDeviceBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // The checks run in the order written and stop at the first null; if both buttons and
    // guideline_bottom_1 are found but guideline_bottom_2 is not, id is R.id.guideline_bottom_2
    // and guideline_top_1 and guideline_top_2 are never looked up.
    missingId: {
      id = R.id.btn_add_device;
      ImageView btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.btn_buy_device;
      ImageView btnBuyDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyDevice == null) {
        break missingId;
      }

      id = R.id.guideline_bottom_1;
      Guideline guidelineBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom1 == null) {
        break missingId;
      }

      id = R.id.guideline_bottom_2;
      Guideline guidelineBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom2 == null) {
        break missingId;
      }

      id = R.id.guideline_top_1;
      Guideline guidelineTop1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop1 == null) {
        break missingId;
      }

      id = R.id.guideline_top_2;
      Guideline guidelineTop2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop2 == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so binding a view whose root has a different type
      // throws ClassCastException here.
      return new LayoutNoDeviceBinding((ConstraintLayout) rootView, btnAddDevice, btnBuyDevice,
          guidelineBottom1, guidelineBottom2, guidelineTop1, guidelineTop2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
