/*
 * Binds the share-manager layout: a title ConstraintLayout, back and add ImageViews, two title
 * TextViews, and a user RecyclerView with a SwipeRefreshLayout. inflate loads
 * R.layout.activity_share_manager detached, optionally adds it to the parent, then passes the root
 * to bind. bind looks up the seven children by id in turn. It either returns a binding holding all
 * of them or throws, naming the first id it could not find.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ActivityShareManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate view from rootView; bind finds it among the root's descendants like any other
   * child.
   */
  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ImageView titleAdd;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final TextView titleMain;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final SwipeRefreshLayout userListRefresh;

  private ActivityShareManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutTitle, @NonNull ImageView titleAdd,
      @NonNull ImageView titleBack, @NonNull TextView titleCenter, @NonNull TextView titleMain,
      @NonNull RecyclerView userList, @NonNull SwipeRefreshLayout userListRefresh) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.titleAdd = titleAdd;
    this.titleBack = titleBack;
    this.titleCenter = titleCenter;
    this.titleMain = titleMain;
    this.userList = userList;
    this.userListRefresh = userListRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps a single path; the parent, if any, only influences layout params
    // until addView below.
    View root = inflater.inflate(R.layout.activity_share_manager, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareManagerBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_title;
      // Every lookup starts from rootView, even for views that may sit inside layoutTitle, so
      // nesting inside the layout does not change how a view is found.
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.title_add;
      ImageView titleAdd = ViewBindings.findChildViewById(rootView, id);
      if (titleAdd == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_center;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.title_main;
      TextView titleMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
        break missingId;
      }

      id = R.id.user_list;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.user_list_refresh;
      SwipeRefreshLayout userListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (userListRefresh == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new ActivityShareManagerBinding((ConstraintLayout) rootView, layoutTitle, titleAdd,
          titleBack, titleCenter, titleMain, userList, userListRefresh);
    }
    // Example: with all views present except user_list_refresh, id is R.id.user_list_refresh and
    // the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
