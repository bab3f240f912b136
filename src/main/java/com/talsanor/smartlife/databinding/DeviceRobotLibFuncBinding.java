/*
 * Declares typed view references and a view model slot for the device_robot_lib_func layout, along
 * with static calls that produce or attach a binding for it. The inflate overloads go through
 * ViewDataBinding.inflateInternal and the bind overloads through ViewDataBinding.bind, each with
 * R.layout.device_robot_lib_func. The subclass supplies the views to the constructor, which stores
 * them in final fields. It also implements setViewModel, which writes mViewModel for getViewModel
 * to return. The two SwitchButton fields are the views whose changes DeviceRobotLibFuncBindingImpl
 * forwards to the view model.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel;

/**
 * Abstract so the subclass owns view lookup, view model assignment and switch handling; instances
 * come from inflate or bind.
 */
public abstract class DeviceRobotLibFuncBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final SwitchButton bumpState;

  @NonNull
  public final AppCompatTextView bumpTip;

  @NonNull
  public final AppCompatTextView bumpTip2;

  @NonNull
  public final AppCompatTextView bumpTitle;

  @NonNull
  public final SwitchButton carpetState;

  @NonNull
  public final AppCompatTextView carpetTip;

  @NonNull
  public final AppCompatTextView carpetTip2;

  @NonNull
  public final AppCompatTextView carpetTitle;

  @NonNull
  public final ConstraintLayout itemBump;

  @NonNull
  public final ConstraintLayout itemCarpet;

  /**
   * Set through setViewModel in the subclass and null until a model is set.
   */
  @Bindable
  protected RM60AMoreViewModel mViewModel;

  /**
   * Several parameters share a type, such as the three text views for each item, so the subclass
   * must keep this exact order or views land in the wrong fields.
   */
  protected DeviceRobotLibFuncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bg, SwitchButton bumpState, AppCompatTextView bumpTip,
      AppCompatTextView bumpTip2, AppCompatTextView bumpTitle, SwitchButton carpetState,
      AppCompatTextView carpetTip, AppCompatTextView carpetTip2, AppCompatTextView carpetTitle,
      ConstraintLayout itemBump, ConstraintLayout itemCarpet) {
    // The super call comes first, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.bumpState = bumpState;
    this.bumpTip = bumpTip;
    this.bumpTip2 = bumpTip2;
    this.bumpTitle = bumpTitle;
    this.carpetState = carpetState;
    this.carpetTip = carpetTip;
    this.carpetTip2 = carpetTip2;
    this.carpetTitle = carpetTitle;
    this.itemBump = itemBump;
    this.itemCarpet = itemCarpet;
  }

  /**
   * The implementation stores the model in mViewModel and schedules a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable RM60AMoreViewModel viewModel);

  @Nullable
  public RM60AMoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceRobotLibFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil; attachToRoot decides whether the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static DeviceRobotLibFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the XML that is inflated, and the result is typed as this class.
    return ViewDataBinding.<DeviceRobotLibFuncBinding>inflateInternal(inflater, R.layout.device_robot_lib_func, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobotLibFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static DeviceRobotLibFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and a false attach flag, the returned root view has no parent until the
    // caller adds it.
    return ViewDataBinding.<DeviceRobotLibFuncBinding>inflateInternal(inflater, R.layout.device_robot_lib_func, null, false, component);
  }

  public static DeviceRobotLibFuncBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static DeviceRobotLibFuncBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding.bind result for this layout id, so the view is expected to be the
    // root of a device_robot_lib_func layout.
    return (DeviceRobotLibFuncBinding)bind(component, view, R.layout.device_robot_lib_func);
  }
}
