/*
 * Binds a list of DeviceSetBean rows, built from a BtDeviceBean's set config list, into
 * RecyclerView items. Each row shows either a switch or a value with a unit. Tapping a row opens
 * DeviceSetDialog with a shared-element transition. setData must run first, because it fills
 * mDatas and myDevice. Each bind in convert clears isItemClick, and itemClick uses that flag so
 * repeated taps are ignored until a row is bound again.
 */
package com.talsanor.smartlife.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsanor.common.adapter.BaseRecyclerAdapter;
import com.talsanor.common.widget.SwitchButton;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bean.DeviceSetBean;
import com.talsanor.smartlife.dialog.DeviceSetDialog;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class VacuumFunctionAdapter extends BaseRecyclerAdapter<DeviceSetBean> {

    /**
     * Weak reference, so the adapter does not keep the activity alive; get() can return null once
     * it is gone, and then setData and itemClick skip their activity work.
     */
    private final WeakReference<Activity> mActivity;
    private BtDeviceBean myDevice;
    /**
     * Set by the first accepted tap in itemClick and cleared whenever any row is bound in convert.
     */
    private boolean isItemClick = false;

    public VacuumFunctionAdapter(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    /**
     * Rows are rebuilt from the device with the activity's resources only while the activity
     * exists; otherwise the old rows stay, but the list is still refreshed.
     */
    public void setData(BtDeviceBean device) {
        myDevice = device;
        Activity mActivity = this.mActivity.get();
        if (mActivity != null) {
            mDatas = myDevice.getSetConfigList(mActivity.getResources());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so RecyclerView only
        // reuses a holder for the same position.
        return position;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_device_set;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void convert(VH holder, DeviceSetBean data, int position) {
        // Any exception during binding is logged through Timber instead of failing the bind.
        try {
            isItemClick = false;
            View item_bg = holder.getView(R.id.item_bg);
            TextView item_value = holder.getView(R.id.item_value);
            TextView item_title = holder.getView(R.id.item_title);
            TextView item_unit = holder.getView(R.id.item_unit);
            ImageView item_img = holder.getView(R.id.item_img);
            item_img.setImageResource(data.icon);
            item_title.setText(data.title);
            if (data.isTip) {
                holder.setVisibility(R.id.item_tip, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.item_tip, View.GONE);
            }
            // The marker value "SWITCH_BUTTON" selects switch mode; any other value is shown as
            // text with its unit.
            if ("SWITCH_BUTTON".equals(data.value)) {
                item_value.setText(null);
                item_unit.setText(null);
                SwitchButton item_switch = holder.getView(R.id.item_switch);
                // The switch itself ignores taps; the row background passes the inverted current
                // value to the bean's listener, which decides what happens to the switch.
                item_switch.setClickable(false);
                item_switch.setSwitch(data.isSwitchOn);
                item_switch.setVisibility(View.VISIBLE);
                item_bg.setOnClickListener(v -> data.switchListener.onSwitchChange(item_switch, !item_switch.getSwitchValue()));
            } else {
                item_value.setText(data.value);
                item_unit.setText(data.unit);
                holder.setVisibility(R.id.item_switch, View.GONE);
                // Rows without an adapter get no click listener, and the early return skips the
                // divider step below.
                if (data.adapter == null) {
                    item_bg.setOnClickListener((View.OnClickListener) null);
                    return;
                } else {
                    item_bg.setOnClickListener(v -> itemClick(data, position, item_bg, item_value, item_title, item_unit, item_img));
                }
            }
            // Only the last row hides its divider; with 5 rows, position 4 hides it and positions
            // 0 to 3 show it.
            if (position == mDatas.size() - 1) {
                holder.setVisibility(R.id.line, View.GONE);
            } else {
                holder.setVisibility(R.id.line, View.VISIBLE);
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * Synchronized, and the isItemClick flag lets only the first tap through until the next bind.
     * The tap builds an intent carrying TOP, DEVICE and POSITION, plus shared-element options
     * keyed by the names used below. A bean without a clickListener starts DeviceSetDialog
     * directly; otherwise the listener receives the intent and the options.
     */
    private synchronized void itemClick(DeviceSetBean data, int position, View item_bg, TextView item_value,
                                        TextView item_title, TextView item_unit, ImageView item_img) {
        Activity mActivity = this.mActivity.get();
        if (mActivity != null) {
            if (isItemClick) {
                return;
            }
            isItemClick = true;
            // 创建共享元素过渡动画
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(mActivity,
                    new Pair<>(item_bg, "item_bg"),
                    new Pair<>(item_value, "item_value"),
                    new Pair<>(item_title, "item_title"),
                    new Pair<>(item_unit, "item_unit"),
                    new Pair<>(item_img, "item_img"));
            Intent intent = new Intent(mActivity, DeviceSetDialog.class);
            Rect rect = new Rect();
            // rect.top is the row's top edge in screen coordinates at tap time, sent as the TOP
            // extra.
            item_bg.getGlobalVisibleRect(rect);
            intent.putExtra("TOP", rect.top);
            intent.putExtra("DEVICE", myDevice.getMac());
            intent.putExtra("POSITION", position);
            if (data.clickListener == null) {
                mActivity.startActivity(intent, options.toBundle());
            } else {
                data.clickListener.onClick(mActivity, intent, options);
            }
        }
    }
}
