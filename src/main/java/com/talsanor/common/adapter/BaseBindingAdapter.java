package com.talsanor.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are data-binding layouts; a tap on a row goes to the item click
 * listener with the row's position.
 */
public abstract class BaseBindingAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BindRecyclerHolder<B>> {

    protected final Context context;
    protected List<T> items = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public BaseBindingAdapter(Context context) {
        this.context = context;
    }

    protected abstract int getLayoutResId(int viewType);

    protected abstract void onBindItem(B binding, T item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setData(List<T> data) {
        items = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void clearData() {
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return items;
    }

    public T getData(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public T getItem(int position) {
        return getData(position);
    }

    @NonNull
    @Override
    public BindRecyclerHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutResId(viewType), parent, false);
        return new BindRecyclerHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindRecyclerHolder<B> holder, int position) {
        onBindItem(holder.binding, items.get(position), position);
        holder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
