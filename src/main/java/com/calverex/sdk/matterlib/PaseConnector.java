/*
 * Runs the password-based (PASE) session step of Matter pairing for one device at a time and
 * reports a single result to the caller's pair callback. The caller calls startPairing, which
 * registers this object as the MatterService listener and stores the callback. It then calls
 * establishPaseConnection, which records the node id, gateway id and whether discovery was by
 * mDNS, and asks MatterService to open the session over BLE or by IP address. On a successful
 * onPairingComplete, queryDeviceType works out the network type, either from the discovery result
 * or by reading the device's network feature map, and for Thread devices may scan networks to pick
 * a gateway dataset. Results go out through notifyPairSuccess or notifyPairError, which clear the
 * service listener and post the callback to the main thread.
 */
package com.calverex.sdk.matterlib;

import android.os.Build;
import android.text.TextUtils;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ChipStructs;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.business.DatasetManagerInstance;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.android.common.utils.WiFiUtil;
import com.calverex.smart.sdk.api.IMatterAttributeCallback;
import com.calverex.smart.sdk.api.MatterDevicePairCallback;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.EstablishResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.bean.PASEParameters;
import com.calverex.smart.sdk.bean.ThreadNetworkScanResult;
import com.calverex.smart.sdk.bean.WiFiScanResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public class PaseConnector implements CommissioningCallback {

    private static final String LOG_TAG = "thing_matter  EstablishPaseConnection";
    /**
     * Written in establishPaseConnection and read inside the feature-map callback, which may run
     * on another thread. When true, a successful feature-map read reports at once, with no SSID
     * entry and no network scan.
     */
    private volatile boolean isMdnsDiscovery = false;
    /**
     * Set by startPairing and set to null by the posted runnable after it delivers a result. If
     * startPairing was not called first, outcomes are only logged.
     */
    private MatterDevicePairCallback pairCallback;
    /**
     * Replaced on each establishPaseConnection call. queryDeviceType reads it to skip the
     * feature-map read for devices whose discovery result already gives a WiFi or Thread type.
     */
    private DiscoveryResult discoveryResult;
    /**
     * Assigned only after the discovery node id has passed the positive check. It is also the id
     * reported in every EstablishResult.
     */
    private long nodeId;
    /**
     * A non-empty value makes the Thread path report this gateway directly instead of choosing one
     * from scan results.
     */
    private String gatewayId;

    /**
     * Only onError and onPairingComplete act on the listener callbacks; the other commissioning
     * stages are ignored here.
     */
    @Override
    public void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId) {

    }

    @Override
    public void onConnectNetworkResponse(long deviceId, int networkingStatus, String errorText) {

    }

    @Override
    public void onCommissioningComplete(long deviceId, int errorCode) {

    }

    @Override
    public void onCommissioningStatusUpdate(long nodeId, String stageName, int errorCode) {

    }

    @Override
    public void onDeviceAttestationFailed(long devicePairingDelegatePtr, long devicePtr, int errorCode) {

    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Errors from MatterService pass through unchanged and end the pairing with the service's
        // own code and message.
        notifyPairError(errorCode, errorMsg);
    }

    @Override
    public void onPairingComplete(int err) {
        L.i(LOG_TAG, "Pase Connection onPairingComplete " + err);

        // Zero is the only success code. Any other value, a missing main controller, or an
        // exception all end with error 3011.
        if (err == 0) {
            MatterLogger.info(LOG_TAG, "pase success");
            try {
                ChipDeviceController chipDeviceController = MatterControllerManager.getInstance().getMainController();
                if (chipDeviceController != null) {
                    // Looks up the native handle of the device being commissioned under the stored
                    // nodeId. Cluster reads and commands later use this handle as their device id.
                    long devicePointer = chipDeviceController.getDeviceBeingCommissionedPointer(nodeId);
                    queryDeviceType(devicePointer);
                } else {
                    notifyPairError("3011", "Device pairing failed ");
                }
            } catch (Exception e) {
                L.w(LOG_TAG, "get device being commissioned pointer exception: ", e);
                notifyPairError("3011", "Device pairing failed ");
            }
        } else {
            notifyPairError("3011", "Device pairing failed ");
        }
    }

    /**
     * Must be called before establishPaseConnection, or onPairingComplete is not delivered here
     * and there is no callback to report to.
     */
    public void startPairing(MatterDevicePairCallback mDevicePairCallback) {
        MatterService.getInstance().setListener(this);
        this.pairCallback = mDevicePairCallback;
    }

    private void queryDeviceType(long deviceId) {
        // A single list shared by every branch below and by the async callbacks, so entries added
        // in a callback end up in the reported result.
        ArrayList<WiFiScanResult> wiFiDeviceInfo = new ArrayList<>();
        DiscoveryResult discoveryResult = this.discoveryResult;
        if (discoveryResult != null && discoveryResult.isThingMatter) {
            if (discoveryResult.deviceType == MatterDeviceTypeEnum.WIFI) {
                L.i(LOG_TAG, "thing matter multimode wifi device");
                String ssid = WiFiUtil.getCurrentSSID(ThingSmartSdk.getApplication());
                L.i(LOG_TAG, "current ssid name is: " + ssid);

                // Builds one entry from the phone's current SSID, which fills both string fields,
                // with 1 in each numeric field. No scan is made for these devices.
                WiFiScanResult wiFiScanResult = new WiFiScanResult(1, ssid, ssid, 1, 1, 1);
                wiFiDeviceInfo.add(wiFiScanResult);
                EstablishResult establishResult = new EstablishResult(discoveryResult.deviceType, nodeId, wiFiDeviceInfo, null);
                notifyPairSuccess(establishResult);
                return;
            } else if (discoveryResult.deviceType == MatterDeviceTypeEnum.THREAD) {
                // Saves the dataset before scanNetworks runs.
                DatasetManagerInstance.INSTANCE.saveDataset();
                L.i(LOG_TAG, "thing matter thread device");
                scanNetworks(deviceId, discoveryResult.deviceType, wiFiDeviceInfo);
                return;
            }
        }
        // Reached by devices not flagged isThingMatter, or flagged ones of another type. It reads
        // the network feature map on endpoint 0 to learn whether the device uses WiFi or Thread.
        MatterClustersOperate.readNetworkFeatureMap(deviceId, 0, new IMatterAttributeCallback<MatterDeviceTypeEnum>() {
            @Override
            public void onSuccess(MatterDeviceTypeEnum deviceType) {
                // Records the detected type name in the pairing log before any branching.
                RecordPairLog.INSTANCE.deviceKind = deviceType.name();
                L.i(LOG_TAG, "device type is: " + deviceType);
                // A device found by mDNS is already on the IP network, so only its type is
                // reported.
                if (isMdnsDiscovery) {
                    EstablishResult establishResult = new EstablishResult(deviceType, nodeId, wiFiDeviceInfo, null);
                    notifyPairSuccess(establishResult);
                    return;
                }
                if (deviceType == MatterDeviceTypeEnum.WIFI) {

                    L.i(LOG_TAG, "Third matter multimode wifi device");
                    String ssid = WiFiUtil.getCurrentSSID(ThingSmartSdk.getApplication());
                    L.i(LOG_TAG, "current ssid name is: " + ssid);

                    WiFiScanResult wiFiScanResult = new WiFiScanResult(1, ssid, ssid, 1, 1, 1);
                    wiFiDeviceInfo.add(wiFiScanResult);
                    EstablishResult establishResult = new EstablishResult(deviceType, nodeId, wiFiDeviceInfo, null);
                    notifyPairSuccess(establishResult);
                    return;

                } else if (deviceType == MatterDeviceTypeEnum.THREAD) {
                    // Stores the dataset before scanning, the same as the flagged-Thread branch
                    // above.
                    DatasetManagerInstance.INSTANCE.saveDataset();
                    scanNetworks(deviceId, deviceType, wiFiDeviceInfo);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                L.w(LOG_TAG, "readFeatureMapAttribute error is" + errorMsg);
                // A failed read still counts as success, reported with type UN_KNOW and an empty
                // list, so pairing can go on without knowing the network type.
                EstablishResult establishResult = new EstablishResult(MatterDeviceTypeEnum.UN_KNOW, nodeId, new ArrayList<>(), null);
                notifyPairSuccess(establishResult);
            }
        });
    }

    private void scanNetworks(long deviceId, MatterDeviceTypeEnum deviceType, List<WiFiScanResult> wiFiDeviceInfo) {
        // With a gateway given, Thread devices skip the scan and report a result that names only
        // that gateway.
        if (!TextUtils.isEmpty(gatewayId) && MatterDeviceTypeEnum.THREAD == deviceType) {
            ThreadNetworkScanResult threadNetworkScanResult = new ThreadNetworkScanResult(null, gatewayId);
            EstablishResult establishResult = new EstablishResult(deviceType, this.nodeId, wiFiDeviceInfo, threadNetworkScanResult);
            notifyPairSuccess(establishResult);
            return;
        }
        // Targets the NetworkCommissioning cluster on endpoint 0 of the commissioned device
        // handle.
        ChipClusters.NetworkCommissioningCluster cluster = new ChipClusters.NetworkCommissioningCluster(deviceId, 0);
        ChipClusters.NetworkCommissioningCluster.ScanNetworksResponseCallback callback = new ChipClusters.NetworkCommissioningCluster.ScanNetworksResponseCallback() {
            // Left null unless the THREAD branch below picks a dataset, so WiFi results and empty
            // scans report no Thread result.
            public ThreadNetworkScanResult threadResult = null;

            @Override
            public void onSuccess(Integer networkingStatus, Optional<String> debugText, Optional<ArrayList<ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult>> wiFiScanResults, Optional<ArrayList<ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult>> threadScanResults) {

                // java.util.Optional exists only from API 24. On older versions the scan data is
                // not parsed and the result is reported with the list unchanged and a null Thread
                // result.
                if (Build.VERSION.SDK_INT >= 24) {
                    switch (deviceType) {
                        case WIFI:
                            if (wiFiScanResults.isPresent()) {
                                for (ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult v : wiFiScanResults.get()) {
                                    // The raw SSID bytes are decoded with the platform default
                                    // charset.
                                    String name = new String(v.ssid);
                                    L.i(LOG_TAG, "found wifi name: " + name);
                                    // The BSSID bytes pass through ModuleBusiness.getNacString
                                    // before being stored as the second string field.
                                    WiFiScanResult wiFiScanResult = new WiFiScanResult(v.security, name, ModuleBusiness.INSTANCE.getNacString(v.bssid), v.channel, v.wiFiBand, v.rssi);
                                    wiFiDeviceInfo.add(wiFiScanResult);
                                }
                            }
                            break;
                        case THREAD:
                            if (threadScanResults.isPresent()) {
                                ArrayList<ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult> scanResults = threadScanResults.get();
                                HashMap<Integer, String> threadDataMap = new HashMap<>();
                                L.i(LOG_TAG, "found Thread network: " + scanResults.size());
                                pickThreadDataset(scanResults, threadDataMap);
                                // Keys are RSSI values, so sorting them picks the dataset seen
                                // with the strongest signal.
                                ArrayList<Integer> rssiList = new ArrayList<>(threadDataMap.keySet());
                                if (rssiList.size() == 0) {
                                    L.i(LOG_TAG, "Not found Thread network");
                                    break;
                                }
                                // strongest signal first
                                if (rssiList.size() > 1) {
                                    Collections.sort(rssiList, new Comparator<Integer>() {
                                        @Override
                                        public int compare(Integer o1, Integer o2) {
                                            // Sorts in descending order. For example, [-70, -50]
                                            // becomes [-50, -70], so -50 dBm is chosen.
                                            return o2 - o1;
                                        }
                                    });
                                }
                                String value = threadDataMap.get(rssiList.get(0));
                                // The devId stored in the chosen dataset JSON becomes the gateway
                                // id in the Thread result.
                                String devId = JSONObject.parseObject(value).getString("devId");
                                threadResult = new ThreadNetworkScanResult(null, devId);

                            }
                            break;
                        default:
                            break;
                    }
                }
                EstablishResult establishResult = new EstablishResult(deviceType, nodeId, wiFiDeviceInfo, threadResult);
                notifyPairSuccess(establishResult);
            }

            @Override
            public void onError(Exception error) {
                L.w(LOG_TAG, "Scan networks failure " + error);
                // A failed scan is still reported as success, with whatever the list holds and no
                // Thread result.
                EstablishResult establishResult = new EstablishResult(deviceType, nodeId, wiFiDeviceInfo, null);
                notifyPairSuccess(establishResult);
            }
        };
        cluster.scanNetworks(callback, null, null);
    }

    /**
     * Fills threadDataMap with candidate datasets keyed by RSSI, or by 1 when a gateway id is set.
     * Each branch stores at most one entry.
     */
    private void pickThreadDataset(ArrayList<ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult> scanResults, HashMap<Integer, String> threadDataMap) {
        if (!TextUtils.isEmpty(gatewayId)) {
            String datasetInfo = DatasetManagerInstance.INSTANCE.getDatasetInfo(gatewayId);
            // An empty stored dataset leaves the map empty, so the caller logs "Not found Thread
            // network".
            if (TextUtils.isEmpty(datasetInfo)) return;
            JSONObject jsonObject = JSONObject.parseObject(datasetInfo);
            String devId = jsonObject.getString("devId");
            // The stored dataset counts only if its own devId matches the requested gateway.
            if (TextUtils.equals(devId, gatewayId)) {
                threadDataMap.put(1, datasetInfo);
            }
        } else {
            for (ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult v : scanResults) {
                // Long.toHexString gives lowercase hex with no leading zeros, so 0x00AB becomes
                // "ab". Stored datasets must be keyed in the same form to match.
                String panId = Long.toHexString(v.extendedPanId);
                L.i(LOG_TAG, "Scanned to the thread network\uff1a " + panId);
                String datasetInfo = DatasetManagerInstance.INSTANCE.getThreadDatasetInfo(panId);
                if (TextUtils.isEmpty(datasetInfo)) {
                    continue;
                }

                JSONObject jsonObject = JSONObject.parseObject(datasetInfo);
                String fabricId = jsonObject.getString("fabricId");
                long currentFabricId = MatterControllerManager.getInstance().getFabricId();
                L.i(LOG_TAG, "fabric info: current fabric: " + currentFabricId + " dataset fabric: " + fabricId);
                // Compares the dataset's fabricId as text with the controller fabric in decimal.
                // Stored "12" matches fabric 12, but "012" would not.
                if (!TextUtils.equals(fabricId, Long.toString(currentFabricId))) {
                    continue;
                }

                String devId = jsonObject.getString("devId");
                ModuleBusiness business = ModuleBusiness.INSTANCE;
                // The gateway must be a known device and online on the local network. The first
                // scanned network that passes every check wins, because of the break.
                if (business.getDeviceBean(devId) != null && business.isLocalOnline(devId)) {
                    Integer dBm = v.rssi;
                    threadDataMap.put(dBm, datasetInfo);
                    L.i(LOG_TAG, String.format("dataSet is: %s, rssi is %d", datasetInfo, dBm));
                    break;
                }
                L.i(LOG_TAG, "current device not onLine ");
            }
        }
    }

    public void establishPaseConnection(PASEParameters connectionParameters) {
        try {
            this.discoveryResult = connectionParameters.getDiscoveryResult();
            if (discoveryResult == null) {
                L.i("thing_matter_pair ", "DiscoveryResult is empty");
                notifyPairError("3011", "Device pairing failed ");
                return;
            }
            // This local copy is checked before it is stored in the field, so a rejected id never
            // replaces the previous nodeId.
            long nodeId = discoveryResult.nodeId;
            // A zero or negative node id ends here with an error callback.
            if (nodeId <= 0) {
                notifyPairError("3011", "Device pairing failed ");
                return;
            }
            this.nodeId = nodeId;
            L.i("thing_matter_pair ", "start PASE connection by: " + discoveryResult.discoveryType);
            switch (discoveryResult.discoveryType) {
                case BLE:
                    // Reset for BLE so that a flag left by an earlier mDNS attempt does not skip
                    // the network scan.
                    isMdnsDiscovery = false;
                    DiscoveryResult.BleDiscoveryResult bleResult = discoveryResult.bleResult;
                    if (bleResult == null) {
                        L.i(LOG_TAG, "BleDiscoveryResult is empty");
                        notifyPairError("3011", "Device pairing failed ");
                        return;
                    }
                    int connectionId = bleResult.connectionId;
                    L.d(LOG_TAG, "Start establish PASE connection, connectionId: " + connectionId + " ,nodeId: " + nodeId);
                    // A non-positive connection id ends here with an error callback and leaves
                    // gatewayId unchanged from any earlier call.
                    if (connectionId <= 0) {
                        notifyPairError("3011", "Device pairing failed ");
                        break;
                    }
                    // gatewayId is taken from the parameters only on the BLE path. The mDNS path
                    // clears it.
                    gatewayId = connectionParameters.getGwId();

                    // Hands the BLE connection id, node id and setup PIN to MatterService. The
                    // result comes back later through onPairingComplete or onError.
                    MatterService.getInstance().establishPaseConnection(connectionId, nodeId, connectionParameters.getSetupPinCode());
                    break;
                case MDNS:
                    isMdnsDiscovery = true;
                    // Cleared so that a gateway from an earlier BLE attempt cannot redirect this
                    // device's Thread result.
                    gatewayId = null;
                    MatterDiscoveryInfo mdnsResult = discoveryResult.mdnsResult;
                    if (mdnsResult == null) {
                        L.i(LOG_TAG, "MatterDiscoveryInfo is empty");
                        notifyPairError("3011", "Device pairing failed ");
                        return;
                    }
                    L.i(LOG_TAG, "mdnsResult ip address: " + mdnsResult.ipAddress);
                    String address = mdnsResult.ipAddress;
                    // drop the interface scope suffix
                    String[] split = address.split("%");
                    // For example, "fe80::1%wlan0" becomes "fe80::1". A null address throws here,
                    // and the catch below reports it.
                    address = split[0];
                    L.i(LOG_TAG, "ip address: " + address);
                    int port = mdnsResult.port;
                    MatterService.getInstance().establishPaseConnectionByAddress(nodeId, address, port, connectionParameters.getSetupPinCode());
                    break;
                // Any other discovery type starts no connection and sends no callback.
                default:
                    break;
            }
        }  catch (Throwable throwable) {
            L.w(LOG_TAG, "establishPaseConnection ", throwable);
            // Any failure during setup, including runtime errors, is reported as 3011 with the
            // throwable's text as the message.
            notifyPairError("3011", throwable.toString());
        }
    }

    private void notifyPairSuccess(EstablishResult result) {
        L.i("thing_matter_pair ", "pair success: " + result.toString());
        // The listener is cleared before the result is posted, so later MatterService events do
        // not reach this object.
        MatterService.getInstance().clearListener();
        if (pairCallback != null) {
            // The callback runs on the main thread. The field is read when the runnable runs, not
            // when it is posted.
            MainThreadPoster.INSTANCE.post(new Runnable() {
                @Override
                public void run() {
                    pairCallback.matterPairSuccess(result);
                    // Set to null after delivery, so a later notify call finds no callback until
                    // startPairing runs again.
                    pairCallback = null;
                }
            });
        }
    }

    private void notifyPairError(String errorCode, String errorMsg) {
        L.e("thing_matter_pair ", "pair errorCode: " + errorCode + " errorMsg" + errorMsg);
        if (pairCallback != null) {
            MainThreadPoster.INSTANCE.post(new Runnable() {
                @Override
                public void run() {
                    pairCallback.onError(errorCode, errorMsg);
                    pairCallback = null;
                }
            });
        }
        // Here the listener is cleared after posting, the opposite order to notifyPairSuccess.
        // Both leave MatterService with no listener.
        MatterService.getInstance().clearListener();
    }

    /**
     * Private, so the holder below creates the only instance.
     */
    private PaseConnector() {

    }

    public static class InstanceHolder {

        /**
         * Created during holder class initialization, which the JVM runs once, on first access
         * through getInstance.
         */
        private final static PaseConnector INSTANCE = new PaseConnector();

        private InstanceHolder() {
        }

        public static PaseConnector getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Every caller shares this one instance, so its fields hold the state of the current pairing
     * attempt only.
     */
    public static PaseConnector getInstance() {
        return InstanceHolder.getInstance();
    }
}
