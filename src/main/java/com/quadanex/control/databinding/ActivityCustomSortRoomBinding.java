package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.control.ui.CustomSortRoomActivity;

/**
 * Holds the views of activity_custom_sort_room: the toolbar and the room list the user drags into order.
 */
public abstract class ActivityCustomSortRoomBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView rvCustomizeSort;

  @Bindable
  protected BaseActivity mStatusBar;

  @Bindable
  protected CustomSortRoomActivity.ProxyClick mClick;

  protected ActivityCustomSortRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      RecyclerView rvCustomizeSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.rvCustomizeSort = rvCustomizeSort;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable CustomSortRoomActivity.ProxyClick click);

  @Nullable
  public CustomSortRoomActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCustomSortRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomSortRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomSortRoomBinding>inflateInternal(inflater, R.layout.activity_custom_sort_room, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomSortRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomSortRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomSortRoomBinding>inflateInternal(inflater, R.layout.activity_custom_sort_room, null, false, component);
  }

  @NonNull
  public static ActivityCustomSortRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomSortRoomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCustomSortRoomBinding)bind(component, view, R.layout.activity_custom_sort_room);
  }
}
