/*
 * Inflates the activity_function layout and holds its root and nine child views (two
 * ConstraintLayout groups, two RecyclerViews and five text views) in final fields. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order. bind throws at the
 * first child that is absent, so a binding object always has every field set. The private
 * constructor is reached only through bind, and getRoot returns the root that bind was given.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

/**
 * View binding for activity_function; each public field is a child of the root, found once in bind
 * and never reassigned.
 */
public final class ActivityFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutAll;

  @NonNull
  public final ConstraintLayout layoutSelect;

  @NonNull
  public final RecyclerView listElse;

  @NonNull
  public final RecyclerView listSelect;

  @NonNull
  public final AppCompatTextView titleCenter;

  @NonNull
  public final AppCompatTextView tvAll;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final AppCompatTextView tvStart;

  private ActivityFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutAll, @NonNull ConstraintLayout layoutSelect,
      @NonNull RecyclerView listElse, @NonNull RecyclerView listSelect,
      @NonNull AppCompatTextView titleCenter, @NonNull AppCompatTextView tvAll,
      @NonNull AppCompatTextView tvEnd, @NonNull AppCompatTextView tvSelect,
      @NonNull AppCompatTextView tvStart) {
    this.rootView = rootView;
    this.layoutAll = layoutAll;
    this.layoutSelect = layoutSelect;
    this.listElse = listElse;
    this.listSelect = listSelect;
    this.titleCenter = titleCenter;
    this.tvAll = tvAll;
    this.tvEnd = tvEnd;
    this.tvSelect = tvSelect;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, cast to ConstraintLayout there; an activity would typically
    // pass this to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the layout with no parent layout params,
    // and the result is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params. Attaching is done by
    // addView below, and that call throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.activity_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunctionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried.
    // The code after the block can therefore name the exact missing view, for example tv_end when
    // the first eight were found.
    missingId: {
      id = R.id.layout_all;
      ConstraintLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layout_select;
      ConstraintLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.list_else;
      RecyclerView listElse = ViewBindings.findChildViewById(rootView, id);
      if (listElse == null) {
        break missingId;
      }

      id = R.id.list_select;
      RecyclerView listSelect = ViewBindings.findChildViewById(rootView, id);
      if (listSelect == null) {
        break missingId;
      }

      id = R.id.title_center;
      AppCompatTextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.tv_all;
      AppCompatTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_end;
      AppCompatTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even though all children were found.
      return new ActivityFunctionBinding((ConstraintLayout) rootView, layoutAll, layoutSelect,
          listElse, listSelect, titleCenter, tvAll, tvEnd, tvSelect, tvStart);
    }
    // The numeric ID is turned into its resource name so the message names the view, e.g. "Missing
    // required view with ID: com.talsanor.smartlife:id/tv_end".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
