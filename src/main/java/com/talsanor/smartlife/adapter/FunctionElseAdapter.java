/*
 * Shows only the Function.Func items whose isShow() is false, each with its name and icon in
 * item_function_else. A tap reports both the row position and the item itself through an optional
 * listener.
 */
package com.talsanor.smartlife.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.annimon.stream.Stream;
import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.bean.Function;

import java.util.ArrayList;
import java.util.List;

public class FunctionElseAdapter extends BaseRecyclerAdapter<Function.Func> {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, Function.Func data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<Function.Func> data) {
        if (mDatas == null) {
            this.mDatas = new ArrayList<>();
        }
        mDatas.clear();
        // Items with isShow() true are dropped, so positions index this filtered list, not the
        // list passed in. For example, from [A shown, B hidden, C hidden], B becomes position 0
        // and C position 1.
        mDatas.addAll(Stream.of(data).filter(value -> !value.isShow()).toList());
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_function_else;
    }

    @Override
    public void convert(BaseRecyclerAdapter.VH holder, final Function.Func data, final int position) {
        holder.setText(R.id.text, data.getName());
        AppCompatImageView imageView = (AppCompatImageView) holder.getView(R.id.icon);
        imageView.setImageResource(data.getImg());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passing the item too lets the caller act on it without mapping the filtered
                    // position back to its own list.
                    onItemClickListener.onItemClick(position, data);
                }
            }
        });
    }
}
