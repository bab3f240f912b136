/*
 * Binds a list of UserFunctionBean rows, each an icon and a title given as resource ids, into
 * item_user_function views. setData swaps in the caller's list and redraws every row; convert
 * fills one row and passes its taps, with the bound position, to the inherited item click listener
 * when one is set.
 */
package com.talsanor.smartlife.user.adapter;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ItemUserFunctionBinding;
import com.talsanor.smartlife.user.bean.UserFunctionBean;

import java.util.List;

public class UserFunctionAdapter extends BaseRecyclerAdapter<UserFunctionBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_user_function;
    }

    public void setData(List<UserFunctionBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void convert(VH holder, UserFunctionBean data, int position) {
        ItemUserFunctionBinding binding = ItemUserFunctionBinding.bind(holder.itemView);
        binding.itemIcon.setImageResource(data.iconId);
        binding.itemTitle.setText(data.desId);
        binding.getRoot().setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
    }
}
