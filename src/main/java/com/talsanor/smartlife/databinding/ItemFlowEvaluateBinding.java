/*
 * Gives typed access to the views of the item_flow_evaluate layout: a CommonButton, an EditText, a
 * MaterialRatingBar and four TextViews. The inflate overloads build the tree detached, optionally
 * add it to the parent, then hand the root to bind. bind resolves the seven children by id in a
 * fixed order and constructs the binding only once all are found; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ItemFlowEvaluateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; set to the exact view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnEvaluate;

  @NonNull
  public final EditText evaluateContent;

  @NonNull
  public final TextView evaluateContentLen;

  /**
   * Typed as the third-party MaterialRatingBar, so the layout must use that class at this id, or
   * the assignment from the generic lookup in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialRatingBar evaluateRatingbar;

  @NonNull
  public final TextView evaluateTip;

  @NonNull
  public final TextView evaluateTitleRatingbar;

  @NonNull
  public final TextView evaluateTopView;

  private ItemFlowEvaluateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnEvaluate, @NonNull EditText evaluateContent,
      @NonNull TextView evaluateContentLen, @NonNull MaterialRatingBar evaluateRatingbar,
      @NonNull TextView evaluateTip, @NonNull TextView evaluateTitleRatingbar,
      @NonNull TextView evaluateTopView) {
    this.rootView = rootView;
    this.btnEvaluate = btnEvaluate;
    this.evaluateContent = evaluateContent;
    this.evaluateContentLen = evaluateContentLen;
    this.evaluateRatingbar = evaluateRatingbar;
    this.evaluateTip = evaluateTip;
    this.evaluateTitleRatingbar = evaluateTitleRatingbar;
    this.evaluateTopView = evaluateTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater builds no LayoutParams from the root's XML layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flow_evaluate, parent, false);
    // Requires a non-null parent; attachToParent true with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowEvaluateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The button is checked first, so if it and later views are all absent, only btn_evaluate is
      // reported.
      id = R.id.btn_evaluate;
      CommonButton btnEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (btnEvaluate == null) {
        break missingId;
      }

      id = R.id.evaluate_content;
      EditText evaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (evaluateContent == null) {
        break missingId;
      }

      id = R.id.evaluate_content_len;
      TextView evaluateContentLen = ViewBindings.findChildViewById(rootView, id);
      if (evaluateContentLen == null) {
        break missingId;
      }

      id = R.id.evaluate_ratingbar;
      MaterialRatingBar evaluateRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (evaluateRatingbar == null) {
        break missingId;
      }

      id = R.id.evaluate_tip;
      TextView evaluateTip = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTip == null) {
        break missingId;
      }

      id = R.id.evaluate_title_ratingbar;
      TextView evaluateTitleRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTitleRatingbar == null) {
        break missingId;
      }

      id = R.id.evaluate_top_view;
      TextView evaluateTopView = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTopView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast fails with
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ItemFlowEvaluateBinding((ConstraintLayout) rootView, btnEvaluate, evaluateContent,
          evaluateContentLen, evaluateRatingbar, evaluateTip, evaluateTitleRatingbar,
          evaluateTopView);
    }
    // For example, with evaluate_tip absent the first four lookups pass and id is left at
    // R.id.evaluate_tip, so the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
