/*
 * Declares the data-binding contract for the item_66_clean_record layout. It has public fields for
 * the layout's views and one bindable CleanRecordModel variable. The static inflate and bind
 * overloads pass the layout ID to ViewDataBinding, which builds the concrete subclass, and cast
 * the result to this type. The model is set through an abstract setter implemented by that
 * subclass; the getter only returns the stored field.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.bean.CleanRecordModel;

public abstract class Item66CleanRecordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView itemArrow;

  @NonNull
  public final View marginBottom;

  @NonNull
  public final View marginTop;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Written by the subclass setter and read when bindings execute; null is allowed and the getter
   * returns it as is.
   */
  @Bindable
  protected CleanRecordModel mItemCleanNote;

  protected Item66CleanRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconLeft, AppCompatImageView itemArrow, View marginBottom, View marginTop,
      AppCompatTextView time, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLeft = iconLeft;
    this.itemArrow = itemArrow;
    this.marginBottom = marginBottom;
    this.marginTop = marginTop;
    this.time = time;
    this.title = title;
  }

  public abstract void setItemCleanNote(@Nullable CleanRecordModel itemCleanNote);

  @Nullable
  public CleanRecordModel getItemCleanNote() {
    return mItemCleanNote;
  }

  @NonNull
  public static Item66CleanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Item66CleanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each overload loads the same layout ID, so the result is whatever binding class the
    // data-binding mapper registers for it.
    return ViewDataBinding.<Item66CleanRecordBinding>inflateInternal(inflater, R.layout.item_66_clean_record, root, attachToRoot, component);
  }

  @NonNull
  public static Item66CleanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Item66CleanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Item66CleanRecordBinding>inflateInternal(inflater, R.layout.item_66_clean_record, null, false, component);
  }

  public static Item66CleanRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Item66CleanRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_66_clean_record.
    return (Item66CleanRecordBinding)bind(component, view, R.layout.item_66_clean_record);
  }
}
