/*
 * Declares the view fields and the two bindable variables of the voice-change screen layout, and
 * offers static inflate and bind entry points. A subclass implements the setters and supplies the
 * three views through the protected constructor. The entry points resolve
 * R.layout.activity_voice_change through the data-binding library. The forms without a component
 * argument use the default binding component.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.settings.ui.robot.VoiceChangeActivity;

public abstract class ActivityVoiceChangeBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView ivPlanNoneImage;

  @NonNull
  public final RecyclerView rvVoiceListView;

  @NonNull
  public final LinearLayout voiceNoneLayout;

  /**
   * Activity whose status-bar height drives the root layout's top padding. The subclass assigns it
   * in setStatusBar.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  @Bindable
  protected VoiceChangeActivity.ProxyClick mClick;

  /**
   * _localFieldCount tells the base class how many observables the subclass may register. The
   * three views are kept as given, and the fields are final.
   */
  protected ActivityVoiceChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlanNoneImage, RecyclerView rvVoiceListView, LinearLayout voiceNoneLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlanNoneImage = ivPlanNoneImage;
    this.rvVoiceListView = rvVoiceListView;
    this.voiceNoneLayout = voiceNoneLayout;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable VoiceChangeActivity.ProxyClick click);

  @Nullable
  public VoiceChangeActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityVoiceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoiceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under the given parent. It is attached to the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityVoiceChangeBinding>inflateInternal(inflater, R.layout.activity_voice_change, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVoiceChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoiceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the layout is inflated detached.
    return ViewDataBinding.<ActivityVoiceChangeBinding>inflateInternal(inflater, R.layout.activity_voice_change, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_voice_change, using the default component.
   */
  public static ActivityVoiceChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoiceChangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVoiceChangeBinding)bind(component, view, R.layout.activity_voice_change);
  }
}
