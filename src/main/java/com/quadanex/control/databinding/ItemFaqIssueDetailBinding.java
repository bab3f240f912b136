/*
 * Binds an inflated item_faq_issue_detail layout, a LinearLayout holding an answer TextView and a
 * question TextView, into one object with typed fields. The inflate overloads build the view tree
 * and route it through bind. bind resolves the answer first and then the question, and throws on
 * the first id it cannot find.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadanex.control.R;

public final class ItemFaqIssueDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHelpAnswer;

  @NonNull
  public final TextView itemHelpQuestion;

  private ItemFaqIssueDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemHelpAnswer, @NonNull TextView itemHelpQuestion) {
    this.rootView = rootView;
    this.itemHelpAnswer = itemHelpAnswer;
    this.itemHelpQuestion = itemHelpQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqIssueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqIssueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new row root, and parent serves only for layout params until
    // the addView branch runs.
    View root = inflater.inflate(R.layout.item_faq_issue_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqIssueDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error text: if both views are missing, id still holds
    // item_help_answer at the break, so the message names that view and the question is never
    // searched.
    missingId: {
      id = R.id.item_help_answer;
      TextView itemHelpAnswer = ViewBindings.findChildViewById(rootView, id);
      if (itemHelpAnswer == null) {
        break missingId;
      }

      id = R.id.item_help_question;
      TextView itemHelpQuestion = ViewBindings.findChildViewById(rootView, id);
      if (itemHelpQuestion == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the passed view is this layout's root; binding any other
      // view type throws ClassCastException.
      return new ItemFaqIssueDetailBinding((LinearLayout) rootView, itemHelpAnswer,
          itemHelpQuestion);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, so the
    // exception shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
