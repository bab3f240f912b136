/*
 * View binding for layout_device_vacuum. Its ConstraintLayout root holds a device icon, three
 * title/value text pairs (filter remain, now power, now time), a divider, a guideline and a tip
 * panel with an arrow, a delete image, a title and a comment. bind looks up all fourteen child ids
 * one after another and passes them to the private constructor only when every one is found;
 * otherwise it throws naming the first missing id. Both inflate overloads end in bind.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class LayoutDeviceVacuumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deviceIcon;

  /**
   * Titles and values come in pairs, one pair per reading; this class only holds the references
   * and sets no text itself.
   */
  @NonNull
  public final TextView filterRemainTitle;

  @NonNull
  public final TextView filterRemainValue;

  /**
   * Typed as View, so whatever widget the layout uses here, only View methods are reachable
   * without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView nowPowerTitle;

  @NonNull
  public final TextView nowPowerValue;

  @NonNull
  public final TextView nowTimeTitle;

  @NonNull
  public final TextView nowTimeValue;

  @NonNull
  public final ImageView tipArrow;

  @NonNull
  public final TextView tipComment;

  @NonNull
  public final ImageView tipDelete;

  @NonNull
  public final TextView tipTitle;

  /**
   * Tip container. tipArrow, tipComment, tipDelete and tipTitle are looked up from the root, not
   * from this container, so they are found wherever they sit below the root.
   */
  @NonNull
  public final RelativeLayout tipView;

  /**
   * A ConstraintLayout Guideline only anchors constraints and draws nothing; it is held so callers
   * can move it at runtime.
   */
  @NonNull
  public final Guideline valueBottomLine;

  /**
   * Private, so instances come only from bind, which passes every argument only after its lookup
   * succeeds.
   */
  private LayoutDeviceVacuumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deviceIcon, @NonNull TextView filterRemainTitle,
      @NonNull TextView filterRemainValue, @NonNull View line, @NonNull TextView nowPowerTitle,
      @NonNull TextView nowPowerValue, @NonNull TextView nowTimeTitle,
      @NonNull TextView nowTimeValue, @NonNull ImageView tipArrow, @NonNull TextView tipComment,
      @NonNull ImageView tipDelete, @NonNull TextView tipTitle, @NonNull RelativeLayout tipView,
      @NonNull Guideline valueBottomLine) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.filterRemainTitle = filterRemainTitle;
    this.filterRemainValue = filterRemainValue;
    this.line = line;
    this.nowPowerTitle = nowPowerTitle;
    this.nowPowerValue = nowPowerValue;
    this.nowTimeTitle = nowTimeTitle;
    this.nowTimeValue = nowTimeValue;
    this.tipArrow = tipArrow;
    this.tipComment = tipComment;
    this.tipDelete = tipDelete;
    this.tipTitle = tipTitle;
    this.tipView = tipView;
    this.valueBottomLine = valueBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceVacuumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceVacuumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent supplies layout params only.
    View root = inflater.inflate(R.layout.layout_device_vacuum, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but when attachToParent is true it must be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceVacuumBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break id names the failing view. For
    // example, if tip_view is absent, the twelve earlier lookups succeeded and the message reports
    // tip_view.
    missingId: {
      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.filter_remain_title;
      TextView filterRemainTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterRemainTitle == null) {
        break missingId;
      }

      id = R.id.filter_remain_value;
      TextView filterRemainValue = ViewBindings.findChildViewById(rootView, id);
      if (filterRemainValue == null) {
        break missingId;
      }

      // R.id.line is also used in other layouts' bindings here, but the search covers only this
      // root's children, so only this layout's divider can match.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.now_power_title;
      TextView nowPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (nowPowerTitle == null) {
        break missingId;
      }

      id = R.id.now_power_value;
      TextView nowPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (nowPowerValue == null) {
        break missingId;
      }

      id = R.id.now_time_title;
      TextView nowTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nowTimeTitle == null) {
        break missingId;
      }

      id = R.id.now_time_value;
      TextView nowTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (nowTimeValue == null) {
        break missingId;
      }

      id = R.id.tip_arrow;
      ImageView tipArrow = ViewBindings.findChildViewById(rootView, id);
      if (tipArrow == null) {
        break missingId;
      }

      id = R.id.tip_comment;
      TextView tipComment = ViewBindings.findChildViewById(rootView, id);
      if (tipComment == null) {
        break missingId;
      }

      id = R.id.tip_delete;
      ImageView tipDelete = ViewBindings.findChildViewById(rootView, id);
      if (tipDelete == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.tip_view;
      RelativeLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.value_bottom_line;
      // This is the last lookup. The cast of rootView below also requires the root to be a
      // ConstraintLayout.
      Guideline valueBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (valueBottomLine == null) {
        break missingId;
      }

      return new LayoutDeviceVacuumBinding((ConstraintLayout) rootView, deviceIcon, filterRemainTitle,
          filterRemainValue, line, nowPowerTitle, nowPowerValue, nowTimeTitle, nowTimeValue,
          tipArrow, tipComment, tipDelete, tipTitle, tipView, valueBottomLine);
    }
    // Reached only through a break, with id set to the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
