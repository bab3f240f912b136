/*
 * Gives typed access to the views of the vacuum_statistics_fragment layout, including a
 * VcFilterView, two Guidelines and a ViewPager. The inflate overloads inflate the layout and hand
 * its root to bind. bind resolves fourteen required children by ID in a fixed order and stops at
 * the first one missing with a NullPointerException naming it. The finished binding keeps the root
 * LinearLayout plus final references to every child, so a fragment can read and update them
 * without further lookups.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.ui.widget.VcFilterView;

public final class VacuumStatisticsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeTime;

  @NonNull
  public final TextView cleatTime;

  @NonNull
  public final LinearLayout dianLinear;

  /**
   * Must be exactly a VcFilterView, or a subclass of it, under filter_now_icon; a plain view with
   * that ID makes bind throw ClassCastException when it assigns the result.
   */
  @NonNull
  public final VcFilterView filterNowIcon;

  @NonNull
  public final TextView filterNowTimeRemaining;

  @NonNull
  public final TextView filterNowTimeTitle;

  @NonNull
  public final LinearLayout filterOldLayout;

  @NonNull
  public final LinearLayout filterTime;

  /**
   * Guideline is an invisible ConstraintLayout helper, but it is still a view with an ID, so the
   * same child lookup finds it.
   */
  @NonNull
  public final Guideline iconEnd;

  @NonNull
  public final Guideline iconStart;

  @NonNull
  public final TextView nowTitle;

  @NonNull
  public final ImageView p1;

  @NonNull
  public final ImageView p2;

  @NonNull
  public final ViewPager viewPage;

  /**
   * Private, so instances come only from bind after all fourteen lookups have returned non-null
   * views.
   */
  private VacuumStatisticsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeTime, @NonNull TextView cleatTime, @NonNull LinearLayout dianLinear,
      @NonNull VcFilterView filterNowIcon, @NonNull TextView filterNowTimeRemaining,
      @NonNull TextView filterNowTimeTitle, @NonNull LinearLayout filterOldLayout,
      @NonNull LinearLayout filterTime, @NonNull Guideline iconEnd, @NonNull Guideline iconStart,
      @NonNull TextView nowTitle, @NonNull ImageView p1, @NonNull ImageView p2,
      @NonNull ViewPager viewPage) {
    this.rootView = rootView;
    this.changeTime = changeTime;
    this.cleatTime = cleatTime;
    this.dianLinear = dianLinear;
    this.filterNowIcon = filterNowIcon;
    this.filterNowTimeRemaining = filterNowTimeRemaining;
    this.filterNowTimeTitle = filterNowTimeTitle;
    this.filterOldLayout = filterOldLayout;
    this.filterTime = filterTime;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.nowTitle = nowTitle;
    this.p1 = p1;
    this.p2 = p2;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VacuumStatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root keeps no parent-derived layout parameters and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VacuumStatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs. Attachment, if asked for, follows through addView.
    View root = inflater.inflate(R.layout.vacuum_statistics_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VacuumStatisticsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id pointing at the failed view.
    // For example, if dian_linear is missing, change_time and cleatTime have been found, nothing
    // after dian_linear is searched, and the exception names dian_linear.
    missingId: {
      id = R.id.change_time;
      TextView changeTime = ViewBindings.findChildViewById(rootView, id);
      if (changeTime == null) {
        break missingId;
      }

      id = R.id.cleatTime;
      TextView cleatTime = ViewBindings.findChildViewById(rootView, id);
      if (cleatTime == null) {
        break missingId;
      }

      id = R.id.dian_linear;
      LinearLayout dianLinear = ViewBindings.findChildViewById(rootView, id);
      if (dianLinear == null) {
        break missingId;
      }

      id = R.id.filter_now_icon;
      // The generic return is assigned to the custom type here, so a mismatch between the layout's
      // view class and VcFilterView surfaces as ClassCastException, not as a missing-ID error.
      VcFilterView filterNowIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterNowIcon == null) {
        break missingId;
      }

      id = R.id.filter_now_time_remaining;
      TextView filterNowTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (filterNowTimeRemaining == null) {
        break missingId;
      }

      id = R.id.filter_now_time_title;
      TextView filterNowTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterNowTimeTitle == null) {
        break missingId;
      }

      id = R.id.filter_old_layout;
      LinearLayout filterOldLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterOldLayout == null) {
        break missingId;
      }

      id = R.id.filter_time;
      LinearLayout filterTime = ViewBindings.findChildViewById(rootView, id);
      if (filterTime == null) {
        break missingId;
      }

      id = R.id.icon_end;
      Guideline iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.icon_start;
      Guideline iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.now_title;
      TextView nowTitle = ViewBindings.findChildViewById(rootView, id);
      if (nowTitle == null) {
        break missingId;
      }

      id = R.id.p1;
      ImageView p1 = ViewBindings.findChildViewById(rootView, id);
      if (p1 == null) {
        break missingId;
      }

      id = R.id.p2;
      ImageView p2 = ViewBindings.findChildViewById(rootView, id);
      if (p2 == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Reached only when none of the fourteen views is null. The root is cast to LinearLayout, so
      // a layout with a different root element fails here.
      return new VacuumStatisticsFragmentBinding((LinearLayout) rootView, changeTime, cleatTime,
          dianLinear, filterNowIcon, filterNowTimeRemaining, filterNowTimeTitle, filterOldLayout,
          filterTime, iconEnd, iconStart, nowTitle, p1, p2, viewPage);
    }
    // The numeric ID is converted to its resource name so the exception identifies the view by its
    // XML entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
