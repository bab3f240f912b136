/*
 * Declares the data-binding contract for item_message_device. It holds an icon, the layout's root
 * ConstraintLayout and a tip view as final fields, plus two bindable inputs: an AliDevice and a
 * Resources object. Both setters are abstract and implemented by ItemMessageDeviceBindingImpl,
 * which turns the two inputs into the tip's visibility and a device name. The getters only return
 * the stored fields. The inflate and bind overloads all delegate to ViewDataBinding with the
 * item_message_device layout ID, using the default component when none is given.
 */
package com.talsanor.smartlife.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.AliDevice;

public abstract class ItemMessageDeviceBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView iconDevice;

  /**
   * Holds the same ConstraintLayout as the binding's root, since the Impl fills it from slot 0 of
   * the mapped views.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View tipMsg;

  @Bindable
  protected AliDevice mItemMessageOwn;

  /**
   * Resources is supplied as a variable rather than read from a view, and is passed together with
   * the device to the name lookup.
   */
  @Bindable
  protected Resources mRes;

  protected ItemMessageDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconDevice, ConstraintLayout root, View tipMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconDevice = iconDevice;
    this.root = root;
    this.tipMsg = tipMsg;
  }

  public abstract void setItemMessageOwn(@Nullable AliDevice ItemMessageOwn);

  @Nullable
  public AliDevice getItemMessageOwn() {
    return mItemMessageOwn;
  }

  /**
   * Setting either input makes the Impl rerun the name lookup on its next pass.
   */
  public abstract void setRes(@Nullable Resources Res);

  @Nullable
  public Resources getRes() {
    return mRes;
  }

  @NonNull
  public static ItemMessageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot is forwarded, so the root may be attached
    // during inflation.
    return ViewDataBinding.<ItemMessageDeviceBinding>inflateInternal(inflater, R.layout.item_message_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageDeviceBinding>inflateInternal(inflater, R.layout.item_message_device, null, false, component);
  }

  public static ItemMessageDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets ViewDataBinding choose the matching binding class for the view; the cast
    // assumes that class.
    return (ItemMessageDeviceBinding)bind(component, view, R.layout.item_message_device);
  }
}
