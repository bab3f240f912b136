/*
 * Abstract data-binding base for the device_robot_consumables_records layout. It holds eight view
 * references and the bindable view model, and leaves setViewModel and the actual value binding to
 * a subclass. Each static factory ends in ViewDataBinding.inflateInternal or bind with the layout
 * id, and the binding returned is cast to this type. The overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent().
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

public abstract class DeviceRobotConsumablesRecordsBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierRemainTip;

  @NonNull
  public final Barrier barrierRemainValue;

  @NonNull
  public final Guideline guidelineRemainTip;

  @NonNull
  public final Guideline guidelineRemainValue;

  @NonNull
  public final AppCompatTextView remainTip;

  @NonNull
  public final AppCompatTextView remainTitle;

  @NonNull
  public final AppCompatTextView remainValue;

  @NonNull
  public final AppCompatButton reset;

  /**
   * Starts out null, is assigned by the subclass's setViewModel, and is returned as-is by
   * getViewModel.
   */
  @Bindable
  protected AliRobotMoreViewModel mViewModel;

  /**
   * The views arrive already found by the caller; this constructor only stores them.
   * _localFieldCount goes to ViewDataBinding as the number of observable fields that the subclass
   * tracks.
   */
  protected DeviceRobotConsumablesRecordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierRemainTip, Barrier barrierRemainValue,
      Guideline guidelineRemainTip, Guideline guidelineRemainValue, AppCompatTextView remainTip,
      AppCompatTextView remainTitle, AppCompatTextView remainValue, AppCompatButton reset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierRemainTip = barrierRemainTip;
    this.barrierRemainValue = barrierRemainValue;
    this.guidelineRemainTip = guidelineRemainTip;
    this.guidelineRemainValue = guidelineRemainValue;
    this.remainTip = remainTip;
    this.remainTitle = remainTitle;
    this.remainValue = remainValue;
    this.reset = reset;
  }

  /**
   * Subclasses store the model and schedule a rebind; null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable AliRobotMoreViewModel viewModel);

  @Nullable
  public AliRobotMoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceRobotConsumablesRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component so callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceRobotConsumablesRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the returned root is detached and the caller must add it to
    // a view tree.
    return ViewDataBinding.<DeviceRobotConsumablesRecordsBinding>inflateInternal(inflater, R.layout.device_robot_consumables_records, null, false, component);
  }

  @NonNull
  public static DeviceRobotConsumablesRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true with a parent returns a binding whose root is already added to
    // that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceRobotConsumablesRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All four inflate overloads end here or in the overload above, differing only in parent,
    // attach flag and component.
    return ViewDataBinding.<DeviceRobotConsumablesRecordsBinding>inflateInternal(inflater, R.layout.device_robot_consumables_records, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobotConsumablesRecordsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as one from a list adapter or
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceRobotConsumablesRecordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding for this layout id and view. The cast assumes the result belongs
    // to this layout, so the view passed must be the root of a device_robot_consumables_records
    // inflation.
    return (DeviceRobotConsumablesRecordsBinding)bind(component, view, R.layout.device_robot_consumables_records);
  }
}
