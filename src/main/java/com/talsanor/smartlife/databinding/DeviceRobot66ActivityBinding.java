/*
 * Holds typed references to the views of the device_robot_66_activity layout, plus an
 * RM66MainViewModel as its one bindable variable. Callers get an instance through inflate or bind.
 * These go through ViewDataBinding, which builds a subclass instance and hands the views to the
 * protected constructor. The fields are final and set once there, so each view reference stays
 * fixed for the life of the binding, while the view model can be replaced through setViewModel.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.map.RM66MapView;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66MainViewModel;
import com.talsanor.smartlife.widget.IndexView;

/**
 * Abstract: it stores the views and the view model reference, but leaves setViewModel, and so how
 * model values reach the views, to a subclass.
 */
public abstract class DeviceRobot66ActivityBinding extends ViewDataBinding {
  @NonNull
  public final View addRegionIcon;

  @NonNull
  public final Barrier barrierBottomBtn;

  @NonNull
  public final AppCompatImageView batteryIcon;

  @NonNull
  public final View batteryLine;

  @NonNull
  public final AppCompatTextView batteryValue;

  @NonNull
  public final View bg;

  /**
   * Guidelines and barriers are ConstraintLayout positioning helpers that draw nothing; they are
   * exposed like any other view with an id.
   */
  @NonNull
  public final Guideline bottomBtnDesEnd;

  @NonNull
  public final Guideline bottomBtnDesStart;

  @NonNull
  public final IndexView bottomMoreIndex;

  @NonNull
  public final ViewPager2 bottomMoreList;

  @NonNull
  public final AppCompatTextView btnChargeDes;

  @NonNull
  public final LottieAnimationView btnChargeIc;

  @NonNull
  public final AppCompatTextView btnCleanDes;

  @NonNull
  public final LottieAnimationView btnCleanIc;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final Barrier btnDesTopBarrier;

  @NonNull
  public final AppCompatImageView btnDialogClose;

  @NonNull
  public final AppCompatTextView btnMoreDes;

  @NonNull
  public final LottieAnimationView btnMoreIc;

  @NonNull
  public final View btnMoreTip;

  @NonNull
  public final AppCompatTextView btnSelfCleanDes;

  @NonNull
  public final LottieAnimationView btnSelfCleanIc;

  @NonNull
  public final AppCompatTextView cleanArea;

  @NonNull
  public final ConstraintLayout cleanBaseDialog;

  @NonNull
  public final View cleanLine;

  @NonNull
  public final View cleanModeBtn;

  @NonNull
  public final AppCompatTextView cleanTime;

  @NonNull
  public final View depthCleanState;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView huixiTip;

  @NonNull
  public final View layoutBottomBg;

  @NonNull
  public final LinearLayout layoutBottomMore;

  @NonNull
  public final ConstraintLayout layoutCleanType;

  @NonNull
  public final ConstraintLayout layoutRobotMain;

  @NonNull
  public final LinearLayout layoutToast;

  /**
   * Typed as RM66MapView, so callers can use its own methods without a cast.
   */
  @NonNull
  public final RM66MapView mapView;

  @NonNull
  public final View rotateMapIcon;

  @NonNull
  public final ConstraintLayout shuixiDialog;

  @NonNull
  public final AppCompatImageView stationSignalIcon;

  @NonNull
  public final AppCompatTextView tDd;

  @NonNull
  public final View tDdSelect;

  @NonNull
  public final AppCompatTextView tFq;

  @NonNull
  public final View tFqSelect;

  @NonNull
  public final AppCompatTextView tQt;

  @NonNull
  public final View tQtSelect;

  @NonNull
  public final AppCompatTextView tQy;

  @NonNull
  public final View tQySelect;

  @NonNull
  public final View tipBottom;

  @NonNull
  public final AppCompatImageView titleBack;

  @NonNull
  public final AppCompatTextView titleCenter;

  @NonNull
  public final AppCompatImageView titleEnd;

  @NonNull
  public final AppCompatTextView titleMain;

  @NonNull
  public final AppCompatTextView titleSubtitle;

  @Bindable
  protected RM66MainViewModel mViewModel;

