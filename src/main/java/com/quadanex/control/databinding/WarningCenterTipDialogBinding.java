/*
 * Data-binding class for the warning_center_tip_dialog layout. It exposes five of the layout's
 * views as final fields, and its static factories either inflate that layout or attach to a view
 * already inflated from it. The non-deprecated overloads fill in DataBindingUtil's default
 * component and delegate to the deprecated ones. Those in turn call the ViewDataBinding helpers
 * with the fixed layout id.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.R;

/**
 * Abstract binding whose concrete subclass instance is created by the data-binding runtime inside
 * inflateInternal or bind, not by callers.
 */
public abstract class WarningCenterTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDialogView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNikenameCancel;

  @NonNull
  public final TextView tvNikenameOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the already-located views from the runtime; _localFieldCount is the number of
   * observable fields the binding tracks.
   */
  protected WarningCenterTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDialogView, TextView tvContent, TextView tvNikenameCancel,
      TextView tvNikenameOk, TextView tvTitle) {
    // The base constructor must run first; it records the root view and component that the rest of
    // the binding relies on.
    super(_bindingComponent, _root, _localFieldCount);
    this.llDialogView = llDialogView;
    this.tvContent = tvContent;
    this.tvNikenameCancel = tvNikenameCancel;
    this.tvNikenameOk = tvNikenameOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static WarningCenterTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the globally registered default component and forwards, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WarningCenterTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates warning_center_tip_dialog under root, attaching only when attachToRoot is true, and
    // returns the binding for the inflated tree.
    return ViewDataBinding.<WarningCenterTipDialogBinding>inflateInternal(inflater, R.layout.warning_center_tip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static WarningCenterTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WarningCenterTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is inflated detached and has no parent from
    // which to resolve its layout params.
    return ViewDataBinding.<WarningCenterTipDialogBinding>inflateInternal(inflater, R.layout.warning_center_tip_dialog, null, false, component);
  }

  public static WarningCenterTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WarningCenterTipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from warning_center_tip_dialog, because the
    // layout id passed here is fixed.
    return (WarningCenterTipDialogBinding)bind(component, view, R.layout.warning_center_tip_dialog);
  }
}
