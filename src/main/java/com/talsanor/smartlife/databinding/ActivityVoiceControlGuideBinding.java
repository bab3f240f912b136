/*
 * Holds the root ConstraintLayout and three child views of activity_voice_control_guide. inflate
 * creates the tree and hands it to bind, which looks up each child by id, throws if any one is
 * absent, and stores them in final fields.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

/**
 * A view binding class for the layout {@code activity_voice_control_guide.xml}.
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ActivityVoiceControlGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View topLine;

  @NonNull
  public final WebView webView;

  private ActivityVoiceControlGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull View topLine, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.topLine = topLine;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceControlGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceControlGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then adds the root by hand. This way the method returns the
    // layout's own root rather than the parent that LayoutInflater returns when attaching. The
    // parent still supplies the root's layout parameters, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_voice_control_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceControlGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null skips past the return. For example, if
    // progressBar is found but top_line is not, id still holds R.id.top_line, the message names
    // that id, and web_view is never searched.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityVoiceControlGuideBinding((ConstraintLayout) rootView, progressBar,
          topLine, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
