/*
 * Lists OTA file names, each with a selection circle, and tracks which rows are chosen. The
 * positions in selectItems decide each row's circle at bind time, and clickItem toggles a position
 * and redraws the list.
 */
package com.talsanor.smartlife.device.ui.firmware;

import android.view.View;
import android.widget.TextView;

import com.talsanor.common.adapter.RMBaseAdapter;
import com.talsanor.common.adapter.ViewHolder;
import com.talsanor.common.widget.CircleSelect;
import com.talsanor.smartlife.R;

import java.util.ArrayList;
import java.util.List;

class OtaFileAdapter extends RMBaseAdapter<String,OtaFileAdapter.OtaFileHolder> {
    /**
     * Holds positions in click order. A position appears at most once, because clickItem toggles
     * it.
     */
    private final List<Integer> selectItems = new ArrayList<>();

    /*************************************ADAPTER**********************************************/
    @Override
    protected int getLayoutResId() {
        return R.layout.item_select_ota_file;
    }

    @Override
    protected OtaFileHolder onCreateViewHolder(View convertView) {
        return new OtaFileHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(OtaFileHolder holder, int position) {
        holder.otaFileName.setText(getItem(position));
        holder.circleSelect.setSelect(selectItems.contains(position),false);
    }

    /**
     * The live list is returned, so callers see the current selection and can change it.
     */
    public List<Integer> getSelectItems() {
        return selectItems;
    }

    public void clickItem(Integer position) {
        // The parameter is an Integer, so remove(position) removes the matching value rather than
        // the element at that index; an int argument would remove by index.
        if(selectItems.contains(position))
            selectItems.remove(position);
        else
            selectItems.add(position);
        notifyDataSetChanged();
    }

    /*************************************HOLDER*****************************************************/
    static class OtaFileHolder extends ViewHolder {
        private final TextView otaFileName;
        private final CircleSelect circleSelect;

        OtaFileHolder(View rootView) {
            super(rootView);
            otaFileName = rootView.findViewById(R.id.ota_file_name);
            circleSelect = rootView.findViewById(R.id.select_state);
        }
    }
}
