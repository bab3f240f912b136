/*
 * Gives typed access to the dialog_pop_add layout under a ConstraintLayout root: two
 * LinearLayoutCompat containers, btnAdd and btnScanner, and the ivTriangle image. The inflate
 * overloads create the layout and pass its root to bind, which checks btn_add, btn_scanner, then
 * iv_triangle and throws naming the first one that is absent.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogPopAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayoutCompat, as is btnScanner, so both are containers rather than Button
   * widgets.
   */
  @NonNull
  public final LinearLayoutCompat btnAdd;

  @NonNull
  public final LinearLayoutCompat btnScanner;

  @NonNull
  public final AppCompatImageView ivTriangle;

  private DialogPopAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnAdd, @NonNull LinearLayoutCompat btnScanner,
      @NonNull AppCompatImageView ivTriangle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnScanner = btnScanner;
    this.ivTriangle = ivTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so parent supplies layout params while the
    // returned view stays the layout root; when attachToParent is true, parent must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.dialog_pop_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add;
      LinearLayoutCompat btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_scanner;
      LinearLayoutCompat btnScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnScanner == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      AppCompatImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      // Reached once all three lookups succeed; a root of any type other than ConstraintLayout
      // fails this cast.
      return new DialogPopAddBinding((ConstraintLayout) rootView, btnAdd, btnScanner, ivTriangle);
    }
    // With btn_scanner and iv_triangle both missing, the message names btn_scanner, the first in
    // check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
