/*
 * Declares the binding contract for the near-device list item: three bindable variables (an owner
 * flag, a scan result and a Resources object) plus ten view references taken from the
 * item_device_near layout. The setters are abstract, so a subclass stores each value and refreshes
 * the views, while the getters here only return the stored fields. The static inflate and bind
 * helpers all go through the data-binding runtime with that layout id, so the object they return
 * is the subclass the runtime pairs with the layout.
 */
package com.talsanor.smartlife.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.scan.ScanResult;

public abstract class ItemDeviceNearBinding extends ViewDataBinding {
  /**
   * Read by the subclass to pick which name lookup fills the device name text: the owner lookup
   * when true, the scan lookup when false.
   */
  @Bindable
  protected boolean mIsOwner;

  /**
   * Source of the MAC text, the feature text, the icon and the displayed name; may be null.
   */
  @Bindable
  protected ScanResult mItemScan;

  /**
   * Passed to both name lookups together with the scan result.
   */
  @Bindable
  protected Resources mRes;

  public final TextView deviceMac;

  public final TextView deviceMyTitle;

  public final TextView deviceName;

  public final TextView deviceNewTitle;

  public final TextView deviceRss;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final ImageView icDevice;

  public final ConstraintLayout itemBg;

  public final View titleGoneTop;

  /**
   * Receives views the subclass has already pulled from the inflated layout; _localFieldCount is
   * how many observable fields the subclass watches.
   */
  protected ItemDeviceNearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceMac, TextView deviceMyTitle, TextView deviceName, TextView deviceNewTitle,
      TextView deviceRss, Guideline guidelineEnd, Guideline guidelineStart, ImageView icDevice,
      ConstraintLayout itemBg, View titleGoneTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceMac = deviceMac;
    this.deviceMyTitle = deviceMyTitle;
    this.deviceName = deviceName;
    this.deviceNewTitle = deviceNewTitle;
    this.deviceRss = deviceRss;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.icDevice = icDevice;
    this.itemBg = itemBg;
    this.titleGoneTop = titleGoneTop;
  }

  /**
   * Subclasses must store the value, mark it changed and request a rebind so the views catch up.
   */
  public abstract void setIsOwner(boolean isOwner);

  public boolean getIsOwner() {
    return mIsOwner;
  }

  public abstract void setItemScan(ScanResult itemScan);

  public ScanResult getItemScan() {
    return mItemScan;
  }

  public abstract void setRes(Resources res);

  public Resources getRes() {
    return mRes;
  }

  /**
   * Uses the app-wide default binding component, which may be null if none was set.
   */
  @NonNull
  public static ItemDeviceNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_device_near, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemDeviceNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_device_near and binds it in one step; when attachToRoot is true the inflated
    // view is also added to root.
    return ViewDataBinding.<ItemDeviceNearBinding>inflateInternal(inflater, R.layout.item_device_near, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceNearBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout params are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_device_near, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemDeviceNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceNearBinding>inflateInternal(inflater, R.layout.item_device_near, null, false, component);
  }

  /**
   * For a view already inflated from item_device_near, for example one recycled in a list.
   */
  public static ItemDeviceNearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemDeviceNearBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from item_device_near, since the runtime picks the
    // binding class by layout id.
    return (ItemDeviceNearBinding)bind(component, view, R.layout.item_device_near);
  }
}
