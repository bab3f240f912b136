/*
 * Declares the view fields and the two bindable variables for the main settings layout, and
 * provides static factories that inflate or bind R.layout.activity_settings_main. A concrete
 * subclass must implement setStatusBar and setClick; the getters here only return mStatusBar and
 * mClick, which that subclass writes. The non-deprecated factories pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the actual inflate
 * or bind.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.settings.ui.SettingsMainActivity;

public abstract class ActivitySettingsMainBinding extends ViewDataBinding {
  /**
   * Every view field is final and public, and is set once by the constructor from arguments passed
   * by the subclass.
   */
  public final Switch edgeCleanSwitch;

  public final FrameLayout flAiRecognition;

  public final FrameLayout flAreaEdit;

  public final FrameLayout flCleanMop;

  public final FrameLayout flCleaningRecord;

  public final FrameLayout flConsumables;

  public final FrameLayout flCreateMap;

  public final FrameLayout flDryMop;

  public final FrameLayout flEdgeCleaning;

  public final FrameLayout flFindRobot;

  public final FrameLayout flMapList;

  public final FrameLayout flPlans;

  public final FrameLayout flQuietSetting;

  public final FrameLayout flResetFactory;

  public final FrameLayout flResetMap;

  public final FrameLayout flRobotUpgrade;

  public final FrameLayout flSetRobotName;

  public final FrameLayout flSettingCarpetTurbo;

  public final FrameLayout flSettingRepeat;

  public final FrameLayout flWallSeeting;

  public final FrameLayout flWaterElect;

  public final FrameLayout idRobotSetting;

  public final ImageView ivSettingRobotNewVersion;

  public final Switch repeatCleanSwitch;

  public final Switch settingCarpetTurboSwitch;

  public final TextView tvAiRecognition;

  public final TextView tvQuiet;

  public final TextView tvRobotName;

  public final TextView tvSettingQuietTime;

  public final TextView tvSettingRobotVersion;

  public final TextView tvSettingsPlanCount;

  public final Switch waterElectSwitch;

  /**
   * May be null; the subclass reads the status bar height from it.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  /**
   * May be null; no tap handler is available until setClick supplies one.
   */
  @Bindable
  protected SettingsMainActivity.ProxyClick mClick;

  /**
   * Arguments are stored in declaration order, so the subclass must pass views in exactly this
   * order; swapping two arguments of the same type, such as two FrameLayouts, compiles but wires
   * the wrong view to a field.
   */
  protected ActivitySettingsMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch edgeCleanSwitch, FrameLayout flAiRecognition, FrameLayout flAreaEdit,
      FrameLayout flCleanMop, FrameLayout flCleaningRecord, FrameLayout flConsumables,
      FrameLayout flCreateMap, FrameLayout flDryMop, FrameLayout flEdgeCleaning,
      FrameLayout flFindRobot, FrameLayout flMapList, FrameLayout flPlans,
      FrameLayout flQuietSetting, FrameLayout flResetFactory, FrameLayout flResetMap,
      FrameLayout flRobotUpgrade, FrameLayout flSetRobotName, FrameLayout flSettingCarpetTurbo,
      FrameLayout flSettingRepeat, FrameLayout flWallSeeting, FrameLayout flWaterElect,
      FrameLayout idRobotSetting, ImageView ivSettingRobotNewVersion, Switch repeatCleanSwitch,
      Switch settingCarpetTurboSwitch, TextView tvAiRecognition, TextView tvQuiet,
      TextView tvRobotName, TextView tvSettingQuietTime, TextView tvSettingRobotVersion,
      TextView tvSettingsPlanCount, Switch waterElectSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edgeCleanSwitch = edgeCleanSwitch;
    this.flAiRecognition = flAiRecognition;
    this.flAreaEdit = flAreaEdit;
    this.flCleanMop = flCleanMop;
    this.flCleaningRecord = flCleaningRecord;
    this.flConsumables = flConsumables;
    this.flCreateMap = flCreateMap;
    this.flDryMop = flDryMop;
    this.flEdgeCleaning = flEdgeCleaning;
    this.flFindRobot = flFindRobot;
    this.flMapList = flMapList;
    this.flPlans = flPlans;
    this.flQuietSetting = flQuietSetting;
    this.flResetFactory = flResetFactory;
    this.flResetMap = flResetMap;
    this.flRobotUpgrade = flRobotUpgrade;
    this.flSetRobotName = flSetRobotName;
    this.flSettingCarpetTurbo = flSettingCarpetTurbo;
    this.flSettingRepeat = flSettingRepeat;
    this.flWallSeeting = flWallSeeting;
    this.flWaterElect = flWaterElect;
    this.idRobotSetting = idRobotSetting;
    this.ivSettingRobotNewVersion = ivSettingRobotNewVersion;
    this.repeatCleanSwitch = repeatCleanSwitch;
    this.settingCarpetTurboSwitch = settingCarpetTurboSwitch;
    this.tvAiRecognition = tvAiRecognition;
    this.tvQuiet = tvQuiet;
    this.tvRobotName = tvRobotName;
    this.tvSettingQuietTime = tvSettingQuietTime;
    this.tvSettingRobotVersion = tvSettingRobotVersion;
    this.tvSettingsPlanCount = tvSettingsPlanCount;
    this.waterElectSwitch = waterElectSwitch;
  }

  /**
   * Implementations store the value in mStatusBar; the getter below returns it.
   */
  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable SettingsMainActivity.ProxyClick click);

  @Nullable
  public SettingsMainActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivitySettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent ViewGroup the inflated root is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout and returns the binding created for it.
    return ViewDataBinding.<ActivitySettingsMainBinding>inflateInternal(inflater, R.layout.activity_settings_main, null, false, component);
  }

  @NonNull
  public static ActivitySettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot controls whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsMainBinding>inflateInternal(inflater, R.layout.activity_settings_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsMainBinding bind(@NonNull View view) {
    // Binds an already-inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is R.layout.activity_settings_main.
    return (ActivitySettingsMainBinding)bind(component, view, R.layout.activity_settings_main);
  }
}
