/*
 * Binds the views of the device_robot_remote layout to typed fields: a ConstraintLayout root
 * holding a remote control view, fan level and water pump sections, a go-charge area, a tip area
 * with a retry button, plus constraint helpers (guidelines, a barrier and a group). Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each required child in a
 * fixed order and stops at the first one it can't find, reporting that ID in a
 * NullPointerException. A returned binding therefore has every field non-null. getRoot and
 * layoutRobotRemote are the same object, the root passed to bind.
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

import com.talsanor.common.widget.RoundRectView;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.view.RemoteControlView;

public final class DeviceRobotRemoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier takes its position from the views it references, so it only needs a reference here
   * if code changes those views or reads its position.
   */
  @NonNull
  public final Barrier barrierBtnTop;

  @NonNull
  public final AppCompatTextView btnRetry;

  @NonNull
  public final RoundRectView fanLevelBg;

  @NonNull
  public final View goCharge;

  /**
   * Setting the visibility of a ConstraintLayout Group applies it to all the views the Group
   * references in the layout, so they can be shown or hidden with one call.
   */
  @NonNull
  public final Group groupTip;

  /**
   * The ten Guideline fields are invisible anchors for constraints; their positions come from the
   * layout unless changed through these references.
   */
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
  public final ConstraintLayout layoutFanLevel;

  /**
   * Not a separate child: bind stores the root itself here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout layoutRobotRemote;

  @NonNull
  public final ConstraintLayout layoutWaterPump;

  @NonNull
  public final RemoteControlView remoteControl;

  @NonNull
  public final View tipBg;

  @NonNull
  public final AppCompatImageView tipPic;

  @NonNull
  public final AppCompatTextView tipTv;

  @NonNull
  public final AppCompatTextView tvFanLevel;

  @NonNull
  public final AppCompatTextView tvGoCharge;

  @NonNull
  public final AppCompatTextView tvWaterPump;

  @NonNull
  public final RoundRectView waterPumpBg;

  /**
   * Private, so instances come only from bind once all lookups have succeeded; the argument order
   * matches the field order.
   */
  private DeviceRobotRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBtnTop, @NonNull AppCompatTextView btnRetry,
      @NonNull RoundRectView fanLevelBg, @NonNull View goCharge, @NonNull Group groupTip,
      @NonNull Guideline guidelineRemoteBottom, @NonNull Guideline guidelineRemoteEnd,
      @NonNull Guideline guidelineRemoteStart, @NonNull Guideline guidelineRemoteTop,
      @NonNull Guideline guidelineText1, @NonNull Guideline guidelineText2,
      @NonNull Guideline guidelineText3, @NonNull Guideline guidelineText4,
      @NonNull Guideline guidelineTipBtn, @NonNull Guideline guidelineTipIcon,
      @NonNull ConstraintLayout layoutFanLevel, @NonNull ConstraintLayout layoutRobotRemote,
      @NonNull ConstraintLayout layoutWaterPump, @NonNull RemoteControlView remoteControl,
      @NonNull View tipBg, @NonNull AppCompatImageView tipPic, @NonNull AppCompatTextView tipTv,
      @NonNull AppCompatTextView tvFanLevel, @NonNull AppCompatTextView tvGoCharge,
      @NonNull AppCompatTextView tvWaterPump, @NonNull RoundRectView waterPumpBg) {
    this.rootView = rootView;
    this.barrierBtnTop = barrierBtnTop;
    this.btnRetry = btnRetry;
    this.fanLevelBg = fanLevelBg;
    this.goCharge = goCharge;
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
    this.layoutFanLevel = layoutFanLevel;
    this.layoutRobotRemote = layoutRobotRemote;
    this.layoutWaterPump = layoutWaterPump;
    this.remoteControl = remoteControl;
    this.tipBg = tipBg;
    this.tipPic = tipPic;
    this.tipTv = tipTv;
    this.tvFanLevel = tvFanLevel;
    this.tvGoCharge = tvGoCharge;
    this.tvWaterPump = tvWaterPump;
    this.waterPumpBg = waterPumpBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as layoutRobotRemote.
    return rootView;
  }

  @NonNull
  public static DeviceRobotRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRobotRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed and attaching happens below, so a given parent still supplies the root's
    // layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.device_robot_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are listed, so if several views are missing, the one
   * reported is the first in that order, e.g. a missing btn_retry is named before a missing
   * tip_tv.
   */
  @NonNull
  public static DeviceRobotRemoteBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.barrier_btn_top;
      // findChildViewById returns the type the variable expects without a checked cast, so a view
      // with this ID but of another class throws ClassCastException on assignment rather than
      // being reported as missing.
      Barrier barrierBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierBtnTop == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      AppCompatTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.fan_level_bg;
      RoundRectView fanLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (fanLevelBg == null) {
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

      id = R.id.layout_fan_level;
      ConstraintLayout layoutFanLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutFanLevel == null) {
        break missingId;
      }

      // findChildViewById searches the root's children rather than the root itself, so the root's
      // own ID is not looked up; the root is used directly. This step can't break out and leaves
      // id holding layout_fan_level's ID until the next lookup.
      ConstraintLayout layoutRobotRemote = (ConstraintLayout) rootView;

      id = R.id.layout_water_pump;
      // Lookups resume after the root step; from here a missing view reports its own ID again.
      ConstraintLayout layoutWaterPump = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaterPump == null) {
        break missingId;
      }

      id = R.id.remote_control;
      // The variable's type sets what findChildViewById returns, so this lookup needs the
      // remote_control ID to name a RemoteControlView in the layout.
      RemoteControlView remoteControl = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_fan_level;
      AppCompatTextView tvFanLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFanLevel == null) {
        break missingId;
      }

      id = R.id.tv_go_charge;
      AppCompatTextView tvGoCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCharge == null) {
        break missingId;
      }

      id = R.id.tv_water_pump;
      AppCompatTextView tvWaterPump = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterPump == null) {
        break missingId;
      }

      id = R.id.water_pump_bg;
      RoundRectView waterPumpBg = ViewBindings.findChildViewById(rootView, id);
      if (waterPumpBg == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view. The cast requires the layout's root to
      // be a ConstraintLayout, the same assumption made for layoutRobotRemote above.
      return new DeviceRobotRemoteBinding((ConstraintLayout) rootView, barrierBtnTop, btnRetry,
          fanLevelBg, goCharge, groupTip, guidelineRemoteBottom, guidelineRemoteEnd,
          guidelineRemoteStart, guidelineRemoteTop, guidelineText1, guidelineText2, guidelineText3,
          guidelineText4, guidelineTipBtn, guidelineTipIcon, layoutFanLevel, layoutRobotRemote,
          layoutWaterPump, remoteControl, tipBg, tipPic, tipTv, tvFanLevel, tvGoCharge,
          tvWaterPump, waterPumpBg);
    }
    // Only the first missing ID is reported, e.g. "com.talsanor.smartlife:id/tip_tv". A
    // NullPointerException is thrown so callers see a missing view the same way as an unbound one.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that inflate this layout get this exception from inflate as well, because inflate
    // always goes through bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
