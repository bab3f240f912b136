/*
 * Binds clean-record items and shows spacer views above the first row and below the last row; it
 * also holds a total count that triggers a rebind when it changes.
 */
package com.talsanor.smartlife.tuya.adapter;

import android.content.Context;
import android.view.View;

import com.talsanor.common.adapter.DataBindingAdapter;
import com.talsanor.smartlife.databinding.Item66CleanRecordBinding;
import com.talsanor.smartlife.robot.bean.CleanRecordModel;

public class TuYaCleanNoteAdapter extends DataBindingAdapter<CleanRecordModel, Item66CleanRecordBinding> {

    private int totalCount = 0;

    public void setTotalCount(int totalCount) {
        // Skips the full rebind when the count is unchanged.
        if (this.totalCount != totalCount) {
            this.totalCount = totalCount;
            notifyDataSetChanged();
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    public TuYaCleanNoteAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBindItem(Item66CleanRecordBinding binding, CleanRecordModel item, int position) {
        binding.setItemCleanNote(item);
        if (position == 0) {
            binding.marginTop.setVisibility(View.VISIBLE);
        } else {
            binding.marginTop.setVisibility(View.GONE);
        }
        // With a single item both spacers show, since position 0 is also the last.
        if (position + 1 == getItemCount()) {
            binding.marginBottom.setVisibility(View.VISIBLE);
        } else {
            binding.marginBottom.setVisibility(View.GONE);
        }
    }
}
