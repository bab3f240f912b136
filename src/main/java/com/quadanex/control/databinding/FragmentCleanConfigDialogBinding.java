/*
 * Exposes the views of fragment_clean_config_dialog as final typed fields and provides inflate and
 * bind factories that delegate to ViewDataBinding with that layout id. The layout has no bindable
 * variables, so a caller only inflates or binds and then works with the fields directly. The
 * subclass created by the library supplies the views in the constructor's argument order.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.R;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * Holds the views of fragment_clean_config_dialog: suction and water tabs with their names.
 */
public abstract class FragmentCleanConfigDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout flWaterTitleContent;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final PageNavigationView pnvPowerTab;

  @NonNull
  public final PageNavigationView pnvWaterLvTab;

  @NonNull
  public final TextView txtPowerName;

  @NonNull
  public final TextView txtWaterLvName;

  /**
   * The argument order must match the casts in the implementing constructor, since each view
   * arrives by position from the bindings array.
   */
  protected FragmentCleanConfigDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flWaterTitleContent,
      ImageView imClose,
      PageNavigationView pnvPowerTab,
      PageNavigationView pnvWaterLvTab,
      TextView txtPowerName,
      TextView txtWaterLvName) {
    // The field count is passed on unchanged; the library uses it to size its table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.flWaterTitleContent = flWaterTitleContent;
    this.imClose = imClose;
    this.pnvPowerTab = pnvPowerTab;
    this.pnvWaterLvTab = pnvWaterLvTab;
    this.txtPowerName = txtPowerName;
    this.txtWaterLvName = txtWaterLvName;
  }

  @NonNull
  public static FragmentCleanConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in DataBindingUtil's default component; the deprecated
    // ones take the component from the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCleanConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCleanConfigDialogBinding>inflateInternal(inflater, R.layout.fragment_clean_config_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCleanConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCleanConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<FragmentCleanConfigDialogBinding>inflateInternal(inflater, R.layout.fragment_clean_config_dialog, null, false, component);
  }

  @NonNull
  public static FragmentCleanConfigDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCleanConfigDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a binding already tied to view when present; otherwise binds view as this layout's
    // root.
    return (FragmentCleanConfigDialogBinding)bind(component, view, R.layout.fragment_clean_config_dialog);
  }
}
