/*
 * Sends remote-control commands to the robot as a JSON message over UDP, addressed to the ip and
 * port that the base class reads from the device's invoke reply. Each call maps a control number
 * to a ctrlCode and puts it into one reused envelope. It then schedules what comes next: held
 * directions repeat through sendRemoteRun, and other non-zero controls arm the heartbeat.
 */
package com.talsanor.smartlife.robot.ui.remote;

import com.talsanor.smartlife.net.UDPHelper;
import com.talsanor.smartlife.user.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RM60RemoteActivity extends RM60RemoteBaseActivity {
    private JSONObject jsObj;
    private final JSONObject data = new JSONObject();

    @Override
    protected void initView() {
        super.initView();
        binding.remoteControl.setOnRemoteControl(this::sendRemoteControl, true);
    }

    @Override
    void sendRemoteControl(int control) {
        closeCleanSet();

        remoteControl = control;
        try {
            // Controls 1–4 re-send every 300 ms, because sendRemoteRun reads remoteControl again.
            // Any other non-zero control stops that loop and arms heartBeatRun 10 s out. Control 0
            // leaves pending callbacks as they are.
            if (control == 1 || control == 2 || control == 3 || control == 4) {
                myHandler.removeCallbacks(sendRemoteRun);
                myHandler.removeCallbacks(heartBeatRun);
                myHandler.postDelayed(sendRemoteRun, 300);
            } else if (control != 0) {
                myHandler.removeCallbacks(sendRemoteRun);
                myHandler.removeCallbacks(heartBeatRun);
                myHandler.postDelayed(heartBeatRun, 10000);
            }

            // The envelope is built once and reused, so its ts stays the time of the first send.
            if (jsObj == null) {
                jsObj = new JSONObject();
                jsObj.put("infoType", 21020);

                JSONObject d_info = new JSONObject();
                d_info.put("ts", String.valueOf(System.currentTimeMillis()));
                d_info.put("userId", UserInfo.getUid());
                jsObj.put("dInfo", d_info);
            }

            // A control outside 0–7 matches no case, so the shared data object keeps the ctrlCode
            // from the previous call.
            switch (control) {
                case 0:
                    data.put("ctrlCode", 4000);
                    break;
                case 1:
                    data.put("ctrlCode", 3005);
                    break;
                case 2:
                    data.put("ctrlCode", 3007);
                    break;
                case 3:
                    data.put("ctrlCode", 3008);
                    break;
                case 4:
                    data.put("ctrlCode", 3006);
                    break;
                case 5:
                    data.put("ctrlCode", 0);
                    break;
                case 6:
                    data.put("ctrlCode", 3001);
                    break;
                case 7:
                    data.put("ctrlCode", 3000);
                    break;
            }
            jsObj.put("data", data);

            // This is sent even if no reply has yet set ip and port, which are then still null and
            // -1.
            UDPHelper.of().sendMsg(ip, port, jsObj.toString());
        } catch (JSONException e) {
            Timber.w(e);
        }
    }
}
