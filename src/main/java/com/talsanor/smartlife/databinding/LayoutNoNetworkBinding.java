/*
 * Binds the no-network layout, whose only required child is an ImageView, the error icon. Either
 * inflate overload builds the tree from R.layout.layout_no_network and passes it to bind, which
 * returns a binding only when that icon is present.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class LayoutNoNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconError;

  /**
   * Private, so the single non-null iconError is guaranteed by the check in bind.
   */
  private LayoutNoNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconError) {
    this.rootView = rootView;
    this.iconError = iconError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added separately, so bind receives the layout root
    // rather than the parent; attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoNetworkBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, report it by its resource name.
    int id;
    // With one lookup, a missing icon always yields a message ending in the name of
    // R.id.icon_error.
    missingId: {
      id = R.id.icon_error;
      ImageView iconError = ViewBindings.findChildViewById(rootView, id);
      if (iconError == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutNoNetworkBinding((ConstraintLayout) rootView, iconError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
