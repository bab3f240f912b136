/*
 * Declares the binding for the activity_area_setting layout. It keeps final references to the
 * layout's named views and holds two bindable variables: a BaseActivity that supplies the
 * status-bar height and an AreaEditActivity.ProxyClick that receives taps. The inflate overloads
 * without a component pass DataBindingUtil's default component to the overloads that take one, and
 * those inflate R.layout.activity_area_setting through inflateInternal; bind wraps an existing
 * view the same way. The setters are abstract so that the subclass can mark its dirty flags and
 * schedule a rebind whenever a variable changes.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.maps.ui.area.AreaEditActivity;

public abstract class ActivityAreaSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout areaEditLayout;

  @NonNull
  public final FrameLayout flAreaSettingMap;

  @NonNull
  public final ImageView ivAreaMerge;

  @NonNull
  public final ImageView ivAreaRename;

  @NonNull
  public final ImageView ivAreaSplit;

  @NonNull
  public final ImageView ivSplitDraw;

  @NonNull
  public final LinearLayout llAreaMerge;

  @NonNull
  public final LinearLayout llAreaRename;

  @NonNull
  public final LinearLayout llAreaSplit;

  @NonNull
  public final LinearLayout selectRoomTipLayout;

  @NonNull
  public final LinearLayout splitTipLayout;

  @NonNull
  public final TextView tvAreaMerge;

  @NonNull
  public final TextView tvAreaRename;

  @NonNull
  public final TextView tvAreaSplit;

  /**
   * Read by the subclass at rebind time; a null value leaves the root's top padding at 0.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  /**
   * When this is null, taps on the bound views do nothing, because the click dispatcher checks for
   * null before each call.
   */
  @Bindable
  protected AreaEditActivity.ProxyClick mClick;

  /**
   * The views arrive already resolved from the subclass's bindings array. _localFieldCount tells
   * the base class how many observable fields can be watched; the subclass passes 1, for the
   * height field.
   */
  protected ActivityAreaSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout areaEditLayout, FrameLayout flAreaSettingMap, ImageView ivAreaMerge,
      ImageView ivAreaRename, ImageView ivAreaSplit, ImageView ivSplitDraw,
      LinearLayout llAreaMerge, LinearLayout llAreaRename, LinearLayout llAreaSplit,
      LinearLayout selectRoomTipLayout, LinearLayout splitTipLayout, TextView tvAreaMerge,
      TextView tvAreaRename, TextView tvAreaSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaEditLayout = areaEditLayout;
    this.flAreaSettingMap = flAreaSettingMap;
    this.ivAreaMerge = ivAreaMerge;
    this.ivAreaRename = ivAreaRename;
    this.ivAreaSplit = ivAreaSplit;
    this.ivSplitDraw = ivSplitDraw;
    this.llAreaMerge = llAreaMerge;
    this.llAreaRename = llAreaRename;
    this.llAreaSplit = llAreaSplit;
    this.selectRoomTipLayout = selectRoomTipLayout;
    this.splitTipLayout = splitTipLayout;
    this.tvAreaMerge = tvAreaMerge;
    this.tvAreaRename = tvAreaRename;
    this.tvAreaSplit = tvAreaSplit;
  }

  /**
   * Implementations store the value, set its dirty bit and request a rebind; the getter below only
   * returns the stored field.
   */
  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable AreaEditActivity.ProxyClick click);

  @Nullable
  public AreaEditActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Creates a tree with no parent, using the default component.
   */
  @NonNull
  public static ActivityAreaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityAreaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityAreaSettingBinding>inflateInternal(inflater, R.layout.activity_area_setting, null, false, bindingComponent);
  }

  /**
   * With attachToRoot true the inflated tree is added to root; the returned binding is the same
   * either way.
   */
  @NonNull
  public static ActivityAreaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityAreaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityAreaSettingBinding>inflateInternal(inflater, R.layout.activity_area_setting, root, attachToRoot, bindingComponent);
  }

  /**
   * Returns the binding for a view already inflated from R.layout.activity_area_setting, using the
   * default component.
   */
  @NonNull
  public static ActivityAreaSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityAreaSettingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityAreaSettingBinding)bind(bindingComponent, view, R.layout.activity_area_setting);
  }
}
