/*
 * Shows a list of action-type strings as a paged grid of buttons: each RecyclerView row binds six
 * consecutive entries of the list to six fixed button slots of one layout. onBindViewHolder slices
 * the list by row position and hands each slot to the five-argument convert, which picks the
 * title, icon, enabled state and tip badge from the type string. That choice also reads shared
 * state set from outside: canEditMap and canInVir gate some buttons, and btnStateMap holds
 * per-type badge states from setBtnState. Every setter triggers a full rebind, and taps are
 * reported as the type string to the registered listener.
 */
package com.talsanor.smartlife.tuya.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ItemMoreBtnBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomMoreAdapter extends BaseRecyclerAdapter<String> {

    private boolean isOnline = true;
    private boolean canEditMap = false;
    private boolean canInVir = false;
    /**
     * Number of buttons per row; it has to match the six slots that onBindViewHolder binds by
     * hand, since both the slicing and getItemCount divide by it.
     */
    private final int pageSize = 6;
    /**
     * Per-type state values from setBtnState; only the value 1 is read, and only for "ota" and
     * "msg", where it shows the tip badge. Entries are kept across setData calls.
     */
    private final Map<String, Integer> btnStateMap = new HashMap<>();
    private OnMoreItemClickListener moreItemClickListener;


    @SuppressLint("NotifyDataSetChanged")
    public void setOnline(boolean online) {
        isOnline = online;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCanEditMap(boolean can) {
        canEditMap = can;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCanInVir(boolean can) {
        canInVir = can;
        notifyDataSetChanged();
    }

    public BottomMoreAdapter() {
        mDatas = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list created in the constructor, so the caller's
     * list is not held; setBtnState later checks membership against this copy.
     */
    public void setData(List<String> itemList) {
        mDatas.clear();
        mDatas.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_more_btn;
    }

    /**
     * Left empty because onBindViewHolder is overridden and binds whole pages itself.
     */
    @Override
    public void convert(VH holder, String data, int position) {

    }

    // Each row shows one page of up to six buttons
    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        if (itemCount <= 0)
            return 0;
        // Rounds up so a partial last page still gets a row: 13 types give ceil(13 / 6.0) = 3
        // rows, the third holding one button and five empty slots.
        return (int) Math.ceil((float) itemCount / (float) pageSize);
    }

    /**
     * Ignored for types not in the current list, so it only takes effect after setData has
     * supplied that type; the stored value then stays until overwritten.
     */
    public void setBtnState(String type, int state) {
        if (mDatas == null || mDatas.isEmpty() || !mDatas.contains(type))
            return;
        btnStateMap.put(type, state);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ItemMoreBtnBinding binding = ItemMoreBtnBinding.bind(holder.itemView);
        final String[] itemArray = new String[pageSize];
        for (int i = 0; i < itemArray.length; i++) {
            // Row position p covers list indices p*6 to p*6+5; indices past the end become null,
            // e.g. row 2 of 13 items gets index 12 and five nulls.
            int index = position * pageSize + i;
            if (mDatas != null && index < mDatas.size()) {
                itemArray[i] = mDatas.get(index);
            } else {
                itemArray[i] = null;
            }
        }
        convert(itemArray[0], binding.btnLayout1, binding.btnTitle1, binding.btnIcon1, binding.btnTip1);
        convert(itemArray[1], binding.btnLayout2, binding.btnTitle2, binding.btnIcon2, binding.btnTip2);
        convert(itemArray[2], binding.btnLayout3, binding.btnTitle3, binding.btnIcon3, binding.btnTip3);
        convert(itemArray[3], binding.btnLayout4, binding.btnTitle4, binding.btnIcon4, binding.btnTip4);
        convert(itemArray[4], binding.btnLayout5, binding.btnTitle5, binding.btnIcon5, binding.btnTip5);
        convert(itemArray[5], binding.btnLayout6, binding.btnTitle6, binding.btnIcon6, binding.btnTip6);
    }

    /**
     * Binds one button slot. Views are recycled between rows, so the badge and icon opacity are
     * reset here first and everything else is reassigned per type, rather than relying on the
     * layout defaults.
     */
    public void convert(String type, View btn, TextView title, ImageView icon, View tip) {
        // Clears the badge and dimming left by a previous binding; only the ota/msg and gated
        // cases below set them again.
        tip.setVisibility(View.GONE);
        icon.setAlpha(1f);
        // An empty slot in a short last page: blank title and icon, and no click listener, so it
        // reports nothing when tapped.
        if (type == null) {
            title.setText(null);
            icon.setImageDrawable(null);
            btn.setOnClickListener(null);
            return;
        }
        switch (type) {
            case "device_info":
                title.setText(R.string.device_info);
                icon.setImageResource(R.drawable.ic_66_device_info);
                btn.setEnabled(true);
                break;
            case "map_mgr":
                title.setText(R.string.map_mgr);
                icon.setImageResource(R.drawable.ic_66_map_mgr);
                btn.setEnabled(true);
                break;
            case "audio_mgr":
                title.setText(R.string.audio_mgr_title);
                icon.setImageResource(R.drawable.ic_66_voice_set);
                btn.setEnabled(true);
                break;
            case "timed_clean":
                title.setText(R.string.rm66_timed_clean_title);
                icon.setImageResource(R.drawable.ic_66_timed_clean);
                btn.setEnabled(true);
                break;
            case "clean_records":
                title.setText(R.string.rm66_clean_records_title);
                icon.setImageResource(R.drawable.ic_66_clean_records);
                btn.setEnabled(true);
                break;
            case "common_set":
                title.setText(R.string.rm66_common_set);
                icon.setImageResource(R.drawable.ic_66_common_set);
                btn.setEnabled(true);
                break;
            case "wifi_info":
                title.setText("配网信息");
                icon.setImageResource(R.drawable.ic_66_wifi_info);
                btn.setEnabled(true);
                break;
            case "model":
                title.setText(R.string.model);
                icon.setImageResource(R.drawable.ic_66_model);
                btn.setEnabled(true);
                break;
            case "base_station":
                title.setText(R.string.rm66_station_set);
                icon.setImageResource(R.drawable.ic_66_station_set);
                btn.setEnabled(true);
                break;
            case "remote":
                title.setText(R.string.remote_title);
                icon.setImageResource(R.drawable.ic_66_remote);
                btn.setEnabled(true);
                break;
            case "carpet":
                title.setText("地毯设置");
                icon.setImageResource(R.drawable.ic_66_carpet_set);
                btn.setEnabled(true);
                break;
            case "sequence":
                title.setText(R.string.sequence);
                icon.setImageResource(R.drawable.ic_66_area_sequence);
                // Area-order and zone buttons are usable only while canEditMap is true; otherwise
                // the icon is drawn at 30% opacity and the button disabled.
                if (canEditMap) {
                    icon.setAlpha(1f);
                    btn.setEnabled(true);
                } else {
                    icon.setAlpha(0.3f);
                    btn.setEnabled(false);
                }
                break;
            case "set_zone":
                title.setText(R.string.map_set_zone);
                icon.setImageResource(R.drawable.ic_66_area_zone_set);
                if (canEditMap) {
                    icon.setAlpha(1f);
                    btn.setEnabled(true);
                } else {
                    icon.setAlpha(0.3f);
                    btn.setEnabled(false);
                }
                break;
            case "customize":
                title.setText(R.string.customize);
                icon.setImageResource(R.drawable.ic_66_area_customize);
                btn.setEnabled(true);
                break;
            case "consumables_records":
                title.setText(R.string.hc_title);
                icon.setImageResource(R.drawable.ic_66_consumables_records);
                btn.setEnabled(true);
                break;
            case "virtual_wall":
                title.setText(R.string.map_set_virtual_wall);
                icon.setImageResource(R.drawable.ic_66_area_not_clean_set);
                // The virtual-wall button follows canInVir instead of canEditMap, with the same
                // dimmed and disabled look when false.
                if (canInVir) {
                    icon.setAlpha(1f);
                    btn.setEnabled(true);
                } else {
                    icon.setAlpha(0.3f);
                    btn.setEnabled(false);
                }
                break;
            case "ota":
                title.setText(R.string.firmware_update_title);
                icon.setImageResource(R.drawable.ic_66_ota);
                // The badge shows only when setBtnState stored exactly 1 for this type; any other
                // value, or none, leaves it hidden from the reset above.
                if (btnStateMap.containsKey(type)) {
                    Integer btnState = btnStateMap.get(type);
                    if (btnState != null && btnState == 1)
                        tip.setVisibility(View.VISIBLE);
                }
                btn.setEnabled(true);
                break;
            case "msg":
                title.setText(R.string.map_message);
                icon.setImageResource(R.drawable.ic_66_msg);
                if (btnStateMap.containsKey(type)) {
                    Integer btnState = btnStateMap.get(type);
                    if (btnState != null && btnState == 1)
                        tip.setVisibility(View.VISIBLE);
                }
                btn.setEnabled(true);
                break;
            // An unrecognised type gets no title or icon but stays enabled, and still receives the
            // click listener below, so a tap reports that type string.
            default:
                title.setText(null);
                icon.setImageDrawable(null);
                btn.setEnabled(true);
                break;
        }
        // Restores full button opacity for every recognised type; an unrecognised type keeps
        // whatever alpha the recycled view already had.
        switch (type) {
            case "device_info":
            case "map_mgr":
            case "audio_mgr":
            case "timed_clean":
            case "clean_records":
            case "common_set":
            case "wifi_info":
            case "model":
            case "base_station":
            case "remote":
            case "carpet":
            case "customize":
            case "consumables_records":
            case "ota":
            case "msg":
            case "sequence":
            case "set_zone":
            case "virtual_wall":
                btn.setAlpha(1f);
                break;
            default:
                break;
        }
        // Reads the listener field at tap time, so a listener registered after binding is still
        // used without a rebind.
        btn.setOnClickListener(view -> {
            if (moreItemClickListener != null) {
                moreItemClickListener.onItemClick(type);
            }
        });
    }

    public void setOnMoreItemClickListener(OnMoreItemClickListener mListener) {
        this.moreItemClickListener = mListener;
    }

    public interface OnMoreItemClickListener {
        void onItemClick(String type);
    }
}
