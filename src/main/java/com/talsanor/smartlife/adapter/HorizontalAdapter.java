/*
 * Base adapter for horizontal lists in which each item is a fixed share of the parent width,
 * parentWidth / maxSpanColumn. For example, a 1080-pixel parent with 4.5 columns gives 240-pixel
 * items, so half an item shows at the edge.
 */
package com.talsanor.smartlife.adapter;

import android.view.ViewGroup;

import com.talsanor.common.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

public abstract class HorizontalAdapter<T> extends BaseRecyclerAdapter<T> {
    private final int parentWidth;
    private final float maxSpanColumn;
    private int itemWidth = 0;

    public HorizontalAdapter(int parentWidth, float maxSpanColumn) {
        this.parentWidth = parentWidth;
        this.maxSpanColumn = maxSpanColumn;
        mDatas = new ArrayList<>();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH vh = super.onCreateViewHolder(parent, viewType);
        // itemWidth stays 0 until the first holder is created, then that width is reused for each
        // later holder.
        if (itemWidth <= 0) {
            itemWidth = (int) (parentWidth / maxSpanColumn);
        }
        vh.itemView.measure(0, 0);
        vh.itemView.getLayoutParams().width = itemWidth;
        vh.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return vh;
    }
}
