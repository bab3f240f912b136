/*
 * Holds direct references to the views of the item_device_info layout, including three title and
 * value text pairs, icon, error and share images, and shadow containers. inflate creates the
 * layout and hands it to bind. bind looks up each required id in a fixed order and stops at the
 * first one missing, throwing NullPointerException with that id's resource name. scrollConstraint
 * needs no lookup: it is the root view itself, so it and getRoot return the same object.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ItemDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final ImageView btnIcon;

  @NonNull
  public final ImageView deviceError;

  /**
   * Typed as plain View, so any kind of view with the device_error_shadow id is accepted. The
   * ImageView and TextView fields instead fail with ClassCastException when the type does not
   * match.
   */
  @NonNull
  public final View deviceErrorShadow;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView deviceIcon2;

  /**
   * deviceInfo and deviceInfoShadow are ConstraintLayouts found below the root by id, unlike
   * scrollConstraint, which is the root.
   */
  @NonNull
  public final ConstraintLayout deviceInfo;

  @NonNull
  public final ConstraintLayout deviceInfoShadow;

  @NonNull
  public final TextView deviceTitle1;

  @NonNull
  public final TextView deviceTitle2;

  @NonNull
  public final TextView deviceTitle3;

  @NonNull
  public final TextView deviceValue1;

  @NonNull
  public final TextView deviceValue2;

  @NonNull
  public final TextView deviceValue3;

  @NonNull
  public final Guideline guidelineCenter;

  /**
   * Same object as rootView; the constructor receives it twice.
   */
  @NonNull
  public final ConstraintLayout scrollConstraint;

  @NonNull
  public final ImageView shareState;

  private ItemDeviceInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConnect,
      @NonNull ImageView btnIcon, @NonNull ImageView deviceError,
      @NonNull View deviceErrorShadow, @NonNull ImageView deviceIcon,
      @NonNull ImageView deviceIcon2, @NonNull ConstraintLayout deviceInfo,
      @NonNull ConstraintLayout deviceInfoShadow, @NonNull TextView deviceTitle1,
      @NonNull TextView deviceTitle2, @NonNull TextView deviceTitle3,
      @NonNull TextView deviceValue1, @NonNull TextView deviceValue2,
      @NonNull TextView deviceValue3, @NonNull Guideline guidelineCenter,
      @NonNull ConstraintLayout scrollConstraint, @NonNull ImageView shareState) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnIcon = btnIcon;
    this.deviceError = deviceError;
    this.deviceErrorShadow = deviceErrorShadow;
    this.deviceIcon = deviceIcon;
    this.deviceIcon2 = deviceIcon2;
    this.deviceInfo = deviceInfo;
    this.deviceInfoShadow = deviceInfoShadow;
    this.deviceTitle1 = deviceTitle1;
    this.deviceTitle2 = deviceTitle2;
    this.deviceTitle3 = deviceTitle3;
    this.deviceValue1 = deviceValue1;
    this.deviceValue2 = deviceValue2;
    this.deviceValue3 = deviceValue3;
    this.guidelineCenter = guidelineCenter;
    this.scrollConstraint = scrollConstraint;
    this.shareState = shareState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so its layout_ size
    // attributes are dropped. Use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root's layout params come from parent, then adds it
    // only when asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. On a break it names the first missing view, since later ids
    // are never assigned.
    int id;
    missingId: {
      id = R.id.btn_connect;
      // The generic lookup takes its type from the variable, so a view of another class under this
      // id throws ClassCastException here rather than returning null.
      TextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_icon;
      ImageView btnIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      id = R.id.device_error;
      ImageView deviceError = ViewBindings.findChildViewById(rootView, id);
      if (deviceError == null) {
        break missingId;
      }

      id = R.id.device_error_shadow;
      View deviceErrorShadow = ViewBindings.findChildViewById(rootView, id);
      if (deviceErrorShadow == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_icon2;
      ImageView deviceIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon2 == null) {
        break missingId;
      }

      id = R.id.device_info;
      ConstraintLayout deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.device_info_shadow;
      ConstraintLayout deviceInfoShadow = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoShadow == null) {
        break missingId;
      }

      id = R.id.device_title_1;
      TextView deviceTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle1 == null) {
        break missingId;
      }

      id = R.id.device_title_2;
      TextView deviceTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle2 == null) {
        break missingId;
      }

      id = R.id.device_title_3;
      TextView deviceTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle3 == null) {
        break missingId;
      }

      id = R.id.device_value_1;
      TextView deviceValue1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceValue1 == null) {
        break missingId;
      }

      id = R.id.device_value_2;
      TextView deviceValue2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceValue2 == null) {
        break missingId;
      }

      id = R.id.device_value_3;
      TextView deviceValue3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceValue3 == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      // No lookup is done here: the root itself fills this field, so it cannot trigger the
      // missing-id exit.
      ConstraintLayout scrollConstraint = (ConstraintLayout) rootView;

      id = R.id.share_state;
      ImageView shareState = ViewBindings.findChildViewById(rootView, id);
      if (shareState == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ItemDeviceInfoBinding((ConstraintLayout) rootView, btnConnect, btnIcon, deviceError,
          deviceErrorShadow, deviceIcon, deviceIcon2, deviceInfo, deviceInfoShadow, deviceTitle1,
          deviceTitle2, deviceTitle3, deviceValue1, deviceValue2, deviceValue3, guidelineCenter,
          scrollConstraint, shareState);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into the
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
