/*
 * Lists AreaBean entries by name and marks the one whose code equals selectId with blue text and a
 * visible arrow; every other row gets the default color and a hidden arrow. setSelectId stores the
 * new code and refreshes the list, so the mark moves to the new row.
 */
package com.talsanor.smartlife.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talsanor.common.adapter.RMBaseAdapter;
import com.talsanor.common.adapter.ViewHolder;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.area.AreaBean;

public class SelectAreaAdapter extends RMBaseAdapter<AreaBean, SelectAreaAdapter.AreaViewHolder> {
    /**
     * selectId is the receiver of equals in onBindViewHolder, so it must never be set to null.
     */
    private String selectId = "";

    public void setSelectId(String selectId) {
        this.selectId = selectId;
        if (getCount() < 0) {
            return;
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_select_area;
    }

    @Override
    protected AreaViewHolder onCreateViewHolder(View convertView) {
        return new AreaViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(AreaViewHolder holder, int position) {
        AreaBean item = getItem(position);
        holder.areaName.setText(item.areaName);
        // Both branches set the color and the arrow, so a reused row view does not keep the mark
        // of another area.
        if (selectId.equals(item.code)) {
            holder.areaName.setTextColor(ContextCompat.getColor(holder.areaName.getContext(), R.color.blue_common));
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            holder.areaName.setTextColor(ContextCompat.getColor(holder.areaName.getContext(), R.color.color_rgb_26));
            holder.arrow.setVisibility(View.GONE);
        }
    }

    static class AreaViewHolder extends ViewHolder {
        private final TextView areaName;
        private final View arrow;

        AreaViewHolder(View rootView) {
            super(rootView);
            areaName = rootView.findViewById(R.id.area_name);
            arrow = rootView.findViewById(R.id.area_arrow);
        }

    }
}
