/*
 * Binds the five required child views of the item_message_system layout to typed final fields, so
 * callers reach the delete button, device icon, device name, arrow and barrier without repeated
 * lookups. Either inflate overload loads the layout and passes its root to bind. bind searches the
 * root for each child by ID and builds the object only when all five are found; otherwise it
 * throws, naming the missing ID.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ItemMessageSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatImageView itemArrow;

  @NonNull
  public final Barrier itemEnd;

  private ItemMessageSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDelete, @NonNull AppCompatImageView deviceIcon,
      @NonNull AppCompatTextView deviceName, @NonNull AppCompatImageView itemArrow,
      @NonNull Barrier itemEnd) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.itemArrow = itemArrow;
    this.itemEnd = itemEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned View is always the layout root;
    // attaching is done separately by addView. Passing the parent still lets the root's layout
    // params be built for that parent's type.
    View root = inflater.inflate(R.layout.item_message_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSystemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this
    // block. The code after the block therefore knows which view was absent. If both device_name
    // and item_arrow were missing, the message names device_name, since it is checked first.
    missingId: {
      id = R.id.btn_delete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.device_icon;
      AppCompatImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_name;
      AppCompatTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.item_arrow;
      AppCompatImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.item_end;
      Barrier itemEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemEnd == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemMessageSystemBinding((ConstraintLayout) rootView, btnDelete, deviceIcon,
          deviceName, itemArrow, itemEnd);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
