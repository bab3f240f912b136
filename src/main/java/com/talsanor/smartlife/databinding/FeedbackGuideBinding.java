/*
 * Binds the feedback_guide layout, whose root is a ConstraintLayout, to seven typed child fields,
 * two of them Guideline views. Callers get an instance only through inflate or bind. inflate
 * inflates without attaching, optionally adds the root to the parent, and passes it to bind. bind
 * checks the seven IDs in a fixed order and throws a NullPointerException naming the first one
 * missing, so a returned object never holds a null field.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

public final class FeedbackGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnKnow;

  /**
   * Declared as View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View dragBottomLine;

  @NonNull
  public final ImageView iconFinger;

  @NonNull
  public final TextView itemBox;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing. It is still bound like any other
   * child, so it must exist in the layout.
   */
  @NonNull
  public final Guideline itemEndLine;

  @NonNull
  public final Guideline itemTopLine;

  @NonNull
  public final TextView tipString;

  private FeedbackGuideBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnKnow,
      @NonNull View dragBottomLine, @NonNull ImageView iconFinger, @NonNull TextView itemBox,
      @NonNull Guideline itemEndLine, @NonNull Guideline itemTopLine, @NonNull TextView tipString) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.dragBottomLine = dragBottomLine;
    this.iconFinger = iconFinger;
    this.itemBox = itemBox;
    this.itemEndLine = itemEndLine;
    this.itemTopLine = itemTopLine;
    this.tipString = tipString;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no container is known yet; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_guide, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so pass a parent whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its ID can be reported.
    int id;
    missingId: {
      // Lookups run in declaration order. If only tip_string were missing, all six earlier views
      // would be found and the exception would name tip_string.
      id = R.id.btn_know;
      CommonButton btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.drag_bottom_line;
      View dragBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (dragBottomLine == null) {
        break missingId;
      }

      id = R.id.icon_finger;
      ImageView iconFinger = ViewBindings.findChildViewById(rootView, id);
      if (iconFinger == null) {
        break missingId;
      }

      id = R.id.item_box;
      TextView itemBox = ViewBindings.findChildViewById(rootView, id);
      if (itemBox == null) {
        break missingId;
      }

      id = R.id.item_end_line;
      Guideline itemEndLine = ViewBindings.findChildViewById(rootView, id);
      if (itemEndLine == null) {
        break missingId;
      }

      id = R.id.item_top_line;
      Guideline itemTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemTopLine == null) {
        break missingId;
      }

      id = R.id.tip_string;
      TextView tipString = ViewBindings.findChildViewById(rootView, id);
      if (tipString == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ConstraintLayout; any other root class
      // throws ClassCastException.
      return new FeedbackGuideBinding((ConstraintLayout) rootView, btnKnow, dragBottomLine,
          iconFinger, itemBox, itemEndLine, itemTopLine, tipString);
    }
    // Reached only through a break, when id holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
