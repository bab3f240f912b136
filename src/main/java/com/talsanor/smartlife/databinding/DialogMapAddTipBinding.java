/*
 * Inflates or wraps the dialog_map_add_tip layout and keeps references to its six children: one
 * AppCompatButton and five TextViews under a ConstraintLayout root. Both inflate overloads feed
 * bind. bind resolves the ids in order and constructs the object only once every child exists. A
 * missing child ends binding with a NullPointerException that names its id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogMapAddTipBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind makes a root other than ConstraintLayout fail with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ok is typed AppCompatButton, unlike the TextView fields, so a layout placing a plain text view
   * under that id fails the lookup's cast.
   */
  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tip2;

  private DialogMapAddTipBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton ok,
      @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t3, @NonNull TextView tip,
      @NonNull TextView tip2) {
    this.rootView = rootView;
    this.ok = ok;
    this.t1 = t1;
    this.t2 = t2;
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
  public static DialogMapAddTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapAddTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The view is added to parent below only on request, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_map_add_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapAddTipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is updated before each search so the throw after this block names the first child not
    // found. With all six present, the return inside the block skips the throw.
    missingId: {
      id = R.id.ok;
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      return new DialogMapAddTipBinding((ConstraintLayout) rootView, ok, t1, t2, t3, tip, tip2);
    }
    // The resource name replaces the numeric id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
