/*
 * Declares typed references to the activity_plan_add_clean_plan layout, eleven views and two
 * nested layout bindings for the clean config and custom clean panels. It also holds two bindable
 * variables, a status-bar activity and a click proxy, whose setters a subclass implements. The
 * constructor only stores what it receives; the layout lookup is done by the subclass. The static
 * factories inflate or bind activity_plan_add_clean_plan, and use the default component when none
 * is given.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity;

public abstract class ActivityPlanAddCleanPlanBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cvCleanSort;

  @NonNull
  public final LinearLayout flBottomLayout;

  @NonNull
  public final FrameLayout flMapLayout;

  @NonNull
  public final ImageView homeCleanImage;

  @NonNull
  public final TextView homeCleanText;

  @NonNull
  public final LinearLayout homeControlLayout;

  /**
   * Nested binding for the included clean-config layout; it is declared non-null.
   */
  @NonNull
  public final LayoutPlanCleanConfigBinding layoutCleanConfig;

  /**
   * Nested binding for the included custom-clean layout; it is declared non-null.
   */
  @NonNull
  public final LayoutPlanCleanCustomBinding layoutCleanCustom;

  @NonNull
  public final RadioButton rbHomeCommonClean;

  @NonNull
  public final RadioButton rbHomeCustomClean;

  /**
   * Group holding the common and custom clean radio buttons declared above.
   */
  @NonNull
  public final RadioGroup rbHomeGroup;

  @NonNull
  public final RelativeLayout rlMaskLayout;

  @NonNull
  public final TabLayout tlControlTab;

  /**
   * Activity supplying the status-bar height; set only by the subclass through setStatusBar.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  /**
   * Proxy for click handling; getClick returns it as last set, which may be null.
   */
  @Bindable
  protected PlanAddCleanPlanActivity.ProxyClick mClick;

  /**
   * The caller must pass the views in exactly this parameter order, since they are assigned
   * positionally to the final fields below.
   */
  protected ActivityPlanAddCleanPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cvCleanSort, LinearLayout flBottomLayout,
      FrameLayout flMapLayout, ImageView homeCleanImage, TextView homeCleanText,
      LinearLayout homeControlLayout, LayoutPlanCleanConfigBinding layoutCleanConfig,
      LayoutPlanCleanCustomBinding layoutCleanCustom, RadioButton rbHomeCommonClean,
      RadioButton rbHomeCustomClean, RadioGroup rbHomeGroup, RelativeLayout rlMaskLayout,
      TabLayout tlControlTab) {
    // _localFieldCount tells the base class how many observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCleanSort = cvCleanSort;
    this.flBottomLayout = flBottomLayout;
    this.flMapLayout = flMapLayout;
    this.homeCleanImage = homeCleanImage;
    this.homeCleanText = homeCleanText;
    this.homeControlLayout = homeControlLayout;
    this.layoutCleanConfig = layoutCleanConfig;
    this.layoutCleanCustom = layoutCleanCustom;
    this.rbHomeCommonClean = rbHomeCommonClean;
    this.rbHomeCustomClean = rbHomeCustomClean;
    this.rbHomeGroup = rbHomeGroup;
    this.rlMaskLayout = rlMaskLayout;
    this.tlControlTab = tlControlTab;
  }

  public abstract void setStatusBar(@Nullable BaseActivity StatusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable PlanAddCleanPlanActivity.ProxyClick Click);

  @Nullable
  public PlanAddCleanPlanActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPlanAddCleanPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent when the caller has none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanAddCleanPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlanAddCleanPlanBinding>inflateInternal(inflater, R.layout.activity_plan_add_clean_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlanAddCleanPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanAddCleanPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned unattached.
    return ViewDataBinding.<ActivityPlanAddCleanPlanBinding>inflateInternal(inflater, R.layout.activity_plan_add_clean_plan, null, false, component);
  }

  public static ActivityPlanAddCleanPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlanAddCleanPlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view from activity_plan_add_clean_plan and casts the generic result to
    // this type.
    return (ActivityPlanAddCleanPlanBinding)bind(component, view, R.layout.activity_plan_add_clean_plan);
  }
}
