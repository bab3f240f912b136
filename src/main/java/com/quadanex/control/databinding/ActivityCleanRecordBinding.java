/*
 * Declares the binding for the activity_clean_record layout. It keeps final references to the
 * layout's named views, holds one bindable BaseActivity that supplies the status-bar height, and
 * offers static factories. The inflate overloads without a component pass DataBindingUtil's
 * default component to the overloads that take one, and those inflate
 * R.layout.activity_clean_record through inflateInternal; bind wraps an already inflated view the
 * same way. setStatusBar is abstract so that the subclass can mark the variable dirty and schedule
 * a rebind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;

public abstract class ActivityCleanRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView historyNoneImage;

  @NonNull
  public final LinearLayout historyNoneLayout;

  @NonNull
  public final ImageView ivHomeBack;

  @NonNull
  public final ConstraintLayout layoutRecordCleanArea;

  @NonNull
  public final LinearLayout llRecordCleanCountText;

  @NonNull
  public final LinearLayout llRecordCleanText;

  @NonNull
  public final LinearLayout llRecordTimeText;

  @NonNull
  public final RecyclerView rvRecordListView;

  @NonNull
  public final TextView tvCleanUnit;

  @NonNull
  public final TextView tvCountUnit;

  @NonNull
  public final TextView tvRecordCleanText;

  @NonNull
  public final TextView tvRecordCountText;

  @NonNull
  public final TextView tvRecordTimeText;

  @NonNull
  public final TextView tvTimeUnit;

  /**
   * Read by the subclass at rebind time; null leaves the root's top padding at 0.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  /**
   * The views arrive resolved from the subclass's bindings array, in this parameter order rather
   * than slot order. The subclass passes 1 as _localFieldCount, for the watched height field.
   */
  protected ActivityCleanRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView historyNoneImage, LinearLayout historyNoneLayout, ImageView ivHomeBack,
      ConstraintLayout layoutRecordCleanArea, LinearLayout llRecordCleanCountText,
      LinearLayout llRecordCleanText, LinearLayout llRecordTimeText,
      RecyclerView rvRecordListView, TextView tvCleanUnit, TextView tvCountUnit,
      TextView tvRecordCleanText, TextView tvRecordCountText, TextView tvRecordTimeText,
      TextView tvTimeUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyNoneImage = historyNoneImage;
    this.historyNoneLayout = historyNoneLayout;
    this.ivHomeBack = ivHomeBack;
    this.layoutRecordCleanArea = layoutRecordCleanArea;
    this.llRecordCleanCountText = llRecordCleanCountText;
    this.llRecordCleanText = llRecordCleanText;
    this.llRecordTimeText = llRecordTimeText;
    this.rvRecordListView = rvRecordListView;
    this.tvCleanUnit = tvCleanUnit;
    this.tvCountUnit = tvCountUnit;
    this.tvRecordCleanText = tvRecordCleanText;
    this.tvRecordCountText = tvRecordCountText;
    this.tvRecordTimeText = tvRecordTimeText;
    this.tvTimeUnit = tvTimeUnit;
  }

  /**
   * The implementation stores the value, sets its dirty bit and requests a rebind; the getter
   * below only returns the stored field.
   */
  public abstract void setStatusBar(@Nullable BaseActivity statusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  /**
   * Creates a tree with no parent, using the default component.
   */
  @NonNull
  public static ActivityCleanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityCleanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityCleanRecordBinding>inflateInternal(inflater, R.layout.activity_clean_record, null, false, bindingComponent);
  }

  /**
   * With attachToRoot true the inflated tree is added to root; the returned binding is the same
   * either way.
   */
  @NonNull
  public static ActivityCleanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityCleanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityCleanRecordBinding>inflateInternal(inflater, R.layout.activity_clean_record, root, attachToRoot, bindingComponent);
  }

  /**
   * Returns the binding for a view already inflated from R.layout.activity_clean_record, using the
   * default component.
   */
  @NonNull
  public static ActivityCleanRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActivityCleanRecordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityCleanRecordBinding)bind(bindingComponent, view, R.layout.activity_clean_record);
  }
}
