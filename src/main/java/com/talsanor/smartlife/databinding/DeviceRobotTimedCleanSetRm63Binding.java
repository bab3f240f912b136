/*
 * Holds typed references to the views of the device_robot_timed_clean_set_rm63 layout, whose root
 * has to be a ConstraintLayout and whose map child is an RM63MapView. Both inflate overloads
 * produce a view and pass it to bind. bind resolves all eighteen children by id in a fixed order
 * and throws a NullPointerException naming the first id not found. The resulting object is
 * immutable: its public final fields and getRoot expose the found views directly.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.rm63.map.RM63MapView;

/**
 * Instances exist only via bind, so no field is ever left unset.
 */
public final class DeviceRobotTimedCleanSetRm63Binding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same object given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so the lookup requires no class beyond View for bg_clean_area_set.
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
  public final AppCompatButton btnOk;

  @NonNull
  public final RM63MapView cleanAreaMap;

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
   * Group is a ConstraintLayout helper that applies visibility to its referenced views together;
   * bind treats it like any other required child.
   */
  @NonNull
  public final Group groupCleanAreaSet;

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
   * Only bind calls this, once all children are found; the constructor just keeps the references.
   */
  private DeviceRobotTimedCleanSetRm63Binding(@NonNull ConstraintLayout rootView,
      @NonNull View bgCleanAreaSet, @NonNull View bgCleanModeSet, @NonNull View bgPeriodSet,
      @NonNull View bgTimedSet, @NonNull AppCompatButton btnOk,
      @NonNull RM63MapView cleanAreaMap, @NonNull SwitchButton cleanAreaState,
      @NonNull AppCompatTextView cleanAreaTip, @NonNull AppCompatTextView cleanAreaTitle,
      @NonNull AppCompatTextView cleanModeTitle, @NonNull AppCompatTextView cleanModeValue,
      @NonNull Group groupCleanAreaSet, @NonNull FrameLayout layoutMap,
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
    this.groupCleanAreaSet = groupCleanAreaSet;
    this.layoutMap = layoutMap;
    this.periodArrow = periodArrow;
    this.periodTitle = periodTitle;
    this.periodValue = periodValue;
    this.timedTitle = timedTitle;
    this.timedValue = timedValue;
  }

  /**
   * Returns the root that bind received; after the one-argument inflate it is still unattached.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without container layout params.
   */
  @NonNull
  public static DeviceRobotTimedCleanSetRm63Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  @NonNull
  public static DeviceRobotTimedCleanSetRm63Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root rather than the parent, while a
    // non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.device_robot_timed_clean_set_rm63, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation keeps root pointing at the inflated layout for
      // bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRobotTimedCleanSetRm63Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Because id is updated before every lookup, a break leaves it on the failing id; for example,
    // if clean_area_map is missing, five lookups have passed, id equals R.id.clean_area_map, and
    // the remaining children are never searched.
    missingId: {
      id = R.id.bg_clean_area_set;
      // The search covers views below rootView only, never rootView itself; null means the id is
      // absent there.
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
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.clean_area_map;
      // Assignment casts the generic result to RM63MapView, so a different view class under this
      // id raises ClassCastException instead of the missing-view error.
      RM63MapView cleanAreaMap = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.group_clean_area_set;
      Group groupCleanAreaSet = ViewBindings.findChildViewById(rootView, id);
      if (groupCleanAreaSet == null) {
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

      // All eighteen lookups have succeeded here; the cast then requires the root to be a
      // ConstraintLayout or throws ClassCastException.
      return new DeviceRobotTimedCleanSetRm63Binding((ConstraintLayout) rootView, bgCleanAreaSet,
          bgCleanModeSet, bgPeriodSet, bgTimedSet, btnOk, cleanAreaMap, cleanAreaState,
          cleanAreaTip, cleanAreaTitle, cleanModeTitle, cleanModeValue, groupCleanAreaSet,
          layoutMap, periodArrow, periodTitle, periodValue, timedTitle, timedValue);
    }
    // Only reached by a break; getResourceName converts the failing id into a full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
