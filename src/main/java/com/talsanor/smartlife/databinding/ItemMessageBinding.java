/*
 * Declares the data-binding contract for the item_message layout: three child views held as final
 * fields and one bindable MessageBody variable that drives them. The setter is abstract and
 * ItemMessageBindingImpl supplies it, while getItemMessage only reads the field that setter
 * writes. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the
 * item_message layout ID. When no component is given, they use
 * DataBindingUtil.getDefaultComponent().
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.message.MessageModel;

public abstract class ItemMessageBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final AppCompatImageView head;

  @NonNull
  public final AppCompatTextView time;

  /**
   * Written by the setter in the subclass and read when bindings execute. It may be null.
   */
  @Bindable
  protected MessageModel.MessageBody mItemMessage;

  /**
   * The views arrive already found, so this constructor only stores them after the superclass
   * records the root and the local field count.
   */
  protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView body, AppCompatImageView head, AppCompatTextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.head = head;
    this.time = time;
  }

  public abstract void setItemMessage(@Nullable MessageModel.MessageBody ItemMessage);

  @Nullable
  public MessageModel.MessageBody getItemMessage() {
    return mItemMessage;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded, so unlike the view-binding classes the root may be attached
    // during inflation.
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, null, false, component);
  }

  public static ItemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which binding class to build; the cast assumes the view
    // came from item_message.
    return (ItemMessageBinding)bind(component, view, R.layout.item_message);
  }
}
