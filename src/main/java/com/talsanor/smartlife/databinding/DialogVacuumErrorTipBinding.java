/*
 * Collects the two images and two texts of the dialog_vacuum_error_tip layout, rooted in a
 * ConstraintLayout, into one object. The inflate overloads create the layout and delegate to bind.
 * bind can also be called alone on an existing root. bind searches error_help, error_icon,
 * error_msg and error_title in that order and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException carrying the name of the first id that was not found.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogVacuumErrorTipBinding implements ViewBinding {
  /**
   * Returned from getRoot. It is set from the cast of the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView errorHelp;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final AppCompatTextView errorMsg;

  @NonNull
  public final AppCompatTextView errorTitle;

  /**
   * errorHelp and errorIcon share a type, as do errorMsg and errorTitle, so the argument order in
   * bind is the only thing keeping each view in its own field.
   */
  private DialogVacuumErrorTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView errorHelp, @NonNull AppCompatImageView errorIcon,
      @NonNull AppCompatTextView errorMsg, @NonNull AppCompatTextView errorTitle) {
    this.rootView = rootView;
    this.errorHelp = errorHelp;
    this.errorIcon = errorIcon;
    this.errorMsg = errorMsg;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVacuumErrorTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVacuumErrorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent, if any, only provides layout params. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_vacuum_error_tip, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVacuumErrorTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups stop at the first failure. With error_icon missing, error_help has been found, id
    // holds R.id.error_icon, and the two text views are never searched.
    missingId: {
      id = R.id.error_help;
      AppCompatImageView errorHelp = ViewBindings.findChildViewById(rootView, id);
      if (errorHelp == null) {
        break missingId;
      }

      id = R.id.error_icon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_msg;
      AppCompatTextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.error_title;
      AppCompatTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // Constructed only once every lookup has succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogVacuumErrorTipBinding((ConstraintLayout) rootView, errorHelp, errorIcon,
          errorMsg, errorTitle);
    }
    // Builds the message from the resource name, e.g. "com.talsanor.smartlife:id/error_msg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
