/*
 * Shows nearby scan results in two sections: the first myDeviceCount rows are the user's own
 * devices and the rest are new ones, with a title on the first row of each section. setData
 * replaces the list only when its size, or its first or last entry, differs. When it does replace
 * the list, it records which product ids occur more than once, and rows with those ids show their
 * signal strength.
 */
package com.talsanor.smartlife.device.ui.adapter;

import android.content.Context;
import android.view.View;

import com.talsanor.common.adapter.BaseBindingAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ItemDeviceNearBinding;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.scan.ScanResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanResultAdapter extends BaseBindingAdapter<ScanResult, ItemDeviceNearBinding> {
    /**
     * Product ids seen more than once among the counted entries of the last accepted list.
     */
    private final List<Integer> repeatPID = new ArrayList<>();
    /**
     * Count of leading rows that belong to the user; setting it does not refresh any rows by
     * itself.
     */
    private int myDeviceCount = 0;

    public ScanResultAdapter(Context context) {
        super(context);
    }

    public void setMyDeviceCount(int msize) {
        myDeviceCount = msize;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_device_near;
    }

    @Override
    protected void onBindItem(ItemDeviceNearBinding binding, ScanResult item, int position) {
        binding.setItemScan(item);
        binding.setRes(binding.getRoot().getResources());
        // Example with myDeviceCount 2: row 0 shows the "my" title, row 2 shows the "new" title
        // and row 1 shows neither; with 0, only row 0 shows titleGoneTop.
        binding.setIsOwner(position < myDeviceCount);
        // Every branch sets all three title views, since a recycled row keeps its last visibility.
        if (myDeviceCount > 0) {
            if (position == 0) {
                binding.deviceMyTitle.setVisibility(View.VISIBLE);
            } else {
                binding.deviceMyTitle.setVisibility(View.GONE);
            }
            if (position == myDeviceCount) {
                binding.deviceNewTitle.setVisibility(View.VISIBLE);
            } else {
                binding.deviceNewTitle.setVisibility(View.GONE);
            }
            binding.titleGoneTop.setVisibility(View.GONE);
        } else {
            binding.deviceMyTitle.setVisibility(View.GONE);
            binding.deviceNewTitle.setVisibility(View.GONE);
            if (position == 0) {
                binding.titleGoneTop.setVisibility(View.VISIBLE);
            } else {
                binding.titleGoneTop.setVisibility(View.GONE);
            }
        }
        // Signal strength shows for debug results and for any result whose product id appears more
        // than once.
        if (item.DEBUG() || repeatPID.contains(item.getProductId())) {
            binding.deviceRss.setVisibility(View.VISIBLE);
        } else {
            binding.deviceRss.setVisibility(View.GONE);
        }
    }

    @Override
    public synchronized void setData(List<ScanResult> data) {
        if (data == null) {
            return;
        }
        // isEquals true means the list must be replaced: the sizes differ, or nothing is shown
        // yet.
        boolean isEquals = items.size() != data.size() || items.isEmpty();
        if (!isEquals) {
            ScanResult top1 = items.get(0);
            ScanResult top2 = data.get(0);
            ScanResult bot1 = items.get(items.size() - 1);
            ScanResult bot2 = data.get(data.size() - 1);
            // With equal sizes, only the first and last entries are compared by MAC and scanName;
            // changes between them leave the shown list as it is.
            isEquals = !top1.getMac().equals(top2.getMac()) || !top1.scanName.equals(top2.scanName)
                    || !bot1.getMac().equals(bot2.getMac()) || !bot1.scanName.equals(bot2.scanName);
        }
        if (!isEquals) {
            return;
        }
        // count product ids that appear more than once
        repeatPID.clear();
        Map<Integer, Integer> tempCount = new HashMap<>();
        for (ScanResult d : data) {
            // Only entries with a non-zero device type, or with the RM60A product id, are counted.
            if (d.getDeviceType() != 0 || d.getProductId() == RMProductId.DEVICE_ROBOT_RM60A) {
                // Example: counted ids X, X, Y end as X=2 and Y=1, so only X goes into repeatPID.
                if (tempCount.containsKey(d.getProductId())) {
                    Integer count = tempCount.get(d.getProductId());
                    if (count != null) {
                        tempCount.put(d.getProductId(), count + 1);
                    } else {
                        tempCount.put(d.getProductId(), 1);
                    }
                } else {
                    tempCount.put(d.getProductId(), 1);
                }
            }
        }
        for (Integer pid : tempCount.keySet()) {
            Integer count = tempCount.get(pid);
            if (count != null && count > 1) {
                repeatPID.add(pid);
            }
        }
        // Accepted data is copied into items, so later additions to or removals from the caller's
        // list do not show.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    private void addItem(int index, List<ScanResult> data) {
        if (index < data.size()) {
            ScanResult newItem = data.get(index);
            if (index >= items.size()) {
                items.add(index, newItem);
                notifyItemInserted(index);
                addItem(index + 1, data);
                return;
            }
            ScanResult oldItem = items.get(index);
            if (newItem.getMac().equals(oldItem.getMac())) {
                addItem(index + 1, data);
            } else {
                items.add(index, newItem);
                notifyItemInserted(index);
                addItem(index, data);
            }
        }
    }

}
