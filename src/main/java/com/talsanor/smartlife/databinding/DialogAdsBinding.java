/*
 * Binds the dialog_ads layout, exposing its LinearLayout root as background and the AdsPicView
 * child as adsPic. The inflate overloads feed the new root into bind, which fails with an
 * exception if the picture view cannot be found.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.AdsPicView;
import com.talsanor.smartlife.R;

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
    // Attachment is done by hand after inflating, so parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ads_pic;
      AdsPicView adsPic = ViewBindings.findChildViewById(rootView, id);
      if (adsPic == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, because the child search skips the root view; a
      // root that is not a LinearLayout throws ClassCastException.
      LinearLayout background = (LinearLayout) rootView;

      return new DialogAdsBinding((LinearLayout) rootView, adsPic, background);
    }
    // Reached only when adsPic is missing, because it is the one lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
