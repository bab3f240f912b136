/*
 * Splash screen that plays a logo animation and asks for privacy consent when the stored version
 * is older than the current one. It initializes third-party SDKs on a background HandlerThread,
 * optionally shows a time-limited launch picture, and then hands off to LaunchTransitionActivity.
 * Both isInitSDK and isAnimaEnd must be true before showLaunchPic proceeds, so whichever of SDK
 * setup and animation end finishes last triggers it. comeIn is the only exit and runs at most
 * once. It is reached from the picture timeout, a skip, a return after a picture tap, or directly
 * when no picture applies.
 */
package com.talsanor.smartlife.launch;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.alisdk.AliSdkInitHelper;
import com.talsanor.common.utils.DisplayUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.SystemUiUtils;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.smartlife.AppStatusManager;
import com.talsanor.smartlife.LanguageActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.TalsanorApplication;
import com.talsanor.smartlife.advert.AdvertManager;
import com.talsanor.smartlife.databinding.LaunchActivityBinding;
import com.talsanor.smartlife.device.bluetooth.BluetoothUtil;
import com.talsanor.smartlife.dialog.PrivacyDialog;
import com.talsanor.smartlife.robot.AliSdkManage;
import com.talsanor.smartlife.tuya.TuYaSdkInitHelper;
import com.talsanor.smartlife.ui.CommonActivity;
import com.talsanor.smartlife.utils.InfoUtil;
import com.talsanor.smartlife.widget.LaunchView;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 启动类
 */
@SuppressWarnings({"all"})
public class LaunchActivity extends LanguageActivity {

