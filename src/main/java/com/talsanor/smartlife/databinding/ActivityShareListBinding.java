/*
 * Binds the share-list layout to nine child fields plus the root. The children are a device
 * RecyclerView, a SwipeRefreshLayout, an empty-state text, two share-direction TextViews each
 * paired with a plain View marker, a background View and a Barrier. bind resolves all nine by id,
 * in the order the fields are declared, and builds the binding only when every one is present. The
 * first missing id ends the search and is reported by name in a NullPointerException. inflate
 * always goes through bind, so a freshly inflated layout and an existing view are checked the same
 * way.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ActivityShareListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than a drawn view, yet still required: a layout without it
   * fails bind.
   */
  @NonNull
  public final Barrier barrierShareTypeBottom;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final SwipeRefreshLayout deviceListRefresh;

  @NonNull
  public final TextView shareM2other;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View shareM2otherSelect;

  @NonNull
  public final TextView shareOther2m;

  @NonNull
  public final View shareOther2mSelect;

  @NonNull
  public final View shareTypeBg;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private ActivityShareListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierShareTypeBottom, @NonNull RecyclerView deviceList,
      @NonNull SwipeRefreshLayout deviceListRefresh, @NonNull TextView shareM2other,
      @NonNull View shareM2otherSelect, @NonNull TextView shareOther2m,
      @NonNull View shareOther2mSelect, @NonNull View shareTypeBg,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.barrierShareTypeBottom = barrierShareTypeBottom;
    this.deviceList = deviceList;
    this.deviceListRefresh = deviceListRefresh;
    this.shareM2other = shareM2other;
    this.shareM2otherSelect = shareM2otherSelect;
    this.shareOther2m = shareOther2m;
    this.shareOther2mSelect = shareOther2mSelect;
    this.shareTypeBg = shareTypeBg;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, because the add happens
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_share_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.barrier_share_type_bottom;
      // findChildViewById looks only below rootView and returns null when no descendant has the
      // id, which sends control to the throw below.
      Barrier barrierShareTypeBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierShareTypeBottom == null) {
        break missingId;
      }

      id = R.id.device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.device_list_refresh;
      SwipeRefreshLayout deviceListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (deviceListRefresh == null) {
        break missingId;
      }

      id = R.id.share_m2other;
      TextView shareM2other = ViewBindings.findChildViewById(rootView, id);
      if (shareM2other == null) {
        break missingId;
      }

      id = R.id.share_m2other_select;
      View shareM2otherSelect = ViewBindings.findChildViewById(rootView, id);
      if (shareM2otherSelect == null) {
        break missingId;
      }

      id = R.id.share_other2m;
      TextView shareOther2m = ViewBindings.findChildViewById(rootView, id);
      if (shareOther2m == null) {
        break missingId;
      }

      id = R.id.share_other2m_select;
      View shareOther2mSelect = ViewBindings.findChildViewById(rootView, id);
      if (shareOther2mSelect == null) {
        break missingId;
      }

      id = R.id.share_type_bg;
      View shareTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (shareTypeBg == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookups above. Swapping two
      // same-typed arguments, such as shareM2otherSelect and shareOther2mSelect, would still
      // compile but would point each field at the wrong view.
      return new ActivityShareListBinding((ConstraintLayout) rootView, barrierShareTypeBottom,
          deviceList, deviceListRefresh, shareM2other, shareM2otherSelect, shareOther2m,
          shareOther2mSelect, shareTypeBg, tvEmpty);
    }
    // If every view but tv_empty is found, id is R.id.tv_empty here and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
