/*
 * Gives typed, non-null access to the two views of the dialog_wait_center layout, a
 * LottieAnimationView and an AppCompatTextView tip, plus its ConstraintLayout root. The inflate
 * overloads create the layout and delegate to bind. bind finds lottie first and wait_tip second,
 * and builds the object only if both exist.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talsanor.smartlife.R;

/**
 * {@link ViewBinding} 类，该类用于访问 {@code dialog_wait_center.xml} 文件中的视图。
 */
@SuppressWarnings("unused")
public final class DialogWaitCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final AppCompatTextView waitTip;

  private DialogWaitCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottie, @NonNull AppCompatTextView waitTip) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.waitTip = waitTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wait_center, parent, false);
    // Attaching is done here rather than by the inflater, so a true flag with a null parent throws
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitCenterBinding bind(@NonNull View rootView) {
    // 当在 XML 中找不到视图 ID 时以此名称报告错误。
    int id;
    // For example, if lottie exists but wait_tip does not, the second break leaves id as
    // R.id.wait_tip and the code below reports that name.
    missingId: {
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.wait_tip;
      AppCompatTextView waitTip = ViewBindings.findChildViewById(rootView, id);
      if (waitTip == null) {
        break missingId;
      }

      // The unchecked cast fails with ClassCastException when the root view is not a
      // ConstraintLayout.
      return new DialogWaitCenterBinding((ConstraintLayout) rootView, lottie, waitTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
