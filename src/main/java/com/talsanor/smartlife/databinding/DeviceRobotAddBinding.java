/*
 * Declares the typed view fields and the vModel slot for the device_robot_add layout, and the
 * static entry points that create a binding for it. The inflate and bind overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * into ViewDataBinding with R.layout.device_robot_add. A subclass supplies the views through the
 * protected constructor and implements setVModel.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.common.widget.CommonButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.add.AliDeviceAddViewModel;

/**
 * Holds the views of device_robot_add: one included layout per step of adding a robot, and the next button.
 */
public abstract class DeviceRobotAddBinding extends ViewDataBinding {
  @NonNull
  public final DeviceRobotAddApSearchBinding apSearch;

  @NonNull
  public final DeviceRobotAddSuccessBinding bindSuccess;

  @NonNull
  public final DeviceRobotAddConnectingBinding binding;

  @NonNull
  public final DeviceRobotAddBtConnectingBinding btBinding;

  @NonNull
  public final DeviceRobotAddConnectFailBinding connectFail;

  @NonNull
  public final DeviceRobotAddApConnectBinding guideApConnect;

  @NonNull
  public final DeviceRobotAddApResetBinding guideApReset;

  @NonNull
  public final View guidePoint1;

  @NonNull
  public final View guidePoint2;

  @NonNull
  public final DeviceRobotAddWifiChooseBinding guideWifiChoose;

  @NonNull
  public final CommonButton next;

  /**
   * Returned as stored by getVModel; null until a model is set.
   */
  @Bindable
  protected AliDeviceAddViewModel mVModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; each view argument
   * is stored as given, in this parameter order.
   */
  protected DeviceRobotAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceRobotAddApSearchBinding apSearch,
      DeviceRobotAddSuccessBinding bindSuccess,
      DeviceRobotAddConnectingBinding binding,
      DeviceRobotAddBtConnectingBinding btBinding,
      DeviceRobotAddConnectFailBinding connectFail,
      DeviceRobotAddApConnectBinding guideApConnect,
      DeviceRobotAddApResetBinding guideApReset,
      View guidePoint1,
      View guidePoint2,
      DeviceRobotAddWifiChooseBinding guideWifiChoose,
      CommonButton next) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apSearch = apSearch;
    this.bindSuccess = bindSuccess;
    this.binding = binding;
    this.btBinding = btBinding;
    this.connectFail = connectFail;
    this.guideApConnect = guideApConnect;
    this.guideApReset = guideApReset;
    this.guidePoint1 = guidePoint1;
    this.guidePoint2 = guidePoint2;
    this.guideWifiChoose = guideWifiChoose;
    this.next = next;
  }

  public abstract void setVModel(@Nullable AliDeviceAddViewModel vModel);

  @Nullable
  public AliDeviceAddViewModel getVModel() {
    return mVModel;
  }

  /**
   * Inflates a new device_robot_add tree; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static DeviceRobotAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; the result is cast to this binding type.
    return ViewDataBinding.<DeviceRobotAddBinding>inflateInternal(inflater, R.layout.device_robot_add, root, attachToRoot, component);
  }

  /**
   * Same as above with no parent, so the result is not attached anywhere.
   */
  @NonNull
  public static DeviceRobotAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<DeviceRobotAddBinding>inflateInternal(inflater, R.layout.device_robot_add, null, false, component);
  }

  /**
   * Wraps a view already inflated from device_robot_add instead of inflating a new one.
   */
  @NonNull
  public static DeviceRobotAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceRobotAddBinding)bind(component, view, R.layout.device_robot_add);
  }
}
