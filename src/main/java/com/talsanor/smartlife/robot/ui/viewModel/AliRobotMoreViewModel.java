/*
 * Abstract view model behind the robot "more" settings screens: it holds LiveData for map flags,
 * workstation, consumables, volume and voice packs, and declares the device-specific operations
 * that subclasses must implement. Its concrete methods do three jobs. startDustCenter and
 * getRemoteControl invoke services through AliDeviceManage using the inherited iotId. getRemain
 * and the getRemainTip variants turn used and total counts into a percentage and a remaining
 * figure. getVoiceList downloads the voice configuration from OSS and posts it to voiceList.
 * Screens then call the matching registerObserve overload for their binding, so that subclass code
 * links these LiveData fields to the views.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.error.CommonError;
import com.aliyun.alink.linksdk.tmp.utils.TmpEnum;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.common.dialog.TalsanorDialog;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.analytics.AnalyticsManager;
import com.talsanor.smartlife.databinding.DeviceRobotConsumablesListBinding;
import com.talsanor.smartlife.databinding.DeviceRobotMoreBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimeZoneBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanBinding;
import com.talsanor.smartlife.databinding.DeviceRobotTimedCleanSetBinding;
import com.talsanor.smartlife.databinding.DeviceRobotVoiceBinding;
import com.talsanor.smartlife.databinding.DeviceWorkStationBinding;
import com.talsanor.smartlife.device.ICommonCallback;
import com.talsanor.smartlife.device.robot.timetactics.RobotTimeTacticsImpl;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.adapter.TimedCleanAdapter;
import com.talsanor.smartlife.robot.bean.RobotServiceResult;
import com.talsanor.smartlife.robot.bean.TimeTacticsModel;
import com.talsanor.smartlife.robot.bean.VoiceConfig;
import com.talsanor.smartlife.robot.bean.VoiceModel;
import com.talsanor.smartlife.robot.oss.OssManager;
import com.talsanor.smartlife.robot.ui.timeClean.AliRobotTimedCleanSetActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 更多ViewModel，扫地机通用功能配置
 */
public abstract class AliRobotMoreViewModel extends AliBaseViewModel implements RobotTimeTacticsImpl {
    /**
     * 滤网总时间
     */
    public static final int TOTAL_TIME_FILTER = 150 * 60;
    /**
     * 主刷总时间
     */
    public static final int TOTAL_TIME_MAIN_BRUSH = 300 * 60;
    /**
     * 边刷总时间
     */
    public static final int TOTAL_TIME_SIDE_BRUSH = 200 * 60;
    /**
     * 抹布总时间
     */
    public static final int TOTAL_TIME_MOP = 150 * 60;
    /**
     * 传感器总时间
     */
    public static final int TOTAL_TIME_SENSOR = 30 * 60;
    /**
     * 万向轮总时间
     */
    public static final int TOTAL_TIME_CASTER = 30 * 60;

    /**
     * 当前地图是否有效
     */
    public final MutableLiveData<Boolean> isMapValid = new MutableLiveData<>(false);
    /**
     * 当前地图是否有区域
     */
    public final MutableLiveData<Boolean> hasArea = new MutableLiveData<>(false);
    /**
     * 当前地图是否有任务
     */
    public final MutableLiveData<Boolean> hasTask = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isRunning = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> isReturnCharging = new MutableLiveData<>(false);

    public final MutableLiveData<Integer> isRead = new MutableLiveData<>(1);

    //---------------------------工位设置--start-------------------------------------------------------
    /**
     * 显示工位引导
     */
    public final MutableLiveData<Boolean> showWorkStationGuide = new MutableLiveData<>(false);
    /**
     * 工位状态
     */
    public final MutableLiveData<Boolean> WorkStationState = new MutableLiveData<>(false);

    int wsKey;
    int wsLed;
    //---------------------------工位设置--end---------------------------------------------------------

    /**
     * 耗材类型
     */
    public final MutableLiveData<Integer> consumablesType = new MutableLiveData<>(1);
    /**
     * Placeholders until a subclass fills them: "--%" is the same text getRemain returns when no
     * usage value is known.
     */
    public final MutableLiveData<Integer> consumablesIcon = new MutableLiveData<>(R.drawable.ic_hc_filter);
    public final MutableLiveData<String> consumablesRemainTitle = new MutableLiveData<>("");
    public final MutableLiveData<String> consumablesRemainValue = new MutableLiveData<>("--%");
    public final MutableLiveData<String> consumablesRemainTip = new MutableLiveData<>("");
    public final MutableLiveData<Integer> consumablesRemainTip2 = new MutableLiveData<>(R.string.empty_null);

