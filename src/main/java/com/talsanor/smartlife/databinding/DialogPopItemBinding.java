/*
 * Gives typed access to the btnDelete and btnName containers of the dialog_pop_item layout, whose
 * root must be a ConstraintLayout. The inflate overloads build the layout and hand its root to
 * bind, which looks up btn_delete before btn_name and throws naming the first one not found.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogPopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnDelete;

  @NonNull
  public final LinearLayoutCompat btnName;

  private DialogPopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnDelete, @NonNull LinearLayoutCompat btnName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnName = btnName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply layout params while the call returns the
    // layout root; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_delete;
      LinearLayoutCompat btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_name;
      LinearLayoutCompat btnName = ViewBindings.findChildViewById(rootView, id);
      if (btnName == null) {
        break missingId;
      }

      // Only reached when both lookups succeed.
      return new DialogPopItemBinding((ConstraintLayout) rootView, btnDelete, btnName);
    }
    // Converts the id kept from the failed step into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
