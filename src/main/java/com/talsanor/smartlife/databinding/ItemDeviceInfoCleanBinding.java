/*
 * Holds direct references to the views of the item_device_info_clean layout. These form two groups
 * named for total area and total time, each with icon, title, value, unit and detail views, plus a
 * background view, a centre line and three guidelines. Both inflate overloads end in bind, which
 * finds every view by id in a fixed order and throws NullPointerException naming the first id not
 * found. The returned binding therefore never holds a null field.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.smartlife.R;

public final class ItemDeviceInfoCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clearTotalAreaDetail;

  @NonNull
  public final ImageView clearTotalAreaIcon;

  @NonNull
  public final TextView clearTotalAreaTitle;

  @NonNull
  public final TextView clearTotalAreaUnit;

  @NonNull
  public final TextView clearTotalAreaValue;

  /**
   * clearTotalBg and lineCenter are typed as plain View, so their ids may sit on any view class.
   * The other fields require their exact type or a subclass of it.
   */
  @NonNull
  public final View clearTotalBg;

  @NonNull
  public final TextView clearTotalTimeDetail;

  @NonNull
  public final ImageView clearTotalTimeIcon;

  @NonNull
  public final TextView clearTotalTimeTitle;

  @NonNull
  public final TextView clearTotalTimeUnit;

  @NonNull
  public final TextView clearTotalTimeValue;

  /**
   * The three Guidelines are looked up like any other view, so removing one from the layout makes
   * bind throw even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final View lineCenter;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ItemDeviceInfoCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearTotalAreaDetail, @NonNull ImageView clearTotalAreaIcon,
      @NonNull TextView clearTotalAreaTitle, @NonNull TextView clearTotalAreaUnit,
      @NonNull TextView clearTotalAreaValue, @NonNull View clearTotalBg,
      @NonNull TextView clearTotalTimeDetail, @NonNull ImageView clearTotalTimeIcon,
      @NonNull TextView clearTotalTimeTitle, @NonNull TextView clearTotalTimeUnit,
      @NonNull TextView clearTotalTimeValue, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull View lineCenter) {
    this.rootView = rootView;
    this.clearTotalAreaDetail = clearTotalAreaDetail;
    this.clearTotalAreaIcon = clearTotalAreaIcon;
    this.clearTotalAreaTitle = clearTotalAreaTitle;
    this.clearTotalAreaUnit = clearTotalAreaUnit;
    this.clearTotalAreaValue = clearTotalAreaValue;
    this.clearTotalBg = clearTotalBg;
    this.clearTotalTimeDetail = clearTotalTimeDetail;
    this.clearTotalTimeIcon = clearTotalTimeIcon;
    this.clearTotalTimeTitle = clearTotalTimeTitle;
    this.clearTotalTimeUnit = clearTotalTimeUnit;
    this.clearTotalTimeValue = clearTotalTimeValue;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.lineCenter = lineCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceInfoCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the inflater ignores the root's layout_ size attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceInfoCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows parent for layout params. The explicit
    // addView follows when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_info_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceInfoCleanBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds exactly the id that was not found.
    int id;
    missingId: {
      id = R.id.clear_total_area_detail;
      // The lookup's type is taken from the variable, so a view of the wrong class under this id
      // throws ClassCastException instead of taking the missing-id exit.
      TextView clearTotalAreaDetail = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalAreaDetail == null) {
        break missingId;
      }

      id = R.id.clear_total_area_icon;
      ImageView clearTotalAreaIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalAreaIcon == null) {
        break missingId;
      }

      id = R.id.clear_total_area_title;
      TextView clearTotalAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalAreaTitle == null) {
        break missingId;
      }

      id = R.id.clear_total_area_unit;
      TextView clearTotalAreaUnit = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalAreaUnit == null) {
        break missingId;
      }

      id = R.id.clear_total_area_value;
      TextView clearTotalAreaValue = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalAreaValue == null) {
        break missingId;
      }

      id = R.id.clear_total_bg;
      View clearTotalBg = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalBg == null) {
        break missingId;
      }

      id = R.id.clear_total_time_detail;
      TextView clearTotalTimeDetail = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalTimeDetail == null) {
        break missingId;
      }

      id = R.id.clear_total_time_icon;
      ImageView clearTotalTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalTimeIcon == null) {
        break missingId;
      }

      id = R.id.clear_total_time_title;
      TextView clearTotalTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalTimeTitle == null) {
        break missingId;
      }

      id = R.id.clear_total_time_unit;
      TextView clearTotalTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalTimeUnit == null) {
        break missingId;
      }

      id = R.id.clear_total_time_value;
      TextView clearTotalTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (clearTotalTimeValue == null) {
        break missingId;
      }

      // Example: if guideline_bottom were absent, id would hold guideline_bottom at the break and
      // the message would name it, with the later lookups skipped.
      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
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

      id = R.id.line_center;
      View lineCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineCenter == null) {
        break missingId;
      }

      // Every lookup has succeeded here. A root that is not a ConstraintLayout fails the cast with
      // ClassCastException.
      return new ItemDeviceInfoCleanBinding((ConstraintLayout) rootView, clearTotalAreaDetail,
          clearTotalAreaIcon, clearTotalAreaTitle, clearTotalAreaUnit, clearTotalAreaValue,
          clearTotalBg, clearTotalTimeDetail, clearTotalTimeIcon, clearTotalTimeTitle,
          clearTotalTimeUnit, clearTotalTimeValue, guidelineBottom, guidelineEnd, guidelineStart,
          lineCenter);
    }
    // getResourceName gives the package:type/name form of the failed id. If the id has no name, it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
