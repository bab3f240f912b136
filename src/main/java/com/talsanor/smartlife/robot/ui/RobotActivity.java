/*
 * Adapts the shared robot main screen to devices reached through AliDeviceManage and AliApiManage.
 * It supplies the view model, a laser map view, property loading, device renaming and the mapping
 * from menu positions to target screens. getViewModel creates the view model class that
 * AliDeviceManage chooses and returns null when its protocol is not ready. initView reads
 * mainViewModel.iotId, so getViewModel must have run before initView. mapView is assigned before
 * super.initView, so base setup during that call sees the laser map view; event subscription and
 * area code are set for the same device afterwards.
 */
package com.talsanor.smartlife.robot.ui;

import android.content.Intent;
import android.view.Gravity;

import androidx.lifecycle.ViewModelProvider;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.RobotMainV1Activity;
import com.talsanor.smartlife.device.robot.vm.RobotMainV1ViewModel;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.cleanRecord.AliCleanRecordActivity;
import com.talsanor.smartlife.robot.ui.firmware.AliFirmwareUpdateActivity;
import com.talsanor.smartlife.robot.ui.map.AliLaserMapView;
import com.talsanor.smartlife.robot.ui.mapManage.RobotCustomActivity;
import com.talsanor.smartlife.robot.ui.mapManage.RobotMyMapActivity;
import com.talsanor.smartlife.robot.ui.mapManage.RobotQueueActivity;
import com.talsanor.smartlife.robot.ui.mapManage.RobotSetZoneActivity;
import com.talsanor.smartlife.robot.ui.mapManage.RobotVirtualWallActivity;
import com.talsanor.smartlife.robot.ui.message.AliMessageActivity;
import com.talsanor.smartlife.robot.ui.message.MessageDetailActivity;
import com.talsanor.smartlife.robot.ui.more.AliRobotSetActivity;
import com.talsanor.smartlife.robot.ui.more.AliRobotShareActivity;
import com.talsanor.smartlife.robot.ui.more.RobotConsumableListActivity;
import com.talsanor.smartlife.robot.ui.more.RobotInfoActivity;
import com.talsanor.smartlife.robot.ui.more.RobotLibFunctionActivity;
import com.talsanor.smartlife.robot.ui.more.RobotMoreInfoActivity;
import com.talsanor.smartlife.robot.ui.more.RobotWorkStationActivity;
import com.talsanor.smartlife.robot.ui.timeClean.AliRobotTimedCleanActivity;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMainViewModel;
import com.talsanor.smartlife.robot.ui.voice.RobotVoiceActivity;
import com.talsanor.smartlife.ui.web.WebActivity;

import java.net.HttpURLConnection;

public class RobotActivity extends RobotMainV1Activity {

    /**
     * Set only in getViewModel; initView, gotoPage and renameDevice all dereference it.
     */
    private AliRobotMainViewModel mainViewModel;

    @Override
    protected void initView() {
        mapView = new AliLaserMapView(this);
        mapView.setDevId(mainViewModel.iotId);
        ((AliLaserMapView) mapView).setHideCornerPath(true);
        super.initView();
        AliDeviceManage.of().subAllEvent(mainViewModel.iotId);
        AliDeviceManage.of().setAreaCode(mainViewModel.iotId);
    }