  /**
   * Parameters follow the field order one for one. _localFieldCount tells the base class how many
   * observable sources the subclass may register.
   */
  protected DeviceRobot66ActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View addRegionIcon, Barrier barrierBottomBtn,
      AppCompatImageView batteryIcon, View batteryLine, AppCompatTextView batteryValue, View bg,
      Guideline bottomBtnDesEnd, Guideline bottomBtnDesStart, IndexView bottomMoreIndex,
      ViewPager2 bottomMoreList, AppCompatTextView btnChargeDes, LottieAnimationView btnChargeIc,
      AppCompatTextView btnCleanDes, LottieAnimationView btnCleanIc, AppCompatButton btnClose,
      Barrier btnDesTopBarrier, AppCompatImageView btnDialogClose, AppCompatTextView btnMoreDes,
      LottieAnimationView btnMoreIc, View btnMoreTip, AppCompatTextView btnSelfCleanDes,
      LottieAnimationView btnSelfCleanIc, AppCompatTextView cleanArea,
      ConstraintLayout cleanBaseDialog, View cleanLine, View cleanModeBtn,
      AppCompatTextView cleanTime, View depthCleanState, Guideline guidelineTop,
      AppCompatImageView huixiTip, View layoutBottomBg, LinearLayout layoutBottomMore,
      ConstraintLayout layoutCleanType, ConstraintLayout layoutRobotMain,
      LinearLayout layoutToast, RM66MapView mapView, View rotateMapIcon,
      ConstraintLayout shuixiDialog, AppCompatImageView stationSignalIcon, AppCompatTextView tDd,
      View tDdSelect, AppCompatTextView tFq, View tFqSelect, AppCompatTextView tQt, View tQtSelect,
      AppCompatTextView tQy, View tQySelect, View tipBottom, AppCompatImageView titleBack,
      AppCompatTextView titleCenter, AppCompatImageView titleEnd, AppCompatTextView titleMain,
      AppCompatTextView titleSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addRegionIcon = addRegionIcon;
    this.barrierBottomBtn = barrierBottomBtn;
    this.batteryIcon = batteryIcon;
    this.batteryLine = batteryLine;
    this.batteryValue = batteryValue;
    this.bg = bg;
    this.bottomBtnDesEnd = bottomBtnDesEnd;
    this.bottomBtnDesStart = bottomBtnDesStart;
    this.bottomMoreIndex = bottomMoreIndex;
    this.bottomMoreList = bottomMoreList;
    this.btnChargeDes = btnChargeDes;
    this.btnChargeIc = btnChargeIc;
    this.btnCleanDes = btnCleanDes;
    this.btnCleanIc = btnCleanIc;
    this.btnClose = btnClose;
    this.btnDesTopBarrier = btnDesTopBarrier;
    this.btnDialogClose = btnDialogClose;
    this.btnMoreDes = btnMoreDes;
    this.btnMoreIc = btnMoreIc;
    this.btnMoreTip = btnMoreTip;
    this.btnSelfCleanDes = btnSelfCleanDes;
    this.btnSelfCleanIc = btnSelfCleanIc;
    this.cleanArea = cleanArea;
    this.cleanBaseDialog = cleanBaseDialog;
    this.cleanLine = cleanLine;
    this.cleanModeBtn = cleanModeBtn;
    this.cleanTime = cleanTime;
    this.depthCleanState = depthCleanState;
    this.guidelineTop = guidelineTop;
    this.huixiTip = huixiTip;
    this.layoutBottomBg = layoutBottomBg;
    this.layoutBottomMore = layoutBottomMore;
    this.layoutCleanType = layoutCleanType;
    this.layoutRobotMain = layoutRobotMain;
    this.layoutToast = layoutToast;
    this.mapView = mapView;
    this.rotateMapIcon = rotateMapIcon;
    this.shuixiDialog = shuixiDialog;
    this.stationSignalIcon = stationSignalIcon;
    this.tDd = tDd;
    this.tDdSelect = tDdSelect;
    this.tFq = tFq;
    this.tFqSelect = tFqSelect;
    this.tQt = tQt;
    this.tQtSelect = tQtSelect;
    this.tQy = tQy;
    this.tQySelect = tQySelect;
    this.tipBottom = tipBottom;
    this.titleBack = titleBack;
    this.titleCenter = titleCenter;
    this.titleEnd = titleEnd;
    this.titleMain = titleMain;
    this.titleSubtitle = titleSubtitle;
  }

  public abstract void setViewModel(@Nullable RM66MainViewModel viewModel);

  /**
   * Returns the last model stored, or null if none has been set.
   */
  @Nullable
  public RM66MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceRobot66ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobot66ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters, and a null root gives none.
    return ViewDataBinding.<DeviceRobot66ActivityBinding>inflateInternal(inflater, R.layout.device_robot_66_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobot66ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the result is detached and gets no layout parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobot66ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the root-taking form, with a null root and attachToRoot false.
    return ViewDataBinding.<DeviceRobot66ActivityBinding>inflateInternal(inflater, R.layout.device_robot_66_activity, null, false, component);
  }

  public static DeviceRobot66ActivityBinding bind(@NonNull View view) {
    // For a view already inflated from device_robot_66_activity, for example by setContentView or
    // a plain LayoutInflater.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobot66ActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id; the cast fits only when the
    // view comes from this layout.
    return (DeviceRobot66ActivityBinding)bind(component, view, R.layout.device_robot_66_activity);
  }
}
