/*
 * Binds a list of SharedBean devices to rows that either offer a delete button or open on tap,
 * depending on each device's share state. The host supplies the list through setData and receives
 * the tapped position through OnItemClickListener.
 */
package com.talsanor.smartlife.share.adapter;

import android.view.View;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ItemShareDeviceBinding;
import com.talsanor.smartlife.share.bean.SharedBean;

import java.util.ArrayList;
import java.util.List;

public class ShareDevicesAdapter extends BaseRecyclerAdapter<SharedBean> {
    /**
     * A null list is ignored and a list equal to the current one causes no redraw; otherwise the
     * contents are copied into mDatas and every row is rebound.
     */
    public void setData(List<SharedBean> datas) {
        if (datas == null) {
            return;
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (!mDatas.equals(datas)) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public SharedBean getItem(int position) {
        return mDatas.get(position);
    }

    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_share_device;
    }

    @Override
    public void convert(VH holder, SharedBean sharedBean, final int position) {
        ItemShareDeviceBinding binding = ItemShareDeviceBinding.bind(holder.itemView);

        binding.deviceIcon.setImageResource(sharedBean.iconResId);
        binding.deviceName.setText(sharedBean.name);
        // State 1 rows show only a delete button and the row itself is not tappable; other states
        // show a status label and an arrow, and the whole row is tappable.
        if (sharedBean.state == 1) {
            binding.getRoot().setBackgroundResource(R.drawable.bg_light_r);
            binding.shareState.setVisibility(View.GONE);
            binding.itemArrow.setVisibility(View.GONE);
            binding.btnDelete.setVisibility(View.VISIBLE);
            binding.btnDelete.setOnClickListener(v -> {
                if (mClickListener != null) {
                    // The position is captured at bind time and passed unchanged to the listener.
                    mClickListener.onItemClick(position);
                }
            });
            // Handlers are cleared explicitly because a recycled row keeps listeners from its
            // previous bind.
            binding.getRoot().setOnClickListener(null);
        } else {
            // State 0 shows share_state1; any other value besides 1 shows share_state2.
            if (sharedBean.state == 0) {
                binding.shareState.setText(R.string.share_state1);
            } else {
                binding.shareState.setText(R.string.share_state2);
            }
            binding.getRoot().setBackgroundResource(R.drawable.item_bg_light_r_selector);
            binding.shareState.setVisibility(View.VISIBLE);
            binding.itemArrow.setVisibility(View.VISIBLE);
            binding.btnDelete.setVisibility(View.GONE);
            binding.btnDelete.setOnClickListener(null);

            binding.getRoot().setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onItemClick(position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
