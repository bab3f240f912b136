/*
 * Binds the dialog_alert layout: a LinearLayout root holding title and message text, an edit field
 * with a clear icon, a list section with its header and lines, a close icon, two ConstraintLayout
 * guidelines and several button views. The inflate overloads produce a root and hand it to bind,
 * which looks up all nineteen children by ID in a fixed order. The first lookup that fails stops
 * the process and names that ID in a NullPointerException, so a binding exists only when every
 * field is non-null.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CHListView;
import com.talsanor.smartlife.R;

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogButton1;

  @NonNull
  public final ConstraintLayout dialogButton2;

  @NonNull
  public final AppCompatButton dialogButtonLeft;

  @NonNull
  public final AppCompatButton dialogButtonRight;

  @NonNull
  public final EditText dialogEdit;

  @NonNull
  public final ImageView dialogEditClear;

  @NonNull
  public final ConstraintLayout dialogEditLayout;

  @NonNull
  public final TextView dialogFunctionTip;

  @NonNull
  public final View dialogListButtomLine;

  @NonNull
  public final LinearLayout dialogListLayout;

  @NonNull
  public final RelativeLayout dialogListTop;

  @NonNull
  public final View dialogListTopLine;

  @NonNull
  public final CHListView dialogListview;

  @NonNull
  public final ImageView dialogMenuClose;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View layoutCenter;

  /**
   * Guidelines never draw, but bind looks them up like the other views, so a layout variant
   * without them fails to bind too.
   */
  @NonNull
  public final Guideline paddingBottom;

  @NonNull
  public final Guideline paddingTop;

  /**
   * Private, so bind is the only way to build a binding, and each argument it passes has already
   * been checked for null.
   */
  private DialogAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogButton1,
      @NonNull ConstraintLayout dialogButton2, @NonNull AppCompatButton dialogButtonLeft,
      @NonNull AppCompatButton dialogButtonRight, @NonNull EditText dialogEdit,
      @NonNull ImageView dialogEditClear, @NonNull ConstraintLayout dialogEditLayout,
      @NonNull TextView dialogFunctionTip, @NonNull View dialogListButtomLine,
      @NonNull LinearLayout dialogListLayout, @NonNull RelativeLayout dialogListTop,
      @NonNull View dialogListTopLine, @NonNull CHListView dialogListview,
      @NonNull ImageView dialogMenuClose, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle, @NonNull View layoutCenter, @NonNull Guideline paddingBottom,
      @NonNull Guideline paddingTop) {
    this.rootView = rootView;
    this.dialogButton1 = dialogButton1;
    this.dialogButton2 = dialogButton2;
    this.dialogButtonLeft = dialogButtonLeft;
    this.dialogButtonRight = dialogButtonRight;
    this.dialogEdit = dialogEdit;
    this.dialogEditClear = dialogEditClear;
    this.dialogEditLayout = dialogEditLayout;
    this.dialogFunctionTip = dialogFunctionTip;
    this.dialogListButtomLine = dialogListButtomLine;
    this.dialogListLayout = dialogListLayout;
    this.dialogListTop = dialogListTop;
    this.dialogListTopLine = dialogListTopLine;
    this.dialogListview = dialogListview;
    this.dialogMenuClose = dialogMenuClose;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.layoutCenter = layoutCenter;
    this.paddingBottom = paddingBottom;
    this.paddingTop = paddingTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind sees the LinearLayout itself; when
    // attachToParent is true it is added to parent afterwards, so parent must be non-null then.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the view not found, so
    // the error path after it reports exactly that one ID.
    missingId: {
      // Lookups run in the order of the fields. For example, if dialog_edit is absent, the first
      // four lookups succeed, the fifth breaks with id equal to R.id.dialog_edit, and later views
      // are never searched.
      id = R.id.dialog_button1;
      TextView dialogButton1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton1 == null) {
        break missingId;
      }

      id = R.id.dialog_button2;
      ConstraintLayout dialogButton2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton2 == null) {
        break missingId;
      }

      id = R.id.dialog_button_left;
      AppCompatButton dialogButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLeft == null) {
        break missingId;
      }

      id = R.id.dialog_button_right;
      AppCompatButton dialogButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonRight == null) {
        break missingId;
      }

      id = R.id.dialog_edit;
      EditText dialogEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogEdit == null) {
        break missingId;
      }

      id = R.id.dialog_edit_clear;
      ImageView dialogEditClear = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditClear == null) {
        break missingId;
      }

      id = R.id.dialog_edit_layout;
      ConstraintLayout dialogEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditLayout == null) {
        break missingId;
      }

      id = R.id.dialog_function_tip;
      TextView dialogFunctionTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogFunctionTip == null) {
        break missingId;
      }

      id = R.id.dialog_list_buttom_line;
      View dialogListButtomLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogListButtomLine == null) {
        break missingId;
      }

      id = R.id.dialog_list_layout;
      LinearLayout dialogListLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogListLayout == null) {
        break missingId;
      }

      id = R.id.dialog_list_top;
      RelativeLayout dialogListTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogListTop == null) {
        break missingId;
      }

      id = R.id.dialog_list_top_line;
      View dialogListTopLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogListTopLine == null) {
        break missingId;
      }

      id = R.id.dialog_listview;
      CHListView dialogListview = ViewBindings.findChildViewById(rootView, id);
      if (dialogListview == null) {
        break missingId;
      }

      id = R.id.dialog_menu_close;
      ImageView dialogMenuClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogMenuClose == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.layout_center;
      View layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.padding_bottom;
      Guideline paddingBottom = ViewBindings.findChildViewById(rootView, id);
      if (paddingBottom == null) {
        break missingId;
      }

      id = R.id.padding_top;
      Guideline paddingTop = ViewBindings.findChildViewById(rootView, id);
      if (paddingTop == null) {
        break missingId;
      }

      // The root is cast rather than looked up because the child search does not match the root
      // itself; a root of another type throws ClassCastException here, not the missing-view
      // exception.
      return new DialogAlertBinding((LinearLayout) rootView, dialogButton1, dialogButton2,
          dialogButtonLeft, dialogButtonRight, dialogEdit, dialogEditClear, dialogEditLayout,
          dialogFunctionTip, dialogListButtomLine, dialogListLayout, dialogListTop, dialogListTopLine,
          dialogListview, dialogMenuClose, dialogMessage, dialogTitle, layoutCenter, paddingBottom,
          paddingTop);
    }
    // getResourceName gives the full package:type/entry name for id, so the message identifies the
    // missing view even though only an integer was tracked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
