/*
 * Drives the voice settings screen of an RM66 robot: volume, the list of voice packages,
 * downloading one, and asking which one is in use. registerObserve copies the robot's volume,
 * vpUsedId and vpDownload live data into this view model's own fields, so UI state follows the
 * device. Volume goes out as data point "114". The package commands are JSON wrapped as
 * {"infoType":21027,"data":{...}}, turned into a hex string and sent as data point "127".
 * getVoiceFileList ends by calling getVoicePackageInfo, so loading the list also asks for the
 * package in use.
 */
package com.talsanor.smartlife.tuya.ui.viewModel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.annimon.stream.Stream;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.tuya.TuYaAPIManage;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobotManage;
import com.talsanor.smartlife.tuya.protocol.RM66Protocol;
import com.talsanor.tuyasdk.model.TuYaVoiceBean;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperProgressbean;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class RM66VoiceViewModel extends TuyaVoiceViewModel {
    public RM66Protocol robot;

    public RM66VoiceViewModel(SavedStateHandle mState) {
        super(mState);
        // Matches the upper bound checked in setVolume.
        maxVolume = 10;
    }

    @Override
    public void getProtocol() {
        if (null == robot || null == robot.status.getValue()) {
            iotId = TuyaDeviceManage.of().getDevId();
            robot = (RM66Protocol) TuyaDeviceManage.of().getProtocol(iotId);
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        return null != robot && null != robot.status.getValue();
    }

    @Override
    public void registerObserve(LifecycleOwner owner) {
        if (null != robot) {
            // The view model's fields follow the robot's data. setVolume writes volume ahead of
            // the device and writes robot.volume only once the device accepts the change.
            robot.volume.observe(owner, volume::setValue);
            robot.vpUsedId.observe(owner, vpUsed::setValue);
            robot.vpDownload.observe(owner, vpDownloadProgress::setValue);
        }
    }

    @Override
    public void refreshDownloadProgress(long id, int progress) {
        if (null != robot) {
            SweeperProgressbean progressbean = new SweeperProgressbean();
            progressbean.setId(id);
            // Progress is pushed through robot.vpDownload rather than vpDownloadProgress directly,
            // so it reaches the UI through the observer set up in registerObserve.
            progressbean.setStatus(1);
            progressbean.setRate(progress);
            robot.vpDownload.postValue(progressbean);
        }
    }

    /**
     * 设置音量，并通过127透传发送静音指令 {"cmd":"setMuteSwitch","value":1}，音量为0时value为1，否则为0
     */
    @Override
    public void setVolume(int vol) {
        // Only the upper bound is checked.
        if (vol > 10) return;
        // The value is shown at once; onError restores it from robot.volume, the last value the
        // device accepted.
        volume.setValue(vol);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        HashMap<String, Object> dps = new HashMap<>();
        dps.put("114", vol);
        TuyaDeviceManage.of().deviceController(iotId, dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                volume.postValue(robot.volume.getValue());
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                robot.volume.postValue(volume.getValue());
                showToast(R.string.set_success);
            }
        });

        // The mute command goes out right away and does not wait for the volume result: vol 0
        // sends value 1, vol 3 sends value 0.
        JSONObject obj = new JSONObject();
        try {
            obj.put("cmd", "setMuteSwitch");
            obj.put("value", vol <= 0 ? 1 : 0);
        } catch (Exception e) {
            return;
        }
        // With a null callback, the outcome of the mute command is not reported.
        TuYaAPIManage.of().command127(21024, obj, null);
    }

    /**
     * 语音列表
     */
    @Override
    public void getVoiceFileList() {
        final TuyaRobotManage robotManage = TuyaRobotManage.of();
        robotManage.getVoiceFileList(iotId, new IThingResultCallback<ArrayList<SweeperFileListInfoBean>>() {
            @Override
            public void onSuccess(ArrayList<SweeperFileListInfoBean> result) {
                Timber.tag(TAG).e("getVoiceFileList onSuccess->%s", BeanUtil.toJson(result));
                // Each file entry maps to exactly one bean, and the outer Stream sorts the beans
                // by id in ascending order. A desc such as "A&B&1024&abc" gives name A, desc B,
                // size 1024 and md5 abc. If the size cannot be parsed, size keeps its default. A
                // desc without "&" is stored whole as desc, and no name is set.
                List<TuYaVoiceBean> list = Stream.of(Stream.of(result).flatMap(t -> {
                    TuYaVoiceBean tuYaVoiceBean = new TuYaVoiceBean();
                    try {
                        JSONObject extendData = new JSONObject(t.getExtendData());
                        // If extendData is not JSON or lacks extendId, the catch below skips the
                        // remaining parsing and id stays unset, but the fields set after the try
                        // are still filled.
                        tuYaVoiceBean.setId(extendData.getInt("extendId"));
                        tuYaVoiceBean.setAuditionUrl(t.getAuditionUrl());
                        if (t.getDesc().contains("&")) {
                            String[] emg = t.getDesc().split("&");
                            tuYaVoiceBean.setName(emg[0]);
                            tuYaVoiceBean.setDesc(emg[1]);
                            try {
                                tuYaVoiceBean.setSize(Integer.parseInt(emg[2]));
                            } catch (Exception e) {
                            }
                            tuYaVoiceBean.setMd5(emg[3]);
                        } else {
                            tuYaVoiceBean.setDesc(t.getDesc());
                        }
                    } catch (Exception e) {
                        Timber.w(e);
                    }
                    tuYaVoiceBean.setExtendData(t.getExtendData());
                    tuYaVoiceBean.setImgUrl(t.getImgUrl());
                    tuYaVoiceBean.setOfficialUrl(t.getOfficialUrl());
                    tuYaVoiceBean.setRegion(t.getRegion());
                    tuYaVoiceBean.setFileName(t.getName());
                    return Stream.of(tuYaVoiceBean);
                }).toList()).sortBy(TuYaVoiceBean::getId).toList();
                voiceList.postValue(list);
                // Runs only after the list is posted, so the list can be matched against the
                // package in use.
                getVoicePackageInfo();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Timber.tag(TAG).e("getVoiceFileList onError->" + errorCode + ":" + errorMessage);
                // On failure observers get an empty list in place of the previous one.
                voiceList.postValue(new ArrayList<>());
            }
        });
    }

    @Override
    public void downloadVoice(TuYaVoiceBean tuYaVoiceBean, IResultCallback callBack) {
        try {
            // Produces
            // {"infoType":21027,"data":{"cmd":"downloadAndApply","id":...,"downUrl":...,"md5sum":...,"size":...}},
            // using the md5 and size parsed from desc in getVoiceFileList.
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonData = new JSONObject();
            jsonData.put("cmd", "downloadAndApply");
            jsonData.put("id", tuYaVoiceBean.getId());
            jsonData.put("downUrl", tuYaVoiceBean.getOfficialUrl());
            jsonData.put("md5sum", tuYaVoiceBean.getMd5());
            jsonData.put("size", tuYaVoiceBean.getSize());
            jsonObject.put("infoType", 21027);
            jsonObject.put("data", jsonData);
            HashMap<String, Object> dps = new HashMap<>();
            LogUtil.e("json", jsonObject.toString());
            // getBytes() uses the platform default charset before hex encoding.
            dps.put("127", HexUtil.bytesToHexString(jsonObject.toString().getBytes()));
            // callBack reports only the send result. If building the payload throws, nothing is
            // sent and callBack is never called.
            TuyaDeviceManage.of().deviceController(iotId, dps, callBack);
        } catch (Exception e) {
        }
    }

    /**
     * 获取当前使用的语音包
     */
    @Override
    public void getVoicePackageInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonData = new JSONObject();
            jsonData.put("cmd", "getVoicePackageInfo");
            jsonObject.put("infoType", 21027);
            jsonObject.put("data", jsonData);
            HashMap<String, Object> dps = new HashMap<>();
            dps.put("127", HexUtil.bytesToHexString(jsonObject.toString().getBytes()));
            // No callback is passed, so only the device side sees whether this request succeeds.
            TuyaDeviceManage.of().deviceController(iotId, dps);
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    @Override
    public String getProductKey() {
        return "9he7zedc8vpcuuuz";
    }

    @Override
    public boolean isSelfDesign() {
        return false;
    }
}