    @Override
    protected RobotMainV1ViewModel getViewModel() {
        // The concrete view model class comes from AliDeviceManage, so one activity serves several
        // models. ViewModelProvider returns the same instance on later calls within this activity.
        mainViewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMainViewModel());
        // Returning null tells the base class that the device protocol is not ready; mainViewModel
        // is still assigned in that case.
        if (!mainViewModel.checkProtocol()) return null;
        return mainViewModel;
    }

    @Override
    protected void getProperties() {
        AliDeviceManage.of().getProperties(AliDeviceManage.of().getUseDevice());
    }

    @Override
    protected void gotoPage(int clickPos) {
        // Stays null for unlisted positions and for the blocked virtual-wall case, and then
        // nothing is started.
        Intent intent = null;
        switch (clickPos) {
            case 0:
                intent = new Intent(this, RobotMoreActivity.class);
                break;
            case 1:
                intent = new Intent(this, AliRobotSetActivity.class);
                break;
            case 2:
                intent = new Intent(this, RobotWorkStationActivity.class);
                break;
            case 3:
                intent = new Intent(this, AliRobotTimedCleanActivity.class);
                break;

            case 4:
                intent = new Intent(this, RobotVoiceActivity.class);
                break;

            case 5:
                intent = new Intent(this, RobotConsumableListActivity.class);
                break;

            case 6:
                // The view model decides which remote-control screen to open.
                intent = new Intent(this, mainViewModel.getRemoteActivity());
                break;

            case 7:
                // Self-designed devices get the message list; others open the detail screen
                // limited to device messages. Both receive the device id.
                if (mainViewModel.isSelfDesign()) {
                    intent = new Intent(this, AliMessageActivity.class);
                } else {
                    intent = new Intent(this, MessageDetailActivity.class);
                    intent.putExtra("messageType", "device");
                }
                intent.putExtra("iotId", mainViewModel.iotId);
                break;

            case 8:
                intent = new Intent(this, AliCleanRecordActivity.class);
                break;

            case 9:
                intent = new Intent(this, RobotMyMapActivity.class);
                break;


            case 10:
                // If either state has not been reported yet, nothing opens.
                if (mainViewModel.isRunning.getValue() == null) break;
                if (mainViewModel.isReturnCharging.getValue() == null) break;
                boolean sweeping = mainViewModel.isRunning.getValue();
                boolean charging = mainViewModel.isReturnCharging.getValue();
                // Example: while sweeping, a dialog appears. Confirming sends a "forbid" broadcast
                // with operation 0, sets isResumeClean and opens the virtual-wall screen. When
                // only returning to charge, isResumeCharge is set instead, because the confirm
                // handler checks sweeping first.
                if (sweeping || charging) {
                    TalsanorDialog dialog = new TalsanorDialog(this);
                    dialog.setTitleText(R.string.forb_enter_tips);
                    dialog.setGravity(Gravity.CENTER);
                    dialog.setRightListener((dialog1, which) -> {
                        dialog.dismiss();
                        Intent intent1 = new Intent();
                        intent1.putExtra("operation", 0);
                        intent1.setAction("forbid");
                        sendBroadcast(intent1);
                        if (mainViewModel.isRunning.getValue()) {
                            isResumeClean = true;
                        } else if (mainViewModel.isReturnCharging.getValue()) {
                            isResumeCharge = true;
                        }
                        startActivityInRight(new Intent(this, RobotVirtualWallActivity.class));
                    });
                    dialog.show();
                    // Leaves intent null, so the virtual-wall screen opens only from the dialog's
                    // confirm action.
                    break;
                }

                intent = new Intent(this, RobotVirtualWallActivity.class);
                break;

            case 11:
                intent = new Intent(this, RobotSetZoneActivity.class);
                break;

            case 12:
                intent = new Intent(this, RobotCustomActivity.class);
                break;

            case 13:
                intent = new Intent(this, RobotQueueActivity.class);
                break;

            case 14:
                intent = new Intent(this, AliRobotShareActivity.class);
                break;

            case 15:
                intent = new Intent(this, AliFirmwareUpdateActivity.class);
                break;

            case 16:
                intent = new Intent(this, RobotInfoActivity.class);
                intent.putExtra("devId", mainViewModel.iotId);
                break;

            case 17:
                // One product key gets the native info screen with a fixed device type; every
                // other key gets a web page.
                if (mainViewModel.getProductKey().equals("a1D2MXj9tyB")) {
                    intent = new Intent(this, RobotMoreInfoActivity.class);
                    intent.putExtra("dev_type", 69844);
                } else {
                    intent = new Intent(this, WebActivity.class);
                    intent.putExtra("web_type", 22);
                }
                break;
            case 18:
                intent = new Intent(this, RobotLibFunctionActivity.class);
                break;
        }
        // Positions without a case leave intent null, so nothing is started.
        if (intent != null)
            startActivityInRight(intent);
    }

    @Override
    protected void renameDevice(String device, RenameCallback callback) {
        showBottomWait(R.string.device_renaming);
        // The rename counts as a success only when the response code is HTTP 200. A request
        // failure or any other code calls onFailure, and a null callback means the result is
        // ignored.
        AliApiManage.of().setDeviceNickName(mainViewModel.iotId, device, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                if (callback != null)
                    callback.onFailure();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (callback != null) {
                    if (ioTResponse.getCode() == HttpURLConnection.HTTP_OK) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure();
                    }
                }
            }
        });
    }


}
