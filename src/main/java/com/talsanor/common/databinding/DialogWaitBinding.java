/*
 * Holds the views of the wait dialog layout: a ConstraintLayout with a background view, two
 * guidelines, a ProgressBar and a tip text. inflate builds the layout and passes the root to bind,
 * which resolves the five children in order and throws, naming the first missing ID.
 */
package com.talsanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talsanor.common.R;

public final class DialogWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dialogBg;

  /**
   * Guidelines draw nothing; holding them lets code move the lines that other views are
   * constrained to, for example through setGuidelinePercent.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline updateImgStart;

  @NonNull
  public final ProgressBar waitProgress;

  @NonNull
  public final TextView waitTip;

  private DialogWaitBinding(@NonNull ConstraintLayout rootView, @NonNull View dialogBg,
      @NonNull Guideline guidelineEnd, @NonNull Guideline updateImgStart,
      @NonNull ProgressBar waitProgress, @NonNull TextView waitTip) {
    this.rootView = rootView;
    this.dialogBg = dialogBg;
    this.guidelineEnd = guidelineEnd;
    this.updateImgStart = updateImgStart;
    this.waitProgress = waitProgress;
    this.waitTip = waitTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the layout itself rather than the parent;
    // attaching is then done explicitly.
    View root = inflater.inflate(R.layout.dialog_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; when a view is missing, the break leaves it set for the
    // error text below.
    int id;
    missingId: {
      id = R.id.dialog_bg;
      View dialogBg = rootView.findViewById(id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.update_img_start;
      Guideline updateImgStart = rootView.findViewById(id);
      if (updateImgStart == null) {
        break missingId;
      }

      id = R.id.wait_progress;
      // The view under wait_progress must be a ProgressBar here; a different widget class fails
      // with ClassCastException at this assignment.
      ProgressBar waitProgress = rootView.findViewById(id);
      if (waitProgress == null) {
        break missingId;
      }

      id = R.id.wait_tip;
      TextView waitTip = rootView.findViewById(id);
      if (waitTip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching the layout's top element.
      return new DialogWaitBinding((ConstraintLayout) rootView, dialogBg, guidelineEnd,
          updateImgStart, waitProgress, waitTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
