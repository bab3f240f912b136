/*
 * Gives typed access to the four text views of the dialog_virtual_edit_save layout, whose root is
 * a ConstraintLayout. Both inflate overloads inflate the layout, may attach it to a parent, and
 * then delegate to bind. bind looks up cancel, dialog_title, ok and open_wifi_sub in that order
 * and throws a NullPointerException naming the first one that is absent. When all four are found,
 * it returns an instance whose fields are all non-null.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogVirtualEditSaveBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting the view handed to bind to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView openWifiSub;

  /**
   * All four view parameters are TextView, so swapped arguments in bind would compile and put, for
   * example, the ok view into cancel.
   */
  private DialogVirtualEditSaveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView dialogTitle, @NonNull TextView ok, @NonNull TextView openWifiSub) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dialogTitle = dialogTitle;
    this.ok = ok;
    this.openWifiSub = openWifiSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVirtualEditSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVirtualEditSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent, when given, only supplies layout params. Attaching
    // is a separate step.
    View root = inflater.inflate(R.layout.dialog_virtual_edit_save, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVirtualEditSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups stop at the first miss. If dialog_title is absent, only cancel has been found
    // and id holds R.id.dialog_title at the throw.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.open_wifi_sub;
      TextView openWifiSub = ViewBindings.findChildViewById(rootView, id);
      if (openWifiSub == null) {
        break missingId;
      }

      // Built only when all four lookups succeeded. A root of another type throws
      // ClassCastException at the cast.
      return new DialogVirtualEditSaveBinding((ConstraintLayout) rootView, cancel, dialogTitle, ok,
          openWifiSub);
    }
    // getResourceName maps the stored id to a name such as com.talsanor.smartlife:id/open_wifi_sub
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
