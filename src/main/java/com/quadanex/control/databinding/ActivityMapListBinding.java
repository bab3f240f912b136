/*
 * Declares the typed binding for the activity_map_list layout. It exposes mapNoneLayout and the
 * map list RecyclerView, plus bindable BaseActivity and MapListActivity.ProxyClick variables.
 * Every static inflate and bind factory targets the activity_map_list resource.
 * ActivityMapListBindingImpl implements the setters that record changes and trigger rebinding.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.maps.ui.MapListActivity;

public abstract class ActivityMapListBinding extends ViewDataBinding {
  /**
   * Looked up by id only; the layout gives it no binding expression.
   */
  @NonNull
  public final LinearLayout mapNoneLayout;

  /**
   * The list view is handed over bare; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMapListView;

  @Bindable
  protected BaseActivity mStatusBar;

  @Bindable
  protected MapListActivity.ProxyClick mClick;

  /**
   * Both views come already resolved from the subclass's bindings array.
   */
  protected ActivityMapListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mapNoneLayout, RecyclerView rvMapListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapNoneLayout = mapNoneLayout;
    this.rvMapListView = rvMapListView;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  /**
   * Implemented by the subclass. The stored handler is read when the bound text view is clicked.
   */
  public abstract void setClick(@Nullable MapListActivity.ProxyClick click);

  @Nullable
  public MapListActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Delegates with the default binding component. attachToRoot decides whether root receives the
   * inflated tree.
   */
  @NonNull
  public static ActivityMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapListBinding>inflateInternal(inflater, R.layout.activity_map_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapListBinding>inflateInternal(inflater, R.layout.activity_map_list, null, false, component);
  }

  /**
   * For a view already inflated from activity_map_list, using the default component.
   */
  public static ActivityMapListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMapListBinding)bind(component, view, R.layout.activity_map_list);
  }
}
