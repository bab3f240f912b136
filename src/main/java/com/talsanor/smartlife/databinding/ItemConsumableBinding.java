/*
 * Declares the views and factory methods for a consumable row bound to one RMConsumableBean: seven
 * view references, the bean in mBean, and an abstract setBean for a concrete subclass to
 * implement. The inflate and bind overloads without a component use
 * DataBindingUtil.getDefaultComponent(). All of them pass R.layout.item_consumable to
 * ViewDataBinding, which picks the binding class for that layout.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.bean.RMConsumableBean;

public abstract class ItemConsumableBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView remain;

  /**
   * This class sets no value on the bar or on the remain texts; that is left to the subclass that
   * implements setBean.
   */
  @NonNull
  public final ProgressBar remainBar;

  @NonNull
  public final AppCompatTextView remainTip;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected RMConsumableBean mBean;

  /**
   * The views arrive already found by the subclass, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ItemConsumableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrow, Guideline guideEnd, AppCompatImageView icon,
      AppCompatTextView remain, ProgressBar remainBar, AppCompatTextView remainTip,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.guideEnd = guideEnd;
    this.icon = icon;
    this.remain = remain;
    this.remainBar = remainBar;
    this.remainTip = remainTip;
    this.title = title;
  }

  public abstract void setBean(@Nullable RMConsumableBean bean);

  @Nullable
  public RMConsumableBean getBean() {
    // Null until setBean has been called.
    return mBean;
  }

  @NonNull
  public static ItemConsumableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConsumableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root before the
    // binding is returned.
    return ViewDataBinding.<ItemConsumableBinding>inflateInternal(inflater, R.layout.item_consumable, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConsumableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConsumableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params from the XML are not resolved against one.
    return ViewDataBinding.<ItemConsumableBinding>inflateInternal(inflater, R.layout.item_consumable, null, false, component);
  }

  public static ItemConsumableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConsumableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an item_consumable layout.
    return (ItemConsumableBinding)bind(component, view, R.layout.item_consumable);
  }
}
