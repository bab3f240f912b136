/*
 * Binds an item_person_info layout, a LinearLayout root holding five TextViews, and exposes each
 * as a public final field. inflate creates the tree and passes its root to bind. bind looks up the
 * five children in declaration order and builds the instance only when all five are found.
 * Otherwise it throws a NullPointerException naming the first id that is absent, so a layout
 * change that drops or renames any of these ids breaks every caller at bind time.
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

public final class ItemPersonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed by assignment from a generic lookup, so a view with this id that is not a TextView fails
   * with ClassCastException in bind rather than returning null.
   */
  @NonNull
  public final TextView rvPersonContent;

  @NonNull
  public final TextView rvPersonInfo;

  @NonNull
  public final TextView rvPersonProject;

  @NonNull
  public final TextView rvPersonPurpose;

  @NonNull
  public final TextView rvPersonSence;

  private ItemPersonInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rvPersonContent, @NonNull TextView rvPersonInfo,
      @NonNull TextView rvPersonProject, @NonNull TextView rvPersonPurpose,
      @NonNull TextView rvPersonSence) {
    this.rootView = rootView;
    this.rvPersonContent = rvPersonContent;
    this.rvPersonInfo = rvPersonInfo;
    this.rvPersonProject = rvPersonProject;
    this.rvPersonPurpose = rvPersonPurpose;
    this.rvPersonSence = rvPersonSence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the LinearLayout root itself; it joins parent only through the
    // addView branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonInfoBinding bind(@NonNull View rootView) {
    int id;
    // Five checks run in sequence and each stores its id first: if rv_person_info and
    // rv_person_sence are both missing, the break leaves id at rv_person_info and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.rv_person_content;
      TextView rvPersonContent = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonContent == null) {
        break missingId;
      }

      id = R.id.rv_person_info;
      TextView rvPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonInfo == null) {
        break missingId;
      }

      id = R.id.rv_person_project;
      TextView rvPersonProject = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonProject == null) {
        break missingId;
      }

      id = R.id.rv_person_purpose;
      TextView rvPersonPurpose = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonPurpose == null) {
        break missingId;
      }

      id = R.id.rv_person_sence;
      TextView rvPersonSence = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonSence == null) {
        break missingId;
      }

      // All five children are non-null here; the cast still requires the root to be a
      // LinearLayout.
      return new ItemPersonInfoBinding((LinearLayout) rootView, rvPersonContent, rvPersonInfo,
          rvPersonProject, rvPersonPurpose, rvPersonSence);
    }
    // The message uses the name of the last id assigned, which is the first child whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
