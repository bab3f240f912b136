/*
 * Gives typed access to the activity_manual_control layout: its toolbar, a RemoteControlView pad
 * and a bindable statusBar activity. The static inflate overloads create the views and the binding
 * together, while bind attaches to an existing root. Both go through ViewDataBinding, which builds
 * the concrete subclass that fills the final fields.
 */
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

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;
import com.quadanex.settings.view.RemoteControlView;

/**
 * Holds the views of activity_manual_control: the toolbar and the remote-control pad.
 */
public abstract class ActivityManualControlBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RemoteControlView cvView;

  @Bindable
  protected BaseActivity mStatusBar;

  protected ActivityManualControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      RemoteControlView cvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.cvView = cvView;
  }

  /**
   * Implementations store the value in mStatusBar, since getStatusBar reads only that field.
   */
  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  @NonNull
  public static ActivityManualControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated variant lets a caller pass its own binding component in place of the default
    // one.
    return ViewDataBinding.<ActivityManualControlBinding>inflateInternal(inflater, R.layout.activity_manual_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManualControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityManualControlBinding>inflateInternal(inflater, R.layout.activity_manual_control, null, false, component);
  }

  @NonNull
  public static ActivityManualControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_manual_control.
    return (ActivityManualControlBinding)bind(component, view, R.layout.activity_manual_control);
  }
}
