/*
 * View binding for menu_device_more. bind looks up five child views by id under a LinearLayout
 * root and keeps them in final fields. The inflate methods inflate the layout without attaching
 * it, add it to parent only when asked, and then call bind. If any of the five views is missing,
 * bind throws NullPointerException that names the missing resource.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CHListView;
import com.talsanor.smartlife.R;

public final class MenuDeviceMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moreMenuClose;

  @NonNull
  public final RelativeLayout moreMenuConnect;

  @NonNull
  public final View moreMenuKong;

  @NonNull
  public final View moreMenuLine;

  @NonNull
  public final CHListView moreMenuList;

  private MenuDeviceMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView moreMenuClose,
      @NonNull RelativeLayout moreMenuConnect, @NonNull View moreMenuKong,
      @NonNull View moreMenuLine, @NonNull CHListView moreMenuList) {
    this.rootView = rootView;
    this.moreMenuClose = moreMenuClose;
    this.moreMenuConnect = moreMenuConnect;
    this.moreMenuKong = moreMenuKong;
    this.moreMenuLine = moreMenuLine;
    this.moreMenuList = moreMenuList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDeviceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDeviceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view lets the parent supply layout params while the
    // flag alone decides attachment. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.menu_device_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDeviceMoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // Each lookup breaks out of the labeled block at the first missing view, so id names that view
    // and later ones are never searched. The block returns only when all five views are found.
    missingId: {
      id = R.id.more_menu_close;
      ImageView moreMenuClose = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuClose == null) {
        break missingId;
      }

      id = R.id.more_menu_connect;
      RelativeLayout moreMenuConnect = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuConnect == null) {
        break missingId;
      }

      id = R.id.more_menu_kong;
      View moreMenuKong = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuKong == null) {
        break missingId;
      }

      id = R.id.more_menu_line;
      View moreMenuLine = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuLine == null) {
        break missingId;
      }

      id = R.id.more_menu_list;
      CHListView moreMenuList = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root class throws ClassCastException.
      return new MenuDeviceMoreBinding((LinearLayout) rootView, moreMenuClose, moreMenuConnect,
          moreMenuKong, moreMenuLine, moreMenuList);
    }
    // getResourceName turns the id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
