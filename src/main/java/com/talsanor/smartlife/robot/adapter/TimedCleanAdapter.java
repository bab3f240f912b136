/*
 * Binds scheduled cleaning tasks (TimeTacticsModel) to rows that show a time, a summary line and
 * an on/off switch. One-off tasks, which have an empty period, show a full date, and their switch
 * is hidden once the start time has passed. Repeating tasks show a clock time. Row clicks, long
 * clicks and switch changes go to listeners with the bound position. isSelfDesign is fixed at
 * construction and is passed to the model's map and mode helpers.
 */
package com.talsanor.smartlife.robot.adapter;

import android.view.View;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.bean.TimeTacticsModel;

import java.util.Date;
import java.util.List;

public class TimedCleanAdapter extends BaseRecyclerAdapter<TimeTacticsModel> {
    public interface SwitchChangeListener {
        void snChange(final SwitchButton switchButton, final boolean isCheck, final int position);
    }
    /**
     * Passed unchanged to isAllMap and getCleanMode, so one adapter gives all rows the same
     * interpretation.
     */
    private final boolean isSelfDesign;

    private SwitchChangeListener switchChangeListener;

    public TimedCleanAdapter(boolean isSelfDesign) {
        this.isSelfDesign = isSelfDesign;
    }

    public void setData(List<TimeTacticsModel> mData) {
        this.mDatas = mData;
        notifyDataSetChanged();
    }

    public void setOnSwitchChangeListener(SwitchChangeListener switchChangeListener) {
        this.switchChangeListener = switchChangeListener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_timed_clean;
    }

    @Override
    public void convert(VH holder, TimeTacticsModel data, int position) {
        SwitchButton switchButton = holder.getView(R.id.item_switch);
        // An empty period array marks a single run; the start time counts seconds and is shown as
        // a date.
        if (data.getPeriod().length == 0) {//单次 显示日期
            // The 1000L literal keeps the seconds-to-milliseconds product in long arithmetic.
            long ms = data.getStartTime() * 1000L;
            holder.setText(R.id.item_time, TimeUtil.getTimeFormat("yyyy-MM-dd HH:mm",
                    new Date(ms)));
            // The switch is hidden for a past one-off run. Visibility is set in both branches
            // because recycled rows keep their last state.
            if (System.currentTimeMillis() > ms) {//不可编辑
                switchButton.setVisibility(View.GONE);
            } else {
                switchButton.setVisibility(View.VISIBLE);
            }
        } else {//周期
            // For repeating tasks the start time is formatted by secToClock as a clock value, not
            // as a date.
            holder.setText(R.id.item_time, TimeUtil.secToClock(data.getStartTime()));
            switchButton.setVisibility(View.VISIBLE);
        }

        holder.getView(R.id.item_bg).setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                // The position is captured at bind time, so listeners get the index the row had
                // when it was last bound.
                onItemLongClickListener.onItemLongClick(holder.itemView, position);
            }
            return true;
        });
        holder.getView(R.id.item_bg).setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.itemView, position);
            }
        });

        StringBuilder builder = new StringBuilder();
        // The summary reads map label | period | optional clean mode. model1 is used when isAllMap
        // is true, model2 otherwise, and the clean-mode part is dropped when empty.
        if (!data.isAllMap(isSelfDesign)) {
            builder.append(holder.getResources().getString(R.string.model2)).append(" | ");
        } else {
            builder.append(holder.getResources().getString(R.string.model1)).append(" | ");
        }
        builder.append(data.getPeriodMode(holder.getResources()));
        String extra_mode = data.getCleanMode(isSelfDesign, holder.getResources());
        if (!StringUtil.isEmpty(extra_mode)) {
            builder.append(" | ").append(extra_mode);
        }
        holder.setText(R.id.item_info, builder);
        // The state is set before the listener is attached, so binding does not go through the new
        // listener.
        switchButton.setSwitch(data.isUnlock());
        switchButton.setOnSwitchChangeListener((button, isCheck) -> {
            if (switchChangeListener != null) {
                switchChangeListener.snChange(button, isCheck, position);
            }
        });
    }
}
