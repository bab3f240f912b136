/*
 * Binds the wheel item layout, a RelativeLayout root with one label TextView. inflate always goes
 * through bind. bind either returns a binding with the label set or throws, naming
 * tv_label_item_wheel.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class ItemCyclewheelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLabelItemWheel;

  private ItemCyclewheelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLabelItemWheel) {
    this.rootView = rootView;
    this.tvLabelItemWheel = tvLabelItemWheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCyclewheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCyclewheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root that bind expects.
    View root = inflater.inflate(R.layout.item_cyclewheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCyclewheelBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so the only id the error can report is tv_label_item_wheel.
    missingId: {
      id = R.id.tv_label_item_wheel;
      TextView tvLabelItemWheel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelItemWheel == null) {
        break missingId;
      }

      // The root cast happens only after the label is found. A non-RelativeLayout root throws
      // ClassCastException here.
      return new ItemCyclewheelBinding((RelativeLayout) rootView, tvLabelItemWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
