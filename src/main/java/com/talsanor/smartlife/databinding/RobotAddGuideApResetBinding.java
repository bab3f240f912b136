/*
 * Holds typed references to the five child views of the robot_add_guide_ap_reset layout: a Lottie
 * animation, a tip text, a next button, a plain View and a Guideline, all under a ConstraintLayout
 * root. inflate builds the tree and defers to bind. bind resolves the children in a fixed order
 * and constructs the binding only when every lookup succeeds. Otherwise it throws, naming the
 * first id it could not find.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talsanor.smartlife.R;

public final class RobotAddGuideApResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView apResetAnim;

  @NonNull
  public final AppCompatTextView apResetTip;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final View dot;

  /**
   * Guideline is a ConstraintLayout helper view; it is looked up by id like the other children and
   * must be present too.
   */
  @NonNull
  public final Guideline screenCenter;

  private RobotAddGuideApResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView apResetAnim, @NonNull AppCompatTextView apResetTip,
      @NonNull AppCompatButton btnNext, @NonNull View dot, @NonNull Guideline screenCenter) {
    this.rootView = rootView;
    this.apResetAnim = apResetAnim;
    this.apResetTip = apResetTip;
    this.btnNext = btnNext;
    this.dot = dot;
    this.screenCenter = screenCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotAddGuideApResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotAddGuideApResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching; the root is added manually only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.robot_add_guide_ap_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotAddGuideApResetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ap_reset_anim, ap_reset_tip, btn_next, dot, screen_center. id is
    // overwritten before each lookup, so after a break it holds the first missing id. For example,
    // if dot is absent, the message names dot and screen_center is never searched.
    missingId: {
      id = R.id.ap_reset_anim;
      LottieAnimationView apResetAnim = ViewBindings.findChildViewById(rootView, id);
      if (apResetAnim == null) {
        break missingId;
      }

      id = R.id.ap_reset_tip;
      AppCompatTextView apResetTip = ViewBindings.findChildViewById(rootView, id);
      if (apResetTip == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.screen_center;
      // findChildViewById is generic, so the type check happens at this assignment: a view of
      // another class under this id throws ClassCastException rather than returning null.
      Guideline screenCenter = ViewBindings.findChildViewById(rootView, id);
      if (screenCenter == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout is reached only once all five children are found.
      return new RobotAddGuideApResetBinding((ConstraintLayout) rootView, apResetAnim, apResetTip,
          btnNext, dot, screenCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
