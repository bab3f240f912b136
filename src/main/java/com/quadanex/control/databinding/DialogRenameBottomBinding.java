/*
 * Holds the views of the dialog_rename_bottom layout: a RelativeLayout root with a title, a
 * message inside its own LinearLayout, an edit field, and negative and positive text buttons.
 * inflate routes through bind, so every instance has all seven fields set to non-null views. bind
 * searches the root's children in a fixed order and reports the first id not found through a
 * NullPointerException. Only after that does it cast the root, which it stores both as the private
 * rootView and as the public layoutBg.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class DialogRenameBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText dialogEditText;

  @NonNull
  public final TextView dialogNegativeButton;

  @NonNull
  public final TextView dialogPositiveButton;

  @NonNull
  public final TextView dialogTextMessage;

  @NonNull
  public final LinearLayout dialogTextMessageLayout;

  @NonNull
  public final TextView dialogTextTitle;

  /**
   * Refers to the same RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutBg;

  private DialogRenameBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText dialogEditText, @NonNull TextView dialogNegativeButton,
      @NonNull TextView dialogPositiveButton, @NonNull TextView dialogTextMessage,
      @NonNull LinearLayout dialogTextMessageLayout, @NonNull TextView dialogTextTitle,
      @NonNull RelativeLayout layoutBg) {
    this.rootView = rootView;
    this.dialogEditText = dialogEditText;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogPositiveButton = dialogPositiveButton;
    this.dialogTextMessage = dialogTextMessage;
    this.dialogTextMessageLayout = dialogTextMessageLayout;
    this.dialogTextTitle = dialogTextTitle;
    this.layoutBg = layoutBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; joining it happens in the next step,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_rename_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_edit_text;
      // findChildViewById returns whatever type the variable asks for, so a dialog_edit_text view
      // that is not an EditText throws ClassCastException here rather than a missing-view error.
      EditText dialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditText == null) {
        break missingId;
      }

      id = R.id.dialog_negative_button;
      TextView dialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.dialog_positive_button;
      TextView dialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.dialog_text_message;
      TextView dialogTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextMessage == null) {
        break missingId;
      }

      // The message layout is checked after the message text, so if both are missing the error
      // names dialog_text_message.
      id = R.id.dialog_text_message_layout;
      LinearLayout dialogTextMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextMessageLayout == null) {
        break missingId;
      }

      id = R.id.dialog_text_title;
      TextView dialogTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextTitle == null) {
        break missingId;
      }

      // Reached only after all six children are found; a root that is not a RelativeLayout throws
      // ClassCastException at this point.
      RelativeLayout layoutBg = (RelativeLayout) rootView;

      return new DialogRenameBottomBinding((RelativeLayout) rootView, dialogEditText,
          dialogNegativeButton, dialogPositiveButton, dialogTextMessage, dialogTextMessageLayout,
          dialogTextTitle, layoutBg);
    }
    // Turns the stored int id into its resource name for the message; the id is always the one
    // from the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
