/*
 * Abstract data-binding base for activity_message_detail. It exposes the device list, an icon and
 * the SwipeRefreshLayout around the list, and carries one MessageViewModel variable. setViewModel
 * is abstract, so a concrete subclass both stores the model in mViewModel and schedules a rebind.
 * getViewModel only reads that field back. The inflate and bind overloads add DataBindingUtil's
 * default component and hand off to ViewDataBinding with this layout id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.message.MessageViewModel;

public abstract class ActivityMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final ImageView iconMessage;

  @NonNull
  public final SwipeRefreshLayout refreshDeviceList;

  @Bindable
  protected MessageViewModel mViewModel;

  protected ActivityMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView deviceList, ImageView iconMessage, SwipeRefreshLayout refreshDeviceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
    this.iconMessage = iconMessage;
    this.refreshDeviceList = refreshDeviceList;
  }

  /**
   * Implementations must store the model in mViewModel and request a rebind; null is allowed and
   * leaves the bound views in their empty state.
   */
  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  @Nullable
  public MessageViewModel getViewModel() {
    // Returns null until setViewModel has been called with a non-null model.
    return mViewModel;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_message_detail under root and returns the binding ViewDataBinding creates
    // for it.
    return ViewDataBinding.<ActivityMessageDetailBinding>inflateInternal(inflater, R.layout.activity_message_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached, with no parent layout params.
    return ViewDataBinding.<ActivityMessageDetailBinding>inflateInternal(inflater, R.layout.activity_message_detail, null, false, component);
  }

  public static ActivityMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view through the base bind using this layout id, then casts it to
    // this type.
    return (ActivityMessageDetailBinding)bind(component, view, R.layout.activity_message_detail);
  }
}
