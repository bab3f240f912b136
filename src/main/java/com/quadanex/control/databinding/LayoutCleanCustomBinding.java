/*
 * Binds the custom cleaning panel: a FrameLayout root with cancel and confirm texts, a
 * LinearLayout and a RecyclerView. inflate creates layout_clean_custom and hands its root to bind.
 * bind resolves the four children by id in a fixed order, and returns them in one binding or
 * throws with the first missing id.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class LayoutCleanCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelCustom;

  @NonNull
  public final TextView confirmCustom;

  /**
   * bind requires this view like every other child, and does not change its visibility.
   */
  @NonNull
  public final LinearLayout llCustomCleanNone;

  /**
   * Only the RecyclerView reference is held here. This class sets no adapter or layout manager, so
   * the caller must supply both before the list shows items.
   */
  @NonNull
  public final RecyclerView rvCustomListView;

  private LayoutCleanCustomBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelCustom,
      @NonNull TextView confirmCustom, @NonNull LinearLayout llCustomCleanNone,
      @NonNull RecyclerView rvCustomListView) {
    this.rootView = rootView;
    this.cancelCustom = cancelCustom;
    this.confirmCustom = confirmCustom;
    this.llCustomCleanNone = llCustomCleanNone;
    this.rvCustomListView = rvCustomListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCleanCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCleanCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The attachToParent branch below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.layout_clean_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCleanCustomBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error naming its resource id.
    int id;
    missingId: {
      // First lookup, so a missing cancel_custom is reported ahead of any later missing view.
      id = R.id.cancel_custom;
      TextView cancelCustom = ViewBindings.findChildViewById(rootView, id);
      if (cancelCustom == null) {
        break missingId;
      }

      id = R.id.confirm_custom;
      TextView confirmCustom = ViewBindings.findChildViewById(rootView, id);
      if (confirmCustom == null) {
        break missingId;
      }

      id = R.id.ll_custom_clean_none;
      LinearLayout llCustomCleanNone = ViewBindings.findChildViewById(rootView, id);
      if (llCustomCleanNone == null) {
        break missingId;
      }

      id = R.id.rv_custom_list_view;
      RecyclerView rvCustomListView = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomListView == null) {
        break missingId;
      }

      // The root must be a FrameLayout. It is cast only after all four lookups pass.
      return new LayoutCleanCustomBinding((FrameLayout) rootView, cancelCustom, confirmCustom,
          llCustomCleanNone, rvCustomListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
