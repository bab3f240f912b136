/*
 * Inflates or wraps the dialog_map_add_tuya layout and keeps its six AppCompatTextView children
 * under a ConstraintLayout root. It mirrors DialogMapAddBinding, with the same ids, types and
 * order, but reads a different layout. Both inflate overloads pass through bind. bind builds the
 * object only after all six lookups succeed and otherwise throws a NullPointerException naming the
 * first missing id.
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

public final class DialogMapAddTuyaBinding implements ViewBinding {
  /**
   * Returned by getRoot. A root that is not a ConstraintLayout fails the cast in bind with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from the lookup in bind with the
   * matching id.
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

  private DialogMapAddTuyaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView clean,
      @NonNull AppCompatTextView t1, @NonNull AppCompatTextView t2, @NonNull AppCompatTextView t3,
      @NonNull AppCompatTextView tip) {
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
  public static DialogMapAddTuyaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout parameters on the layout's root are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapAddTuyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. The manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_map_add_tuya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapAddTuyaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Because each step sets id first, the reported id is the earliest missing one in this order.
    // For example, if t2 and t3 are both absent, the exception names t2.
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

      return new DialogMapAddTuyaBinding((ConstraintLayout) rootView, cancel, clean, t1, t2, t3,
          tip);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
