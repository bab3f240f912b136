/*
 * Binds the views of the device_main_grid layout to typed, final fields so callers can reach them
 * without repeated lookups. The two-argument-plus-flag inflate builds the layout and hands its
 * root to bind. bind finds each required child by ID in a fixed order. It either returns a binding
 * holding all of them or throws a NullPointerException naming the first ID it could not find. The
 * fields are set once in the private constructor and never reassigned, so a binding stays tied to
 * the view tree it was made from.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

/**
 * After bind succeeds, every public field below holds a non-null view from the same tree, and
 * getRoot returns that tree's outer ConstraintLayout.
 */
public final class DeviceMainGridBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backOffline;

  @NonNull
  public final RelativeLayout btnConnect;

  @NonNull
  public final AppCompatImageView btnError;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatTextView deviceStatus;

  @NonNull
  public final FrameLayout icons;

  @NonNull
  public final AppCompatImageView imgConnect;

  /**
   * Same object as rootView, because bind casts the root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout itemParent;

  @NonNull
  public final CardView itemView;

  @NonNull
  public final AppCompatImageView shareState;

  private DeviceMainGridBinding(@NonNull ConstraintLayout rootView, @NonNull View backOffline,
      @NonNull RelativeLayout btnConnect, @NonNull AppCompatImageView btnError,
      @NonNull AppCompatImageView deviceIcon, @NonNull AppCompatTextView deviceName,
      @NonNull AppCompatTextView deviceStatus, @NonNull FrameLayout icons,
      @NonNull AppCompatImageView imgConnect, @NonNull ConstraintLayout itemParent,
      @NonNull CardView itemView, @NonNull AppCompatImageView shareState) {
    this.rootView = rootView;
    this.backOffline = backOffline;
    this.btnConnect = btnConnect;
    this.btnError = btnError;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.deviceStatus = deviceStatus;
    this.icons = icons;
    this.imgConnect = imgConnect;
    this.itemParent = itemParent;
    this.itemView = itemView;
    this.shareState = shareState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMainGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays
    // unattached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMainGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.device_main_grid, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, so callers
      // must pass a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMainGridBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the ID that was not found.
    int id;
    // Any break jumps past the return to the throw below, which is why every lookup stores its ID
    // in id before searching.
    missingId: {
      id = R.id.back_offline;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view found
      // under the right ID but of another class fails here with a ClassCastException rather than
      // taking the missing-ID path.
      View backOffline = ViewBindings.findChildViewById(rootView, id);
      if (backOffline == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      RelativeLayout btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_error;
      AppCompatImageView btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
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

      id = R.id.device_status;
      AppCompatTextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.icons;
      FrameLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.img_connect;
      AppCompatImageView imgConnect = ViewBindings.findChildViewById(rootView, id);
      if (imgConnect == null) {
        break missingId;
      }

      // No lookup is needed for itemParent, so it can never trigger the missing-ID path; a root
      // that is not a ConstraintLayout fails this cast with a ClassCastException.
      ConstraintLayout itemParent = (ConstraintLayout) rootView;

      id = R.id.item_view;
      CardView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.share_state;
      AppCompatImageView shareState = ViewBindings.findChildViewById(rootView, id);
      if (shareState == null) {
        break missingId;
      }

      return new DeviceMainGridBinding((ConstraintLayout) rootView, backOffline, btnConnect,
          btnError, deviceIcon, deviceName, deviceStatus, icons, imgConnect, itemParent, itemView,
          shareState);
    }
    // getResourceName turns the int ID into its full package:type/entry name; for example, an
    // absent share_state yields a message ending in id/share_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
