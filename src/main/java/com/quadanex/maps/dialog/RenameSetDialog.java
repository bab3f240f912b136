/*
 * Full-screen dialog that lists seven room names taken from string resources. Tapping a row makes
 * it the only selected item, recolours the list and reports the index to the select listener. The
 * back and save icons only forward to their listeners and do not close the dialog themselves. Save
 * reports the last tapped index and the matching name from the fixed array.
 */
package com.quadanex.maps.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.quadanex.control.R;
import com.quadanex.maps.adapter.RoomNamAdapter;
import com.quadanex.maps.bean.RoomNameBean;

import java.util.ArrayList;
import java.util.List;

public class RenameSetDialog extends Dialog {
    private Activity mActivity;
    private Window window;
    private OnMapSelectListener mListener;
    private OnNegativeListener mNegativeListener;
    private OnPositiveListener mPositiveListener;
    /**
     * Index of the last tapped row; it stays 0 until a row is tapped, so saving first reports the
     * first name.
     */
    private int mSelectedPosition;
    private String[] roomNames;
    private String nameArea;
    /**
     * Beans built one per entry of roomNames in the same order, so a list position and an array
     * index name the same room.
     */
    private List<RoomNameBean> NameAreaList=new ArrayList<>();

    public RenameSetDialog(@NonNull Activity context) {
        super(context, R.style.Theme_Light_Dialog);
        this.mActivity = context;
        View content = LayoutInflater.from(context).inflate(
                R.layout.dialog_rename_area, null);
        window = this.getWindow();
        // Content is set on the window directly; the window size is then widened to fill the
        // screen both ways.
        window.setContentView(content);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The order here fixes the index each name is reported with, e.g. index 2 is the
        // settings_map_toilet string and index 6 is settings_map_custom.
        roomNames = new String[7];
        roomNames[0] = context.getString(R.string.settings_map_living_room);
        roomNames[1] = context.getString(R.string.settings_map_bedroom);
        roomNames[2] = context.getString(R.string.settings_map_toilet);
        roomNames[3] = context.getString(R.string.settings_map_kitchen);
        roomNames[4] = context.getString(R.string.settings_map_balcony);
        roomNames[5] = context.getString(R.string.settings_map_default);
        roomNames[6] = context.getString(R.string.settings_map_custom);
        for (int i = 0; i < roomNames.length; i++) {
            RoomNameBean rnb = new RoomNameBean();
            rnb.setName(roomNames[i]);
            NameAreaList.add(rnb);
        }
        ListView rename_listView= (ListView) content.findViewById(R.id.rv_dialog_rename_listView);
        ImageView iv_rename_back= (ImageView) content.findViewById(R.id.iv_rename_back);
        ImageView iv_rename_save= (ImageView) content.findViewById(R.id.iv_rename_save);

        // The adapter reads NameAreaList by reference, so the check flags changed in the click
        // handler below show up after notifyDataSetChanged.
        final RoomNamAdapter roomNamAdapter = new RoomNamAdapter(context, NameAreaList);
        rename_listView.setAdapter(roomNamAdapter);
        rename_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every bean and sets only the tapped one, keeping a single selection;
                // tapping position 3 leaves only bean 3 checked and sets mSelectedPosition to 3.
                for (int i = 0; i < NameAreaList.size(); i++) {
                    RoomNameBean bean = NameAreaList.get(i);
                    bean.setCheck(false);
                    if (position == i) {
                        bean.setCheck(true);
                        nameArea = NameAreaList.get(position).getName();
                        mSelectedPosition=position;
                    }
                }
                // Repaints the rows so the newly checked name turns theme_blue and the previous
                // one reverts.
                roomNamAdapter.notifyDataSetChanged();
                if (null != mListener) {
                    // Fires on every tap, including a repeat tap on the row that is already
                    // selected.
                    mListener.onMapSelect(mSelectedPosition);
                }


            }
        });
        iv_rename_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies; any dismissal is left to the listener.
                if (mNegativeListener!= null) {
                    mNegativeListener.onNegative();
                }
            }
        });
        iv_rename_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveListener!= null) {
                    // The name comes from roomNames, not the bean list; since both share the same
                    // order they give the same string.
                    mPositiveListener.onPositive(mSelectedPosition,roomNames[mSelectedPosition]);
                }

            }
        });
    }

    public void setOnMapSelectListener(OnMapSelectListener listener) {
        this.mListener = listener;
    }
    /**
     * 列表项选中回调
     */
    public interface OnMapSelectListener {
        public void onMapSelect(int position);
    }


    /**
     * 返回按钮点击回调
     */
    public void setOnNegativeListener(OnNegativeListener listener) {
        this.mNegativeListener = listener;
    }

    public interface OnNegativeListener {
        public void onNegative();
    }

    /**
     * 保存按钮点击回调
     */
    public void setOnPositiveListener(OnPositiveListener listener) {
        this.mPositiveListener=listener;
    }

    public interface OnPositiveListener {
        public void onPositive(int index,String room_name);
    }

}
