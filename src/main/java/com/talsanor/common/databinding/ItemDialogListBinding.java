/*
 * Holds the views of one dialog list row: an arrow image, top and bottom line views, a tip view
 * and a title text under a RelativeLayout root. inflate creates the row and passes its root to
 * bind, which resolves the five children in order and throws, naming the ID, at the first one
 * missing.
 */
package com.talsanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.talsanor.common.R;

public final class ItemDialogListBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; the row root has no separate public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView dialogItemArrow;

  /**
   * Typed as plain View, as are dialogItemLineTop and dialogItemTip, so the layout may use any
   * widget under those IDs.
   */
  @NonNull
  public final View dialogItemLineBottom;

  @NonNull
  public final View dialogItemLineTop;

  @NonNull
  public final View dialogItemTip;

  @NonNull
  public final TextView dialogItemTitle;

  private ItemDialogListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView dialogItemArrow, @NonNull View dialogItemLineBottom,
      @NonNull View dialogItemLineTop, @NonNull View dialogItemTip,
      @NonNull TextView dialogItemTitle) {
    this.rootView = rootView;
    this.dialogItemArrow = dialogItemArrow;
    this.dialogItemLineBottom = dialogItemLineBottom;
    this.dialogItemLineTop = dialogItemLineTop;
    this.dialogItemTip = dialogItemTip;
    this.dialogItemTitle = dialogItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it for the row's layout parameters even though
    // attaching is left to the next step; pass attachToParent false when the container adds
    // children itself, as list views do.
    View root = inflater.inflate(R.layout.item_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogListBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error after the block names the missing view.
    int id;
    missingId: {
      id = R.id.dialog_item_arrow;
      AppCompatImageView dialogItemArrow = rootView.findViewById(id);
      if (dialogItemArrow == null) {
        break missingId;
      }

      id = R.id.dialog_item_line_bottom;
      View dialogItemLineBottom = rootView.findViewById(id);
      if (dialogItemLineBottom == null) {
        break missingId;
      }

      id = R.id.dialog_item_line_top;
      View dialogItemLineTop = rootView.findViewById(id);
      if (dialogItemLineTop == null) {
        break missingId;
      }

      id = R.id.dialog_item_tip;
      View dialogItemTip = rootView.findViewById(id);
      if (dialogItemTip == null) {
        break missingId;
      }

      id = R.id.dialog_item_title;
      TextView dialogItemTitle = rootView.findViewById(id);
      if (dialogItemTitle == null) {
        break missingId;
      }

      // Casting assumes the row layout's root is a RelativeLayout.
      return new ItemDialogListBinding((RelativeLayout) rootView, dialogItemArrow,
          dialogItemLineBottom, dialogItemLineTop, dialogItemTip, dialogItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
