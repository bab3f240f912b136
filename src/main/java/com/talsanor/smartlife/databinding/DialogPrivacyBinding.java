/*
 * Gives typed access to the views of the dialog_privacy layout, whose root is a ScrollView rather
 * than a ConstraintLayout, so getRoot and the cast in bind both use ScrollView. The inflate
 * overloads create the layout and hand its root to bind, which also accepts a tree inflated
 * elsewhere. bind checks five ids, the button row first and the title last, and throws naming the
 * first one that is absent.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogPrivacyBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as a LinearLayout, not a Button, while the cancel, message, ok and title fields are
   * TextViews.
   */
  @NonNull
  public final LinearLayout dialogPrivacyButton;

  @NonNull
  public final TextView dialogPrivacyCancel;

  @NonNull
  public final TextView dialogPrivacyMessage;

  @NonNull
  public final TextView dialogPrivacyOk;

  @NonNull
  public final TextView dialogPrivacyTitle;

  /**
   * Private, so bind is the only caller, and each view has passed its null check before arriving
   * here.
   */
  private DialogPrivacyBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout dialogPrivacyButton, @NonNull TextView dialogPrivacyCancel,
      @NonNull TextView dialogPrivacyMessage, @NonNull TextView dialogPrivacyOk,
      @NonNull TextView dialogPrivacyTitle) {
    this.rootView = rootView;
    this.dialogPrivacyButton = dialogPrivacyButton;
    this.dialogPrivacyCancel = dialogPrivacyCancel;
    this.dialogPrivacyMessage = dialogPrivacyMessage;
    this.dialogPrivacyOk = dialogPrivacyOk;
    this.dialogPrivacyTitle = dialogPrivacyTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent supplies layout params and the call
    // still returns the ScrollView root; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_privacy_button;
      LinearLayout dialogPrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivacyButton == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_cancel;
      TextView dialogPrivacyCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivacyCancel == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_message;
      TextView dialogPrivacyMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivacyMessage == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_ok;
      TextView dialogPrivacyOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivacyOk == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_title;
      TextView dialogPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivacyTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a ScrollView makes this
      // cast throw ClassCastException.
      return new DialogPrivacyBinding((ScrollView) rootView, dialogPrivacyButton,
          dialogPrivacyCancel, dialogPrivacyMessage, dialogPrivacyOk, dialogPrivacyTitle);
    }
    // If only the message view is missing, the error names dialog_privacy_message, because the
    // button and cancel views checked before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
