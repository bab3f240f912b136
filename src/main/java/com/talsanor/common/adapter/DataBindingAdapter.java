package com.talsanor.common.adapter;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

/**
 * BaseBindingAdapter with one row layout given at construction.
 */
public abstract class DataBindingAdapter<T, B extends ViewDataBinding> extends BaseBindingAdapter<T, B> {
    private final int layoutId;

    public DataBindingAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return layoutId;
    }

    @Override
    public abstract void onBindItem(B binding, T item, int position);
}