    /**
     * 音量
     */
    public final MutableLiveData<Integer> volume = new MutableLiveData<>(5);
    /**
     * 正在使用的音色包
     */
    public final MutableLiveData<String> usedPack = new MutableLiveData<>("");
    /**
     * Holds the name and progress of the pack currently downloading; a subclass updates them
     * through setVoicePackProgress.
     */
    public final MutableLiveData<String> downloadPack = new MutableLiveData<>("");
    public final MutableLiveData<Integer> downloadPackProgress = new MutableLiveData<>(0);
    /**
     * Starts with no value; getVoiceList fills it with postValue, so it can be set from the OSS
     * callback thread.
     */
    public final MutableLiveData<List<VoiceModel>> voiceList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> voiceDownloading = new MutableLiveData<>(false);

    public AliRobotMoreViewModel(SavedStateHandle mState) {
        super(mState);
    }

    public abstract void readMsg();
    public abstract void setWorkStationLed(boolean isOn);
    public abstract void setWorkStationKey(boolean isOn);
    public abstract void setDustFrequency(int value);

    public abstract void setVolume(int value);
    public abstract void getVoiceList();

    public abstract void setVoicePackProgress(String packName, int rate);
    public abstract void resetConsumables();

    public abstract void setConsumablesType(Resources resources, int mapId);
    public abstract int getMaxVoiceValue();

    /**
     * Invokes the StartDustCenter service with empty arguments and shows a "sending" wait until
     * the callback arrives.
     */
    public void startDustCenter() {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("StartDustCenter");
        request.setArgs(new HashMap<>());

        //发送通知
        AnalyticsManager.of().showBottomWait(R.string.sending);
        // The first callback argument signals transport success, and the second carries the reply.
        // Success is either a JSON string with code 200 and ExeResult 0, or a CommonError whose
        // code is 1.
        AliDeviceManage.of().invokeService(request, iotId, (value1, value2) -> {
            AnalyticsManager.of().dismissBottomWait();
            boolean result = false;
            if (value1){
                try {
                    if (value2 instanceof String){
                        RobotServiceResult serviceResult = BeanUtil.toBean((String) value2, RobotServiceResult.class);
                        if (serviceResult.code == 200 && serviceResult.data.ExeResult == 0){
                            // On a confirmed start, showBottomWait is called again with 3000L
                            // right after the previous wait was dismissed.
                            AnalyticsManager.of().showBottomWait(3000L);
                            result = true;
                            showToast(R.string.send_success);
                        }
                    }else if (value2 instanceof CommonError){
                        if (((CommonError)value2).getCode() == 1) {
                            result = true;
                            showToast(R.string.send_success);
                        }
                    }
                }catch (Exception ignore){}
            }

            // Any path that did not set result, including value1 being false or an unknown reply
            // type, reports failure.
            if (!result){
                showToast(R.string.send_fail);
            }
        });
    }

