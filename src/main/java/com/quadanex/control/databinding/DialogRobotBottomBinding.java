/*
 * Gives typed access to the views of dialog_robot_bottom: title and message text, the message's
 * LinearLayout wrapper, an EditText and two text buttons, all under a RelativeLayout root. An
 * instance comes only from inflate or bind, and inflate ends in bind, so any constructed object
 * has passed every lookup. Each lookup sets id before searching, which lets the code after the
 * labelled block name the missing view. The root is cast last and kept twice, as rootView and as
 * layoutBg.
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

public final class DialogRobotBottomBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, which returns it typed as RelativeLayout.
   */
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
   * Not a child lookup: bind stores the root itself here.
   */
  @NonNull
  public final RelativeLayout layoutBg;

  private DialogRobotBottomBinding(@NonNull RelativeLayout rootView,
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
  public static DialogRobotBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRobotBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; the tree is added by hand below only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_robot_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh tree fails only if the layout lacks a required id or the views have other
    // types.
    return bind(root);
  }

  @NonNull
  public static DialogRobotBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of the checks fixes which id is reported: with both the edit text and the title
      // absent, the message names dialog_edit_text.
      id = R.id.dialog_edit_text;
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

      // This cast waits until all six lookups pass, so a missing child is reported before a wrong
      // root type.
      RelativeLayout layoutBg = (RelativeLayout) rootView;

      return new DialogRobotBottomBinding((RelativeLayout) rootView, dialogEditText,
          dialogNegativeButton, dialogPositiveButton, dialogTextMessage, dialogTextMessageLayout,
          dialogTextTitle, layoutBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException from bind, and so also from both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
