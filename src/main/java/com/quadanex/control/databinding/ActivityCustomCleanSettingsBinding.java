/*
 * Declares the view fields and bindable variables for the custom clean settings screen, plus
 * static factories that inflate or attach to its layout. The constructor receives views already
 * looked up by a concrete subclass and stores them in public final fields, while the two abstract
 * setters are left to that subclass. Callers use inflate for a new view tree or bind for one that
 * already exists, then set statusBar and click.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.control.ui.CustomCleanSettingsActivity;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public abstract class ActivityCustomCleanSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout flWaterTitleContent;

  @NonNull
  public final LinearLayout llCleanMode;

  @NonNull
  public final LinearLayout llTxtRepeatName;

  @NonNull
  public final PageNavigationView pnvModeTab;

  @NonNull
  public final PageNavigationView pnvPowerLvTab;

  @NonNull
  public final PageNavigationView pnvRepeatTab;

  @NonNull
  public final PageNavigationView pnvWaterTab;

  @NonNull
  public final TextView txtModeName;

  @NonNull
  public final TextView txtPowerLvName;

  @NonNull
  public final TextView txtRepeatName;

  @NonNull
  public final TextView txtWaterName;

  /**
   * Read through getStatusBar; this class has no setter body, so only the subclass's setStatusBar
   * writes it.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  @Bindable
  protected CustomCleanSettingsActivity.ProxyClick mClick;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register for
   * change tracking.
   */
  protected ActivityCustomCleanSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout flWaterTitleContent, LinearLayout llCleanMode,
      LinearLayout llTxtRepeatName, PageNavigationView pnvModeTab, PageNavigationView pnvPowerLvTab,
      PageNavigationView pnvRepeatTab, PageNavigationView pnvWaterTab, TextView txtModeName,
      TextView txtPowerLvName, TextView txtRepeatName, TextView txtWaterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWaterTitleContent = flWaterTitleContent;
    this.llCleanMode = llCleanMode;
    this.llTxtRepeatName = llTxtRepeatName;
    this.pnvModeTab = pnvModeTab;
    this.pnvPowerLvTab = pnvPowerLvTab;
    this.pnvRepeatTab = pnvRepeatTab;
    this.pnvWaterTab = pnvWaterTab;
    this.txtModeName = txtModeName;
    this.txtPowerLvName = txtPowerLvName;
    this.txtRepeatName = txtRepeatName;
    this.txtWaterName = txtWaterName;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable CustomCleanSettingsActivity.ProxyClick click);

  @Nullable
  public CustomCleanSettingsActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCustomCleanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomCleanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_custom_clean_settings into root (attaching it when
    // attachToRoot is true) and returns the binding for that view tree.
    return ViewDataBinding.<ActivityCustomCleanSettingsBinding>inflateInternal(inflater, R.layout.activity_custom_clean_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomCleanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomCleanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityCustomCleanSettingsBinding>inflateInternal(inflater, R.layout.activity_custom_clean_settings, null, false, component);
  }

  @NonNull
  public static ActivityCustomCleanSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomCleanSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view inflated from activity_custom_clean_settings and casts the result
    // to this type.
    return (ActivityCustomCleanSettingsBinding)bind(component, view, R.layout.activity_custom_clean_settings);
  }
}
