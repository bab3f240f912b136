/*
 * Wraps the dialog_device_set layout. inflate builds the view tree and bind looks up the eight
 * required children by id, returning a binding only when all are present under a RelativeLayout
 * root. Both inflate overloads end in bind, so lookup and failure behave the same whichever entry
 * point is used. The children are kept in final fields, and getRoot returns the root view.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogDeviceSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout itemBg;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final ViewStub itemSetVs;

  @NonNull
  public final Barrier itemSetVsTop;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemUnit;

  @NonNull
  public final TextView itemValue;

  @NonNull
  public final View valueMax;

  private DialogDeviceSetBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout itemBg, @NonNull ImageView itemImg, @NonNull ViewStub itemSetVs,
      @NonNull Barrier itemSetVsTop, @NonNull TextView itemTitle, @NonNull TextView itemUnit,
      @NonNull TextView itemValue, @NonNull View valueMax) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemImg = itemImg;
    this.itemSetVs = itemSetVs;
    this.itemSetVsTop = itemSetVsTop;
    this.itemTitle = itemTitle;
    this.itemUnit = itemUnit;
    this.itemValue = itemValue;
    this.valueMax = valueMax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true; a non-null parent still
    // supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_device_set, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The view is added before bind
      // runs, so binding sees the same children either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id in "id".
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so only the earliest missing
    // id reaches the exception message.
    missingId: {
      id = R.id.item_bg;
      // findChildViewById searches below rootView, so an id carried by the root itself is not
      // matched here.
      ConstraintLayout itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_set_vs;
      // The ViewStub is captured before any inflation. Once inflated, a stub removes itself from
      // the tree, so this field keeps the stub object, not the content it produced.
      ViewStub itemSetVs = ViewBindings.findChildViewById(rootView, id);
      if (itemSetVs == null) {
        break missingId;
      }

      id = R.id.item_set_vs_top;
      Barrier itemSetVsTop = ViewBindings.findChildViewById(rootView, id);
      if (itemSetVsTop == null) {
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

      id = R.id.value_max;
      View valueMax = ViewBindings.findChildViewById(rootView, id);
      if (valueMax == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when every child was
      // found.
      return new DialogDeviceSetBinding((RelativeLayout) rootView, itemBg, itemImg, itemSetVs,
          itemSetVsTop, itemTitle, itemUnit, itemValue, valueMax);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
