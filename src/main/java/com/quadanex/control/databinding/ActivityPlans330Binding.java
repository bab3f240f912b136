/*
 * Declares the abstract binding for the plan list screen. It exposes five views as public final
 * fields and the statusBar and click variables with getters and abstract setters. Its static
 * inflate and bind helpers for R.layout.activity_plans_330 all go through the library's
 * inflateInternal or bind.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.settings.ui.plan330.Plans330Activity;

public abstract class ActivityPlans330Binding extends ViewDataBinding {
  @NonNull
  public final TextView disturbEnabledText;

  @NonNull
  public final ImageView ivPlanAdd;

  @NonNull
  public final ImageView ivPlanNoneImage;

  @NonNull
  public final LinearLayout planNoneLayout;

  @NonNull
  public final RecyclerView rvPlanListView;

  /**
   * Bindable backing fields; the getters return whatever the subclass setters last stored, and
   * null before that.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  @Bindable
  protected Plans330Activity.ProxyClick mClick;

  /**
   * The subclass passes the views it took from the mapped array; each is stored once and never
   * reassigned.
   */
  protected ActivityPlans330Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView disturbEnabledText, ImageView ivPlanAdd, ImageView ivPlanNoneImage,
      LinearLayout planNoneLayout, RecyclerView rvPlanListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disturbEnabledText = disturbEnabledText;
    this.ivPlanAdd = ivPlanAdd;
    this.ivPlanNoneImage = ivPlanNoneImage;
    this.planNoneLayout = planNoneLayout;
    this.rvPlanListView = rvPlanListView;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  /**
   * Implemented by the subclass, which chooses the dirty bit and any rebind that a new click
   * causes.
   */
  public abstract void setClick(@Nullable Plans330Activity.ProxyClick click);

  @Nullable
  public Plans330Activity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Delegates with the default component.
   */
  @NonNull
  public static ActivityPlans330Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlans330Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlans330Binding>inflateInternal(inflater, R.layout.activity_plans_330, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the returned root is not added to any view group.
   */
  @NonNull
  public static ActivityPlans330Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlans330Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlans330Binding>inflateInternal(inflater, R.layout.activity_plans_330, null, false, component);
  }

  public static ActivityPlans330Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from activity_plans_330, the layout id passed to the
   * library.
   */
  @Deprecated
  public static ActivityPlans330Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlans330Binding)bind(component, view, R.layout.activity_plans_330);
  }
}
