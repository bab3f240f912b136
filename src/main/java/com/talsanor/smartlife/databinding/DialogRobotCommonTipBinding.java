/*
 * Holds typed references to the three text views of the dialog_robot_common_tip layout, whose root
 * is a ConstraintLayout. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or call bind on a view tree they already have. bind looks up
 * cancel, ok and tip_msg in that order. It either builds the object with all three or throws on
 * the first one it cannot find, so an instance never holds a null view. All fields are final and
 * set once by the private constructor.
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

import com.talsanor.smartlife.R;

public final class DialogRobotCommonTipBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. The cast in bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView ok;

  @NonNull
  public final AppCompatTextView tipMsg;

  private DialogRobotCommonTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView ok,
      @NonNull AppCompatTextView tipMsg) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.tipMsg = tipMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRobotCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRobotCommonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params here. The view
    // is added by hand just below.
    View root = inflater.inflate(R.layout.dialog_robot_common_tip, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRobotCommonTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id before searching, so the throw after the block reports the view
    // that failed. For example, if ok is absent, id still holds R.id.ok and cancel has already
    // been found.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tip_msg;
      AppCompatTextView tipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tipMsg == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. If rootView is not a ConstraintLayout, the
      // cast throws ClassCastException instead.
      return new DialogRobotCommonTipBinding((ConstraintLayout) rootView, cancel, ok, tipMsg);
    }
    // Turns the integer id into a name like "com.talsanor.smartlife:id/ok" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every public field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
