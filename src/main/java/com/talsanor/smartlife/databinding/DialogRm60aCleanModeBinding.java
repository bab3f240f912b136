/*
 * Abstract data-binding class for the dialog_rm60a_clean_mode layout. It keeps a final reference
 * to each view in that layout, holds a bindable RM60ACleanModelDialogViewModel, and offers static
 * factories that create instances through ViewDataBinding. Concrete subclasses implement
 * setViewModel. Callers get an instance from inflate or bind and then pass in a view model. Each
 * factory overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), so the default path and the explicit-component path share
 * one implementation each.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.dialog.RM60ACleanModelDialogViewModel;

/**
 * View fields are final and assigned only in the constructor, so they never change for the life of
 * a binding; the view model field is the only field declared here that can change.
 */
public abstract class DialogRm60aCleanModeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatTextView cleanModeTip;

  @NonNull
  public final AppCompatTextView cleanModeValue;

  @NonNull
  public final AppCompatTextView customModeTip;

  @NonNull
  public final SwitchButton customizeState;

  @NonNull
  public final AppCompatImageView iconMopClose;

  @NonNull
  public final AppCompatImageView iconMopLevel;

  @NonNull
  public final AppCompatImageView iconMopLevel2;

  @NonNull
  public final AppCompatImageView iconMopLevel3;

  @NonNull
  public final AppCompatImageView iconMopLevel4;

  @NonNull
  public final AppCompatImageView iconSuctionClose;

  @NonNull
  public final AppCompatImageView iconSuctionLevel;

  @NonNull
  public final AppCompatImageView iconSuctionLevel2;

  @NonNull
  public final AppCompatImageView iconSuctionLevel3;

  @NonNull
  public final AppCompatImageView iconSuctionLevel4;

  @NonNull
  public final AppCompatImageView iconTimesClose;

  @NonNull
  public final AppCompatImageView iconTimesOn;

  @NonNull
  public final ConstraintLayout layoutButton;

  @NonNull
  public final View layoutCenter;

  @NonNull
  public final Guideline paddingBottom;

  @NonNull
  public final Guideline paddingTop;

  @NonNull
  public final AppCompatTextView tvCleanMode;

  @NonNull
  public final AppCompatTextView tvCustom;

  @NonNull
  public final AppCompatTextView tvSuction;

  @NonNull
  public final AppCompatTextView tvTimes;

  @NonNull
  public final AppCompatTextView tvTimesTip;

  @NonNull
  public final AppCompatTextView tvWater;

  @NonNull
  public final AppCompatTextView waterValue;

  @NonNull
  public final AppCompatTextView windSuction;

  @Bindable
  protected RM60ACleanModelDialogViewModel mViewModel;

  protected DialogRm60aCleanModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnOk, AppCompatTextView cleanModeTip,
      AppCompatTextView cleanModeValue, AppCompatTextView customModeTip, SwitchButton customizeState,
      AppCompatImageView iconMopClose, AppCompatImageView iconMopLevel,
      AppCompatImageView iconMopLevel2, AppCompatImageView iconMopLevel3,
      AppCompatImageView iconMopLevel4, AppCompatImageView iconSuctionClose,
      AppCompatImageView iconSuctionLevel, AppCompatImageView iconSuctionLevel2,
      AppCompatImageView iconSuctionLevel3, AppCompatImageView iconSuctionLevel4,
      AppCompatImageView iconTimesClose, AppCompatImageView iconTimesOn,
      ConstraintLayout layoutButton, View layoutCenter, Guideline paddingBottom,
      Guideline paddingTop, AppCompatTextView tvCleanMode, AppCompatTextView tvCustom,
      AppCompatTextView tvSuction, AppCompatTextView tvTimes, AppCompatTextView tvTimesTip,
      AppCompatTextView tvWater, AppCompatTextView waterValue, AppCompatTextView windSuction) {
    // The binding component, root view and local field count go straight to ViewDataBinding. The
    // view arguments are then stored one to one, so the order of arguments at the call site must
    // match the parameter list.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cleanModeTip = cleanModeTip;
    this.cleanModeValue = cleanModeValue;
    this.customModeTip = customModeTip;
    this.customizeState = customizeState;
    this.iconMopClose = iconMopClose;
    this.iconMopLevel = iconMopLevel;
    this.iconMopLevel2 = iconMopLevel2;
    this.iconMopLevel3 = iconMopLevel3;
    this.iconMopLevel4 = iconMopLevel4;
    this.iconSuctionClose = iconSuctionClose;
    this.iconSuctionLevel = iconSuctionLevel;
    this.iconSuctionLevel2 = iconSuctionLevel2;
    this.iconSuctionLevel3 = iconSuctionLevel3;
    this.iconSuctionLevel4 = iconSuctionLevel4;
    this.iconTimesClose = iconTimesClose;
    this.iconTimesOn = iconTimesOn;
    this.layoutButton = layoutButton;
    this.layoutCenter = layoutCenter;
    this.paddingBottom = paddingBottom;
    this.paddingTop = paddingTop;
    this.tvCleanMode = tvCleanMode;
    this.tvCustom = tvCustom;
    this.tvSuction = tvSuction;
    this.tvTimes = tvTimes;
    this.tvTimesTip = tvTimesTip;
    this.tvWater = tvWater;
    this.waterValue = waterValue;
    this.windSuction = windSuction;
  }

  /**
   * Abstract, so the concrete binding decides how the value is stored and applied; the annotation
   * allows null.
   */
  public abstract void setViewModel(@Nullable RM60ACleanModelDialogViewModel viewModel);

  @Nullable
  public RM60ACleanModelDialogViewModel getViewModel() {
    // Returns whatever is currently in mViewModel, which is null until a value has been stored.
    return mViewModel;
  }

  @NonNull
  public static DialogRm60aCleanModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRm60aCleanModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource with the given root and attach flag and returns
    // it as this binding type. When attachToRoot is false, the root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogRm60aCleanModeBinding>inflateInternal(inflater, R.layout.dialog_rm60a_clean_mode, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRm60aCleanModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRm60aCleanModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the inflated view is attached to nothing and its root layout
    // parameters are not resolved against a parent. The caller must add it somewhere, for example
    // as a dialog's content.
    return ViewDataBinding.<DialogRm60aCleanModeBinding>inflateInternal(inflater, R.layout.dialog_rm60a_clean_mode, null, false, component);
  }

  public static DialogRm60aCleanModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRm60aCleanModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds or creates the binding for a view that has already been inflated. The cast
    // assumes the view came from dialog_rm60a_clean_mode.
    return (DialogRm60aCleanModeBinding)bind(component, view, R.layout.dialog_rm60a_clean_mode);
  }
}
