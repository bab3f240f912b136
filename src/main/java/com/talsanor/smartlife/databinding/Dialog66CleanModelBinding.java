/*
 * Holds typed references to the views of the dialog_66_clean_model layout and to the view model
 * bound to it, so dialog code reaches each view through a final field instead of a lookup. An
 * instance comes from one of the static inflate methods, which inflate that layout, or from bind,
 * which wraps a view already inflated from it. Every path ends in a ViewDataBinding helper that is
 * given the layout resource. The view model is kept in the protected bindable field and read back
 * through getViewModel, while setting it is left to the abstract setViewModel.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.dialog.RM66CleanModelDialogViewModel;

/**
 * 66 吸尘相关配置弹窗
 */
public abstract class Dialog66CleanModelBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final View cleanModeBlock1;

  @NonNull
  public final View cleanModeBlock2;

  @NonNull
  public final AppCompatTextView cleanModeTip;

  @NonNull
  public final AppCompatTextView cleanModeTitle;

  @NonNull
  public final AppCompatImageView cleanModeType1;

  @NonNull
  public final AppCompatImageView cleanModeType2;

  @NonNull
  public final AppCompatImageView cleanModeType3;

  @NonNull
  public final AppCompatTextView cleanModeValue;

  @NonNull
  public final SwitchButton customizeState;

  @NonNull
  public final AppCompatTextView customizeTip;

  @NonNull
  public final AppCompatTextView customizeTitle;

  /**
   * A ConstraintLayout Group switches visibility for all the views it references at once, so
   * showing or hiding this group changes that whole set rather than one view.
   */
  @NonNull
  public final Group groupCustomize;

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
  public final ConstraintLayout layoutCleanMode;

  @NonNull
  public final ConstraintLayout layoutFanSet;

  @NonNull
  public final AppCompatTextView tQsxl;

  @NonNull
  public final AppCompatTextView vQsxl;

  @Bindable
  protected RM66CleanModelDialogViewModel mViewModel;

  /**
   * Receives each view already resolved from the layout and keeps it in a final field; the
   * component, root and local field count go straight to ViewDataBinding.
   */
  protected Dialog66CleanModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, View cleanModeBlock1, View cleanModeBlock2, AppCompatTextView cleanModeTip,
      AppCompatTextView cleanModeTitle, AppCompatImageView cleanModeType1,
      AppCompatImageView cleanModeType2, AppCompatImageView cleanModeType3,
      AppCompatTextView cleanModeValue, SwitchButton customizeState,
      AppCompatTextView customizeTip, AppCompatTextView customizeTitle, Group groupCustomize,
      AppCompatImageView iconSuctionClose, AppCompatImageView iconSuctionLevel,
      AppCompatImageView iconSuctionLevel2, AppCompatImageView iconSuctionLevel3,
      AppCompatImageView iconSuctionLevel4, ConstraintLayout layoutCleanMode,
      ConstraintLayout layoutFanSet, AppCompatTextView tQsxl, AppCompatTextView vQsxl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.cleanModeBlock1 = cleanModeBlock1;
    this.cleanModeBlock2 = cleanModeBlock2;
    this.cleanModeTip = cleanModeTip;
    this.cleanModeTitle = cleanModeTitle;
    this.cleanModeType1 = cleanModeType1;
    this.cleanModeType2 = cleanModeType2;
    this.cleanModeType3 = cleanModeType3;
    this.cleanModeValue = cleanModeValue;
    this.customizeState = customizeState;
    this.customizeTip = customizeTip;
    this.customizeTitle = customizeTitle;
    this.groupCustomize = groupCustomize;
    this.iconSuctionClose = iconSuctionClose;
    this.iconSuctionLevel = iconSuctionLevel;
    this.iconSuctionLevel2 = iconSuctionLevel2;
    this.iconSuctionLevel3 = iconSuctionLevel3;
    this.iconSuctionLevel4 = iconSuctionLevel4;
    this.layoutCleanMode = layoutCleanMode;
    this.layoutFanSet = layoutFanSet;
    this.tQsxl = tQsxl;
    this.vQsxl = vQsxl;
  }

  /**
   * Abstract, so a concrete binding class decides how a new view model is stored and pushed to the
   * views; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable RM66CleanModelDialogViewModel viewModel);

  @Nullable
  public RM66CleanModelDialogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component, so callers who have no custom component never need to pass
   * one.
   */
  @NonNull
  public static Dialog66CleanModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates dialog_66_clean_model under root and attaches it only when attachToRoot is true; with
   * a null root there is nothing to attach to.
   */
  @NonNull
  @Deprecated
  public static Dialog66CleanModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Dialog66CleanModelBinding>inflateInternal(inflater, R.layout.dialog_66_clean_model, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view to a window or
   * container itself.
   */
  @NonNull
  public static Dialog66CleanModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Dialog66CleanModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Dialog66CleanModelBinding>inflateInternal(inflater, R.layout.dialog_66_clean_model, null, false, component);
  }

  public static Dialog66CleanModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Dialog66CleanModelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_66_clean_model; a view from another
    // layout does not give this binding type.
    return (Dialog66CleanModelBinding)bind(component, view, R.layout.dialog_66_clean_model);
  }
}
