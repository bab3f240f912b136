/*
 * Holds typed references to the seven child views of the robot_add_guide_ap_tip layout, under a
 * ConstraintLayout root. These are a Lottie animation, two tip texts, a next button, a plain View
 * and two Guidelines. inflate creates the view tree and passes it to bind. bind resolves each
 * child by id in a fixed order and builds the binding only if all seven are present. A single
 * missing view makes bind throw instead of returning a partial binding.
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

public final class RobotAddGuideApTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView apConnectAnim;

  @NonNull
  public final AppCompatTextView apConnectTip;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final View dot;

  @NonNull
  public final AppCompatTextView nameTip;

  /**
   * Both Guidelines are separate required children; a layout that drops either one makes bind
   * throw.
   */
  @NonNull
  public final Guideline nameTipCenter;

  @NonNull
  public final Guideline screenCenter;

  private RobotAddGuideApTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView apConnectAnim, @NonNull AppCompatTextView apConnectTip,
      @NonNull AppCompatButton btnNext, @NonNull View dot, @NonNull AppCompatTextView nameTip,
      @NonNull Guideline nameTipCenter, @NonNull Guideline screenCenter) {
    this.rootView = rootView;
    this.apConnectAnim = apConnectAnim;
    this.apConnectTip = apConnectTip;
    this.btnNext = btnNext;
    this.dot = dot;
    this.nameTip = nameTip;
    this.nameTipCenter = nameTipCenter;
    this.screenCenter = screenCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotAddGuideApTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotAddGuideApTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is added by hand when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.robot_add_guide_ap_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotAddGuideApTipBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is ap_connect_anim, ap_connect_tip, btn_next, dot, name_tip,
    // name_tip_center, screen_center. Because id is reassigned before each search, it holds the
    // failing id when a break exits the block. For example, if name_tip_center is absent, the
    // message names it and screen_center is not looked up.
    missingId: {
      id = R.id.ap_connect_anim;
      LottieAnimationView apConnectAnim = ViewBindings.findChildViewById(rootView, id);
      if (apConnectAnim == null) {
        break missingId;
      }

      id = R.id.ap_connect_tip;
      AppCompatTextView apConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (apConnectTip == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.dot;
      // dot is kept as a plain View, so any view class under that id is accepted.
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.name_tip;
      AppCompatTextView nameTip = ViewBindings.findChildViewById(rootView, id);
      if (nameTip == null) {
        break missingId;
      }

      id = R.id.name_tip_center;
      Guideline nameTipCenter = ViewBindings.findChildViewById(rootView, id);
      if (nameTipCenter == null) {
        break missingId;
      }

      id = R.id.screen_center;
      Guideline screenCenter = ViewBindings.findChildViewById(rootView, id);
      if (screenCenter == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has succeeded.
      return new RobotAddGuideApTipBinding((ConstraintLayout) rootView, apConnectAnim, apConnectTip,
          btnNext, dot, nameTip, nameTipCenter, screenCenter);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
