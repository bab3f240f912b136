/*
 * Binds one message list item's layout, exposing its two text views and one image view as fields
 * and holding one bindable message model. The static inflate overloads pass the layout id to
 * ViewDataBinding.inflateInternal. bind attaches to a view already inflated from that layout. Both
 * return the concrete subclass that fills the view fields. Callers then set the model with
 * setItemMessage and read it back with getItemMessage.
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

public abstract class ItemMyMessageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final AppCompatImageView head;

  @NonNull
  public final AppCompatTextView time;

  /**
   * Holds the value last passed to setItemMessage and stays null until then; the concrete subclass
   * writes it directly.
   */
  @Bindable
  protected MessageModel.MessageBody mItemMessage;

  protected ItemMyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView body, AppCompatImageView head, AppCompatTextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.head = head;
    this.time = time;
  }

  /**
   * Abstract so the concrete binding decides whether storing a new model also marks views dirty
   * and schedules a rebind.
   */
  public abstract void setItemMessage(@Nullable MessageModel.MessageBody itemMessage);

  @Nullable
  public MessageModel.MessageBody getItemMessage() {
    return mItemMessage;
  }

  @NonNull
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyMessageBinding>inflateInternal(inflater, R.layout.item_my_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemMyMessageBinding>inflateInternal(inflater, R.layout.item_my_message, null, false, component);
  }

  public static ItemMyMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from this item layout; the layout id lets the library
    // choose the matching binding class.
    return (ItemMyMessageBinding)bind(component, view, R.layout.item_my_message);
  }
}
