/*
 * Binds the consumable list row: an image, a SeekBar, name, percent and tip text views, and the
 * LinearLayout root, which is also exposed as itemPlanList. inflate builds the row and delegates
 * to bind. bind resolves the five child views in a fixed order and stops at the first absent one.
 * A returned binding therefore has every field non-null, and the root and itemPlanList point to
 * the same object.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class ItemConsumableListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemPlanList;

  @NonNull
  public final ImageView ivConsumableImage;

  @NonNull
  public final SeekBar sbMaterial;

  @NonNull
  public final TextView tvConsumableName;

  @NonNull
  public final TextView tvConsumablePercent;

  @NonNull
  public final TextView tvConsumableTip;

  /**
   * The constructor is private and is reached only from bind, after each child view has been
   * checked.
   */
  private ItemConsumableListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemPlanList, @NonNull ImageView ivConsumableImage,
      @NonNull SeekBar sbMaterial, @NonNull TextView tvConsumableName,
      @NonNull TextView tvConsumablePercent, @NonNull TextView tvConsumableTip) {
    this.rootView = rootView;
    this.itemPlanList = itemPlanList;
    this.ivConsumableImage = ivConsumableImage;
    this.sbMaterial = sbMaterial;
    this.tvConsumableName = tvConsumableName;
    this.tvConsumablePercent = tvConsumablePercent;
    this.tvConsumableTip = tvConsumableTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsumableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row root rather than the parent. When attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_consumable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumableListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before running, so a break leaves id naming the view that failed.
    missingId: {
      // The root doubles as itemPlanList. The cast throws ClassCastException if the row root is
      // not a LinearLayout.
      LinearLayout itemPlanList = (LinearLayout) rootView;

      id = R.id.iv_consumable_image;
      ImageView ivConsumableImage = ViewBindings.findChildViewById(rootView, id);
      if (ivConsumableImage == null) {
        break missingId;
      }

      // Lookups follow field order. With both the image and the seek bar absent,
      // iv_consumable_image is the one reported.
      id = R.id.sbMaterial;
      // findChildViewById returns its generic type unchecked. A view with this id that is not a
      // SeekBar fails with ClassCastException at this assignment.
      SeekBar sbMaterial = ViewBindings.findChildViewById(rootView, id);
      if (sbMaterial == null) {
        break missingId;
      }

      id = R.id.tv_consumable_name;
      TextView tvConsumableName = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumableName == null) {
        break missingId;
      }

      id = R.id.tv_consumable_percent;
      TextView tvConsumablePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumablePercent == null) {
        break missingId;
      }

      id = R.id.tv_consumable_tip;
      TextView tvConsumableTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumableTip == null) {
        break missingId;
      }

      // This return is reached only when none of the five lookups broke out, so the constructor
      // never receives null.
      return new ItemConsumableListBinding((LinearLayout) rootView, itemPlanList, ivConsumableImage,
          sbMaterial, tvConsumableName, tvConsumablePercent, tvConsumableTip);
    }
    // getResourceName gives package:type/entry, so a missing seek bar reads as
    // "com.quadanex.control:id/sbMaterial".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never hold a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
