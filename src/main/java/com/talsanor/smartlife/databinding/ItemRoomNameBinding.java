/*
 * Exposes the name text view of the item_room_name layout and the RoomNameModel slot, along with
 * static inflate and bind entry points. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which reach ViewDataBinding with
 * R.layout.item_room_name. A subclass fills the view through the protected constructor and
 * implements setItemName.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.mapManage.room_name.RoomNameModel;

/**
 * Holds the views of item_room_name, one room name offered when a room is renamed.
 */
public abstract class ItemRoomNameBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView name;

  /**
   * Returned as stored by getItemName; null until it is set.
   */
  @Bindable
  protected RoomNameModel mItemName;

  protected ItemRoomNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  public abstract void setItemName(@Nullable RoomNameModel itemName);

  @Nullable
  public RoomNameModel getItemName() {
    return mItemName;
  }

  /**
   * Inflates a new item_room_name tree; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRoomNameBinding>inflateInternal(inflater, R.layout.item_room_name, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRoomNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the root view to a hierarchy itself.
    return ViewDataBinding.<ItemRoomNameBinding>inflateInternal(inflater, R.layout.item_room_name, null, false, component);
  }

  /**
   * Binds a view already inflated from item_room_name rather than inflating a new one.
   */
  @NonNull
  public static ItemRoomNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoomNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRoomNameBinding)bind(component, view, R.layout.item_room_name);
  }
}
