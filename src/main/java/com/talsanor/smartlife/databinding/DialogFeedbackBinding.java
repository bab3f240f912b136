/*
 * Binds the dialog_feedback layout, a ConstraintLayout root with two parallel entries, each made
 * of a view, an arrow view and a title TextView. bind looks the six children up by id in entry
 * order and stores them in final fields. The inflate overloads both end in bind, and a missing
 * child stops binding with a NullPointerException that names its id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View feedback1;

  @NonNull
  public final View feedback1Arrow;

  @NonNull
  public final TextView feedback1Title;

  @NonNull
  public final View feedback2;

  @NonNull
  public final View feedback2Arrow;

  @NonNull
  public final TextView feedback2Title;

  private DialogFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull View feedback1,
      @NonNull View feedback1Arrow, @NonNull TextView feedback1Title,
      @NonNull View feedback2, @NonNull View feedback2Arrow,
      @NonNull TextView feedback2Title) {
    this.rootView = rootView;
    this.feedback1 = feedback1;
    this.feedback1Arrow = feedback1Arrow;
    this.feedback1Title = feedback1Title;
    this.feedback2 = feedback2;
    this.feedback2Arrow = feedback2Arrow;
    this.feedback2Title = feedback2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even when attachToParent is true; that case is handled by the
    // addView that follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id in "id".
    int id;
    // Checked order: feedback1, its arrow and title, then the same three for feedback2; the first
    // gap ends the search.
    missingId: {
      id = R.id.feedback1;
      // Typed as plain View, so any view class with this id is accepted.
      View feedback1 = ViewBindings.findChildViewById(rootView, id);
      if (feedback1 == null) {
        break missingId;
      }

      id = R.id.feedback1_arrow;
      View feedback1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (feedback1Arrow == null) {
        break missingId;
      }

      id = R.id.feedback1_title;
      TextView feedback1Title = ViewBindings.findChildViewById(rootView, id);
      if (feedback1Title == null) {
        break missingId;
      }

      id = R.id.feedback2;
      View feedback2 = ViewBindings.findChildViewById(rootView, id);
      if (feedback2 == null) {
        break missingId;
      }

      id = R.id.feedback2_arrow;
      View feedback2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (feedback2Arrow == null) {
        break missingId;
      }

      id = R.id.feedback2_title;
      TextView feedback2Title = ViewBindings.findChildViewById(rootView, id);
      if (feedback2Title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class throws ClassCastException here.
      return new DialogFeedbackBinding((ConstraintLayout) rootView, feedback1, feedback1Arrow,
          feedback1Title, feedback2, feedback2Arrow, feedback2Title);
    }
    // id still holds the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
