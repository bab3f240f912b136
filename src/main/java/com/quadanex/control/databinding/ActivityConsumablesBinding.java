/*
 * Declares the consumables list layout's single view handle, a RecyclerView, and two bindable
 * variables, a status bar owner and a click proxy, whose setters are left abstract. The static
 * inflate and bind methods all lead into ViewDataBinding with R.layout.activity_consumables. The
 * overloads without a component pass DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.settings.ui.consumables.ConsumablesActivity;

public abstract class ActivityConsumablesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvConsumableListView;

  /**
   * Held for subclasses to read while binding. The getters return whatever the setters last
   * stored, and they are null until set.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  @Bindable
  protected ConsumablesActivity.ProxyClick mClick;

  /**
   * _localFieldCount is passed through to ViewDataBinding as the number of observables a subclass
   * may register.
   */
  protected ActivityConsumablesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvConsumableListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvConsumableListView = rvConsumableListView;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable ConsumablesActivity.ProxyClick click);

  @Nullable
  public ConsumablesActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityConsumablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsumablesBinding>inflateInternal(inflater, R.layout.activity_consumables, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsumablesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static ActivityConsumablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConsumablesBinding>inflateInternal(inflater, R.layout.activity_consumables, null, false, component);
  }

  @NonNull
  public static ActivityConsumablesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from activity_consumables. The base bind result is cast to this type.
   */
  @Deprecated
  public static ActivityConsumablesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConsumablesBinding)bind(component, view, R.layout.activity_consumables);
  }
}
