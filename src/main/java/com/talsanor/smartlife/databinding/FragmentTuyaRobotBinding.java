/*
 * Declares the binding for a second robot fragment layout, keyed to a different view model type.
 * It exposes no view fields, so callers work through getRoot(). The inflate overloads call
 * ViewDataBinding.inflateInternal with this layout resource, and the bind overloads call
 * ViewDataBinding.bind. Any overload without a component argument uses DataBindingUtil's default
 * one. A concrete subclass provides setViewModel, which stores the value that getViewModel
 * returns.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66MainViewModel;

public abstract class FragmentTuyaRobotBinding extends ViewDataBinding {
  @Bindable
  protected RM66MainViewModel mViewModel;

  /**
   * Keeps no view references, so only the component, root and observable-field count reach the
   * base class.
   */
  protected FragmentTuyaRobotBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable RM66MainViewModel viewModel);

  @Nullable
  public RM66MainViewModel getViewModel() {
    // Returns null before any view model has been set.
    return mViewModel;
  }

  @NonNull
  @UiThread
  public static FragmentTuyaRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent, when non-null, provides layout parameters, and attachToRoot decides whether the
    // inflated root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @UiThread
  public static FragmentTuyaRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTuyaRobotBinding>inflateInternal(inflater, R.layout.fragment_tuya_robot, root, attachToRoot, component);
  }

  @NonNull
  @UiThread
  public static FragmentTuyaRobotBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to an inflate with no parent and no attaching, so the caller must place getRoot() in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @UiThread
  public static FragmentTuyaRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTuyaRobotBinding>inflateInternal(inflater, R.layout.fragment_tuya_robot, null, false, component);
  }

  public static FragmentTuyaRobotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTuyaRobotBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-type result of ViewDataBinding.bind, which returns the binding for a view
    // tree already inflated from this layout.
    return (FragmentTuyaRobotBinding)bind(component, view, R.layout.fragment_tuya_robot);
  }
}
