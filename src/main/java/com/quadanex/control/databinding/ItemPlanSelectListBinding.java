/*
 * Binds the views of one plan-selection row: a RelativeLayout root that holds a check image, a
 * name text and a nested RelativeLayout. Callers either inflate the layout with inflate, which
 * passes the new root to bind, or pass an existing root straight to bind. bind looks up each child
 * by id in a fixed order. It returns a binding that holds all of them, or throws naming the first
 * id it could not find.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class ItemPlanSelectListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemSelectCheckImage;

  @NonNull
  public final TextView itemSelectNameText;

  @NonNull
  public final RelativeLayout itemSelectRlLayout;

  private ItemPlanSelectListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemSelectCheckImage, @NonNull TextView itemSelectNameText,
      @NonNull RelativeLayout itemSelectRlLayout) {
    this.rootView = rootView;
    this.itemSelectCheckImage = itemSelectCheckImage;
    this.itemSelectNameText = itemSelectNameText;
    this.itemSelectRlLayout = itemSelectRlLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false delays attaching, which then happens below through addView and only when asked.
    View root = inflater.inflate(R.layout.item_plan_select_list, parent, false);
    // attachToParent true needs a non-null parent, because parent is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanSelectListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error naming its resource id.
    int id;
    missingId: {
      id = R.id.item_select_check_image;
      ImageView itemSelectCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectCheckImage == null) {
        break missingId;
      }

      id = R.id.item_select_name_text;
      TextView itemSelectNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectNameText == null) {
        break missingId;
      }

      id = R.id.item_select_rl_layout;
      RelativeLayout itemSelectRlLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectRlLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type fails with
      // ClassCastException, not with the missing-view error.
      return new ItemPlanSelectListBinding((RelativeLayout) rootView, itemSelectCheckImage,
          itemSelectNameText, itemSelectRlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
