/*
 * Binds the user_icon_fragment layout, a RelativeLayout root holding one PinchImageView, to a
 * typed field. Both inflate overloads build the view tree and delegate to bind. bind finds the
 * single required child by id or throws a NullPointerException naming that id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.widget.PinchImageView;

public final class UserIconFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PinchImageView userIcon;

  /**
   * Only bind calls this, after it has confirmed that userIcon is non-null.
   */
  private UserIconFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull PinchImageView userIcon) {
    this.rootView = rootView;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIconFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIconFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; that is left to the check below. So attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_icon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIconFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.user_icon;
      // The cast to PinchImageView happens at this assignment, so a view of another class under
      // this id throws ClassCastException.
      PinchImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new UserIconFragmentBinding((RelativeLayout) rootView, userIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
