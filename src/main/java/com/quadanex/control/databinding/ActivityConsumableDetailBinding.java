/*
 * Declares the view handles and bindable variables of the consumable detail layout, plus static
 * entry points that create a binding by inflating R.layout.activity_consumable_detail or by
 * attaching to a view already inflated from it. Callers get an instance from inflate or bind, then
 * pass a status bar owner and a click proxy through the abstract setters.
 * ActivityConsumableDetailBindingImpl implements those setters to store the value and schedule a
 * rebind.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.settings.ui.consumables.ConsumableDetailActivity;

public abstract class ActivityConsumableDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPercent;

  @NonNull
  public final TextView tvItemTip;

  @NonNull
  public final TextView tvItemUseTime;

  /**
   * Read during binding for its status bar height. The getter only returns what the setter last
   * stored, and it is null until set.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  @Bindable
  protected ConsumableDetailActivity.ProxyClick mClick;

  /**
   * _localFieldCount is how many observables the subclass may register. The view handles are
   * assigned once here and never change.
   */
  protected ActivityConsumableDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivItemImage, TextView tvItemName, TextView tvItemPercent, TextView tvItemTip,
      TextView tvItemUseTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemImage = ivItemImage;
    this.tvItemName = tvItemName;
    this.tvItemPercent = tvItemPercent;
    this.tvItemTip = tvItemTip;
    this.tvItemUseTime = tvItemUseTime;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable ConsumableDetailActivity.ProxyClick click);

  @Nullable
  public ConsumableDetailActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityConsumableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsumableDetailBinding>inflateInternal(inflater, R.layout.activity_consumable_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is unattached and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityConsumableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConsumableDetailBinding>inflateInternal(inflater, R.layout.activity_consumable_detail, null, false, component);
  }

  /**
   * Expects a view inflated from activity_consumable_detail. Both bind overloads cast the result
   * to this type.
   */
  @NonNull
  public static ActivityConsumableDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsumableDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConsumableDetailBinding)bind(component, view, R.layout.activity_consumable_detail);
  }
}
