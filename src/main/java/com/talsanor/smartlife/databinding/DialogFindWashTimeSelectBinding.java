/*
 * Binds the dialog_find_wash_time_select layout, a ConstraintLayout root holding three rows of an
 * arrow view, a background view and a title text. bind looks the nine children up by id, row by
 * row, and stores them in final fields once all are found. Both inflate overloads finish in bind,
 * so a missing child always ends in a NullPointerException naming the first id not found.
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

import com.talsanor.smartlife.R;

public final class DialogFindWashTimeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View repeatMode1Arrow;

  @NonNull
  public final View repeatMode1Bg;

  @NonNull
  public final AppCompatTextView repeatMode1Title;

  @NonNull
  public final View repeatMode2Arrow;

  @NonNull
  public final View repeatMode2Bg;

  @NonNull
  public final AppCompatTextView repeatMode2Title;

  @NonNull
  public final View repeatMode3Arrow;

  @NonNull
  public final View repeatMode3Bg;

  @NonNull
  public final AppCompatTextView repeatMode3Title;

  private DialogFindWashTimeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull View repeatMode1Arrow, @NonNull View repeatMode1Bg,
      @NonNull AppCompatTextView repeatMode1Title, @NonNull View repeatMode2Arrow,
      @NonNull View repeatMode2Bg, @NonNull AppCompatTextView repeatMode2Title,
      @NonNull View repeatMode3Arrow, @NonNull View repeatMode3Bg,
      @NonNull AppCompatTextView repeatMode3Title) {
    this.rootView = rootView;
    this.repeatMode1Arrow = repeatMode1Arrow;
    this.repeatMode1Bg = repeatMode1Bg;
    this.repeatMode1Title = repeatMode1Title;
    this.repeatMode2Arrow = repeatMode2Arrow;
    this.repeatMode2Bg = repeatMode2Bg;
    this.repeatMode2Title = repeatMode2Title;
    this.repeatMode3Arrow = repeatMode3Arrow;
    this.repeatMode3Bg = repeatMode3Bg;
    this.repeatMode3Title = repeatMode3Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindWashTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindWashTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true; a non-null parent only shapes layout
    // params until addView attaches it.
    View root = inflater.inflate(R.layout.dialog_find_wash_time_select, parent, false);
    if (attachToParent) {
      // Runs before bind, so the bound children are the same whether or not the root was attached;
      // a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindWashTimeSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id in "id".
    int id;
    // Rows are checked in order 1, 2, 3, each as arrow, background, title. For example, if row 2's
    // background and row 3's title are both missing, repeat_mode2_bg is reported.
    missingId: {
      id = R.id.repeat_mode1_arrow;
      // The arrow and background slots are typed as plain View, so any view class with these ids
      // binds.
      View repeatMode1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode1Arrow == null) {
        break missingId;
      }

      id = R.id.repeat_mode1_bg;
      View repeatMode1Bg = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode1Bg == null) {
        break missingId;
      }

      id = R.id.repeat_mode1_title;
      // Title lookups are typed AppCompatTextView; a view with this id of another class fails with
      // ClassCastException at this assignment instead of the missing-view exception.
      AppCompatTextView repeatMode1Title = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode1Title == null) {
        break missingId;
      }

      id = R.id.repeat_mode2_arrow;
      View repeatMode2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode2Arrow == null) {
        break missingId;
      }

      id = R.id.repeat_mode2_bg;
      View repeatMode2Bg = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode2Bg == null) {
        break missingId;
      }

      id = R.id.repeat_mode2_title;
      AppCompatTextView repeatMode2Title = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode2Title == null) {
        break missingId;
      }

      id = R.id.repeat_mode3_arrow;
      View repeatMode3Arrow = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode3Arrow == null) {
        break missingId;
      }

      id = R.id.repeat_mode3_bg;
      View repeatMode3Bg = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode3Bg == null) {
        break missingId;
      }

      id = R.id.repeat_mode3_title;
      AppCompatTextView repeatMode3Title = ViewBindings.findChildViewById(rootView, id);
      if (repeatMode3Title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class throws ClassCastException here,
      // after all nine children were found.
      return new DialogFindWashTimeSelectBinding((ConstraintLayout) rootView, repeatMode1Arrow,
          repeatMode1Bg, repeatMode1Title, repeatMode2Arrow, repeatMode2Bg, repeatMode2Title,
          repeatMode3Arrow, repeatMode3Bg, repeatMode3Title);
    }
    // Only reached after a break, so id names the first row child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
