/*
 * Gives typed, non-null access to the views of the dialog_wait layout: its root, a background
 * view, two guidelines, a progress bar and a tip text. Both inflate overloads build the layout and
 * hand the root to bind, and bind can also be called on a root that already exists. bind looks up
 * each child id in a fixed order and calls the private constructor only once all five are found,
 * so every public field is set exactly once and is never null afterwards.
 */
package com.talsanor.smartlife.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

/**
 * {@link ViewBinding} 类，该类用于访问 {@code dialog_wait.xml} 文件中的视图。
 */
@SuppressWarnings("unused")
public final class DialogWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dialogBg;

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
    // Inflates with no parent and does not attach, so the caller places getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater only uses it to build layout params suited to it.
    // Attaching happens separately below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitBinding bind(@NonNull View rootView) {
    // 当在 XML 中找不到视图 ID 时以此名称报告错误。
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing id. If
    // dialog_bg is found but guideline_end is not, control jumps past the return with id equal to
    // R.id.guideline_end, and the later ids are never checked.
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
      ProgressBar waitProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitProgress == null) {
        break missingId;
      }

      id = R.id.wait_tip;
      TextView waitTip = ViewBindings.findChildViewById(rootView, id);
      if (waitTip == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the unchecked cast throws ClassCastException
      // if the root is some other view type.
      return new DialogWaitBinding((ConstraintLayout) rootView, dialogBg, guidelineEnd,
          updateImgStart, waitProgress, waitTip);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
