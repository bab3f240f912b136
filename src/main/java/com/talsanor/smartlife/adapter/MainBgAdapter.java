/*
 * Holds background drawable resource ids and shows each in a D9ImageView, setting its top and
 * bottom boundary, stretch and bottom repeat on each bind. getBgDrawableRes maps a device product
 * id to its background, and getPositionByItem uses that same mapping to find which position shows
 * a given device's background. Changing either margin rebinds every item.
 */
package com.talsanor.smartlife.adapter;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.common.widget.D9ImageView;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class MainBgAdapter extends BaseRecyclerAdapter<Integer> {
    private int marginTop = 0;
    private int marginBottom = 0;

    public MainBgAdapter() {
        mDatas = new ArrayList<>();
    }

    /**
     * Product ids not listed fall to the default vacuum background, and several products share one
     * drawable, so a position can stand for more than one device.
     */
    public static int getBgDrawableRes(int productId) {
        switch (productId) {
            case RMProductId.DEVICE_VACUUM_18:
            case RMProductId.DEVICE_VACUUM_ONE:
                return R.drawable.bg_device_rm18;
            case RMProductId.DEVICE_VACUUM_38_2:
            case RMProductId.DEVICE_VACUUM_RS60:
                return R.drawable.bg_device_rm382;
            case RMProductId.DEVICE_VACUUM_58:
                return R.drawable.bg_device_rm58;
            case RMProductId.DEVICE_ROBOT_RM60A:
            case RMProductId.DEVICE_ROBOT_RM60:
                return R.drawable.bg_device_rm60;
            case RMProductId.DEVICE_ROBOT_RM66:
                return R.drawable.bg_device_rm66;
            default:
                return R.drawable.bg_device_vacuum;
        }
    }

    /**
     * 设置新数据并刷新
     *
     * @param typeList 数据
     */
    public void setItem(List<Integer> typeList) {
        mDatas.clear();//先清空数据
        mDatas.addAll(typeList);//添加数据
        notifyDataSetChanged();
    }

    public int getPositionByItem(DeviceBean deviceBean) {
        int drawableRes = getBgDrawableRes(deviceBean.getProductId());
        // Returns -1 when the device's background is not in the list; if the same drawable appears
        // more than once, the first position is returned.
        return mDatas.indexOf(drawableRes);
    }

    public void removeAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.main_bg_item;
    }

    public void setMarginTop(int margin) {
        // Refreshes only when the value changes, so repeated calls with the same margin cost no
        // rebind.
        if (marginTop != margin) {
            marginTop = margin;
            notifyDataSetChanged();
        }
    }

    public void setMarginBottom(int margin) {
        if (marginBottom != margin) {
            marginBottom = margin;
            notifyDataSetChanged();
        }
    }

    @Override
    public void convert(VH holder, Integer integer, int position) {
        D9ImageView itemView = (D9ImageView) holder.itemView;
        // A margin of 0 sets the boundary back to zero, so a reused view does not keep an old one.
        itemView.setBoundaryTop(marginTop);
        if (marginBottom != 0) {
            // The rm66 background gets a bottom boundary 50 smaller than the margin, for example a
            // margin of 200 gives 150.
            if (integer == R.drawable.bg_device_rm66) {
                itemView.setBoundaryBottom(marginBottom - 50);
            } else {
                itemView.setBoundaryBottom(marginBottom);
            }
        } else {
            itemView.setBoundaryBottom(0);
        }
        itemView.setStretchTop(1);
        // Only the rm18 background repeats its bottom part, with a bottom stretch of 40 instead of
        // 1; every other background resets these, so a reused view does not keep them.
        if (integer == R.drawable.bg_device_rm18) {
            itemView.setRepeatBottomEnabled(true);
            itemView.setStretchBottom(40);
        } else {
            itemView.setRepeatBottomEnabled(false);
            itemView.setStretchBottom(1);
        }
        itemView.setBaseDrawable(integer);
    }
}
