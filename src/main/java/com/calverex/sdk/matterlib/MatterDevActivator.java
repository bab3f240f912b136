/*
 * Polls the cloud for the device activated under a token. start sends the first request at once,
 * and each answer without a device schedules the next request 2 s later on the main looper, until
 * the next poll would pass the deadline and an error is reported instead. The running flag is set
 * by start and cleared by stop or by a final result. It is checked both before asking and when
 * each answer arrives, so nothing is reported after stop.
 */
package com.calverex.sdk.matterlib;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.sdk.api.IThingDevActivatorListener;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Waits for a commissioned device to show up in the cloud under its activation token: asks every
 * 2 seconds until the device is there or the time is up.
 */
public class MatterDevActivator {
    private static final long POLL_MS = 2000L;
    private final String token;
    /**
     * Fixed in the constructor, so the timeout counts from construction, not from start.
     */
    private final long deadline;
    private final IThingDevActivatorListener listener;
    private final MatterBusiness business = new MatterBusiness();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    /**
     * One Runnable instance, so removeCallbacks in stop cancels exactly the poll that postDelayed
     * queued.
     */
    private final Runnable poll = this::poll;

    public MatterDevActivator(String token, long timeoutMs, IThingDevActivatorListener listener) {
        this.token = token;
        this.deadline = System.currentTimeMillis() + timeoutMs;
        this.listener = listener;
    }

    public void start() {
        running = true;
        poll();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(poll);
    }

    public void onDestroy() {
        stop();
    }

    private void poll() {
        if (!running) {
            return;
        }
        business.getActivatedDevice(token, new Business.ResultListener<DeviceBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DeviceBean bizResult, String apiName) {
                if (!running) {
                    return;
                }
                // Gives up when the next poll would land after the deadline. With a 60000 ms
                // timeout, a failure 58500 ms in gives 58500 + 2000 > 60000, so the cloud's error
                // is reported now instead of polling again.
                if (System.currentTimeMillis() + POLL_MS > deadline) {
                    running = false;
                    listener.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                } else {
                    handler.postDelayed(poll, POLL_MS);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, DeviceBean device, String apiName) {
                // A success answer with no device counts as not activated yet.
                if (running && device != null) {
                    listener.onActiveSuccess(device);
                } else if (running && System.currentTimeMillis() + POLL_MS > deadline) {
                    // A success answer carries no error code, so the timeout is reported as such.
                    running = false;
                    listener.onError("3008", "Activator out of time");
                } else if (running) {
                    handler.postDelayed(poll, POLL_MS);
                }
            }
        });
    }
}
