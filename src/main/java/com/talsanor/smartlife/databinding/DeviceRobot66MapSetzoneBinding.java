/*
 * Holds the sixteen views of the device_robot_66_map_setzone layout and a bindable
 * TuYaMapViewModel. The views are a top barrier, a bottom view, seven action and room icons, a
 * LaserMapView and six text labels. Instances come from the inflate methods, which inflate that
 * layout through ViewDataBinding, or from bind on an already inflated view. The subclass that
 * ViewDataBinding picks for the layout id fills every field through the protected constructor and
 * implements setViewModel. Because the constructor takes its views by position, the subclass must
 * pass them in exactly the declared order.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel;

public abstract class DeviceRobot66MapSetzoneBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView iconActionCancel;

  @NonNull
  public final AppCompatImageView iconActionOk;

  @NonNull
  public final AppCompatImageView iconRoomClean;

  @NonNull
  public final AppCompatImageView iconRoomMerge;

  @NonNull
  public final AppCompatImageView iconRoomRename;

  @NonNull
  public final AppCompatImageView iconRoomReset;

  @NonNull
  public final AppCompatImageView iconRoomSplit;

  @NonNull
  public final LaserMapView mapView;

  @NonNull
  public final AppCompatTextView tAction;

  @NonNull
  public final AppCompatTextView tCleanForbidden;

  @NonNull
  public final AppCompatTextView tReset;

  @NonNull
  public final AppCompatTextView tRoomClean;

  @NonNull
  public final AppCompatTextView tRoomRename;

  @NonNull
  public final AppCompatTextView tVirtualWall;

  /**
   * Written when a model is set and read by getViewModel. It is null until the first setViewModel
   * call.
   */
  @Bindable
  protected TuYaMapViewModel mViewModel;

  /**
   * Seven parameters share AppCompatImageView and six share AppCompatTextView. Swapped arguments
   * would still compile and would silently put the wrong view in a field.
   */
  protected DeviceRobot66MapSetzoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierTop, View bottomView,
      AppCompatImageView iconActionCancel, AppCompatImageView iconActionOk,
      AppCompatImageView iconRoomClean, AppCompatImageView iconRoomMerge,
      AppCompatImageView iconRoomRename, AppCompatImageView iconRoomReset,
      AppCompatImageView iconRoomSplit, LaserMapView mapView, AppCompatTextView tAction,
      AppCompatTextView tCleanForbidden, AppCompatTextView tReset, AppCompatTextView tRoomClean,
      AppCompatTextView tRoomRename, AppCompatTextView tVirtualWall) {
    // The base class gets the local field count first, so its observer table exists before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierTop = barrierTop;
    this.bottomView = bottomView;
    this.iconActionCancel = iconActionCancel;
    this.iconActionOk = iconActionOk;
    this.iconRoomClean = iconRoomClean;
    this.iconRoomMerge = iconRoomMerge;
    this.iconRoomRename = iconRoomRename;
    this.iconRoomReset = iconRoomReset;
    this.iconRoomSplit = iconRoomSplit;
    this.mapView = mapView;
    this.tAction = tAction;
    this.tCleanForbidden = tCleanForbidden;
    this.tReset = tReset;
    this.tRoomClean = tRoomClean;
    this.tRoomRename = tRoomRename;
    this.tVirtualWall = tVirtualWall;
  }

  /**
   * Callers hand the model over here. Nothing in this class stores it, so getViewModel reflects
   * only what the subclass writes to mViewModel.
   */
  public abstract void setViewModel(@Nullable TuYaMapViewModel viewModel);

  @Nullable
  public TuYaMapViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. attachToParent true adds the root to parent at once; false only
   * takes the parent's layout params.
   */
  @NonNull
  public static DeviceRobot66MapSetzoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate variant ends here or in the parentless form, with the same layout id, so the
   * instance type depends only on that id.
   */
  @NonNull
  @Deprecated
  public static DeviceRobot66MapSetzoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DeviceRobot66MapSetzoneBinding>inflateInternal(inflater, R.layout.device_robot_66_map_setzone, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root has no container layout params until the caller adds it.
   */
  @NonNull
  public static DeviceRobot66MapSetzoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobot66MapSetzoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceRobot66MapSetzoneBinding>inflateInternal(inflater, R.layout.device_robot_66_map_setzone, null, false, component);
  }

  /**
   * Expects a view inflated from device_robot_66_map_setzone. Any other layout makes the cast in
   * the component form throw ClassCastException.
   */
  public static DeviceRobot66MapSetzoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobot66MapSetzoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceRobot66MapSetzoneBinding)bind(component, view, R.layout.device_robot_66_map_setzone);
  }
}
