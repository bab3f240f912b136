/*
 * Holds typed references to the views of the robot device screen layout, plus the view model bound
 * to it. The static inflate and bind methods go through ViewDataBinding, which builds the concrete
 * binding for the layout resource and passes every view into the protected constructor. Callers
 * then read the public view fields directly. Overloads without a component argument forward to the
 * variant that takes one and supply DataBindingUtil's default component. The view model lives in a
 * bindable field: subclasses assign it through setViewModel and getViewModel returns it.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.map.LaserMapView;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMainViewModel;

/**
 * Abstract because setViewModel and the rebind steps inherited from ViewDataBinding are left to a
 * concrete subclass, which ViewDataBinding instantiates for the layout resource named in the
 * factory methods.
 */
public abstract class DeviceRobotFragmentBinding extends ViewDataBinding {
  /**
   * Each field marked non-null is final and is assigned exactly once, in the constructor. The
   * annotation is a promise to callers, not a check performed here.
   */
  @NonNull
  public final AppCompatImageView addRegionIcon;

  @NonNull
  public final AppCompatTextView addRegionT;

  @NonNull
  public final AppCompatTextView batterT;

  @NonNull
  public final AppCompatTextView batterU;

  @NonNull
  public final AppCompatTextView batterV;

  /**
   * Typed as a plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View bg;

  /**
   * When root is given it supplies the layout parameters for the new root view, and attachToRoot
   * decides whether the view is also added to it. Delegates to the four-argument form with the
   * default component.
   */
  @NonNull
  @UiThread
  public static DeviceRobotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @UiThread
  public static DeviceRobotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and builds the concrete binding for it. Because
    // the method returns this type, a layout mapped to another binding class fails here with a
    // ClassCastException.
    return ViewDataBinding.<DeviceRobotFragmentBinding>inflateInternal(inflater, R.layout.device_robot_fragment, root, attachToRoot, component);
  }

  @NonNull
  @UiThread
  public static DeviceRobotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @UiThread
  public static DeviceRobotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is detached and the caller must add getRoot() to
    // a container itself.
    return ViewDataBinding.<DeviceRobotFragmentBinding>inflateInternal(inflater, R.layout.device_robot_fragment, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one. The view passed in
   * must be the root of this layout.
   */
  public static DeviceRobotFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobotFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-type result of ViewDataBinding.bind to this class.
    return (DeviceRobotFragmentBinding)bind(component, view, R.layout.device_robot_fragment);
  }

  /**
   * Guideline and Barrier fields are ConstraintLayout helpers. They position other views and draw
   * nothing themselves.
   */
  @NonNull
  public final Guideline bottomBtnEnd;

  @NonNull
  public final Guideline bottomBtnStart;

  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatTextView btnChargeDes;

  @NonNull
  public final AppCompatImageView btnChargeIc;

  @NonNull
  public final AppCompatTextView btnCleanDes;

  @NonNull
  public final AppCompatImageView btnCleanIc;

  @NonNull
  public final Barrier btnDesTopBarrier;

  @NonNull
  public final Barrier btnDesTopBarrier2;

  @NonNull
  public final Barrier btnIcTopBarrier;

  @NonNull
  public final AppCompatTextView btnMoreDes;

  @NonNull
  public final AppCompatImageView btnMoreIc;

  @NonNull
  public final ConstraintLayout cleanInfoBg;

  @NonNull
  public final View cleanInfoLine1;

  @NonNull
  public final View cleanInfoLine2;

  @NonNull
  public final AppCompatTextView cleanT;

  @NonNull
  public final AppCompatTextView cleanTimeT;

  @NonNull
  public final AppCompatTextView cleanTimeU;

  @NonNull
  public final AppCompatTextView cleanTimeV;

  @NonNull
  public final View cleanTypeBg;

  @NonNull
  public final Barrier cleanTypeBottom;

  @NonNull
  public final AppCompatTextView cleanU;

  @NonNull
  public final AppCompatTextView cleanV;

  @NonNull
  public final AppCompatImageView dustIcon;

  @NonNull
  public final AppCompatTextView dustT;

  @NonNull
  public final ConstraintLayout layoutRobotMain;

  @NonNull
  public final AppCompatImageView mapIcon;

  @NonNull
  public final AppCompatTextView mapT;

  /**
   * Declared with the project's own LaserMapView type, so callers can use its specific methods on
   * this field without casting.
   */
  @NonNull
  public final LaserMapView mapView;

  @NonNull
  public final AppCompatImageView messageIcon;

  @NonNull
  public final AppCompatTextView messageT;

  @NonNull
  public final View messageTip;

  @NonNull
  public final AppCompatImageView modelIcon;

  @NonNull
  public final AppCompatTextView modelT;

  @NonNull
  public final ConstraintLayout moreBg;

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
  public final Barrier tipBottomTop;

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
  protected AliRobotMainViewModel mViewModel;

  /**
   * Takes the binding component, the inflated root, the count of observable fields the binding
   * tracks, and then one view per field. Each argument is assigned to the field of the same name,
   * so a subclass must pass views in exactly this parameter order; two swapped views of the same
   * type would compile but point the fields at the wrong widgets.
   */
  protected DeviceRobotFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addRegionIcon, AppCompatTextView addRegionT, AppCompatTextView batterT,
      AppCompatTextView batterU, AppCompatTextView batterV, View bg, Guideline bottomBtnEnd,
      Guideline bottomBtnStart, View bottomView, AppCompatTextView btnChargeDes,
      AppCompatImageView btnChargeIc, AppCompatTextView btnCleanDes, AppCompatImageView btnCleanIc,
      Barrier btnDesTopBarrier, Barrier btnDesTopBarrier2, Barrier btnIcTopBarrier,
      AppCompatTextView btnMoreDes, AppCompatImageView btnMoreIc, ConstraintLayout cleanInfoBg,
      View cleanInfoLine1, View cleanInfoLine2, AppCompatTextView cleanT,
      AppCompatTextView cleanTimeT, AppCompatTextView cleanTimeU, AppCompatTextView cleanTimeV,
      View cleanTypeBg, Barrier cleanTypeBottom, AppCompatTextView cleanU, AppCompatTextView cleanV,
      AppCompatImageView dustIcon, AppCompatTextView dustT, ConstraintLayout layoutRobotMain,
      AppCompatImageView mapIcon, AppCompatTextView mapT, LaserMapView mapView,
      AppCompatImageView messageIcon, AppCompatTextView messageT, View messageTip,
      AppCompatImageView modelIcon, AppCompatTextView modelT, ConstraintLayout moreBg,
      AppCompatTextView tDd, View tDdSelect, AppCompatTextView tFq, View tFqSelect,
      AppCompatTextView tQt, View tQtSelect, AppCompatTextView tQy, View tQySelect, View tipBottom,
      Barrier tipBottomTop, AppCompatImageView titleBack, AppCompatTextView titleCenter,
      AppCompatImageView titleEnd, AppCompatTextView titleMain, AppCompatTextView titleSubtitle) {
    // The base constructor must run before any field is set. It records the root and sizes the
    // per-field listener storage from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.addRegionIcon = addRegionIcon;
    this.addRegionT = addRegionT;
    this.batterT = batterT;
    this.batterU = batterU;
    this.batterV = batterV;
    this.bg = bg;
    this.bottomBtnEnd = bottomBtnEnd;
    this.bottomBtnStart = bottomBtnStart;
    this.bottomView = bottomView;
    this.btnChargeDes = btnChargeDes;
    this.btnChargeIc = btnChargeIc;
    this.btnCleanDes = btnCleanDes;
    this.btnCleanIc = btnCleanIc;
    this.btnDesTopBarrier = btnDesTopBarrier;
    this.btnDesTopBarrier2 = btnDesTopBarrier2;
    this.btnIcTopBarrier = btnIcTopBarrier;
    this.btnMoreDes = btnMoreDes;
    this.btnMoreIc = btnMoreIc;
    this.cleanInfoBg = cleanInfoBg;
    this.cleanInfoLine1 = cleanInfoLine1;
    this.cleanInfoLine2 = cleanInfoLine2;
    this.cleanT = cleanT;
    this.cleanTimeT = cleanTimeT;
    this.cleanTimeU = cleanTimeU;
    this.cleanTimeV = cleanTimeV;
    this.cleanTypeBg = cleanTypeBg;
    this.cleanTypeBottom = cleanTypeBottom;
    this.cleanU = cleanU;
    this.cleanV = cleanV;
    this.dustIcon = dustIcon;
    this.dustT = dustT;
    this.layoutRobotMain = layoutRobotMain;
    this.mapIcon = mapIcon;
    this.mapT = mapT;
    this.mapView = mapView;
    this.messageIcon = messageIcon;
    this.messageT = messageT;
    this.messageTip = messageTip;
    this.modelIcon = modelIcon;
    this.modelT = modelT;
    this.moreBg = moreBg;
    this.tDd = tDd;
    this.tDdSelect = tDdSelect;
    this.tFq = tFq;
    this.tFqSelect = tFqSelect;
    this.tQt = tQt;
    this.tQtSelect = tQtSelect;
    this.tQy = tQy;
    this.tQySelect = tQySelect;
    this.tipBottom = tipBottom;
    this.tipBottomTop = tipBottomTop;
    this.titleBack = titleBack;
    this.titleCenter = titleCenter;
    this.titleEnd = titleEnd;
    this.titleMain = titleMain;
    this.titleSubtitle = titleSubtitle;
  }

  /**
   * Implemented by the concrete binding, which decides whether assigning a new view model marks
   * bindings dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable AliRobotMainViewModel viewModel);

  @Nullable
  public AliRobotMainViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null if it was never called or was given null.
    return mViewModel;
  }
}
