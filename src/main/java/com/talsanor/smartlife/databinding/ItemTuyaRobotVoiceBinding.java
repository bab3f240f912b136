/*
 * Binds the voice list item layout, exposing four text views as fields and one bindable voice
 * bean. The static inflate overloads pass this layout's id to ViewDataBinding.inflateInternal.
 * bind attaches to a view already inflated from it. Both return the concrete subclass that fills
 * the fields and maps the bean's text onto two of the views. Callers set the bean with
 * setItemVoice and read it with getItemVoice.
 */
package com.talsanor.smartlife.databinding;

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
import com.talsanor.tuyasdk.model.TuYaVoiceBean;

public abstract class ItemTuyaRobotVoiceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView manCn;

  @NonNull
  public final AppCompatTextView manCnSub;

  @NonNull
  public final AppCompatTextView voiceDown;

  @NonNull
  public final AppCompatTextView voiceUse;

  /**
   * Holds the bean last passed to setItemVoice; it is null until then, and the concrete subclass
   * writes it and reads it when rebinding.
   */
  @Bindable
  protected TuYaVoiceBean mItemVoice;

  protected ItemTuyaRobotVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView manCn, AppCompatTextView manCnSub, AppCompatTextView voiceDown,
      AppCompatTextView voiceUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manCn = manCn;
    this.manCnSub = manCnSub;
    this.voiceDown = voiceDown;
    this.voiceUse = voiceUse;
  }

  /**
   * Abstract so the concrete binding can mark its text views dirty and schedule a rebind whenever
   * a new bean is stored.
   */
  public abstract void setItemVoice(@Nullable TuYaVoiceBean itemVoice);

  @Nullable
  public TuYaVoiceBean getItemVoice() {
    return mItemVoice;
  }

  @NonNull
  public static ItemTuyaRobotVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTuyaRobotVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTuyaRobotVoiceBinding>inflateInternal(inflater, R.layout.item_tuya_robot_voice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTuyaRobotVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTuyaRobotVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, leaving the caller to place the root view.
    return ViewDataBinding.<ItemTuyaRobotVoiceBinding>inflateInternal(inflater, R.layout.item_tuya_robot_voice, null, false, component);
  }

  public static ItemTuyaRobotVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTuyaRobotVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from this voice item layout, whose id selects the
    // binding class.
    return (ItemTuyaRobotVoiceBinding)bind(component, view, R.layout.item_tuya_robot_voice);
  }
}
