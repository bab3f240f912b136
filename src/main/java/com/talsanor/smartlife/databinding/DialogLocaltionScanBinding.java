/*
 * Inflates the dialog_localtion_scan layout, or wraps an existing copy, and exposes fifteen of its
 * children as typed fields under a ScrollView root. Both inflate overloads pass the new view to
 * bind. bind resolves the children one by one in declaration order and builds the binding only
 * when every lookup succeeds. A single absent id stops the whole bind with a NullPointerException
 * that names that id, so any instance has all fifteen references set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogLocaltionScanBinding implements ViewBinding {
  /**
   * The top-level view, returned by getRoot. bind casts the given view to ScrollView, so a layout
   * with another root class fails with ClassCastException, not a missing-view error.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The block and icon fields are typed as plain View, so any view class under those ids is
   * accepted, and callers see only View methods on them.
   */
  @NonNull
  public final View blockPoint1;

  @NonNull
  public final View blockPoint2;

  @NonNull
  public final View blockPoint3;

  /**
   * bind's generic lookup casts to the declared type, so a layout that puts another class under
   * dialog_anim or dialog_button fails with ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  public final ConstraintLayout dialogAnim;

  @NonNull
  public final LinearLayout dialogButton;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogOk;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View iconEyes;

  @NonNull
  public final View iconLocation;

  @NonNull
  public final View iconMain;

  @NonNull
  public final View iconPoint1;

  @NonNull
  public final View iconPoint2;

  @NonNull
  public final View iconPoint3;

  /**
   * Private, so instances come only from bind after all fifteen children are found. The arguments
   * follow field order, and swapping two of the same type would compile but bind the wrong views.
   */
  private DialogLocaltionScanBinding(@NonNull ScrollView rootView, @NonNull View blockPoint1,
      @NonNull View blockPoint2, @NonNull View blockPoint3,
      @NonNull ConstraintLayout dialogAnim, @NonNull LinearLayout dialogButton,
      @NonNull TextView dialogCancel, @NonNull TextView dialogMessage, @NonNull TextView dialogOk,
      @NonNull TextView dialogTitle, @NonNull View iconEyes, @NonNull View iconLocation,
      @NonNull View iconMain, @NonNull View iconPoint1, @NonNull View iconPoint2,
      @NonNull View iconPoint3) {
    this.rootView = rootView;
    this.blockPoint1 = blockPoint1;
    this.blockPoint2 = blockPoint2;
    this.blockPoint3 = blockPoint3;
    this.dialogAnim = dialogAnim;
    this.dialogButton = dialogButton;
    this.dialogCancel = dialogCancel;
    this.dialogMessage = dialogMessage;
    this.dialogOk = dialogOk;
    this.dialogTitle = dialogTitle;
    this.iconEyes = iconEyes;
    this.iconLocation = iconLocation;
    this.iconMain = iconMain;
    this.iconPoint1 = iconPoint1;
    this.iconPoint2 = iconPoint2;
    this.iconPoint3 = iconPoint3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocaltionScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the result stands alone until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocaltionScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. parent only supplies layout parameters, and it
    // must be non-null when attachToParent is true because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_localtion_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocaltionScanBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is overwritten before each of the fifteen searches, so after a break it still holds the
    // id that failed. For example, if only icon_main is missing, the first eleven lookups succeed
    // and id ends as R.id.icon_main.
    missingId: {
      id = R.id.block_point1;
      View blockPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (blockPoint1 == null) {
        break missingId;
      }

      id = R.id.block_point2;
      View blockPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (blockPoint2 == null) {
        break missingId;
      }

      id = R.id.block_point3;
      View blockPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (blockPoint3 == null) {
        break missingId;
      }

      id = R.id.dialog_anim;
      ConstraintLayout dialogAnim = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnim == null) {
        break missingId;
      }

      id = R.id.dialog_button;
      LinearLayout dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      TextView dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.icon_eyes;
      View iconEyes = ViewBindings.findChildViewById(rootView, id);
      if (iconEyes == null) {
        break missingId;
      }

      id = R.id.icon_location;
      View iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }

      id = R.id.icon_main;
      View iconMain = ViewBindings.findChildViewById(rootView, id);
      if (iconMain == null) {
        break missingId;
      }

      id = R.id.icon_point1;
      View iconPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (iconPoint1 == null) {
        break missingId;
      }

      id = R.id.icon_point2;
      View iconPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (iconPoint2 == null) {
        break missingId;
      }

      id = R.id.icon_point3;
      View iconPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (iconPoint3 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The ScrollView cast is the last check made
      // on the root.
      return new DialogLocaltionScanBinding((ScrollView) rootView, blockPoint1, blockPoint2,
          blockPoint3, dialogAnim, dialogButton, dialogCancel, dialogMessage, dialogOk, dialogTitle,
          iconEyes, iconLocation, iconMain, iconPoint1, iconPoint2, iconPoint3);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
