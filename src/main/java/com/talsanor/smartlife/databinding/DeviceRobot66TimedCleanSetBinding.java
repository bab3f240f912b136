/*
 * Holds typed references to every view of the timed-clean settings layout so callers can use them
 * without their own lookups. Inflation goes through inflate, which hands the new root to bind.
 * bind looks up each required child by id in a fixed order and stops at the first one it cannot
 * find. The binding keeps no state beyond the references it is built with, and it does no data
 * binding or listener setup.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.map.AliLaserMapView;

/**
 * Instances exist only through bind, since the constructor is private, so every field is non-null
 * once an instance is returned.
 */
public final class DeviceRobot66TimedCleanSetBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the root it is given to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four bg* fields are typed as plain View, so callers get no widget-specific API from them.
   */
  @NonNull
  public final View bgCleanAreaSet;

  @NonNull
  public final View bgCleanModeSet;

  @NonNull
  public final View bgPeriodSet;

  @NonNull
  public final View bgTimedSet;

  @NonNull
  public final CommonButton btnOk;

  /**
   * The map widget is a project class, so bind only succeeds if the view with this id was inflated
   * as that type or a subclass.
   */
  @NonNull
  public final AliLaserMapView cleanAreaMap;

  @NonNull
  public final SwitchButton cleanAreaState;

  @NonNull
  public final AppCompatTextView cleanAreaTip;

  @NonNull
  public final AppCompatTextView cleanAreaTitle;

  @NonNull
  public final AppCompatTextView cleanModeTitle;

  @NonNull
  public final AppCompatTextView cleanModeValue;

  /**
   * The container for the map; the map view is a separate field, so code that swaps or hides map
   * content can use either one.
   */
  @NonNull
  public final FrameLayout layoutMap;

  @NonNull
  public final AppCompatImageView periodArrow;

  @NonNull
  public final AppCompatTextView periodTitle;

  @NonNull
  public final AppCompatTextView periodValue;

  @NonNull
  public final AppCompatTextView timedTitle;

  @NonNull
  public final AppCompatTextView timedValue;

  /**
   * Stores the references exactly as bind found them, in the same order as the lookups.
   */
  private DeviceRobot66TimedCleanSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgCleanAreaSet, @NonNull View bgCleanModeSet, @NonNull View bgPeriodSet,
      @NonNull View bgTimedSet, @NonNull CommonButton btnOk, @NonNull AliLaserMapView cleanAreaMap,
      @NonNull SwitchButton cleanAreaState, @NonNull AppCompatTextView cleanAreaTip,
      @NonNull AppCompatTextView cleanAreaTitle, @NonNull AppCompatTextView cleanModeTitle,
      @NonNull AppCompatTextView cleanModeValue, @NonNull FrameLayout layoutMap,
      @NonNull AppCompatImageView periodArrow, @NonNull AppCompatTextView periodTitle,
      @NonNull AppCompatTextView periodValue, @NonNull AppCompatTextView timedTitle,
      @NonNull AppCompatTextView timedValue) {
    this.rootView = rootView;
    this.bgCleanAreaSet = bgCleanAreaSet;
    this.bgCleanModeSet = bgCleanModeSet;
    this.bgPeriodSet = bgPeriodSet;
    this.bgTimedSet = bgTimedSet;
    this.btnOk = btnOk;
    this.cleanAreaMap = cleanAreaMap;
    this.cleanAreaState = cleanAreaState;
    this.cleanAreaTip = cleanAreaTip;
    this.cleanAreaTitle = cleanAreaTitle;
    this.cleanModeTitle = cleanModeTitle;
    this.cleanModeValue = cleanModeValue;
    this.layoutMap = layoutMap;
    this.periodArrow = periodArrow;
    this.periodTitle = periodTitle;
    this.periodValue = periodValue;
    this.timedTitle = timedTitle;
    this.timedValue = timedValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against any
   * container.
   */
  @NonNull
  public static DeviceRobot66TimedCleanSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that want the view added to a container pass attachToParent as true; parent must be
   * non-null in that case.
   */
  @NonNull
  public static DeviceRobot66TimedCleanSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the inflater returns
    // the layout root rather than the parent. bind can then be called on that root.
    View root = inflater.inflate(R.layout.device_robot_66_timed_clean_set, parent, false);
    // With attachToParent true and a null parent, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup throws with the root already in the
    // parent.
    return bind(root);
  }

  /**
   * Accepts either a freshly inflated root or one inflated elsewhere; the root must be a
   * ConstraintLayout and contain all seventeen ids.
   */
  @NonNull
  public static DeviceRobot66TimedCleanSetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this labeled block and falls through to the throw
    // below, so only a full set of views reaches the constructor.
    missingId: {
      id = R.id.bg_clean_area_set;
      View bgCleanAreaSet = ViewBindings.findChildViewById(rootView, id);
      if (bgCleanAreaSet == null) {
        break missingId;
      }

      id = R.id.bg_clean_mode_set;
      View bgCleanModeSet = ViewBindings.findChildViewById(rootView, id);
      if (bgCleanModeSet == null) {
        break missingId;
      }

      id = R.id.bg_period_set;
      View bgPeriodSet = ViewBindings.findChildViewById(rootView, id);
      if (bgPeriodSet == null) {
        break missingId;
      }

      id = R.id.bg_timed_set;
      View bgTimedSet = ViewBindings.findChildViewById(rootView, id);
      if (bgTimedSet == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CommonButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.clean_area_map;
      AliLaserMapView cleanAreaMap = ViewBindings.findChildViewById(rootView, id);
      if (cleanAreaMap == null) {
        break missingId;
      }

      id = R.id.clean_area_state;
      SwitchButton cleanAreaState = ViewBindings.findChildViewById(rootView, id);
      if (cleanAreaState == null) {
        break missingId;
      }

      id = R.id.clean_area_tip;
      AppCompatTextView cleanAreaTip = ViewBindings.findChildViewById(rootView, id);
      if (cleanAreaTip == null) {
        break missingId;
      }

      id = R.id.clean_area_title;
      AppCompatTextView cleanAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (cleanAreaTitle == null) {
        break missingId;
      }

      id = R.id.clean_mode_title;
      AppCompatTextView cleanModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cleanModeTitle == null) {
        break missingId;
      }

      id = R.id.clean_mode_value;
      AppCompatTextView cleanModeValue = ViewBindings.findChildViewById(rootView, id);
      if (cleanModeValue == null) {
        break missingId;
      }

      id = R.id.layout_map;
      FrameLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.period_arrow;
      AppCompatImageView periodArrow = ViewBindings.findChildViewById(rootView, id);
      if (periodArrow == null) {
        break missingId;
      }

      id = R.id.period_title;
      AppCompatTextView periodTitle = ViewBindings.findChildViewById(rootView, id);
      if (periodTitle == null) {
        break missingId;
      }

      id = R.id.period_value;
      AppCompatTextView periodValue = ViewBindings.findChildViewById(rootView, id);
      if (periodValue == null) {
        break missingId;
      }

      id = R.id.timed_title;
      AppCompatTextView timedTitle = ViewBindings.findChildViewById(rootView, id);
      if (timedTitle == null) {
        break missingId;
      }

      id = R.id.timed_value;
      AppCompatTextView timedValue = ViewBindings.findChildViewById(rootView, id);
      if (timedValue == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new DeviceRobot66TimedCleanSetBinding((ConstraintLayout) rootView, bgCleanAreaSet,
          bgCleanModeSet, bgPeriodSet, bgTimedSet, btnOk, cleanAreaMap, cleanAreaState, cleanAreaTip,
          cleanAreaTitle, cleanModeTitle, cleanModeValue, layoutMap, periodArrow, periodTitle,
          periodValue, timedTitle, timedValue);
    }
    // id still holds the value of the lookup that failed; for example, a missing period_value
    // leaves id at R.id.period_value and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
