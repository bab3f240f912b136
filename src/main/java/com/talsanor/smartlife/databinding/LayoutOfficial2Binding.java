/*
 * Holds typed references to the views of the official2 layout: a dismiss button and four
 * AppCompatImageView icons under a ConstraintLayout root. The inflate overloads create the tree
 * from R.layout.layout_official2 and hand it to bind, which resolves the five IDs in order and
 * throws on the first one missing. Because bind is the only caller of the private constructor,
 * every field of a returned binding refers to a real child view.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class LayoutOfficial2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDismiss;

  @NonNull
  public final AppCompatImageView imgFacebook;

  @NonNull
  public final AppCompatImageView imgTalsanor;

  @NonNull
  public final AppCompatImageView imgTwitter;

  @NonNull
  public final AppCompatImageView imgYoutube;

  /**
   * Reached only from bind once all five child views have been found.
   */
  private LayoutOfficial2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDismiss, @NonNull AppCompatImageView imgFacebook,
      @NonNull AppCompatImageView imgTalsanor, @NonNull AppCompatImageView imgTwitter,
      @NonNull AppCompatImageView imgYoutube) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.imgFacebook = imgFacebook;
    this.imgTalsanor = imgTalsanor;
    this.imgTwitter = imgTwitter;
    this.imgYoutube = imgYoutube;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfficial2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfficial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is this layout's root; the optional
    // addView afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_official2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfficial2Binding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // The first failed lookup breaks out with id set to that view's ID; if btn_dismiss and
    // img_facebook are found but img_talsanor is not, the error names img_talsanor and the last
    // two icons are not checked.
    missingId: {
      id = R.id.btn_dismiss;
      // The generic lookup returns the view as whatever type the variable declares, so a different
      // widget class under this ID in the XML fails with ClassCastException at this assignment
      // rather than returning null.
      AppCompatButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.img_facebook;
      AppCompatImageView imgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.img_talsanor;
      AppCompatImageView imgTalsanor = ViewBindings.findChildViewById(rootView, id);
      if (imgTalsanor == null) {
        break missingId;
      }

      id = R.id.img_twitter;
      AppCompatImageView imgTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imgTwitter == null) {
        break missingId;
      }

      id = R.id.img_youtube;
      AppCompatImageView imgYoutube = ViewBindings.findChildViewById(rootView, id);
      if (imgYoutube == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException here.
      return new LayoutOfficial2Binding((ConstraintLayout) rootView, btnDismiss, imgFacebook,
          imgTalsanor, imgTwitter, imgYoutube);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
