/*
 * Inflates or wraps the dialog_map_add layout and holds its six children, all AppCompatTextView,
 * beneath a ConstraintLayout root. Both inflate overloads end in bind. bind finds each child in a
 * fixed order and constructs the binding only when none is missing. Otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class DialogMapAddBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a different root class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor fills each public field once with the child that bind found under the id of
   * the same name.
   */
  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView clean;

  @NonNull
  public final AppCompatTextView t1;

  @NonNull
  public final AppCompatTextView t2;

  @NonNull
  public final AppCompatTextView t3;

  @NonNull
  public final AppCompatTextView tip;

  private DialogMapAddBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView clean, @NonNull AppCompatTextView t1,
      @NonNull AppCompatTextView t2, @NonNull AppCompatTextView t3, @NonNull AppCompatTextView tip) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clean = clean;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout parameters from the layout are not applied
    // until a caller supplies a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below rather than the inflater. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_map_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapAddBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The order of the steps decides which id is reported when several are missing: with both
    // clean and tip absent, id stops at R.id.clean.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clean;
      AppCompatTextView clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.t1;
      AppCompatTextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      AppCompatTextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      AppCompatTextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new DialogMapAddBinding((ConstraintLayout) rootView, cancel, clean, t1, t2, t3, tip);
    }
    // Looks up the resource name of the failed id so the message names the view instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
