/*
 * Holds typed references to the views of the device_66_add_guide layout, together with a bindable
 * TuyaAddViewModel. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with that layout id. The overloads without a component argument pass
 * DataBindingUtil's default component. View fields are fixed once the constructor runs, while the
 * view model is attached later through setVModel and read back with getVModel.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talsanor.common.widget.BorderView;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.ui.viewModel.TuyaAddViewModel;

public abstract class Device66AddGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnGuideNext;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast; dot2 and
   * guideStateIc below are declared the same way.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final View dot2;

  @NonNull
  public final AppCompatImageView editClear;

  /**
   * A LottieAnimationView, so this slot shows an animation played by the Lottie library rather
   * than a static image.
   */
  @NonNull
  public final LottieAnimationView guidePic;

  @NonNull
  public final View guideStateIc;

  @NonNull
  public final AppCompatTextView guideStateTip;

  @NonNull
  public final AppCompatTextView guideTip;

  @NonNull
  public final AppCompatTextView guideTip2;

  @NonNull
  public final AppCompatTextView guideTitle;

  @NonNull
  public final BorderView layoutName;

  @NonNull
  public final BorderView layoutPass;

  @NonNull
  public final AppCompatEditText newDeviceName;

  /**
   * A ConstraintLayout Guideline is never drawn; it only serves as an anchor that other views in
   * the layout can be constrained to.
   */
  @NonNull
  public final Guideline screenCenter;

  @NonNull
  public final AppCompatTextView wifiConnectErrorTip;

  @NonNull
  public final AppCompatTextView wifiConnectErrorTip1;

  @NonNull
  public final AppCompatTextView wifiConnectErrorTip2;

  @NonNull
  public final AppCompatTextView wifiConnectErrorTip3;

  @NonNull
  public final AppCompatTextView wifiConnectErrorTip4;

  @NonNull
  public final AppCompatTextView wifiConnectErrorTip5;

  @NonNull
  public final AppCompatTextView wifiConnectProcess1;

  @NonNull
  public final AppCompatImageView wifiConnectProcess1Icon;

  @NonNull
  public final AppCompatTextView wifiConnectProcess2;

  @NonNull
  public final AppCompatImageView wifiConnectProcess2Icon;

  @NonNull
  public final AppCompatTextView wifiConnectProcess3;

  @NonNull
  public final AppCompatImageView wifiConnectProcess3Icon;

  @NonNull
  public final AppCompatTextView wifiConnectProcess4;

  @NonNull
  public final AppCompatImageView wifiConnectProcess4Icon;

  @NonNull
  public final AppCompatTextView wifiName;

  @NonNull
  public final AppCompatImageView wifiNameArrow;

  @NonNull
  public final AppCompatEditText wifiPsw;

  @NonNull
  public final AppCompatImageView wifiPswArrow;

  @NonNull
  public final AppCompatImageView wifiRemember;

  @Bindable
  protected TuyaAddViewModel mVModel;

  /**
   * The constructor is protected, so callers obtain instances only through the static inflate and
   * bind methods. _localFieldCount tells the base class how many observable fields the layout's
   * expressions track.
   */
  protected Device66AddGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnGuideNext, View dot, View dot2, AppCompatImageView editClear,
      LottieAnimationView guidePic, View guideStateIc, AppCompatTextView guideStateTip,
      AppCompatTextView guideTip, AppCompatTextView guideTip2, AppCompatTextView guideTitle,
      BorderView layoutName, BorderView layoutPass, AppCompatEditText newDeviceName,
      Guideline screenCenter, AppCompatTextView wifiConnectErrorTip,
      AppCompatTextView wifiConnectErrorTip1, AppCompatTextView wifiConnectErrorTip2,
      AppCompatTextView wifiConnectErrorTip3, AppCompatTextView wifiConnectErrorTip4,
      AppCompatTextView wifiConnectErrorTip5, AppCompatTextView wifiConnectProcess1,
      AppCompatImageView wifiConnectProcess1Icon, AppCompatTextView wifiConnectProcess2,
      AppCompatImageView wifiConnectProcess2Icon, AppCompatTextView wifiConnectProcess3,
      AppCompatImageView wifiConnectProcess3Icon, AppCompatTextView wifiConnectProcess4,
      AppCompatImageView wifiConnectProcess4Icon, AppCompatTextView wifiName,
      AppCompatImageView wifiNameArrow, AppCompatEditText wifiPsw, AppCompatImageView wifiPswArrow,
      AppCompatImageView wifiRemember) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGuideNext = btnGuideNext;
    this.dot = dot;
    this.dot2 = dot2;
    this.editClear = editClear;
    this.guidePic = guidePic;
    this.guideStateIc = guideStateIc;
    this.guideStateTip = guideStateTip;
    this.guideTip = guideTip;
    this.guideTip2 = guideTip2;
    this.guideTitle = guideTitle;
    this.layoutName = layoutName;
    this.layoutPass = layoutPass;
    this.newDeviceName = newDeviceName;
    this.screenCenter = screenCenter;
    this.wifiConnectErrorTip = wifiConnectErrorTip;
    this.wifiConnectErrorTip1 = wifiConnectErrorTip1;
    this.wifiConnectErrorTip2 = wifiConnectErrorTip2;
    this.wifiConnectErrorTip3 = wifiConnectErrorTip3;
    this.wifiConnectErrorTip4 = wifiConnectErrorTip4;
    this.wifiConnectErrorTip5 = wifiConnectErrorTip5;
    this.wifiConnectProcess1 = wifiConnectProcess1;
    this.wifiConnectProcess1Icon = wifiConnectProcess1Icon;
    this.wifiConnectProcess2 = wifiConnectProcess2;
    this.wifiConnectProcess2Icon = wifiConnectProcess2Icon;
    this.wifiConnectProcess3 = wifiConnectProcess3;
    this.wifiConnectProcess3Icon = wifiConnectProcess3Icon;
    this.wifiConnectProcess4 = wifiConnectProcess4;
    this.wifiConnectProcess4Icon = wifiConnectProcess4Icon;
    this.wifiName = wifiName;
    this.wifiNameArrow = wifiNameArrow;
    this.wifiPsw = wifiPsw;
    this.wifiPswArrow = wifiPswArrow;
    this.wifiRemember = wifiRemember;
  }

  /**
   * Subclasses decide how the model is stored and when the layout's expressions refresh; getVModel
   * returns only what is held in mVModel.
   */
  public abstract void setVModel(@Nullable TuyaAddViewModel vModel);

  @Nullable
  public TuyaAddViewModel getVModel() {
    return mVModel;
  }

  @NonNull
  public static Device66AddGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Device66AddGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached; the caller
    // must add getRoot() to a container itself.
    return ViewDataBinding.<Device66AddGuideBinding>inflateInternal(inflater, R.layout.device_66_add_guide, null, false, component);
  }

  @NonNull
  public static Device66AddGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Device66AddGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is given the caller's component, which becomes available to any binding
    // adapters that the layout's expressions use.
    return ViewDataBinding.<Device66AddGuideBinding>inflateInternal(inflater, R.layout.device_66_add_guide, root, attachToRoot, component);
  }

  @NonNull
  public static Device66AddGuideBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists instead of inflating a new one, again using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Device66AddGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from device_66_add_guide, because the base
    // bind picks the binding class by that layout id.
    return (Device66AddGuideBinding)bind(component, view, R.layout.device_66_add_guide);
  }
}
