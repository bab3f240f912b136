/*
 * Binds the picker top bar layout to typed fields for its cancel and submit text views and for the
 * LinearLayout at its root. inflate always builds the view tree first and then hands it to bind.
 * bind either returns a fully populated binding or throws, naming the first id it could not find.
 * rvTopbar and getRoot() are the same LinearLayout object.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class IncludePickerviewTopbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout rvTopbar;

  /**
   * This constructor is private, so bind is the only way to build an instance, and every field is
   * checked non-null before it runs.
   */
  private IncludePickerviewTopbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSubmit, @NonNull LinearLayout rvTopbar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.rvTopbar = rvTopbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePickerviewTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePickerviewTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater.inflate with attachToRoot true
    // returns the parent instead of the inflated root that bind needs. The view is added by hand
    // just after.
    View root = inflater.inflate(R.layout.include_pickerview_topbar, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePickerviewTopbarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the lookup that
    // failed, so the exception below names it. Lookups run in field order, so with both buttons
    // absent, btnCancel is reported.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root itself serves as rvTopbar. The cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      LinearLayout rvTopbar = (LinearLayout) rootView;

      return new IncludePickerviewTopbarBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          rvTopbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
