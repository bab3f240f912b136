/*
 * Lists scheduled cleaning entries, each showing its time, a summary line and an enable switch,
 * and sends deletions and enable changes to the view model passed to the constructor. A one-off
 * entry is recognised by an empty period array and shown as a date, a repeating one as a time of
 * day.
 */
package com.talsanor.smartlife.tuya.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.tuya.bean.RM66TimeTacticsModel;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66RobotMoreViewModel;

import java.util.Date;
import java.util.List;

public class RM66TimedCleanAdapter extends BaseRecyclerAdapter<RM66TimeTacticsModel> {

    private final RM66RobotMoreViewModel viewModel;

    public RM66TimedCleanAdapter(RM66RobotMoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<RM66TimeTacticsModel> list) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show up after
        // the next notify.
        this.mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_timed_66_clean;
    }

    @Override
    public void convert(VH holder, RM66TimeTacticsModel data, int position) {
        SwitchButton view = (SwitchButton) holder.getView(R.id.item_switch);
        // Empty period means a one-off run: startTime is taken as epoch seconds, and multiplying
        // by 1000L converts to milliseconds in long arithmetic. Once that moment is in the past,
        // the switch is hidden.
        if (data.getPeriod().length == 0) {
            holder.setText(R.id.item_time, TimeUtil.getTimeFormat("yyyy-MM-dd HH:mm", new Date(data.getStartTime() * 1000L)));
            if (System.currentTimeMillis() > data.getStartTime() * 1000L) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            // Repeating entries pass startTime to secToClock as seconds and always show the
            // switch.
            holder.setText(R.id.item_time, TimeUtil.secToClock(data.getStartTime()));
            view.setVisibility(View.VISIBLE);
        }
        holder.getView(R.id.item_bg).setOnLongClickListener(v -> {
            new TalsanorDialog(v.getContext())
                    .setTitleText(R.string.delete_tip)
                    .setRightListener((dialog, which) -> viewModel.deleteTimedClean(data, null))
                    .show();
            return true;
        });
        holder.getView(R.id.item_bg).setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.itemView, position);
            }
        });
        // Summary reads scope | period | clean mode: the model2 text when segment tag ids are
        // present, otherwise model1; the clean-mode part and its separator are dropped when empty.
        StringBuilder builder = new StringBuilder();
        String[] segmentTagIds = data.getSegmentTagIds();
        if (segmentTagIds != null && segmentTagIds.length > 0) {
            builder.append(holder.getResources().getString(R.string.model2));
            builder.append(" | ");
        } else {
            builder.append(holder.getResources().getString(R.string.model1));
            builder.append(" | ");
        }
        builder.append(data.getPeriodMode(holder.getResources()));
        String cleanMode = data.getCleanMode(holder.getResources());
        if (!StringUtil.isEmpty(cleanMode)) {
            builder.append(" | ");
            builder.append(cleanMode);
        }
        holder.setText(R.id.item_info, builder);

        view.setSwitch(data.isUnlock());
        // Optimistic update: the model flag changes at once, and if setTimedClean reports failure
        // the flag is flipped back and the switch redrawn to match.
        view.setOnSwitchChangeListener((buttonView, switchState) -> {
            data.setUnlock(switchState);
            viewModel.setTimedClean(data, (code, bean) -> {
                if (!code) {
                    data.setUnlock(!data.isUnlock());
                    view.setSwitch(data.isUnlock());
                }
            });
        });
    }
}
