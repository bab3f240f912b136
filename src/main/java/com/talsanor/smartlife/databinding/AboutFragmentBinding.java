/*
 * Gives typed access to the views of the about_fragment layout: a ConstraintLayout root plus
 * twenty-three non-null child references. Both inflate overloads end in bind, and bind can also be
 * called on a view the caller inflated itself. bind looks up every required id in a fixed order
 * and builds the holder only after each lookup succeeds. A finished instance therefore never holds
 * a null view. When a lookup fails, it throws an exception that names the first absent id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.roundedimageview.RoundedImageView;
import com.talsanor.smartlife.R;

public final class AboutFragmentBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot. bind casts the incoming view to ConstraintLayout, so
   * a root of any other type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appBeiAn;

  @NonNull
  public final Guideline appBeiAnTop;

  @NonNull
  public final RoundedImageView appLogo;

  @NonNull
  public final Guideline appLogoBottom;

  @NonNull
  public final Guideline appLogoTop;

  @NonNull
  public final TextView appName;

  @NonNull
  public final Guideline appNameBottom;

  @NonNull
  public final Guideline appNameTop;

  @NonNull
  public final TextView appUpdateState;

  @NonNull
  public final View appUpdateTip;

  @NonNull
  public final TextView appUpdateTitle;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final Guideline appVersionBottom;

  @NonNull
  public final Guideline appVersionTop;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RelativeLayout itemAppUpdate;

  @NonNull
  public final RelativeLayout itemArea;

  @NonNull
  public final RelativeLayout itemLanguage;

  @NonNull
  public final RelativeLayout itemPrivacy;

  @NonNull
  public final RelativeLayout itemUserPower;

  @NonNull
  public final TextView languageName;

  /**
   * Only bind calls this constructor, and only after it has checked every argument for null.
   */
  private AboutFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appBeiAn,
      @NonNull Guideline appBeiAnTop, @NonNull RoundedImageView appLogo,
      @NonNull Guideline appLogoBottom, @NonNull Guideline appLogoTop, @NonNull TextView appName,
      @NonNull Guideline appNameBottom, @NonNull Guideline appNameTop,
      @NonNull TextView appUpdateState, @NonNull View appUpdateTip,
      @NonNull TextView appUpdateTitle, @NonNull TextView appVersion,
      @NonNull Guideline appVersionBottom, @NonNull Guideline appVersionTop,
      @NonNull TextView areaName, @NonNull TextView companyName, @NonNull Guideline guideline,
      @NonNull RelativeLayout itemAppUpdate, @NonNull RelativeLayout itemArea,
      @NonNull RelativeLayout itemLanguage, @NonNull RelativeLayout itemPrivacy,
      @NonNull RelativeLayout itemUserPower, @NonNull TextView languageName) {
    this.rootView = rootView;
    this.appBeiAn = appBeiAn;
    this.appBeiAnTop = appBeiAnTop;
    this.appLogo = appLogo;
    this.appLogoBottom = appLogoBottom;
    this.appLogoTop = appLogoTop;
    this.appName = appName;
    this.appNameBottom = appNameBottom;
    this.appNameTop = appNameTop;
    this.appUpdateState = appUpdateState;
    this.appUpdateTip = appUpdateTip;
    this.appUpdateTitle = appUpdateTitle;
    this.appVersion = appVersion;
    this.appVersionBottom = appVersionBottom;
    this.appVersionTop = appVersionTop;
    this.areaName = areaName;
    this.companyName = companyName;
    this.guideline = guideline;
    this.itemAppUpdate = itemAppUpdate;
    this.itemArea = itemArea;
    this.itemLanguage = itemLanguage;
    this.itemPrivacy = itemPrivacy;
    this.itemUserPower = itemUserPower;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params. attachToRoot stays
    // false because LayoutInflater returns the parent, not the inflated view, when it attaches.
    // Adding the view manually keeps root pointing at the layout itself.
    View root = inflater.inflate(R.layout.about_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated view goes through the same lookup-and-check path as an externally supplied
    // one.
    return bind(root);
  }

  /**
   * Checks the ids in declaration order and stops at the first failure. For example, if app_logo
   * is absent, app_bei_an and app_bei_an_top are found, id is left at R.id.app_logo, and the
   * exception reports that resource name.
   */
  @NonNull
  public static AboutFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.app_bei_an;
      // findChildViewById searches below rootView. The result is assigned to the declared type, so
      // a view with this id but a different class throws ClassCastException here.
      TextView appBeiAn = ViewBindings.findChildViewById(rootView, id);
      if (appBeiAn == null) {
        break missingId;
      }

      id = R.id.app_bei_an_top;
      Guideline appBeiAnTop = ViewBindings.findChildViewById(rootView, id);
      if (appBeiAnTop == null) {
        break missingId;
      }

      id = R.id.app_logo;
      RoundedImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_logo_bottom;
      Guideline appLogoBottom = ViewBindings.findChildViewById(rootView, id);
      if (appLogoBottom == null) {
        break missingId;
      }

      id = R.id.app_logo_top;
      Guideline appLogoTop = ViewBindings.findChildViewById(rootView, id);
      if (appLogoTop == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_name_bottom;
      Guideline appNameBottom = ViewBindings.findChildViewById(rootView, id);
      if (appNameBottom == null) {
        break missingId;
      }

      id = R.id.app_name_top;
      Guideline appNameTop = ViewBindings.findChildViewById(rootView, id);
      if (appNameTop == null) {
        break missingId;
      }

      id = R.id.app_update_state;
      TextView appUpdateState = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateState == null) {
        break missingId;
      }

      id = R.id.app_update_tip;
      // This one is typed only as View, so callers get no widget-specific methods on it.
      View appUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateTip == null) {
        break missingId;
      }

      id = R.id.app_update_title;
      TextView appUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateTitle == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.app_version_bottom;
      Guideline appVersionBottom = ViewBindings.findChildViewById(rootView, id);
      if (appVersionBottom == null) {
        break missingId;
      }

      id = R.id.app_version_top;
      Guideline appVersionTop = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTop == null) {
        break missingId;
      }

      id = R.id.area_name;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Every Guideline reference is required too, so a layout that drops a guideline fails at
      // bind time rather than later.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_app_update;
      RelativeLayout itemAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (itemAppUpdate == null) {
        break missingId;
      }

      id = R.id.item_area;
      RelativeLayout itemArea = ViewBindings.findChildViewById(rootView, id);
      if (itemArea == null) {
        break missingId;
      }

      id = R.id.item_language;
      RelativeLayout itemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.item_privacy;
      RelativeLayout itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.item_user_power;
      RelativeLayout itemUserPower = ViewBindings.findChildViewById(rootView, id);
      if (itemUserPower == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The cast requires the
      // layout's top element to be a ConstraintLayout.
      return new AboutFragmentBinding((ConstraintLayout) rootView, appBeiAn, appBeiAnTop, appLogo,
          appLogoBottom, appLogoTop, appName, appNameBottom, appNameTop, appUpdateState,
          appUpdateTip, appUpdateTitle, appVersion, appVersionBottom, appVersionTop, areaName,
          companyName, guideline, itemAppUpdate, itemArea, itemLanguage, itemPrivacy, itemUserPower,
          languageName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces immediately as this NullPointerException instead of leaving a null
    // field for later code to hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
