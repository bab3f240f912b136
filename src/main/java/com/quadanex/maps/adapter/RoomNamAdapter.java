/*
 * Adapter that shows a list of room-name beans in a ListView. Each row shows the bean's name,
 * coloured theme_blue when the bean is checked and textColorPrimary otherwise. The list is held by
 * reference, so the owner changes the check flags on that same list and then calls
 * notifyDataSetChanged to repaint the rows.
 */
package com.quadanex.maps.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadanex.control.R;
import com.quadanex.maps.bean.RoomNameBean;

import java.util.List;

public class RoomNamAdapter extends BaseAdapter {
    private static final String TAG = "Robot/SelectListAdapter";
    private LayoutInflater mInflater;
    private List<RoomNameBean> mList;
    private Activity mActivity;

    /**
     * Keeps the caller's list itself, so later edits to that list show up after
     * notifyDataSetChanged.
     */
    public RoomNamAdapter(Activity activity, List<RoomNameBean> mDataList) {
        this.mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        this.mList = mDataList;
    }

    @Override
    public int getCount() {
        int len = 0;
        // A null list is treated as empty, so the ListView shows no rows instead of failing.
        if (mList == null) {
            return len;
        }
        len = mList.size();
        return len;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean; callers needing the bean must index
        // their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder item;
        // Only new rows are inflated; recycled rows reuse the holder stored in their tag, avoiding
        // repeated findViewById calls.
        if (convertView == null) {
            item = new ViewHolder();
            // Inflated with a null parent, so the row's root layout params come from the ListView
            // rather than the XML.
            convertView = mInflater.inflate(R.layout.item_room_name_list, null);
            item.mNameText = (TextView) convertView.findViewById(R.id.tv_item_rename);
            convertView.setTag(item);
        } else {
            item = (ViewHolder) convertView.getTag();
        }

        // String concatenation turns a null name into the text "null" instead of throwing.
        item.mNameText.setText(mList.get(position).getName() + "");
        // Both branches set a colour because a recycled row keeps the colour of whatever bean it
        // showed before.
        if (mList.get(position).isCheck()){
            item.mNameText.setTextColor(mActivity.getResources().getColor(R.color.theme_blue));
        }else {
            item.mNameText.setTextColor(mActivity.getResources().getColor(R.color.textColorPrimary));
        }

        return convertView;
    }

    class ViewHolder {
        RelativeLayout mLlSoundVoiceItem;
        TextView mNameText;
        ImageView ivRenameItem;
    }
}
