/*
 * Edits the rooms of a robot map: merge, split, reset, clear and rename. A laser map view is
 * created in code and registered with the shared map-set view model. The tool buttons check the
 * current selection, set the map view's touch mode and store a pending operation in the view model
 * through setMapActionType (1 merge, 2 split, 3 reset, 4 clear). The OK button then reads
 * viewModel.actionType and sends the matching autoPartition request. Renaming works separately:
 * selecting exactly one room opens RoomNameDialog, whose listener writes the new name into that
 * room and uploads the whole area list through updateAreaInfoArray.
 */
package com.talsanor.smartlife.robot.ui.mapManage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotMapSetZoneBinding;
import com.talsanor.smartlife.map.AreaBean;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.map.AliLaserMapView;
import com.talsanor.smartlife.robot.ui.mapManage.room_name.RoomNameDialog;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMapSetViewModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class RobotSetZoneActivity extends BaseTitleActivity implements View.OnClickListener {
    private DeviceRobotMapSetZoneBinding binding;
    private AliRobotMapSetViewModel viewModel;
    private AliLaserMapView mapView;
    private RoomNameDialog roomNameDialog;
    /**
     * Room being renamed; set in the rename branch of onClick before the dialog opens and read by
     * the dialog's listener.
     */
    private AreaInfo areaInfo;
    /**
     * Pixel value of the selected room, used only when the listener has to build a new AreaInfo.
     */
    private int areaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotMapSetZoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.map_set_zone);
        getTitleBar().setBackground(R.drawable.back_second);
        roomNameDialog = new RoomNameDialog(this, 32);
        binding.iconActionOk.setOnClickListener(this);
        binding.iconActionCancel.setOnClickListener(this);
        binding.iconRoomSplit.setOnClickListener(this);
        binding.iconRoomMerge.setOnClickListener(this);
        binding.btnRoomReset.setOnClickListener(this);
        binding.iconRoomReset.setOnClickListener(this);
        binding.iconRoomClean.setOnClickListener(this);
        binding.iconRoomRename.setOnClickListener(this);
        binding.bottomView.setOnClickListener(this);
        viewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMapSetViewModel());
        // If the check fails the screen closes before the map view is created or observed.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // The map view is added in code to fill layoutMap, with region drawing turned off and the
        // device id taken from the view model.
        mapView = new AliLaserMapView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mapView.setLayoutParams(layoutParams);
        binding.layoutMap.addView(mapView);
        mapView.setDevId(viewModel.iotId);
        mapView.setActionType(8);
        mapView.setDrawRegions(false);
        roomNameDialog.setListener(name -> {
            // If the selected room has no AreaInfo, a new one is built from the stored areaId with
            // mode "autolayer".
            if (null == areaInfo) {
                areaInfo = new AreaInfo();
                areaInfo.setId(areaId);
                areaInfo.setMode("autolayer");
            }
            areaInfo.setTag(name);
            areaInfo.setName(name);
            mapView.customName(areaInfo);
            AreaInfoList list = new AreaInfoList();
            list.setMapId(mapView.getMapId());
            // The upload carries the map id, regions of types 1, 2 and 3 and the custom-clean
            // list, so a rename sends the full area set, not just the renamed room.
            List<AreaInfo> region = mapView.getRegion(Arrays.asList(1, 2, 3));
            List<AreaInfo> customClean = mapView.getCustomClean();
            list.setValue(region);
            list.setAutoAreaValue(customClean);
            showBottomWait(R.string.seting);
            viewModel.updateAreaInfoArray(list, (b, s) -> {
                dismissBottomWait();
                // On success the selection is cleared so the renamed room no longer appears
                // selected.
                if (b) {
                    mapView.unSelectArea();
                    showToast(R.string.set_success);
                } else {
                    showToast(R.string.set_fail);
                }
            });
        });
        // The view model's loading LiveData drives the wait indicator by passing each emitted
        // value to showBottomWait.
        viewModel.showLoading.observe(this, this::showBottomWait);
        viewModel.registerObserve(this, mapView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.icon_action_ok) {
            try {
                // Every pending action except reset (3) needs at least one area on the map; reset
                // is allowed on an empty map.
                if (mapView.getArea().isEmpty() && viewModel.actionType != 3) {
                    showToast(R.string.area_not_exist);
                    return;
                }
                Map<String, Object> extra = new HashMap<>();
                switch (viewModel.actionType) {
                    case 1: {
                        // Selection is checked again here because it can change between choosing
                        // merge and pressing OK; the pixel values of exactly two rooms are sent as
                        // pixel1 and pixel2.
                        if (mapView.getSelectArea().size() != 2) {
                            showToast(R.string.room_merge_tip);
                            return;
                        }
                        // When timed cleaning exists, merging waits for the dialog's OK; extra is
                        // filled only inside that listener, so cancelling sends nothing.
                        if (viewModel.hasRegularClean) {
                            new TalsanorDialog(this).setTitleText(R.string.timed_clean_invisible_tip2)
                                    .setGravity(Gravity.CENTER)
                                    .setLeft(R.string.btn_cancel)
                                    .setRight(R.string.btn_ok)
                                    .setRightListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            extra.put("pixel1", mapView.getSelectArea().get(0).getValue());
                                            extra.put("pixel2", mapView.getSelectArea().get(1).getValue());
                                            viewModel.autoPartition("merge", mapView.getMapId(), mapView.getAutoAreaId(), extra);
                                        }
                                    })
                                    .show();
                        } else {
                            extra.put("pixel1", mapView.getSelectArea().get(0).getValue());
                            extra.put("pixel2", mapView.getSelectArea().get(1).getValue());
                            viewModel.autoPartition("merge", mapView.getMapId(), mapView.getAutoAreaId(), extra);
                        }
                    }
                    break;
                    case 2: {
                        // Split sends the two cut points from the map view and the pixel of the
                        // selected room, then puts the map view back into mode 8.
                        extra.put("p1", mapView.areaSpitOne());
                        extra.put("p2", mapView.areaSpitTwo());
                        extra.put("pixel", mapView.getSelectArea().get(0).getValue());
                        viewModel.autoPartition("split", mapView.getMapId(), mapView.getAutoAreaId(), extra);
                        mapView.setActionType(8);
                    }
                    break;
                    case 3: {
                        // With isHideRoomClean true, an empty map is reset and a non-empty one
                        // cleared; otherwise reset is always sent.
                        if (viewModel.isHideRoomClean()) {
                            if (mapView.getArea().isEmpty()) {
                                viewModel.autoPartition("reset", mapView.getMapId(), mapView.getAutoAreaId(), null);
                            } else {
                                viewModel.autoPartition("clear", mapView.getMapId(), mapView.getAutoAreaId(), null);
                            }
                        } else {
                            viewModel.autoPartition("reset", mapView.getMapId(), mapView.getAutoAreaId(), null);
                        }
                    }
                    break;
                    case 4: {
                        viewModel.autoPartition("clear", mapView.getMapId(), mapView.getAutoAreaId(), null);
                    }
                    break;
                }
            } catch (Exception e) {
                Timber.w(e);
            }
        } else if (id == R.id.icon_action_cancel) {
            // Cancel discards the pending operation without any request by restoring mode 8 and
            // hiding the action view through the view model.
            mapView.setActionType(8);
            mapView.postInvalidate();
            viewModel.hideMapActionView();
        } else if (id == R.id.icon_room_merge) {
            if (mapView.getArea().isEmpty()) {
                showToast(R.string.area_not_exist);
                return;
            }
            // Merge mode is entered only with exactly two rooms selected.
            if (mapView.getSelectArea().size() != 2) {
                showToast(R.string.room_merge_tip);
                return;
            }
            mapView.setActionType(8);
            viewModel.setMapActionType(1);
            mapView.postInvalidate();
        } else if (id == R.id.icon_room_split) {
            if (mapView.getArea().isEmpty()) {
                showToast(R.string.area_not_exist);
                return;
            }
            // Split needs exactly one selected room; the map view then switches to mode 1 so the
            // cut line can be drawn.
            if (mapView.getSelectArea().size() > 1 || mapView.getSelectArea().isEmpty()) {
                showToast(R.string.room_split_tip);
                return;
            }
            mapView.setActionType(1);
            viewModel.setMapActionType(2);
            mapView.postInvalidate();
        } else if (id == R.id.btn_room_reset || id == R.id.icon_room_reset) {
            mapView.setActionType(8);
            viewModel.setMapActionType(3);
            mapView.postInvalidate();
        } else if (id == R.id.icon_room_clean) {
            if (mapView.getArea().isEmpty()) {
                showToast(R.string.area_not_exist);
                return;
            }
            // Clear is the only operation that puts the map view into mode 0.
            mapView.setActionType(0);
            viewModel.setMapActionType(4);
            mapView.postInvalidate();
        } else if (id == R.id.icon_room_rename) {
            if (mapView.getArea().isEmpty()) {
                showToast(R.string.area_not_exist);
                return;
            }
            mapView.setActionType(8);
            mapView.postInvalidate();
            List<AreaBean> list = mapView.getSelectArea();
            // Rename needs exactly one selected room; the mode reset and redraw above happen even
            // when this check fails.
            if (list.size() != 1) {
                showToast(R.string.room_rename_tip1);
                return;
            }
            // Stores the room's info and pixel value for the dialog listener, which builds a fresh
            // AreaInfo when the stored one is null.
            areaInfo = list.get(0).getAreaInfo();
            areaId = list.get(0).getValue();
            roomNameDialog.show(mapView.getCustomClean(), list.get(0));
        }
    }
}
