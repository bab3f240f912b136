/*
 * Holds typed references to the views of one share-device list row, so callers need not look up
 * each child by id themselves. A binding is created in one of two ways: inflate builds the
 * item_share_device layout and passes its root to bind, or bind is called directly on a view that
 * is already inflated. bind resolves all six required children by id and hands them to the private
 * constructor. The fields are final, so a binding always points at the same views it found when it
 * was created.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ItemShareDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView itemArrow;

  @NonNull
  public final Barrier itemEnd;

  @NonNull
  public final TextView shareState;

  private ItemShareDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView deviceIcon, @NonNull TextView deviceName, @NonNull ImageView itemArrow,
      @NonNull Barrier itemEnd, @NonNull TextView shareState) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.itemArrow = itemArrow;
    this.itemEnd = itemEnd;
    this.shareState = shareState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies layout params
    // and the row view itself is returned. Attaching is handled separately below.
    View root = inflater.inflate(R.layout.item_share_device, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but if attachToParent is true and parent is null, this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched for. A break out of this labeled
    // block therefore leaves id holding the first view that was not found, and that id is reported
    // below. Because the lookups run in order from btn_delete to share_state, the earliest one in
    // that order is named when several views are missing.
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.item_arrow;
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.item_end;
      Barrier itemEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemEnd == null) {
        break missingId;
      }

      id = R.id.share_state;
      TextView shareState = ViewBindings.findChildViewById(rootView, id);
      if (shareState == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. If bind is given a view of
      // another class, it throws ClassCastException here.
      return new ItemShareDeviceBinding((ConstraintLayout) rootView, btnDelete, deviceIcon,
          deviceName, itemArrow, itemEnd, shareState);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, which makes the
    // error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