    /**
     * 获取耗材使用时间
     * @param textView 目标TextView
     * @param progressBar 目标ProgressBar
     * @param used 已使用时间
     * @param totalTime 总可用使用时间
     * @return 当前剩余的使用时间
     */
    public synchronized String getRemain(TextView textView, SeekBar progressBar, int used, int totalTime) {
        int progress;
        // The same style is applied whatever the percentage, so the bar color does not change with
        // remaining life.
        int style = R.style.Consumables_66_State1;
        if (used < 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color_rgb_128));
            progress = -1;
        } else {
            progress = 100 - Math.min((int) Math.ceil(used * 100.0 / totalTime), 100);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.talsanor_blue));
        }

        // Wraps the bar's context with the style so its theme can be applied to the consumables
        // drawable before it is installed.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(progressBar.getContext(), style);
        Drawable drawable = ContextCompat.getDrawable(progressBar.getContext(), R.drawable.seekbar_66_consumables);
        if (drawable != null) {
            // The theme is applied only when the drawable reports that it supports themes;
            // otherwise the drawable is installed as loaded.
            if (drawable.canApplyTheme()){
                drawable.applyTheme(wrapper.getTheme());
            }
            progressBar.setProgressDrawable(drawable);
        }

        if (progress < 0) {
            progressBar.setProgress(0);
            return "--%";
        } else {
            progressBar.setProgress(progress);
            return progress + "%";
        }
    }

    /**
     * Remaining = ceil((total - used) / 60), clamped at 0, then formatted into hc_remain_tip. For
     * example, total 9000 and used 8950 gives ceil(0.83) = 1, and used 9100 gives ceil(-1.67) =
     * -1, clamped to 0. A negative used value returns "--".
     */
    public String getRemainTip(View view, int used, int totalTime) {
        if (used < 0) {
            return "--";
        } else {
            int diffTime = (int) Math.ceil((totalTime - used) / 60d);
            return view.getContext().getString(R.string.hc_remain_tip, Math.max(0, diffTime));
        }
    }

    /**
     * Same calculation as getRemainTip, formatted with hc_remain_tip2.
     */
    public String getRemainTip2(View view, int used, int totalTime) {
        if (used < 0) {
            return "--";
        } else {
            int diffTime = (int) Math.ceil((totalTime - used) / 60d);
            return view.getContext().getString(R.string.hc_remain_tip2, Math.max(0, diffTime));
        }
    }

    /**
     * Same calculation again, formatted with hc_remain_tip3.
     */
    public String getRemainTip3(View view, int used, int totalTime) {
        if (used < 0) {
            return "--";
        } else {
            int diffTime = (int) Math.ceil((totalTime - used) / 60d);
            return view.getContext().getString(R.string.hc_remain_tip3, Math.max(0, diffTime));
        }
    }

    public abstract void deleteTimedClean(TimeTacticsModel periodicityModel, ICommonCallback callback);

    public abstract void getTimedClean();
    public abstract void addTimedClean(BaseActivity activity);

    public abstract void updateCustomize(boolean isCustomize, boolean singleMap);

    public abstract int getTimedCleanFanLv();
    public abstract int getTimedCleanWaterLv();

    //修改时间
    public abstract void setTimedClean(TimeTacticsModel periodicityModel, ICommonCallback callback);
    public abstract boolean checkTimeOverlap(TimeTacticsModel periodicityModel);
    public abstract void setCleanMode(int fanLv, int waterLv, IPanelCallback callback);
    public abstract boolean hasDzMode();
    public abstract boolean isOpenDzMode();
    public abstract void showModeDialog(TimeTacticsModel timeTacticsModel);

    public abstract void initModeDialog(AliRobotTimedCleanSetActivity activity, TimeTacticsModel timeTacticsModel, DeviceRobotTimedCleanSetBinding binding);
    public abstract Class<?> getRemoteActivity();

    /**
     * Fire-and-forget: it sends RemoteControl with empty arguments, preferring the local channel,
     * and passes no callback, so the outcome is not reported here.
     */
    public void getRemoteControl() {
        InvokeServiceRequest request = new InvokeServiceRequest();
        request.setIotId(iotId);
        request.setIdentifier("RemoteControl");
        request.setArgs(new HashMap<>());
        AliDeviceManage.of().invokeService(request, iotId, TmpEnum.ChannelStrategy.LOCAL_CHANNEL_FIRST);
    }

    public abstract boolean isShowingModeDialog();

    // 从oss获取语音包配置
    void getVoiceList(String iotId, String version){
        OssManager.of().getVoiceConfig(iotId, version, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // Reads the whole object stream into a string before handing it to the JSON
                // parser.
                String content = FileUtil.resolveInputStream(result.getObjectContent());
                VoiceConfig config = BeanUtil.toBean(content, VoiceConfig.class);
                if (config != null){
                    voiceList.postValue(config.voiceConfig);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                showToast(R.string.get_voice_fail);
            }
        });
    }

    public abstract void updateVoice(String name, IPanelCallback callback);

    public abstract void updateDeviceName(String nickName);
    public abstract void showRenameDialog(TalsanorDialog dialog);

    /**
     * There is one overload per screen binding, and each subclass decides which LiveData drives
     * which views.
     */
    public abstract void registerObserve(LifecycleOwner lifecycleOwner, DeviceRobotMoreBinding binding);
    public abstract void registerObserve(LifecycleOwner lifecycleOwner, DeviceWorkStationBinding binding);
    public abstract void registerObserve(LifecycleOwner lifecycleOwner, DeviceRobotConsumablesListBinding binding);
    public abstract void registerObserve(LifecycleOwner lifecycleOwner, DeviceRobotTimeZoneBinding binding);
    public abstract void registerObserve(LifecycleOwner lifecycleOwner, DeviceRobotTimedCleanBinding binding, TimedCleanAdapter adapter);
    public abstract void registerObserve(LifecycleOwner lifecycleOwner, DeviceRobotTimedCleanSetBinding binding);
    public abstract void registerObserve(LifecycleOwner lifecycleOwner, DeviceRobotVoiceBinding binding);
}
