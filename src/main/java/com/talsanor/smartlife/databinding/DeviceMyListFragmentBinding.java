/*
 * Binds the seven required views of the device_my_list_fragment layout to typed, final fields
 * under a ConstraintLayout root. inflate creates the layout and hands its root to bind. bind looks
 * each ID up in a fixed order and either returns a complete binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

/**
 * Holds references only; it does not set up the RecyclerView or attach any listeners to the
 * buttons or images.
 */
public final class DeviceMyListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  /**
   * bind only finds this RecyclerView, so whoever uses it must still give it a layout manager and
   * an adapter.
   */
  @NonNull
  public final RecyclerView deviceListNew;

  @NonNull
  public final AppCompatImageView imgEnd;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final TextView titleMain;

  private DeviceMyListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull RecyclerView deviceListNew,
      @NonNull AppCompatImageView imgEnd, @NonNull ConstraintLayout layoutTitle,
      @NonNull ImageView titleBack, @NonNull TextView titleCenter, @NonNull TextView titleMain) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.deviceListNew = deviceListNew;
    this.imgEnd = imgEnd;
    this.layoutTitle = layoutTitle;
    this.titleBack = titleBack;
    this.titleCenter = titleCenter;
    this.titleMain = titleMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMyListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMyListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still provides layout
    // params for the root.
    View root = inflater.inflate(R.layout.device_my_list_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMyListFragmentBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the ID that was not found.
    int id;
    // Breaking out of this block skips the return and reaches the throw below, with id naming the
    // lookup that failed.
    missingId: {
      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.device_list_new;
      // A view found under this ID but of another class throws a ClassCastException at this
      // assignment rather than being reported as missing.
      RecyclerView deviceListNew = ViewBindings.findChildViewById(rootView, id);
      if (deviceListNew == null) {
        break missingId;
      }

      id = R.id.img_end;
      AppCompatImageView imgEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgEnd == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_center;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.title_main;
      TextView titleMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast only after every lookup has
      // succeeded.
      return new DeviceMyListFragmentBinding((ConstraintLayout) rootView, btnDelete, deviceListNew,
          imgEnd, layoutTitle, titleBack, titleCenter, titleMain);
    }
    // The message carries the full resource name; for example, a missing title_main yields a
    // message ending in id/title_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
