/*
 * Declares the views and the single bindable view model of the voice settings layout; a concrete
 * subclass supplies setViewModel and the expression logic. The static inflate and bind methods
 * route through ViewDataBinding with the layout id, so the library picks the concrete class. The
 * overloads without a component pass DataBindingUtil's default component, while the deprecated
 * overloads take it explicitly.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.ui.viewModel.TuyaVoiceViewModel;

public abstract class DeviceRobot66VoiceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvPackage;

  @NonNull
  public final AppCompatTextView tvVoice;

  @NonNull
  public final RecyclerView voiceList;

  @NonNull
  public final SwipeRefreshLayout voiceRefresh;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final AppCompatImageView volumeMax;

  @NonNull
  public final AppCompatImageView volumeMin;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final TextView volumeValue;

  @NonNull
  public final TextView volumeValueBaseline;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns it as is, including null.
   */
  @Bindable
  protected TuyaVoiceViewModel mViewModel;

  /**
   * The subclass passes the views it has resolved together with how many observable fields it
   * tracks; this class just keeps the view references.
   */
  protected DeviceRobot66VoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvPackage, AppCompatTextView tvVoice, RecyclerView voiceList,
      SwipeRefreshLayout voiceRefresh, ImageView volumeIcon, AppCompatImageView volumeMax,
      AppCompatImageView volumeMin, SeekBar volumeSeekBar, TextView volumeValue,
      TextView volumeValueBaseline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPackage = tvPackage;
    this.tvVoice = tvVoice;
    this.voiceList = voiceList;
    this.voiceRefresh = voiceRefresh;
    this.volumeIcon = volumeIcon;
    this.volumeMax = volumeMax;
    this.volumeMin = volumeMin;
    this.volumeSeekBar = volumeSeekBar;
    this.volumeValue = volumeValue;
    this.volumeValueBaseline = volumeValueBaseline;
  }

  /**
   * Implementations are expected to store the model and schedule a rebind so the bound views
   * reflect it.
   */
  public abstract void setViewModel(@Nullable TuyaVoiceViewModel viewModel);

  @Nullable
  public TuyaVoiceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root.
   */
  @NonNull
  public static DeviceRobot66VoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobot66VoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the voice layout and returns its binding, cast to this type.
    return ViewDataBinding.<DeviceRobot66VoiceBinding>inflateInternal(inflater, R.layout.device_robot_66_voice, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobot66VoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobot66VoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceRobot66VoiceBinding>inflateInternal(inflater, R.layout.device_robot_66_voice, null, false, component);
  }

  /**
   * Binds a view that was already inflated from the voice layout.
   */
  public static DeviceRobot66VoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobot66VoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the cast narrows it to this type.
    return (DeviceRobot66VoiceBinding)bind(component, view, R.layout.device_robot_66_voice);
  }
}
