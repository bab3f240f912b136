/*
 * Declares the data-binding holder for the device_rm63_more layout, a scrollable list of device
 * menu rows, section headings, a device name and version, tip views and a delete button. The class
 * is abstract: a concrete subclass supplies setViewModel, which stores an RM63MoreViewModel in
 * mViewModel for the layout's bindings. Instances come only from the static inflate and bind
 * factories. Those delegate to ViewDataBinding with the layout id and a binding component, which
 * picks the concrete class and runs the constructor.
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
import com.talsanor.smartlife.robot.rm63.vm.RM63MoreViewModel;

public abstract class DeviceRm63MoreBinding extends ViewDataBinding {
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

  /**
   * Typed as plain View, so the layout may use any widget for this tip as long as it carries this
   * id.
   */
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
  public final LinearLayoutCompat itemTimedClean;

  @NonNull
  public final LinearLayoutCompat itemVoice;

  @NonNull
  public final LinearLayoutCompat itemWorkStation;

  @NonNull
  public final LinearLayoutCompat itemZone;

  /**
   * The scrolling container of the menu; the item rows are typed as LinearLayoutCompat.
   */
  @NonNull
  public final ScrollView layoutMore;

  @NonNull
  public final AppCompatTextView mapSet;

  @NonNull
  public final View messageTip;

  @Bindable
  protected RM63MoreViewModel mViewModel;

  /**
   * The first three arguments go straight to ViewDataBinding. The rest are the layout's views,
   * each stored once in a final field, in the same order as the field list.
   */
  protected DeviceRm63MoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView baseSet, AppCompatButton btnDeleteDevice, AppCompatTextView commonSet,
      AppCompatTextView deviceName, AppCompatTextView deviceVersion, View firmwareUpdateTip,
      LinearLayoutCompat itemCleanRecord, LinearLayoutCompat itemConsumable,
      LinearLayoutCompat itemCustom, LinearLayoutCompat itemDeviceInfo,
      LinearLayoutCompat itemDeviceName, LinearLayoutCompat itemDeviceShare,
      LinearLayoutCompat itemFirmwareUpdate, LinearLayoutCompat itemForbid,
      LinearLayoutCompat itemHelp, LinearLayoutCompat itemMapManager,
      LinearLayoutCompat itemMessage, LinearLayoutCompat itemQueue, LinearLayoutCompat itemRemote,
      LinearLayoutCompat itemRobotSet, LinearLayoutCompat itemTimedClean,
      LinearLayoutCompat itemVoice, LinearLayoutCompat itemWorkStation,
      LinearLayoutCompat itemZone, ScrollView layoutMore, AppCompatTextView mapSet, View messageTip) {
    // _localFieldCount tells ViewDataBinding how many observable fields the layout's bindings
    // track. It must run before the field assignments, as Java requires.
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
    this.itemMapManager = itemMapManager;
    this.itemMessage = itemMessage;
    this.itemQueue = itemQueue;
    this.itemRemote = itemRemote;
    this.itemRobotSet = itemRobotSet;
    this.itemTimedClean = itemTimedClean;
    this.itemVoice = itemVoice;
    this.itemWorkStation = itemWorkStation;
    this.itemZone = itemZone;
    this.layoutMore = layoutMore;
    this.mapSet = mapSet;
    this.messageTip = messageTip;
  }

  /**
   * Abstract because storing the model and scheduling the rebind is left to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable RM63MoreViewModel viewModel);

  @Nullable
  public RM63MoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceRm63MoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component from DataBindingUtil, so callers need not
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRm63MoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and which binding class to
    // return. root and attachToRoot follow LayoutInflater's usual rules.
    return ViewDataBinding.<DeviceRm63MoreBinding>inflateInternal(inflater, R.layout.device_rm63_more, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRm63MoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and never attaches, then delegates with the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRm63MoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the tree is created detached, with no parent layout params.
    return ViewDataBinding.<DeviceRm63MoreBinding>inflateInternal(inflater, R.layout.device_rm63_more, null, false, component);
  }

  /**
   * Binds an already-inflated device_rm63_more tree instead of inflating a new one.
   */
  public static DeviceRm63MoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRm63MoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind looks up the binding registered for this layout id, and the cast
    // narrows it to this type. The view must come from device_rm63_more for the cast to succeed.
    return (DeviceRm63MoreBinding)bind(component, view, R.layout.device_rm63_more);
  }
}
