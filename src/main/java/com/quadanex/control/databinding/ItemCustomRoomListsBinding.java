/*
 * Binds a custom room row built on a ConstraintLayout root. It holds a CheckBox, an image and text
 * views for the room name, the clean setting and the repeat setting. inflate builds the row and
 * hands the root to bind. bind looks up the five children one by one and returns a binding only
 * when all exist. Otherwise it throws, naming the first missing id in lookup order.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class ItemCustomRoomListsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox ivCustomCheck;

  @NonNull
  public final ImageView ivIntoCustomize;

  @NonNull
  public final TextView tvCustomClean;

  @NonNull
  public final TextView tvCustomRepeat;

  @NonNull
  public final TextView tvCustomRoomName;

  /**
   * The constructor is private, so bind's checks are the only path that sets these fields.
   */
  private ItemCustomRoomListsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox ivCustomCheck, @NonNull ImageView ivIntoCustomize,
      @NonNull TextView tvCustomClean, @NonNull TextView tvCustomRepeat,
      @NonNull TextView tvCustomRoomName) {
    this.rootView = rootView;
    this.ivCustomCheck = ivCustomCheck;
    this.ivIntoCustomize = ivIntoCustomize;
    this.tvCustomClean = tvCustomClean;
    this.tvCustomRepeat = tvCustomRepeat;
    this.tvCustomRoomName = tvCustomRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomRoomListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomRoomListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row root, not the parent, must reach bind, which is why the inflater attaches nothing. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_custom_room_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomRoomListsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. A break from this block leaves it on the view that was not
    // found, which the message below names.
    missingId: {
      id = R.id.iv_custom_check;
      // The unchecked generic result takes its type from the assignment. A view with this id that
      // is not a CheckBox throws ClassCastException here, not the missing-id error.
      CheckBox ivCustomCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomCheck == null) {
        break missingId;
      }

      id = R.id.iv_into_customize;
      ImageView ivIntoCustomize = ViewBindings.findChildViewById(rootView, id);
      if (ivIntoCustomize == null) {
        break missingId;
      }

      id = R.id.tv_custom_clean;
      TextView tvCustomClean = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomClean == null) {
        break missingId;
      }

      id = R.id.tv_custom_repeat;
      TextView tvCustomRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomRepeat == null) {
        break missingId;
      }

      // The room name is checked last. It is reported only when the four earlier views were all
      // found.
      id = R.id.tv_custom_room_name;
      TextView tvCustomRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomRoomName == null) {
        break missingId;
      }

      // The root is cast only on success. A layout whose root is not a ConstraintLayout fails here
      // after every lookup has passed.
      return new ItemCustomRoomListsBinding((ConstraintLayout) rootView, ivCustomCheck,
          ivIntoCustomize, tvCustomClean, tvCustomRepeat, tvCustomRoomName);
    }
    // The resource name replaces the raw integer id in the message, giving the package, type and
    // entry of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
