/*
 * View binding for launch_activity that wraps a ConstraintLayout root and resolves a LaunchView, a
 * Lottie animation view and a text view by id. The layout is inflated unattached and optionally
 * added to the parent. bind then performs the lookups and throws NullPointerException naming the
 * first id it cannot find.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.widget.LaunchView;

public final class LaunchActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The result of findChildViewById is assigned to this custom type, so a view with this id but of
   * another class fails with ClassCastException in bind.
   */
  @NonNull
  public final LaunchView launchActiveImg;

  @NonNull
  public final LottieAnimationView logoView;

  @NonNull
  public final AppCompatTextView talsanorUrl;

  private LaunchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LaunchView launchActiveImg, @NonNull LottieAnimationView logoView,
      @NonNull AppCompatTextView talsanorUrl) {
    this.rootView = rootView;
    this.launchActiveImg = launchActiveImg;
    this.logoView = logoView;
    this.talsanorUrl = talsanorUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root carries no parent layout params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.launch_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order: launch_active_img, then logo_view, then talsanor_url. The
      // first one missing ends the block with id left pointing at it.
      id = R.id.launch_active_img;
      LaunchView launchActiveImg = ViewBindings.findChildViewById(rootView, id);
      if (launchActiveImg == null) {
        break missingId;
      }

      id = R.id.logo_view;
      LottieAnimationView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.talsanor_url;
      AppCompatTextView talsanorUrl = ViewBindings.findChildViewById(rootView, id);
      if (talsanorUrl == null) {
        break missingId;
      }

      return new LaunchActivityBinding((ConstraintLayout) rootView, launchActiveImg, logoView,
          talsanorUrl);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
