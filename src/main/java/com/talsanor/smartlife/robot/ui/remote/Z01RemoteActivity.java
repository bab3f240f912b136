/*
 * Runs a remote-control screen for a robot using Z01Protocol, on top of AliRemoteBaseActivity.
 * initView takes the protocol of the device in use and fills the icon arrays for water and suction
 * levels. It copies the current levels from the protocol's live values and then sends the default
 * command. Each command code is mapped to a device RemoteControl value and written with
 * setProperties, while myHandler resends direction commands or schedules heartBeatRun. Clean-mode
 * changes write SuctionLv and MopLv together, and callback either commits the chosen levels to the
 * protocol or rolls them back.
 */
package com.talsanor.smartlife.robot.ui.remote;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.talsanor.smartlife.robot.AliDevice;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.protocol.Z01Protocol;

import java.util.HashMap;
import java.util.Map;

public class Z01RemoteActivity extends AliRemoteBaseActivity {

	private AliDevice myDev;
	private Z01Protocol robot;
	private final Map<String,Object> params = new HashMap<>();
	/**
	 * Holds the last UI command code. It starts at 5, so the first sendRemote from initView does
	 * not count as a change and only schedules the heartbeat.
	 */
	private int remoteControl = 5;

	@Override
	protected void initView() {
		binding.remoteControl.setMultiClick(true);
		try{
			myDev = AliDeviceManage.of().getUseDevice();
			if(myDev!=null){
				robot = (Z01Protocol) myDev.getAliProtocol();
			}
		}catch (Exception e){
		}

		// The lookup's exceptions are swallowed, so a missing device or a failed cast leaves robot
		// null and the screen closes before any field is used.
		if(robot==null){
			finishOutRight();
			return;
		}
		waterIcons = new int[]{
				R.drawable.icon_water_close,
				R.drawable.icon_water_lv1,
				R.drawable.icon_water_lv2,
				R.drawable.icon_water_lv4
		};
		waterPsdIcons = new int[]{
				R.drawable.icon_water_close_pre,
				R.drawable.icon_water_lv1_pre,
				R.drawable.icon_water_lv2_pre,
				R.drawable.icon_water_lv4_pre
		};
		fanIcons = new int[]{
				R.drawable.icon_suction_close,
				R.drawable.icon_suction_lv1,
				R.drawable.icon_suction_lv2,
				R.drawable.icon_suction_lv3,
				R.drawable.icon_suction_lv4
		};
		fanPsdIcons = new int[]{
				R.drawable.icon_suction_close_pre,
				R.drawable.icon_suction_lv1_pre,
				R.drawable.icon_suction_lv2_pre,
				R.drawable.icon_suction_lv3_pre,
				R.drawable.icon_suction_lv4_pre
		};

		// Copied before super.initView runs. A null live value keeps whatever currentWaterPump or
		// currentFanLevel already held.
		if(robot.MopLv!=null && robot.MopLv.getValue()!=null){
			currentWaterPump =  robot.MopLv.getValue();
		}
		if(robot.SuctionLv!=null && robot.SuctionLv.getValue()!=null){
			currentFanLevel =  robot.SuctionLv.getValue();
		}
		super.initView();
		sendRemote();
	}
	private final Runnable sendRemoteRun = this::sendRemote;
	private void sendRemote(){
		sendRemoteControl(remoteControl);
	}

	@Override
	void sendRemoteControl(int remoteControl) {
		LogUtil.e("遥控命令", "" + remoteControl);
		closeCleanSet();
		boolean change = this.remoteControl != remoteControl;
		this.remoteControl = remoteControl;
		// Codes 1 to 4 resend themselves. Pressing 2 after 5 resends after 500 ms, and that resend
		// sees no change, so each later resend waits 5000 ms.
		if(remoteControl == 1
		|| remoteControl == 2
		|| remoteControl == 3
		|| remoteControl == 4){
			if(myHandler!=null) {
				myHandler.removeCallbacks(sendRemoteRun);
				myHandler.removeCallbacks(heartBeatRun);
				myHandler.postDelayed(sendRemoteRun, change?500:5000);
			}
		}else if(remoteControl!=0){
			if(myHandler!=null) {
				myHandler.removeCallbacks(sendRemoteRun);
				myHandler.removeCallbacks(heartBeatRun);
				if(remoteControl==5){
					myHandler.postDelayed(heartBeatRun,10000);
				}
			}
		}

		// Map the UI command code to the device's RemoteControl value
		switch (remoteControl){
			case 0:
				params.put("RemoteControl",0);
				break;
			case 1:
				params.put("RemoteControl",2);
				break;
			case 2:
				params.put("RemoteControl",3);
				break;
			case 3:
				params.put("RemoteControl",4);
				break;
			case 4:
				params.put("RemoteControl",5);
				break;
			case 5:
				params.put("RemoteControl",1);
				break;
			case 6:
				params.put("RemoteControl",10);
				break;
			case 7:
				params.put("RemoteControl",20);
				break;
		}
		// params is a shared field, so a code outside 0 to 7 sends the previously stored
		// RemoteControl value again. The write result is ignored.
		myDev.setProperties(params, (success, data) -> {});
	}

	@Override
	void setCleanMode(int suctionLv, int mopLv) {
		Map<String,Object> map  = new HashMap<>();
		map.put("SuctionLv",suctionLv);
		map.put("MopLv",mopLv);
		// Both levels go in one write, and callback decides whether the chosen levels are kept.
		myDev.setProperties(map,callback);
	}

	@Override
	boolean isInstallMop() {
		// The mop counts as installed only when MopState holds 1, and a null value reads as not
		// installed.
		return robot!=null && robot.MopState.getValue()!=null && robot.MopState.getValue() == 1;
	}

	/**
	 * On success it stores currentWaterPump and currentFanLevel into the protocol. On failure it
	 * reloads both from the protocol's non-null values and redraws, and any exception is ignored.
	 */
	private final IPanelCallback callback = (success, data) -> {
		dismissBottomWait();
		try {
			if(success) {
				showToast(R.string.set_success);
				robot.MopLv.setValue(currentWaterPump);
				robot.SuctionLv.setValue(currentFanLevel);
			}else{
				showToast(R.string.set_fail);
				if(robot.MopLv.getValue()!=null){
					currentWaterPump = robot.MopLv.getValue();
				}
				if(robot.SuctionLv.getValue()!=null){
					currentFanLevel = robot.SuctionLv.getValue();
				}
				refreshCleanModeUI();
			}
		}catch (Exception ignored){
		}
	};


	@Override
	boolean isLocalUse() {
		return true;
	}

	@Override
	void isSameSSID() {

	}

	@Override
	void localPing() {

	}
}
