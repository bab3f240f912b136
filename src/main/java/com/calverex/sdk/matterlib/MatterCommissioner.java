/*
 * Commissions Matter devices and turns the controller's stage, network and completion callbacks
 * into error codes and results for a single registered ICompletionListener. A caller gets the
 * shared instance and calls registerListener, which also makes this object MatterService's
 * callback target. The caller then starts commissionWifi, commissionThread,
 * commissionWithCredentials or pairWithAddress. MatterService calls back into this object, and the
 * first error or completion delivered clears the listener, so later callbacks reach no one until
 * registerListener is called again. Network responses also fill pairingInfo with the parsed device
 * address and fabricNodeKey with the compressed fabric-node key.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ChipStructs;
import chip.devicecontroller.NetworkCredentials;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.matter.api.ICompletionListener;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.network.ThingSmartNetWork;

import java.util.List;
import java.util.Optional;

public class MatterCommissioner implements CommissioningCallback {

    private static final String LOG_TAG = "thing_matter CommissionDevice";

    /**
     * Network status values from onConnectNetworkResponse that are mapped to error codes: 5 gives
     * 3001, 7 and 9 give 3002, and 11 gives 3003.
     */
    public final int sessionStepA = 5;
    public final int sessionStepB = 7;
    public final int sessionStepC = 9;
    public final int sessionStepD = 11;

    /**
     * Set by continueCommissioning to the inverse of its argument. While it is true, status 0xAC
     * in a stage update or completion is reported as 3055 instead of the generic 3005.
     */
    private boolean ignoreAttestationFailure;

    /**
     * The single receiver of results, set by registerListener. It is cleared after the first error
     * or completion is delivered, so each registration gets at most one such terminal callback.
     */
    private ICompletionListener listener;

    /**
     * A SendNOC stage that fails with this status is reported as 3061 instead of 3005.
     */
    public static final int SEND_NOC_ERROR_CODE = 126;

    /**
     * Last device address parsed by saveDeviceAddresses; it keeps its old value when a response
     * carries no usable address.
     */
    public DeviceAddress pairingInfo;

    /**
     * Rebuilt from the main controller's compressed fabric ID and the node ID on every network
     * response, whatever its status.
     */
    public String fabricNodeKey = null;


    private MatterCommissioner() {
        ignoreAttestationFailure = false;
    }

    /**
     * Lazy holder: the JVM builds INSTANCE when this class is first initialised, on the first
     * getInstance call, and class initialisation is thread-safe.
     */
    public static class InstanceHolder {
        private static final MatterCommissioner INSTANCE = new MatterCommissioner();

        private InstanceHolder() {
        }

        public static MatterCommissioner getInstance() {
            return INSTANCE;
        }
    }

    public static MatterCommissioner getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Registers this object with MatterService before storing the callback, so service callbacks
     * land here and are forwarded to the new listener. A later call replaces the previous
     * listener.
     */
    public void registerListener(ICompletionListener callback) {
        MatterService.getInstance().setListener(this);
        listener = callback;
    }

    /**
     * Resets the cached commissioning node ID to 0 first, whatever the outcome. Code 0 reports
     * success and then closes the main controller. Status 0xAC with ignoreAttestationFailure set
     * maps to 3055, and any other code maps to 3005.
     */
    @Override
    public void onCommissioningComplete(long nodeId, int errorCode) {
        /**
         * clean cached node id
         */
        MatterControllerManager.getInstance().setCommissioningNodeId(0L);
        L.i(LOG_TAG, "onCommissioningComplete code：" + errorCode + " ,nodeId is: " + nodeId);

        if (errorCode == 0) {
            notifyComplete(nodeId, errorCode);
            /**
             * complete device commissioning and close the controller.
             */
            try {
                ChipDeviceController controller = MatterControllerManager.getInstance().getMainController();
                if (controller == null) {
                    notifyError("3005", "DeviceController is illegal");
                    return;
                }
                controller.close();
            } catch (Throwable e) {
                // Close failures are only logged, because success has already been reported.
                L.w(LOG_TAG, "Commissioning complete close exception " + e);
            }
        } else if (ignoreAttestationFailure && errorCode == 0xAC) {
            notifyError("3055", " continue commissioning cancel");
        } else {
            L.e(LOG_TAG, "matter device commissioning failed.");
            notifyError("3005", " Device commission failed ");

        }

    }

    /**
     * Left empty; outcomes are reported from the stage and completion callbacks.
     */
    @Override
    public void onPairingComplete(int code) {

    }

    /**
     * Any non-zero status is stored with its stage name in RecordPairLog. The first failure is
     * then mapped to an error code: SendNOC with 126 gives 3061, 0xAC with
     * ignoreAttestationFailure gives 3055, and anything else gives 3005. For example, stage
     * SendNOC with status 50 gives 3005 with the message "SendNOC errorCode=50".
     */
    @Override
    public void onCommissioningStatusUpdate(long nodeId, String stageName, int errorCode) {
        MatterLogger.log(LOG_TAG, "stage: " + stageName + " errorCode=" + errorCode);
        L.i(LOG_TAG, "onCommissioningStatusUpdate nodeId：" + nodeId + ", stage is: " + stageName + " errorCode=" + errorCode);

        if (errorCode != 0) {
            RecordPairLog.INSTANCE.underErrorCode = Integer.toString(errorCode);
            RecordPairLog.INSTANCE.underErrorMsg = stageName;
        }

        // The listener is cleared after the first failing stage, so later failures do not reach it again.
        if (listener != null && errorCode != 0) {
            if (TextUtils.equals(stageName, "SendNOC") && errorCode == SEND_NOC_ERROR_CODE) {
                listener.onError("3061", stageName + " errorCode=" + errorCode);
            } else if (ignoreAttestationFailure && errorCode == 0xAC) {
                listener.onError("3055", " continue commissioning cancel");
            } else {
                listener.onError("3005", stageName + " errorCode=" + errorCode);
            }
            listener = null;
        }
        // A successful SendNOC stage is forwarded as onSendNOC only while a listener is still
        // registered, that is, when no earlier stage has failed.
        if (errorCode == 0 && TextUtils.equals(stageName, "SendNOC") && listener != null) {
            listener.onSendNOC(nodeId);
        }
    }

    /**
     * onConnectNetworkResponse
     * 5    5GHz WiFi devices cannot be scanned / non-existent SSID.
     * 7, 9 Wrong Wi-Fi password.
     * 11   The device failed to obtain ip
     */
    @Override
    public void onConnectNetworkResponse(long nodeId, int networkStatus, String deviceNetworkIPAddress) {
        // Status values other than 5, 7, 9 and 11 are only logged. The listener is not cleared on
        // this path, so a later stage failure can still report through it. The third argument
        // serves as debug text in error messages and as the address list on success.
        if (networkStatus != 0) {
            L.w(LOG_TAG, String.format("onConnectNetworkResponse networkStatus is:%d , debugText is: %s", networkStatus, deviceNetworkIPAddress));

            if (listener != null) {
                if (networkStatus == sessionStepA) {
                    L.w(LOG_TAG, "5GHz WiFi devices cannot be scanned / App is configured with a non-existent SSID.");
                    listener.onError("3001", deviceNetworkIPAddress + " errorCode=" + networkStatus);
                }
                if (networkStatus == sessionStepB || networkStatus == sessionStepC) {
                    L.w(LOG_TAG, " Wrong Wi-Fi password. ");
                    listener.onError("3002", deviceNetworkIPAddress + " errorCode=" + networkStatus);
                }
                if (networkStatus == sessionStepD) {
                    L.w(LOG_TAG, " The device failed to obtain ip. ");
                    listener.onError("3003", deviceNetworkIPAddress + " errorCode=" + networkStatus);
                }
            }
        }

        // Only a zero status with a non-empty string is parsed. MatterDeviceConnector is notified
        // afterwards for every response.
        if (networkStatus == 0 && !TextUtils.isEmpty(deviceNetworkIPAddress)) {
            saveDeviceAddresses(nodeId, deviceNetworkIPAddress);
        }
        MatterDeviceConnector.getInstance().onNetworkResponse();

        fabricNodeKey = MatterIdUtils.formatCompressedKey(MatterControllerManager.getInstance().getMainController().getCompressedFabricId(), nodeId);
    }

    @Override
    public void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId) {
        if (listener != null) {
            listener.onReadCommissioningInfo(vendorId, productId, wifiEndpointId, threadEndpointId);
        }
    }

    /**
     * Forwarded so the caller can decide whether to go on. The caller answers through
     * continueCommissioning with the devicePtr received here.
     */
    @Override
    public void onDeviceAttestationFailed(long deviceControllerPtr, long devicePtr, int errorCode) {
        if (listener != null) {
            listener.onDeviceAttestationFailed(deviceControllerPtr, devicePtr, errorCode);
        }
    }

    private void saveDeviceAddresses(long nodeId, String deviceNetworkIPAddress) {
        try {
            List<String> ipAddresses = JSON.parseArray(deviceNetworkIPAddress, String.class);
            if (ipAddresses == null || ipAddresses.isEmpty()) {
                return;
            }
            String ipv4Addr = null;
            String ipv6Addr = null;
            int port = 0;
            for (String ipAndPort : ipAddresses) {
                ipAndPort = ipAndPort.trim();
                int index = ipAndPort.lastIndexOf(':');
                int ipAndPortLength = ipAndPort.length();
                if (index < 0 || index == ipAndPortLength - 1) {
                    L.w(LOG_TAG, "onConnectNetworkResponse: illegal ip format.");
                    return;
                }

                // A non-numeric port likewise abandons the whole list.
                try {
                    port = Integer.parseInt(ipAndPort.substring(index + 1, ipAndPortLength));
                } catch (Throwable t) {
                    L.w(LOG_TAG, "onConnectNetworkResponse: illegal port format.");
                    return;
                }

                String ipAddr = ipAndPort.substring(0, index);
                if (IpAddressValidator.isIpv4(ipAddr)) {
                    //ipv4 addr
                    ipv4Addr = ipAddr;
                } else {
                    if (ipAddr.charAt(0) == '[' && ipAddr.endsWith("]")) {
                        ipAddr = ipAddr.substring(1, ipAddr.length() - 1);
                    }
                    if (IpAddressValidator.isIpv6(ipAddr)) {
                        ipv6Addr = ipAddr;
                    }
                }
            }

            // Saved when at least one family matched. Here the key is rebuilt from the fabric info
            // into a local variable, separate from the fabricNodeKey field.
            if (!TextUtils.isEmpty(ipv4Addr) || !TextUtils.isEmpty(ipv6Addr)) {
                long fabricId = MatterControllerManager.getInstance().getFabricInfo().fabricId;
                long compressFabricId = MatterControllerManager.getInstance().getCompressedFabricId(fabricId);
                String fabricNodeKey = MatterIdUtils.formatCompressedKey(compressFabricId, nodeId);
                pairingInfo = new DeviceAddress(fabricNodeKey, ipv4Addr, ipv6Addr, port);
                L.i(LOG_TAG, "onConnectNetworkResponse: " + pairingInfo);
            }

        } catch (Throwable throwable) {
        }
    }


    /**
     * Labels this app's fabric on the device with the application name; nothing is sent when the
     * name is empty. Once the operational credentials cluster is delivered, the label update and a
     * read of the fabrics list are sent back to back without waiting for each other. Both results
     * are only logged.
     */
    public void setFabricName(long nodeId) {
        String selfName = ThingUtil.getApplicationName(ThingSmartNetWork.getAppContext());
        if (TextUtils.isEmpty(selfName)) {
            return;
        }
        L.i(LOG_TAG, "start set fabric name: " + selfName);
        long fabricId = MatterControllerManager.getInstance().getFabricInfo().fabricId;
        ClusterManager.INSTANCE.getOperationalCredentialsCluster(fabricId, nodeId, new ClusterManager.ClusterCallback<ChipClusters.OperationalCredentialsCluster>() {
            @Override
            public void onResult(ChipClusters.OperationalCredentialsCluster cluster) {
                // A null cluster means no update is attempted and nothing is reported.
                if (cluster != null) {
                    cluster.updateFabricLabel(new ChipClusters.OperationalCredentialsCluster.NOCResponseCallback() {
                        @Override
                        public void onSuccess(Integer statusCode, Optional<Integer> fabricIndex, Optional<String> debugText) {
                            L.i(LOG_TAG, "set fabric name onSuccess: " + selfName + " fabricIndex=" + fabricIndex + " statusCode=" + statusCode + " debugText=" + debugText);
                        }

                        @Override
                        public void onError(Exception e) {
                            L.w(LOG_TAG, "set fabric name onError: ", e);
                        }
                    }, selfName);

                    cluster.readFabricsAttribute(new ChipClusters.OperationalCredentialsCluster.FabricsAttributeCallback() {
                        @Override
                        public void onSuccess(List<ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct> list) {
                            L.i(LOG_TAG, "readFabricsAttribute onSuccess: " + list);
                        }

                        @Override
                        public void onError(Exception ex) {
                            L.w(LOG_TAG, "readFabricsAttribute onError: " + ex);
                        }
                    });
                }
            }
        });
    }

    /**
     * Only an empty SSID is rejected, with 3013; the password passes through unchecked. The phase
     * is set to PHASE_PAIR_CASE first, and cancelActivator reads it to decide whether tasks need
     * releasing.
     */
    public void commissionWifi(String ssid, String password, long nodeId) {
        if (TextUtils.isEmpty(ssid)) {
            notifyError("3013", "ssid cannot be empty");
            return;
        }
        MatterConstants2.currentPhase = MatterConstants2.PHASE_PAIR_CASE;
        L.i(LOG_TAG, "[PAIR_MATTER_ ] current activator status is: " + MatterConstants2.currentPhase);
        NetworkCredentials networkCredentials = NetworkCredentials.forWiFi(new NetworkCredentials.WiFiCredentials(ssid, password));

        commissionWithCredentials(networkCredentials, nodeId);
    }

    /**
     * Any throwable from MatterService becomes 3005 through notifyError, which also clears both
     * listeners.
     */
    public void pairWithAddress(Long nodeId, String ipAddress, int port, int discriminator, long setupPinCode) {
        try {
            MatterConstants2.currentPhase = MatterConstants2.PHASE_PAIR_CASE;
            L.i(LOG_TAG, "[PAIR_MATTER_ ] current activator status is: " + MatterConstants2.currentPhase);
            MatterService.getInstance().pairDeviceWithAddress(nodeId, ipAddress, port, discriminator, setupPinCode);
        } catch (Throwable e) {
            L.w(LOG_TAG, "pair device address with device attestation exception: ", e);
            notifyError("3005", "Device commission failed");
        }
    }

    /**
     * An empty dataset returns with no error callback. Otherwise the hex string becomes the byte
     * dataset for Thread credentials. Unlike commissionWifi, this path leaves the phase unchanged.
     */
    public void commissionThread(String datasetHex, long nodeId) {
        if (TextUtils.isEmpty(datasetHex)) {
            return;
        }
        byte[] dataset = HexUtil.hexStringToBytes(datasetHex);
        NetworkCredentials networkCredentials = NetworkCredentials.forThread(new NetworkCredentials.ThreadCredentials(dataset));

        commissionWithCredentials(networkCredentials, nodeId);
    }

    /**
     * Shared by the Wi-Fi and Thread paths. An exception whose text contains 0x00000003 is logged
     * as a repeated commissioning call, but every exception still ends in 3005.
     */
    public void commissionWithCredentials(NetworkCredentials networkCredentials, long nodeId) {
        try {
            MatterService.getInstance().commissionDevice(networkCredentials, nodeId);
        } catch (Exception e) {
            L.w(LOG_TAG, "commission fail: ", e);
            if (e.toString().contains("0x00000003")) {
                L.w(LOG_TAG, "commissionDevice duplicate invoke");
            }
            notifyError("3005", "Device commission failed");
        }
    }

    /**
     * Delivers the result once and then clears the listener. It always detaches from
     * MatterService, so registerListener must be called again before the next commissioning
     * reports anywhere.
     */
    private void notifyComplete(long nodeId, int errCode) {
        if (listener != null) {
            listener.onCommissioningComplete(nodeId, errCode);
            listener = null;
        }
        MatterService.getInstance().clearListener();
    }

    /**
     * Logs the error and delivers it once, then clears the listener here and in MatterService.
     */
    private void notifyError(String errCode, String errMessage) {
        L.e(LOG_TAG, "activeError errorCode: " + errCode + " errorMsg" + errMessage);
        if (listener != null) {
            listener.onError(errCode, errMessage);
            listener = null;
        }
        MatterService.getInstance().clearListener();
    }

    /**
     * Left empty; this class reports errors to its listener through notifyError.
     */
    @Override
    public void onError(String errCode, String errMessage) {

    }

    /**
     * continue commissioning
     * this method is to invoke commissioning again after onDeviceAttestationFailed callback
     */
    public void continueCommissioning(long devicePtr, boolean ignoreAttestationFailure) {
        try {
            // Stores the inverse of the argument. Passing false makes a later 0xAC status report
            // 3055, and passing true leaves 0xAC as a plain 3005 failure. MatterService receives
            // the argument unchanged, and if it throws, 3053 is reported.
            this.ignoreAttestationFailure = !ignoreAttestationFailure;
            L.i(LOG_TAG, "continue commissioning " + ignoreAttestationFailure);
            MatterService.getInstance().continueCommissioning(devicePtr, ignoreAttestationFailure);
        } catch (Exception ex) {
            L.w(LOG_TAG, "continue commissioning after attestation failure exception: ", ex);
            notifyError("3053", ex.toString());
        }
    }

}
