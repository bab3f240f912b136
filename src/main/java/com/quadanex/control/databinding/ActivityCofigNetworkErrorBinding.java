/*
 * Exposes the two TextViews with ids in the activity_cofig_network_error layout, together with two
 * bindable variables: a ConfigNetworkErrActivity.ProxyClick that receives click events and a
 * BaseActivity used as statusBar. The setters are abstract and left to a concrete subclass, while
 * the getters here only return the stored fields. The static inflate and bind overloads create the
 * binding for that layout or attach it to an existing view. The forms without a component argument
 * supply DataBindingUtil's default component.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.device.ui.ConfigNetworkErrActivity;

public abstract class ActivityCofigNetworkErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGuideText;

  @NonNull
  public final TextView tvWifiNext;

  /**
   * Click target that the implementation reads at tap time; while it is null, taps on the bound
   * views do nothing.
   */
  @Bindable
  protected ConfigNetworkErrActivity.ProxyClick mClick;

  @Bindable
  protected BaseActivity mStatusBar;

  /**
   * Views arrive already resolved; the implementation passes them from its bindings array.
   */
  protected ActivityCofigNetworkErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvGuideText, TextView tvWifiNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGuideText = tvGuideText;
    this.tvWifiNext = tvWifiNext;
  }

  /**
   * In the implementation shown, a new value is stored without re-attaching listeners, because
   * they read this field when tapped.
   */
  public abstract void setClick(@Nullable ConfigNetworkErrActivity.ProxyClick Click);

  @Nullable
  public ConfigNetworkErrActivity.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setStatusBar(@Nullable BaseActivity StatusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  @NonNull
  public static ActivityCofigNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCofigNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCofigNetworkErrorBinding>inflateInternal(inflater, R.layout.activity_cofig_network_error, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCofigNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCofigNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the layout with no parent and attachToRoot false, so the root comes back unattached.
    return ViewDataBinding.<ActivityCofigNetworkErrorBinding>inflateInternal(inflater, R.layout.activity_cofig_network_error, null, false, component);
  }

  public static ActivityCofigNetworkErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCofigNetworkErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view's root came from activity_cofig_network_error.
    return (ActivityCofigNetworkErrorBinding)bind(component, view, R.layout.activity_cofig_network_error);
  }
}
