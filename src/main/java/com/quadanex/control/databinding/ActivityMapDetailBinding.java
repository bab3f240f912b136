/*
 * Declares the typed binding for the activity_map_detail layout. It exposes the set-current
 * button, the map detail container and the delete icon, plus bindable BaseActivity and
 * MapDetailActivity.ProxyClick variables. Every static inflate and bind factory targets the same
 * layout resource. ActivityMapDetailBindingImpl implements the setters that flag changes and
 * schedule rebinding.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.maps.ui.MapDetailActivity;

public abstract class ActivityMapDetailBinding extends ViewDataBinding {
  @Bindable
  protected BaseActivity mStatusBar;

  @Bindable
  protected MapDetailActivity.ProxyClick mClick;

  @NonNull
  public final Button btnSetCurrent;

  /**
   * This container is looked up by id only and has no binding expression of its own.
   */
  @NonNull
  public final FrameLayout flMapDetail;

  @NonNull
  public final ImageView ivDelete;

  /**
   * The three views arrive already resolved from the subclass's bindings array. _localFieldCount
   * counts the observable fields the subclass may register.
   */
  protected ActivityMapDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSetCurrent, FrameLayout flMapDetail, ImageView ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetCurrent = btnSetCurrent;
    this.flMapDetail = flMapDetail;
    this.ivDelete = ivDelete;
  }

  /**
   * Implemented by the subclass to store the value, set its dirty bit and request a rebind.
   */
  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable MapDetailActivity.ProxyClick click);

  @Nullable
  public MapDetailActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the other overloads pass
   * DataBindingUtil's default.
   */
  @NonNull
  @Deprecated
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapDetailBinding>inflateInternal(inflater, R.layout.activity_map_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapDetailBinding>inflateInternal(inflater, R.layout.activity_map_detail, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_map_detail, using the default component.
   */
  public static ActivityMapDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMapDetailBinding)bind(component, view, R.layout.activity_map_detail);
  }
}
