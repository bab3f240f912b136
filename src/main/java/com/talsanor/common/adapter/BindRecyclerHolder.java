/*
 * Ties a RecyclerView row to its data binding, using the binding's root view as the row view and
 * keeping the binding for later binds.
 */
package com.talsanor.common.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindRecyclerHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final B binding;

    public BindRecyclerHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
