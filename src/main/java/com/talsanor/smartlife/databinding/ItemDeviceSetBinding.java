/*
 * Holds direct references to the views of the device setting row layout, found by id with no
 * data-binding expressions involved. inflate inflates item_device_set, adds it to a parent if
 * asked, then passes the root to bind. bind looks up each required child in a fixed order and
 * either builds the holder or throws an exception that names the first id it could not find. The
 * root must be a ConstraintLayout, because bind casts it to one.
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

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;

public final class ItemDeviceSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ConstraintLayout itemBg;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final SwitchButton itemSwitch;

  @NonNull
  public final View itemTip;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemUnit;

  @NonNull
  public final TextView itemValue;

  @NonNull
  public final View line;

  @NonNull
  public final View valueMax;

  /**
   * Private, so instances only come from bind after every view has been found non-null.
   */
  private ItemDeviceSetBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierEnd,
      @NonNull ConstraintLayout itemBg, @NonNull ImageView itemImg,
      @NonNull SwitchButton itemSwitch, @NonNull View itemTip, @NonNull TextView itemTitle,
      @NonNull TextView itemUnit, @NonNull TextView itemValue, @NonNull View line,
      @NonNull View valueMax) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.itemBg = itemBg;
    this.itemImg = itemImg;
    this.itemSwitch = itemSwitch;
    this.itemTip = itemTip;
    this.itemTitle = itemTitle;
    this.itemUnit = itemUnit;
    this.itemValue = itemValue;
    this.line = line;
    this.valueMax = valueMax;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand makes the inflated row, not the
    // parent, the view passed to bind, while the parent still supplies layout params; a parent
    // must be given when attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // Lookups run in this fixed order and the first absent view ends the search, so later ids go
    // unchecked; if item_img is missing, id holds R.id.item_img even though barrier_end and
    // item_bg were found.
    missingId: {
      id = R.id.barrier_end;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.item_bg;
      ConstraintLayout itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_switch;
      SwitchButton itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.item_tip;
      View itemTip = ViewBindings.findChildViewById(rootView, id);
      if (itemTip == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_unit;
      TextView itemUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemUnit == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.value_max;
      View valueMax = ViewBindings.findChildViewById(rootView, id);
      if (valueMax == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new ItemDeviceSetBinding((ConstraintLayout) rootView, barrierEnd, itemBg, itemImg,
          itemSwitch, itemTip, itemTitle, itemUnit, itemValue, line, valueMax);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/item_img for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
