/*
 * Declares the data-binding contract for the zone settings layout: typed references to its views
 * plus a bindable RobotMapViewModel slot that a concrete subclass fills and reacts to. The static
 * inflate and bind entry points all lead to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the device_robot_map_set_zone layout id. They use the default binding
 * component unless a caller passes one. The constructor only stores the view references and
 * forwards the local field count, so any watching of the view model happens in the subclass.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.vm.RobotMapViewModel;

/**
 * 设置区域页面的数据绑定
 */
public abstract class DeviceRobotMapSetZoneBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatButton btnRoomReset;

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
  public final FrameLayout layoutMap;

  @NonNull
  public final AppCompatTextView tAction;

  @NonNull
  public final AppCompatTextView tCleanForbidden;

  @NonNull
  public final AppCompatTextView tRoomClean;

  @NonNull
  public final AppCompatTextView tRoomRename;

  @NonNull
  public final AppCompatTextView tRoomReset;

  @NonNull
  public final AppCompatTextView tVirtualWall;

  @Bindable
  protected RobotMapViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register,
   * each later addressed by index.
   */
  protected DeviceRobotMapSetZoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierTop, View bottomView, AppCompatButton btnRoomReset,
      AppCompatImageView iconActionCancel, AppCompatImageView iconActionOk,
      AppCompatImageView iconRoomClean, AppCompatImageView iconRoomMerge,
      AppCompatImageView iconRoomRename, AppCompatImageView iconRoomReset,
      AppCompatImageView iconRoomSplit, FrameLayout layoutMap, AppCompatTextView tAction,
      AppCompatTextView tCleanForbidden, AppCompatTextView tRoomClean,
      AppCompatTextView tRoomRename, AppCompatTextView tRoomReset,
      AppCompatTextView tVirtualWall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierTop = barrierTop;
    this.bottomView = bottomView;
    this.btnRoomReset = btnRoomReset;
    this.iconActionCancel = iconActionCancel;
    this.iconActionOk = iconActionOk;
    this.iconRoomClean = iconRoomClean;
    this.iconRoomMerge = iconRoomMerge;
    this.iconRoomRename = iconRoomRename;
    this.iconRoomReset = iconRoomReset;
    this.iconRoomSplit = iconRoomSplit;
    this.layoutMap = layoutMap;
    this.tAction = tAction;
    this.tCleanForbidden = tCleanForbidden;
    this.tRoomClean = tRoomClean;
    this.tRoomRename = tRoomRename;
    this.tRoomReset = tRoomReset;
    this.tVirtualWall = tVirtualWall;
  }

  /**
   * Implementations store the model and request a rebind, so the views read from it on the next
   * binding pass.
   */
  public abstract void setViewModel(@Nullable RobotMapViewModel viewModel);

  @Nullable
  public RobotMapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceRobotMapSetZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which makes this the overload to use instead
    // of the deprecated component-taking form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotMapSetZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates device_robot_map_set_zone into root according to attachToRoot and
    // returns the binding for the inflated view, typed as this class.
    return ViewDataBinding.<DeviceRobotMapSetZoneBinding>inflateInternal(inflater, R.layout.device_robot_map_set_zone, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobotMapSetZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotMapSetZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with no parent and no attachment.
    return ViewDataBinding.<DeviceRobotMapSetZoneBinding>inflateInternal(inflater, R.layout.device_robot_map_set_zone, null, false, component);
  }

  @NonNull
  public static DeviceRobotMapSetZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobotMapSetZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from device_robot_map_set_zone; the binding that comes back is cast to
    // this type.
    return (DeviceRobotMapSetZoneBinding)bind(component, view, R.layout.device_robot_map_set_zone);
  }
}
