/*
 * Binds a list of Function.Func items to the item_function_edit layout, showing each item's name
 * and icon, and reports a tap on a row by its position through an optional listener. setData
 * copies the given items into the adapter's own list and refreshes every row.
 */
package com.talsanor.smartlife.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.bean.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示和编辑模式下的
 */
public class FunctionEditAdapter extends BaseRecyclerAdapter<Function.Func> {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The backing list is created on first use, then cleared and refilled, so the adapter keeps
     * its own list rather than the caller's; data must not be null, since addAll would throw.
     */
    public void setData(List<Function.Func> data) {
        if (mDatas == null) {
            this.mDatas = new ArrayList<>();
        }
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_function_edit;
    }

    @Override
    public void convert(BaseRecyclerAdapter.VH holder, Function.Func data, final int position) {
        holder.setText(R.id.text, data.getName());
        AppCompatImageView imageView = (AppCompatImageView) holder.getView(R.id.icon);
        imageView.setImageResource(data.getImg());
        // The position is fixed when the row is bound; a full refresh from setData rebinds each
        // row, so the listener gets the current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }
}
