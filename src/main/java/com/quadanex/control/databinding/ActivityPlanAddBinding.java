/*
 * Declares the typed view references and bindable variables for the activity_plan_add layout, plus
 * static factories that inflate or bind it. A subclass receives the five looked-up views through
 * the constructor and implements setStatusBar and setClick. The getters return whatever value the
 * subclass setter last stored. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_plan_add, and uses the default
 * component when none is passed.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.settings.ui.plan.PlanAddActivity;

public abstract class ActivityPlanAddBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout llDeletePlan;

  @NonNull
  public final TextView tvCleanParams;

  @NonNull
  public final TextView tvPlanAddRepeat;

  @NonNull
  public final TextView tvPlanAddTime;

  @NonNull
  public final TextView tvQuiet;

  /**
   * Activity that supplies the status-bar height; it is written only by the subclass setter.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  /**
   * Proxy whose methods the subclass calls on taps; it may be null, in which case taps are
   * ignored.
   */
  @Bindable
  protected PlanAddActivity.ProxyClick mClick;

  /**
   * _localFieldCount sizes how many observables the subclass may register;
   * ActivityPlanAddBindingImpl passes 1.
   */
  protected ActivityPlanAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout llDeletePlan, TextView tvCleanParams, TextView tvPlanAddRepeat,
      TextView tvPlanAddTime, TextView tvQuiet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDeletePlan = llDeletePlan;
    this.tvCleanParams = tvCleanParams;
    this.tvPlanAddRepeat = tvPlanAddRepeat;
    this.tvPlanAddTime = tvPlanAddTime;
    this.tvQuiet = tvQuiet;
  }

  public abstract void setStatusBar(@Nullable BaseActivity StatusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable PlanAddActivity.ProxyClick Click);

  @Nullable
  public PlanAddActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPlanAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent set through DataBindingUtil, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlanAddBinding>inflateInternal(inflater, R.layout.activity_plan_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlanAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityPlanAddBinding>inflateInternal(inflater, R.layout.activity_plan_add, null, false, component);
  }

  public static ActivityPlanAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlanAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_plan_add, and casts the library's generic
    // binding result to this type.
    return (ActivityPlanAddBinding)bind(component, view, R.layout.activity_plan_add);
  }
}
