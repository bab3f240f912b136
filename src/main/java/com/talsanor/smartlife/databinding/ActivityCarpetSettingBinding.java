/*
 * Declares the data-binding holder for activity_carpet_setting: nineteen public view references
 * and a bindable RM60AMoreViewModel variable. Every static inflate and bind method forwards to
 * ViewDataBinding's inflateInternal or bind with this layout id, and those calls return the
 * concrete binding instance. setViewModel is abstract. The subclass stores the model in
 * mViewModel, marks it dirty and requests a rebind, and getViewModel reads that field back.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel;

/**
 * The concrete behaviour, meaning listener wiring and dirty-flag handling, lives in
 * ActivityCarpetSettingBindingImpl.
 */
public abstract class ActivityCarpetSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton autoBoostState;

  @NonNull
  public final AppCompatTextView autoBoostTip;

  @NonNull
  public final AppCompatTextView autoBoostTitle;

  @NonNull
  public final View carpetMode1;

  @NonNull
  public final View carpetMode1Arrow;

  @NonNull
  public final AppCompatTextView carpetMode1Tip;

  @NonNull
  public final AppCompatTextView carpetMode1Title;

  @NonNull
  public final View carpetMode2;

  @NonNull
  public final View carpetMode2Arrow;

  @NonNull
  public final AppCompatTextView carpetMode2Tip;

  @NonNull
  public final AppCompatTextView carpetMode2Title;

  @NonNull
  public final View carpetMode3;

  @NonNull
  public final View carpetMode3Arrow;

  @NonNull
  public final AppCompatTextView carpetMode3Tip;

  @NonNull
  public final AppCompatTextView hugeSub;

  @NonNull
  public final ConstraintLayout itemCarpet;

  @NonNull
  public final ConstraintLayout itemTimeZone;

  @NonNull
  public final View margin1;

  @NonNull
  public final View margin2;

  /**
   * Written only by the subclass's setViewModel. It stays null until a model is set, and the click
   * handlers skip their calls while it is null.
   */
  @Bindable
  protected RM60AMoreViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The implementing
   * subclass passes 0.
   */
  protected ActivityCarpetSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton autoBoostState, AppCompatTextView autoBoostTip,
      AppCompatTextView autoBoostTitle, View carpetMode1, View carpetMode1Arrow,
      AppCompatTextView carpetMode1Tip, AppCompatTextView carpetMode1Title, View carpetMode2,
      View carpetMode2Arrow, AppCompatTextView carpetMode2Tip, AppCompatTextView carpetMode2Title,
      View carpetMode3, View carpetMode3Arrow, AppCompatTextView carpetMode3Tip,
      AppCompatTextView hugeSub, ConstraintLayout itemCarpet, ConstraintLayout itemTimeZone,
      View margin1, View margin2) {
    // The base class needs the root and field count before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoBoostState = autoBoostState;
    this.autoBoostTip = autoBoostTip;
    this.autoBoostTitle = autoBoostTitle;
    this.carpetMode1 = carpetMode1;
    this.carpetMode1Arrow = carpetMode1Arrow;
    this.carpetMode1Tip = carpetMode1Tip;
    this.carpetMode1Title = carpetMode1Title;
    this.carpetMode2 = carpetMode2;
    this.carpetMode2Arrow = carpetMode2Arrow;
    this.carpetMode2Tip = carpetMode2Tip;
    this.carpetMode2Title = carpetMode2Title;
    this.carpetMode3 = carpetMode3;
    this.carpetMode3Arrow = carpetMode3Arrow;
    this.carpetMode3Tip = carpetMode3Tip;
    this.hugeSub = hugeSub;
    this.itemCarpet = itemCarpet;
    this.itemTimeZone = itemTimeZone;
    this.margin1 = margin1;
    this.margin2 = margin2;
  }

  /**
   * Setting the model marks the binding dirty but does not bind synchronously.
   */
  public abstract void setViewModel(@Nullable RM60AMoreViewModel viewModel);

  @Nullable
  public RM60AMoreViewModel getViewModel() {
    // Returns null until setViewModel has been called with a non-null model.
    return mViewModel;
  }

  @NonNull
  public static ActivityCarpetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCarpetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot straight through, so the same non-null root is needed when
    // attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarpetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_carpet_setting and returns the binding created for that
    // layout's root.
    return ViewDataBinding.<ActivityCarpetSettingBinding>inflateInternal(inflater, R.layout.activity_carpet_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCarpetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching.
    return ViewDataBinding.<ActivityCarpetSettingBinding>inflateInternal(inflater, R.layout.activity_carpet_setting, null, false, component);
  }

  @NonNull
  public static ActivityCarpetSettingBinding bind(@NonNull View view) {
    // view must be the root of an activity_carpet_setting hierarchy, or the cast below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarpetSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class by layout id. The cast assumes it returns this type.
    return (ActivityCarpetSettingBinding)bind(component, view, R.layout.activity_carpet_setting);
  }
}
