/*
 * Holds typed references to the views of the activity_plans layout and two bindable variables: a
 * BaseActivity that supplies the status bar value and a PlansActivity.ProxyClick handler. Static
 * inflate and bind methods produce an instance for that layout through ViewDataBinding. The
 * concrete subclass supplies the abstract setters, which store the variables and schedule a
 * rebind.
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
import com.quadanex.settings.ui.plan.PlansActivity;

public abstract class ActivityPlansBinding extends ViewDataBinding {
  @NonNull
  public final TextView disturbEnabledText;

  @NonNull
  public final ImageView ivPlanAdd;

  @NonNull
  public final ImageView ivPlanNoneImage;

  @NonNull
  public final LinearLayout llRecycleParent;

  @NonNull
  public final LinearLayout planNoneLayout;

  @NonNull
  public final RecyclerView rvPlanListView;

  /**
   * Read back by getStatusBar but written only by the subclass setter, so it stays null until
   * setStatusBar or setVariable stores a value.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  /**
   * Stays null until setClick or setVariable stores a handler; getClick only reads it.
   */
  @Bindable
  protected PlansActivity.ProxyClick mClick;

  /**
   * The views arrive already located in the inflated layout and are stored unchanged.
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected ActivityPlansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView disturbEnabledText, ImageView ivPlanAdd, ImageView ivPlanNoneImage,
      LinearLayout llRecycleParent, LinearLayout planNoneLayout, RecyclerView rvPlanListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disturbEnabledText = disturbEnabledText;
    this.ivPlanAdd = ivPlanAdd;
    this.ivPlanNoneImage = ivPlanNoneImage;
    this.llRecycleParent = llRecycleParent;
    this.planNoneLayout = planNoneLayout;
    this.rvPlanListView = rvPlanListView;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable PlansActivity.ProxyClick click);

  @Nullable
  public PlansActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component; with attachToRoot true the inflated layout
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlansBinding>inflateInternal(inflater, R.layout.activity_plans, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlansBinding>inflateInternal(inflater, R.layout.activity_plans, null, false, component);
  }

  public static ActivityPlansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlansBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view through the activity_plans layout id instead of inflating a
    // new one; the cast relies on the view being that layout's root.
    return (ActivityPlansBinding)bind(component, view, R.layout.activity_plans);
  }
}
