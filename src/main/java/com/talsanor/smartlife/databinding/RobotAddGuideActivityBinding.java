/*
 * Binds a layout whose root is itself a FragmentContainerView, so there are no children to look
 * up. bind casts the root and stores that same object as both the private root and the public
 * container field.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.talsanor.smartlife.R;

public final class RobotAddGuideActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  private RobotAddGuideActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotAddGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotAddGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached explicitly when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.robot_add_guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotAddGuideActivityBinding bind(@NonNull View rootView) {
    // This check stands in for the id lookups the other bindings do, so a null root fails at once
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type throws ClassCastException here; on success, container and
    // getRoot return the same instance.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new RobotAddGuideActivityBinding((FragmentContainerView) rootView, container);
  }
}
