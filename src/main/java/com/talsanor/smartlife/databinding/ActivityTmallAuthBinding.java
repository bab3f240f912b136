/*
 * Binds the authorization screen's layout to thirteen typed child fields. These include a WebView
 * with a ProgressBar, two logo images, an unbind title and button, a net-failure icon, text and
 * retry button, two ConstraintLayout Groups, a Guideline and a further ImageView. inflate loads
 * R.layout.activity_tmall_auth and always passes the root to bind. bind looks up the thirteen ids
 * in field order and constructs the binding only when all are found. The first absent id stops the
 * search and appears by resource name in a NullPointerException.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.common.widget.roundedimageview.RoundedImageView;
import com.talsanor.smartlife.R;

public final class ActivityTmallAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnRetry;

  @NonNull
  public final TextView failDes;

  @NonNull
  public final ImageView failIcon;

  /**
   * Groups and the Guideline are ConstraintLayout helpers rather than drawn views, but bind
   * requires them like any other child.
   */
  @NonNull
  public final Group groupNetFail;

  @NonNull
  public final Group groupUnbind;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final RoundedImageView logoApp;

  @NonNull
  public final ImageView logoTmall;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CommonButton unbindBtn;

  @NonNull
  public final TextView unbindTitle;

  @NonNull
  public final ImageView viewBind;

  /**
   * Looked up last, so its absence is reported only when every earlier id was found.
   */
  @NonNull
  public final WebView webView;

  private ActivityTmallAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnRetry, @NonNull TextView failDes, @NonNull ImageView failIcon,
      @NonNull Group groupNetFail, @NonNull Group groupUnbind, @NonNull Guideline guidelineTop,
      @NonNull RoundedImageView logoApp, @NonNull ImageView logoTmall,
      @NonNull ProgressBar progressBar, @NonNull CommonButton unbindBtn,
      @NonNull TextView unbindTitle, @NonNull ImageView viewBind, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.failDes = failDes;
    this.failIcon = failIcon;
    this.groupNetFail = groupNetFail;
    this.groupUnbind = groupUnbind;
    this.guidelineTop = guidelineTop;
    this.logoApp = logoApp;
    this.logoTmall = logoTmall;
    this.progressBar = progressBar;
    this.unbindBtn = unbindBtn;
    this.unbindTitle = unbindTitle;
    this.viewBind = viewBind;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTmallAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root has default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTmallAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, because attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.activity_tmall_auth, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTmallAuthBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_retry;
      // findChildViewById searches the root's descendants and returns null when none has the id;
      // any null skips the remaining lookups.
      CommonButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.fail_des;
      TextView failDes = ViewBindings.findChildViewById(rootView, id);
      if (failDes == null) {
        break missingId;
      }

      id = R.id.fail_icon;
      ImageView failIcon = ViewBindings.findChildViewById(rootView, id);
      if (failIcon == null) {
        break missingId;
      }

      id = R.id.group_net_fail;
      Group groupNetFail = ViewBindings.findChildViewById(rootView, id);
      if (groupNetFail == null) {
        break missingId;
      }

      id = R.id.group_unbind;
      Group groupUnbind = ViewBindings.findChildViewById(rootView, id);
      if (groupUnbind == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.logo_app;
      RoundedImageView logoApp = ViewBindings.findChildViewById(rootView, id);
      if (logoApp == null) {
        break missingId;
      }

      id = R.id.logo_tmall;
      ImageView logoTmall = ViewBindings.findChildViewById(rootView, id);
      if (logoTmall == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Its id is camelCase, R.id.progressBar, unlike the snake_case ids around it, and only a
      // view with exactly that id in the layout satisfies this lookup.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.unbind_btn;
      CommonButton unbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (unbindBtn == null) {
        break missingId;
      }

      id = R.id.unbind_title;
      TextView unbindTitle = ViewBindings.findChildViewById(rootView, id);
      if (unbindTitle == null) {
        break missingId;
      }

      id = R.id.view_bind;
      ImageView viewBind = ViewBindings.findChildViewById(rootView, id);
      if (viewBind == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Arguments match the constructor's parameter order; swapping same-typed ones, such as the
      // two Groups or btnRetry and unbindBtn, would compile but wire fields to the wrong views.
      return new ActivityTmallAuthBinding((ConstraintLayout) rootView, btnRetry, failDes, failIcon,
          groupNetFail, groupUnbind, guidelineTop, logoApp, logoTmall, progressBar, unbindBtn,
          unbindTitle, viewBind, webView);
    }
    // Example: if btn_retry through logo_app are found but logo_tmall is not, id is
    // R.id.logo_tmall and the message names it in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
