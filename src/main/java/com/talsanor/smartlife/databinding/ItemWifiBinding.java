/*
 * Abstract binding for the item_wifi layout. It exposes the layout's single text view and holds a
 * bindable ScanResult, while leaving setItemWifi to a subclass. The static factories either
 * inflate R.layout.item_wifi or attach to a view that already exists. The short overloads pass
 * DataBindingUtil's default component to the overloads that take a component, which then hand the
 * work to ViewDataBinding.
 */
package com.talsanor.smartlife.databinding;

import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

public abstract class ItemWifiBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView language;

  @Bindable
  protected ScanResult mItemWifi;

  protected ItemWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView language) {
    super(_bindingComponent, _root, _localFieldCount);
    this.language = language;
  }

  public abstract void setItemWifi(@Nullable ScanResult itemWifi);

  @Nullable
  public ScanResult getItemWifi() {
    return mItemWifi;
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWifiBinding>inflateInternal(inflater, R.layout.item_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root is inflated without parent layout params and
    // is not attached, so the caller must add it to a hierarchy.
    return ViewDataBinding.<ItemWifiBinding>inflateInternal(inflater, R.layout.item_wifi, null, false, component);
  }

  @NonNull
  public static ItemWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed with the view so the returned binding can be matched to item_wifi;
    // the result is cast to this type.
    return (ItemWifiBinding)bind(component, view, R.layout.item_wifi);
  }
}
