/*
 * Wraps the feedback layout so callers reach its dismiss button, its two LinearLayoutCompat rows
 * and the view named line through typed fields instead of repeated ID lookups. Both inflate
 * overloads build the view tree from R.layout.layout_feedback and pass it to bind, the only place
 * an instance is created. If any of the four child views is absent, bind throws rather than
 * returning a partial binding.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class LayoutFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDismiss;

  @NonNull
  public final LinearLayoutCompat layoutRepair;

  @NonNull
  public final LinearLayoutCompat layoutWeixin;

  @NonNull
  public final View line;

  private LayoutFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnDismiss,
      @NonNull LinearLayoutCompat layoutRepair, @NonNull LinearLayoutCompat layoutWeixin,
      @NonNull View line) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.layoutRepair = layoutRepair;
    this.layoutWeixin = layoutWeixin;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the inflater returns the layout's
    // own root, not the parent, which is what bind needs; the parent is still used to build layout
    // params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Each break skips the return and lands on the throw below, with id still holding the ID that
    // failed; if btn_dismiss is found but layout_repair is not, id is R.id.layout_repair and the
    // message ends with a name of the form package:id/layout_repair.
    missingId: {
      id = R.id.btn_dismiss;
      AppCompatButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.layout_repair;
      LinearLayoutCompat layoutRepair = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepair == null) {
        break missingId;
      }

      id = R.id.layout_weixin;
      LinearLayoutCompat layoutWeixin = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeixin == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout; any other root type fails here with
      // ClassCastException, even after all four lookups succeed.
      return new LayoutFeedbackBinding((ConstraintLayout) rootView, btnDismiss, layoutRepair,
          layoutWeixin, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
