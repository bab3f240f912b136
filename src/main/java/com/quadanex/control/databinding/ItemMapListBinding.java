/*
 * Binds one item_map_list row: a LinearLayout root, two TextViews for the item name and current
 * marker, and a separator view. shareHisContent is the root itself, not a child. inflate produces
 * the root and bind resolves the three children by id in a fixed order. bind builds the instance
 * only if all three exist, otherwise throwing with the first missing id's resource name.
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

public final class ItemMapListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView; bind fills it from the cast root rather than from an
   * id lookup.
   */
  @NonNull
  public final LinearLayout shareHisContent;

  @NonNull
  public final TextView tvItemCurrent;

  @NonNull
  public final TextView tvItemName;

  /**
   * Typed as plain View, so any view class carrying the viewLine id satisfies the lookup without a
   * narrowing cast.
   */
  @NonNull
  public final View viewLine;

  private ItemMapListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareHisContent, @NonNull TextView tvItemCurrent,
      @NonNull TextView tvItemName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.shareHisContent = shareHisContent;
    this.tvItemCurrent = tvItemCurrent;
    this.tvItemName = tvItemName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate returns the row root; attaching afterwards keeps the binding tied to
    // that root, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_map_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a non-LinearLayout root throws ClassCastException
      // ahead of any missing-view message.
      LinearLayout shareHisContent = (LinearLayout) rootView;

      // Order decides the error: with tv_item_current present but tv_item_name and viewLine both
      // absent, the break leaves id at tv_item_name and viewLine is never checked.
      id = R.id.tv_item_current;
      TextView tvItemCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCurrent == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; shareHisContent and the first argument are the
      // same view.
      return new ItemMapListBinding((LinearLayout) rootView, shareHisContent, tvItemCurrent,
          tvItemName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
