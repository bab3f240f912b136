/*
 * Gives typed access to the views of the dialog_clean_model_new layout plus a
 * CleanModelDialogViewModel slot, so dialog code can reach its buttons, switches, level icons and
 * labels without id lookups. The inflate overloads end in ViewDataBinding.inflateInternal and the
 * bind overloads in ViewDataBinding.bind, both with that same layout id. The overloads that take
 * no component fill in DataBindingUtil's default component. Views are handed in once through the
 * constructor and kept in final fields; only the view model changes afterwards, through the
 * abstract setViewModel, while getViewModel just reads the stored field.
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
import com.talsanor.smartlife.device.robot.dialog.CleanModelDialogViewModel;

public abstract class DialogCleanModelNewBinding extends ViewDataBinding {
  public final AppCompatButton btnCancel;

  public final AppCompatButton btnOk;

  public final AppCompatTextView customModeTip;

  public final SwitchButton customizeState;

  public final AppCompatImageView iconMopClose;

  public final AppCompatImageView iconMopLevel;

  public final AppCompatImageView iconMopLevel2;

  public final AppCompatImageView iconMopLevel3;

  public final AppCompatImageView iconMopLevel4;

  public final AppCompatImageView iconSuctionClose;

  public final AppCompatImageView iconSuctionLevel;

  public final AppCompatImageView iconSuctionLevel2;

  public final AppCompatImageView iconSuctionLevel3;

  public final AppCompatImageView iconSuctionLevel4;

  public final AppCompatImageView iconTimesClose;

  public final AppCompatImageView iconTimesOn;

  public final ConstraintLayout layoutButton;

  public final View layoutCenter;

  public final Guideline paddingBottom;

  public final Guideline paddingTop;

  public final AppCompatTextView tvCustom;

  public final AppCompatTextView tvSuction;

  public final AppCompatTextView tvTimes;

  public final AppCompatTextView tvTimesTip;

  public final AppCompatTextView tvWater;

  public final AppCompatTextView tvYPath;

  public final AppCompatTextView waterValue;

  public final AppCompatTextView windSuction;

  public final SwitchButton yPathState;

  public final AppCompatTextView yPathTip;

  @Bindable
  protected CleanModelDialogViewModel mViewModel;

  /**
   * The component, root and local field count go unchanged to ViewDataBinding; each view argument
   * is stored as given, with no null checks here.
   */
  protected DialogCleanModelNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnOk, AppCompatTextView customModeTip,
      SwitchButton customizeState, AppCompatImageView iconMopClose, AppCompatImageView iconMopLevel,
      AppCompatImageView iconMopLevel2, AppCompatImageView iconMopLevel3,
      AppCompatImageView iconMopLevel4, AppCompatImageView iconSuctionClose,
      AppCompatImageView iconSuctionLevel, AppCompatImageView iconSuctionLevel2,
      AppCompatImageView iconSuctionLevel3, AppCompatImageView iconSuctionLevel4,
      AppCompatImageView iconTimesClose, AppCompatImageView iconTimesOn,
      ConstraintLayout layoutButton, View layoutCenter, Guideline paddingBottom, Guideline paddingTop,
      AppCompatTextView tvCustom, AppCompatTextView tvSuction, AppCompatTextView tvTimes,
      AppCompatTextView tvTimesTip, AppCompatTextView tvWater, AppCompatTextView tvYPath,
      AppCompatTextView waterValue, AppCompatTextView windSuction, SwitchButton yPathState,
      AppCompatTextView yPathTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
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
    this.tvCustom = tvCustom;
    this.tvSuction = tvSuction;
    this.tvTimes = tvTimes;
    this.tvTimesTip = tvTimesTip;
    this.tvWater = tvWater;
    this.tvYPath = tvYPath;
    this.waterValue = waterValue;
    this.windSuction = windSuction;
    this.yPathState = yPathState;
    this.yPathTip = yPathTip;
  }

  /**
   * Abstract, so a concrete subclass decides how a model is stored and passed on to the views; the
   * annotation permits null.
   */
  public abstract void setViewModel(@Nullable CleanModelDialogViewModel viewModel);

  @Nullable
  public CleanModelDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogCleanModelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument overload with DataBindingUtil's default component, so
    // callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCleanModelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through to inflation as given. With attachToRoot false the view
    // is created but not added, and a null root leaves it with no parent at all.
    return ViewDataBinding.<DialogCleanModelNewBinding>inflateInternal(inflater, R.layout.dialog_clean_model_new, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCleanModelNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCleanModelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to a null parent and no attaching, so the returned root is detached and the caller
    // must place it, for example as a dialog's content view.
    return ViewDataBinding.<DialogCleanModelNewBinding>inflateInternal(inflater, R.layout.dialog_clean_model_new, null, false, component);
  }

  public static DialogCleanModelNewBinding bind(@NonNull View view) {
    // Meant for a view that is already inflated; it uses the default component, like the inflate
    // overloads that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCleanModelNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the binding produced for this view and layout id is a
    // DialogCleanModelNewBinding; otherwise a ClassCastException is thrown.
    return (DialogCleanModelNewBinding)bind(component, view, R.layout.dialog_clean_model_new);
  }
}
