/*
 * Manages room partitions on the map: merging two rooms, splitting one along a drawn line,
 * resetting or clearing the partition, and renaming a room. Each room button sets the map view's
 * action mode and the view model's actionType. The ok button reads actionType to build the
 * partition request it sends through autoPartition, and cancel returns to plain room selection.
 * Renaming opens a name dialog, and once a name is entered the fixed regions and custom rooms are
 * sent through updateAreaInfoArray. The latest area list from the robot that carries a non-zero
 * map id is kept and handed to the name dialog.
 */
package com.talsanor.smartlife.tuya.ui.mapManage;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66MapSetzoneBinding;
import com.talsanor.smartlife.map.AreaBean;
import com.talsanor.smartlife.map.MapAT;
import com.talsanor.smartlife.map.MapActionType;
import com.talsanor.smartlife.robot.ui.mapManage.room_name.RoomNameDialog;
import com.talsanor.smartlife.tuya.ui.viewModel.TuYaMapViewModel;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 管理房间 设置分区
 * <p>
 * 分区/区域/区域属性
 */
public class TuYaRobotSetZoneActivity extends BaseTitleActivity implements View.OnClickListener {

    private TuYaMapViewModel viewModel;

    private RoomNameDialog roomNameDialog;
    /**
     * Latest robot area list with a non-zero map id, or null until one arrives; given to the
     * rename dialog.
     */
    private AreaInfoList areaInfoList;
    private DeviceRobot66MapSetzoneBinding binding;
    /**
     * Room picked for renaming; areaInfo is null when the map had no stored info for it, and the
     * name listener then builds one from areaId.
     */
    private int areaId;
    private AreaInfo areaInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobot66MapSetzoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.map_set_zone);
        getTitleBar().setTitleBackground(R.color.white);
        roomNameDialog = new RoomNameDialog(this, 32);
        binding.iconActionOk.setOnClickListener(this);
        binding.iconActionCancel.setOnClickListener(this);
        binding.iconRoomSplit.setOnClickListener(this);
        binding.iconRoomMerge.setOnClickListener(this);
        binding.iconRoomReset.setOnClickListener(this);
        binding.iconRoomClean.setOnClickListener(this);
        binding.iconRoomRename.setOnClickListener(this);
        binding.bottomView.setOnClickListener(this);
        viewModel = new ViewModelProvider(this).get(TuYaMapViewModel.class);
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Starts in room-select mode, so rooms can be tapped before any action is chosen.
        binding.mapView.setActionType(MapAT.AREA_SPIT_SELECT);
        // Writes the name to both tag and name, shows it on the map and sends the whole area set
        // at once; the map selection is cleared only on success.
        roomNameDialog.setListener(name -> {
            if (areaInfo == null) {
                areaInfo = new AreaInfo();
                areaInfo.setId(areaId);
                areaInfo.setMode("autolayer");
            }
            areaInfo.setTag(name);
            areaInfo.setName(name);
            binding.mapView.customName(areaInfo);
            // A local list built for this one request; it shadows the field, which keeps the
            // robot's copy.
            AreaInfoList areaInfoList = new AreaInfoList();
            areaInfoList.setMapId(binding.mapView.getMapId());
            //固有属性
            List<AreaInfo> value = binding.mapView.getRegion(Arrays.asList(1, 2, 3));
            //自定义区域
            List<AreaInfo> autoAreaValue = binding.mapView.getCustomClean();
            areaInfoList.setValue(value);
            areaInfoList.setAutoAreaValue(autoAreaValue);
            showBottomWait(R.string.seting);
            viewModel.updateAreaInfoArray(areaInfoList, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    dismissBottomWait();
                    showToast(R.string.set_fail);
                }

                @Override
                public void onSuccess() {
                    dismissBottomWait();
                    binding.mapView.unSelectArea();
                    showToast(R.string.set_success);
                }
            });

        });

        // Seeds the field from the current value so the rename dialog has the robot's list before
        // the observer fires; a list with map id 0 is not taken.
        if (viewModel.robot.areaInfoList.getValue() != null) {
            AreaInfoList areaInfoList = viewModel.robot.areaInfoList.getValue();
            if (areaInfoList.getMapId() != 0) {
                this.areaInfoList = areaInfoList;
            }
        }
        observe();
    }

    private void observe() {
        // Each showLoading value is passed on to showBottomWait.
        viewModel.showLoading.observe(this, (onCreate) -> this.showBottomWait(onCreate));
        //自定义区域
        viewModel.robot.areaInfoList.observe(this, areaInfoList -> {
            // Null lists and lists with map id 0 are ignored, so the last accepted list is kept.
            if (areaInfoList != null && areaInfoList.getMapId() != 0) {
                this.areaInfoList = areaInfoList;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.icon_action_ok) {
            //确定
            try {
                // Every action except reset needs at least one area on the map; reset is allowed
                // on an empty map.
                if (binding.mapView.getArea().isEmpty() && viewModel.actionType != MapActionType.AREA_RESET) {
                    showToast(R.string.rm66_area_not_exist);
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                switch (viewModel.actionType) {
                    case MapActionType.AREA_MERGE:// 合并
                        // Merge needs exactly two selected rooms, and their area values go out as
                        // pixel1 and pixel2.
                        if (binding.mapView.getSelectArea().size() != 2) {
                            showToast(R.string.room_merge_tip);
                            return;
                        }
                        jsonObject.put("pixel1", binding.mapView.getSelectArea().get(0).getValue());
                        jsonObject.put("pixel2", binding.mapView.getSelectArea().get(1).getValue());
                        viewModel.autoPartition("merge", binding.mapView.getMapId(), binding.mapView.getAutoAreaId(), jsonObject);
                        break;
                    case MapActionType.AREA_SPIT:// 分割
                        // Split needs exactly one selected room; the arrays from areaSpitOne and
                        // areaSpitTwo go out as p1 and p2, with the room's value as pixel.
                        if (binding.mapView.getSelectArea().size() > 1 || binding.mapView.getSelectArea().isEmpty()) {
                            showToast(R.string.room_split_tip);
                            return;
                        }

                        jsonObject.put("p1", new JSONArray(binding.mapView.areaSpitOne()));
                        jsonObject.put("p2", new JSONArray(binding.mapView.areaSpitTwo()));
                        jsonObject.put("pixel", binding.mapView.getSelectArea().get(0).getValue());

                        viewModel.autoPartition("split", binding.mapView.getMapId(), binding.mapView.getAutoAreaId(), jsonObject);
                        break;
                    case MapActionType.AREA_RESET:// 重置
                        // Reset and clear send no extra data.
                        viewModel.autoPartition("reset", binding.mapView.getMapId(), binding.mapView.getAutoAreaId(), null);
                        break;
                    case MapActionType.AREA_CLEAN: // 清除
                        //清除全图
                        viewModel.autoPartition("clear", binding.mapView.getMapId(), binding.mapView.getAutoAreaId(), null);
                        break;
                }

            } catch (Exception e) {
                // Any exception is only logged; if it is thrown before autoPartition, no request
                // goes out and the current mode is kept.
                Timber.w(e);
            }
        } else if (id == R.id.icon_action_cancel) {
            // Cancel returns the map to room-select mode and hides the action controls without
            // sending anything.
            binding.mapView.setActionType(MapAT.AREA_SPIT_SELECT);
            binding.mapView.postInvalidate();
            viewModel.hideMapActionView();
        } else if (id == R.id.icon_room_merge) { // 合并
            if (binding.mapView.getArea().isEmpty()) {
                showToast(R.string.rm66_area_not_exist);
                return;
            }
            binding.mapView.setActionType(MapAT.AREA_SPIT_SELECT);//设置为可以点击区域
            viewModel.setMapActionType(MapActionType.AREA_MERGE); // 显示合并操作view
            binding.mapView.postInvalidate();
        } else if (id == R.id.icon_room_split) { // 分割
            if (binding.mapView.getArea().isEmpty()) {
                showToast(R.string.rm66_area_not_exist);
                return;
            }
            binding.mapView.setActionType(MapAT.AREA_SPIT);//设置为画线状态 此状态不可以点击区域
            viewModel.setMapActionType(MapActionType.AREA_SPIT); // 显示分割操作view
            binding.mapView.postInvalidate();
        } else if (id == R.id.icon_room_reset) { // 重置
            // Reset is the one action offered on a map with no areas, which matches the empty-area
            // check on ok.
            binding.mapView.setActionType(MapAT.DEFAULT);
            viewModel.setMapActionType(MapActionType.AREA_RESET); // 显示重置操作view
            binding.mapView.postInvalidate();
        } else if (id == R.id.icon_room_clean) { // 清除
            if (binding.mapView.getArea().isEmpty()) {
                showToast(R.string.rm66_area_not_exist);
                return;
            }
            binding.mapView.setActionType(MapAT.DEFAULT);
            viewModel.setMapActionType(MapActionType.AREA_CLEAN); // 显示清除操作view
            binding.mapView.postInvalidate();
        } else if (id == R.id.icon_room_rename) { // 重命名
            if (binding.mapView.getArea().isEmpty()) {
                showToast(R.string.rm66_area_not_exist);
                return;
            }
            // Rename switches back to room selection and needs exactly one room already selected;
            // otherwise a tip is shown and the dialog is not opened.
            binding.mapView.setActionType(MapAT.AREA_SPIT_SELECT);
            binding.mapView.postInvalidate();
            List<AreaBean> selectArea = binding.mapView.getSelectArea();
            if (selectArea.size() != 1) {
                showToast(R.string.room_rename_tip1);
                return;
            }
            // The selected room's info and value are kept for the name listener, which uses areaId
            // only when the info is null.
            areaInfo = selectArea.get(0).getAreaInfo();
            areaId = selectArea.get(0).getValue();
            // Uses the list kept from the robot, or the one on the map view until the robot has sent one.
            roomNameDialog.show(areaInfoList != null ? areaInfoList.getAutoAreaValue() : binding.mapView.getCustomClean(), selectArea.get(0));
        }
    }
}
