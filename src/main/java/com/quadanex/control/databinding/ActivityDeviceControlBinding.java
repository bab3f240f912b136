/*
 * Gives typed access to the activity_device_control layout through a toolbar field and a bindable
 * statusBar activity. Static inflate and bind methods route through ViewDataBinding. A caller
 * either inflates the layout or binds a root that is already inflated. The concrete subclass fills
 * the fields and stores the activity passed to setStatusBar, which getStatusBar then returns.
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

/**
 * Holds the views of activity_device_control. No screen of this tree inflates it.
 */
public abstract class ActivityDeviceControlBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected BaseActivity mStatusBar;

  protected ActivityDeviceControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  @NonNull
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. With attachToRoot true the new view is added to
    // root; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceControlBinding>inflateInternal(inflater, R.layout.activity_device_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view's XML layout attributes are not resolved against a
    // container.
    return ViewDataBinding.<ActivityDeviceControlBinding>inflateInternal(inflater, R.layout.activity_device_control, null, false, component);
  }

  @NonNull
  public static ActivityDeviceControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceControlBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to view if there is one, otherwise creates one for this
    // layout. The cast relies on view being this layout's root.
    return (ActivityDeviceControlBinding)bind(component, view, R.layout.activity_device_control);
  }
}
