/*
 * Binds the wait dialog layout's root ConstraintLayout, its Lottie animation view and its tip text
 * view into one object. Both inflate overloads inflate the layout and pass the root to bind, which
 * looks up each child by id and throws an exception naming the first missing view.
 */
package com.talsanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talsanor.common.R;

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
    // Inflates unattached, then adds to parent by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_wait_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so breaking out leaves the id of the first missing view
    // for the error message.
    missingId: {
      id = R.id.lottie;
      LottieAnimationView lottie = rootView.findViewById(id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.wait_tip;
      AppCompatTextView waitTip = rootView.findViewById(id);
      if (waitTip == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogWaitCenterBinding((ConstraintLayout) rootView, lottie, waitTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
