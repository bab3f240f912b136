/*
 * Holds typed references to the views of the device_robot_66_clean_note layout, a refreshable list
 * with summary fields above it, plus an RM66RobotMoreViewModel as the bindable variable. Instances
 * come from inflate or bind, which hand the views to the protected constructor. A subclass
 * implements setViewModel.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

/**
 * Abstract: the view fields and the model reference live here, while the rebinding logic is left
 * to a subclass.
 */
public abstract class DeviceRobot66CleanNoteBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView allCleanArea;

  @NonNull
  public final View allCleanAreaBg;

  @NonNull
  public final AppCompatTextView allCleanNum;

  @NonNull
  public final View allCleanNumBg;

  @NonNull
  public final AppCompatTextView allCleanTime;

  @NonNull
  public final View allCleanTimeBg;

  @NonNull
  public final View centerLine;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final AppCompatTextView uAllCleanArea;

  @NonNull
  public final AppCompatTextView uAllCleanNum;

  @NonNull
  public final AppCompatTextView uAllCleanTime;

  @NonNull
  public final AppCompatTextView vAllCleanArea;

  @NonNull
  public final AppCompatTextView vAllCleanNum;

  @NonNull
  public final AppCompatTextView vAllCleanTime;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; null until set.
   */
  @Bindable
  protected RM66RobotMoreViewModel mViewModel;

  /**
   * Parameters follow the field order one for one and are stored unchecked; _localFieldCount goes
   * to the base class as the number of observable sources the subclass may register.
   */
  protected DeviceRobot66CleanNoteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView allCleanArea, View allCleanAreaBg,
      AppCompatTextView allCleanNum, View allCleanNumBg, AppCompatTextView allCleanTime,
      View allCleanTimeBg, View centerLine, RecyclerView listView, SwipeRefreshLayout refreshView,
      ConstraintLayout topView, AppCompatTextView uAllCleanArea, AppCompatTextView uAllCleanNum,
      AppCompatTextView uAllCleanTime, AppCompatTextView vAllCleanArea,
      AppCompatTextView vAllCleanNum, AppCompatTextView vAllCleanTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCleanArea = allCleanArea;
    this.allCleanAreaBg = allCleanAreaBg;
    this.allCleanNum = allCleanNum;
    this.allCleanNumBg = allCleanNumBg;
    this.allCleanTime = allCleanTime;
    this.allCleanTimeBg = allCleanTimeBg;
    this.centerLine = centerLine;
    this.listView = listView;
    this.refreshView = refreshView;
    this.topView = topView;
    this.uAllCleanArea = uAllCleanArea;
    this.uAllCleanNum = uAllCleanNum;
    this.uAllCleanTime = uAllCleanTime;
    this.vAllCleanArea = vAllCleanArea;
    this.vAllCleanNum = vAllCleanNum;
    this.vAllCleanTime = vAllCleanTime;
  }

  /**
   * Passing null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable RM66RobotMoreViewModel viewModel);

  @Nullable
  public RM66RobotMoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceRobot66CleanNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobot66CleanNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<DeviceRobot66CleanNoteBinding>inflateInternal(inflater, R.layout.device_robot_66_clean_note, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobot66CleanNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobot66CleanNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceRobot66CleanNoteBinding>inflateInternal(inflater, R.layout.device_robot_66_clean_note, null, false, component);
  }

  public static DeviceRobot66CleanNoteBinding bind(@NonNull View view) {
    // Binds a view already inflated from device_robot_66_clean_note.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobot66CleanNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fits only when the view comes from the device_robot_66_clean_note layout.
    return (DeviceRobot66CleanNoteBinding)bind(component, view, R.layout.device_robot_66_clean_note);
  }
}
