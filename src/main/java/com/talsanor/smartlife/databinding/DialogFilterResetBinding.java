/*
 * Binds the dialog_filter_reset layout: under a LinearLayout root, bind finds a reset button and a
 * tip TextView by id and stores them in final fields. Both inflate overloads end in bind, and
 * either missing child throws NullPointerException naming its id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

public final class DialogFilterResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnReset;

  @NonNull
  public final TextView resetTip;

  private DialogFilterResetBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnReset,
      @NonNull TextView resetTip) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.resetTip = resetTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; the caller must add the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here; with attachToParent true, the addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_filter_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterResetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id in "id".
    int id;
    // btn_reset is looked up before reset_tip, so if both are missing only btn_reset is reported.
    missingId: {
      id = R.id.btn_reset;
      CommonButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.reset_tip;
      TextView resetTip = ViewBindings.findChildViewById(rootView, id);
      if (resetTip == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogFilterResetBinding((LinearLayout) rootView, btnReset, resetTip);
    }
    // Only reached after a break, with id set to the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
