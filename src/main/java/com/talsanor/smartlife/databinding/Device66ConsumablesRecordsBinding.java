/*
 * Holds typed references to the consumables records layout under the data binding library, with
 * ViewDataBinding as the base that manages the root and the binding component. The layout repeats
 * one row pattern five times, for filter, main brush, mop, sensors and sid brush. Each row has a
 * ConstraintLayout, title, icon, arrow, remaining-value text, SeekBar, tip text and an end
 * guideline. Instances come from the static inflate and bind factories, which pass this layout id
 * and a binding component to ViewDataBinding. A RM66RobotMoreViewModel is attached through the
 * abstract setViewModel, so a concrete subclass must supply its body.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

public abstract class Device66ConsumablesRecordsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView filterArrow;

  @NonNull
  public final AppCompatImageView filterIcon;

  @NonNull
  public final AppCompatTextView filterRemain;

  @NonNull
  public final SeekBar filterRemainBar;

  @NonNull
  public final AppCompatTextView filterRemainTip;

  @NonNull
  public final AppCompatTextView filterTitle;

  @NonNull
  public final Guideline guideFilterEnd;

  @NonNull
  public final Guideline guideMainBrushEnd;

  @NonNull
  public final Guideline guideMopEnd;

  @NonNull
  public final Guideline guideSensorsEnd;

  @NonNull
  public final Guideline guideSidBrushEnd;

  @NonNull
  public final ConstraintLayout itemFilter;

  @NonNull
  public final ConstraintLayout itemMainBrush;

  @NonNull
  public final ConstraintLayout itemMop;

  @NonNull
  public final ConstraintLayout itemSensors;

  @NonNull
  public final ConstraintLayout itemSidBrush;

  @NonNull
  public final ScrollView layoutRoot;

  @NonNull
  public final AppCompatImageView mainBrushArrow;

  @NonNull
  public final AppCompatImageView mainBrushIcon;

  @NonNull
  public final AppCompatTextView mainBrushRemain;

  @NonNull
  public final SeekBar mainBrushRemainBar;

  @NonNull
  public final AppCompatTextView mainBrushRemainTip;

  @NonNull
  public final AppCompatTextView mainBrushTitle;

  @NonNull
  public final AppCompatImageView mopArrow;

  @NonNull
  public final AppCompatImageView mopIcon;

  @NonNull
  public final AppCompatTextView mopRemain;

  @NonNull
  public final SeekBar mopRemainBar;

  @NonNull
  public final AppCompatTextView mopRemainTip;

  @NonNull
  public final AppCompatTextView mopTitle;

  @NonNull
  public final AppCompatImageView sensorsArrow;

  @NonNull
  public final AppCompatImageView sensorsIcon;

  @NonNull
  public final AppCompatTextView sensorsRemain;

  @NonNull
  public final SeekBar sensorsRemainBar;

  @NonNull
  public final AppCompatTextView sensorsRemainTip;

  @NonNull
  public final AppCompatTextView sensorsTitle;

  @NonNull
  public final AppCompatImageView sidBrushArrow;

  @NonNull
  public final AppCompatImageView sidBrushIcon;

  @NonNull
  public final AppCompatTextView sidBrushRemain;

  @NonNull
  public final SeekBar sidBrushRemainBar;

  @NonNull
  public final AppCompatTextView sidBrushRemainTip;

  @NonNull
  public final AppCompatTextView sidBrushTitle;

  @Bindable
  protected RM66RobotMoreViewModel mViewModel;

  /**
   * The views arrive in the same order as the field declarations. _bindingComponent, _root and
   * _localFieldCount go unchanged to ViewDataBinding, which uses the count as the number of
   * observable fields it tracks.
   */
  protected Device66ConsumablesRecordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView filterArrow, AppCompatImageView filterIcon,
      AppCompatTextView filterRemain, SeekBar filterRemainBar, AppCompatTextView filterRemainTip,
      AppCompatTextView filterTitle, Guideline guideFilterEnd, Guideline guideMainBrushEnd,
      Guideline guideMopEnd, Guideline guideSensorsEnd, Guideline guideSidBrushEnd,
      ConstraintLayout itemFilter, ConstraintLayout itemMainBrush, ConstraintLayout itemMop,
      ConstraintLayout itemSensors, ConstraintLayout itemSidBrush, ScrollView layoutRoot,
      AppCompatImageView mainBrushArrow, AppCompatImageView mainBrushIcon,
      AppCompatTextView mainBrushRemain, SeekBar mainBrushRemainBar,
      AppCompatTextView mainBrushRemainTip, AppCompatTextView mainBrushTitle,
      AppCompatImageView mopArrow, AppCompatImageView mopIcon, AppCompatTextView mopRemain,
      SeekBar mopRemainBar, AppCompatTextView mopRemainTip, AppCompatTextView mopTitle,
      AppCompatImageView sensorsArrow, AppCompatImageView sensorsIcon,
      AppCompatTextView sensorsRemain, SeekBar sensorsRemainBar, AppCompatTextView sensorsRemainTip,
      AppCompatTextView sensorsTitle, AppCompatImageView sidBrushArrow,
      AppCompatImageView sidBrushIcon, AppCompatTextView sidBrushRemain, SeekBar sidBrushRemainBar,
      AppCompatTextView sidBrushRemainTip, AppCompatTextView sidBrushTitle) {
    // Java requires the super call first, so ViewDataBinding has taken the root, component and
    // field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.filterArrow = filterArrow;
    this.filterIcon = filterIcon;
    this.filterRemain = filterRemain;
    this.filterRemainBar = filterRemainBar;
    this.filterRemainTip = filterRemainTip;
    this.filterTitle = filterTitle;
    this.guideFilterEnd = guideFilterEnd;
    this.guideMainBrushEnd = guideMainBrushEnd;
    this.guideMopEnd = guideMopEnd;
    this.guideSensorsEnd = guideSensorsEnd;
    this.guideSidBrushEnd = guideSidBrushEnd;
    this.itemFilter = itemFilter;
    this.itemMainBrush = itemMainBrush;
    this.itemMop = itemMop;
    this.itemSensors = itemSensors;
    this.itemSidBrush = itemSidBrush;
    this.layoutRoot = layoutRoot;
    this.mainBrushArrow = mainBrushArrow;
    this.mainBrushIcon = mainBrushIcon;
    this.mainBrushRemain = mainBrushRemain;
    this.mainBrushRemainBar = mainBrushRemainBar;
    this.mainBrushRemainTip = mainBrushRemainTip;
    this.mainBrushTitle = mainBrushTitle;
    this.mopArrow = mopArrow;
    this.mopIcon = mopIcon;
    this.mopRemain = mopRemain;
    this.mopRemainBar = mopRemainBar;
    this.mopRemainTip = mopRemainTip;
    this.mopTitle = mopTitle;
    this.sensorsArrow = sensorsArrow;
    this.sensorsIcon = sensorsIcon;
    this.sensorsRemain = sensorsRemain;
    this.sensorsRemainBar = sensorsRemainBar;
    this.sensorsRemainTip = sensorsRemainTip;
    this.sensorsTitle = sensorsTitle;
    this.sidBrushArrow = sidBrushArrow;
    this.sidBrushIcon = sidBrushIcon;
    this.sidBrushRemain = sidBrushRemain;
    this.sidBrushRemainBar = sidBrushRemainBar;
    this.sidBrushRemainTip = sidBrushRemainTip;
    this.sidBrushTitle = sidBrushTitle;
  }

  /**
   * No body here, so every concrete subclass decides how the view model is stored and applied; the
   * annotation allows a null argument.
   */
  public abstract void setViewModel(@Nullable RM66RobotMoreViewModel viewModel);

  @Nullable
  public RM66RobotMoreViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil, so any binding adapters provided
   * through that component apply to this layout.
   */
  @NonNull
  public static Device66ConsumablesRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Device66ConsumablesRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated, like the other overloads that take an explicit component; the non-deprecated
    // overloads reach the same inflateInternal call by passing DataBindingUtil's default
    // component.
    return ViewDataBinding.<Device66ConsumablesRecordsBinding>inflateInternal(inflater, R.layout.device_66_consumables_records, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout attributes give it no layout params until the caller adds it
   * to a container.
   */
  @NonNull
  public static Device66ConsumablesRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Device66ConsumablesRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a fixed null root and no attachment, matching the single-argument inflate.
    return ViewDataBinding.<Device66ConsumablesRecordsBinding>inflateInternal(inflater, R.layout.device_66_consumables_records, null, false, component);
  }

  /**
   * For a tree already inflated from device_66_consumables_records; the default component is
   * supplied the same way as in the inflate overloads.
   */
  public static Device66ConsumablesRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Device66ConsumablesRecordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type for the given layout id, and the cast narrows it
    // to this class. The view must therefore come from this layout for the cast to hold.
    return (Device66ConsumablesRecordsBinding)bind(component, view, R.layout.device_66_consumables_records);
  }
}
