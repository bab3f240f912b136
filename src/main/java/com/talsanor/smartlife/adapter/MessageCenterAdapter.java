/*
 * Lists a fixed system-message row at position 0, followed by one row per device. Tapping the
 * first row opens SystemMessageActivity; tapping a device row shows its icon and name and reports
 * the device's index in the data list. Adapter positions and data indexes differ by one, so the
 * device index is the position minus one.
 */
package com.talsanor.smartlife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.message.SystemMessageActivity;

import java.util.List;

/**
 * Description: 消息中心
 */
public class MessageCenterAdapter extends BaseRecyclerAdapter<DeviceBean> {
    /**
     * Must be a BaseActivity, since the system row casts it to open the next screen sliding in
     * from the right.
     */
    private final Context context;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MessageCenterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Null data gives no rows at all, not even the system row; an empty list gives only the
        // system row.
        return mDatas == null ? 0 : mDatas.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow positions rather than devices.
        return position;
    }

    public static final int VIEW_TYPE_SYSTEM = 0x123;
    public static final int VIEW_TYPE_ROBOT = 0x321;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_SYSTEM;//系统消息
        }
        return VIEW_TYPE_ROBOT;//机器人消息
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show after the next
     * refresh.
     */
    public void setData(List<DeviceBean> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == VIEW_TYPE_SYSTEM) {
            return R.layout.item_message_system;
        }
        return R.layout.item_message_center;
    }

    @Override
    public void convert(BaseRecyclerAdapter.VH holder, DeviceBean mData, int mPosition) {
        // The type is derived from the position again, by the same rule as getItemViewType.
        int type = getItemViewType(mPosition);
        if (type == VIEW_TYPE_SYSTEM) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) context).startActivityInRight(new Intent(context, SystemMessageActivity.class));
                }
            });
        } else {
            // Shifts by one for the system row: position 3 reads mDatas.get(2) and reports 2 to
            // the listener.
            final int position = mPosition - 1;
            DeviceBean data = mDatas.get(position);
            ((AppCompatImageView) holder.getView(R.id.device_icon))
                    .setBackgroundResource(DeviceManager.Instance().getDeviceScanIcon(data));
            holder.setText(R.id.device_name,
                    DeviceManager.getDeviceName(context.getResources(), data));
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
}
