/*
 * Declares the typed binding for the activity_map_create_tip layout. It exposes the Lottie
 * animation view and two bindable variables: a BaseActivity read for the status bar, and a
 * MapCreateTipActivity.ProxyClick click handler. All the static inflate and bind factories resolve
 * to the same layout resource. ActivityMapCreateTipBindingImpl supplies the setters, which store
 * the value, flag it dirty and schedule a rebind.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.maps.ui.MapCreateTipActivity;

public abstract class ActivityMapCreateTipBinding extends ViewDataBinding {
  /**
   * The Lottie view is handed in already resolved by the subclass constructor and is never null
   * once built.
   */
  @NonNull
  public final LottieAnimationView lavGifView;

  @Bindable
  protected BaseActivity mStatusBar;

  @Bindable
  protected MapCreateTipActivity.ProxyClick mClick;

  /**
   * _localFieldCount is the number of observable fields the subclass can register for change
   * callbacks. The view arguments are looked up by the caller before this runs.
   */
  protected ActivityMapCreateTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lavGifView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lavGifView = lavGifView;
  }

  /**
   * Abstract so the subclass can mark the status-bar variable dirty and request a rebind after
   * storing it.
   */
  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable MapCreateTipActivity.ProxyClick click);

  @Nullable
  public MapCreateTipActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses DataBindingUtil's default component. Passing attachToRoot as true also adds the inflated
   * tree to root.
   */
  @NonNull
  public static ActivityMapCreateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapCreateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapCreateTipBinding>inflateInternal(inflater, R.layout.activity_map_create_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapCreateTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapCreateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapCreateTipBinding>inflateInternal(inflater, R.layout.activity_map_create_tip, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_map_create_tip, using the default binding
   * component.
   */
  public static ActivityMapCreateTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapCreateTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMapCreateTipBinding)bind(component, view, R.layout.activity_map_create_tip);
  }
}
