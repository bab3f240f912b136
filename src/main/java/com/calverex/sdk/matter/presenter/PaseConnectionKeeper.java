/*
 * A main-thread Handler runs one Runnable every 15 seconds. Each run reads the vendor ID attribute
 * on endpoint 0 at the stored device pointer and logs the result. It then schedules itself again
 * whether the read succeeded or not, so the loop ends only when stopKeeper is called. startKeeper
 * first cancels any running loop, so only one chain exists.
 */
package com.calverex.sdk.matter.presenter;

import android.os.Handler;
import android.os.Looper;

import chip.devicecontroller.ChipClusters;

import com.calverex.smart.android.common.utils.L;

/**
 * Keeps the PASE session of the device being commissioned alive while the user waits: reads its
 * vendor id every 15 seconds until stopped.
 */
public enum PaseConnectionKeeper {
    INSTANCE;

    private static final String TAG = "thing_matter PaseConnectionKeeper";
    private static final long INTERVAL_MS = 15_000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long devicePointer;
    private final Runnable keepAlive = new Runnable() {
        @Override
        public void run() {
            new ChipClusters.BasicInformationCluster(devicePointer, 0).readVendorIDAttribute(
                    new ChipClusters.IntegerAttributeCallback() {
                        @Override
                        public void onSuccess(int value) {
                            L.d(TAG, "session alive, vendor id " + value);
                        }

                        @Override
                        public void onError(Exception error) {
                            L.w(TAG, "keep-alive read failed: " + error);
                        }
                    });
            // Schedules the next read even after a failed one.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public void startKeeper(long commissioningPointer) {
        // Stops any earlier loop, so a restart never runs two chains at once.
        stopKeeper();
        // A pointer of 0 means there is no device, so the keeper stays stopped.
        if (commissioningPointer == 0L) {
            return;
        }
        devicePointer = commissioningPointer;
        // The first read comes after one interval, not at once.
        handler.postDelayed(keepAlive, INTERVAL_MS);
    }

    public void stopKeeper() {
        handler.removeCallbacks(keepAlive);
    }
}
