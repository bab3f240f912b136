/*
 * Binds the custom plan-clean layout, a FrameLayout root, to two TextViews (cancel and confirm), a
 * LinearLayout and a RecyclerView. Either inflate overload ends in bind, which finds each child by
 * id in a fixed order and throws on the first missing one. The binding sets no adapter, layout
 * manager, listener or text on these views; it only keeps final references into the one inflated
 * tree.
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

/**
 * A view binding class for the layout {@code layout_plan_clean_custom.xml}.
 */
public final class LayoutPlanCleanCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelCustom;

  @NonNull
  public final TextView confirmCustom;

  @NonNull
  public final LinearLayout llCustomCleanNone;

  @NonNull
  public final RecyclerView rvCustomListView;

  /**
   * Private, so instances come only from bind after each argument has been checked for null. The
   * two TextView parameters are adjacent and can be swapped without a compile error, so their
   * order must match the call in bind.
   */
  private LayoutPlanCleanCustomBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelCustom, @NonNull TextView confirmCustom,
      @NonNull LinearLayout llCustomCleanNone, @NonNull RecyclerView rvCustomListView) {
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
  public static LayoutPlanCleanCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanCleanCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the FrameLayout root itself rather than the parent. The manual
    // addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_plan_clean_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlanCleanCustomBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Checks run cancel, confirm, the LinearLayout, then the RecyclerView. The first one that is
    // not found decides the id named in the exception.
    missingId: {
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

      // The cast requires the layout root to be a FrameLayout, otherwise a ClassCastException is
      // thrown here.
      return new LayoutPlanCleanCustomBinding((FrameLayout) rootView, cancelCustom, confirmCustom,
          llCustomCleanNone, rvCustomListView);
    }
    // Turns the int id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
