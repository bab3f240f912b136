/*
 * Binds the area-selection layout, R.layout.activity_set_area, to five typed child fields: a
 * SwipeRefreshLayout and a ListView, a retry CommonButton, and a search EditText with a clear
 * ImageView. Both inflate overloads end in bind. bind finds each view by id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. Only a complete
 * set of five produces an instance. The root is a LinearLayout, and getRoot returns it.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

public final class ActivitySetAreaBinding implements ViewBinding {
  /**
   * The same view given to bind; a root that is not a LinearLayout makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout areaRefresh;

  @NonNull
  public final ListView areaSelectList;

  @NonNull
  public final CommonButton btnRetry;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final EditText searchEdit;

  private ActivitySetAreaBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout areaRefresh, @NonNull ListView areaSelectList,
      @NonNull CommonButton btnRetry, @NonNull ImageView searchClear,
      @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.areaRefresh = areaRefresh;
    this.areaSelectList = areaSelectList;
    this.btnRetry = btnRetry;
    this.searchClear = searchClear;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the optional parent only shapes the root's layout params until the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_set_area, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetAreaBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.area_refresh;
      // Each lookup covers only the root's descendants; a null result jumps straight to the error
      // path, skipping later lookups.
      SwipeRefreshLayout areaRefresh = ViewBindings.findChildViewById(rootView, id);
      if (areaRefresh == null) {
        break missingId;
      }

      id = R.id.area_select_list;
      ListView areaSelectList = ViewBindings.findChildViewById(rootView, id);
      if (areaSelectList == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      CommonButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing. With both search_clear
      // and search_edit absent, the error names search_clear, because its lookup runs first.
      return new ActivitySetAreaBinding((LinearLayout) rootView, areaRefresh, areaSelectList,
          btnRetry, searchClear, searchEdit);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
