/*
 * Gives typed access to the ok button and tip text of the dialog_map_save_complete layout, whose
 * root must be a ConstraintLayout. The inflate overloads build the layout and hand its root to
 * bind, which checks ok and then tip and throws naming the first one it cannot find.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogMapSaveCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final AppCompatTextView tip;

  private DialogMapSaveCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton ok, @NonNull AppCompatTextView tip) {
    this.rootView = rootView;
    this.ok = ok;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapSaveCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapSaveCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent supplies layout params yet the returned
    // view is the layout root; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_map_save_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapSaveCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ok;
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Only reached after both lookups succeed.
      return new DialogMapSaveCompleteBinding((ConstraintLayout) rootView, ok, tip);
    }
    // Check order decides the message: with both views absent, ok is named and tip is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
