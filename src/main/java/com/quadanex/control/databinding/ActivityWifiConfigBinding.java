/*
 * Gives typed access to the activity_wifi_config layout. It exposes ten views as final fields:
 * text views, the password EditText, image views, an edit container and a LottieAnimationView. It
 * also holds two bindable variables, a WifiConfigActivity.ProxyClick and a BaseActivity. The
 * static inflate and bind factories pass R.layout.activity_wifi_config to ViewDataBinding.
 * ViewDataBinding builds the concrete ActivityWifiConfigBindingImpl, which implements the abstract
 * setters, pads the root by the status bar height, and sends taps to the ProxyClick.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.device.ui.WifiConfigActivity;

public abstract class ActivityWifiConfigBinding extends ViewDataBinding {
  /**
   * Each view reference is set once in the constructor and stays fixed for the binding's lifetime.
   */
  @NonNull
  public final TextView configLightText;

  @NonNull
  public final EditText etWifiPsd;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivRobotGuideImage;

  @NonNull
  public final ImageView ivShowPsd;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LottieAnimationView loConfig;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiNext;

  @NonNull
  public final TextView wifiConfigMoreText;

  /**
   * The click target; the subclass's listeners read it at tap time, so replacing it needs no
   * listener reattachment.
   */
  @Bindable
  protected WifiConfigActivity.ProxyClick mClick;

  /**
   * Read by the subclass to size the root's top padding; the getter returns the last value set,
   * which can be null.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  /**
   * _localFieldCount reserves observable slots for change listeners; the subclass passes 1.
   */
  protected ActivityWifiConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView configLightText, EditText etWifiPsd, ImageView ivCheck, ImageView ivRobotGuideImage,
      ImageView ivShowPsd, LinearLayout llEdit, LottieAnimationView loConfig, TextView tvWifiName,
      TextView tvWifiNext, TextView wifiConfigMoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configLightText = configLightText;
    this.etWifiPsd = etWifiPsd;
    this.ivCheck = ivCheck;
    this.ivRobotGuideImage = ivRobotGuideImage;
    this.ivShowPsd = ivShowPsd;
    this.llEdit = llEdit;
    this.loConfig = loConfig;
    this.tvWifiName = tvWifiName;
    this.tvWifiNext = tvWifiNext;
    this.wifiConfigMoreText = wifiConfigMoreText;
  }

  public abstract void setClick(@Nullable WifiConfigActivity.ProxyClick click);

  @Nullable
  public WifiConfigActivity.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated hierarchy is added
   * to root.
   */
  @NonNull
  public static ActivityWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiConfigBinding>inflateInternal(inflater, R.layout.activity_wifi_config, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against a container.
   */
  @NonNull
  public static ActivityWifiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiConfigBinding>inflateInternal(inflater, R.layout.activity_wifi_config, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static ActivityWifiConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWifiConfigBinding)bind(component, view, R.layout.activity_wifi_config);
  }
}
