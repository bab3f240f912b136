/*
 * Inflates or wraps the dialog_map_edit_name layout and exposes its four children under a
 * ConstraintLayout root: three TextViews and one EditText. Both inflate overloads end in bind.
 * bind finds each child by id in order and constructs the binding only when all are present,
 * otherwise throwing a NullPointerException naming the missing id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogMapEditNameBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast rejects any root class other than ConstraintLayout with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * mapName is the only field typed EditText. The lookup cast fails if the layout uses a
   * non-EditText view under map_name.
   */
  @NonNull
  public final EditText mapName;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  private DialogMapEditNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull EditText mapName, @NonNull TextView ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.mapName = mapName;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_map_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapEditNameBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Four lookups, each recording its id first, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.map_name;
      EditText mapName = ViewBindings.findChildViewById(rootView, id);
      if (mapName == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogMapEditNameBinding((ConstraintLayout) rootView, cancel, mapName, ok, title);
    }
    // The resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
