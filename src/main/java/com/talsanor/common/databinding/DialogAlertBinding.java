/*
 * Typed holder for the seventeen child views of the alert dialog layout plus its LinearLayout
 * root. inflate creates the layout and passes the root to bind, which looks up each view by ID in
 * a fixed order and stops at the first one absent, throwing with that ID's resource name. Only a
 * fully resolved set reaches the private constructor, so every public field is non-null once an
 * instance exists.
 */
package com.talsanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.talsanor.common.R;
import com.talsanor.common.widget.CHListView;

public final class DialogAlertBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, the single method ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogButton1;

  @NonNull
  public final LinearLayout dialogButton2;

  @NonNull
  public final AppCompatButton dialogButtonLeft;

  @NonNull
  public final AppCompatButton dialogButtonRight;

  @NonNull
  public final EditText dialogEdit;

  @NonNull
  public final ImageView dialogEditClear;

  @NonNull
  public final RelativeLayout dialogEditLayout;

  @NonNull
  public final TextView dialogFunctionTip;

  /**
   * Typed as plain View, so the layout may use any widget type for this ID; the same holds for
   * dialogListTopLine.
   */
  @NonNull
  public final View dialogListButtomLine;

  @NonNull
  public final LinearLayout dialogListLayout;

  @NonNull
  public final RelativeLayout dialogListTop;

  @NonNull
  public final View dialogListTopLine;

  /**
   * CHListView is this package's own widget class, so bind requires the view under dialog_listview
   * to be of that class.
   */
  @NonNull
  public final CHListView dialogListview;

  @NonNull
  public final ImageView dialogMenuClose;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final FrameLayout dialogView;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private DialogAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogButton1,
      @NonNull LinearLayout dialogButton2, @NonNull AppCompatButton dialogButtonLeft,
      @NonNull AppCompatButton dialogButtonRight, @NonNull EditText dialogEdit,
      @NonNull ImageView dialogEditClear, @NonNull RelativeLayout dialogEditLayout,
      @NonNull TextView dialogFunctionTip, @NonNull View dialogListButtomLine,
      @NonNull LinearLayout dialogListLayout, @NonNull RelativeLayout dialogListTop,
      @NonNull View dialogListTopLine, @NonNull CHListView dialogListview,
      @NonNull ImageView dialogMenuClose, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle, @NonNull FrameLayout dialogView) {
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
    this.dialogView = dialogView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned view stays the inflated root rather than the
    // parent; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.dialog_button1;
      // findViewById searches the whole subtree under the root and infers its return type from the
      // variable; a view of another class under this ID throws ClassCastException rather than
      // breaking out.
      TextView dialogButton1 = rootView.findViewById(id);
      if (dialogButton1 == null) {
        break missingId;
      }

      id = R.id.dialog_button2;
      LinearLayout dialogButton2 = rootView.findViewById(id);
      if (dialogButton2 == null) {
        break missingId;
      }

      id = R.id.dialog_button_left;
      AppCompatButton dialogButtonLeft = rootView.findViewById(id);
      if (dialogButtonLeft == null) {
        break missingId;
      }

      id = R.id.dialog_button_right;
      AppCompatButton dialogButtonRight = rootView.findViewById(id);
      if (dialogButtonRight == null) {
        break missingId;
      }

      id = R.id.dialog_edit;
      EditText dialogEdit = rootView.findViewById(id);
      if (dialogEdit == null) {
        break missingId;
      }

      id = R.id.dialog_edit_clear;
      ImageView dialogEditClear = rootView.findViewById(id);
      if (dialogEditClear == null) {
        break missingId;
      }

      id = R.id.dialog_edit_layout;
      RelativeLayout dialogEditLayout = rootView.findViewById(id);
      if (dialogEditLayout == null) {
        break missingId;
      }

      id = R.id.dialog_function_tip;
      TextView dialogFunctionTip = rootView.findViewById(id);
      if (dialogFunctionTip == null) {
        break missingId;
      }

      // The field name mirrors the layout ID as spelled, dialog_list_buttom_line, so renaming one
      // means renaming the other.
      id = R.id.dialog_list_buttom_line;
      View dialogListButtomLine = rootView.findViewById(id);
      if (dialogListButtomLine == null) {
        break missingId;
      }

      id = R.id.dialog_list_layout;
      LinearLayout dialogListLayout = rootView.findViewById(id);
      if (dialogListLayout == null) {
        break missingId;
      }

      id = R.id.dialog_list_top;
      RelativeLayout dialogListTop = rootView.findViewById(id);
      if (dialogListTop == null) {
        break missingId;
      }

      id = R.id.dialog_list_top_line;
      View dialogListTopLine = rootView.findViewById(id);
      if (dialogListTopLine == null) {
        break missingId;
      }

      id = R.id.dialog_listview;
      CHListView dialogListview = rootView.findViewById(id);
      if (dialogListview == null) {
        break missingId;
      }

      id = R.id.dialog_menu_close;
      ImageView dialogMenuClose = rootView.findViewById(id);
      if (dialogMenuClose == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Last lookup: getting past it means all seventeen views exist.
      id = R.id.dialog_view;
      FrameLayout dialogView = rootView.findViewById(id);
      if (dialogView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; any other root type
      // throws ClassCastException here.
      return new DialogAlertBinding((LinearLayout) rootView, dialogButton1, dialogButton2,
          dialogButtonLeft, dialogButtonRight, dialogEdit, dialogEditClear, dialogEditLayout,
          dialogFunctionTip, dialogListButtomLine, dialogListLayout, dialogListTop, dialogListTopLine,
          dialogListview, dialogMenuClose, dialogMessage, dialogTitle, dialogView);
    }
    // Reached only by a break; getResourceName renders id as package:type/entry text and throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
