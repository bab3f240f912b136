/*
 * Binds one timed-clean list row, using the item_timed_66_clean layout, to typed fields. The row
 * has a delete TextView, a background View, info and time texts, a SwitchButton, and a
 * LinearLayout named layoutSwiped. inflate creates the layout and passes it to bind, which
 * resolves all six children in a fixed order before calling the private constructor. If any child
 * is absent, bind throws instead of returning a partial binding.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;

public final class ItemTimed66CleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * In this layout btnDelete is typed as a TextView, not an ImageView, so only TextView methods
   * can be called on it without a cast.
   */
  @NonNull
  public final TextView btnDelete;

  /**
   * itemBg is typed as a plain View, so only the base View API is available through this field.
   */
  @NonNull
  public final View itemBg;

  @NonNull
  public final TextView itemInfo;

  @NonNull
  public final SwitchButton itemSwitch;

  @NonNull
  public final TextView itemTime;

  /**
   * Like every other field here, layoutSwiped is required. A layout without layout_swiped makes
   * bind throw.
   */
  @NonNull
  public final LinearLayout layoutSwiped;

  private ItemTimed66CleanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDelete,
      @NonNull View itemBg, @NonNull TextView itemInfo, @NonNull SwitchButton itemSwitch,
      @NonNull TextView itemTime, @NonNull LinearLayout layoutSwiped) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.itemBg = itemBg;
    this.itemInfo = itemInfo;
    this.itemSwitch = itemSwitch;
    this.itemTime = itemTime;
    this.layoutSwiped = layoutSwiped;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimed66CleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimed66CleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the call returns the row view. Adding it to the parent is left to
    // the attachToParent check.
    View root = inflater.inflate(R.layout.item_timed_66_clean, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException at
      // this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimed66CleanBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. Breaking out of this block carries that id to the error
    // message after it.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.item_bg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_info;
      TextView itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      id = R.id.item_switch;
      SwitchButton itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.layout_swiped;
      LinearLayout layoutSwiped = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwiped == null) {
        break missingId;
      }

      // This cast needs the layout root to be a ConstraintLayout.
      return new ItemTimed66CleanBinding((ConstraintLayout) rootView, btnDelete, itemBg, itemInfo,
          itemSwitch, itemTime, layoutSwiped);
    }
    // The missing id is converted to its resource name, so the exception shows the id's name
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
