/*
 * Binds every list item into one layout through a single data-binding variable; all view types
 * inflate the same layout, so this suits lists with one kind of row.
 */
package com.talsanor.common.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

public class BindingAdapter<T> extends BaseBindingAdapter<T, ViewDataBinding> {

  private final int layout;
  private final int variableId;

  public BindingAdapter(Context mContext, @LayoutRes int layout, int variableId) {
    super(mContext);
    this.layout = layout;
    this.variableId = variableId;
  }

  @Override
  protected void onBindItem(ViewDataBinding binding, T item, int position) {
    binding.setVariable(variableId, item);
    // Applies the binding immediately, rather than on the next frame, so the row shows this item's
    // data before it is drawn.
    binding.executePendingBindings();
  }

  @Override
  protected int getLayoutResId(int viewType) {
    return layout;
  }
}
