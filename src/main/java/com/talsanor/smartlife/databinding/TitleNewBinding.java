/*
 * Inflates or binds R.layout.title_new. It looks up six required children: a connect button, the
 * view with id btn_connect_margin, two end icons, and the main and subtitle texts. It holds them,
 * with the root LinearLayout, in final fields. bind checks them in a fixed order and stops at the
 * first one missing, naming it by resource name in a NullPointerException. inflate adds the root
 * to a parent only when asked.
 */
package com.talsanor.smartlife.databinding;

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

import com.talsanor.smartlife.R;

public final class TitleNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final View btnConnectMargin;

  @NonNull
  public final ImageView titleEnd;

  @NonNull
  public final ImageView titleEndSecond;

  @NonNull
  public final TextView titleMain;

  @NonNull
  public final TextView titleSubtitle;

  private TitleNewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConnect,
      @NonNull View btnConnectMargin, @NonNull ImageView titleEnd,
      @NonNull ImageView titleEndSecond, @NonNull TextView titleMain,
      @NonNull TextView titleSubtitle) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnConnectMargin = btnConnectMargin;
    this.titleEnd = titleEnd;
    this.titleEndSecond = titleEndSecond;
    this.titleMain = titleMain;
    this.titleSubtitle = titleSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot returns the same LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static TitleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and the root is added afterwards only when
    // attachToParent is true; passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.title_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleNewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order btn_connect, btn_connect_margin, title_end, title_end_second,
    // title_main, title_subtitle, and id always holds the last id tried. So when several views are
    // missing, only the first in this order is named: if title_end and title_main are both absent,
    // the message names title_end.
    missingId: {
      id = R.id.btn_connect;
      TextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_connect_margin;
      View btnConnectMargin = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectMargin == null) {
        break missingId;
      }

      id = R.id.title_end;
      ImageView titleEnd = ViewBindings.findChildViewById(rootView, id);
      if (titleEnd == null) {
        break missingId;
      }

      id = R.id.title_end_second;
      ImageView titleEndSecond = ViewBindings.findChildViewById(rootView, id);
      if (titleEndSecond == null) {
        break missingId;
      }

      id = R.id.title_main;
      TextView titleMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
        break missingId;
      }

      id = R.id.title_subtitle;
      TextView titleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (titleSubtitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of any other type throws
      // ClassCastException.
      return new TitleNewBinding((LinearLayout) rootView, btnConnect, btnConnectMargin, titleEnd,
          titleEndSecond, titleMain, titleSubtitle);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
