/*
 * Bottom dialog for picking a room name. show builds the choices from area tags plus three default
 * names and a custom entry, then marks the current name through the adapter. Tapping a normal item
 * toggles it and tapping a type-4 item does nothing. The custom item opens a second, centered
 * input dialog whose confirmed text becomes a new selected entry. OK passes the selected name to
 * the listener.
 */
package com.talsanor.smartlife.robot.ui.mapManage.room_name;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.annimon.stream.Stream;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogRoomNameBinding;
import com.talsanor.smartlife.map.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class RoomNameDialog {

    private final Context context;
    private final RoomNameAdapter adapter;
    private final TalsanorDialog dialog;
    private OnOkBtnClickListener listener;

    /**
     * length caps how many characters the custom-name input accepts.
     */
    public RoomNameDialog(Context context, int length) {
        this.context = context;
        DialogRoomNameBinding binding = DialogRoomNameBinding.inflate(LayoutInflater.from(context));
        adapter = new RoomNameAdapter(context);
        binding.listView.setAdapter(adapter);
        // With a listener set, OK with no selection shows a toast and keeps the dialog open. With
        // no listener, OK only dismisses.
        binding.ok.setOnClickListener(v -> {
            if (listener != null) {
                RoomNameModel model = adapter.getRoomModel();
                if (model == null) {
                    ToastManager.getInstance().show(R.string.room_name_tip);
                    return;
                }
                listener.onClick(model.getName());
            }
            dismiss();
        });

        dialog = new TalsanorDialog(context);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setView(binding.getRoot());
        adapter.setOnItemClickListener((v, pos) -> {
            RoomNameModel model = adapter.getData(pos);
            if (model.getType() == 4) {
                // 已添加过
                return;
            }
            if (model.getType() == 3) {
                // Auto-dismiss is off so the input dialog stays open when an empty name is
                // refused; the right-button handler dismisses it itself once a name is given.
                TalsanorDialog commonDialog = new TalsanorDialog(context)
                        .setAutoDismiss(false)
                        .setGravity(Gravity.CENTER)
                        .setTitleText(context.getString(R.string.room_set_t))
                        .setEditMaxLength(length)
                        .setEditGravity(Gravity.CENTER_VERTICAL)
                        .setEditHint(context.getString(R.string.room_input_name))
                        .setMessageGravity(Gravity.START)
                        .setRight(context.getString(R.string.btn_ok))
                        .setLeft(context.getString(R.string.btn_cancel));
                commonDialog.setRightListener((dialog, which) -> {
                    String name = commonDialog.getEditValue();
                    if (TextUtils.isEmpty(name)) {
                        ToastManager.getInstance().show(R.string.rename_not_empty);
                        return;
                    }
                    dialog.dismiss();
                    // The new model has id 0, so the adapter keeps the area it is editing and
                    // either selects an existing entry with this name or appends it.
                    adapter.setRoomModel(new RoomNameModel(name, 1));
                });
                commonDialog.show();
            } else {
                adapter.updateSelect(pos);
            }
        });

    }

    public void show(List<AreaInfo> info, AreaBean value) {
        if (dialog != null) {
            // The dialog is shown first and the list is filled right after, in the same call.
            dialog.show();
            List<RoomNameModel> list = new ArrayList<>();
            if (info != null) {
                // Only areas with a non-empty tag are listed, each with its area id and type 0.
                // The single-item flatMap works as a plain map.
                list = Stream.of(info)
                        .filter(areaInfo -> !StringUtil.isEmpty(areaInfo.getTag()))
                        .flatMap(item -> Stream.of(new RoomNameModel(item.getId(), item.getTag(), 0)))
                        .toList();
            }
            // Each default name is added only when no area already uses it, so a name never
            // appears twice.
            if (!Stream.of(list).anyMatch(item -> item.getName().equals(context.getString(R.string.living_room)))) {
                list.add(new RoomNameModel(context.getString(R.string.living_room), 0));
            }
            if (!Stream.of(list).anyMatch(item -> item.getName().equals(context.getString(R.string.kitchen)))) {
                list.add(new RoomNameModel(context.getString(R.string.kitchen), 0));
            }
            if (!Stream.of(list).anyMatch(item -> item.getName().equals(context.getString(R.string.bedroom)))) {
                list.add(new RoomNameModel(context.getString(R.string.bedroom), 0));
            }
            // Added here and then moved to the end again by setRoomModel, which removes and
            // re-adds the type-3 entry.
            list.add(new RoomNameModel(context.getString(R.string.custom), 3));
            adapter.setData(list);
            // With no value, or an area with no tag, the name stays empty. An empty name takes the
            // matching branch in setRoomModel, where no item gets type 1, so the user must pick
            // one before OK.
            int id = 0;
            String name = "";
            if (value != null) {
                id = value.getValue();
                if (value.getAreaInfo() != null && !StringUtil.isEmpty(value.getAreaInfo().getTag())) {
                    name = value.getAreaInfo().getTag();
                }
            }
            adapter.setRoomModel(new RoomNameModel(id, name, 1));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setListener(OnOkBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnOkBtnClickListener {
        void onClick(String name);
    }

}
