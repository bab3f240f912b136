/*
 * Holds the view references and the bound view model for the robot_add_guide_wifi_choose layout.
 * It also provides static factories that inflate that layout or bind a view already inflated from
 * it. A concrete subclass passes fifteen views to the constructor and implements setVModel. The
 * fields and getVModel only hold and return what it provides.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.talsanor.common.widget.BorderView;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.add.RobotAddGuideViewModel;

public abstract class RobotAddGuideWifiChooseBinding extends ViewDataBinding {
  @NonNull
  public final Guideline bottomBtnGuide;

  @NonNull
  public final Barrier bottomBtnTop;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * Typed as a plain View, so any view class in the layout fits this slot.
   */
  @NonNull
  public final View dot2;

  @NonNull
  public final AppCompatTextView guideTip;

  /**
   * layoutName and layoutPass use BorderView from the common widget package, not a platform class.
   */
  @NonNull
  public final BorderView layoutName;

  @NonNull
  public final BorderView layoutPass;

  @NonNull
  public final Guideline screenCenter;

  /**
   * A Lottie animation view. Nothing here starts or stops it.
   */
  @NonNull
  public final LottieAnimationView wifiChooseAnim;

  /**
   * No adapter or layout manager is set here. Whoever holds the binding has to attach them before
   * any items show.
   */
  @NonNull
  public final RecyclerView wifiListView;

  @NonNull
  public final AppCompatTextView wifiName;

  @NonNull
  public final AppCompatImageView wifiNameArrow;

  /**
   * The only editable field among these views. This class attaches no text binding to it.
   */
  @NonNull
  public final AppCompatEditText wifiPass;

  @NonNull
  public final AppCompatImageView wifiPswArrow;

  @NonNull
  public final AppCompatImageView wifiRemember;

  /**
   * Set by the subclass's setVModel and returned by getVModel. It stays null until a model is
   * given.
   */
  @Bindable
  protected RobotAddGuideViewModel mVModel;

  /**
   * The views must come in exactly this order, because a subclass passes them as casts from
   * numbered slots. A mismatch puts the wrong view in a field or fails the cast.
   */
  protected RobotAddGuideWifiChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline bottomBtnGuide, Barrier bottomBtnTop, AppCompatButton btnNext,
      View dot2, AppCompatTextView guideTip, BorderView layoutName, BorderView layoutPass,
      Guideline screenCenter, LottieAnimationView wifiChooseAnim, RecyclerView wifiListView,
      AppCompatTextView wifiName, AppCompatImageView wifiNameArrow, AppCompatEditText wifiPass,
      AppCompatImageView wifiPswArrow, AppCompatImageView wifiRemember) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnGuide = bottomBtnGuide;
    this.bottomBtnTop = bottomBtnTop;
    this.btnNext = btnNext;
    this.dot2 = dot2;
    this.guideTip = guideTip;
    this.layoutName = layoutName;
    this.layoutPass = layoutPass;
    this.screenCenter = screenCenter;
    this.wifiChooseAnim = wifiChooseAnim;
    this.wifiListView = wifiListView;
    this.wifiName = wifiName;
    this.wifiNameArrow = wifiNameArrow;
    this.wifiPass = wifiPass;
    this.wifiPswArrow = wifiPswArrow;
    this.wifiRemember = wifiRemember;
  }

  public abstract void setVModel(@Nullable RobotAddGuideViewModel VModel);

  @Nullable
  public RobotAddGuideViewModel getVModel() {
    return mVModel;
  }

  @NonNull
  public static RobotAddGuideWifiChooseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is then passed to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RobotAddGuideWifiChooseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates robot_add_guide_wifi_choose and returns its binding. With attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<RobotAddGuideWifiChooseBinding>inflateInternal(inflater, R.layout.robot_add_guide_wifi_choose, root, attachToRoot, component);
  }

  @NonNull
  public static RobotAddGuideWifiChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RobotAddGuideWifiChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the returned tree is unattached until the caller
    // adds it.
    return ViewDataBinding.<RobotAddGuideWifiChooseBinding>inflateInternal(inflater, R.layout.robot_add_guide_wifi_choose, null, false, component);
  }

  public static RobotAddGuideWifiChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RobotAddGuideWifiChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from robot_add_guide_wifi_choose and
    // casts it to this type.
    return (RobotAddGuideWifiChooseBinding)bind(component, view, R.layout.robot_add_guide_wifi_choose);
  }
}
