/*
 * Binds timed-clean schedules to list rows, one row per schedule. Each row shows the start time, a
 * summary line and an enable switch. The summary is built from the room mode, the repeat period
 * and an optional clean mode, joined by " | ". Row click and long click go to the base adapter's
 * listeners. Switch toggles go to a SwitchChangeListener together with the row position captured
 * when the row was bound.
 */
package com.talsanor.smartlife.robot.rm63.adapter;

import android.view.View;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.rm63.bean.TimedCleanModel;

import java.util.List;

public class RM63TimedCleanAdapter extends BaseRecyclerAdapter<TimedCleanModel> {
    private int mapId = -1;

    private SwitchChangeListener switchChangeListener;

    /**
     * Replaces the whole list by reference and redraws every row, so a later change to the
     * caller's list shows up on the next refresh.
     */
    public void setData(List<TimedCleanModel> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnSwitchChangeListener(SwitchChangeListener switchChangeListener) {
        this.switchChangeListener = switchChangeListener;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_timed_clean;
    }

    @Override
    public void convert(VH holder, TimedCleanModel data, int position) {
        View view = holder.getView(R.id.item_bg);
        // Returning true consumes the long press, so the plain click listener below doesn't also
        // fire for the same gesture.
        view.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(holder.itemView, position);
            }
            return true;
        });
        view.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.itemView, position);
            }
        });
        holder.setText(R.id.item_time, data.getStartTime());
        StringBuilder builder = new StringBuilder();
        // A positive roomNum selects the model2 label, and zero or below selects model1. For
        // example, roomNum 2 with a period and a clean mode gives "model2 | period | mode".
        if(data.roomNum>0){
            builder.append(holder.getResources().getString(R.string.model2));
            builder.append(" | ");
        } else {
            builder.append(holder.getResources().getString(R.string.model1));
            builder.append(" | ");
        }
        builder.append(data.getPeriodMode(holder.getResources()));
        String cleanMode = data.getCleanMode(holder.getResources());
        // The clean-mode part and its separator are added only when non-empty, so the summary
        // never ends with a dangling " | ".
        if (!StringUtil.isEmpty(cleanMode)) {
            builder.append(" | ");
            builder.append(cleanMode);
        }
        holder.setText(R.id.item_info, builder);
        SwitchButton switchButton = (SwitchButton) holder.getView(R.id.item_switch);
        switchButton.setSwitch(data.Effectiveness);
        // The position is fixed when the row is bound. It stays correct only until the list is
        // rebound, for example by setData or setMapId.
        switchButton.setOnSwitchChangeListener((button, isChecked) -> {
            if (switchChangeListener != null) {
                switchChangeListener.snChange(button, isChecked, position);
            }
        });
    }

    public interface SwitchChangeListener {
        void snChange(final SwitchButton button, final boolean isChecked, final int position);
    }

}
