/*
 * Dialog that plays a tip video from a raw resource, with title and description string resources,
 * all three given as intent extras. If any extra is missing it dismisses at once. Once playback
 * has advanced past zero, a cover view is hidden, checked by polling every 100ms. Playback pauses
 * in onPause and resumes or reveals the video in onResume.
 */
package com.talsanor.smartlife.dialog;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogDeviceTipBinding;

/**
 * 设备提示视频弹窗
 */
public class DeviceTipDialog extends BaseDialog {
    /**
     * Extra keys. Each holds a resource id, with -1 treated as absent.
     */
    public static final String RES_VIDEO = "video";
    public static final String RES_TITLE = "title";
    public static final String RES_DES = "des";
    private Handler mHandler;
    private DialogDeviceTipBinding binding;

    @Override
    protected int getDialogLayout() {
        return R.layout.dialog_device_tip;
    }

    @Override
    protected void onCreateView() {
        SystemUiUtils.enableDarkMode(getWindow(),false);
        int source = -1;
        int title = -1;
        int des = -1;
        Intent intent = getIntent();
        if (intent.hasExtra(RES_VIDEO)
                && intent.hasExtra(RES_TITLE)
                && intent.hasExtra(RES_DES)) {
            source = intent.getIntExtra(RES_VIDEO, -1);
            title = intent.getIntExtra(RES_TITLE, -1);
            des = intent.getIntExtra(RES_DES, -1);
        }
        // If not all three extras are present, the values stay at -1 and the dialog closes.
        if (source == -1 || title == -1 || des == -1) {
            dismiss();
            return;
        }
        mHandler = new Handler(Looper.getMainLooper());
        // Binds to dialogBg supplied by BaseDialog, not to a freshly inflated view.
        binding = DialogDeviceTipBinding.bind(dialogBg);
        binding.tipTitle.setText(title);
        binding.tipMsg.setText(des);
        binding.getRoot().setOnClickListener(view -> dismiss());
        // Setting even a null listener makes the inner layout clickable, so taps on it are
        // consumed and do not reach the root's dismiss.
        binding.dialogLayout.setOnClickListener(null);
        binding.tipBtn.setOnClickListener(view -> dismiss());

        // Builds an android.resource URI from the package name and raw resource id, so the video
        // is read from the app's own resources.
        String video = "android.resource://" + getPackageName() + "/" + source;
        binding.tipDetail.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                binding.tipDetail.start();
                checkPlaySeek();
            }
        });
        binding.tipDetail.setVideoURI(Uri.parse(video));
    }

    /**
     * Re-posts itself every 100ms until the player position passes 0, then hides the cover. If
     * playback never advances, it keeps polling until the handler is cleared.
     */
    private void checkPlaySeek() {
        if (binding.tipDetail.getCurrentPosition() > 0) {
            binding.tipDetailMark.setVisibility(View.GONE);
        } else {
            mHandler.postDelayed(this::checkPlaySeek, 100);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding != null) {
            if (!binding.tipDetail.isPlaying()) {
                // Position 0 means playback has not started, so the video view is only made
                // visible after 500ms. A position past 0 means it was paused mid-play, so playback
                // resumes.
                if (binding.tipDetail.getCurrentPosition() == 0) {
                    if (mHandler != null) {
                        mHandler.postDelayed(
                                () -> binding.tipDetail.setVisibility(View.VISIBLE),
                                500);
                    }
                } else if (binding.tipDetail.getCurrentPosition() > 0) {
                    binding.tipDetail.resume();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding != null) {
            if (binding.tipDetail.isPlaying()) {
                binding.tipDetail.pause();
            }
        }
        // Pending handler tasks, including the seek poll, are cleared only when the dialog is
        // finishing, not on every pause.
        if (isFinishing()) {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    }
}
