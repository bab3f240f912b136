/*
 * Binds the feedback_list_fragment layout, rooted at a ConstraintLayout, to twenty-one typed child
 * fields. These are list and refresh views, text labels, an image, guidelines, plain views, and
 * the nested no-network layout wrapped in its own binding. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, and pass it to bind. bind resolves the IDs in
 * a fixed order, builds the nested binding as soon as its container is found, and throws a
 * NullPointerException naming the first missing ID. Only bind calls the private constructor, so
 * every field of a returned binding is set.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class FeedbackListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as AppCompatButton, so a view of another button class under this ID would fail the
   * lookup's cast.
   */
  @NonNull
  public final AppCompatButton btnCreateFeedback;

  /**
   * A framework ListView, so its rows come from a ListAdapter rather than a RecyclerView adapter.
   */
  @NonNull
  public final ListView feedbackList;

  @NonNull
  public final TextView feedbackListCancel;

  @NonNull
  public final TextView feedbackListComplete;

  @NonNull
  public final TextView feedbackListProcess;

  @NonNull
  public final SwipeRefreshLayout feedbackListRefresh;

  @NonNull
  public final ImageView feedbackNull;

  @NonNull
  public final TextView feedbackNullTip;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Holds a nested binding built from the included container, rather than the container view
   * itself.
   */
  @NonNull
  public final LayoutNoNetworkBinding layoutNoNetwork;

  @NonNull
  public final Guideline nullEnd;

  @NonNull
  public final Guideline nullStart;

  @NonNull
  public final Guideline nullTop;

  /**
   * This and the other plain View fields are bound without a narrower type, so any view class
   * under their IDs is accepted.
   */
  @NonNull
  public final View selectCancel;

  @NonNull
  public final View selectComplete;

  @NonNull
  public final View selectProcess;

  @NonNull
  public final View tipCancel;

  @NonNull
  public final View tipComplete;

  @NonNull
  public final View tipProcess;

  @NonNull
  public final View viewTop;

  /**
   * Private. bind is the only caller, and calls it only after each of the twenty-one lookups has
   * returned non-null.
   */
  private FeedbackListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCreateFeedback, @NonNull ListView feedbackList,
      @NonNull TextView feedbackListCancel, @NonNull TextView feedbackListComplete,
      @NonNull TextView feedbackListProcess, @NonNull SwipeRefreshLayout feedbackListRefresh,
      @NonNull ImageView feedbackNull, @NonNull TextView feedbackNullTip,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull LayoutNoNetworkBinding layoutNoNetwork, @NonNull Guideline nullEnd,
      @NonNull Guideline nullStart, @NonNull Guideline nullTop, @NonNull View selectCancel,
      @NonNull View selectComplete, @NonNull View selectProcess, @NonNull View tipCancel,
      @NonNull View tipComplete, @NonNull View tipProcess, @NonNull View viewTop) {
    this.rootView = rootView;
    this.btnCreateFeedback = btnCreateFeedback;
    this.feedbackList = feedbackList;
    this.feedbackListCancel = feedbackListCancel;
    this.feedbackListComplete = feedbackListComplete;
    this.feedbackListProcess = feedbackListProcess;
    this.feedbackListRefresh = feedbackListRefresh;
    this.feedbackNull = feedbackNull;
    this.feedbackNullTip = feedbackNullTip;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.layoutNoNetwork = layoutNoNetwork;
    this.nullEnd = nullEnd;
    this.nullStart = nullStart;
    this.nullTop = nullTop;
    this.selectCancel = selectCancel;
    this.selectComplete = selectComplete;
    this.selectProcess = selectProcess;
    this.tipCancel = tipCancel;
    this.tipComplete = tipComplete;
    this.tipProcess = tipProcess;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // A fragment should return this from its view creation so that the bound children are the ones
    // shown.
    return rootView;
  }

  @NonNull
  public static FeedbackListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater create layout params from the
    // parent. It still returns the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.feedback_list_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackListFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its ID can be reported.
    int id;
    missingId: {
      // First lookup. Each following block overwrites id before searching, so the value left in id
      // when a break happens identifies the missing view.
      id = R.id.btn_create_feedback;
      AppCompatButton btnCreateFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFeedback == null) {
        break missingId;
      }

      id = R.id.feedback_list;
      ListView feedbackList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      id = R.id.feedback_list_cancel;
      TextView feedbackListCancel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListCancel == null) {
        break missingId;
      }

      id = R.id.feedback_list_complete;
      TextView feedbackListComplete = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListComplete == null) {
        break missingId;
      }

      id = R.id.feedback_list_process;
      TextView feedbackListProcess = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListProcess == null) {
        break missingId;
      }

      id = R.id.feedback_list_refresh;
      SwipeRefreshLayout feedbackListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListRefresh == null) {
        break missingId;
      }

      id = R.id.feedback_null;
      ImageView feedbackNull = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNull == null) {
        break missingId;
      }

      id = R.id.feedback_null_tip;
      TextView feedbackNullTip = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNullTip == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.layout_no_network;
      View layoutNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNetwork == null) {
        break missingId;
      }
      // Built before the later lookups. If null_end were then missing, this nested binding would
      // be dropped when the exception is thrown.
      LayoutNoNetworkBinding binding_layoutNoNetwork = LayoutNoNetworkBinding.bind(layoutNoNetwork);

      id = R.id.null_end;
      Guideline nullEnd = ViewBindings.findChildViewById(rootView, id);
      if (nullEnd == null) {
        break missingId;
      }

      id = R.id.null_start;
      Guideline nullStart = ViewBindings.findChildViewById(rootView, id);
      if (nullStart == null) {
        break missingId;
      }

      id = R.id.null_top;
      Guideline nullTop = ViewBindings.findChildViewById(rootView, id);
      if (nullTop == null) {
        break missingId;
      }

      id = R.id.select_cancel;
      View selectCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectCancel == null) {
        break missingId;
      }

      id = R.id.select_complete;
      View selectComplete = ViewBindings.findChildViewById(rootView, id);
      if (selectComplete == null) {
        break missingId;
      }

      id = R.id.select_process;
      View selectProcess = ViewBindings.findChildViewById(rootView, id);
      if (selectProcess == null) {
        break missingId;
      }

      id = R.id.tip_cancel;
      View tipCancel = ViewBindings.findChildViewById(rootView, id);
      if (tipCancel == null) {
        break missingId;
      }

      id = R.id.tip_complete;
      View tipComplete = ViewBindings.findChildViewById(rootView, id);
      if (tipComplete == null) {
        break missingId;
      }

      id = R.id.tip_process;
      View tipProcess = ViewBindings.findChildViewById(rootView, id);
      if (tipProcess == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters exactly. Five arguments are
      // Guidelines and seven are plain Views, so swapping two of the same type would still compile
      // and bind the wrong view.
      return new FeedbackListFragmentBinding((ConstraintLayout) rootView, btnCreateFeedback,
          feedbackList, feedbackListCancel, feedbackListComplete, feedbackListProcess,
          feedbackListRefresh, feedbackNull, feedbackNullTip, guidelineEnd, guidelineStart,
          binding_layoutNoNetwork, nullEnd, nullStart, nullTop, selectCancel, selectComplete,
          selectProcess, tipCancel, tipComplete, tipProcess, viewTop);
    }
    // Resolves the stored numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that removes or renames any of these IDs surfaces here at bind time, rather
    // than as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
