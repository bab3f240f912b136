/*
 * Shows a list of file name strings, one row each with a circle mark, and tracks a multi-selection
 * by row position. clickItem toggles a position and redraws the list, and each bind checks whether
 * its position is in the set to draw that row's mark.
 */
package com.talsanor.common.adapter;

import android.view.View;
import android.widget.TextView;

import com.talsanor.common.R;
import com.talsanor.common.widget.CircleSelect;

import java.util.ArrayList;
import java.util.List;

public class OtaFileAdapter extends RMBaseAdapter<String, OtaFileAdapter.OtaFileHolder> {
    private final List<Integer> selectItems = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so callers see later toggles, and any change they make
     * affects the next bind.
     */
    public List<Integer> getSelectItems() {
        return selectItems;
    }

    public void clickItem(Integer index) {
        if (selectItems.contains(index)) {
            // index is an Integer, so this calls remove(Object) and drops that value; with an int
            // it would remove by list index instead.
            selectItems.remove(index);
        } else {
            selectItems.add(index);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_select_ota_file;
    }

    @Override
    protected OtaFileHolder onCreateViewHolder(View view) {
        return new OtaFileHolder(view);
    }

    @Override
    protected void onBindViewHolder(OtaFileHolder holder, int position) {
        holder.otaFileName.setText(getItem(position));
        holder.circleSelect.setSelect(selectItems.contains(position), false);
    }

    static class OtaFileHolder extends ViewHolder {
        private final TextView otaFileName;
        private final CircleSelect circleSelect;

        OtaFileHolder(View itemView) {
            super(itemView);
            otaFileName = itemView.findViewById(R.id.ota_file_name);
            circleSelect = itemView.findViewById(R.id.select_state);
        }
    }

}
