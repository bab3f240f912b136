/*
 * Binds the toast layout, whose root is itself a TextView. The binding therefore holds only that
 * root, and bind performs no child id lookups. Both inflate overloads end in bind.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadanex.control.R;

/**
 * A view binding class for the layout {@code toast_view.xml}.
 */
public final class ToastViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ToastViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the TextView root rather than the parent. The manual addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed and produce a binding with a null root. This check makes a null
    // argument fail at once, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a TextView, otherwise a ClassCastException is
    // thrown.
    return new ToastViewBinding((TextView) rootView);
  }
}
