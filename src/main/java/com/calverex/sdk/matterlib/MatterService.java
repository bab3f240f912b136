/*
 * Drives Matter commissioning on the main ChipDeviceController through a single shared instance.
 * findMainDeviceController must succeed first, because it binds the controller and registers this
 * object as its completion listener. After that, setListener installs the attestation delegate and
 * stores the CommissioningCallback. The PASE, pairing and commissioning methods call the
 * controller and turn a missing controller or a thrown exception into listener.onError with a code
 * (3028, 3011, 3013 or 3005). Controller callbacks are logged, and several are forwarded to the
 * listener. Attestation results either report failure through ThingExecutor or continue
 * commissioning on the main thread.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.AttestationInfo;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.DeviceAttestationDelegate;
import chip.devicecontroller.NetworkCredentials;

import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;

public class MatterService implements ChipDeviceController.CompletionListener {

    /**
     * Tag
     */
    private static final String TAG = "thing_matter MatterService";

    /**
     * Set only by findMainDeviceController; each public method that uses it reports 3028 while it
     * is null.
     */
    private ChipDeviceController mDeviceController;

    /**
     * listener of commissioning callback
     */
    private CommissioningCallback listener;

    /**
     * Number of failed attempts to obtain the main device controller
     */
    private volatile int retryCount = 0;

    /**
     * With retryCount starting at 0, one findMainDeviceController call makes up to four lookups
     * (counts 0 to 3) before the guard stops it at count 4.
     */
    private volatile int maxRetries = 3;

    private MatterService() {
    }

    /**
     * Main device controller invoke
     */
    public void findMainDeviceController() {
        if (retryCount > maxRetries) {
            L.w(TAG, "The execute getMainDeviceController three times");
            return ;
        }
        L.w(TAG, "getMainDeviceController");
        mDeviceController = MatterControllerManager.getInstance().getMainController();
        if (mDeviceController != null) {
            retryCount = 0;
            // This registration routes all the CompletionListener callbacks below to this
            // instance.
            mDeviceController.setCompletionListener(this);
            return;
        }
        retryCount++;
        findMainDeviceController();
    }

    public static MatterService getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Set the action callback after commissioning
     */
    public void setListener(CommissioningCallback listener) {
        //Register the device attestation delegate
        if (mDeviceController != null) {
            mDeviceController.setDeviceAttestationDelegate(600, mDeviceAttestationDelegate);
        } else {
            notifyError("3028", "Device controller uninitialized.");
        }
        this.listener = listener;
    }

    /**
     * Afterwards, callbacks and errors are only logged, and the attestation delegate stops
     * continuing commissioning because it requires a listener.
     */
    public void clearListener() {
        if (listener != null) {
            this.listener = null;
        }
    }

    /**
     * Establish PASE connection for device connection id
     */
    public void establishPaseConnection(final int connectionId, long nodeId, final long setupPinCode) {
        try {
            L.i(TAG, "start establish PASE connection device id is: " + nodeId);
            // The phase is set before the attempt, so it reads PASE even when the call then fails.
            MatterConstants2.currentPhase = MatterConstants2.PHASE_PAIR_PASE;
            L.i(TAG, "[PAIR_MATTER_ ] current status is: " + MatterConstants2.PHASE_PAIR_PASE);
            MatterLogger.log(TAG, "PASE start");
            if (mDeviceController != null) {
                mDeviceController.establishPaseConnection(nodeId, connectionId, setupPinCode);
            } else {
                notifyError("3028", "Device controller uninitialized.");
            }
        } catch (Exception e) {
            L.w(TAG, "establishPaseConnection exception" + e.getMessage());
            notifyError("3011", e.getMessage());
        }
    }

    /**
     * Establish PASE connection for device address
     */
    public void establishPaseConnectionByAddress(long deviceId, String address, int port, long pinCode) {
        try {
            L.i(TAG, "start establish PASE connection device id is: " + deviceId);
            MatterConstants2.currentPhase = MatterConstants2.PHASE_PAIR_PASE;
            L.i(TAG, "[PAIR_MATTER_ ] current status is: " + MatterConstants2.PHASE_PAIR_PASE);
            if (mDeviceController != null) {
                mDeviceController.establishPaseConnection(deviceId, address, port, pinCode);
            } else {
                notifyError("3028", "Device controller uninitialized.");
            }
        } catch (Throwable e) {
            L.w(TAG, "establishPASEConnection: ", e);

            String errorMsg = e.getMessage();
            notifyError("3011", errorMsg);
            // Diagnostic only: for an unreachable IPv6 address, the ping result is logged after
            // the error is already reported and changes nothing.
            if (errorMsg != null && errorMsg.contains("Network is unreachable") && IpAddressValidator.isIpv6Address(address)) {
                L.i(TAG, "establishPASEConnection ipv6 address is unreachable, try ping this ip: " + address);
                L.i(TAG, "establishPASEConnection ping result : " + IpAddressValidator.pingAddress(address));
            }
        }
    }

    /**
     * Commission device with address
     */
    public void pairDeviceWithAddress(Long deviceId, String address, int port, int discriminator, long pinCode) {
        try {
            // Marks the CASE phase before pairing; any Throwable from the controller is reported
            // as 3013.
            MatterConstants2.currentPhase = MatterConstants2.PHASE_PAIR_CASE;
            L.i(TAG, "[PAIR_MATTER_ ] current activator status is: " + MatterConstants2.currentPhase);
            if (mDeviceController != null) {
                mDeviceController.pairDeviceWithAddress(deviceId, address, port, discriminator, pinCode, null);
            } else {
                notifyError("3028", "Device controller uninitialized.");
            }
        } catch (Throwable e) {
            L.w(TAG, "pair device address with device attestation exception: ", e);
            notifyError("3013", e.toString());
        }
    }

    @Override
    public void onCloseBleComplete() {
        L.d(TAG, "onCloseBleComplete");
    }

    @Override
    public void onCommissioningComplete(long nodeId, int errorCode) {
        L.i(TAG, "onCommissioningComplete nodeId: " + nodeId + " errorCode: " + errorCode);

        if (listener != null) {
            listener.onCommissioningComplete(nodeId, errorCode);
        }
    }

    @Override
    public void onCommissioningStatusUpdate(long nodeId, String stage, int errorCode) {
        L.i(TAG, "onCommissioningStatusUpdate nodeId: " + nodeId + " stage: " + stage
                + " errorCode: " + errorCode);

        if (listener != null) {
            listener.onCommissioningStatusUpdate(nodeId, stage, errorCode);
        }
    }

    @Override
    public void onConnectDeviceComplete() {
        L.d(TAG, "onConnectDeviceComplete");
    }

    @Override
    public void onConnectNetworkResponse(long nodeId, int errorCode, String debugText) {
        L.i(TAG, "onConnectNetworkResponse nodeId: " + nodeId + " networkStatus: " +
                errorCode + " debugText: " + debugText);

        if (listener != null) {
            listener.onConnectNetworkResponse(nodeId, errorCode, debugText);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        L.i(TAG, "onError " + throwable);
        notifyError("3013", throwable.toString());
    }

    /**
     * The chip connection is closed
     */
    @Override
    public void onNotifyChipConnectionClosed() {
        L.d(TAG, "onNotifyChipConnectionClosed");
    }

    /**
     * The CSR is generated
     */
    @Override
    public void onOpCSRGenerationComplete(byte[] csr) {
        L.d(TAG, "onOpCSRGenerationComplete");
    }

    @Override
    public void onPairingComplete(int errorCode) {
        L.i(TAG, "onPairingComplete " + errorCode);
        if (listener != null) {
            listener.onPairingComplete(errorCode);
        }
    }

    @Override
    public void onPairingDeleted(int errorCode) {
        L.i(TAG, "onPairingDeleted " + errorCode);
    }

    @Override
    public void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId) {
        L.i(TAG, "onReadCommissioningInfo vendorId: " + vendorId + " productId: " + productId +
                " wifiEndpointId: " + wifiEndpointId + " threadEndpointId: " + threadEndpointId);

        if (listener != null) {
            listener.onReadCommissioningInfo(vendorId, productId, wifiEndpointId, threadEndpointId);
        }
    }

    @Override
    public void onStatusUpdate(int status) {
        L.d(TAG, "onStatusUpdate " + status);
    }

    /**
     * Device attestation delegate.
     * <p>
     * Reports attestation failures to the listener and continues commissioning on success.
     */
    private DeviceAttestationDelegate mDeviceAttestationDelegate = new DeviceAttestationDelegate() {
        @Override
        public void onDeviceAttestationCompleted(long devicePtr, AttestationInfo info, int errorCode) {
            if (listener != null) {
                // 0 means the attestation succeeded
                if (errorCode != 0) {
                    L.w(TAG, "device attestation failed: errorCode=" + errorCode);
                    // Captured so that a clearListener before the task runs cannot null the
                    // reference it uses.
                    final CommissioningCallback callback = listener;
                    ThingExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDeviceAttestationFailed(0, devicePtr, errorCode);
                        }
                    });
                } else {
                    L.i(TAG, "device attestation success");
                    //continue commissioning process
                    MainThreadPoster.INSTANCE.post(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the bound mDeviceController rather than fetching the main
                            // controller again.
                            mDeviceController.continueCommissioning(devicePtr, true);
                        }
                    });
                }
            }
        }
    };
    /**
     * Commission device.
     * <p>
     * The result is reported through the {@link ChipDeviceController.CompletionListener} callbacks,
     * failures of this call through the listener's onError.
     */
    public void commissionDevice(NetworkCredentials networkCredentials, long device_id) {
        try {
            MatterLogger.log(TAG, "commissionDevice start");
            L.i(TAG, " start connecting device ... nodeId: " + device_id);
            if (mDeviceController != null) {
                mDeviceController.commissionDevice(device_id, null, networkCredentials);
            } else {
                notifyError("3028", "Device controller uninitialized.");
            }
        } catch (Exception e) {
            L.w(TAG, "commission fail: ", e);
            if (e.toString().contains("0x00000003")) {
                //Commissioning was already invoked
                L.w(TAG, "commissionDevice duplicate invoke");
            }
            notifyError("3005", "Device commission failed");
        }
    }

    /**
     * Continue commissioning on the main device controller, optionally ignoring an attestation failure.
     */
    public void continueCommissioning(long devicePtr, boolean ignoreAttestationFailure) {
        try {
            L.i(TAG, "continue commissioning " + ignoreAttestationFailure);
            ChipDeviceController controller = MatterControllerManager.getInstance().getMainController();
            if (controller != null) {
                controller.continueCommissioning(devicePtr, ignoreAttestationFailure);
            } else {
                L.w(TAG, "ChipDeviceController is empty , continue commissioning after attestation failure exception");
                notifyError("3028", "ChipDeviceController is empty!");
            }
        } catch (Exception e) {
            L.w(TAG, "continue commissioning after attestation failure exception: ", e);
            notifyError("3005", "Device commission failed");
        }
    }

    /**
     * With no listener, errors are dropped without any log here.
     */
    private void notifyError(String code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    /**
     * The JVM creates the instance once, when this holder class is first initialized on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        private static final MatterService instance = new MatterService();

        private InstanceHolder() {
        }

        public static MatterService getInstance() {
            return instance;
        }
    }
}
