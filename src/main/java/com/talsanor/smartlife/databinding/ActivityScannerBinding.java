/*
 * Gives typed access to the scanner screen's views. Both inflate overloads load
 * R.layout.activity_scanner and pass the root to bind. bind looks up the two RoundRectView
 * buttons, the back image and the ZBarView by id, and builds a binding only if all four are found.
 * Callers then reach each view through a final field instead of repeating lookups, and getRoot
 * returns the view an activity sets as its content.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.talsanor.common.widget.RoundRectView;
import com.talsanor.smartlife.R;

public final class ActivityScannerBinding implements ViewBinding {
  /**
   * The view passed to bind, held as a ConstraintLayout because of the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectView btnLight;

  @NonNull
  public final RoundRectView btnPic;

  @NonNull
  public final AppCompatImageView titleBack;

  @NonNull
  public final ZBarView zbarview;

  private ActivityScannerBinding(@NonNull ConstraintLayout rootView, @NonNull RoundRectView btnLight,
      @NonNull RoundRectView btnPic, @NonNull AppCompatImageView titleBack,
      @NonNull ZBarView zbarview) {
    this.rootView = rootView;
    this.btnLight = btnLight;
    this.btnPic = btnPic;
    this.titleBack = titleBack;
    this.zbarview = zbarview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent, if given, supply layout params; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_light;
      // findChildViewById searches the root's children, not the root itself, and yields null when
      // nothing matches.
      RoundRectView btnLight = ViewBindings.findChildViewById(rootView, id);
      if (btnLight == null) {
        break missingId;
      }

      id = R.id.btn_pic;
      RoundRectView btnPic = ViewBindings.findChildViewById(rootView, id);
      if (btnPic == null) {
        break missingId;
      }

      id = R.id.title_back;
      AppCompatImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.zbarview;
      ZBarView zbarview = ViewBindings.findChildViewById(rootView, id);
      if (zbarview == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityScannerBinding((ConstraintLayout) rootView, btnLight, btnPic, titleBack,
          zbarview);
    }
    // Runs only after a break. For example, if btn_light is found but btn_pic is not, id still
    // holds R.id.btn_pic, and the message ends with its name in package:id/btn_pic form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
