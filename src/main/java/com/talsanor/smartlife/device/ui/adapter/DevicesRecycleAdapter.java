/*
 * Lists saved devices with multi-selection and drag reordering. The selection is kept as MAC
 * strings in selectMac rather than as positions, so it survives reordering. Whenever setData
 * replaces the list, the selection is pruned to the MACs still present. moveData keeps
 * DeviceManager's order in step with the rows, and convert binds each row's icon, name, second
 * line and selected look, with a click toggling that row's MAC.
 */
package com.talsanor.smartlife.device.ui.adapter;

import android.widget.ImageView;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.common.widget.CircleSelect;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.bean.WifiDeviceBean;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DevicesRecycleAdapter extends BaseRecyclerAdapter<DeviceBean> {
    /**
     * MACs of the selected devices; a row is drawn as selected when its MAC is in this list.
     */
    private final List<String> selectMac = new ArrayList<>();
    private OnItemClickListener mClickListener;

    public void setData(List<DeviceBean> data) {
        if (data == null) {
            return;
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // An equal list is ignored, so repeated pushes of the same devices keep their rows and
        // selection without a full redraw.
        if (!mDatas.equals(data)) {
            mDatas.clear();
            mDatas.addAll(data);
            // Keeps only the selected MACs still in the new list, in their old order: with A and B
            // selected and new data B and C, only B stays.
            List<String> newSelect = new ArrayList<>();
            for (String mac : selectMac) {
                for (DeviceBean b : mDatas) {
                    if (mac.equals(b.getMac())) {
                        newSelect.add(mac);
                        break;
                    }
                }
            }
            selectMac.clear();
            selectMac.addAll(newSelect);
            notifyDataSetChanged();
        }
    }

    void moveData(int sourcePos, int targetPos) {
        // A swap equals a move only for adjacent positions, so the move is done as adjacent swaps.
        // DeviceManager is swapped too, so its order stays the same as the list's.
        if (sourcePos < targetPos) {
            // Example: moving 1 to 3 swaps 1 with 2, then 2 with 3, so the item from 1 ends at 3
            // and the two items after it each shift up one.
            for (int i = sourcePos; i < targetPos; i++) {
                Collections.swap(mDatas, i, i + 1);
                DeviceManager.Instance().swapDeviceIndex(i, i + 1);
            }
        } else {
            for (int i = sourcePos; i > targetPos; i--) {
                Collections.swap(mDatas, i, i - 1);
                DeviceManager.Instance().swapDeviceIndex(i, i - 1);
            }
        }
        notifyItemMoved(sourcePos, targetPos);
    }

    public void removeData(DeviceBean d) {
        selectMac.remove(d.getMac());
        // The index is taken before the removal, since afterwards the item is no longer in the
        // list.
        int pos = mDatas.indexOf(d);
        mDatas.remove(d);
        notifyItemRemoved(pos);
    }

    public void removeData(String onlyId) {
        for (DeviceBean d : mDatas) {
            if (onlyId.equals(d.getMac())) {
                removeData(d);
                // Stops after the first match, because removing from mDatas while still iterating
                // it would break the loop.
                break;
            }
        }
    }

    public List<String> getSelectMac() {
        // Returns the live list, so changes the caller makes change the selection too.
        return selectMac;
    }

    public boolean isSelectAll() {
        // Compares counts only, so an empty list with nothing selected counts as all selected.
        return selectMac.size() == getItemCount();
    }

    public void selectAll() {
        selectMac.clear();
        for (int i = 0, size = getItemCount(); i < size; i++) {
            DeviceBean device = getItem(i);
            selectMac.add(device.getMac());
        }
        notifyDataSetChanged();
    }

    public void clearSelectOne(String mac) {
        selectMac.remove(mac);
        for (DeviceBean data : mDatas) {
            if (mac.equals(data.getMac())) {
                // Only the row with that MAC is redrawn; an unknown MAC changes nothing on screen.
                notifyItemChanged(mDatas.indexOf(data));
                break;
            }
        }
    }

    public void clearSelect() {
        selectMac.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public DeviceBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_device;
    }

    @Override
    public void convert(VH holder, DeviceBean data, final int position) {
        ImageView icon = holder.getView(R.id.device_icon);
        icon.setImageResource(DeviceManager.Instance().getDeviceScanIcon(data));
        holder.setText(R.id.device_name, DeviceManager.getDeviceName(holder.getResources(), data));
        String mac = data.getMac();
        if (data instanceof WifiDeviceBean) {
            // 69846: RM66 product id, its sn comes from the Tuya protocol
            if (RMProductId.DEVICE_ROBOT_RM66 == data.getProductId()) {
                // The RM66 sn is read from its Tuya protocol, looked up by MAC; without a protocol
                // the line is blanked, so a recycled row shows no stale text.
                RM66Protocol protocol = (RM66Protocol) TuyaDeviceManage.of().getProtocol(mac);
                if (protocol != null) {
                    holder.setText(R.id.device_mac, protocol.sn);
                } else {
                    holder.setText(R.id.device_mac, "");
                }
            } else {
                holder.setText(R.id.device_mac, ((WifiDeviceBean) data).sn);
            }
        } else {
            // Devices that are not WifiDeviceBean show their MAC on this line.
            holder.setText(R.id.device_mac, mac);
        }
        final CircleSelect select = holder.getView(R.id.select_state);
        // Both branches set the background and the mark, because a recycled view may carry the
        // other state.
        if (selectMac.contains(mac)) {
            holder.itemView.setBackgroundResource(R.drawable.item_bg_light_r_stroke);
            select.setSelect(true, false);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.item_bg_light_r_selector);
            select.setSelect(false, false);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because the bound position goes stale after moves
            // or removals; a negative value means the row has no current position.
            int current = holder.getAdapterPosition();
            if (current < 0) {
                return;
            }
            if (selectMac.contains(mac)) {
                selectMac.remove(mac);
            } else {
                selectMac.add(mac);
            }

            // The listener runs after the toggle, so it already sees the new selection.
            if (mClickListener != null) {
                mClickListener.onItemClick(current);
            }
            notifyItemChanged(current);
        });
    }
}
