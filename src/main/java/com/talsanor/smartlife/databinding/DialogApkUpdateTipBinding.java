/*
 * Binds the dialog_apk_update_tip layout under a RelativeLayout root: a title, a log text, OK and
 * cancel texts inside a button container, and a SeekBar with a value label that is collected in a
 * Group for progress display. The inflate overloads hand the inflated root to bind, which finds
 * the eight children in field order and throws for the first one that is missing. A binding
 * therefore exists only when all eight child fields are set.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogApkUpdateTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout apkButton;

  @NonNull
  public final AppCompatTextView apkCancel;

  @NonNull
  public final AppCompatTextView apkLog;

  @NonNull
  public final AppCompatTextView apkOk;

  /**
   * A SeekBar has a range and a current position that callers set; the paired apkProgressValue
   * text is kept apart, so nothing here keeps the two in step.
   */
  @NonNull
  public final SeekBar apkProgress;

  @NonNull
  public final AppCompatTextView apkProgressValue;

  @NonNull
  public final AppCompatTextView apkTitle;

  /**
   * Toggling this Group's visibility shows or hides every view it references together, so the
   * progress widgets can be switched as one unit.
   */
  @NonNull
  public final Group groupApkProgress;

  private DialogApkUpdateTipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout apkButton, @NonNull AppCompatTextView apkCancel,
      @NonNull AppCompatTextView apkLog, @NonNull AppCompatTextView apkOk,
      @NonNull SeekBar apkProgress, @NonNull AppCompatTextView apkProgressValue,
      @NonNull AppCompatTextView apkTitle, @NonNull Group groupApkProgress) {
    this.rootView = rootView;
    this.apkButton = apkButton;
    this.apkCancel = apkCancel;
    this.apkLog = apkLog;
    this.apkOk = apkOk;
    this.apkProgress = apkProgress;
    this.apkProgressValue = apkProgressValue;
    this.apkTitle = apkTitle;
    this.groupApkProgress = groupApkProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApkUpdateTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApkUpdateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the RelativeLayout root; adding it to
    // parent afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_apk_update_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApkUpdateTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing child breaks out of this block with id still holding its resource ID; for example,
    // a layout without apk_progress stops after four lookups and names apk_progress in the
    // exception.
    missingId: {
      id = R.id.apk_button;
      LinearLayout apkButton = ViewBindings.findChildViewById(rootView, id);
      if (apkButton == null) {
        break missingId;
      }

      id = R.id.apk_cancel;
      AppCompatTextView apkCancel = ViewBindings.findChildViewById(rootView, id);
      if (apkCancel == null) {
        break missingId;
      }

      id = R.id.apk_log;
      AppCompatTextView apkLog = ViewBindings.findChildViewById(rootView, id);
      if (apkLog == null) {
        break missingId;
      }

      id = R.id.apk_ok;
      AppCompatTextView apkOk = ViewBindings.findChildViewById(rootView, id);
      if (apkOk == null) {
        break missingId;
      }

      id = R.id.apk_progress;
      SeekBar apkProgress = ViewBindings.findChildViewById(rootView, id);
      if (apkProgress == null) {
        break missingId;
      }

      id = R.id.apk_progress_value;
      AppCompatTextView apkProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (apkProgressValue == null) {
        break missingId;
      }

      id = R.id.apk_title;
      AppCompatTextView apkTitle = ViewBindings.findChildViewById(rootView, id);
      if (apkTitle == null) {
        break missingId;
      }

      id = R.id.group_apk_progress;
      Group groupApkProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupApkProgress == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      return new DialogApkUpdateTipBinding((RelativeLayout) rootView, apkButton, apkCancel, apkLog,
          apkOk, apkProgress, apkProgressValue, apkTitle, groupApkProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
