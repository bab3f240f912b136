/*
 * Gives typed, non-null access to the views of the dialog_wait_bottom layout. It has the same five
 * ids as the dialog_wait layout but holds its progress view as a CircleProgressBar. inflate builds
 * the layout and passes the root to bind, and bind can also wrap a root inflated elsewhere.
 * Lookups run in a fixed order, and the private constructor runs only after all of them succeed,
 * so no public field is ever null.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CircleProgressBar;
import com.talsanor.smartlife.R;

/**
 * {@link ViewBinding} 类，该类用于访问 {@code dialog_wait_bottom.xml} 文件中的视图。
 */
@SuppressWarnings("unused")
public final class DialogWaitBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dialogBg;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline updateImgStart;

  @NonNull
  public final CircleProgressBar waitProgress;

  @NonNull
  public final TextView waitTip;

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
    // attachToParent is applied by hand after inflating, so a true value requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_wait_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitBottomBinding bind(@NonNull View rootView) {
    // 当在 XML 中找不到视图 ID 时以此名称报告错误。
    int id;
    missingId: {
      id = R.id.dialog_bg;
      View dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.update_img_start;
      Guideline updateImgStart = ViewBindings.findChildViewById(rootView, id);
      if (updateImgStart == null) {
        break missingId;
      }

      id = R.id.wait_progress;
      // The cast to CircleProgressBar happens at this assignment, so a view with this id but of
      // another class throws ClassCastException here instead of reaching the missing-id message.
      CircleProgressBar waitProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitProgress == null) {
        break missingId;
      }

      id = R.id.wait_tip;
      TextView waitTip = ViewBindings.findChildViewById(rootView, id);
      if (waitTip == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; casting rootView requires the layout root
      // to be a ConstraintLayout.
      return new DialogWaitBottomBinding((ConstraintLayout) rootView, dialogBg, guidelineEnd,
          updateImgStart, waitProgress, waitTip);
    }
    // id still holds the id of the failed lookup, and getResourceName expands it to the
    // package:type/name form. The NullPointerException therefore names exactly the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
