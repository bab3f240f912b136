/*
 * Holds direct references to the five views of the dialog list row layout, found by id. inflate
 * inflates item_dialog_list, optionally adds it to a parent, and passes the root to bind. bind
 * checks each required child in turn and throws, naming the id, at the first one missing. The root
 * must be a RelativeLayout, because bind casts it to one.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ItemDialogListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView dialogItemArrow;

  @NonNull
  public final View dialogItemLineBottom;

  @NonNull
  public final View dialogItemLineTop;

  @NonNull
  public final View dialogItemTip;

  @NonNull
  public final TextView dialogItemTitle;

  /**
   * Private, so only bind creates instances, and only once all five views are non-null.
   */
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
    // Attach is false here so the returned view is the row itself; it is added to the parent by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // The first missing view stops the search; for example a row without dialog_item_tip fails on
    // that id before dialog_item_title is ever checked.
    missingId: {
      id = R.id.dialog_item_arrow;
      AppCompatImageView dialogItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemArrow == null) {
        break missingId;
      }

      id = R.id.dialog_item_line_bottom;
      View dialogItemLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemLineBottom == null) {
        break missingId;
      }

      id = R.id.dialog_item_line_top;
      View dialogItemLineTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemLineTop == null) {
        break missingId;
      }

      id = R.id.dialog_item_tip;
      View dialogItemTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemTip == null) {
        break missingId;
      }

      id = R.id.dialog_item_title;
      TextView dialogItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemDialogListBinding((RelativeLayout) rootView, dialogItemArrow,
          dialogItemLineBottom, dialogItemLineTop, dialogItemTip, dialogItemTitle);
    }
    // The message carries the resource name, in the form package:id/entry, of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
