/*
 * Holds typed references to the views of the firmware_update_fragment layout. These include the
 * guidelines that position its image and button, along with the button, progress bar and text
 * views. Both inflate overloads end in bind, which resolves each child by ID in a fixed order and
 * throws on the first one absent. A binding that bind returns therefore has every field set, and
 * it performs no further lookups.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CircleProgressBar;
import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

public final class FirmwareUpdateFragmentBinding implements ViewBinding {
  /**
   * Returned through getRoot; bind casts the given root to ConstraintLayout, so this layout's root
   * must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton updateBtn;

  /**
   * Guidelines draw nothing but are required like every other child, so removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline updateBtnBottom;

  @NonNull
  public final Guideline updateBtnTop;

  @NonNull
  public final ImageView updateImg;

  @NonNull
  public final Guideline updateImgEnd;

  @NonNull
  public final Guideline updateImgStart;

  @NonNull
  public final Guideline updateImgTop;

  @NonNull
  public final TextView updateLog;

  @NonNull
  public final CircleProgressBar updateProgress;

  @NonNull
  public final TextView updateState;

  @NonNull
  public final TextView updateTip;

  private FirmwareUpdateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton updateBtn, @NonNull Guideline updateBtnBottom,
      @NonNull Guideline updateBtnTop, @NonNull ImageView updateImg, @NonNull Guideline updateImgEnd,
      @NonNull Guideline updateImgStart, @NonNull Guideline updateImgTop,
      @NonNull TextView updateLog, @NonNull CircleProgressBar updateProgress,
      @NonNull TextView updateState, @NonNull TextView updateTip) {
    this.rootView = rootView;
    this.updateBtn = updateBtn;
    this.updateBtnBottom = updateBtnBottom;
    this.updateBtnTop = updateBtnTop;
    this.updateImg = updateImg;
    this.updateImgEnd = updateImgEnd;
    this.updateImgStart = updateImgStart;
    this.updateImgTop = updateImgTop;
    this.updateLog = updateLog;
    this.updateProgress = updateProgress;
    this.updateState = updateState;
    this.updateTip = updateTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a non-null parent lets the inflater apply the parent's
    // layout parameters to the root, and addView then attaches it. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.firmware_update_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareUpdateFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after any break it holds the ID of the first missing view in
    // the order below.
    int id;
    missingId: {
      id = R.id.update_btn;
      CommonButton updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.update_btn_bottom;
      Guideline updateBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (updateBtnBottom == null) {
        break missingId;
      }

      id = R.id.update_btn_top;
      Guideline updateBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (updateBtnTop == null) {
        break missingId;
      }

      id = R.id.update_img;
      ImageView updateImg = ViewBindings.findChildViewById(rootView, id);
      if (updateImg == null) {
        break missingId;
      }

      id = R.id.update_img_end;
      Guideline updateImgEnd = ViewBindings.findChildViewById(rootView, id);
      if (updateImgEnd == null) {
        break missingId;
      }

      id = R.id.update_img_start;
      Guideline updateImgStart = ViewBindings.findChildViewById(rootView, id);
      if (updateImgStart == null) {
        break missingId;
      }

      id = R.id.update_img_top;
      Guideline updateImgTop = ViewBindings.findChildViewById(rootView, id);
      if (updateImgTop == null) {
        break missingId;
      }

      id = R.id.update_log;
      TextView updateLog = ViewBindings.findChildViewById(rootView, id);
      if (updateLog == null) {
        break missingId;
      }

      id = R.id.update_progress;
      CircleProgressBar updateProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateProgress == null) {
        break missingId;
      }

      id = R.id.update_state;
      TextView updateState = ViewBindings.findChildViewById(rootView, id);
      if (updateState == null) {
        break missingId;
      }

      id = R.id.update_tip;
      TextView updateTip = ViewBindings.findChildViewById(rootView, id);
      if (updateTip == null) {
        break missingId;
      }

      // Reached only after all eleven lookups found their view; the root is cast to
      // ConstraintLayout.
      return new FirmwareUpdateFragmentBinding((ConstraintLayout) rootView, updateBtn,
          updateBtnBottom, updateBtnTop, updateImg, updateImgEnd, updateImgStart, updateImgTop,
          updateLog, updateProgress, updateState, updateTip);
    }
    // Resolves the failing ID to its resource name and reports it. The exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
