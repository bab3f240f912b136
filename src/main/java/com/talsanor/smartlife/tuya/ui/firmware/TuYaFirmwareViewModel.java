/*
 * Holds the protocol object of the current device and sends it firmware version queries and OTA
 * start commands. The protocol is looked up lazily from TuYaDeviceManage and looked up again until
 * its status has a value. init must set otaType before startUpgrade or getOtaInfo, because both
 * choose robot or dust-station behaviour from it. A dust-station upgrade builds a JSON command
 * from the cached new-version info, hex-encodes it and sends it as a data point. On success it
 * marks step 2 and starts the station info rotation.
 */
package com.talsanor.smartlife.tuya.ui.firmware;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.alibaba.fastjson.JSONObject;
import com.talsanor.common.bean.FirmwareBean;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.tuya.TuYaDeviceManage;
import com.talsanor.smartlife.tuya.TuYaRobotProtocol;
import com.talsanor.tuyasdk.common.TuYaRobotConstant;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.HashMap;
import java.util.Map;

public class TuYaFirmwareViewModel extends BaseViewModel implements TuYaRobotConstant {
	public TuYaRobotProtocol robot;
	public String devId;
	private int otaType;
	
	public TuYaFirmwareViewModel(@NonNull SavedStateHandle savedStateHandle) {
		super(savedStateHandle);
		protocolGet();
	}
	
	public void protocolGet() {
		// Once a protocol with a status is cached, later calls keep that same object and do not
		// look up devId again.
		if (robot == null || robot.status.getValue() == null) {
			devId = TuYaDeviceManage.of().getDevId();
			robot = TuYaDeviceManage.of().getProtocol(devId);
		}
	}
	
	public boolean checkProtocol() {
		protocolGet();
		return robot != null && robot.status.getValue() != null;
	}
	
	public void init(int otaType) {
		this.otaType = otaType;
	}
	
	/**
	 * Neither branch sends anything unless robot.isCanUpgrade() is true; otherwise the user sees
	 * the upgrade tip toast.
	 */
	public void startUpgrade() {
		switch (otaType) {
			case OTA_ROBOT:
				if (!robot.isCanUpgrade()) {
					showToast(R.string.firmware_upgrade_tip);
					return;
				}
				robot.startOta();
				break;
			case OTA_DUST_STATION:
				// A null dustOtaCan counts as allowed, so only an explicit false blocks the
				// dust-station upgrade.
				if ((robot.dustOtaCan.getValue() == null || robot.dustOtaCan.getValue()) && robot.isCanUpgrade()) {
					dustStationOtaStart();
				} else {
					showToast(R.string.firmware_upgrade_tip);
				}
				break;
		}
	}
	
	public void getOtaInfo() {
		switch (otaType) {
			case OTA_ROBOT:
				robot.getOtaInfo();
				break;
			case OTA_DUST_STATION:
				robot.getDustStationInfo();
				break;
		}
	}
	
	
	/**
	 * Sends all three queries whatever otaType is, unlike getOtaInfo, which asks only for the
	 * selected target.
	 */
	public void getVersion() {
		robot.getDustStationFirmware();
		robot.getOtaInfo();
		robot.getDustStationInfo();
	}
	
	public void dustStationOtaStart() {
		FirmwareBean data = robot.dustNewVersionInfo.getValue();
		// Returns with no wait indicator when no new version is cached or its id is 0.
		if (data == null || data.getId() == 0) {
			return;
		}
		// Both callbacks dismiss this wait indicator.
		AnalyticsManager.of().showBottomWait();
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonOtaInfo = new JSONObject();
		jsonOtaInfo.put("cmd", "downloadAndApply");
		jsonOtaInfo.put("id", data.getId());
		jsonOtaInfo.put("downUrl", data.getUrl());
		jsonOtaInfo.put("md5sum", data.getMd5());
		jsonOtaInfo.put("size", data.getSize());
		jsonObject.put("infoType", 21033);
		jsonObject.put("data", jsonOtaInfo);
		// The OTA command is sent hex-encoded through data point 127
		Map<String, Object> obj = new HashMap<>();
		// Each byte of the JSON text becomes two hex characters, so a 120-byte command is sent as
		// a 240-character string.
		obj.put("127", HexUtil.bytesToHexString(jsonObject.toJSONString().getBytes()));
		TuYaDeviceManage.of().deviceController(obj, new IResultCallback() {
			@Override
			public void onError(String code, String error) {
				LogUtil.e("基站开始升级失败", code + ":" + error);
				AnalyticsManager.of().dismissBottomWait();
				showToast(R.string.set_fail);
			}
			
			@Override
			public void onSuccess() {
				LogUtil.e("基站开始升级成功", "onSuccess");
				// postValue can be called from any thread, so the step can be updated from this
				// callback.
				robot.dustFirmwareStep.postValue(2);
				AnalyticsManager.of().dismissBottomWait();
				robot.RotationDustStationInfo();
			}
		});
	}
	
}
