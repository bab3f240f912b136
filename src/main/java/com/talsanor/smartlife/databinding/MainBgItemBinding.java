/*
 * View binding for main_bg_item, whose root is itself the single D9ImageView, so rootView and
 * itemBgPic are the same object. Inflation never attaches through the inflater; the root is added
 * to parent by hand when asked, and bind builds the binding.
 */
package com.talsanor.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsanor.common.widget.D9ImageView;
import com.talsanor.smartlife.R;

public final class MainBgItemBinding implements ViewBinding {
  @NonNull
  private final D9ImageView rootView;

  @NonNull
  public final D9ImageView itemBgPic;

  private MainBgItemBinding(@NonNull D9ImageView rootView, @NonNull D9ImageView itemBgPic) {
    this.rootView = rootView;
    this.itemBgPic = itemBgPic;
  }

  @Override
  @NonNull
  public D9ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_bg_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBgItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a root of another class throws ClassCastException.
    D9ImageView itemBgPic = (D9ImageView) rootView;

    return new MainBgItemBinding((D9ImageView) rootView, itemBgPic);
  }
}
