/*
 * Declares the data-binding contract for the item_ali_message layout. It exposes three public view
 * fields and two bindable variables: a Context and a TimeLineModel.TimeLine entry. The setters are
 * abstract, and the getters return the protected fields, which are null until a setter stores a
 * value. Each inflate and bind overload resolves through the item_ali_message layout ID in
 * ViewDataBinding and casts the result to this type.
 */
package com.talsanor.smartlife.databinding;

import android.content.Context;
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
import com.talsanor.smartlife.robot.ui.message.TimeLineModel;

public abstract class ItemAliMessageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final AppCompatImageView head;

  @NonNull
  public final AppCompatTextView time;

  /**
   * Null until the subclass setter stores a value; getContext returns it unchanged.
   */
  @Bindable
  protected Context mContext;

  /**
   * Holds the timeline entry shown by this item; null is permitted and returned as is by the
   * getter.
   */
  @Bindable
  protected TimeLineModel.TimeLine mItemTimeLine;

  protected ItemAliMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView body, AppCompatImageView head, AppCompatTextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.head = head;
    this.time = time;
  }

  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  public abstract void setItemTimeLine(@Nullable TimeLineModel.TimeLine itemTimeLine);

  @Nullable
  public TimeLineModel.TimeLine getItemTimeLine() {
    return mItemTimeLine;
  }

  @NonNull
  public static ItemAliMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAliMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding creates whichever binding class is registered for item_ali_message; with
    // attachToRoot true, the view is also added to root.
    return ViewDataBinding.<ItemAliMessageBinding>inflateInternal(inflater, R.layout.item_ali_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAliMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAliMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view detached.
    return ViewDataBinding.<ItemAliMessageBinding>inflateInternal(inflater, R.layout.item_ali_message, null, false, component);
  }

  public static ItemAliMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAliMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_ali_message.
    return (ItemAliMessageBinding)bind(component, view, R.layout.item_ali_message);
  }
}
