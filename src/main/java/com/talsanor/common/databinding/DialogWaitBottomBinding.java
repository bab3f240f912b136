/*
 * Holds the views of the bottom wait dialog layout. It has the same view IDs and field names as
 * DialogWaitBinding, but its layout is dialog_wait_bottom and waitProgress is this package's
 * CircleProgressBar instead of a platform ProgressBar. bind resolves the five children in order
 * and throws, naming the first missing ID.
 */
package com.talsanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talsanor.common.R;
import com.talsanor.common.widget.CircleProgressBar;

public final class DialogWaitBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dialogBg;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline updateImgStart;

  /**
   * Typed as CircleProgressBar, so the view under wait_progress in this layout must be that class.
   */
  @NonNull
  public final CircleProgressBar waitProgress;

  @NonNull
  public final TextView waitTip;

  /**
   * Private: instances come only from bind once all five lookups succeed.
   */
  private DialogWaitBottomBinding(@NonNull ConstraintLayout rootView, @NonNull View dialogBg,
      @NonNull Guideline guidelineEnd, @NonNull Guideline updateImgStart,
      @NonNull CircleProgressBar waitProgress, @NonNull TextView waitTip) {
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
  public static DialogWaitBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout's root; when attachToParent is
    // true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_wait_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitBottomBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id naming the view that was just looked up and not found.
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
      CircleProgressBar waitProgress = rootView.findViewById(id);
      if (waitProgress == null) {
        break missingId;
      }

      id = R.id.wait_tip;
      TextView waitTip = rootView.findViewById(id);
      if (waitTip == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new DialogWaitBottomBinding((ConstraintLayout) rootView, dialogBg, guidelineEnd,
          updateImgStart, waitProgress, waitTip);
    }
    // getResourceName turns the numeric id back into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
