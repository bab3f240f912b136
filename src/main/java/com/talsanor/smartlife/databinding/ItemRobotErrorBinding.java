/*
 * Declares the typed views of the item_robot_error layout and one bindable variable holding the
 * device error model that the item displays. Callers create an instance through inflate or bind
 * and hand the model to setItemRobotError. A concrete subclass stores the model and moves its data
 * into the views on the next binding pass. getItemRobotError returns the last model stored, or
 * null before any is set.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.bean.DeviceErrorModel;

public abstract class ItemRobotErrorBinding extends ViewDataBinding {
  /**
   * A barrier draws nothing; it gives other views an edge to align against, placed past the views
   * it references.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView iconArrow;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView tipIcon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Written by the subclass's setter; assigning the field directly would not trigger a rebind.
   */
  @Bindable
  protected DeviceErrorModel mItemRobotError;

  protected ItemRobotErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierEnd, AppCompatImageView btnDelete, AppCompatImageView iconArrow,
      AppCompatTextView subtitle, AppCompatImageView tipIcon, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierEnd = barrierEnd;
    this.btnDelete = btnDelete;
    this.iconArrow = iconArrow;
    this.subtitle = subtitle;
    this.tipIcon = tipIcon;
    this.title = title;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setItemRobotError(@Nullable DeviceErrorModel ItemRobotError);

  @Nullable
  public DeviceErrorModel getItemRobotError() {
    return mItemRobotError;
  }

  @NonNull
  public static ItemRobotErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the binding component registered with DataBindingUtil by default, which is null if none
    // was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRobotErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRobotErrorBinding>inflateInternal(inflater, R.layout.item_robot_error, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRobotErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRobotErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attachment.
    return ViewDataBinding.<ItemRobotErrorBinding>inflateInternal(inflater, R.layout.item_robot_error, null, false, component);
  }

  public static ItemRobotErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRobotErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from item_robot_error. The mapper picks the concrete binding for that layout
    // id, and the result is cast to this type.
    return (ItemRobotErrorBinding)bind(component, view, R.layout.item_robot_error);
  }
}
