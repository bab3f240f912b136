/*
 * View binding for the device_info_fragment layout, whose root is a MyScrollView. It keeps
 * twenty-nine public view references (icons, title and value texts, divider views, guidelines and
 * tip views) plus the private root, all final and set once by the private constructor. inflate
 * inflates without attaching, adds the root to the parent only when asked, then calls bind. bind
 * looks up every required id in a fixed order. It either builds the binding or throws, naming the
 * first id it could not find.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talsanor.common.widget.MyScrollView;
import com.talsanor.smartlife.R;

public final class DeviceInfoFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as scrollView, because bind passes the cast root
   * for both.
   */
  @NonNull
  private final MyScrollView rootView;

  @NonNull
  public final ImageView bottomImg;

  @NonNull
  public final ImageView cleanAreaIcon;

  @NonNull
  public final TextView cleanAreaTip;

  @NonNull
  public final TextView cleanAreaTitle;

  /**
   * Typed as plain View, like cleanEndLine, cleanStartLine and line, so any view class carrying
   * the id satisfies the lookup.
   */
  @NonNull
  public final View cleanCenterLine;

  @NonNull
  public final View cleanEndLine;

  @NonNull
  public final View cleanStartLine;

  @NonNull
  public final ImageView cleanTimeIcon;

  @NonNull
  public final TextView cleanTimeTip;

  @NonNull
  public final TextView cleanTimeTitle;

  /**
   * Guideline fields, like topLine and the two value lines, are ConstraintLayout positioning
   * helpers that draw nothing; they are still required to exist.
   */
  @NonNull
  public final Guideline cleanTopLine;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView filterRemainTitle;

  @NonNull
  public final TextView filterRemainValue;

  @NonNull
  public final View line;

  @NonNull
  public final TextView nowPowerTitle;

  @NonNull
  public final TextView nowPowerValue;

  @NonNull
  public final TextView nowTimeTitle;

  @NonNull
  public final TextView nowTimeValue;

  @NonNull
  public final ConstraintLayout scrollConstraint;

  /**
   * Not found by id: it is the root view itself.
   */
  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final ImageView tipArrow;

  @NonNull
  public final TextView tipComment;

  @NonNull
  public final ImageView tipDelete;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final RelativeLayout tipView;

  @NonNull
  public final Guideline topLine;

  @NonNull
  public final Guideline valueBottomLine;

  @NonNull
  public final Guideline valueTopLine;

  /**
   * Private: instances come only from bind, which has already checked every argument for null; the
   * argument order in bind's constructor call must match this parameter list.
   */
  private DeviceInfoFragmentBinding(@NonNull MyScrollView rootView, @NonNull ImageView bottomImg,
      @NonNull ImageView cleanAreaIcon, @NonNull TextView cleanAreaTip,
      @NonNull TextView cleanAreaTitle, @NonNull View cleanCenterLine, @NonNull View cleanEndLine,
      @NonNull View cleanStartLine, @NonNull ImageView cleanTimeIcon,
      @NonNull TextView cleanTimeTip, @NonNull TextView cleanTimeTitle,
      @NonNull Guideline cleanTopLine, @NonNull ImageView deviceIcon,
      @NonNull TextView filterRemainTitle, @NonNull TextView filterRemainValue, @NonNull View line,
      @NonNull TextView nowPowerTitle, @NonNull TextView nowPowerValue,
      @NonNull TextView nowTimeTitle, @NonNull TextView nowTimeValue,
      @NonNull ConstraintLayout scrollConstraint, @NonNull MyScrollView scrollView,
      @NonNull ImageView tipArrow, @NonNull TextView tipComment, @NonNull ImageView tipDelete,
      @NonNull TextView tipTitle, @NonNull RelativeLayout tipView, @NonNull Guideline topLine,
      @NonNull Guideline valueBottomLine, @NonNull Guideline valueTopLine) {
    this.rootView = rootView;
    this.bottomImg = bottomImg;
    this.cleanAreaIcon = cleanAreaIcon;
    this.cleanAreaTip = cleanAreaTip;
    this.cleanAreaTitle = cleanAreaTitle;
    this.cleanCenterLine = cleanCenterLine;
    this.cleanEndLine = cleanEndLine;
    this.cleanStartLine = cleanStartLine;
    this.cleanTimeIcon = cleanTimeIcon;
    this.cleanTimeTip = cleanTimeTip;
    this.cleanTimeTitle = cleanTimeTitle;
    this.cleanTopLine = cleanTopLine;
    this.deviceIcon = deviceIcon;
    this.filterRemainTitle = filterRemainTitle;
    this.filterRemainValue = filterRemainValue;
    this.line = line;
    this.nowPowerTitle = nowPowerTitle;
    this.nowPowerValue = nowPowerValue;
    this.nowTimeTitle = nowTimeTitle;
    this.nowTimeValue = nowTimeValue;
    this.scrollConstraint = scrollConstraint;
    this.scrollView = scrollView;
    this.tipArrow = tipArrow;
    this.tipComment = tipComment;
    this.tipDelete = tipDelete;
    this.tipTitle = tipTitle;
    this.tipView = tipView;
    this.topLine = topLine;
    this.valueBottomLine = valueBottomLine;
    this.valueTopLine = valueTopLine;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the concrete MyScrollView, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public MyScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout attributes are not resolved against any
   * parent.
   */
  @NonNull
  public static DeviceInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater itself never attaches the view; the parent, when given,
    // still supplies layout params, and attaching happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.device_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and pre-existing views go through the same lookup path.
    return bind(root);
  }

  @NonNull
  public static DeviceInfoFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the block can name it in the
    // error.
    int id;
    // Labeled block: any failed lookup breaks out with id still set to that lookup, which skips
    // the return below. Example: if clean_area_tip is absent, bottom_img and clean_area_icon
    // succeed, id is left at clean_area_tip, and the exception names clean_area_tip even if later
    // views are also missing. The lookup order therefore decides which id is reported.
    missingId: {
      id = R.id.bottom_img;
      ImageView bottomImg = rootView.findViewById(id);
      if (bottomImg == null) {
        break missingId;
      }

      id = R.id.clean_area_icon;
      ImageView cleanAreaIcon = rootView.findViewById(id);
      if (cleanAreaIcon == null) {
        break missingId;
      }

      id = R.id.clean_area_tip;
      TextView cleanAreaTip = rootView.findViewById(id);
      if (cleanAreaTip == null) {
        break missingId;
      }

      id = R.id.clean_area_title;
      TextView cleanAreaTitle = rootView.findViewById(id);
      if (cleanAreaTitle == null) {
        break missingId;
      }

      // Looked up as plain View, so only presence is checked, not the widget class.
      id = R.id.clean_center_line;
      View cleanCenterLine = rootView.findViewById(id);
      if (cleanCenterLine == null) {
        break missingId;
      }

      id = R.id.clean_end_line;
      View cleanEndLine = rootView.findViewById(id);
      if (cleanEndLine == null) {
        break missingId;
      }

      id = R.id.clean_start_line;
      View cleanStartLine = rootView.findViewById(id);
      if (cleanStartLine == null) {
        break missingId;
      }

      id = R.id.clean_time_icon;
      ImageView cleanTimeIcon = rootView.findViewById(id);
      if (cleanTimeIcon == null) {
        break missingId;
      }

      id = R.id.clean_time_tip;
      TextView cleanTimeTip = rootView.findViewById(id);
      if (cleanTimeTip == null) {
        break missingId;
      }

      id = R.id.clean_time_title;
      TextView cleanTimeTitle = rootView.findViewById(id);
      if (cleanTimeTitle == null) {
        break missingId;
      }

      // findViewById returns the Guideline typed by assignment; a view of another class under this
      // id would fail with ClassCastException, not the missing-view error.
      id = R.id.clean_top_line;
      Guideline cleanTopLine = rootView.findViewById(id);
      if (cleanTopLine == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = rootView.findViewById(id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.filter_remain_title;
      TextView filterRemainTitle = rootView.findViewById(id);
      if (filterRemainTitle == null) {
        break missingId;
      }

      id = R.id.filter_remain_value;
      TextView filterRemainValue = rootView.findViewById(id);
      if (filterRemainValue == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.now_power_title;
      TextView nowPowerTitle = rootView.findViewById(id);
      if (nowPowerTitle == null) {
        break missingId;
      }

      id = R.id.now_power_value;
      TextView nowPowerValue = rootView.findViewById(id);
      if (nowPowerValue == null) {
        break missingId;
      }

      id = R.id.now_time_title;
      TextView nowTimeTitle = rootView.findViewById(id);
      if (nowTimeTitle == null) {
        break missingId;
      }

      id = R.id.now_time_value;
      TextView nowTimeValue = rootView.findViewById(id);
      if (nowTimeValue == null) {
        break missingId;
      }

      id = R.id.scroll_constraint;
      ConstraintLayout scrollConstraint = rootView.findViewById(id);
      if (scrollConstraint == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it needs no lookup and cannot be missing; a root
      // that is not a MyScrollView fails this cast with ClassCastException.
      MyScrollView scrollView = (MyScrollView) rootView;

      // The tip views are looked up from the root, not from tipView, so they only need to be
      // somewhere in the inflated tree.
      id = R.id.tip_arrow;
      ImageView tipArrow = rootView.findViewById(id);
      if (tipArrow == null) {
        break missingId;
      }

      id = R.id.tip_comment;
      TextView tipComment = rootView.findViewById(id);
      if (tipComment == null) {
        break missingId;
      }

      id = R.id.tip_delete;
      ImageView tipDelete = rootView.findViewById(id);
      if (tipDelete == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = rootView.findViewById(id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.tip_view;
      RelativeLayout tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.top_line;
      Guideline topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.value_bottom_line;
      Guideline valueBottomLine = rootView.findViewById(id);
      if (valueBottomLine == null) {
        break missingId;
      }

      id = R.id.value_top_line;
      Guideline valueTopLine = rootView.findViewById(id);
      if (valueTopLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, as rootView and as
      // scrollView.
      return new DeviceInfoFragmentBinding((MyScrollView) rootView, bottomImg, cleanAreaIcon,
          cleanAreaTip, cleanAreaTitle, cleanCenterLine, cleanEndLine, cleanStartLine, cleanTimeIcon,
          cleanTimeTip, cleanTimeTitle, cleanTopLine, deviceIcon, filterRemainTitle,
          filterRemainValue, line, nowPowerTitle, nowPowerValue, nowTimeTitle, nowTimeValue,
          scrollConstraint, scrollView, tipArrow, tipComment, tipDelete, tipTitle, tipView, topLine,
          valueBottomLine, valueTopLine);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, so a catch for any other
    // exception type will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
