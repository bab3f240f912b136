/*
 * Wraps an item_only_chagne_bg layout that consists of a single ImageView, exposing it both as the
 * root and as imTabItem. Unlike the bindings with children, bind performs no id lookup: it only
 * rejects a null view and casts it.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadanex.control.R;

public final class ItemOnlyChagneBgBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same ImageView object as rootView, assigned from the one cast in bind.
   */
  @NonNull
  public final ImageView imTabItem;

  private ItemOnlyChagneBgBinding(@NonNull ImageView rootView, @NonNull ImageView imTabItem) {
    this.rootView = rootView;
    this.imTabItem = imTabItem;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlyChagneBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlyChagneBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_only_chagne_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlyChagneBgBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not block a null at run time, so this check reports it as a
    // NullPointerException with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView makes this cast throw ClassCastException, so no binding is
    // built.
    ImageView imTabItem = (ImageView) rootView;

    return new ItemOnlyChagneBgBinding((ImageView) rootView, imTabItem);
  }
}
