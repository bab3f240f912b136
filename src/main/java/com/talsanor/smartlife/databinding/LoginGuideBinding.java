/*
 * Holds typed references to the views of the login_guide layout, among them four arrow-and-tip
 * pairs, guidelines, login fields and buttons. inflate builds the view tree from
 * R.layout.login_guide and hands it to bind. bind looks up each required child by id and passes
 * them all to the private constructor. If any child is absent, bind throws with that id's resource
 * name, so a layout that drops or renames one of these ids fails at bind time instead of leaving a
 * null field.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

public final class LoginGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline btnEnd;

  @NonNull
  public final View btnGetCheckCode;

  @NonNull
  public final View btnLogin;

  @NonNull
  public final CommonButton btnLvcKnow;

  @NonNull
  public final Guideline btnStart;

  @NonNull
  public final ImageView guideStep1Arrow;

  @NonNull
  public final TextView guideStep1Tip;

  @NonNull
  public final ImageView guideStep2Arrow;

  @NonNull
  public final TextView guideStep2Tip;

  @NonNull
  public final ImageView guideStep3Arrow;

  @NonNull
  public final TextView guideStep3Tip;

  @NonNull
  public final ImageView guideStep4Arrow;

  @NonNull
  public final TextView guideStep4Tip;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final View guidelineStep2;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final EditText loginCode;

  @NonNull
  public final EditText loginId;

  @NonNull
  public final View loginPasswordIcon;

  private LoginGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline btnEnd,
      @NonNull View btnGetCheckCode, @NonNull View btnLogin, @NonNull CommonButton btnLvcKnow,
      @NonNull Guideline btnStart, @NonNull ImageView guideStep1Arrow,
      @NonNull TextView guideStep1Tip, @NonNull ImageView guideStep2Arrow,
      @NonNull TextView guideStep2Tip, @NonNull ImageView guideStep3Arrow,
      @NonNull TextView guideStep3Tip, @NonNull ImageView guideStep4Arrow,
      @NonNull TextView guideStep4Tip, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull View guidelineStep2, @NonNull Guideline guidelineTop, @NonNull EditText loginCode,
      @NonNull EditText loginId, @NonNull View loginPasswordIcon) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnGetCheckCode = btnGetCheckCode;
    this.btnLogin = btnLogin;
    this.btnLvcKnow = btnLvcKnow;
    this.btnStart = btnStart;
    this.guideStep1Arrow = guideStep1Arrow;
    this.guideStep1Tip = guideStep1Tip;
    this.guideStep2Arrow = guideStep2Arrow;
    this.guideStep2Tip = guideStep2Tip;
    this.guideStep3Arrow = guideStep3Arrow;
    this.guideStep3Tip = guideStep3Tip;
    this.guideStep4Arrow = guideStep4Arrow;
    this.guideStep4Tip = guideStep4Tip;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineStep2 = guidelineStep2;
    this.guidelineTop = guidelineTop;
    this.loginCode = loginCode;
    this.loginId = loginId;
    this.loginPasswordIcon = loginPasswordIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static LoginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree with no parent and does not attach it; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout parameters can come from parent while the add happens
    // below; attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.login_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginGuideBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Each break leaves this labeled block and skips the return, landing on the throw below;
    // lookups run in this fixed order, so the first absent id is the one reported.
    missingId: {
      id = R.id.btn_end;
      // findChildViewById searches beneath rootView and returns null when nothing matches; a view
      // of another type under this id fails with a ClassCastException on assignment rather than
      // with the missing-view error.
      Guideline btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btn_get_check_code;
      View btnGetCheckCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCheckCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      View btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_lvc_know;
      CommonButton btnLvcKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnLvcKnow == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Guideline btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.guide_step1_arrow;
      ImageView guideStep1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (guideStep1Arrow == null) {
        break missingId;
      }

      id = R.id.guide_step1_tip;
      TextView guideStep1Tip = ViewBindings.findChildViewById(rootView, id);
      if (guideStep1Tip == null) {
        break missingId;
      }

      id = R.id.guide_step2_arrow;
      ImageView guideStep2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (guideStep2Arrow == null) {
        break missingId;
      }

      id = R.id.guide_step2_tip;
      TextView guideStep2Tip = ViewBindings.findChildViewById(rootView, id);
      if (guideStep2Tip == null) {
        break missingId;
      }

      id = R.id.guide_step3_arrow;
      ImageView guideStep3Arrow = ViewBindings.findChildViewById(rootView, id);
      if (guideStep3Arrow == null) {
        break missingId;
      }

      id = R.id.guide_step3_tip;
      TextView guideStep3Tip = ViewBindings.findChildViewById(rootView, id);
      if (guideStep3Tip == null) {
        break missingId;
      }

      id = R.id.guide_step4_arrow;
      ImageView guideStep4Arrow = ViewBindings.findChildViewById(rootView, id);
      if (guideStep4Arrow == null) {
        break missingId;
      }

      id = R.id.guide_step4_tip;
      TextView guideStep4Tip = ViewBindings.findChildViewById(rootView, id);
      if (guideStep4Tip == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_step2;
      View guidelineStep2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStep2 == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.login_code;
      EditText loginCode = ViewBindings.findChildViewById(rootView, id);
      if (loginCode == null) {
        break missingId;
      }

      id = R.id.login_id;
      EditText loginId = ViewBindings.findChildViewById(rootView, id);
      if (loginId == null) {
        break missingId;
      }

      id = R.id.login_password_icon;
      View loginPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LoginGuideBinding((ConstraintLayout) rootView, btnEnd, btnGetCheckCode, btnLogin,
          btnLvcKnow, btnStart, guideStep1Arrow, guideStep1Tip, guideStep2Arrow, guideStep2Tip,
          guideStep3Arrow, guideStep3Tip, guideStep4Arrow, guideStep4Tip, guidelineBottom,
          guidelineEnd, guidelineStart, guidelineStep2, guidelineTop, loginCode, loginId,
          loginPasswordIcon);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
