/*
 * Binds a layout whose only bound view is its FrameLayout root, so bind makes no child lookups and
 * never fails for a missing view.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadanex.control.R;

public final class LayoutBottomSelectDevEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutBottomSelectDevEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSelectDevEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSelectDevEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params. Attaching happens only through addView below.
    View root = inflater.inflate(R.layout.layout_bottom_select_dev_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSelectDevEmptyBinding bind(@NonNull View rootView) {
    // With no child views to look up, this null check is the only validation. A null root fails
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new LayoutBottomSelectDevEmptyBinding((FrameLayout) rootView);
  }
}
