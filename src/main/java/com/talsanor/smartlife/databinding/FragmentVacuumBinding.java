/*
 * Declares the binding for the vacuum fragment layout, which has no variables and no view fields.
 * Callers get a binding whose getRoot() is the inflated view. The inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout resource, and the bind overloads reach
 * ViewDataBinding.bind, using DataBindingUtil's default component when none is passed.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public abstract class FragmentVacuumBinding extends ViewDataBinding {
  /**
   * Only the component, root and observable-field count are forwarded; there is nothing else to
   * store.
   */
  protected FragmentVacuumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  @UiThread
  public static FragmentVacuumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it supplies layout parameters, and the view is added to it only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @UiThread
  public static FragmentVacuumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVacuumBinding>inflateInternal(inflater, R.layout.fragment_vacuum, root, attachToRoot, component);
  }

  @NonNull
  @UiThread
  public static FragmentVacuumBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated view is left detached because the overload it calls passes a null parent and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @UiThread
  public static FragmentVacuumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVacuumBinding>inflateInternal(inflater, R.layout.fragment_vacuum, null, false, component);
  }

  public static FragmentVacuumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVacuumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows ViewDataBinding.bind's base-type result for a view tree already built from
    // this layout.
    return (FragmentVacuumBinding)bind(component, view, R.layout.fragment_vacuum);
  }
}
