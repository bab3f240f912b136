/*
 * Binds the share tip dialog layout through the data-binding runtime rather than through direct id
 * lookups. It exposes a LinearLayout container and four TextViews: content, cancel, ok and title.
 * Each non-deprecated factory fills in DataBindingUtil.getDefaultComponent() and delegates to a
 * deprecated overload that takes an explicit binding component. Those overloads pass the layout id
 * share_tip_dialog to ViewDataBinding, which creates and returns the binding instance.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.R;

/**
 * Abstract, so callers obtain instances only from the static factories, which receive them from
 * the data-binding runtime.
 */
public abstract class ShareTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDialogView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNikenameCancel;

  @NonNull
  public final TextView tvNikenameOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected, so only subclasses construct it. The base constructor receives the binding
   * component, root view and local field count before the child references are stored.
   */
  protected ShareTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDialogView, TextView tvContent, TextView tvNikenameCancel,
      TextView tvNikenameOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDialogView = llDialogView;
    this.tvContent = tvContent;
    this.tvNikenameCancel = tvNikenameCancel;
    this.tvNikenameOk = tvNikenameOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ShareTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and lets the four-argument overload do the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ShareTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and handles attachToRoot itself, unlike the other
    // binding classes, which inflate detached and call addView by hand.
    return ViewDataBinding.<ShareTipDialogBinding>inflateInternal(inflater, R.layout.share_tip_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ShareTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ShareTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, the same defaults the other classes use in their
    // single-argument inflate.
    return ViewDataBinding.<ShareTipDialogBinding>inflateInternal(inflater, R.layout.share_tip_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static ShareTipDialogBinding bind(@NonNull View view) {
    // Uses the default binding component for a view that has already been inflated from this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static ShareTipDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base bind resolves the binding by layout id and returns a ViewDataBinding; the cast
    // narrows that result to this type.
    return (ShareTipDialogBinding)bind(bindingComponent, view, R.layout.share_tip_dialog);
  }
}
