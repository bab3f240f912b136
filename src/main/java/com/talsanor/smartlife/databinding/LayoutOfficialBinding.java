/*
 * Exposes the official layout's dismiss button and four AppCompatImageView icons through final
 * fields on a ConstraintLayout root. Both inflate overloads build the tree from
 * R.layout.layout_official and delegate to bind, which looks up the five required IDs in sequence.
 * A binding is returned only when all are found; otherwise bind throws, naming the first absent
 * ID.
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

public final class LayoutOfficialBinding implements ViewBinding {
  /**
   * Returned by getRoot; same object bind received, so callers can add it to or compare it with
   * the hierarchy directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDismiss;

  @NonNull
  public final AppCompatImageView imgDouyin;

  @NonNull
  public final AppCompatImageView imgSina;

  @NonNull
  public final AppCompatImageView imgWeixin;

  @NonNull
  public final AppCompatImageView imgXhs;

  /**
   * Only bind constructs instances, after confirming all five child views exist.
   */
  private LayoutOfficialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDismiss, @NonNull AppCompatImageView imgDouyin,
      @NonNull AppCompatImageView imgSina, @NonNull AppCompatImageView imgWeixin,
      @NonNull AppCompatImageView imgXhs) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.imgDouyin = imgDouyin;
    this.imgSina = imgSina;
    this.imgWeixin = imgWeixin;
    this.imgXhs = imgXhs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view unattached; the caller adds getRoot wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false so the layout root, not the parent, is
    // returned for bind; attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfficialBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Checks run top to bottom and stop at the first null; if img_douyin and img_sina are found
    // but img_weixin is not, id is R.id.img_weixin when the block exits and img_xhs is never
    // looked up.
    missingId: {
      id = R.id.btn_dismiss;
      AppCompatButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.img_douyin;
      AppCompatImageView imgDouyin = ViewBindings.findChildViewById(rootView, id);
      if (imgDouyin == null) {
        break missingId;
      }

      id = R.id.img_sina;
      AppCompatImageView imgSina = ViewBindings.findChildViewById(rootView, id);
      if (imgSina == null) {
        break missingId;
      }

      id = R.id.img_weixin;
      AppCompatImageView imgWeixin = ViewBindings.findChildViewById(rootView, id);
      if (imgWeixin == null) {
        break missingId;
      }

      id = R.id.img_xhs;
      AppCompatImageView imgXhs = ViewBindings.findChildViewById(rootView, id);
      if (imgXhs == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means the layout root must be that type, or this throws
      // ClassCastException.
      return new LayoutOfficialBinding((ConstraintLayout) rootView, btnDismiss, imgDouyin, imgSina,
          imgWeixin, imgXhs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
