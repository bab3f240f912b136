/*
 * Holds typed handles to the plan-add layout's llDeletePlan frame and four text views. It also
 * holds bindable statusBar and click variables whose setters a subclass implements to trigger
 * rebinding. Every static inflate and bind overload ends in ViewDataBinding with the
 * activity_plan_add_330 layout id, falling back to DataBindingUtil's default component when none
 * is passed.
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
import com.quadanex.settings.ui.plan330.PlanAdd330Activity;

public abstract class ActivityPlanAdd330Binding extends ViewDataBinding {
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

  @Bindable
  protected BaseActivity mStatusBar;

  @Bindable
  protected PlanAdd330Activity.ProxyClick mClick;

  /**
   * The views arrive already located by the subclass and are stored once. _localFieldCount tells
   * the base class how many observable fields may be registered.
   */
  protected ActivityPlanAdd330Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout llDeletePlan, TextView tvCleanParams, TextView tvPlanAddRepeat,
      TextView tvPlanAddTime, TextView tvQuiet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDeletePlan = llDeletePlan;
    this.tvCleanParams = tvCleanParams;
    this.tvPlanAddRepeat = tvPlanAddRepeat;
    this.tvPlanAddTime = tvPlanAddTime;
    this.tvQuiet = tvQuiet;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    // Returns null until setStatusBar stores a value. The getter reads only this field.
    return mStatusBar;
  }

  public abstract void setClick(@Nullable PlanAdd330Activity.ProxyClick click);

  @Nullable
  public PlanAdd330Activity.ProxyClick getClick() {
    // Returns the handler from the last setClick call, which may be null.
    return mClick;
  }

  @NonNull
  public static ActivityPlanAdd330Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form forwards the default component, while the deprecated four-argument
    // form lets the caller supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanAdd330Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_plan_add_330 under root, and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ActivityPlanAdd330Binding>inflateInternal(inflater, R.layout.activity_plan_add_330, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlanAdd330Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanAdd330Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the returned root view is detached and the caller must place it.
    return ViewDataBinding.<ActivityPlanAdd330Binding>inflateInternal(inflater, R.layout.activity_plan_add_330, null, false, component);
  }

  public static ActivityPlanAdd330Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlanAdd330Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_plan_add_330 tree, because the result is cast to
    // this type.
    return (ActivityPlanAdd330Binding)bind(component, view, R.layout.activity_plan_add_330);
  }
}
