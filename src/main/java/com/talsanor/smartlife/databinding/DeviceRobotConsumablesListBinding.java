/*
 * Holds the views of layout device_robot_consumables_list for data binding: six consumable rows
 * (caster, filter, mainBrush, mop, sensors, sidBrush), each with a container, icon, title,
 * remaining-amount text, SeekBar, tip text, arrow and end Guideline. The class is abstract; a
 * subclass supplies setViewModel, and getViewModel reads the shared mViewModel field. Every
 * inflate and bind overload ends in ViewDataBinding with this layout's id, so the data binding
 * library picks the concrete binding for that layout and this class only fixes the view fields and
 * the view model type.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

/**
 * Fields follow a row-prefix naming pattern, so a row's eight views share a prefix such as mop or
 * sidBrush; code that updates one consumable touches only views with that prefix.
 */
public abstract class DeviceRobotConsumablesListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView casterArrow;

  @NonNull
  public final AppCompatImageView casterIcon;

  @NonNull
  public final AppCompatTextView casterRemain;

  @NonNull
  public final SeekBar casterRemainBar;

  @NonNull
  public final AppCompatTextView casterRemainTip;

  @NonNull
  public final AppCompatTextView casterTitle;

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
  public final Guideline guideCasterEnd;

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
  public final ConstraintLayout itemCaster;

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

  /**
   * Bindable so that changing it can notify the binding; it stays null until setViewModel is
   * called, and getViewModel returns it as is.
   */
  @Bindable
  protected AliRobotMoreViewModel mViewModel;

  /**
   * _bindingComponent is the data binding component or null, _root is the inflated top view, and
   * _localFieldCount is the number of observable fields the base class tracks; all three go to
   * ViewDataBinding unchanged, while each view argument is stored in the field of the same name.
   */
  protected DeviceRobotConsumablesListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView casterArrow, AppCompatImageView casterIcon,
      AppCompatTextView casterRemain, SeekBar casterRemainBar, AppCompatTextView casterRemainTip,
      AppCompatTextView casterTitle, AppCompatImageView filterArrow, AppCompatImageView filterIcon,
      AppCompatTextView filterRemain, SeekBar filterRemainBar, AppCompatTextView filterRemainTip,
      AppCompatTextView filterTitle, Guideline guideCasterEnd, Guideline guideFilterEnd,
      Guideline guideMainBrushEnd, Guideline guideMopEnd, Guideline guideSensorsEnd,
      Guideline guideSidBrushEnd, ConstraintLayout itemCaster, ConstraintLayout itemFilter,
      ConstraintLayout itemMainBrush, ConstraintLayout itemMop, ConstraintLayout itemSensors,
      ConstraintLayout itemSidBrush, AppCompatImageView mainBrushArrow,
      AppCompatImageView mainBrushIcon, AppCompatTextView mainBrushRemain,
      SeekBar mainBrushRemainBar, AppCompatTextView mainBrushRemainTip,
      AppCompatTextView mainBrushTitle, AppCompatImageView mopArrow, AppCompatImageView mopIcon,
      AppCompatTextView mopRemain, SeekBar mopRemainBar, AppCompatTextView mopRemainTip,
      AppCompatTextView mopTitle, AppCompatImageView sensorsArrow, AppCompatImageView sensorsIcon,
      AppCompatTextView sensorsRemain, SeekBar sensorsRemainBar, AppCompatTextView sensorsRemainTip,
      AppCompatTextView sensorsTitle, AppCompatImageView sidBrushArrow,
      AppCompatImageView sidBrushIcon, AppCompatTextView sidBrushRemain,
      SeekBar sidBrushRemainBar, AppCompatTextView sidBrushRemainTip,
      AppCompatTextView sidBrushTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.casterArrow = casterArrow;
    this.casterIcon = casterIcon;
    this.casterRemain = casterRemain;
    this.casterRemainBar = casterRemainBar;
    this.casterRemainTip = casterRemainTip;
    this.casterTitle = casterTitle;
    this.filterArrow = filterArrow;
    this.filterIcon = filterIcon;
    this.filterRemain = filterRemain;
    this.filterRemainBar = filterRemainBar;
    this.filterRemainTip = filterRemainTip;
    this.filterTitle = filterTitle;
    this.guideCasterEnd = guideCasterEnd;
    this.guideFilterEnd = guideFilterEnd;
    this.guideMainBrushEnd = guideMainBrushEnd;
    this.guideMopEnd = guideMopEnd;
    this.guideSensorsEnd = guideSensorsEnd;
    this.guideSidBrushEnd = guideSidBrushEnd;
    this.itemCaster = itemCaster;
    this.itemFilter = itemFilter;
    this.itemMainBrush = itemMainBrush;
    this.itemMop = itemMop;
    this.itemSensors = itemSensors;
    this.itemSidBrush = itemSidBrush;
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
   * getViewModel reads only mViewModel, so an implementation must store the argument there for the
   * getter to see it; null is allowed and clears the model.
   */
  public abstract void setViewModel(@Nullable AliRobotMoreViewModel viewModel);

  @Nullable
  public AliRobotMoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceRobotConsumablesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set through
    // DataBindingUtil.setDefaultComponent, or null if none was, so this overload behaves like the
    // deprecated one with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotConsumablesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id, optionally attaches it to root, and returns the
    // binding for the new tree; with attachToRoot true a non-null root is needed.
    return ViewDataBinding.<DeviceRobotConsumablesListBinding>inflateInternal(inflater, R.layout.device_robot_consumables_list, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceRobotConsumablesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_* attributes are not applied, as with any
    // parentless inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceRobotConsumablesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attachment, so the caller must add
    // getRoot to a container itself.
    return ViewDataBinding.<DeviceRobotConsumablesListBinding>inflateInternal(inflater, R.layout.device_robot_consumables_list, null, false, component);
  }

  public static DeviceRobotConsumablesListBinding bind(@NonNull View view) {
    // Use this for a view tree already inflated from device_robot_consumables_list, for example
    // one included by another layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceRobotConsumablesListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding class from the layout id; the cast ties
    // the result to this type, so the view must come from this layout.
    return (DeviceRobotConsumablesListBinding)bind(component, view, R.layout.device_robot_consumables_list);
  }
}
