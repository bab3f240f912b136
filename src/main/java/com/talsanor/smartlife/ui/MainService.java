/*
 * Runs as a background Android service that keeps cloud-linked devices polled and handles
 * device-share tasks while it is alive. onCreate opens the feedback web socket only when the
 * selected area is "CN", uploads pending log files, then starts three repeating ThreadPool jobs: a
 * device-state poll, a heartbeat gated by heartBeatTime, and a share job that registers a
 * share-change listener once and queries pending share tasks. Each share task flows from
 * tuYaDeviceShareTask to tuYaDeviceShare to tuYaShareCallBack. onDestroy cancels the three futures
 * kept in fields and tears down the listener and socket. Bound clients get the service instance
 * through MyBinder.
 */
package com.talsanor.smartlife.ui;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.talsanor.common.bean.NetResponseBean;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.smartlife.area.AreaBean;
import com.talsanor.smartlife.area.AreaUtils;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.feedback.FeedbackWebSocket;
import com.talsanor.smartlife.net.NetWorkHelper;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.tuya.bean.TuYaDeviceShareTaskDto;
import com.talsanor.smartlife.user.UserInfo;
import com.talsanor.smartlife.utils.InfoUtil;
import com.talsanor.smartlife.xiaomi.FDSCallBack;
import com.talsanor.smartlife.xiaomi.FDSHelper;
import com.talsanor.tuyasdk.TuYaHomeManage;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import timber.log.Timber;

public class MainService extends MainBaseService {
    /**
     * Kept so onDestroy can cancel each repeating job; they stay null only if onCreate never ran.
     */
    private ScheduledFuture<?> dscFuture, heartBeatFuture, tyShareFuture;

    /**
     * Time in ms of the last successful heartbeat; starting at 0 lets the first tick send one
     * immediately.
     */
    private long heartBeatTime = 0L;

    /**
     * Stays true until registration reports success, so the share job retries registration on
     * every tick until then.
     */
    private boolean isRegisterShareCallback = true;

