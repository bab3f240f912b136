/*
 * Binds an item_level1_category layout, a LinearLayout root with one name TextView, so callers can
 * reach the TextView without their own lookups. inflate builds the tree and delegates to bind,
 * which looks up level1Name and throws with its resource name when the view is missing.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class ItemLevel1CategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView level1Name;

  private ItemLevel1CategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView level1Name) {
    this.rootView = rootView;
    this.level1Name = level1Name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevel1CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevel1CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated LinearLayout as the return value; whether it joins parent
    // is decided only by attachToParent below.
    View root = inflater.inflate(R.layout.item_level1_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevel1CategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // level1Name is the single required child; a null from findChildViewById exits the block
      // with id still set to R.id.level1Name for the message.
      id = R.id.level1Name;
      TextView level1Name = ViewBindings.findChildViewById(rootView, id);
      if (level1Name == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a non-LinearLayout root throws ClassCastException
      // instead of the missing-view error.
      return new ItemLevel1CategoryBinding((LinearLayout) rootView, level1Name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
