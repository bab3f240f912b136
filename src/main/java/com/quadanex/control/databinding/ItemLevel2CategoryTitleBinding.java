/*
 * Binds an item_level2_category_title layout, a LinearLayout root holding a title TextView. Its
 * llHeader field is the root LinearLayout itself rather than a separate child. inflate creates the
 * tree and hands it to bind, where only the title needs an id lookup and its absence raises a
 * NullPointerException naming the id.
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

public final class ItemLevel2CategoryTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the cast root in bind, so llHeader and rootView are the same object and changes
   * through either affect the one view.
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvTitleName;

  private ItemLevel2CategoryTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeader, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevel2CategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevel2CategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the header root directly; attaching is left to the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_level2_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevel2CategoryTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is not searched by id: the root itself is cast and reused, so only tvTitleName
      // can trigger the missing-view error, while a wrong root type throws ClassCastException here
      // first.
      LinearLayout llHeader = (LinearLayout) rootView;

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // rootView and llHeader are passed as two arguments but refer to one LinearLayout.
      return new ItemLevel2CategoryTitleBinding((LinearLayout) rootView, llHeader, tvTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
