/*
 * Feeds map screens for Z01 robots on top of AliRobotMapSetViewModel. The protocol is looked up
 * from AliDeviceManage by the in-use iotId and fetched again while its status value is null. Each
 * registerObserve overload wires the protocol's LiveData either straight into a binding's map view
 * or into the view model's own LiveData. resolveData merges the saved map list with the current
 * laser map into MultiMapList. Service calls for GetLocalMap and auto partition go through
 * invokeService, and their results are logged or reported by toast.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.annimon.stream.Stream;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotMapCustomBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMapQueueBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMapRotateBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMapSetVirtualWallBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMapSetZoneBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMyMapBinding;
import com.talsanor.smartlife.map.MapUtil;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.bean.map.MultiMapsInfo;
import com.talsanor.smartlife.robot.protocol.Z01Protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Z01MapSetViewModel extends AliRobotMapSetViewModel {

	public Z01Protocol robot;

	public Z01MapSetViewModel(SavedStateHandle handle) {
		super(handle);
	}

	@Override
	public void getProtocol() {
		// Fetches again whenever status has not yet arrived and updates iotId as well, so a stale
		// protocol instance is replaced.
		if(robot==null || robot.status.getValue() ==null){
			iotId = AliDeviceManage.of().getUseIotId();
			robot = (Z01Protocol) AliDeviceManage.of().getProtocol(iotId);
		}
	}

	@Override
	public boolean checkProtocol() {
		this.getProtocol();
		return robot != null && robot.status.getValue() != null;
	}

	@Override
	public boolean isOpenCustom() {
		// Custom mode counts as open when CustomMode is 0; a null value counts as closed.
		return robot!=null && robot.CustomMode.getValue()!=null && robot.CustomMode.getValue() == 0;
	}

	@Override
	public void getLocalMap(String id) {
		// Only logs the GetLocalMap reply, and nothing is stored from it.
		InvokeServiceRequest request = new InvokeServiceRequest();
		request.setIotId(iotId);
		request.setIdentifier("GetLocalMap");
		Map<String,Object> obj = new HashMap<>();
		obj.put("MapId", id);
		request.setArgs(obj);
		invokeService(request, iotId, (success, data) -> {
			if(data!=null){
				LogUtil.e("getLocalMap", BeanUtil.toJson(data));
			}
		});
	}

	@Override
	synchronized void resolveData(MultiMapsInfo mapsInfo, LaserMapBean mapBean) {

		List<MultiMapsInfo.MyMapModel> uiData = new ArrayList<>();
		// If either input is missing, the current map (if any) comes first as type 2, then every
		// saved map as type 0.
		if(mapBean==null || mapBean.data==null || mapsInfo==null){
			if(mapBean !=null && mapBean.data != null){
				MultiMapsInfo.MyMapModel model = new MultiMapsInfo.MyMapModel();
				model.setMapBean(mapBean);
				model.setMapId(mapBean.data.mapId);
				model.setType(2);
				uiData.add(model);
			}
			if(mapsInfo !=null){
				Stream.of(mapsInfo.getMaps()).forEach(myMapModel -> myMapModel.setType(0));
				uiData.addAll(mapsInfo.getMaps());
			}
		}else{
			List<MultiMapsInfo.MyMapModel> maps = mapsInfo.getMaps();
			if(Stream.of(maps).anyMatch(myMapModel -> myMapModel.getMapId()==mapBean.data.mapId)){
				// Mark the current map and move it to the front
				for(int i=0;i<maps.size();i++){
					if(maps.get(i).getMapId() == mapBean.data.mapId){
						maps.get(i).setMapBean(mapBean);
						maps.get(i).setType(1);
						MultiMapsInfo.MyMapModel temp = maps.get(0);
						maps.set(0, maps.get(i));
						maps.set(i,temp);
					}else{
						 if( maps.get(i).getType() != 2){
							 maps.get(i).setType(0);
						 }
					}
				}
			}else {
				// The current map is missing from the saved list, so it is prepended as type 2 and
				// every saved entry reset to 0. This changes the objects held by mapsInfo in
				// place.
				MultiMapsInfo.MyMapModel model = new MultiMapsInfo.MyMapModel();
				model.setMapBean(mapBean);
				model.setMapId(mapBean.data.mapId);
				model.setType(2);
				uiData.add(model);
				Stream.of(maps).forEach(myMapModel -> myMapModel.setType(0));
			}
			uiData.addAll(maps);
		}
		// postValue allows calls from any thread.
		MultiMapList.postValue(uiData);
	}

	@Override
	public void registerObserve(LifecycleOwner lifecycleOwner, DeviceRobotMapSetVirtualWallBinding merge) {
		if(robot!=null){
			robot.WorkMode.observe(lifecycleOwner, aFloat -> merge.mapView.setWorkMode(MapUtil.getZ01WorkMode(aFloat)));
			robot.LaserMap.observe(lifecycleOwner, laserMapBean -> {
				if(laserMapBean!=null && laserMapBean.data!=null) {
					merge.mapView.addPointMap(laserMapBean);
				}
			});
			robot.AreaInfoArray.observe(lifecycleOwner, list -> {
				if(list!=null && list.size()>0){
					// Only the first AreaInfoArray element is converted to AreaInfoList.
					AreaInfoList areaInfoList = BeanUtil.toBean(list.get(0), AreaInfoList.class);
					merge.mapView.setRegion(areaInfoList);
				}
			});

			robot.Path.observe(lifecycleOwner, pathDto -> {
				if(pathDto!=null) {
					merge.mapView.setPath(pathDto);
				}
			});
			robot.CustomMode.observe(lifecycleOwner, value -> {
				if(value!=null){
					merge.mapView.setUseAutoAreaValue(value);
				}
			});
		}
	}

	@Override
	public void registerObserve(LifecycleOwner lifecycleOwner, DeviceRobotMapSetZoneBinding zoneBinding) {
		if(robot!=null){
			robot.LaserMap.observe(lifecycleOwner, laserMapBean -> {
				if(laserMapBean!=null && laserMapBean.data!=null) {
					zoneBinding.mapView.addPointMap(laserMapBean);
				}
			});
			robot.AreaInfoArray.observe(lifecycleOwner, list -> {
				if(list!=null && list.size()>0){
					AreaInfoList areaInfoList = BeanUtil.toBean(list.get(0), AreaInfoList.class);
					zoneBinding.mapView.setRegion(areaInfoList);
				}
			});
		}
	}

	@Override
	protected void invokeAutoPartitionService(InvokeServiceRequest request, String lastInterval, String action) {
		invokeService(request, lastInterval, ((success, data) -> {
			// Loading is hidden before the reply is checked. Success needs a JSON string with code
			// 200 and data.Info equal to "ok", and any parse error counts as failure.
			showLoading.postValue(false);


			LogUtil.e("自动分区",BeanUtil.toJson(data));
			boolean result = false;
			try {
				if(success && data instanceof String){
					JSONObject obj = new JSONObject((String)data);
					if(obj.optInt("code") == 200){
						JSONObject dObj = obj.optJSONObject("data");
						if(dObj!=null && "ok".equals(dObj.optString("Info") )){
							result = true;
							LogUtil.e("自动分区","成功");
						}
					}
				}
			}catch (Exception ignored){}

			if(!result){
				// A failed "reset" gets its own message, and every other action gets the generic
				// one.
				if("reset".equals(action)){
					showToast(R.string.area_reset_fail_7);
				}else{
					showToast(R.string.operation_failed);
				}
			}

		}));
	}

	@Override
	public void registerObserve(LifecycleOwner lifecycleOwner, DeviceRobotMapQueueBinding queueBinding) {
		if(robot!=null){
			// Here the values are relayed into the view model's own LiveData rather than a map
			// view.
			robot.LaserMap.observe(lifecycleOwner, laserMapBean::postValue);
			robot.AreaInfoArray.observe(lifecycleOwner, areaInfoList::postValue);
		}
	}

	@Override
	public void registerObserve(LifecycleOwner lifecycleOwner, DeviceRobotMapCustomBinding binding) {
		if(robot!=null){
			robot.LaserMap.observe(lifecycleOwner, laserMapBean::postValue);
			robot.AreaInfoArray.observe(lifecycleOwner, areaInfoList::postValue);
		}
	}

	@Override
	public void registerObserve(LifecycleOwner lifecycleOwner, DeviceRobotMyMapBinding binding) {
		if(robot!=null) {
			if (robot.LaserMap != null) {
				// Each observer pairs its new value with the other source's current value, so
				// whichever arrives later produces the full list. Null updates are skipped.
				robot.LaserMap.observe(lifecycleOwner, laserMapBean -> {
					if (laserMapBean == null) {
						return;
					}
					resolveData(robot.MultiMapsInfo.getValue(), laserMapBean);

				});
			}
			if (robot.MultiMapsInfo != null) {
				robot.MultiMapsInfo.observe(lifecycleOwner, multiMapsInfo -> {
					if (multiMapsInfo == null) {
						return;
					}
					resolveData(multiMapsInfo, robot.LaserMap.getValue());
				});
			}
		}
	}

	@Override
	public void registerObserve(LifecycleOwner lifecycleOwner, DeviceRobotMapRotateBinding binding) {
		// Only the laser map is drawn here, and beans without data are skipped.
		robot.LaserMap.observe(lifecycleOwner, laserMapBean -> {
			if(laserMapBean!=null && laserMapBean.data!=null) {
				binding.mapView.addPointMap(laserMapBean);
			}
		});
	}
}
