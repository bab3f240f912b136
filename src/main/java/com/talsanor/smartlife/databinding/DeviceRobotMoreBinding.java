/*
 * Declares the abstract data binding for the device_robot_more layout. It exposes the layout's
 * setting rows, section labels, tip markers and delete button as final fields, and holds the bound
 * AliRobotMoreViewModel. The static inflate and bind factories go through
 * ViewDataBinding.inflateInternal or bind, using the default binding component unless one is
 * passed. The concrete subclass supplies setViewModel and the code that pushes model values into
 * these views. A caller inflates or binds first, then sets the view model; the view fields are
 * filled once in the constructor and never reassigned.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

/**
 * Each public field is a view inside one inflated hierarchy. The subclass decides which slot of
 * its binding array feeds each constructor parameter, so the parameter order here and the argument
 * order there must stay in step.
 */
public abstract class DeviceRobotMoreBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView baseSet;

  @NonNull
  public final AppCompatButton btnDeleteDevice;

  @NonNull
  public final AppCompatTextView commonSet;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatTextView deviceVersion;

  @NonNull
  public final View firmwareUpdateTip;

  @NonNull
  public final LinearLayoutCompat itemCleanRecord;

  @NonNull
  public final LinearLayoutCompat itemConsumable;

  @NonNull
  public final LinearLayoutCompat itemCustom;

  @NonNull
  public final LinearLayoutCompat itemDeviceInfo;

  @NonNull
  public final LinearLayoutCompat itemDeviceName;

  @NonNull
  public final LinearLayoutCompat itemDeviceShare;

  @NonNull
  public final LinearLayoutCompat itemFirmwareUpdate;

  @NonNull
  public final LinearLayoutCompat itemForbid;

  @NonNull
  public final LinearLayoutCompat itemHelp;

  @NonNull
  public final LinearLayoutCompat itemLibFunc;

  @NonNull
  public final LinearLayoutCompat itemMapManager;

  @NonNull
  public final LinearLayoutCompat itemMessage;

  @NonNull
  public final LinearLayoutCompat itemQueue;

  @NonNull
  public final LinearLayoutCompat itemRemote;

  @NonNull
  public final LinearLayoutCompat itemRobotSet;

  @NonNull
  public final LinearLayoutCompat itemTestWater;

  @NonNull
  public final LinearLayoutCompat itemTimedClean;

  @NonNull
  public final LinearLayoutCompat itemVoice;

  @NonNull
  public final LinearLayoutCompat itemWorkStation;

  @NonNull
  public final LinearLayoutCompat itemZone;

  @NonNull
  public final ScrollView layoutMore;

  @NonNull
  public final AppCompatTextView mapSet;

  @NonNull
  public final View messageTip;

  /**
   * Written by the subclass's setViewModel and read by getViewModel. It stays null until a model
   * is set; with null, the binding pass treats the device as offline, not owned and not
   * self-design.
   */
  @Bindable
  protected AliRobotMoreViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 2, one for each LiveData it observes.
   */
  protected DeviceRobotMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView baseSet, AppCompatButton btnDeleteDevice, AppCompatTextView commonSet,
      AppCompatTextView deviceName, AppCompatTextView deviceVersion, View firmwareUpdateTip,
      LinearLayoutCompat itemCleanRecord, LinearLayoutCompat itemConsumable,
      LinearLayoutCompat itemCustom, LinearLayoutCompat itemDeviceInfo,
      LinearLayoutCompat itemDeviceName, LinearLayoutCompat itemDeviceShare,
      LinearLayoutCompat itemFirmwareUpdate, LinearLayoutCompat itemForbid,
      LinearLayoutCompat itemHelp, LinearLayoutCompat itemLibFunc,
      LinearLayoutCompat itemMapManager, LinearLayoutCompat itemMessage,
      LinearLayoutCompat itemQueue, LinearLayoutCompat itemRemote, LinearLayoutCompat itemRobotSet,
      LinearLayoutCompat itemTestWater, LinearLayoutCompat itemTimedClean,
      LinearLayoutCompat itemVoice, LinearLayoutCompat itemWorkStation,
      LinearLayoutCompat itemZone, ScrollView layoutMore, AppCompatTextView mapSet, View messageTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseSet = baseSet;
    this.btnDeleteDevice = btnDeleteDevice;
    this.commonSet = commonSet;
    this.deviceName = deviceName;
    this.deviceVersion = deviceVersion;
    this.firmwareUpdateTip = firmwareUpdateTip;
    this.itemCleanRecord = itemCleanRecord;
    this.itemConsumable = itemConsumable;
    this.itemCustom = itemCustom;
    this.itemDeviceInfo = itemDeviceInfo;
    this.itemDeviceName = itemDeviceName;
    this.itemDeviceShare = itemDeviceShare;
    this.itemFirmwareUpdate = itemFirmwareUpdate;
    this.itemForbid = itemForbid;
    this.itemHelp = itemHelp;
    this.itemLibFunc = itemLibFunc;
    this.itemMapManager = itemMapManager;
    this.itemMessage = itemMessage;
    this.itemQueue = itemQueue;
    this.itemRemote = itemRemote;
    this.itemRobotSet = itemRobotSet;
    this.itemTestWater = itemTestWater;
    this.itemTimedClean = itemTimedClean;
    this.itemVoice = itemVoice;
    this.itemWorkStation = itemWorkStation;
    this.itemZone = itemZone;
    this.layoutMore = layoutMore;
    this.mapSet = mapSet;
    this.messageTip = messageTip;
  }

  /**
   * The subclass stores the model, marks the bindings dirty and schedules a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable AliRobotMoreViewModel viewModel);

  @Nullable
  public AliRobotMoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceRobotMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters and the returned view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the component argument is handed unchanged to inflateInternal together with
   * the device_robot_more layout id.
   */
  @Deprecated
  @NonNull
  public static DeviceRobotMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceRobotMoreBinding>inflateInternal(inflater, R.layout.device_robot_more, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobotMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceRobotMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceRobotMoreBinding>inflateInternal(inflater, R.layout.device_robot_more, null, false, component);
  }

  public static DeviceRobotMoreBinding bind(@NonNull View view) {
    // Binds an already inflated hierarchy instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobotMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to build for this view; the result is
    // cast to this type.
    return (DeviceRobotMoreBinding)bind(component, view, R.layout.device_robot_more);
  }
}
