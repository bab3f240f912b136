/*
 * Backs the voice-pack screen for one robot model on top of TuyaVoiceViewModel. It finds the
 * current device's RM63Protocol and copies the protocol's volume, chosen-voice and
 * download-progress LiveData into the base class's LiveData. Volume and voice-download commands go
 * out through TuyaDeviceManage. The voice list comes from TuyaRobotManage; each entry's extendData
 * JSON gives an id that picks a localized name and description from a fixed table, and the list is
 * then sorted by that id. checkProtocol must set robot before registerObserve, because the
 * observers are only attached when robot is non-null, and onCleared removes the download listener
 * that registerObserve adds.
 */
package com.talsanor.smartlife.robot.rm63.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.annimon.stream.Stream;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.TuyaRobotManage;
import com.talsanor.smartlife.tuya.protocol.RM63Protocol;
import com.talsanor.smartlife.tuya.ui.viewModel.TuyaVoiceViewModel;
import com.talsanor.tuyasdk.model.TuYaVoiceBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sweeper.api.ISweeperFileDownloadListener;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperProgressbean;
import com.calverex.smart.optimus.sweeper.api.enums.SweeperFileDownloadEnum;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class RM63VoiceViewModel extends TuyaVoiceViewModel {

    /**
     * Protocol of the device named by iotId. It is null until getProtocol finds it, and its
     * LiveData fields are both observed by this view model and written back after a successful
     * volume change.
     */
    public RM63Protocol robot;

    public RM63VoiceViewModel(SavedStateHandle mState) {
        super(mState);
        // Caps this model's volume range at 100, the same upper bound that setVolume checks.
        maxVolume = 100;
    }

    @Override
    public void getProtocol() {
        // Looks the protocol up again when none is cached or when the cached one has no status
        // yet, so a protocol fetched before the device reported state is refreshed on the next
        // call; otherwise the cached one is kept.
        if (robot == null || robot.status.getValue() == null) {
            iotId = TuyaDeviceManage.of().getDevId();
            robot = (RM63Protocol) TuyaDeviceManage.of().getProtocol(iotId);
        }
    }

    @Override
    public boolean checkProtocol() {
        getProtocol();
        // True only once a protocol exists and holds a status value.
        return robot != null && robot.status.getValue() != null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Pairs with the registration in registerObserve, so the listener does not outlive this
        // view model.
        TuyaRobotManage.of().unRegisterVoiceDownloadListener();
    }

    @Override
    public void registerObserve(LifecycleOwner owner) {
        // Skipped while robot is null, so checkProtocol should run first; the download listener
        // below is registered either way.
        if (robot != null) {
            // Each device-side value is forwarded into the matching screen-facing LiveData for as
            // long as owner is active.
            robot.Vol.observe(owner, volume::setValue);
            robot.vpUsedId.observe(owner, vpUsed::setValue);
            robot.vpDownload.observe(owner, vpDownloadProgress::setValue);
        }
        TuyaRobotManage.of().registerVoiceDownloadListener(iotId, new ISweeperFileDownloadListener() {
            @Override
            public void onResultStatus(String fileMd5, SweeperFileDownloadEnum fileDownloadEnum) {
                LogUtil.e("VoiceDownload-onResultStatus", fileMd5 + ":" + fileDownloadEnum);
            }

            @Override
            public void onProgress(String fileMd5, int progress) {
                LogUtil.e("VoiceDownload-onProgress", fileMd5 + ":" + progress);
            }
        });
    }

    @Override
    public void refreshDownloadProgress(long voiceId, int progress) {
        if (robot != null) {
            // Builds a progress record with status 1 and the given rate and posts it to the
            // protocol; the observer set in registerObserve then carries it into
            // vpDownloadProgress. postValue allows calls from background threads.
            SweeperProgressbean up = new SweeperProgressbean();
            up.setId(voiceId);
            up.setStatus(1);
            up.setRate(progress);
            robot.vpDownload.postValue(up);
        }
    }

    @Override
    public String getProductKey() {
        return "ullgaaokaa8djf05";
    }

    /**
     * Localized name and description for each voice, indexed by the extendId in a voice file's
     * extendData. An id at or past the table length keeps the server name and leaves the
     * description unset.
     */
    private final String[][] voiceLis = new String[][]{
            {"Female English", "Classic female voice"},//英语
            {"\u5973\u4e2d\u6587", "\u7ecf\u5178\u5973\u58f0"},//中文
            {"", ""},
            {"T\u00fcrk kad\u0131n sesi", "Klasik kad\u0131n sesi"},//土耳其语
            {"Deutsche Frauenstimme", "Klassische Frauenstimme"},//德语
            {"\u65e5\u672c\u8a9e \u5973\u6027", "\u53e4\u5178\u7684\u306a\u5973\u6027\u306e\u58f0"},//日语
            {"Polski g\u0142os m\u0119ski", "Klasyczny g\u0142os m\u0119ski"},//波兰语
            {"\u0420\u0443\u0441\u0441\u043a\u0438\u0439 \u0436\u0435\u043d\u0441\u043a\u0438\u0439 \u0433\u043e\u043b\u043e\u0441", "\u041a\u043b\u0430\u0441\u0441\u0438\u0447\u0435\u0441\u043a\u0438\u0439 \u0436\u0435\u043d\u0441\u043a\u0438\u0439 \u0433\u043e\u043b\u043e\u0441"},//俄语
            {"Voz femenina espa\u00f1ola", "Voz femenina cl\u00e1sica"},//西班牙语
            {"Voce femminile italiana", "Voce femminile classica"},//意大利语
            {"Voix f\u00e9minine fran\u00e7aise", "Voix f\u00e9minine classique"},//法语
            {"\uc5ec\uc131 \ud55c\uad6d\uc5b4", "\ud074\ub798\uc2dd \uc5ec\uc131 \ubaa9\uc18c\ub9ac"},//韩语
            {"Nederlandse vrouwenstem", "Klassieke vrouwenstem"},//荷兰语
            {"Voz feminina portuguesa", "Voz feminina cl\u00e1ssica"}//葡萄牙语
    };

    @Override
    public boolean isSelfDesign() {
        return false;
    }

    @Override
    public void getVoiceFileList() {
        TuyaRobotManage.of().getVoiceFileList(iotId, new IThingResultCallback<ArrayList<SweeperFileListInfoBean>>() {
            @Override
            public void onSuccess(ArrayList<SweeperFileListInfoBean> result) {
                Timber.tag(TAG).e("getVoiceFileList onSuccess->%s", BeanUtil.toJson(result));
                // Maps each server entry to one TuYaVoiceBean; flatMap with a single-element
                // stream acts as a plain map here. Note that md5 is filled from the entry's desc
                // field.
                List<TuYaVoiceBean> voiceList = Stream.of(result).flatMap(sweeperFileListInfoBean -> {
                    TuYaVoiceBean bean = new TuYaVoiceBean();
                    bean.setAuditionUrl(sweeperFileListInfoBean.getAuditionUrl());
                    bean.setName(sweeperFileListInfoBean.getName());
                    bean.setMd5(sweeperFileListInfoBean.getDesc());
                    bean.setExtendData(sweeperFileListInfoBean.getExtendData());
                    bean.setImgUrl(sweeperFileListInfoBean.getImgUrl());
                    bean.setOfficialUrl(sweeperFileListInfoBean.getOfficialUrl());
                    bean.setRegion(sweeperFileListInfoBean.getRegion());
                    bean.setFileName(sweeperFileListInfoBean.getName());
                    // If extendData is missing, is not JSON or has no integer extendId, the
                    // exception is logged and the bean keeps the server name and an unset id, so
                    // the entry still appears in the list.
                    try {
                        // extendId indexes the localized name/description table
                        JSONObject extData = new JSONObject(sweeperFileListInfoBean.getExtendData());
                        int id = extData.getInt("extendId");
                        bean.setId(id);
                        bean.setVersion(extData.optString("version"));
                        // Example: extendId 4 takes name and desc from voiceLis[4]; extendId 20 is
                        // past the 14 rows, so the server name stays.
                        if (id < voiceLis.length) {
                            bean.setName(voiceLis[id][0]);
                            bean.setDesc(voiceLis[id][1]);
                        }
                    } catch (Exception e) {
                        Timber.w(e);
                    }
                    return Stream.of(bean);
                }).toList();
                // Sorting by id makes the list follow the table order rather than the server's
                // order.
                voiceList = Stream.of(voiceList).sortBy(TuYaVoiceBean::getId).toList();
                // Qualified with the outer class because the local voiceList shadows the LiveData
                // field.
                RM63VoiceViewModel.this.voiceList.postValue(voiceList);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Timber.tag(TAG).e("getVoiceFileList onError->" + errorCode + ":" + errorMessage);
                // An empty list is posted on failure, so observers still receive a value.
                voiceList.postValue(new ArrayList<>());
            }
        });
    }

    @Override
    public void downloadVoice(TuYaVoiceBean voiceBean, IResultCallback iResultCallback) {
        // RM63Protocol.cmdVoice turns the bean into a device command, and the outcome goes
        // straight to the caller's callback.
        TuyaDeviceManage.of().deviceController(iotId, RM63Protocol.cmdVoice(voiceBean), iResultCallback);
    }

    @Override
    public void getVoicePackageInfo() {
        // Null results are dropped and errors are ignored, so the previous progress value stays.
        TuyaRobotManage.of().queryVoiceProgress(iotId, new IThingResultCallback<SweeperProgressbean>() {
            @Override
            public void onSuccess(SweeperProgressbean data) {
                if (data != null) {
                    vpDownloadProgress.postValue(data);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public void setVolume(int value) {
        // Values above 100 are ignored without feedback. Otherwise the new value is shown at once,
        // before the device confirms it.
        if (value > 100) return;
        volume.setValue(value);
        AnalyticsManager.of().showBottomWait(R.string.seting);
        TuyaDeviceManage.of().deviceController(iotId, RM63Protocol.cmdVolumeSet(value), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                AnalyticsManager.of().dismissBottomWait();
                // On failure the displayed volume goes back to the last value the device reported.
                volume.postValue(robot.Vol.getValue());
                showToast(R.string.set_fail);
            }

            @Override
            public void onSuccess() {
                AnalyticsManager.of().dismissBottomWait();
                // On success the protocol's value becomes the sent volume, and the registerObserve
                // observer copies it back into volume.
                robot.Vol.postValue(volume.getValue());
                showToast(R.string.set_success);
            }
        });
    }

}
