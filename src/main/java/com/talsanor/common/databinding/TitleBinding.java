/*
 * Data binding base for the title layout, exposing its images and text views as fields. Every
 * inflate and bind form funnels into ViewDataBinding with R.layout.title and a binding component,
 * which defaults to DataBindingUtil's default component, and the library returns the concrete
 * binding for that layout.
 */
package com.talsanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.common.R;

public abstract class TitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final ImageView titleEnd;

  @NonNull
  public final ImageView titleEndSecond;

  @NonNull
  public final TextView titleEndTv;

  @NonNull
  public final TextView titleMain;

  @NonNull
  public final TextView titleStartTv;

  @NonNull
  public final TextView titleSubtitle;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its tracking of observed layout
   * variables from it.
   */
  protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView titleBack, ImageView titleEnd, ImageView titleEndSecond, TextView titleEndTv,
      TextView titleMain, TextView titleStartTv, TextView titleSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBack = titleBack;
    this.titleEnd = titleEnd;
    this.titleEndSecond = titleEndSecond;
    this.titleEndTv = titleEndTv;
    this.titleMain = titleMain;
    this.titleStartTv = titleStartTv;
    this.titleSubtitle = titleSubtitle;
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Forwards with the default component; the deprecated overload that takes an explicit
    // component does the work.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // inflateInternal lets the library attach to parent itself when attachToParent is true, unlike
    // the view binding classes, which add the root by hand.
    return ViewDataBinding.<TitleBinding>inflateInternal(inflater, R.layout.title, parent, attachToParent, component);
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TitleBinding>inflateInternal(inflater, R.layout.title, null, false, component);
  }

  @NonNull
  public static TitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's bind keyed by R.layout.title and casts the result to
    // TitleBinding.
    return (TitleBinding)bind(component, view, R.layout.title);
  }
}
