/*
 * Gives typed access to the single RecyclerView in the fragment_scan_ble_dev_dialog layout through
 * ViewDataBinding. Instances come only from the static inflate and bind methods, all keyed by
 * R.layout.fragment_scan_ble_dev_dialog. The overloads without a binding component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. The list reference is
 * final and fixed at construction.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.control.R;

public abstract class FragmentScanBleDevDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvWeekList;

  /**
   * Only subclasses call this constructor. It forwards the component, root and field count to
   * ViewDataBinding and keeps the one list view.
   */
  protected FragmentScanBleDevDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvWeekList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvWeekList = rvWeekList;
  }

  @NonNull
  public static FragmentScanBleDevDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view tree with no parent, so the root gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentScanBleDevDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null root and false mean the result is never attached to anything by this call.
    return ViewDataBinding.<FragmentScanBleDevDialogBinding>inflateInternal(inflater, R.layout.fragment_scan_ble_dev_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentScanBleDevDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, the root's layout params come from that container even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentScanBleDevDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentScanBleDevDialogBinding>inflateInternal(inflater, R.layout.fragment_scan_ble_dev_dialog, root, attachToRoot, bindingComponent);
  }

  public static FragmentScanBleDevDialogBinding bind(@NonNull View view) {
    // Use this for a view already inflated from fragment_scan_ble_dev_dialog, for example one
    // returned by a fragment's own inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentScanBleDevDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The downcast relies on the binding produced for this layout id being of this type.
    return (FragmentScanBleDevDialogBinding)bind(bindingComponent, view, R.layout.fragment_scan_ble_dev_dialog);
  }
}
