/*
 * Binds an item_level2_category_content layout, a LinearLayout holding a device ImageView and a
 * device name TextView, into typed fields. The inflate overloads only create the tree and
 * optionally attach it. All view resolution happens in bind, which requires both children and
 * fails on the first one missing.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class ItemLevel2CategoryContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevImage;

  @NonNull
  public final TextView tvDevName;

  private ItemLevel2CategoryContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDevImage, @NonNull TextView tvDevName) {
    this.rootView = rootView;
    this.ivDevImage = ivDevImage;
    this.tvDevName = tvDevName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevel2CategoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevel2CategoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the content root itself; parent contributes layout params and is
    // joined only if attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.item_level2_category_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevel2CategoryContentBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the name, so when both are missing the thrown message names
    // ivDevImage, and tvDevName is not searched.
    missingId: {
      id = R.id.ivDevImage;
      ImageView ivDevImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDevImage == null) {
        break missingId;
      }

      id = R.id.tvDevName;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      // Both children were found at this point; the root cast requires the passed view to be a
      // LinearLayout or it throws ClassCastException.
      return new ItemLevel2CategoryContentBinding((LinearLayout) rootView, ivDevImage, tvDevName);
    }
    // The readable resource name of whichever id was last assigned goes into the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
