/*
 * Binds the dialog_device_tip layout: bind finds six children by id under a RelativeLayout root
 * and stores them in final fields. The children are a container, a button, a VideoView, a plain
 * View and two text views. Both inflate overloads finish in bind, so they share the lookup and its
 * rule that the first missing child throws NullPointerException naming its id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

public final class DialogDeviceTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final CommonButton tipBtn;

  @NonNull
  public final VideoView tipDetail;

  @NonNull
  public final View tipDetailMark;

  @NonNull
  public final AppCompatTextView tipMsg;

  @NonNull
  public final AppCompatTextView tipTitle;

  private DialogDeviceTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout dialogLayout, @NonNull CommonButton tipBtn,
      @NonNull VideoView tipDetail, @NonNull View tipDetailMark,
      @NonNull AppCompatTextView tipMsg, @NonNull AppCompatTextView tipTitle) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.tipBtn = tipBtn;
    this.tipDetail = tipDetail;
    this.tipDetailMark = tipDetailMark;
    this.tipMsg = tipMsg;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result with no parent layout params; the caller attaches the root, for example as
    // dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here; a given parent only shapes layout params, and the explicit
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.dialog_device_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id in "id".
    int id;
    // The order of lookups decides which id is reported when several are missing: dialog_layout is
    // checked first and tip_title last.
    missingId: {
      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.tip_btn;
      CommonButton tipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipBtn == null) {
        break missingId;
      }

      id = R.id.tip_detail;
      // The lookup is generic, so a view with this id that is not a VideoView fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      VideoView tipDetail = ViewBindings.findChildViewById(rootView, id);
      if (tipDetail == null) {
        break missingId;
      }

      id = R.id.tip_detail_mark;
      View tipDetailMark = ViewBindings.findChildViewById(rootView, id);
      if (tipDetailMark == null) {
        break missingId;
      }

      id = R.id.tip_msg;
      AppCompatTextView tipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tipMsg == null) {
        break missingId;
      }

      id = R.id.tip_title;
      AppCompatTextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException after all six
      // children were found.
      return new DialogDeviceTipBinding((RelativeLayout) rootView, dialogLayout, tipBtn, tipDetail,
          tipDetailMark, tipMsg, tipTitle);
    }
    // Only runs after a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
