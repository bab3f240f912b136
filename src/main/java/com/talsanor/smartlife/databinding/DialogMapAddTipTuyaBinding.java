/*
 * Inflates or wraps the dialog_map_add_tip_tuya layout and holds its five children, all
 * AppCompatTextView, under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * checks each id in turn and builds the binding only when all five are found. The first missing
 * one stops it with a NullPointerException naming that id.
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

public final class DialogMapAddTipTuyaBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast to ConstraintLayout throws ClassCastException for any other
   * root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the button in DialogMapAddTipBinding, ok here is an AppCompatTextView, and there is no
   * t2 field.
   */
  @NonNull
  public final AppCompatTextView ok;

  @NonNull
  public final AppCompatTextView t1;

  @NonNull
  public final AppCompatTextView t3;

  @NonNull
  public final AppCompatTextView tip;

  @NonNull
  public final AppCompatTextView tip2;

  private DialogMapAddTipTuyaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ok, @NonNull AppCompatTextView t1, @NonNull AppCompatTextView t3,
      @NonNull AppCompatTextView tip, @NonNull AppCompatTextView tip2) {
    this.rootView = rootView;
    this.ok = ok;
    this.t1 = t1;
    this.t3 = t3;
    this.tip = tip;
    this.tip2 = tip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapAddTipTuyaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapAddTipTuyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_map_add_tip_tuya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapAddTipTuyaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Five lookups in field order. Each records its id first, so a break leaves id pointing at the
    // view that was not found.
    missingId: {
      id = R.id.ok;
      AppCompatTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.t1;
      AppCompatTextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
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

      id = R.id.tip2;
      AppCompatTextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      return new DialogMapAddTipTuyaBinding((ConstraintLayout) rootView, ok, t1, t3, tip, tip2);
    }
    // Maps the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
