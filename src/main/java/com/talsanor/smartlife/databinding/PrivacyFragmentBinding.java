/*
 * Wraps the inflated privacy screen layout, a LinearLayout root with two ConstraintLayout sections
 * that each hold a TextView title, and exposes those views as final fields. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up the four children by id and calls the
 * private constructor only when all of them are found, so a returned binding has every field set.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class PrivacyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout privacyPolicy;

  @NonNull
  public final TextView privacyPolicyTitle;

  @NonNull
  public final ConstraintLayout userLicense;

  @NonNull
  public final TextView userLicenseTitle;

  private PrivacyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout privacyPolicy, @NonNull TextView privacyPolicyTitle,
      @NonNull ConstraintLayout userLicense, @NonNull TextView userLicenseTitle) {
    this.rootView = rootView;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyTitle = privacyPolicyTitle;
    this.userLicense = userLicense;
    this.userLicenseTitle = userLicenseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the result is a detached view that has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can take layout params from it.
    // The root is then added by hand only when attachToParent is set, so bind always receives the
    // root view itself.
    View root = inflater.inflate(R.layout.privacy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // For example, if privacy_policy exists but privacy_policy_title does not, the exception names
    // privacy_policy_title and the last two lookups are skipped.
    missingId: {
      id = R.id.privacy_policy;
      ConstraintLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacy_policy_title;
      TextView privacyPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTitle == null) {
        break missingId;
      }

      id = R.id.user_license;
      ConstraintLayout userLicense = ViewBindings.findChildViewById(rootView, id);
      if (userLicense == null) {
        break missingId;
      }

      id = R.id.user_license_title;
      TextView userLicenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (userLicenseTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found; a root of another
      // type fails here with a ClassCastException.
      return new PrivacyFragmentBinding((LinearLayout) rootView, privacyPolicy, privacyPolicyTitle,
          userLicense, userLicenseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
