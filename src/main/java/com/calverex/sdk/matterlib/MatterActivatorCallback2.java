/*
 * Connects a Matter cluster write of the activation token to the caller's activation listener.
 * When the write succeeds, the shared phase moves to cloud configuration and the activator manager
 * is asked to check the device's activation status with the same token. Write failures, later
 * errors and the final success are passed to the caller's listener at most once.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.ChipClusters;

import com.calverex.sdk.matter.api.IMatterActivatorListener;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.DeviceBean;

public class MatterActivatorCallback2 implements ChipClusters.DefaultClusterCallback, IMatterActivatorListener {
    private String activeToken;

    private IMatterActivatorListener activatorListener;

    private static final String logTag = "thing_matter _ThingMatterDeviceActivatorImpl";

    /**
     * The object registers itself with the activator manager's singleton as soon as it is built,
     * so it replaces whichever listener was set before.
     */
    public MatterActivatorCallback2(String token, IMatterActivatorListener listener) {
        activeToken = token;
        activatorListener = listener;

        registerCallback();
    }

    private void registerCallback() {
        ThingMatterActivatorManager.getInstance().setActivatorListener(this);
    }

    @Override
    public void onSuccess() {
        // Write active token success
        MatterConstants2.currentPhase = MatterConstants2.PHASE_CONFIG_CLOUD;
        L.i(logTag, "[PAIR_MATTER_ ] current activator status is: " + MatterConstants2.currentPhase);
        ThingMatterActivatorManager.getInstance().checkDeviceActiveStatus(activeToken);
    }

    @Override
    public void onError(Exception error) {
        L.i(logTag, "writeActiveToken failed. e=" + error);
        if (null != activatorListener) {
            // A failed token write is always reported with code "3005", whatever the exception
            // was.
            activatorListener.onError("3005", "Device wrote token failed");
            // Dropping the reference after the first report makes every later error or success a
            // no-op. The same pattern in the two methods below means the caller hears exactly one
            // outcome.
            activatorListener = null;
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        if (null != activatorListener) {
            activatorListener.onError(errorCode, errorMessage);
            activatorListener = null;
        }
    }

    @Override
    public void onActivatorSuccess(DeviceBean deviceBean) {
        if (null != activatorListener) {
            activatorListener.onActivatorSuccess(deviceBean);
            activatorListener = null;
        }
    }
}
