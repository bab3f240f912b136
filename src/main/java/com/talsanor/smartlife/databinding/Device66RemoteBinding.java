/*
 * Binds the views of the device_66_remote layout: inflate builds the view tree from a
 * LayoutInflater and hands the new root to bind, which looks up each required child by id and
 * passes them all to the private constructor. The result holds final references to those views, so
 * callers reach them without repeated id lookups. A missing child stops binding with a
 * NullPointerException that names the id, so no instance is built with a null field.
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
import com.talsanor.smartlife.tuya.ui.remote.RM66RemoteControlView;

/**
 * Every public field is set once in the constructor, and the constructor is reached only from bind
 * after each view has been checked for null.
 */
public final class Device66RemoteBinding implements ViewBinding {
  /**
   * Root of the layout returned by getRoot; layoutRobotRemote holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBtnTop;

  @NonNull
  public final AppCompatTextView btnRetry;

  @NonNull
  public final View goCharge;

  /**
   * A ConstraintLayout Group: setting its visibility changes the visibility of every view it
   * references.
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
  public final Guideline guidelineTipBtn;

  @NonNull
  public final Guideline guidelineTipIcon;

  /**
   * Not looked up as a child: bind assigns the cast root here, so this field and getRoot() return
   * one and the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutRobotRemote;

  @NonNull
  public final RM66RemoteControlView remoteControl;

  @NonNull
  public final View startClean;

  @NonNull
  public final View tipBg;

  @NonNull
  public final AppCompatImageView tipPic;

  @NonNull
  public final AppCompatTextView tipTv;

  @NonNull
  public final AppCompatTextView tvGoCharge;

  @NonNull
  public final AppCompatTextView tvStartClean;

  /**
   * Private so instances come only from bind; it just stores the references it is given.
   */
  private Device66RemoteBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierBtnTop,
      @NonNull AppCompatTextView btnRetry, @NonNull View goCharge, @NonNull Group groupTip,
      @NonNull Guideline guidelineRemoteBottom, @NonNull Guideline guidelineRemoteEnd,
      @NonNull Guideline guidelineRemoteStart, @NonNull Guideline guidelineRemoteTop,
      @NonNull Guideline guidelineTipBtn, @NonNull Guideline guidelineTipIcon,
      @NonNull ConstraintLayout layoutRobotRemote, @NonNull RM66RemoteControlView remoteControl,
      @NonNull View startClean, @NonNull View tipBg, @NonNull AppCompatImageView tipPic,
      @NonNull AppCompatTextView tipTv, @NonNull AppCompatTextView tvGoCharge,
      @NonNull AppCompatTextView tvStartClean) {
    this.rootView = rootView;
    this.barrierBtnTop = barrierBtnTop;
    this.btnRetry = btnRetry;
    this.goCharge = goCharge;
    this.groupTip = groupTip;
    this.guidelineRemoteBottom = guidelineRemoteBottom;
    this.guidelineRemoteEnd = guidelineRemoteEnd;
    this.guidelineRemoteStart = guidelineRemoteStart;
    this.guidelineRemoteTop = guidelineRemoteTop;
    this.guidelineTipBtn = guidelineTipBtn;
    this.guidelineTipIcon = guidelineTipIcon;
    this.layoutRobotRemote = layoutRobotRemote;
    this.remoteControl = remoteControl;
    this.startClean = startClean;
    this.tipBg = tipBg;
    this.tipPic = tipPic;
    this.tipTv = tipTv;
    this.tvGoCharge = tvGoCharge;
    this.tvStartClean = tvStartClean;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Device66RemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent LayoutParams are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Device66RemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent is still used to build
    // matching LayoutParams, and inflate then returns the layout root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.device_66_remote, parent, false);
    // Attaching by hand keeps the binding on the layout root; attachToParent true needs a non-null
    // parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and each stores its id in id before searching, so when one
   * returns null the break leaves the labeled block with that id and skips the return.
   */
  @NonNull
  public static Device66RemoteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Breaking out of this block is the only way to reach the throw below; a full pass returns
    // from inside it.
    missingId: {
      id = R.id.barrier_btn_top;
      // ViewBindings.findChildViewById searches under rootView, so the match must be inside this
      // layout.
      Barrier barrierBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierBtnTop == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      AppCompatTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.go_charge;
      View goCharge = ViewBindings.findChildViewById(rootView, id);
      if (goCharge == null) {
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

      // No lookup here because this is the root itself; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout layoutRobotRemote = (ConstraintLayout) rootView;

      id = R.id.remote_control;
      RM66RemoteControlView remoteControl = ViewBindings.findChildViewById(rootView, id);
      if (remoteControl == null) {
        break missingId;
      }

      id = R.id.start_clean;
      View startClean = ViewBindings.findChildViewById(rootView, id);
      if (startClean == null) {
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

      id = R.id.tv_go_charge;
      AppCompatTextView tvGoCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCharge == null) {
        break missingId;
      }

      id = R.id.tv_start_clean;
      AppCompatTextView tvStartClean = ViewBindings.findChildViewById(rootView, id);
      if (tvStartClean == null) {
        break missingId;
      }

      // Reached only when all 17 lookups found a view.
      return new Device66RemoteBinding((ConstraintLayout) rootView, barrierBtnTop, btnRetry,
          goCharge, groupTip, guidelineRemoteBottom, guidelineRemoteEnd, guidelineRemoteStart,
          guidelineRemoteTop, guidelineTipBtn, guidelineTipIcon, layoutRobotRemote, remoteControl,
          startClean, tipBg, tipPic, tipTv, tvGoCharge, tvStartClean);
    }
    // getResourceName gives the full package:id/name form, so a missing tip_tv yields a message
    // ending in id/tip_tv after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
