/*
 * Adapts the generic robot main screen to this model. It supplies the model's view model and map
 * view, sends numeric page codes to the matching screens, and renames the device through the
 * device manager. getViewModel assigns mainViewModel, which initView, gotoPage and renameDevice
 * all read, so it must run before them. When the activity is finishing, onPause tears down the
 * firmware update service and the device manager.
 */
package com.talsanor.smartlife.robot.rm63;

import android.content.Intent;
import android.view.Gravity;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.RobotMainV1Activity;
import com.talsanor.smartlife.device.robot.vm.RobotMainV1ViewModel;
import com.talsanor.smartlife.robot.rm63.map.RM63MapView;
import com.talsanor.smartlife.robot.rm63.vm.RM63MainViewModel;
import com.talsanor.smartlife.robot.ui.more.RobotInfoActivity;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaFirmwareUpdate;
import com.talsanor.smartlife.tuya.ui.cleanNote.TuyaCleanNoteActivity;
import com.talsanor.smartlife.tuya.ui.firmware.TuyaFirmwareUpdateActivity;
import com.talsanor.smartlife.tuya.ui.message.TuYaMessageDetailActivity;
import com.talsanor.smartlife.tuya.ui.more.TuYaRobotShareActivity;
import com.talsanor.smartlife.tuya.ui.voice.TuYaRobotVoiceActivity;
import com.calverex.smart.sdk.api.IResultCallback;

public class RM63MainActivity extends RobotMainV1Activity {

    private RM63MainViewModel mainViewModel;

    @Override
    protected void onPause() {
        super.onPause();

        // isFinishing tells a real exit apart from a pause such as opening another screen, so the
        // services stay up while sub-pages are open.
        if (this.isFinishing()) {
            TuyaFirmwareUpdate.of().destroyOTAService();
            TuyaDeviceManage.of().onDestroy();
        }
    }

    @Override
    protected void initView() {
        // The map view must exist and carry the device id before super.initView runs. It reads
        // mainViewModel.iotId, so getViewModel must already have run.
        this.mapView = new RM63MapView(this);
        this.mapView.setDevId(mainViewModel.iotId);

        super.initView();
    }

    @Override
    protected RobotMainV1ViewModel getViewModel() {
        mainViewModel = new ViewModelProvider(this).get(RM63MainViewModel.class);
        boolean support = mainViewModel.checkProtocol();
        if (!support) {
            // Returns null when the protocol check fails; mainViewModel is assigned either way.
            return null;
        }

        return mainViewModel;
    }

    /**
     * Left empty, so this model fetches no properties through this hook.
     */
    @Override
    protected void getProperties() {
    }

    @Override
    protected void gotoPage(int type) {
        // Codes without a case, such as 2, 17 and 18, leave intent null and open nothing.
        Intent intent = null;
        switch (type) {
            case 0: {
                intent = new Intent(this, RM63MoreActivity.class);
                break;
            }
            case 1: {
                intent = new Intent(this, RM63RobotSetActivity.class);
                break;
            }
            case 3: {
                intent = new Intent(this, RM63TimedCleanActivity.class);
                break;
            }
            case 4: {
                intent = new Intent(this, TuYaRobotVoiceActivity.class);
                break;
            }
            case 5: {
                intent = new Intent(this, RM63ConsumableListActivity.class);
                break;
            }
            case 6: {
                intent = new Intent(this, RM63RemoteActivity.class);
                break;
            }
            case 7: {
                intent = new Intent(this, TuYaMessageDetailActivity.class);
                // The message screen gets the device id under "iotId", while the info screen below
                // takes it under "devId".
                intent.putExtra("iotId", mainViewModel.iotId);
                break;
            }
            case 8: {
                intent = new Intent(this, TuyaCleanNoteActivity.class);
                break;
            }
            case 9: {
                intent = new Intent(this, RM63MyMapActivity.class);
                break;
            }
            case 10: {
                // Until both the running state and the return-to-charge state have arrived, the
                // virtual wall entry does nothing.
                if (mainViewModel.isRunning.getValue() == null || mainViewModel.isReturnCharging.getValue() == null) {
                    return;
                }

                // While the robot is cleaning or heading to charge, the user must confirm before
                // the wall editor opens. Otherwise intent is set and opened by the shared code
                // below.
                if (mainViewModel.isRunning.getValue() || mainViewModel.isReturnCharging.getValue()) {
                    TalsanorDialog dialog = new TalsanorDialog(this);
                    dialog.setTitleText(R.string.forb_enter_tips);
                    dialog.setGravity(Gravity.CENTER);
                    dialog.setRightListener((di, which) -> {
                        dialog.dismiss();

                        // Confirming broadcasts the "forbid" action with operation 0 and sets
                        // isResumeClean or isResumeCharge to match the state that applied. It
                        // opens the editor itself, because intent stays null on this path.
                        Intent intent1 = new Intent();
                        intent1.putExtra("operation", 0);
                        intent1.setAction("forbid");
                        sendBroadcast(intent1);
                        if (mainViewModel.isRunning.getValue()) {
                            isResumeClean = true;
                        } else if (mainViewModel.isReturnCharging.getValue()) {
                            isResumeCharge = true;
                        }
                        Intent robotVisualWallintent = new Intent(this, RM63VirtualWallActivity.class);
                        startActivityInRight(robotVisualWallintent);
                    });
                    dialog.show();
                } else {
                    intent = new Intent(this, RM63VirtualWallActivity.class);
                }
                break;
            }
            case 11: {
                intent = new Intent(this, RM63SetZoneActivity.class);
                break;
            }
            case 12: {
                intent = new Intent(this, RM63CustomActivity.class);
                break;
            }
            case 13: {
                intent = new Intent(this, RM63QueueActivity.class);
                break;
            }
            case 14: {
                intent = new Intent(this, TuYaRobotShareActivity.class);
                break;
            }
            case 15: {
                intent = new Intent(this, TuyaFirmwareUpdateActivity.class);
                break;
            }
            case 16: {
                intent = new Intent(this, RobotInfoActivity.class);
                intent.putExtra("devId", mainViewModel.iotId);
                break;
            }
            case 19: {
                intent = new Intent(this, RM63DustSetActivity.class);
                break;
            }
        }

        // Only cases that assigned intent open a screen here; the confirmation path for code 10
        // starts its own.
        if (intent != null) {
            startActivityInRight(intent);
        }
    }

    @Override
    protected void renameDevice(String name, RenameCallback renameCallback) {
        showBottomWait(R.string.device_renaming);
        // Both outcomes go to renameCallback when one is given; the error code and text are not
        // passed on.
        TuyaDeviceManage.of().renameDevice(mainViewModel.iotId, name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (renameCallback != null) {
                    renameCallback.onFailure();
                }
            }

            @Override
            public void onSuccess() {
                if (renameCallback != null) {
                    renameCallback.onSuccess();
                }
            }
        });
    }
}
