/*
 * Holds typed references to the views of the feedback_msg_fragment layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and a caller with an already inflated root can
 * call bind directly. bind looks up each required child by ID and throws on the first one that is
 * absent. The included no-network layout is wrapped in its own LayoutNoNetworkBinding instead of
 * being held as a plain view. After construction the object only holds the found views and never
 * looks them up again.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;

public final class FeedbackMsgFragmentBinding implements ViewBinding {
  /**
   * Returned through getRoot and typed as LinearLayout because bind casts the given root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ImageView btnMedia;

  @NonNull
  public final CommonButton btnSend;

  @NonNull
  public final EditText editMsg;

  @NonNull
  public final RecyclerView feedbackList;

  @NonNull
  public final SwipeRefreshLayout feedbackListRefresh;

  @NonNull
  public final View keyboardView;

  /**
   * Binding for an included layout, built by LayoutNoNetworkBinding.bind on the view found under
   * layout_no_network, so its children are reached through this object.
   */
  @NonNull
  public final LayoutNoNetworkBinding layoutNoNetwork;

  @NonNull
  public final ConstraintLayout layoutSend;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final RelativeLayout tipView;

  private FeedbackMsgFragmentBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierEnd,
      @NonNull ImageView btnMedia, @NonNull CommonButton btnSend, @NonNull EditText editMsg,
      @NonNull RecyclerView feedbackList, @NonNull SwipeRefreshLayout feedbackListRefresh,
      @NonNull View keyboardView, @NonNull LayoutNoNetworkBinding layoutNoNetwork,
      @NonNull ConstraintLayout layoutSend, @NonNull TextView tipTitle,
      @NonNull RelativeLayout tipView) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.btnMedia = btnMedia;
    this.btnSend = btnSend;
    this.editMsg = editMsg;
    this.feedbackList = feedbackList;
    this.feedbackListRefresh = feedbackListRefresh;
    this.keyboardView = keyboardView;
    this.layoutNoNetwork = layoutNoNetwork;
    this.layoutSend = layoutSend;
    this.tipTitle = tipTitle;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackMsgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackMsgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // addView below does the attaching. Inflating with attach set to true would return the parent
    // instead of the layout root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.feedback_msg_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackMsgFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the labeled block it names the first
    // required view that was not found.
    int id;
    missingId: {
      id = R.id.barrier_end;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.btn_media;
      ImageView btnMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnMedia == null) {
        break missingId;
      }

      id = R.id.btn_send;
      CommonButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edit_msg;
      EditText editMsg = ViewBindings.findChildViewById(rootView, id);
      if (editMsg == null) {
        break missingId;
      }

      id = R.id.feedback_list;
      RecyclerView feedbackList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      id = R.id.feedback_list_refresh;
      SwipeRefreshLayout feedbackListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListRefresh == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      View keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.layout_no_network;
      View layoutNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNetwork == null) {
        break missingId;
      }
      // Only the included root is checked here; its own children are resolved by
      // LayoutNoNetworkBinding.bind.
      LayoutNoNetworkBinding binding_layoutNoNetwork = LayoutNoNetworkBinding.bind(layoutNoNetwork);

      id = R.id.layout_send;
      ConstraintLayout layoutSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutSend == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.tip_view;
      RelativeLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FeedbackMsgFragmentBinding((LinearLayout) rootView, barrierEnd, btnMedia, btnSend,
          editMsg, feedbackList, feedbackListRefresh, keyboardView, binding_layoutNoNetwork,
          layoutSend, tipTitle, tipView);
    }
    // Turns the failing ID into its full resource name. For example, a layout without btn_send
    // gives a message ending in id/btn_send, so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
