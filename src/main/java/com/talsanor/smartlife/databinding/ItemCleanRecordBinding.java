/*
 * Declares the views and factory methods for a clean record row built around one CleanRecordModel.
 * It holds six view references and the model in mItemCleanNote, and leaves the setter abstract so
 * a concrete subclass can store the model and schedule a rebind. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(). Every overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_clean_record, which choose the
 * binding class registered for that layout.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.bean.CleanRecordModel;

public abstract class ItemCleanRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat cleanInfo;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final AppCompatImageView itemArrow;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected CleanRecordModel mItemCleanNote;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed straight
   * to ViewDataBinding.
   */
  protected ItemCleanRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat cleanInfo, AppCompatImageView iconLeft, ConstraintLayout item,
      AppCompatImageView itemArrow, AppCompatTextView time, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanInfo = cleanInfo;
    this.iconLeft = iconLeft;
    this.item = item;
    this.itemArrow = itemArrow;
    this.time = time;
    this.title = title;
  }

  public abstract void setItemCleanNote(@Nullable CleanRecordModel itemCleanNote);

  @Nullable
  public CleanRecordModel getItemCleanNote() {
    // Null until a model has been set.
    return mItemCleanNote;
  }

  @NonNull
  public static ItemCleanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCleanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, its layout params are applied to the inflated root even if attachToRoot
    // is false.
    return ViewDataBinding.<ItemCleanRecordBinding>inflateInternal(inflater, R.layout.item_clean_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCleanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCleanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCleanRecordBinding>inflateInternal(inflater, R.layout.item_clean_record, null, false, component);
  }

  public static ItemCleanRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCleanRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an item_clean_record layout; ViewDataBinding.bind
    // picks the binding class from that layout id.
    return (ItemCleanRecordBinding)bind(component, view, R.layout.item_clean_record);
  }
}
