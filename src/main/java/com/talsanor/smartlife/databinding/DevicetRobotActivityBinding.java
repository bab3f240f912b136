/*
 * Declares the view fields and the bindable view model for the devicet_robot_activity layout and
 * leaves setViewModel to a subclass. Every inflate and bind method passes the layout id to
 * ViewDataBinding, which builds the binding object. The forms without a component argument pass
 * DataBindingUtil's default DataBindingComponent.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMainViewModel;

public abstract class DevicetRobotActivityBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final FragmentContainerView myNavHostFragment;

  /**
   * Read back by getViewModel; it holds whatever the subclass's setViewModel last stored, or null.
   */
  @Bindable
  protected AliRobotMainViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected DevicetRobotActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, FragmentContainerView myNavHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.myNavHostFragment = myNavHostFragment;
  }

  public abstract void setViewModel(@Nullable AliRobotMainViewModel viewModel);

  @Nullable
  public AliRobotMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DevicetRobotActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DevicetRobotActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to the inflation, so with true the view is added to root as it is
    // inflated.
    return ViewDataBinding.<DevicetRobotActivityBinding>inflateInternal(inflater, R.layout.devicet_robot_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DevicetRobotActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DevicetRobotActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DevicetRobotActivityBinding>inflateInternal(inflater, R.layout.devicet_robot_activity, null, false, component);
  }

  public static DevicetRobotActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DevicetRobotActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id producing a binding of this type.
    return (DevicetRobotActivityBinding)bind(component, view, R.layout.devicet_robot_activity);
  }
}
