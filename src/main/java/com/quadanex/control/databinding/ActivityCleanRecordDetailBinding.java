/*
 * Holds typed references to the views of the activity_clean_record_detail layout and one bindable
 * BaseActivity variable, statusBar, whose setter is left abstract for a concrete subclass. The
 * static inflate overloads build that layout and return the binding, while the bind overloads
 * attach to a view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones that take it. Each view field is
 * final and set once in the constructor, so the references stay fixed for the life of the binding.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.common.app.base.BaseActivity;
import com.quadanex.control.R;

public abstract class ActivityCleanRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCleanDetailArea;

  @NonNull
  public final FrameLayout flMapCleanDetail;

  @NonNull
  public final ImageView recordDetailMapImage;

  @NonNull
  public final TextView tvCleanUnit;

  @NonNull
  public final TextView tvRecordCleanText;

  @NonNull
  public final TextView tvRecordTimeText;

  @NonNull
  public final TextView tvTimeUnit;

  /**
   * Backing value for the statusBar variable, protected so the subclass setter can write it;
   * getStatusBar only reads it and triggers no rebind.
   */
  @Bindable
  protected BaseActivity mStatusBar;

  /**
   * Receives views the subclass has already located; _localFieldCount goes to ViewDataBinding to
   * size its table of observed fields, and the implementation shown passes 1.
   */
  protected ActivityCleanRecordDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCleanDetailArea, FrameLayout flMapCleanDetail,
      ImageView recordDetailMapImage, TextView tvCleanUnit, TextView tvRecordCleanText,
      TextView tvRecordTimeText, TextView tvTimeUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCleanDetailArea = clCleanDetailArea;
    this.flMapCleanDetail = flMapCleanDetail;
    this.recordDetailMapImage = recordDetailMapImage;
    this.tvCleanUnit = tvCleanUnit;
    this.tvRecordCleanText = tvRecordCleanText;
    this.tvRecordTimeText = tvRecordTimeText;
    this.tvTimeUnit = tvTimeUnit;
  }

  /**
   * Null is accepted; in the implementation shown, a null statusBar leads to a top padding of 0 on
   * the next binding pass.
   */
  public abstract void setStatusBar(@Nullable BaseActivity StatusBar);

  @Nullable
  public BaseActivity getStatusBar() {
    return mStatusBar;
  }

  @NonNull
  public static ActivityCleanRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCleanRecordDetailBinding>inflateInternal(inflater, R.layout.activity_clean_record_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root view is not attached to
    // anything.
    return ViewDataBinding.<ActivityCleanRecordDetailBinding>inflateInternal(inflater, R.layout.activity_clean_record_detail, null, false, component);
  }

  public static ActivityCleanRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCleanRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_clean_record_detail, since the
    // lookup is keyed by that layout id.
    return (ActivityCleanRecordDetailBinding)bind(component, view, R.layout.activity_clean_record_detail);
  }
}
