/*
 * Holds the view references and the bound view model for the robot_add_guide_success layout. It
 * also provides static factories that inflate that layout or bind an already inflated view. A
 * concrete subclass supplies the views through the constructor and implements setVModel. Here the
 * values are only stored and read back.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel;

/**
 * Every view field is final and set once in the constructor, so the references stay fixed for the
 * life of the binding.
 */
public abstract class RobotAddGuideSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatImageView editClear;

  @NonNull
  public final EditText editName;

  @NonNull
  public final Guideline guidCenterWifiOk;

  @NonNull
  public final AppCompatImageView iconDeviceWifiConnectOk;

  @NonNull
  public final AppCompatTextView renameTip;

  /**
   * Written by the subclass in setVModel, which also announces each change through
   * notifyPropertyChanged.
   */
  @Bindable
  protected RobotAddGuideViewModel mVModel;

  /**
   * The views must arrive in exactly this order, because the subclass passes them as casts from
   * numbered slots. _localFieldCount tells the base class how many fields it observes.
   */
  protected RobotAddGuideSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierBottom, AppCompatButton btnNext, AppCompatImageView editClear,
      EditText editName, Guideline guidCenterWifiOk, AppCompatImageView iconDeviceWifiConnectOk,
      AppCompatTextView renameTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierBottom = barrierBottom;
    this.btnNext = btnNext;
    this.editClear = editClear;
    this.editName = editName;
    this.guidCenterWifiOk = guidCenterWifiOk;
    this.iconDeviceWifiConnectOk = iconDeviceWifiConnectOk;
    this.renameTip = renameTip;
  }

  public abstract void setVModel(@Nullable RobotAddGuideViewModel VModel);

  /**
   * Returns null until setVModel has been given a model.
   */
  @Nullable
  public RobotAddGuideViewModel getVModel() {
    return mVModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters. With true, the inflated tree is
   * added to it.
   */
  @NonNull
  public static RobotAddGuideSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RobotAddGuideSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RobotAddGuideSuccessBinding>inflateInternal(inflater, R.layout.robot_add_guide_success, root, attachToRoot, component);
  }

  @NonNull
  public static RobotAddGuideSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RobotAddGuideSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the tree is not attached anywhere.
    return ViewDataBinding.<RobotAddGuideSuccessBinding>inflateInternal(inflater, R.layout.robot_add_guide_success, null, false, component);
  }

  public static RobotAddGuideSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RobotAddGuideSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from robot_add_guide_success.
    return (RobotAddGuideSuccessBinding)bind(component, view, R.layout.robot_add_guide_success);
  }
}
