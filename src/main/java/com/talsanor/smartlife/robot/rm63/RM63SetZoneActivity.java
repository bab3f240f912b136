/*
 * Room editing screen built on an RM63MapView that is added to the layout at runtime. The user
 * selects areas, then chooses merge, split, reset or rename. Merge, split and reset only check the
 * selection and set the view model's map action type to 1, 2 or 3; the OK icon then calls
 * autoPartition with the map view. Rename opens a name dialog for exactly one selected area, sends
 * the name through setRoomName, and updates the map label only after success.
 */
package com.talsanor.smartlife.robot.rm63;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotMapSetZoneBinding;
import com.talsanor.smartlife.map.AreaBean;
import com.talsanor.smartlife.robot.rm63.map.RM63MapView;
import com.talsanor.smartlife.robot.rm63.vm.RM63MapSetViewModel;
import com.talsanor.smartlife.robot.ui.mapManage.room_name.RoomNameDialog;

import java.util.List;

public class RM63SetZoneActivity extends BaseTitleActivity implements View.OnClickListener {
    private DeviceRobotMapSetZoneBinding binding;
    private RM63MapSetViewModel viewModel;
    private RoomNameDialog roomNameDialog;
    private RM63MapView mapView;
    /**
     * Record the area chosen when rename is pressed; the dialog listener reads them later.
     */
    private AreaInfo areaInfo;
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
        binding.iconActionOk.setOnClickListener(this);
        binding.iconActionCancel.setOnClickListener(this);
        binding.iconRoomSplit.setOnClickListener(this);
        binding.iconRoomMerge.setOnClickListener(this);
        binding.btnRoomReset.setOnClickListener(this);
        binding.iconRoomReset.setOnClickListener(this);
        binding.iconRoomClean.setOnClickListener(this);
        binding.iconRoomRename.setOnClickListener(this);
        binding.bottomView.setOnClickListener(this);

        viewModel = new ViewModelProvider(this).get(RM63MapSetViewModel.class);
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        mapView = new RM63MapView(this);
        // -1 is MATCH_PARENT, so the map fills layoutMap in both directions.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        mapView.setLayoutParams(lp);
        binding.layoutMap.addView(mapView);
        // Uses the view model's iotId, which is why the map view is only created after the
        // protocol check passes.
        mapView.setDevId(viewModel.iotId);
        mapView.setActionType(8);
        mapView.setDrawRegions(false);
        roomNameDialog = new RoomNameDialog(this, 19);
        roomNameDialog.setListener(roomName -> {

            // If the selected area has no AreaInfo yet, a new one is built from the stored areaId
            // with mode "autolayer"; both the tag and the name take the entered text.
            if (areaInfo == null) {
                areaInfo = new AreaInfo();
                areaInfo.setId(areaId);
                areaInfo.setMode("autolayer");
            }
            areaInfo.setTag(roomName);
            areaInfo.setName(roomName);
            showBottomWait(R.string.seting);

            viewModel.setRoomName(mapView, areaInfo, (action, data) -> {
                dismissBottomWait();
                if (action) {
                    // The local label and selection change only after the device confirms; on
                    // failure the map keeps its old name.
                    mapView.customName(areaInfo);
                    mapView.unSelectArea();
                    showToast(R.string.set_success);
                } else {
                    showToast(R.string.set_fail);
                }
            });
        });
        viewModel.showLoading.observe(this, this::showBottomWait);
        viewModel.registerObserve(this, mapView);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.iconActionOk.getId()) {
            viewModel.autoPartition(this, mapView);
        } else if (id == R.id.icon_action_cancel) {
            // Cancel returns the map to action type 8, the selection mode used by every other
            // button except split, and hides the action view.
            mapView.setActionType(8);
            mapView.postInvalidate();
            viewModel.hideMapActionView();
        } else if (id == R.id.icon_room_merge) {
            // Merge needs at least one area on the map and exactly two selected.
            if (mapView.getArea().isEmpty()) {
                showToast(R.string.area_not_exist);
                return;
            }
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
            // Split is refused at 27 or more areas and needs exactly one selected area; it is also
            // the only action that switches the map to type 1.
            if (mapView.getArea().size() >= 27) {
                showToast(R.string.room_split_tip_rm63);
                return;
            }
            if (mapView.getSelectArea().size() > 1 || mapView.getSelectArea().isEmpty()) {
                showToast(R.string.room_split_tip);
                return;
            }
            mapView.setActionType(1);
            viewModel.setMapActionType(2);
            mapView.postInvalidate();
        } else if (id == R.id.btn_room_reset || id == R.id.icon_room_reset) {
            // Reset runs no selection checks.
            mapView.setActionType(8);
            viewModel.setMapActionType(3);
            mapView.postInvalidate();
        } else if (id == R.id.icon_room_rename) {
            if (mapView.getArea().isEmpty()) {
                showToast(R.string.area_not_exist);
                return;
            }
            // The action type is reset before the selection check, so a failed check still leaves
            // the map in type 8.
            mapView.setActionType(8);
            mapView.postInvalidate();
            List<AreaBean> areaBeans = mapView.getSelectArea();
            if (areaBeans.size() != 1) {
                showToast(R.string.room_rename_tip1);
                return;
            }

            // getAreaInfo may be null; the dialog listener then creates a new AreaInfo from
            // areaId.
            areaInfo = areaBeans.get(0).getAreaInfo();
            areaId = areaBeans.get(0).getValue();
            roomNameDialog.show(mapView.getCustomClean(), areaBeans.get(0));
        }
    }
}
