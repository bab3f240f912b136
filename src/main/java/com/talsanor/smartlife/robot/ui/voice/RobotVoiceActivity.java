/*
 * Shows the robot's voice pack list and volume slider, using the ViewModel class that
 * AliDeviceManage supplies. Tapping a pack that is neither in use nor downloading asks the
 * ViewModel to switch to it. On success, a main-thread Handler replays updateVoiceDownProgress,
 * which feeds a counter rising from 0 to 80 into the ViewModel. A new usedPack value clears
 * voiceDownloading, the flag that stops a second switch from starting meanwhile.
 */
package com.talsanor.smartlife.robot.ui.voice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobotVoiceBinding;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;

public class RobotVoiceActivity extends BaseTitleActivity {

    private AliRobotMoreViewModel viewModel;
    private DeviceRobotVoiceBinding binding;
    private VoiceAdapter voiceAdapter;
    private Handler mHandler;
    private String downName;
    /**
     * A single Runnable instance is kept so removeCallbacks in onPause can cancel the posts queued
     * with it.
     */
    private final Runnable VoiceDownRun = this::updateVoiceDownProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobotVoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs only when finishing, so a plain pause keeps the ticks going. Nulling mHandler makes
        // the null checks elsewhere stop any further posting.
        if (isFinishing()) {
            if (mHandler != null) {
                mHandler.removeCallbacks(VoiceDownRun);
            }
            mHandler = null;
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.audio_mgr_title);
        getTitleBar().setBackground(R.drawable.back_second);
        viewModel = new ViewModelProvider(this).get(AliDeviceManage.of().getMoreViewModel());
        // Closes the screen when no protocol with a status is available.
        if (!viewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        mHandler = new Handler(Looper.getMainLooper());

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only updates the displayed value while dragging; the device gets a single
                // setVolume when the finger lifts.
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

        binding.voiceRefresh.setColorSchemeColors(0xFFD80D18, 0xFFF0C828, 0xFF209040, 0xFF0099FF);
        binding.voiceRefresh.setOnRefreshListener(this::getVoiceList);
        voiceAdapter = new VoiceAdapter(this);
        voiceAdapter.setHasStableIds(true);
        binding.voiceList.setAdapter(voiceAdapter);
        voiceAdapter.setMapUseListener((fileName, type) -> {
            // type is the row state from VoiceAdapter: 0 for a pack neither used nor downloading,
            // and 1 for the pack being downloaded. State 2, the pack in use, falls through and
            // does nothing.
            if (type == 0) {
                // Proceeds only when voiceDownloading is known and false. Setting it to true
                // blocks further taps until usedPack arrives or the request fails.
                if (viewModel.voiceDownloading.getValue() != null && !viewModel.voiceDownloading.getValue()) {
                    viewModel.voiceDownloading.setValue(true);
                    showBottomWait(R.string.settings);
                    viewModel.updateVoice(fileName, (isOk, data) -> {
                        dismissBottomWait();
                        if (data != null)
                            LogUtil.e("更新语音包", BeanUtil.toJson(data.toString()));
                        if (isOk) {
                            downName = fileName;
                            // Resets the local counter so the ticks start from 0.
                            progress = 0;
                            if (mHandler != null) {
                                mHandler.post(VoiceDownRun);
                            }
                        } else {
                            viewModel.voiceDownloading.setValue(false);
                            showToast(R.string.update_voice_fail);
                        }
                    });
                }

            } else if (type == 1) {
                showToast(R.string.download_voice_tip);
            }
        });

        observe();
        getVoiceList();
    }

    private void observe() {
        viewModel.registerObserve(this, binding);
        viewModel.voiceList.observe(this, volumeModels -> {
            LogUtil.e("语音包", BeanUtil.toJson(volumeModels));
            binding.voiceRefresh.setRefreshing(false);
            voiceAdapter.setData(volumeModels);
        });
        viewModel.usedPack.observe(this, name -> {
            voiceAdapter.setUseName(name);
            viewModel.voiceDownloading.setValue(false);
        });
        viewModel.downloadPack.observe(this, name -> {
            downName = name;
            voiceAdapter.setDownName(name);
        });

        viewModel.downloadPackProgress.observe(this, progress -> {
            voiceAdapter.setDownProgress(progress);
            // Only the first reported value of 80 or less is used. It seeds the counter and
            // resumes ticking after one second if the adapter is still downloading, so reopening
            // the screen mid-download continues from the reported progress.
            if (isFirst && progress <= 80) {
                isFirst = false;
                this.progress = progress;
                if (mHandler != null && voiceAdapter.isDownload()) {
                    mHandler.postDelayed(VoiceDownRun, 1000L);
                }
            }
        });
    }

    private boolean isFirst = true;

    private void getVoiceList() {
        binding.voiceRefresh.setRefreshing(true);
        viewModel.getVoiceList();
    }

    private int progress = 0;

    /**
     * Each tick pushes the counter for downName to the ViewModel and reschedules itself every 25
     * ms until the counter passes 80. A run from 0 makes 81 calls over about two seconds.
     */
    private void updateVoiceDownProgress() {
        viewModel.setVoicePackProgress(downName, progress);
        progress++;
        if (progress <= 80 && mHandler != null) {
            mHandler.postDelayed(VoiceDownRun, 25L);
        }
    }
}
