/*
 * Binds the feedback_detail_fragment layout to four typed fields: a RecyclerView, a plain View, a
 * SwipeRefreshLayout, and the nested no-network layout wrapped in its own binding. inflate never
 * attaches during inflation and hands the root to bind. bind looks up each ID in order and throws
 * a NullPointerException naming the first one absent, then casts the root to LinearLayout.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class FeedbackDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView detailList;

  /**
   * Typed as a plain View, so the lookup accepts any view class under this ID.
   */
  @NonNull
  public final View keyboardView;

  @NonNull
  public final LayoutNoNetworkBinding layoutNoNetwork;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  private FeedbackDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView detailList, @NonNull View keyboardView,
      @NonNull LayoutNoNetworkBinding layoutNoNetwork,
      @NonNull SwipeRefreshLayout layoutRefresh) {
    this.rootView = rootView;
    this.detailList = detailList;
    this.keyboardView = keyboardView;
    this.layoutNoNetwork = layoutNoNetwork;
    this.layoutRefresh = layoutRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than the parent,
    // and bind always receives that root.
    View root = inflater.inflate(R.layout.feedback_detail_fragment, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.detail_list;
      RecyclerView detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      View keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.layout_no_network;
      View layoutNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNetwork == null) {
        break missingId;
      }
      // Wrapping the container in LayoutNoNetworkBinding exposes its children through one field
      // instead of separate lookups in this class.
      LayoutNoNetworkBinding binding_layoutNoNetwork = LayoutNoNetworkBinding.bind(layoutNoNetwork);

      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Reaching here means all four lookups
      // succeeded.
      return new FeedbackDetailFragmentBinding((LinearLayout) rootView, detailList, keyboardView,
          binding_layoutNoNetwork, layoutRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
