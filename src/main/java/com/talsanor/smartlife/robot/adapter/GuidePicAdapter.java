/*
 * Shows a list of Integer drawable resource ids as images, one item_guide_pic row per id; setData
 * replaces the whole list and redraws every row.
 */
package com.talsanor.smartlife.robot.adapter;

import android.widget.ImageView;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.smartlife.R;

import java.util.List;

public class GuidePicAdapter extends BaseRecyclerAdapter<Integer> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_guide_pic;
    }

    @Override
    public void convert(VH holder, Integer data, int positions) {
        ImageView gp = holder.getView(R.id.guide_pic);
        // The Integer is used directly as a drawable resource id.
        gp.setImageResource(data);
    }

    public void setData(List<Integer> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }
}
