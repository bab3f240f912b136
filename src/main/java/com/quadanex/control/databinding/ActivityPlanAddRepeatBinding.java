/*
 * Declares the abstract binding for the add-repeat screen. It holds the layout's RecyclerView and
 * the statusBar and click variables, and leaves the setters to a subclass. Its static inflate and
 * bind entry points all end in the library's inflateInternal or bind calls for
 * R.layout.activity_plan_add_repeat.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.settings.ui.plan.PlanAddRepeatActivity;

public abstract class ActivityPlanAddRepeatBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPlanRepeatListView;

  /**
   * Backing fields for the layout variables. The subclass setters store into them and the getters
   * only return them, so a getter returns null until the matching setter has run.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  @Bindable
  protected PlanAddRepeatActivity.ProxyClick mClick;

  protected ActivityPlanAddRepeatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPlanRepeatListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPlanRepeatListView = rvPlanRepeatListView;
  }

  /**
   * The concrete subclass decides which dirty bits a new value sets and whether a rebind follows.
   */
  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable PlanAddRepeatActivity.ProxyClick click);

  @Nullable
  public PlanAddRepeatActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default component; the overload that takes a component is marked deprecated.
   */
  @NonNull
  public static ActivityPlanAddRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanAddRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlanAddRepeatBinding>inflateInternal(inflater, R.layout.activity_plan_add_repeat, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ActivityPlanAddRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanAddRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlanAddRepeatBinding>inflateInternal(inflater, R.layout.activity_plan_add_repeat, null, false, component);
  }

  public static ActivityPlanAddRepeatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_plan_add_repeat, the layout id handed to
   * the library for resolving the binding class.
   */
  @Deprecated
  public static ActivityPlanAddRepeatBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlanAddRepeatBinding)bind(component, view, R.layout.activity_plan_add_repeat);
  }
}
