/*
 * Holds the views of the ads dialog layout: both inflate forms create the layout and hand its root
 * to bind, which finds the ad picture view or throws, naming the missing ID.
 */
package com.talsanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsanor.common.R;
import com.talsanor.common.widget.AdsPicView;

public final class DialogAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdsPicView adsPic;

  @NonNull
  public final LinearLayout background;

  private DialogAdsBinding(@NonNull LinearLayout rootView, @NonNull AdsPicView adsPic,
      @NonNull LinearLayout background) {
    this.rootView = rootView;
    this.adsPic = adsPic;
    this.background = background;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so parent only lends layout parameters; attaching happens next
    // by hand, and passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set, so the code below can name
    // the absent view.
    missingId: {
      id = R.id.ads_pic;
      AdsPicView adsPic = rootView.findViewById(id);
      if (adsPic == null) {
        break missingId;
      }

      // background is the root itself, not a child, so both fields point at the same LinearLayout.
      LinearLayout background = (LinearLayout) rootView;

      return new DialogAdsBinding((LinearLayout) rootView, adsPic, background);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
