/*
 * Sends each remote command as a JSON message over UDP to ip and port, using the inherited
 * handler, runnables and remoteControl field for repeat timing. Every command first collapses an
 * open picker, then writes a fixed ctrlCode per type into a reused envelope.
 */
package com.talsanor.smartlife.robot.ui.remote;

import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.net.UDPHelper;
import com.talsanor.smartlife.user.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RM60Remote2267Activity extends RM60RemoteBaseActivity {
    /**
     * Reused on every send; only ctrlCode changes.
     */
    private final JSONObject data = new JSONObject();
    /**
     * Built on the first send and reused afterwards, so its ts and userId stay those of the first
     * command.
     */
    private JSONObject jsObj;

    @Override
    protected void initView() {
        super.initView();
        binding.remoteControl.setOnRemoteControl(this::sendRemoteControl, true);
    }

    //type定义
    //0.远程控制停止
    //1.远程控制前进
    //2.远程控制后退
    //3.远程控制左转
    //4.远程控制右转
    //5.手机处于App主界面时向机器人下发此指令
    //6.退出清扫
    //7.回充
    @Override
    void sendRemoteControl(int type) {
        LogUtil.e("遥控命令", "" + type);

        // Any command first collapses an expanded clean-mode picker.
        closeCleanSet();

        // Sets the repeat interval: sendRemoteRun is queued after 500 ms when the type differs
        // from the previous one, and after 5000 ms when it is the same.
        boolean change = remoteControl != type;
        remoteControl = type;
        try {
            switch (type) {
                case 1:
                case 2:
                case 3:
                case 4:
                    myHandler.removeCallbacks(sendRemoteRun);
                    myHandler.removeCallbacks(heartBeatRun);
                    myHandler.postDelayed(sendRemoteRun, change ? 500L : 5000L);
                    break;
                // Stop leaves queued runnables in place.
                case 0:
                    break;
                default:
                    myHandler.removeCallbacks(sendRemoteRun);
                    myHandler.removeCallbacks(heartBeatRun);
                    if (type == 5) {
                        myHandler.postDelayed(heartBeatRun, 10000);
                    }
                    break;
            }

            if (jsObj == null) {
                jsObj = new JSONObject();
                jsObj.put("infoType", 21020);
                JSONObject dInfo = new JSONObject();
                dInfo.put("ts", String.valueOf(System.currentTimeMillis()));
                dInfo.put("userId", UserInfo.getUid());
                jsObj.put("dInfo", dInfo);
            }

            // Types 0–7 map to fixed ctrlCode values; any other type sends whatever ctrlCode data
            // already holds.
            switch (type) {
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
                    data.put("ctrlCode", 4001);
                    break;
                case 6:
                    data.put("ctrlCode", 3001);
                    break;
                case 7:
                    data.put("ctrlCode", 3000);
                    break;
                case 0:
                    data.put("ctrlCode", 4000);
                    break;
            }
            jsObj.put("data", data);
            UDPHelper.of().sendMsg(ip, port, jsObj.toString());
        } catch (JSONException e) {
            Timber.w(e);
        }
    }
}
