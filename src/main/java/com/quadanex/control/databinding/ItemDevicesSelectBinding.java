/*
 * Binds the device selection card: a CardView root, also exposed as llDeviceItem, holding an image
 * and a TextView for the list entry. inflate builds the card and passes it to bind. bind checks
 * the image and the text view in that order and either returns a complete binding or throws,
 * naming the first missing id. getRoot() and llDeviceItem always return the same CardView.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class ItemDevicesSelectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivItemRobotList;

  @NonNull
  public final CardView llDeviceItem;

  @NonNull
  public final TextView tvItemRobotList;

  private ItemDevicesSelectBinding(@NonNull CardView rootView,
      @NonNull ImageView ivItemRobotList, @NonNull CardView llDeviceItem,
      @NonNull TextView tvItemRobotList) {
    this.rootView = rootView;
    this.ivItemRobotList = ivItemRobotList;
    this.llDeviceItem = llDeviceItem;
    this.tvItemRobotList = tvItemRobotList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicesSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicesSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is the card itself rather than the parent. A requested
    // attach is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_devices_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicesSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked first. If both children are absent, iv_item_robot_list is the one
      // reported.
      id = R.id.iv_item_robot_list;
      ImageView ivItemRobotList = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRobotList == null) {
        break missingId;
      }

      // llDeviceItem is the root cast to CardView, with no lookup. A non-CardView root fails here
      // with ClassCastException, after the image check has passed.
      CardView llDeviceItem = (CardView) rootView;

      // id is reassigned before this lookup, so a missing text view is named correctly in the
      // error.
      id = R.id.tv_item_robot_list;
      TextView tvItemRobotList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRobotList == null) {
        break missingId;
      }

      // The root is passed both as the binding root and as llDeviceItem, which is why the two
      // always match.
      return new ItemDevicesSelectBinding((CardView) rootView, ivItemRobotList, llDeviceItem,
          tvItemRobotList);
    }
    // This is reached only through a break, so id always holds a real lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
