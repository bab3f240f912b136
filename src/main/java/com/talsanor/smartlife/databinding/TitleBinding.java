/*
 * Declares the seven title-bar views as final fields shared with its data binding subclass, and
 * offers static inflate and bind entry points for R.layout.title. Each overload that takes no
 * component passes DataBindingUtil.getDefaultComponent() to the deprecated overload that takes
 * one, and that overload hands the work to ViewDataBinding.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talsanor.smartlife.R;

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

  protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView titleBack, ImageView titleEnd, ImageView titleEndSecond, TextView titleEndTv,
      TextView titleMain, TextView titleStartTv, TextView titleSubtitle) {
    // _localFieldCount tells the base class how many observed fields the subclass uses;
    // TitleBindingImpl passes 0.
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
  public static TitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component argument comes from DataBindingUtil.getDefaultComponent(), so callers need not
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.title into the given root, attaching it or not as asked,
    // and returns the binding created for that layout, cast to TitleBinding.
    return ViewDataBinding.<TitleBinding>inflateInternal(inflater, R.layout.title, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This overload inflates with no parent and never attaches.
    return ViewDataBinding.<TitleBinding>inflateInternal(inflater, R.layout.title, null, false, component);
  }

  public static TitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to TitleBinding, so the view passed in must come from R.layout.title.
    return (TitleBinding)bind(component, view, R.layout.title);
  }
}
