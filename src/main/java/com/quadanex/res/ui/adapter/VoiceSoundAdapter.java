/*
 * Supplies one list row per VolumeBean, showing its sound value as text and colouring that text by
 * the bean's checked flag.
 */
package com.quadanex.res.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quadanex.control.R;
import com.quadanex.res.bean.VolumeBean;

import java.util.List;

/**
 * Rows of the volume picker list: the level as text, the checked level in the accent colour.
 */
public class VoiceSoundAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<VolumeBean> mList;

    public VoiceSoundAdapter(Context context, List<VolumeBean> list) {
        mContext = context;
        // The list is kept as given, not copied, so edits to it show in the rows once
        // notifyDataSetChanged is called.
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public VolumeBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; only the text and colour are rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_volume, parent, false);
        }
        VolumeBean bean = mList.get(position);
        TextView name = convertView.findViewById(R.id.item_voice_name_text);
        name.setText(String.valueOf(bean.getSound()));
        // The colour is set on every bind, both ways, because a recycled row may still carry the
        // accent colour from a previously checked level.
        name.setTextColor(ContextCompat.getColor(mContext,
                bean.isChecked() ? R.color.colorAccent : R.color.textColorPrimary));
        return convertView;
    }
}
