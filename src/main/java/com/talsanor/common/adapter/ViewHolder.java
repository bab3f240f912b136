package com.talsanor.common.adapter;

import android.view.View;

/**
 * Row holder of RMBaseAdapter, kept in the row view's tag.
 */
public class ViewHolder {
    public final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
