/*
 * Holds typed references to the four text views of the create_map_tip_dialog layout through the
 * data binding library. Each overload without a component argument fetches DataBindingUtil's
 * default component and delegates to its deprecated twin, and that twin hands the layout id to
 * ViewDataBinding. The fields are final and are set once by the protected constructor.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.R;

/**
 * Abstract, so it cannot be built with new; the static methods return whatever concrete binding
 * the library creates for this layout.
 */
public abstract class CreateMapTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateMapCancel;

  @NonNull
  public final TextView tvCreateMapOk;

  @NonNull
  public final TextView tvTitle;

  protected CreateMapTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvCreateMapCancel, TextView tvCreateMapOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvCreateMapCancel = tvCreateMapCancel;
    this.tvCreateMapOk = tvCreateMapOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CreateMapTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root serves only as a source of layout parameters unless attachToRoot is true; with a
    // null root and false, the view comes back detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateMapTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateMapTipDialogBinding>inflateInternal(inflater, R.layout.create_map_tip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CreateMapTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // not attached to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateMapTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreateMapTipDialogBinding>inflateInternal(inflater, R.layout.create_map_tip_dialog, null, false, component);
  }

  @NonNull
  public static CreateMapTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateMapTipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned for create_map_tip_dialog to this type.
    return (CreateMapTipDialogBinding)bind(component, view, R.layout.create_map_tip_dialog);
  }
}
