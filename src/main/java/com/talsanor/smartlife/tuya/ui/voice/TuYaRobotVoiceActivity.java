/*
 * Shows the cloud list of voice packs for a device, lets the user set the volume with a seek bar,
 * and lets them download a voice pack to use. initView checks the protocol and wires the views,
 * then observe subscribes to the view model's list, in-use and progress LiveData. The displayed
 * progress is pushed forward by a ticker, VoiceDownRun, which adds one to the adapter's progress
 * and reports it through the view model until it passes 80. Device reports also arrive through
 * vpDownloadProgress. The downloading flag is shared by the click listener, the download callback
 * and the progress observer, and it blocks a second download while one runs.
 */
package com.talsanor.smartlife.tuya.ui.voice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66VoiceBinding;
import com.talsanor.smartlife.tuya.TuyaDeviceManage;
import com.talsanor.smartlife.tuya.ui.viewModel.TuyaVoiceViewModel;
import com.calverex.smart.sdk.api.IResultCallback;

public class TuYaRobotVoiceActivity extends BaseTitleActivity {

    private DeviceRobot66VoiceBinding binding;

    private Handler mHandler;
    /**
     * Id the ticker reports progress for; set when a download request succeeds or when an
     * in-progress report is observed.
     */
    private long downloadId = -1;
    /**
     * Set when a download starts, and cleared on a request error, on a status 0 report or when a
     * report reaches rate 100.
     */
    private boolean downloading = false;

    private TuyaVoiceViewModel viewModel;
    private TuYaVoiceAdapter voiceAdapter;

    /**
     * One shared instance, so removeCallbacks can cancel any pending tick.
     */
    private final Runnable VoiceDownRun = this::updateVoiceDownProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobot66VoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when the activity is finishing are pending ticks dropped and the handler nulled, so
        // later callbacks and observers post nothing.
        if (isFinishing() && mHandler != null) {
            mHandler.removeCallbacks(VoiceDownRun);
            mHandler = null;
        }
    }

    @Override
    protected void initView() {

        getTitleBar().setTitleMain(R.string.audio_mgr_title);
        getTitleBar().setTitleBackground(R.color.white);

        // If checkProtocol fails, the activity closes before the handler and bindings are set up.
        viewModel = new ViewModelProvider(this).get(TuyaDeviceManage.of().getVoiceViewModel());
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        mHandler = new Handler(Looper.getMainLooper());

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Dragging updates only the LiveData volume; setVolume is sent once on release, so the
        // device gets one command per drag.
        binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                viewModel.volume.setValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                viewModel.setVolume(seekBar.getProgress());
            }
        });


        binding.voiceRefresh.setColorSchemeColors(-2618088, -997336, -14643136, -16737793);
        binding.voiceRefresh.setOnRefreshListener(this::getVoiceList);

        voiceAdapter = new TuYaVoiceAdapter(this);
        binding.voiceList.setAdapter(voiceAdapter);

        // Taps on the voice already in use are ignored, and a tap on the voice being downloaded
        // shows a tip. Any other tap starts a download only if none is running.
        voiceAdapter.setVoiceUseListener(voiceBean -> {
            if (voiceBean.getId() == voiceAdapter.getUsedId()) {
                return;
            }
            if (voiceBean.getId() == voiceAdapter.getDownloadId()) {
                showToast(R.string.download_voice_tip);
                return;
            }
            if (!downloading) {
                downloading = true;
                showBottomWait(R.string.settings);
                viewModel.downloadVoice(voiceBean, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        dismissBottomWait();
                        downloading = false;
                        showToast(R.string.update_voice_fail);
                    }

                    @Override
                    public void onSuccess() {
                        dismissBottomWait();
                        // On success the ticker starts at once, and downloading stays true until a
                        // progress report ends it.
                        downloadId = voiceBean.getId();
                        if (mHandler != null) {
                            mHandler.post(VoiceDownRun);
                        }
                    }
                });
            }
        });

        observe();
        getVoiceList();
    }

    /**
     * 获取云端列表
     */
    private void getVoiceList() {
        binding.voiceRefresh.setRefreshing(true);
        viewModel.getVoiceFileList();
    }

    private void observe() {
        viewModel.voiceList.observe(this, voices -> {
            binding.voiceRefresh.setRefreshing(false);
            voiceAdapter.setData(voices);
        });
        viewModel.vpUsed.observe(this, aLong -> {
            if (aLong == null) return;
            voiceAdapter.setUsed(aLong);
        });
        // A report with status 0 is treated as a failure: the ticker is cancelled and the download
        // marker moves to the in-use voice. The 0 passed there does not lower the adapter's stored
        // progress, because updateDownload only raises it.
        viewModel.vpDownloadProgress.observe(this, sweeperProgressbean -> {
            if (sweeperProgressbean == null) return;
            if (sweeperProgressbean.getStatus() == 0) {
                if (mHandler != null) {
                    mHandler.removeCallbacks(VoiceDownRun);
                }
                downloading = false;
                voiceAdapter.updateDownload(voiceAdapter.getUsedId(), 0);
                showToast(R.string.update_voice_fail);
                return;
            }
            int rate = sweeperProgressbean.getRate();
            if (rate == 100) {
                downloading = false;
            } else if (!downloading && sweeperProgressbean.getStatus() == 1 && rate > 0 && rate <= 81) {
                downloading = true;
                if (rate >= 80) rate = 79;
                downloadId = sweeperProgressbean.getId();
                if (mHandler != null) {
                    mHandler.postDelayed(VoiceDownRun, 250);
                }
            }
            voiceAdapter.updateDownload(sweeperProgressbean.getId(), rate);
        });
        viewModel.registerObserve(this);
    }

    /**
     * Reads the adapter's progress, adds one and reports it, then reposts every 25 ms while the
     * new value is at most 80. From 79 it reports 80 and then 81, and stops if that value reaches
     * the adapter.
     */
    private void updateVoiceDownProgress() {
        int pr = voiceAdapter.getDownloadProgress();
        if (pr > 80) {
            return;
        }
        pr = pr + 1;
        if (viewModel != null) {
            viewModel.refreshDownloadProgress(downloadId, pr);
        }
        if (pr >= 0 && pr <= 80) {
            mHandler.postDelayed(VoiceDownRun, 25);
        }
    }
}
