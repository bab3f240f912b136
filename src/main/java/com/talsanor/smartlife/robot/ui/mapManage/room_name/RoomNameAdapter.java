/*
 * Keeps a list of room-name choices in which each item's integer type drives both selection and
 * drawing: 0 is unselected, 1 is selected, 3 is the custom-entry item kept at the end, and 4 is an
 * item tied to a different area id, shown faded. The dialog fills the list and calls setRoomModel
 * to mark the current name. Taps go through updateSelect, and getRoomModel reads back the single
 * selected item.
 */
package com.talsanor.smartlife.robot.ui.mapManage.room_name;

import android.content.Context;

import com.annimon.stream.Stream;
import com.talsanor.common.adapter.BaseBindingAdapter;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ItemRoomNameBinding;

public class RoomNameAdapter extends BaseBindingAdapter<RoomNameModel, ItemRoomNameBinding> {

    /**
     * Area whose name is being edited. setRoomModel replaces it only when the passed model has a
     * nonzero id, so a typed custom name (id 0) keeps the earlier area.
     */
    private RoomNameModel roomModel;

    public RoomNameAdapter(Context context) {
        super(context);
    }

    /**
     * 获取当前选择的房间对象
     */
    public RoomNameModel getRoomModel() {
        // Returns the first item of type 1, or null; the dialog treats null as nothing chosen.
        return Stream.of(getData()).filter(item -> item.getType() == 1).findFirst().orElse(null);
    }

    /**
     * Flips the item at position between 0 and 1 and resets every other item to 0, except types 3
     * and 4, so at most one normal item stays selected. Passing -1 matches no index and just
     * clears every selection.
     */
    public void updateSelect(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (position == i) {
                if (getData().get(i).getType() == 0) {
                    getData().get(i).setType(1);
                } else {
                    getData().get(i).setType(0);
                }
            } else if (getData().get(i).getType() != 4 && getData().get(i).getType() != 3) {
                getData().get(i).setType(0);
            }
        }
        notifyDataSetChanged();
    }

    public void setRoomModel(RoomNameModel model) {
        // A zero id means a name with no area behind it, so the previous roomModel stays in use
        // for the type-4 check below.
        if (model.getId() != 0) {
            roomModel = model;
        }
        // With no data the list is left alone and only a redraw is requested.
        if (getData() != null ) {
            // 清除掉自定义
            RoomNameModel custom = Stream.of(getData()).filter(item -> item.getType() == 3)
                    .findFirst().orElse(null);
            if (custom != null) {
                // The custom entry is taken out here and added again at the end, so it stays last
                // even after a new name is appended.
                getData().remove(custom);
            }
            // 设置选中命名
            if (Stream.of(getData()).anyMatch(item -> item.getName().equals(model.getName())) || StringUtil.isEmpty(model.getName())) {
                // Used when the name already exists or is empty. An item with another area's id
                // becomes 4 even if its name matches, the item whose name matches becomes 1, and
                // the rest become 0. Example: editing area 5 named Kitchen puts area 7's entry at
                // 4 and the Kitchen entry at 1. With roomModel null no item is set to 4.
                Stream.of(getData()).forEach(item -> {
                    if (item.getType() != 3) {
                        if (item.getId() != 0 && roomModel != null && item.getId() != roomModel.getId()) {
                            item.setType(4);
                        } else if (item.getName().equals(model.getName())) {
                            item.setType(1);
                        } else {
                            item.setType(0);
                        }
                    }
                });
            } else {
                // The new name is not in the list, so selections are cleared (type 4 items keep 4)
                // and the model, passed in with type 1, is appended as the only selection.
                updateSelect(-1);
                getData().add(model);
            }
            getData().add(new RoomNameModel(context.getString(R.string.custom), 3));
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_room_name;
    }

    @Override
    protected void onBindItem(ItemRoomNameBinding binding, RoomNameModel bean, int position) {
        binding.setItemName(bean);
        // Type 1 gets the highlighted look, type 4 the plain look at 30% alpha, and anything else
        // the plain look at full alpha.
        if (bean.getType() == 1){
            binding.name.setAlpha(1);
            binding.name.setBackgroundResource(R.drawable.btn_colors_r20);
            binding.name.setTextColor(context.getColor(R.color.color_rgb_242));
        } else if (bean.getType() == 4){
            binding.name.setBackgroundResource(R.drawable.radius_voice_nouse);
            binding.name.setTextColor(context.getColor(R.color.color_rgb_26));
            binding.name.setAlpha(0.3F);
        } else {
            binding.name.setAlpha(1);
            binding.name.setBackgroundResource(R.drawable.radius_voice_nouse);
            binding.name.setTextColor(context.getColor(R.color.color_rgb_26));
        }
        binding.name.setText(bean.getName());
    }



}