    @Override
    public void onCreate() {
        super.onCreate();

        // The constant comes first so a null area code simply skips the socket instead of
        // throwing.
        if ("CN".equals(AreaUtils.getSelectDA())) {
            FeedbackWebSocket.of().startWebSocket();
        }

        updateLogFile();

        dscFuture = ThreadPool.doWithFixedDelay(() -> {
            AliDeviceManage.of().getDeviceState();
        }, 2, 5, TimeUnit.SECONDS);

        heartBeatFuture = ThreadPool.doWithFixedDelay(() -> {
            // The job ticks every second but only acts after 25000 ms; e.g. a success at 100000
            // blocks attempts until the tick at or after 125000, while a failed beat leaves the
            // time unchanged so the next tick retries.
            if (System.currentTimeMillis() - heartBeatTime < 25000) return;
            if (AliDeviceManage.of().heartBeat()) {
                heartBeatTime = System.currentTimeMillis();
            }
        }, 3, 1, TimeUnit.SECONDS);

        tyShareFuture = ThreadPool.doWithFixedDelay(() -> {
            // Short-circuit keeps registration from repeating once it succeeded; the listener
            // reloads the user's device list whenever shares change.
            if (isRegisterShareCallback && TuYaHomeManage.of().registerShareChangeListener(() -> DeviceManager.Instance().getUserDevice())) {
                isRegisterShareCallback = false;
            }
            // Queries when the previous request has finished (runAlways) or while the stored
            // QR-code time is still in the future; clearing the flag first stops later ticks from
            // firing overlapping requests before the callback resets it.
            if (runAlways || InfoUtil.getShareQrCodeLastTime() > System.currentTimeMillis()) {
                runAlways = false;
                tuYaDeviceShareTask();
            }
        }, 10, 10, TimeUnit.SECONDS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuYaHomeManage.of().unRegisterShareChangeListener();
        // cancel(true) also interrupts a job that is running at that moment; the null checks cover
        // a destroy before the jobs were created.
        if (dscFuture != null) dscFuture.cancel(true);
        if (heartBeatFuture != null) heartBeatFuture.cancel(true);
        if (tyShareFuture != null) tyShareFuture.cancel(true);
        FeedbackWebSocket.of().destroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Timber.tag("RMService").e("onBind");
        return new MyBinder();
    }

    /**
     * Lets a client bound in the same process call the service directly instead of going through
     * IPC.
     */
    class MyBinder extends Binder {
        public MainService getService() {
            return MainService.this;
        }
    }

    /**
     * 更新日志文件
     */
    public static void updateLogFile() {
        // Uploads every plain file in the log directory and deletes each local copy only once its
        // upload succeeds, so failed files are tried again on the next call; subdirectories are
        // skipped and a missing directory makes listFiles return null, so nothing happens.
        LogUtil.e("updateLogFile", "start1");
        File file = new File(FileUtil.PATH_LOG);
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File listFile : listFiles) {
                if (listFile != null && listFile.isFile()) {
                    LogUtil.e("updateLogFile", "start2");
                    String path = "log-rm-android/" + UserInfo.getUid() + "/" + listFile.getName();
                    FDSHelper.uploadFile(new FDSCallBack() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            LogUtil.e("updateLogFile", "onResult:" + isSuccess);
                            if (isSuccess) FileUtil.deleteLog(listFile.getName());
                        }

                        @Override
                        public void onProgress(long progress, long total) {
                            LogUtil.e("updateLogFile", "onProgress:" + progress + "/" + total);
                        }
                    }, path, listFile);
                }
            }
        }
    }

    /**
     * 涂鸦设备分享任务查询
     */
    private boolean runAlways = true;

    /**
     * Posts the uid and, on a 200 response carrying a non-empty task array, starts one share per
     * task.
     */
    private void tuYaDeviceShareTask() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", UserInfo.getUid());
        } catch (Exception e) {
            return;
        }
        NetWorkHelper.postByHead("/rmsl/api/app/device/tuya/getShareTask", jsonObject.toString(), (isSuccess, call, result) -> {
            if (isSuccess) {
                NetResponseBean code = NetWorkHelper.code(result.body);
                if (code != null && code.getCode() == 200) {
                    TuYaDeviceShareTaskDto[] dataBean = NetWorkHelper.getData(result.body, TuYaDeviceShareTaskDto[].class);
                    // This return skips the reset below, so after an empty result further queries
                    // wait for the QR-code time to be in the future.
                    if (dataBean == null || dataBean.length == 0) return;
                    tuYaDeviceShare(dataBean);
                }
            }
            // Reached on transport failure, on a non-200 code and after tasks were dispatched,
            // re-arming the next tick.
            runAlways = true;
        });
    }

    /**
     * 涂鸦设备分享
     */
    private void tuYaDeviceShare(TuYaDeviceShareTaskDto[] dataBean) {
        // The selected area's code is passed to every share; without an area no shares are
        // attempted and no task is acknowledged.
        AreaBean selectArea = AreaUtils.getSelectArea();
        if (selectArea == null) return;
        // One asynchronous share per task, each sharing a single device with the task's applicant
        // in the user's home.
        for (TuYaDeviceShareTaskDto task : dataBean) {
            TuYaHomeManage.of().addShareWithHomeId(UserInfo.getTuYaHomeId(), selectArea.code, task.applicantId, Collections.singletonList(task.devId),
                    new IThingResultCallback<SharedUserInfoBean>() {
                        @Override
                        public void onSuccess(SharedUserInfoBean sharedUserInfoBean) {
                            tuYaShareCallBack(task.id);
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            LogUtil.e("涂鸦设备分享失败", errorCode + ":" + errorMsg);
                            // An empty error code is only logged and the task is left
                            // unacknowledged.
                            if (StringUtil.isEmpty(errorCode)) return;
                            switch (errorCode) {
                                // These three codes are treated as already done, so the task is
                                // reported complete just as on success; any other code only logs.
                                case "REPETITION_SHARE", "AFTER_USER_REG_INVITE","GROUP_CAN_NOT_BE_ADD_SELF"-> tuYaShareCallBack(task.id);
                            }
                        }
                    });
        }
    }

    /**
     * Reports a finished task by id together with the uid; the response is only logged.
     */
    private void tuYaShareCallBack(int taskId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", UserInfo.getUid());
            jsonObject.put("taskId", taskId);
        } catch (Exception e) {
            return;
        }
        NetWorkHelper.postByHead("/rmsl/api/app/device/tuya/executeTaskCallBack", jsonObject.toString(),
                (isSuccess, call, result) -> LogUtil.e("涂鸦设备分享回调", "isSuccess:" + isSuccess + result.body));
    }

}