    private LaunchActivityBinding binding;
    private HandlerThread initSDKThread;
    private Handler initSDKHandler;
    // Set on the UI thread after SDK setup finishes, and read by showLaunchPic together with
    // isAnimaEnd.
    private boolean isInitSDK = false;
    private boolean isAnimaEnd = false;
    private ScheduledFuture<?> timerFuture;
    // Guards comeIn so the timer, a skip and onResume cannot start LaunchTransitionActivity twice.
    private boolean isComeIn = false;
    // Set when the launch picture is tapped. It stops the timeout from leaving, so onResume leaves
    // instead once the user comes back from the opened link.
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an existing task is brought to the front, this instance closes at once instead of
        // replaying the splash flow and reinitializing.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        binding = LaunchActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SystemUiUtils.launchBars(getWindow(), binding.talsanorUrl);
        DisplayUtil.setDisplaySize(this);
        // Fires on every animation frame once consent is stored and progress is above zero. The
        // initSDKThread check in initSDK absorbs the repeated calls.
        binding.logoView.addAnimatorUpdateListener(animation -> {
            if (InfoUtil.PRIVACY_VERSION <= InfoUtil.getPrivacyVersion()
                    && 0 < binding.logoView.getProgress()) {
                initSDK();
            }
        });
        binding.logoView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimaEnd = true;
                // Without consent the picture waits. After the user agrees, the SDK completion
                // callback calls showLaunchPic and finds isAnimaEnd already true.
                if (InfoUtil.PRIVACY_VERSION <= InfoUtil.getPrivacyVersion()) {
                    showLaunchPic();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        binding.logoView.setCacheComposition(false);
        binding.logoView.setAnimation(R.raw.logo);
        binding.logoView.setSpeed(2);
        binding.logoView.playAnimation();
        AppStatusManager.INSTANCE.setAppStatus(AppStatusManager.STATUS_NORMAL);
        // A stored consent version below the current one shows the privacy dialog. Agreeing saves
        // the current version, so later launches skip the dialog, and cancelling finishes this
        // activity.
        if (InfoUtil.PRIVACY_VERSION > InfoUtil.getPrivacyVersion()) {
            PrivacyDialog dialog = new PrivacyDialog(binding.getRoot().getContext());
            dialog.setListener(new PrivacyDialog.onPrivacyDialogListener() {
                @Override
                public void onAgree() {
                    InfoUtil.setPrivacyVersion(InfoUtil.PRIVACY_VERSION);
                    initSDK();
                }

                @Override
                public void onSeePrivacy() {
                    navPrivacyPage();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
            if (!dialog.isShowing()) dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a link opened by tapping the picture moves on to the next screen.
        if (isClick) comeIn();
    }

    @Override
    protected void onDestroy() {
        // Stops the SDK thread, drops its pending work and cancels the picture timeout, so none of
        // them runs after this activity is destroyed.
        if (null != initSDKThread) initSDKThread.quit();
        if (null != initSDKHandler) initSDKHandler.removeCallbacksAndMessages(null);
        initSDKHandler = null;
        initSDKThread = null;
        if (null != timerFuture) timerFuture.cancel(true);
        super.onDestroy();
    }

    private void navPrivacyPage() {
        Intent intent = new Intent(this, CommonActivity.class);
        intent.putExtra("ui_mode", "ui_privacy");
        startActivity(intent);
        overridePendingTransition(R.anim.push_alpha_in, R.anim.push_alpha_out);
    }

    // Synchronized and guarded by initSDKThread, so only the first call starts setup however many
    // animation frames or consent callbacks reach it. The thread is not cleared until onDestroy.
    private synchronized void initSDK() {
        if (null != initSDKThread) return;
        LogUtil.e("初始化", "SDK开始======>");
        initSDKThread = new HandlerThread("int3rdSDK");
        initSDKThread.start();
        initSDKHandler = new Handler(initSDKThread.getLooper());
        // SDK setup runs 100 ms later on the background thread, then switches back to the UI
        // thread to set isInitSDK and call showLaunchPic.
        initSDKHandler.postDelayed(() -> {
            InfoUtil.setGUID(InfoUtil.getGUID());
            //初始化阿里SDK
            AliSdkInitHelper.of().init(TalsanorApplication.getInstance(), false);
            AliSdkManage.of().setIotTokenInvalidListener(getApplication());
            //初始化涂鸦SDK
            TuYaSdkInitHelper.of().init(getApplication(), LogUtil.isDebug);
            //初始化小米SDK
            BluetoothUtil.initializeMiot(this);

            MiPushClient.registerPush(this, "MI_PUSH_APP_ID",
                    "MI_PUSH_APP_KEY");
            LogUtil.e("初始化", "SDK结束======>");
            runOnUiThread(() -> {
                isInitSDK = true;
                showLaunchPic();
            });
        }, 100);
    }

    private void showLaunchPic() {
        // Returns early until both SDK setup and the animation have finished. The second of the
        // two to complete gets past this check.
        if (!isInitSDK || !isAnimaEnd) return;
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        LaunchViewModel launchViewModel =
                viewModelProvider.get(LaunchViewModel.class);
        // Each call asks the view model for a freshly read value. The observer receives it once
        // this activity is at least started.
        launchViewModel.getLaunchPic().observe(this, launchPic -> {
            if (null != launchPic) {
                try {
                    // Times are compared in seconds. With beginTime 1000 and endTime 2000, a
                    // current time of 1999 shows the picture, while 2000 falls through to comeIn.
                    long curTime = System.currentTimeMillis() / 1000;
                    if (curTime >= launchPic.beginTime && curTime < launchPic.endTime
                    ) {
                        SystemUiUtils.enableDarkMode(getWindow(), launchPic.isDarkMode());
                        binding.launchActiveImg.showPic();
                        // An empty jumpUrl or "#" leaves no tap or skip listener on the picture,
                        // so only the timeout moves on.
                        if (!StringUtil.isEmpty(launchPic.jumpUrl)
                                && !"#".equals(launchPic.jumpUrl)) {
                            String jumpUrl = AdvertManager
                                    .getJumpUrl("kp", launchPic.id);
                            LogUtil.e("开屏", "jumpUrl" + jumpUrl);
                            binding.launchActiveImg.setLister(new LaunchView.OnMyListener() {
                                @Override
                                public void onClick() {//点击广告
                                    isClick = true;
                                    if (!StringUtil.isEmpty(jumpUrl)) {
                                        Intent intent = new Intent();
                                        Uri uri = Uri.parse(jumpUrl);
                                        intent.setAction("android.intent.action.VIEW");
                                        intent.addCategory("android.intent.category.BROWSABLE");
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onSkip() {//点击跳过
                                    LogUtil.e("开屏", "onSkip");
                                    comeIn();
                                }
                            });
                        }

                        binding.launchActiveImg.setVisibility(View.VISIBLE);
                        // After 3 seconds the timeout moves on unless the picture was tapped.
                        // After a tap, onResume moves on instead.
                        timerFuture = ThreadPool.timer(() -> {
                            if (!isClick) comeIn();
                        }, 3, TimeUnit.SECONDS);
                        return;
                    }
                } catch (Exception ignored) {
                }
            }
            // Reached when there is no picture, when the current time is outside its window, or
            // when an exception was thrown above, so the launch never stalls here.
            comeIn();
        });
    }

    private synchronized void comeIn() {
        if (isComeIn) return;
        isComeIn = true;
        // Finishing right after starting the next screen keeps the splash screen off the back
        // stack.
        startActivity(new Intent(this, LaunchTransitionActivity.class));
        overridePendingTransition(R.anim.push_right_in,
                R.anim.push_left_out);
        finish();
    }
}
