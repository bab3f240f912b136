/*
 * Gives typed access to the views of the item_flow_detail layout. Both inflate overloads build the
 * view tree and pass its root to bind. bind resolves eight required children by id and wraps them,
 * with the root cast to ConstraintLayout, in a new instance that holds only final references. Each
 * binding therefore stays tied to the one tree it was built from, and a missing child ends binding
 * with a NullPointerException naming that id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ItemFlowDetailBinding implements ViewBinding {
  /**
   * Private, so callers reach it through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper, not a drawn view: it positions itself at an edge of the views it
   * references.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final View detailLayoutLine;

  @NonNull
  public final TextView detailLayoutTitle;

  @NonNull
  public final View detailLine;

  @NonNull
  public final View detailLineMatch;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final TextView detailValue;

  /**
   * A ConstraintLayout helper whose visibility is applied to the views it references.
   */
  @NonNull
  public final Group groupTop;

  private ItemFlowDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierEnd,
      @NonNull View detailLayoutLine, @NonNull TextView detailLayoutTitle,
      @NonNull View detailLine, @NonNull View detailLineMatch, @NonNull TextView detailTitle,
      @NonNull TextView detailValue, @NonNull Group groupTop) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.detailLayoutLine = detailLayoutLine;
    this.detailLayoutTitle = detailLayoutTitle;
    this.detailLine = detailLine;
    this.detailLineMatch = detailLineMatch;
    this.detailTitle = detailTitle;
    this.detailValue = detailValue;
    this.groupTop = groupTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, since the parent only lets the inflater build
    // LayoutParams for the root. Attaching happens below, so bind always gets this same root.
    View root = inflater.inflate(R.layout.item_flow_detail, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.barrier_end;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.detail_layout_line;
      View detailLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (detailLayoutLine == null) {
        break missingId;
      }

      id = R.id.detail_layout_title;
      TextView detailLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailLayoutTitle == null) {
        break missingId;
      }

      id = R.id.detail_line;
      View detailLine = ViewBindings.findChildViewById(rootView, id);
      if (detailLine == null) {
        break missingId;
      }

      id = R.id.detail_line_match;
      View detailLineMatch = ViewBindings.findChildViewById(rootView, id);
      if (detailLineMatch == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.detail_value;
      TextView detailValue = ViewBindings.findChildViewById(rootView, id);
      if (detailValue == null) {
        break missingId;
      }

      id = R.id.group_top;
      Group groupTop = ViewBindings.findChildViewById(rootView, id);
      if (groupTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ItemFlowDetailBinding((ConstraintLayout) rootView, barrierEnd, detailLayoutLine,
          detailLayoutTitle, detailLine, detailLineMatch, detailTitle, detailValue, groupTop);
    }
    // id still holds the lookup that failed. If detail_line is missing, the first three lookups
    // succeed and the break leaves id at R.id.detail_line, so the message carries its full
    // resource name in package:id/detail_line form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
