/*
 * Binds the consumables detail layout to typed view references, so callers skip repeated id
 * lookups. A binding comes from inflate, which builds the view tree and hands it to bind, or from
 * bind on a tree that already exists. bind resolves every child id, fails on the first one that is
 * absent, and only then constructs the object. As a result, every public field is non-null once an
 * instance exists.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

public final class Device66ConsumablesDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed only through getRoot, as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTitleBottom;

  @NonNull
  public final Barrier barrierValueBottom;

  @NonNull
  public final CommonButton btnBuy;

  @NonNull
  public final CommonButton btnReset;

  @NonNull
  public final View centerLine;

  @NonNull
  public final Guideline guidelineIconBottom;

  @NonNull
  public final AppCompatImageView hcIcon;

  @NonNull
  public final AppCompatTextView remainTitle;

  @NonNull
  public final AppCompatTextView remainUnit;

  @NonNull
  public final AppCompatTextView remainValue;

  @NonNull
  public final AppCompatTextView resetTip;

  @NonNull
  public final AppCompatTextView useTimeTitle;

  @NonNull
  public final AppCompatTextView useTimeUnit;

  @NonNull
  public final AppCompatTextView useTimeValue;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; each field is assigned once here and never changes.
   */
  private Device66ConsumablesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTitleBottom, @NonNull Barrier barrierValueBottom,
      @NonNull CommonButton btnBuy, @NonNull CommonButton btnReset, @NonNull View centerLine,
      @NonNull Guideline guidelineIconBottom, @NonNull AppCompatImageView hcIcon,
      @NonNull AppCompatTextView remainTitle, @NonNull AppCompatTextView remainUnit,
      @NonNull AppCompatTextView remainValue, @NonNull AppCompatTextView resetTip,
      @NonNull AppCompatTextView useTimeTitle, @NonNull AppCompatTextView useTimeUnit,
      @NonNull AppCompatTextView useTimeValue) {
    this.rootView = rootView;
    this.barrierTitleBottom = barrierTitleBottom;
    this.barrierValueBottom = barrierValueBottom;
    this.btnBuy = btnBuy;
    this.btnReset = btnReset;
    this.centerLine = centerLine;
    this.guidelineIconBottom = guidelineIconBottom;
    this.hcIcon = hcIcon;
    this.remainTitle = remainTitle;
    this.remainUnit = remainUnit;
    this.remainValue = remainValue;
    this.resetTip = resetTip;
    this.useTimeTitle = useTimeTitle;
    this.useTimeUnit = useTimeUnit;
    this.useTimeValue = useTimeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes give it no layout
   * params until the caller adds it to a container.
   */
  @NonNull
  public static Device66ConsumablesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Device66ConsumablesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become layout params of that parent's
    // type. Attaching stays false here and is done by hand below, so bind receives the layout root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.device_66_consumables_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, since the final constructor call casts it; any other root
   * type throws ClassCastException.
   */
  @NonNull
  public static Device66ConsumablesDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the failing resource id; the block ends in a return, so the code after it runs only
    // after a break.
    missingId: {
      id = R.id.barrier_title_bottom;
      Barrier barrierTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitleBottom == null) {
        break missingId;
      }

      id = R.id.barrier_value_bottom;
      Barrier barrierValueBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierValueBottom == null) {
        break missingId;
      }

      // Example: if both barriers are found but btn_buy is not, id equals R.id.btn_buy at the
      // break, the thrown message ends with btn_buy's resource name, and the ids after it are
      // never checked.
      id = R.id.btn_buy;
      CommonButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      CommonButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.guideline_icon_bottom;
      Guideline guidelineIconBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIconBottom == null) {
        break missingId;
      }

      id = R.id.hc_icon;
      AppCompatImageView hcIcon = ViewBindings.findChildViewById(rootView, id);
      if (hcIcon == null) {
        break missingId;
      }

      id = R.id.remain_title;
      AppCompatTextView remainTitle = ViewBindings.findChildViewById(rootView, id);
      if (remainTitle == null) {
        break missingId;
      }

      id = R.id.remain_unit;
      AppCompatTextView remainUnit = ViewBindings.findChildViewById(rootView, id);
      if (remainUnit == null) {
        break missingId;
      }

      id = R.id.remain_value;
      AppCompatTextView remainValue = ViewBindings.findChildViewById(rootView, id);
      if (remainValue == null) {
        break missingId;
      }

      id = R.id.reset_tip;
      AppCompatTextView resetTip = ViewBindings.findChildViewById(rootView, id);
      if (resetTip == null) {
        break missingId;
      }

      id = R.id.use_time_title;
      AppCompatTextView useTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (useTimeTitle == null) {
        break missingId;
      }

      id = R.id.use_time_unit;
      AppCompatTextView useTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (useTimeUnit == null) {
        break missingId;
      }

      id = R.id.use_time_value;
      AppCompatTextView useTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (useTimeValue == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the arguments follow the constructor's
      // parameter order, which matches the lookup order.
      return new Device66ConsumablesDetailBinding((ConstraintLayout) rootView, barrierTitleBottom,
          barrierValueBottom, btnBuy, btnReset, centerLine, guidelineIconBottom, hcIcon,
          remainTitle, remainUnit, remainValue, resetTip, useTimeTitle, useTimeUnit, useTimeValue);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stands in for a null result, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
