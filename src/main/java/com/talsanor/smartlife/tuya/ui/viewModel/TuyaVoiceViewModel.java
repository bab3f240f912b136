/*
 * Holds the shared voice-pack state for a robot's voice screen (volume, pack list, pack in use and
 * download progress) and leaves fetching, downloading, progress updates and volume changes to
 * subclasses.
 */
package com.talsanor.smartlife.tuya.ui.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.device.robot.vm.RobotBaseViewModel;
import com.talsanor.tuyasdk.model.TuYaVoiceBean;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperProgressbean;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class TuyaVoiceViewModel extends RobotBaseViewModel {

    public final BaseLiveData<Integer> volume = new BaseLiveData<>(5);
    public final BaseLiveData<List<TuYaVoiceBean>> voiceList = new BaseLiveData<>(new ArrayList<>());
    /**
     * Starts at -1 until a subclass posts the pack in use.
     */
    public final BaseLiveData<Long> vpUsed = new BaseLiveData<>(-1L);
    public final BaseLiveData<SweeperProgressbean> vpDownloadProgress = new BaseLiveData<>();
    /**
     * Has no initializer, so it stays 0 until a subclass sets it.
     */
    public int maxVolume;

    public TuyaVoiceViewModel(@NonNull SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public abstract void registerObserve(LifecycleOwner owner);

    public abstract void getVoiceFileList();

    protected abstract void getVoicePackageInfo();


    public abstract void downloadVoice(TuYaVoiceBean bean, IResultCallback listener);

    /**
     * Receives the pack size and a progress value, leaving subclasses to turn them into
     * vpDownloadProgress.
     */
    public abstract void refreshDownloadProgress(long voicePackageSize, int progress);

    public abstract void setVolume(int num);
}
