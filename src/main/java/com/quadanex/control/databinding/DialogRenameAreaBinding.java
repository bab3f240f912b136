/*
 * Binds the dialog_rename_area layout: a LinearLayout root holding back and save image views and a
 * ListView. inflate creates the views and passes them to bind, which looks up each child by id.
 * bind throws at the first one absent and otherwise builds the holder. The root appears twice in
 * the holder, as getRoot() and as dialogHouseNameLayout.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class DialogRenameAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout dialogHouseNameLayout;

  @NonNull
  public final ImageView ivRenameBack;

  @NonNull
  public final ImageView ivRenameSave;

  @NonNull
  public final ListView rvDialogRenameListView;

  private DialogRenameAreaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogHouseNameLayout, @NonNull ImageView ivRenameBack,
      @NonNull ImageView ivRenameSave, @NonNull ListView rvDialogRenameListView) {
    this.rootView = rootView;
    this.dialogHouseNameLayout = dialogHouseNameLayout;
    this.ivRenameBack = ivRenameBack;
    this.ivRenameSave = ivRenameSave;
    this.rvDialogRenameListView = rvDialogRenameListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_rename_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameAreaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when all children exist.
      LinearLayout dialogHouseNameLayout = (LinearLayout) rootView;
      id = R.id.iv_rename_back;
      // ViewBindings.findChildViewById searches only the root's children, which is why the root's
      // own field is taken by the cast above.
      ImageView ivRenameBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRenameBack == null) {
        break missingId;
      }

      id = R.id.iv_rename_save;
      ImageView ivRenameSave = ViewBindings.findChildViewById(rootView, id);
      if (ivRenameSave == null) {
        break missingId;
      }

      id = R.id.rv_dialog_rename_listView;
      ListView rvDialogRenameListView = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogRenameListView == null) {
        break missingId;
      }

      return new DialogRenameAreaBinding((LinearLayout) rootView, dialogHouseNameLayout,
          ivRenameBack, ivRenameSave, rvDialogRenameListView);
    }
    // Lookups run back, save, list; with both image views absent the message names iv_rename_back
    // only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
