/*
 * Holds typed references to the views of the fragment_plan_config_dialog layout on top of
 * ViewDataBinding, so callers reach the save image, the two tab navigators and their name labels
 * without looking them up by id. Instances come only from the static inflate and bind methods,
 * which resolve R.layout.fragment_plan_config_dialog through ViewDataBinding. Each overload
 * without a binding component fills in DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated twin. All six view fields are final and set once in the constructor.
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

public abstract class FragmentPlanConfigDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout flWaterTitleContent;

  @NonNull
  public final ImageView imSave;

  @NonNull
  public final PageNavigationView pnvPowerTab;

  @NonNull
  public final PageNavigationView pnvWaterLvTab;

  @NonNull
  public final TextView txtPowerName;

  @NonNull
  public final TextView txtWaterLvName;

  /**
   * _localFieldCount is passed unchanged to the ViewDataBinding constructor. The view arguments
   * are stored as they are, in the same order as the fields.
   */
  protected FragmentPlanConfigDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flWaterTitleContent, ImageView imSave, PageNavigationView pnvPowerTab,
      PageNavigationView pnvWaterLvTab, TextView txtPowerName, TextView txtWaterLvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWaterTitleContent = flWaterTitleContent;
    this.imSave = imSave;
    this.pnvPowerTab = pnvPowerTab;
    this.pnvWaterLvTab = pnvWaterLvTab;
    this.txtPowerName = txtPowerName;
    this.txtWaterLvName = txtWaterLvName;
  }

  @NonNull
  public static FragmentPlanConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container and is left detached.
    // Use the three-argument overload when the view must join a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPlanConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false makes inflateInternal return a binding over a detached
    // view tree built from fragment_plan_config_dialog.
    return ViewDataBinding.<FragmentPlanConfigDialogBinding>inflateInternal(inflater, R.layout.fragment_plan_config_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentPlanConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the inflater build layout params for the root from that container.
    // attachToRoot decides whether the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPlanConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentPlanConfigDialogBinding>inflateInternal(inflater, R.layout.fragment_plan_config_dialog, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated, instead of inflating a new one, so the view must come
   * from fragment_plan_config_dialog.
   */
  public static FragmentPlanConfigDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPlanConfigDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast is needed because the base bind returns ViewDataBinding. It relies on the binding
    // made for this layout id being of this type.
    return (FragmentPlanConfigDialogBinding)bind(bindingComponent, view, R.layout.fragment_plan_config_dialog);
  }
}
