/*
 * Wraps the views of the device_robot_remote_v2 layout so callers reach each one through a typed
 * final field instead of repeated lookups. Callers either inflate the layout through an inflate
 * overload or hand an already inflated root to bind. Both paths end in bind, which resolves every
 * required child by id and passes them all to the private constructor. No view is optional: if any
 * id is absent, bind throws before a binding object exists, so every returned instance has all
 * fields set.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.view.RM60ARemoteControlView;

/**
 * Implements ViewBinding, whose only method here is getRoot; everything else is direct field
 * access on the views found in the inflated hierarchy.
 */
public final class DeviceRobotRemoteV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills both this and layoutRobotRemote with the
   * same root object, so the two refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBtnTop;

  @NonNull
  public final AppCompatTextView btnRetry;

  /**
   * A ConstraintLayout Group, so changing its visibility changes the visibility of every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupTip;

  @NonNull
  public final Guideline guidelineRemoteBottom;

  @NonNull
  public final Guideline guidelineRemoteEnd;

  @NonNull
  public final Guideline guidelineRemoteStart;

  @NonNull
  public final Guideline guidelineRemoteTop;

  @NonNull
  public final Guideline guidelineText1;

  @NonNull
  public final Guideline guidelineText2;

  @NonNull
  public final Guideline guidelineText3;

  @NonNull
  public final Guideline guidelineText4;

  @NonNull
  public final Guideline guidelineTipBtn;

  @NonNull
  public final Guideline guidelineTipIcon;

  @NonNull
  public final AppCompatImageView imgCharge;

  @NonNull
  public final AppCompatImageView imgClean;

  @NonNull
  public final AppCompatImageView imgMode;

  @NonNull
  public final ConstraintLayout layoutRobotRemote;

  /**
   * Because the field has this custom view type, the view with id remote_control must be that
   * class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RM60ARemoteControlView remoteControl;

  @NonNull
  public final View tipBg;

  @NonNull
  public final AppCompatImageView tipPic;

  @NonNull
  public final AppCompatTextView tipTv;

  @NonNull
  public final AppCompatTextView tvCharge;

  @NonNull
  public final AppCompatTextView tvClean;

  @NonNull
  public final AppCompatTextView tvMode;

  /**
   * Private, so bind is the only way to build an instance; it just stores references and does no
   * checks of its own, relying on bind having rejected every null.
   */
  private DeviceRobotRemoteV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBtnTop, @NonNull AppCompatTextView btnRetry,
      @NonNull Group groupTip, @NonNull Guideline guidelineRemoteBottom,
      @NonNull Guideline guidelineRemoteEnd, @NonNull Guideline guidelineRemoteStart,
      @NonNull Guideline guidelineRemoteTop, @NonNull Guideline guidelineText1,
      @NonNull Guideline guidelineText2, @NonNull Guideline guidelineText3,
      @NonNull Guideline guidelineText4, @NonNull Guideline guidelineTipBtn,
      @NonNull Guideline guidelineTipIcon, @NonNull AppCompatImageView imgCharge,
      @NonNull AppCompatImageView imgClean, @NonNull AppCompatImageView imgMode,
      @NonNull ConstraintLayout layoutRobotRemote, @NonNull RM60ARemoteControlView remoteControl,
      @NonNull View tipBg, @NonNull AppCompatImageView tipPic, @NonNull AppCompatTextView tipTv,
      @NonNull AppCompatTextView tvCharge, @NonNull AppCompatTextView tvClean,
      @NonNull AppCompatTextView tvMode) {
    this.rootView = rootView;
    this.barrierBtnTop = barrierBtnTop;
    this.btnRetry = btnRetry;
    this.groupTip = groupTip;
    this.guidelineRemoteBottom = guidelineRemoteBottom;
    this.guidelineRemoteEnd = guidelineRemoteEnd;
    this.guidelineRemoteStart = guidelineRemoteStart;
    this.guidelineRemoteTop = guidelineRemoteTop;
    this.guidelineText1 = guidelineText1;
    this.guidelineText2 = guidelineText2;
    this.guidelineText3 = guidelineText3;
    this.guidelineText4 = guidelineText4;
    this.guidelineTipBtn = guidelineTipBtn;
    this.guidelineTipIcon = guidelineTipIcon;
    this.imgCharge = imgCharge;
    this.imgClean = imgClean;
    this.imgMode = imgMode;
    this.layoutRobotRemote = layoutRobotRemote;
    this.remoteControl = remoteControl;
    this.tipBg = tipBg;
    this.tipPic = tipPic;
    this.tipTv = tipTv;
    this.tvCharge = tvCharge;
    this.tvClean = tvClean;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRobotRemoteV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // later adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRobotRemoteV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to LayoutInflater even when attaching, so the call returns the layout's own
    // root rather than the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.device_robot_remote_v2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRobotRemoteV2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out to the code after it, with id still naming the
    // view that failed, while full success returns from inside, so the throw is reached only after
    // a failed lookup.
    missingId: {
      // Lookups run one at a time in this fixed order and stop at the first miss. For example, if
      // barrier_btn_top is found but btn_retry is not, id stays R.id.btn_retry and the exception
      // names that view, even if later views are missing too.
      id = R.id.barrier_btn_top;
      Barrier barrierBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierBtnTop == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      AppCompatTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.group_tip;
      Group groupTip = ViewBindings.findChildViewById(rootView, id);
      if (groupTip == null) {
        break missingId;
      }

      id = R.id.guideline_remote_bottom;
      Guideline guidelineRemoteBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRemoteBottom == null) {
        break missingId;
      }

      id = R.id.guideline_remote_end;
      Guideline guidelineRemoteEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRemoteEnd == null) {
        break missingId;
      }

      id = R.id.guideline_remote_start;
      Guideline guidelineRemoteStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRemoteStart == null) {
        break missingId;
      }

      id = R.id.guideline_remote_top;
      Guideline guidelineRemoteTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRemoteTop == null) {
        break missingId;
      }

      id = R.id.guideline_text1;
      Guideline guidelineText1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineText1 == null) {
        break missingId;
      }

      id = R.id.guideline_text2;
      Guideline guidelineText2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineText2 == null) {
        break missingId;
      }

      id = R.id.guideline_text3;
      Guideline guidelineText3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineText3 == null) {
        break missingId;
      }

      id = R.id.guideline_text4;
      Guideline guidelineText4 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineText4 == null) {
        break missingId;
      }

      id = R.id.guideline_tip_btn;
      Guideline guidelineTipBtn = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTipBtn == null) {
        break missingId;
      }

      id = R.id.guideline_tip_icon;
      Guideline guidelineTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTipIcon == null) {
        break missingId;
      }

      id = R.id.img_charge;
      AppCompatImageView imgCharge = ViewBindings.findChildViewById(rootView, id);
      if (imgCharge == null) {
        break missingId;
      }

      id = R.id.img_clean;
      AppCompatImageView imgClean = ViewBindings.findChildViewById(rootView, id);
      if (imgClean == null) {
        break missingId;
      }

      id = R.id.img_mode;
      AppCompatImageView imgMode = ViewBindings.findChildViewById(rootView, id);
      if (imgMode == null) {
        break missingId;
      }

      // The root itself serves as layoutRobotRemote, so no lookup is made; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutRobotRemote = (ConstraintLayout) rootView;

      id = R.id.remote_control;
      RM60ARemoteControlView remoteControl = ViewBindings.findChildViewById(rootView, id);
      if (remoteControl == null) {
        break missingId;
      }

      id = R.id.tip_bg;
      View tipBg = ViewBindings.findChildViewById(rootView, id);
      if (tipBg == null) {
        break missingId;
      }

      id = R.id.tip_pic;
      AppCompatImageView tipPic = ViewBindings.findChildViewById(rootView, id);
      if (tipPic == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      AppCompatTextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      AppCompatTextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      AppCompatTextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppCompatTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root is cast again for the private rootView
      // field, giving the same object as layoutRobotRemote.
      return new DeviceRobotRemoteV2Binding((ConstraintLayout) rootView, barrierBtnTop,
          btnRetry, groupTip, guidelineRemoteBottom, guidelineRemoteEnd, guidelineRemoteStart,
          guidelineRemoteTop, guidelineText1, guidelineText2, guidelineText3, guidelineText4,
          guidelineTipBtn, guidelineTipIcon, imgCharge, imgClean, imgMode, layoutRobotRemote,
          remoteControl, tipBg, tipPic, tipTv, tvCharge, tvClean, tvMode);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
