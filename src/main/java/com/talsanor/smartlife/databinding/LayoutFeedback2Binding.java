/*
 * View binding for layout_feedback2: a ConstraintLayout root with a dismiss button, two
 * LinearLayoutCompat rows and one divider. It inflates the layout unattached and optionally adds
 * it to the parent. It then resolves btn_dismiss, layout_mail, layout_what and line in that order,
 * throwing NullPointerException with the first missing id's name.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class LayoutFeedback2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same id as the dismiss button in LayoutEditMapBinding; which view is found depends only on
   * the root passed to bind.
   */
  @NonNull
  public final AppCompatButton btnDismiss;

  @NonNull
  public final LinearLayoutCompat layoutMail;

  @NonNull
  public final LinearLayoutCompat layoutWhat;

  @NonNull
  public final View line;

  private LayoutFeedback2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDismiss, @NonNull LinearLayoutCompat layoutMail,
      @NonNull LinearLayoutCompat layoutWhat, @NonNull View line) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.layoutMail = layoutMail;
    this.layoutWhat = layoutWhat;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedback2Binding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attachment is used, so the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedback2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; the parent, if any, supplies only layout params.
    View root = inflater.inflate(R.layout.layout_feedback2, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedback2Binding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup id still holds that view's id. For example, if layout_what is missing,
    // btn_dismiss and layout_mail were found and the message names layout_what.
    missingId: {
      id = R.id.btn_dismiss;
      AppCompatButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.layout_mail;
      LinearLayoutCompat layoutMail = ViewBindings.findChildViewById(rootView, id);
      if (layoutMail == null) {
        break missingId;
      }

      id = R.id.layout_what;
      LinearLayoutCompat layoutWhat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhat == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The constructor runs only after all four lookups succeed, and the root must be a
      // ConstraintLayout.
      return new LayoutFeedback2Binding((ConstraintLayout) rootView, btnDismiss, layoutMail,
          layoutWhat, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so a caller that wants to handle a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
