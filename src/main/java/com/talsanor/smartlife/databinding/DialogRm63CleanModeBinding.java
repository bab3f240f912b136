/*
 * View binding for the dialog_rm63_clean_mode layout. It holds a typed, non-null reference to each
 * of that layout's views plus its LinearLayoutCompat root, and has no view model or observable
 * state. Instances come only from the static methods, because the constructor is private. inflate
 * creates the view tree and passes it to bind, which looks up each required child by id. bind
 * either builds the binding or throws an exception naming the first missing view. Compared with
 * the RM60A data-binding class, it adds five ConstraintLayout section containers and a second
 * switch with its label and tip.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;

/**
 * Every public field is final and set once in the private constructor. bind checks each lookup
 * before it constructs, so no field can be null once an instance exists.
 */
public final class DialogRm63CleanModeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as LinearLayoutCompat because bind casts
   * the supplied root view to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatTextView cleanModeTip;

  @NonNull
  public final AppCompatTextView cleanModeValue;

  @NonNull
  public final AppCompatTextView customModeTip;

  @NonNull
  public final SwitchButton customizeState;

  @NonNull
  public final ConstraintLayout groupCustom;

  @NonNull
  public final ConstraintLayout groupDeepClean;

  @NonNull
  public final ConstraintLayout groupFanSet;

  @NonNull
  public final ConstraintLayout groupPathY;

  @NonNull
  public final ConstraintLayout groupWaterSet;

  @NonNull
  public final AppCompatImageView iconMopClose;

  @NonNull
  public final AppCompatImageView iconMopLevel;

  @NonNull
  public final AppCompatImageView iconMopLevel2;

  @NonNull
  public final AppCompatImageView iconMopLevel3;

  @NonNull
  public final AppCompatImageView iconMopLevel4;

  @NonNull
  public final AppCompatImageView iconSuctionClose;

  @NonNull
  public final AppCompatImageView iconSuctionLevel;

  @NonNull
  public final AppCompatImageView iconSuctionLevel2;

  @NonNull
  public final AppCompatImageView iconSuctionLevel3;

  @NonNull
  public final AppCompatImageView iconSuctionLevel4;

  @NonNull
  public final AppCompatImageView iconTimesX1;

  @NonNull
  public final AppCompatImageView iconTimesX2;

  @NonNull
  public final ConstraintLayout layoutButton;

  @NonNull
  public final View layoutCenter;

  @NonNull
  public final Guideline paddingBottom;

  @NonNull
  public final Guideline paddingTop;

  @NonNull
  public final AppCompatTextView tvCleanMode;

  @NonNull
  public final AppCompatTextView tvCustom;

  @NonNull
  public final AppCompatTextView tvSuction;

  @NonNull
  public final AppCompatTextView tvTimes;

  @NonNull
  public final AppCompatTextView tvTimesTip;

  @NonNull
  public final AppCompatTextView tvWater;

  @NonNull
  public final AppCompatTextView tvYPath;

  @NonNull
  public final AppCompatTextView waterValue;

  @NonNull
  public final AppCompatTextView windSuction;

  @NonNull
  public final SwitchButton yPathState;

  @NonNull
  public final AppCompatTextView yPathTip;

  /**
   * Takes all views by position, and many neighbouring parameters share a type, such as the run of
   * AppCompatTextView parameters. Swapping two such arguments in the call from bind would still
   * compile but would wire a field to the wrong view.
   */
  private DialogRm63CleanModeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk,
      @NonNull AppCompatTextView cleanModeTip, @NonNull AppCompatTextView cleanModeValue,
      @NonNull AppCompatTextView customModeTip, @NonNull SwitchButton customizeState,
      @NonNull ConstraintLayout groupCustom, @NonNull ConstraintLayout groupDeepClean,
      @NonNull ConstraintLayout groupFanSet, @NonNull ConstraintLayout groupPathY,
      @NonNull ConstraintLayout groupWaterSet, @NonNull AppCompatImageView iconMopClose,
      @NonNull AppCompatImageView iconMopLevel, @NonNull AppCompatImageView iconMopLevel2,
      @NonNull AppCompatImageView iconMopLevel3, @NonNull AppCompatImageView iconMopLevel4,
      @NonNull AppCompatImageView iconSuctionClose, @NonNull AppCompatImageView iconSuctionLevel,
      @NonNull AppCompatImageView iconSuctionLevel2, @NonNull AppCompatImageView iconSuctionLevel3,
      @NonNull AppCompatImageView iconSuctionLevel4, @NonNull AppCompatImageView iconTimesX1,
      @NonNull AppCompatImageView iconTimesX2, @NonNull ConstraintLayout layoutButton,
      @NonNull View layoutCenter, @NonNull Guideline paddingBottom, @NonNull Guideline paddingTop,
      @NonNull AppCompatTextView tvCleanMode, @NonNull AppCompatTextView tvCustom,
      @NonNull AppCompatTextView tvSuction, @NonNull AppCompatTextView tvTimes,
      @NonNull AppCompatTextView tvTimesTip, @NonNull AppCompatTextView tvWater,
      @NonNull AppCompatTextView tvYPath, @NonNull AppCompatTextView waterValue,
      @NonNull AppCompatTextView windSuction, @NonNull SwitchButton yPathState,
      @NonNull AppCompatTextView yPathTip) {
    // Plain one-to-one assignment. No view is touched or configured here, so the binding gives
    // access to the views but sets no state on them.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cleanModeTip = cleanModeTip;
    this.cleanModeValue = cleanModeValue;
    this.customModeTip = customModeTip;
    this.customizeState = customizeState;
    this.groupCustom = groupCustom;
    this.groupDeepClean = groupDeepClean;
    this.groupFanSet = groupFanSet;
    this.groupPathY = groupPathY;
    this.groupWaterSet = groupWaterSet;
    this.iconMopClose = iconMopClose;
    this.iconMopLevel = iconMopLevel;
    this.iconMopLevel2 = iconMopLevel2;
    this.iconMopLevel3 = iconMopLevel3;
    this.iconMopLevel4 = iconMopLevel4;
    this.iconSuctionClose = iconSuctionClose;
    this.iconSuctionLevel = iconSuctionLevel;
    this.iconSuctionLevel2 = iconSuctionLevel2;
    this.iconSuctionLevel3 = iconSuctionLevel3;
    this.iconSuctionLevel4 = iconSuctionLevel4;
    this.iconTimesX1 = iconTimesX1;
    this.iconTimesX2 = iconTimesX2;
    this.layoutButton = layoutButton;
    this.layoutCenter = layoutCenter;
    this.paddingBottom = paddingBottom;
    this.paddingTop = paddingTop;
    this.tvCleanMode = tvCleanMode;
    this.tvCustom = tvCustom;
    this.tvSuction = tvSuction;
    this.tvTimes = tvTimes;
    this.tvTimesTip = tvTimesTip;
    this.tvWater = tvWater;
    this.tvYPath = tvYPath;
    this.waterValue = waterValue;
    this.windSuction = windSuction;
    this.yPathState = yPathState;
    this.yPathTip = yPathTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Narrows the View return type of the ViewBinding contract to LinearLayoutCompat, so callers
    // can use the root without a cast.
    return rootView;
  }

  @NonNull
  public static DialogRm63CleanModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root stands alone and its XML layout parameters
    // are not resolved against a parent. The caller must add it somewhere, for example as a
    // dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRm63CleanModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller wants the view attached. With true,
    // LayoutInflater would return the parent rather than the layout root, and bind needs the root.
    // The parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.dialog_rm63_clean_mode, parent, false);
    // Attaching is done by hand here. Setting attachToParent to true therefore requires a non-null
    // parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout change that drops a required id shows up here as a
    // NullPointerException.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a LinearLayoutCompat. Any other view type fails with
   * ClassCastException at the final cast, and only after all lookups have succeeded.
   */
  @NonNull
  public static DialogRm63CleanModeBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one aborts with its resource name.
    int id;
    // In this labeled block, each failed lookup breaks out past the return to the error path,
    // where id still holds the id being searched for. Example: if btn_ok is absent, btn_cancel is
    // found, id becomes R.id.btn_ok, the lookup returns null, and the exception message ends with
    // that id's full resource name.
    missingId: {
      // id is assigned before every lookup, not after, so on a break it names the view that
      // failed.
      id = R.id.btn_cancel;
      // findChildViewById searches the views under rootView and returns the match as the declared
      // type. A view with the right id but a different class throws ClassCastException at this
      // assignment and never reaches the null check.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.clean_mode_tip;
      AppCompatTextView cleanModeTip = ViewBindings.findChildViewById(rootView, id);
      if (cleanModeTip == null) {
        break missingId;
      }

      id = R.id.clean_mode_value;
      AppCompatTextView cleanModeValue = ViewBindings.findChildViewById(rootView, id);
      if (cleanModeValue == null) {
        break missingId;
      }

      id = R.id.custom_mode_tip;
      AppCompatTextView customModeTip = ViewBindings.findChildViewById(rootView, id);
      if (customModeTip == null) {
        break missingId;
      }

      id = R.id.customize_state;
      SwitchButton customizeState = ViewBindings.findChildViewById(rootView, id);
      if (customizeState == null) {
        break missingId;
      }

      // The five section containers are required like any leaf view. Removing one from the layout
      // makes bind throw, even if no caller uses that container.
      id = R.id.group_custom;
      ConstraintLayout groupCustom = ViewBindings.findChildViewById(rootView, id);
      if (groupCustom == null) {
        break missingId;
      }

      id = R.id.group_deep_clean;
      ConstraintLayout groupDeepClean = ViewBindings.findChildViewById(rootView, id);
      if (groupDeepClean == null) {
        break missingId;
      }

      id = R.id.group_fan_set;
      ConstraintLayout groupFanSet = ViewBindings.findChildViewById(rootView, id);
      if (groupFanSet == null) {
        break missingId;
      }

      id = R.id.group_path_y;
      ConstraintLayout groupPathY = ViewBindings.findChildViewById(rootView, id);
      if (groupPathY == null) {
        break missingId;
      }

      id = R.id.group_water_set;
      ConstraintLayout groupWaterSet = ViewBindings.findChildViewById(rootView, id);
      if (groupWaterSet == null) {
        break missingId;
      }

      id = R.id.icon_mop_close;
      AppCompatImageView iconMopClose = ViewBindings.findChildViewById(rootView, id);
      if (iconMopClose == null) {
        break missingId;
      }

      id = R.id.icon_mop_level;
      AppCompatImageView iconMopLevel = ViewBindings.findChildViewById(rootView, id);
      if (iconMopLevel == null) {
        break missingId;
      }

      id = R.id.icon_mop_level2;
      AppCompatImageView iconMopLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (iconMopLevel2 == null) {
        break missingId;
      }

      id = R.id.icon_mop_level3;
      AppCompatImageView iconMopLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (iconMopLevel3 == null) {
        break missingId;
      }

      id = R.id.icon_mop_level4;
      AppCompatImageView iconMopLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (iconMopLevel4 == null) {
        break missingId;
      }

      id = R.id.icon_suction_close;
      AppCompatImageView iconSuctionClose = ViewBindings.findChildViewById(rootView, id);
      if (iconSuctionClose == null) {
        break missingId;
      }

      id = R.id.icon_suction_level;
      AppCompatImageView iconSuctionLevel = ViewBindings.findChildViewById(rootView, id);
      if (iconSuctionLevel == null) {
        break missingId;
      }

      id = R.id.icon_suction_level2;
      AppCompatImageView iconSuctionLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (iconSuctionLevel2 == null) {
        break missingId;
      }

      id = R.id.icon_suction_level3;
      AppCompatImageView iconSuctionLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (iconSuctionLevel3 == null) {
        break missingId;
      }

      id = R.id.icon_suction_level4;
      AppCompatImageView iconSuctionLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (iconSuctionLevel4 == null) {
        break missingId;
      }

      // Where the RM60A binding has a close/on icon pair, this layout has these two icons. They
      // are required like the rest.
      id = R.id.icon_times_x1;
      AppCompatImageView iconTimesX1 = ViewBindings.findChildViewById(rootView, id);
      if (iconTimesX1 == null) {
        break missingId;
      }

      id = R.id.icon_times_x2;
      AppCompatImageView iconTimesX2 = ViewBindings.findChildViewById(rootView, id);
      if (iconTimesX2 == null) {
        break missingId;
      }

      id = R.id.layout_button;
      ConstraintLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      // layoutCenter is typed as a plain View, so a view of any class with this id satisfies the
      // lookup.
      id = R.id.layout_center;
      View layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      // Guidelines are looked up as views too, so a layout that drops either guide fails bind.
      id = R.id.padding_bottom;
      Guideline paddingBottom = ViewBindings.findChildViewById(rootView, id);
      if (paddingBottom == null) {
        break missingId;
      }

      id = R.id.padding_top;
      Guideline paddingTop = ViewBindings.findChildViewById(rootView, id);
      if (paddingTop == null) {
        break missingId;
      }

      id = R.id.tv_clean_mode;
      AppCompatTextView tvCleanMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanMode == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      AppCompatTextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_suction;
      AppCompatTextView tvSuction = ViewBindings.findChildViewById(rootView, id);
      if (tvSuction == null) {
        break missingId;
      }

      id = R.id.tv_times;
      AppCompatTextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_times_tip;
      AppCompatTextView tvTimesTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimesTip == null) {
        break missingId;
      }

      id = R.id.tv_water;
      AppCompatTextView tvWater = ViewBindings.findChildViewById(rootView, id);
      if (tvWater == null) {
        break missingId;
      }

      id = R.id.tv_y_path;
      AppCompatTextView tvYPath = ViewBindings.findChildViewById(rootView, id);
      if (tvYPath == null) {
        break missingId;
      }

      id = R.id.water_value;
      AppCompatTextView waterValue = ViewBindings.findChildViewById(rootView, id);
      if (waterValue == null) {
        break missingId;
      }

      id = R.id.wind_suction;
      AppCompatTextView windSuction = ViewBindings.findChildViewById(rootView, id);
      if (windSuction == null) {
        break missingId;
      }

      // The second switch, its label and its tip are the last required views. Once all lookups
      // succeed, control reaches the constructor call below.
      id = R.id.y_path_state;
      SwitchButton yPathState = ViewBindings.findChildViewById(rootView, id);
      if (yPathState == null) {
        break missingId;
      }

      id = R.id.y_path_tip;
      AppCompatTextView yPathTip = ViewBindings.findChildViewById(rootView, id);
      if (yPathTip == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The argument order here must match the
      // constructor's parameter list exactly.
      return new DialogRm63CleanModeBinding((LinearLayoutCompat) rootView, btnCancel, btnOk,
          cleanModeTip, cleanModeValue, customModeTip, customizeState, groupCustom, groupDeepClean,
          groupFanSet, groupPathY, groupWaterSet, iconMopClose, iconMopLevel, iconMopLevel2,
          iconMopLevel3, iconMopLevel4, iconSuctionClose, iconSuctionLevel, iconSuctionLevel2,
          iconSuctionLevel3, iconSuctionLevel4, iconTimesX1, iconTimesX2, layoutButton, layoutCenter,
          paddingBottom, paddingTop, tvCleanMode, tvCustom, tvSuction, tvTimes, tvTimesTip, tvWater,
          tvYPath, waterValue, windSuction, yPathState, yPathTip);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object. There is
    // no fallback for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
