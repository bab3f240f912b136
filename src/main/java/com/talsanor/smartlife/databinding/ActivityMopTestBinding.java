/*
 * Abstract data-binding base for activity_mop_test, a screen with two matching groups of views.
 * Each group has a container View, an AppCompatSeekBar, a title and a value text. A mop-lift title
 * and a SwitchButton follow, and there is one RM60AMoreViewModel variable. Every view is a public
 * final field set once by the constructor. setViewModel is left to the concrete subclass,
 * getViewModel returns the stored model, and the inflate and bind overloads go through
 * ViewDataBinding with this layout id.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel;

public abstract class ActivityMopTestBinding extends ViewDataBinding {
  @NonNull
  public final View close;

  @NonNull
  public final AppCompatSeekBar closeProgress;

  @NonNull
  public final AppCompatTextView closeTitle;

  @NonNull
  public final AppCompatTextView closeValue;

  @NonNull
  public final SwitchButton mopLiftState;

  @NonNull
  public final AppCompatTextView mopLiftTitle;

  @NonNull
  public final View open;

  @NonNull
  public final AppCompatSeekBar openProgress;

  @NonNull
  public final AppCompatTextView openTitle;

  @NonNull
  public final AppCompatTextView openValue;

  @Bindable
  protected RM60AMoreViewModel mViewModel;

  protected ActivityMopTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View close, AppCompatSeekBar closeProgress, AppCompatTextView closeTitle,
      AppCompatTextView closeValue, SwitchButton mopLiftState, AppCompatTextView mopLiftTitle,
      View open, AppCompatSeekBar openProgress, AppCompatTextView openTitle,
      AppCompatTextView openValue) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.closeProgress = closeProgress;
    this.closeTitle = closeTitle;
    this.closeValue = closeValue;
    this.mopLiftState = mopLiftState;
    this.mopLiftTitle = mopLiftTitle;
    this.open = open;
    this.openProgress = openProgress;
    this.openTitle = openTitle;
    this.openValue = openValue;
  }

  /**
   * Implementations store the model and request a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable RM60AMoreViewModel viewModel);

  @Nullable
  public RM60AMoreViewModel getViewModel() {
    // Null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityMopTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMopTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_mop_test, attaching to root only when attachToRoot is true, and returns
    // the binding made for it.
    return ViewDataBinding.<ActivityMopTestBinding>inflateInternal(inflater, R.layout.activity_mop_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMopTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMopTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller places the root and supplies layout params.
    return ViewDataBinding.<ActivityMopTestBinding>inflateInternal(inflater, R.layout.activity_mop_test, null, false, component);
  }

  public static ActivityMopTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMopTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding resolved for this layout id is cast to this type.
    return (ActivityMopTestBinding)bind(component, view, R.layout.activity_mop_test);
  }
}
