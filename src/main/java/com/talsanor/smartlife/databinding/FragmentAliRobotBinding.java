/*
 * Declares the binding for the robot fragment layout, whose only data is a bindable view model. It
 * exposes no view fields, so callers reach views through getRoot(). The static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * resource, filling in DataBindingUtil's default component when none is given. The concrete
 * subclass chosen by the library implements setViewModel.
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
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMainViewModel;

public abstract class FragmentAliRobotBinding extends ViewDataBinding {
  @Bindable
  protected AliRobotMainViewModel mViewModel;

  /**
   * Forwards only the component, root and observable-field count, since this type keeps no view
   * references of its own.
   */
  protected FragmentAliRobotBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AliRobotMainViewModel viewModel);

  @Nullable
  public AliRobotMainViewModel getViewModel() {
    // Null until setViewModel has stored a view model.
    return mViewModel;
  }

  @NonNull
  @UiThread
  public static FragmentAliRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. Inflation and the cast to this type happen in the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @UiThread
  public static FragmentAliRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAliRobotBinding>inflateInternal(inflater, R.layout.fragment_ali_robot, root, attachToRoot, component);
  }

  @NonNull
  @UiThread
  public static FragmentAliRobotBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument overload it reaches passes no parent, so the result is detached until the
    // caller adds getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @UiThread
  public static FragmentAliRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAliRobotBinding>inflateInternal(inflater, R.layout.fragment_ali_robot, null, false, component);
  }

  public static FragmentAliRobotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAliRobotBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-type result of ViewDataBinding.bind, which looks up the binding for an
    // existing view tree inflated from this layout.
    return (FragmentAliRobotBinding)bind(component, view, R.layout.fragment_ali_robot);
  }
}
