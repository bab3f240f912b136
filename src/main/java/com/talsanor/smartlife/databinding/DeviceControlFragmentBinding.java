/*
 * Wraps the device_control_fragment layout, whose root is a LinearLayout with no child views
 * bound; the binding only returns that root through getRoot.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsanor.smartlife.R;

public final class DeviceControlFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DeviceControlFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceControlFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceControlFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams; a true attachToParent needs a non-null
    // parent for addView below.
    View root = inflater.inflate(R.layout.device_control_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceControlFragmentBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check bind would return a binding whose root is
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new DeviceControlFragmentBinding((LinearLayout) rootView);
  }
}
