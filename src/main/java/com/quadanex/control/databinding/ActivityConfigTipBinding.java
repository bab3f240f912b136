/*
 * Exposes eight views of the activity_config_tip layout, one of them a LottieAnimationView, along
 * with two bindable variables: a ConfigTipActivity.ProxyClick click target and a BaseActivity used
 * as statusBar. The setters are abstract, so a concrete subclass decides how new values reach the
 * views. The getters here only return the stored values and trigger no rebind. The static inflate
 * overloads build the binding from activity_config_tip, and the bind overloads attach to a view
 * already inflated from it. The overloads without a component argument forward DataBindingUtil's
 * default component.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.device.ui.ConfigTipActivity;

public abstract class ActivityConfigTipBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout configCheckLayout;

  @NonNull
  public final TextView configLightText;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivRobotGuideImage;

  @NonNull
  public final LottieAnimationView loConfig;

  @NonNull
  public final TextView tvConfigNext;

  @NonNull
  public final TextView tvGuideText;

  @NonNull
  public final TextView tvGuideTitle;

  /**
   * Stored click target, returned as is by getClick.
   */
  @Bindable
  protected ConfigTipActivity.ProxyClick mClick;

  /**
   * Stored statusBar value, written by the subclass setter and returned by getStatusBar.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  /**
   * Stores each view, already resolved, in a final field, so the references cannot be swapped
   * after construction; _localFieldCount sizes the observed-field table in ViewDataBinding.
   */
  protected ActivityConfigTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout configCheckLayout, TextView configLightText, ImageView ivCheck,
      ImageView ivRobotGuideImage, LottieAnimationView loConfig, TextView tvConfigNext,
      TextView tvGuideText, TextView tvGuideTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configCheckLayout = configCheckLayout;
    this.configLightText = configLightText;
    this.ivCheck = ivCheck;
    this.ivRobotGuideImage = ivRobotGuideImage;
    this.loConfig = loConfig;
    this.tvConfigNext = tvConfigNext;
    this.tvGuideText = tvGuideText;
    this.tvGuideTitle = tvGuideTitle;
  }

  /**
   * Null is accepted by the signature; how a new value reaches the views is left to the subclass.
   */
  public abstract void setClick(@Nullable ConfigTipActivity.ProxyClick Click);

  @Nullable
  public ConfigTipActivity.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setStatusBar(@Nullable BaseActivity StatusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  @NonNull
  public static ActivityConfigTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, also becomes the parent of
    // the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfigTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConfigTipBinding>inflateInternal(inflater, R.layout.activity_config_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfigTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfigTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back unattached.
    return ViewDataBinding.<ActivityConfigTipBinding>inflateInternal(inflater, R.layout.activity_config_tip, null, false, component);
  }

  public static ActivityConfigTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfigTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_config_tip, since the lookup is
    // keyed by that layout id.
    return (ActivityConfigTipBinding)bind(component, view, R.layout.activity_config_tip);
  }
}
