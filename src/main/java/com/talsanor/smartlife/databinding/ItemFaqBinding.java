/*
 * Holds the question and answer text views of the FAQ item layout. inflate inflates item_faq,
 * optionally adds it to a parent and passes the root to bind, which finds both views by id or
 * throws naming the missing one; the root must be a LinearLayout.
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

import com.talsanor.smartlife.R;

public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faqAnswer;

  @NonNull
  public final TextView faqQuestion;

  private ItemFaqBinding(@NonNull LinearLayout rootView, @NonNull TextView faqAnswer,
      @NonNull TextView faqQuestion) {
    this.rootView = rootView;
    this.faqAnswer = faqAnswer;
    this.faqQuestion = faqQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflated item, not the parent, goes to bind; a parent must be given when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // faq_answer is checked before faq_question, so when both are missing the error names
    // faq_answer.
    missingId: {
      id = R.id.faq_answer;
      TextView faqAnswer = ViewBindings.findChildViewById(rootView, id);
      if (faqAnswer == null) {
        break missingId;
      }

      id = R.id.faq_question;
      TextView faqQuestion = ViewBindings.findChildViewById(rootView, id);
      if (faqQuestion == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemFaqBinding((LinearLayout) rootView, faqAnswer, faqQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
