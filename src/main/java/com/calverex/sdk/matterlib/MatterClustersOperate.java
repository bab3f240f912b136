/*
 * Static helpers that drive a CHIP device controller to read and write attributes on a Matter
 * node, during and after commissioning, and report each outcome through a callback the caller
 * supplies. Many methods get a controller from MatterControllerManager and build ChipAttributePath
 * lists. They then call readPath or write with a 3000 ms timeout and walk the returned NodeState
 * from endpoint to cluster to attribute. Endpoint discovery is a chain: readEndpointTypesOfNode
 * reconnects when the session has expired, readEndpointPartsList reads the root parts list, and
 * collectEndpointDeviceTypes reads each listed endpoint's device types into a JSON result sorted
 * by endpoint id. Static fields hold state shared by every call: a one-shot reported flag used by
 * readPartsBasicInfo, and two failure counters that let multi-path reads send an error only once
 * every requested path has failed.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;
import android.util.Pair;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ChipStructs;
import chip.devicecontroller.ReportCallback;
import chip.devicecontroller.WriteAttributesCallback;
import chip.devicecontroller.model.AttributeState;
import chip.devicecontroller.model.AttributeWriteRequest;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ChipEventPath;
import chip.devicecontroller.model.ClusterState;
import chip.devicecontroller.model.EndpointState;
import chip.devicecontroller.model.NodeState;

import com.alibaba.fastjson.JSONArray;
import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.presenter.MatterNocChainIssuer;
import com.calverex.sdk.matter.presenter.ThingMatterCredentials;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IMatterAttributeCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.json.JSONObject;

/**
 * Every member in use is static, so the flags and counters below are shared by all callers in the
 * process rather than held per object.
 */
@SuppressWarnings("unused")
public class MatterClustersOperate {
    /**
     * These cluster and attribute ids are combined into ChipAttributePath instances. The
     * parts-list attribute is read from the descriptor cluster on the root endpoint to find the
     * node's other endpoints.
     */
    public static final int PARTS_LIST_ATTR_ID = 3;
    public static final int DESCRIPTOR_CLUSTER_ID = 29;
    /**
     * A Thing-specific cluster on the root endpoint that carries the uuid and pid attributes read
     * together by readThingUuid.
     */
    public static final long THING_CLUSTER_ID = 308149248L;
    public static final long THING_UUID_ATTR_ID = 308084742L;
    public static final long THING_PID_ATTR_ID = 308084741L;
    /**
     * Read from the basic info cluster by readVendorId, whose report handler casts the value to
     * Integer.
     */
    public static final long VENDOR_ID_ATTR_ID = 0x0000_0002;
    public static final long ATTR_ID_0 = 0x0000_0000;
    public static final long ATTR_ID_4 = 0x0000_0004;
    public static final long BASIC_INFO_CLUSTER_ID = 0x0000_0028;
    public static final long PRODUCT_NAME_ATTR_ID = 0x0000_0003;

    /**
     * readPartsBasicInfo stores the string read at this id of the basic info cluster as
     * PartsBasicInfo.version.
     */
    public static final long NODE_LABEL_ATTR_ID = 0x0000_000A;
    /**
     * Requested on the power source cluster, not on basic info. readPartsBasicInfo stores its
     * value as powerSourceFeatureMap and ignores read errors on this id.
     */
    public static final long CLUSTER_REVISION_ATTR_ID = 0x0000_FFFC;

    public static final long POWER_SOURCE_CLUSTER_ID = 0x0000_002F;

    private static final String LOG_TAG = "thing_matter MatterClustersOperate";
    /**
     * Timeout in milliseconds passed to every readPath and write call made in this class.
     */
    public static final int TIMEOUT_MS = 3000;
    /**
     * Endpoint 0, where the thing, basic info, power source, parts list, access control and
     * operational credentials operations here are aimed.
     */
    public static final int ROOT_ENDPOINT_ID = 0;

    private static MatterClustersOperate instance;
    /**
     * Failures seen by the current collectEndpointDeviceTypes read. It is reset to zero before
     * each read and compared with that read's number of requested paths.
     */
    private static int endpointReadFailureCount;
    /**
     * The same role for readAttributePaths. It is incremented only inside the synchronized
     * onAttributeReadError.
     */
    private static volatile int attributeReadFailureCount;
    /**
     * One-shot guard so that readPartsBasicInfo hands its callback a single result even when
     * several onError calls and an onReport arrive for one read. It is cleared at the start of
     * each call.
     */
    private static boolean resultReported;

    /**
     * Basic info read from the root endpoint.
     */
    public static class PartsBasicInfo {
        public String name; //product name
        /**
         * String read at NODE_LABEL_ATTR_ID of the basic info cluster. It stays null when that
         * cluster or attribute is missing from the report.
         */
        public String version;
        /**
         * Value read at CLUSTER_REVISION_ATTR_ID of the power source cluster. readPartsBasicInfo
         * sets it to 0 rather than null when the value is absent.
         */
        public Long powerSourceFeatureMap;

        @Override
        public String toString() {
            return "PartsBasicInfo{" +
                    "name='" + name + '\'' +
                    ", version='" + version + '\'' +
                    ", powerSourceFeatureMap=" + powerSourceFeatureMap +
                    '}';
        }
    }

    /**
     * Reads a string attribute value, falling back to the JSON value when it is empty.
     * @param attributeState AttributeState
     * @return String value
     */
    @SuppressWarnings("unused")
    public static String getStringAttribute(AttributeState attributeState) {
        // Delegates to readStringAttribute. The raw value must be a String or the cast there
        // throws ClassCastException.
        return readStringAttribute(attributeState);
    }

    /**
     * Reads the Thing uuid and pid from the root endpoint.
     * @param deviceBeingCommissionedPointer long
     * @param resultCallback IThingResultCallback
     */
    public static void readThingUuid(long deviceBeingCommissionedPointer,
                                     IThingResultCallback<Pair<String, String>> resultCallback) {
        // Fails at once with 3037 when no main controller exists, before any path is built or any
        // read is issued.
        ChipDeviceController controller = MatterControllerManager.getInstance().getMainController();
        if (controller == null) {
            L.e(LOG_TAG, "Main DeviceController not initialized.");
            if (resultCallback != null) {
                resultCallback.onError("3037", "Main DeviceController not initialized.");
            }
            return;
        }
        // Both attributes are requested in one read, so a single NodeState report carries uuid and
        // pid together.
        List<ChipAttributePath> attributePaths = new ArrayList<>();
        attributePaths.add(ChipAttributePath
                .newInstance(ROOT_ENDPOINT_ID, THING_CLUSTER_ID, THING_UUID_ATTR_ID));
        attributePaths.add(ChipAttributePath
                .newInstance(ROOT_ENDPOINT_ID, THING_CLUSTER_ID, THING_PID_ATTR_ID));
        try {
            // The arguments after the callback are the device pointer, the attribute paths, no
            // event paths, a fabric-filtered read, and the 3000 ms timeout.
            controller.readPath(new ReportCallback() {
                @Override
                public void onError(ChipAttributePath attributePath,
                                    ChipEventPath eventPath, Exception e) {
                    // Each onError call is forwarded to the caller as 3037 with the exception's
                    // text. The path that failed is only logged.
                    L.w(LOG_TAG, "readThingUuid error: ", e);
                    if (resultCallback != null) {
                        resultCallback.onError("3037", e.toString());
                    }
                }

                @Override
                public void onReport(NodeState nodeState) {
                    // Success needs the root endpoint, the thing cluster and both attribute
                    // states. If any of them is missing, control falls through to the 3037 error
                    // below. A present attribute whose value and JSON "value" are both empty still
                    // counts as success, with an empty string.
                    EndpointState endPointState = nodeState.getEndpointState(ROOT_ENDPOINT_ID);
                    if (endPointState != null) {
                        ClusterState thingClusterState =
                                endPointState.getClusterState(THING_CLUSTER_ID);
                        if (thingClusterState != null) {
                            AttributeState uuidState =
                                    thingClusterState.getAttributeState(THING_UUID_ATTR_ID);
                            if (uuidState != null) {
                                String uuid = getStringAttribute(uuidState);
                                AttributeState pidState =
                                        thingClusterState.getAttributeState(THING_PID_ATTR_ID);
                                if (pidState != null) {
                                    String pid = getStringAttribute(pidState);
                                    L.d(LOG_TAG,
                                            "readThingUuid uuid: " + uuid + ", pid: " + pid);
                                    if (resultCallback != null) {
                                        resultCallback.onSuccess(new Pair<>(uuid, pid));
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    if (resultCallback != null) {
                        L.e(LOG_TAG, "Thing uuid or pid is empty.");
                        resultCallback.onError("3037", "Thing uuid or pid is empty.");
                    }
                }
            }, deviceBeingCommissionedPointer, attributePaths, null, true, TIMEOUT_MS);
        } catch (Throwable ex) {
            // Exceptions thrown synchronously by readPath end up here as 3037; because Throwable
            // is caught, this includes Errors. Failures during the read arrive through onError
            // instead.
            String errorMsg = "Read cluster exception: " + ex;
            L.e(LOG_TAG, errorMsg);
            if (resultCallback != null) {
                resultCallback.onError("3037", errorMsg);
            }
        }
    }

    /**
     * Writes the active token ({"t": token, "n": hex node id}) to the device.
     * @param token String
     * @param nodeId long
     * @param callback ChipClusters.DefaultClusterCallback
     */
    public static void writeActiveToken(final String token, final long nodeId, ChipClusters.DefaultClusterCallback callback) {
        L.i(LOG_TAG, "writeActiveToken start");
        // The fabric id from MatterControllerManager's fabric info, together with nodeId, tells
        // the connection manager which device session to provide.
        long fabricId = MatterControllerManager.getInstance().getFabricInfo().fabricId;
        ThingMatterDeviceConnectManager.INSTANCE.getConnectedDevicePointer(fabricId, nodeId, new ConnectedDeviceCallback() {
            @Override
            public void onDeviceConnected(long devicePointer) {
                // Example: token "abc" and nodeId 255 give {"t":"abc","n":"ff"}. Long.toHexString
                // writes a negative id as its unsigned 16-digit hex form.
                String hexNodeId = Long.toHexString(nodeId);
                String activeToken = "{\"t\":\"" + token + "\",\"n\":\"" + hexNodeId + "\"}";
                L.i(LOG_TAG, "write active token attribute, node: " + hexNodeId);

                // A return code of 0 is the only success. Any other value goes to onError with a
                // fixed message, and the code itself only appears in the log.
                int result = ThingMatterController.INSTANCE.writeActiveToken(devicePointer, activeToken);
                if (result == 0) {
                    L.i(LOG_TAG, "write active token success.");
                    callback.onSuccess();
                } else {
                    L.i(LOG_TAG, "write active token failed, result: " + result);
                    callback.onError(new RuntimeException("Write active token failed."));
                }
            }

            @Override
            public void onConnectionFailure(long devicePointer, String reason) {
                // The reason string is dropped here, so callers see the same "Connect failed."
                // exception for every connection failure.
                callback.onError(new RuntimeException("Connect failed."));
            }
        });
    }

    /**
     * Write access control ACL
     * @param devicePtr long
     * @param nodeIds List<Long></Long>
     * @param callback ChipClusters.DefaultClusterCallback
     */
    @SuppressWarnings("unused")
    public static void writeAccessControlAcl(long devicePtr, ArrayList<Long> nodeIds,
                                             ChipClusters.DefaultClusterCallback callback) {
        L.d(LOG_TAG, "accessControlACL devicePtr = " + devicePtr);
        MatterControllerManager controllerManager = MatterControllerManager.getInstance();
        ChipDeviceController mainDeviceController = controllerManager.getMainController();
        if (mainDeviceController == null) {
            L.w(LOG_TAG, "mainDeviceController is null");
            // Returning here happens before the caller's nodeIds list is modified.
            callback.onError(new RuntimeException("mainDeviceController is null"));
            return;
        }

        // Both cluster objects target the root endpoint of the same device pointer. The fabric
        // index read through opCredCluster is stamped on every ACL entry built below.
        ChipClusters.AccessControlCluster acl = new ChipClusters.AccessControlCluster(devicePtr, ROOT_ENDPOINT_ID);
        ChipClusters.OperationalCredentialsCluster opCredCluster = new ChipClusters.OperationalCredentialsCluster(devicePtr, ROOT_ENDPOINT_ID);
        ArrayList<ChipStructs.AccessControlClusterAccessControlEntryStruct> aclAttr = new ArrayList<>();

        // Privilege granted to the subjects
        int privilege = 5;
        // Auth mode for CASE session
        int authMode = 2;
        // Subjects per ACL entry
        int itemMaxNum = 4;
        // Maximum number of ACL entries written
        int maxEntryNum = 3;

        // This appends to the caller's own list, so after the call the caller also sees the app
        // node id and any CATs in it.
        nodeIds.add(controllerManager.getNodeId()); // APP node id

        // CATs, when present, become extra subjects after the app node id. A null array adds
        // nothing.
        long[] cats = MatterNocChainIssuer.INSTANCE.getCats();
        if (cats != null) { // CASE authenticated tags
            for (long cat : cats) {
                nodeIds.add(cat);
            }
        }

        L.d(LOG_TAG, "accessControlACL nodeIds = " + nodeIds);

        // Entries are built only after the device reports its current fabric index, because each
        // entry needs it. A failure of this read goes straight to callback.onError, and nothing is
        // written.
        opCredCluster.readCurrentFabricIndexAttribute(new ChipClusters.IntegerAttributeCallback() {
            @Override
            public void onSuccess(int fabricIndex) {
                L.i(LOG_TAG, "accessControlACL fabricIndex = " + fabricIndex);

                // Packs subjects four to an entry, with at most three entries. Example: 6 ids give
                // entry 1 with ids 0 to 3 and entry 2 with ids 4 and 5. With 13 ids, index 12
                // would start a fourth entry, subjectNum becomes 4 and the loop stops, so every id
                // past the twelfth is left out.
                ArrayList<Long> subjects = null;
                long subjectNum = 0;
                for (int i = 0; i < nodeIds.size(); i++) {
                    // Index 0 always passes this test, so subjects is assigned before the first
                    // add below.
                    if (i % itemMaxNum == 0) {
                        subjectNum++;
                        if (subjectNum > maxEntryNum) {
                            L.w(LOG_TAG, "ACL entry exhausted.");
                            break;
                        }
                        subjects = new ArrayList<>();
                        ChipStructs.AccessControlClusterAccessControlEntryStruct entry =
                                new ChipStructs.AccessControlClusterAccessControlEntryStruct(
                                        privilege, authMode, subjects, null, fabricIndex);
                        aclAttr.add(entry);
                    }
                    subjects.add(nodeIds.get(i));
                }
                // All entries go out in a single write of the ACL attribute, and the caller's
                // callback receives that write's success or error.
                acl.writeAclAttribute(callback, aclAttr);
            }

            @Override
            public void onError(Exception ex) {
                callback.onError(ex);
            }
        });
    }

    /**
     * Reads the network commissioning feature map and maps it to the device type.
     * @param deviceBeingCommissionedPointer long
     * @param networkCommissioningClusterEndpoint int
     * @param resultCallback IMatterAttributeCallback
     */
    @SuppressWarnings("unused")
    public static void readNetworkFeatureMap(long deviceBeingCommissionedPointer,
                                             int networkCommissioningClusterEndpoint,
                                             final IMatterAttributeCallback<MatterDeviceTypeEnum> resultCallback) {
        // Reads from the endpoint passed in rather than ROOT_ENDPOINT_ID.
        ChipClusters.NetworkCommissioningCluster networkCommissioningCluster =
                new ChipClusters.NetworkCommissioningCluster(deviceBeingCommissionedPointer, networkCommissioningClusterEndpoint);
        networkCommissioningCluster.readFeatureMapAttribute(new ChipClusters.LongAttributeCallback() {
            @Override
            public void onError(Exception e) {
                L.i(LOG_TAG, "readFeatureMapAttribute Exception message" + e.getMessage());
                // Errors reach the caller as 3037 with the exception message, which is null when
                // the exception carries none.
                resultCallback.onError("3037", e.getMessage());
            }

            @Override
            public void onSuccess(long value) {
                // The 64-bit feature map is narrowed to int before MatterDeviceTypeEnum.to maps
                // it, and the mapping rule lives in that enum.
                MatterDeviceTypeEnum deviceTypeEnum = MatterDeviceTypeEnum.to((int) value);
                resultCallback.onSuccess(deviceTypeEnum);
            }
        });
    }

    /**
     * Convert MatterDeviceTypeEnum to a network type code
     */
    public static int toNetworkTypeCode(MatterDeviceTypeEnum type) {
        // Returns 1 for WIFI, 2 for THREAD and 0 for any other type. A null type throws
        // NullPointerException at the switch.
        int networkType = 0;
        switch (type) {
            case WIFI:
                networkType = 1;
                break;
            case THREAD:
                networkType = 2;
                break;
            default:
                break;
        }
        return networkType;
    }

    /**
     * Reads the name, version and power source feature map of the root endpoint.
     * @param deviceBeingCommissionedPointer long
     * @param resultCallback IThingResultCallback
     */
    @SuppressWarnings("unused")
    public static void readPartsBasicInfo(long deviceBeingCommissionedPointer,
                                          IThingResultCallback<PartsBasicInfo> resultCallback) {
        ChipDeviceController controller = MatterControllerManager.getInstance().getMainController();
        // Cleared before anything else, so a flag left set by an earlier call cannot suppress this
        // call's result.
        resultReported = false;
        if (controller == null) {
            L.e(LOG_TAG, "Main DeviceController not initialized.");
            if (resultCallback != null && !resultReported) {
                resultReported = true;
                resultCallback.onError("3028", "Main DeviceController not initialized.");
            }
            return;
        }
        try {
            // Three paths are requested: PRODUCT_NAME_ATTR_ID and NODE_LABEL_ATTR_ID from basic
            // info, and CLUSTER_REVISION_ATTR_ID from the power source cluster.
            List<ChipAttributePath> attributePaths = new ArrayList<>();
            attributePaths.add(ChipAttributePath.newInstance(ROOT_ENDPOINT_ID, BASIC_INFO_CLUSTER_ID, PRODUCT_NAME_ATTR_ID));
            attributePaths.add(ChipAttributePath.newInstance(ROOT_ENDPOINT_ID, BASIC_INFO_CLUSTER_ID, NODE_LABEL_ATTR_ID));
            attributePaths.add(ChipAttributePath.newInstance(ROOT_ENDPOINT_ID, POWER_SOURCE_CLUSTER_ID, CLUSTER_REVISION_ATTR_ID));
            controller.readPath(new ReportCallback() {
                @Override
                public void onError(ChipAttributePath attributePath, ChipEventPath chipEventPath, Exception e) {
                    L.w(LOG_TAG, "readPartsBasicInfo " + attributePath + "  error: ", e);
                    // A null path marks a failure of the whole read and is reported. An error on a
                    // basic info attribute is reported too. An error on CLUSTER_REVISION_ATTR_ID
                    // is skipped so that onReport can still succeed with a 0 value, and a path
                    // whose attribute id is null is ignored.
                    if (attributePath == null) {
                        if (resultCallback != null && !isResultReported()) {
                            setResultReported(true);
                            resultCallback.onError("3037", "" + e);
                        }
                    } else if (attributePath.getAttributeId() != null
                            && attributePath.getAttributeId().getId() != CLUSTER_REVISION_ATTR_ID) {
                        // Errors on the power source attribute are ignored
                        if (resultCallback != null && !isResultReported()) {
                            setResultReported(true);
                            resultCallback.onError("3037", "" + e);
                        }
                    }
                }

                @Override
                public void onReport(NodeState nodeState) {
                    EndpointState endPointState = nodeState.getEndpointState(ROOT_ENDPOINT_ID);
                    if (endPointState != null) {
                        // Starts at 0, so a missing power source cluster or attribute still yields
                        // a number. The cast below requires a Long or null.
                        Long powerSourceFeatureMap = 0L;
                        ClusterState powerSourceClusterState = endPointState.getClusterState(POWER_SOURCE_CLUSTER_ID);
                        if (powerSourceClusterState != null) {
                            AttributeState pSFM = powerSourceClusterState.getAttributeState(CLUSTER_REVISION_ATTR_ID);
                            if (pSFM != null) {
                                powerSourceFeatureMap = (Long) pSFM.getValue();
                            }
                        }

                        // name and version stay null when the basic info cluster or either
                        // attribute is absent. These gaps do not turn the result into an error.
                        String name = null;
                        String version = null;
                        ClusterState dsClusterState = endPointState.getClusterState(BASIC_INFO_CLUSTER_ID);
                        if (dsClusterState != null) {
                            AttributeState pn = dsClusterState.getAttributeState(PRODUCT_NAME_ATTR_ID);
                            if (pn != null) {
                                name = (String) pn.getValue();
                            }
                            AttributeState dv = dsClusterState.getAttributeState(NODE_LABEL_ATTR_ID);
                            if (dv != null) {
                                version = (String) dv.getValue();
                            }
                        }
                        // The shared flag stops this report once onError has already sent a
                        // result. Otherwise it is set before the callback, so later onError calls
                        // are dropped.
                        if (resultCallback != null && !isResultReported()) {
                            setResultReported(true);
                            PartsBasicInfo partsBasicInfo = new PartsBasicInfo();
                            partsBasicInfo.name = name;
                            partsBasicInfo.version = version;
                            // getValue may return null, which the cast above keeps, so it is
                            // replaced with 0 here.
                            if (powerSourceFeatureMap == null) {
                                powerSourceFeatureMap = 0L;
                            }
                            partsBasicInfo.powerSourceFeatureMap = powerSourceFeatureMap;
                            resultCallback.onSuccess(partsBasicInfo);
                            return;
                        }
                    }
                    // Reached when the root endpoint is missing, or when the block above did not
                    // report. In the second case the same guard keeps this error from being sent
                    // as well.
                    if (resultCallback != null && !isResultReported()) {
                        setResultReported(true);
                        L.e(LOG_TAG, "read device endpoint list error.");
                        resultCallback.onError("3037", "read device endpoint list error.");
                    }
                }
            }, deviceBeingCommissionedPointer, attributePaths, null, true, TIMEOUT_MS);
        } catch (Throwable ex) {
            String errorMsg = "Read cluster exception: " + ex;
            L.e(LOG_TAG, errorMsg);
            // Reads the field directly, which has the same effect as isResultReported.
            if (resultCallback != null && !resultReported) {
                resultReported = true;
                resultCallback.onError("3037", errorMsg);
            }
        }
    }

    /**
     * Accessors for the shared flag, used by the anonymous ReportCallback inside
     * readPartsBasicInfo.
     */
    public static boolean isResultReported() {
        return resultReported;
    }

    /**
     * Returns the value it was given, not the state the flag held before.
     */
    public static boolean setResultReported(boolean resultReported) {
        MatterClustersOperate.resultReported = resultReported;
        return resultReported;
    }

    /**
     * Matter endpoint and Device type list
     *
     * @param deviceBeingCommissionedPointer long
     * @param resultCallback                 IThingResultCallback
     */
    @SuppressWarnings("unused")
    public static void readEndpointTypesOfNode(long fabricId, long nodeId,
                                               long deviceBeingCommissionedPointer,
                                               int devType,
                                               IThingResultCallback<com.alibaba.fastjson.JSONObject> resultCallback) {
        // A missing main controller fails with 3028 before the session check.
        ChipDeviceController mainDeviceController = MatterControllerManager.getInstance().getMainController();
        if (mainDeviceController == null) {
            L.e(LOG_TAG, "Main DeviceController not initialized.");
            if (resultCallback != null) {
                resultCallback.onError("3028", "Main DeviceController not initialized.");
            }
            return;
        }

        // When the session on the given pointer has expired, a fresh connection is made by
        // fabricId and nodeId, and the read continues on the new pointer. Otherwise the existing
        // pointer is used directly. Both routes end in readEndpointPartsList.
        if (ThingMatterCredentials.INSTANCE.sessionExpired(deviceBeingCommissionedPointer)) {
            ThingMatterDeviceConnectManager.INSTANCE.getConnectedDevicePointer(fabricId, nodeId, new ConnectedDeviceCallback() {
                @Override
                public void onDeviceConnected(long devicePointer) {
                    readEndpointTypes(devicePointer, devType, resultCallback, mainDeviceController);
                }

                @Override
                public void onConnectionFailure(long devicePointer, String reason) {
                    L.e(LOG_TAG, "readEndpoint onConnectionFailure: " + reason);
                    if (resultCallback != null) {
                        // Connection failures use 3036 with the manager's reason, unlike read
                        // failures, which use 3037.
                        resultCallback.onError("3036", reason);
                    }
                }
            });
        } else {
            readEndpointPartsList(deviceBeingCommissionedPointer, devType, resultCallback, mainDeviceController);
        }
    }

    public static void readVendorId(long fabricId, long deviceBeingCommissionedPointer,
            IThingResultCallback<Integer> resultCallback) {
        // Looks up the controller for the given fabric rather than the main controller.
        ChipDeviceController controller = MatterControllerManager.getInstance().getController(fabricId);
        if (controller == null) {
            L.e(LOG_TAG, "DeviceController not initialized.");
            if (resultCallback != null) {
                resultCallback.onError("3028", "DeviceController not initialized.");
            }
            return;
        }

        List<ChipAttributePath> attributePaths = new ArrayList<>();
        attributePaths.add(ChipAttributePath
                .newInstance(ROOT_ENDPOINT_ID, BASIC_INFO_CLUSTER_ID, VENDOR_ID_ATTR_ID));
        try {
            controller.readPath(new ReportCallback() {
                @Override
                public void onError(ChipAttributePath attributePath,
                                    ChipEventPath eventPath, Exception e) {
                    L.e(LOG_TAG, "readVid error: ", e);
                    if (resultCallback != null) {
                        resultCallback.onError("3037", e.toString());
                    }
                }

                @Override
                public void onReport(NodeState nodeState) {
                    // Any missing level of endpoint, cluster or attribute leads to the "Vid is
                    // empty." error below.
                    EndpointState endPointState = nodeState.getEndpointState(ROOT_ENDPOINT_ID);
                    if (endPointState != null) {
                        ClusterState dsClusterState =
                                endPointState.getClusterState(BASIC_INFO_CLUSTER_ID);
                        if (dsClusterState != null) {
                            AttributeState vidState =
                                    dsClusterState.getAttributeState(VENDOR_ID_ATTR_ID);
                            if (vidState != null) {
                                // The value must be an Integer or null, or this cast throws
                                // ClassCastException in the report handler.
                                Integer vid = (Integer) vidState.getValue();
                                if (resultCallback != null) {
                                    resultCallback.onSuccess(vid);
                                }
                                return;
                            }
                        }
                    }
                    if (resultCallback != null) {
                        L.e(LOG_TAG, "Vid is empty.");
                        resultCallback.onError("3037", "Vid is empty.");
                    }
                }
            }, deviceBeingCommissionedPointer, attributePaths, null, true, TIMEOUT_MS);
        } catch (Throwable ex) {
            String errorMsg = "Read cluster exception: " + ex;
            L.e(LOG_TAG, errorMsg);
            if (resultCallback != null) {
                resultCallback.onError("3037", errorMsg);
            }
        }
    }

    /**
     * Read endpoint type
     * @param deviceBeingCommissionedPointer long
     * @param resultCallback IThingResultCallback
     * @param controller ChipDeviceController
     */
    private static void readEndpointPartsList(long deviceBeingCommissionedPointer,
                                              int devType,
                                              IThingResultCallback<com.alibaba.fastjson.JSONObject> resultCallback,
                                              ChipDeviceController controller) {
        // Only the root descriptor's parts list is read here. The device types of each endpoint
        // come from a second read in collectEndpointDeviceTypes.
        List<ChipAttributePath> attributePaths = new ArrayList<>();
        attributePaths.add(ChipAttributePath
                .newInstance(ROOT_ENDPOINT_ID, DESCRIPTOR_CLUSTER_ID, PARTS_LIST_ATTR_ID));
        try {
            controller.readPath(new ReportCallback() {
                @Override
                public void onError(ChipAttributePath attributePath, ChipEventPath chipEventPath, Exception e) {
                    // Each onError call reaches the caller. Unlike the later per-endpoint read,
                    // this single-path read does not count failures.
                    L.e(LOG_TAG, "read device endpoint list error: ", e);
                    if (resultCallback != null) {
                        resultCallback.onError("3037", e.toString());
                    }
                }

                @Override
                public void onReport(NodeState nodeState) {
                    EndpointState endPointState = nodeState.getEndpointState(ROOT_ENDPOINT_ID);
                    if (endPointState != null) {
                        ClusterState clusterState = endPointState.getClusterState(DESCRIPTOR_CLUSTER_ID);
                        if (clusterState != null) {
                            // The same device pointer is passed on. collectEndpointDeviceTypes
                            // receives it as its nodeId parameter and uses it as the device for
                            // the second read.
                            readEndpointDeviceTypes(deviceBeingCommissionedPointer, clusterState, devType, resultCallback);
                            return;
                        }
                    }
                    if (resultCallback != null) {
                        L.e(LOG_TAG, "read device endpoint list error.");
                        resultCallback.onError("3037", "read device endpoint list error.");
                    }
                }
            }, deviceBeingCommissionedPointer, attributePaths, null, true, TIMEOUT_MS);
        } catch (Throwable ex) {
            String errorMsg = "Read cluster exception: " + ex;
            L.e(LOG_TAG, errorMsg);
            if (resultCallback != null) {
                resultCallback.onError("3037", errorMsg);
            }
        }
    }

    public static void readEndpointTypes(long deviceBeingCommissionedPointer,
                                         int devType,
                                         IThingResultCallback resultCallback,
                                         ChipDeviceController controller) {
        // The public entry used by readEndpointTypesOfNode after reconnecting. The raw callback
        // type lets it forward any IThingResultCallback.
        readEndpointPartsList(deviceBeingCommissionedPointer, devType, resultCallback, controller);
    }

    private static String readStringAttribute(AttributeState attributeState) {
        // Throws ClassCastException if the value is not a String. A null or empty string falls
        // back to the JSON form's "value" key, and optString returns an empty string when that key
        // is missing. A null JSON leaves the original value.
        String value = (String) attributeState.getValue();
        if (TextUtils.isEmpty(value)) {
            JSONObject json = attributeState.getJson();
            if (json != null) {
                value = json.optString("value");
            }
        }
        return value;
    }

    /**
     * Write the attribute by parameters.
     */
    public static void writeAttributes(long deviceBeingCommissionedPointer,
                                       ArrayList<AttributeWriteRequest> attributePaths,
                                       IThingResultCallback<ChipAttributePath> resultCallback
    ) {
        ChipDeviceController controller = MatterControllerManager.getInstance().getMainController();
        if (controller == null) {
            L.e(LOG_TAG, "Main DeviceController not initialized.");
            if (resultCallback != null) {
                resultCallback.onError("3037", "Main DeviceController not initialized.");
            }
            return;
        }
        try {
            // 3000 ms is passed for both timeout arguments of write.
            controller.write(new WriteAttributesCallback() {
                @Override
                public void onResponse(ChipAttributePath attributePath) {
                    // A response that carries a path is handed to onSuccess, and a null path is
                    // treated as error 3037.
                    if (attributePath != null) {
                        if (resultCallback != null) {
                            resultCallback.onSuccess(attributePath);
                        }
                    } else if (resultCallback != null) {
                        L.e(LOG_TAG, "Thing ChipAttributePath is empty.");
                        resultCallback.onError("3037", "Thing ChipAttributePath is empty.");
                    }
                }

                @Override
                public void onError(ChipAttributePath attributePath,
                                    Exception ex) {
                    // Write errors carry the exception text under 3037. The failing path is only
                    // logged.
                    L.e(LOG_TAG, "writeThingCommand error: ", ex);
                    if (resultCallback != null) {
                        resultCallback.onError("3037", ex.toString());
                    }
                }
            }, deviceBeingCommissionedPointer, attributePaths, TIMEOUT_MS, TIMEOUT_MS);
        } catch (Throwable ex) {
            String errorMsg = "Write cluster exception: " + ex;
            L.e(LOG_TAG, errorMsg);
            if (resultCallback != null) {
                resultCallback.onError("3037", errorMsg);
            }
        }
    }

    /**
     * Read the target attribute by parameters.
     */
    public static void readAttributePaths(long deviceBeingCommissionedPointer,
                                          ArrayList<ChipAttributePath> attributePaths,
                                          boolean isFabricFiltered,
                                          IThingDataCallback<? super NodeState> resultCallback) {
        ChipDeviceController mainDeviceController = MatterControllerManager.getInstance().getMainController();
        if (mainDeviceController == null) {
            L.e(LOG_TAG, "Main DeviceController not initialized.");
            if (resultCallback != null) {
                resultCallback.onError("3037", "Main DeviceController not initialized.");
            }
            return;
        }
        try {
            // Reset before each read. Together with the path count, it lets the error be sent
            // once, when every requested path has failed. Example: with 3 paths and 2 errors, no
            // error callback fires.
            attributeReadFailureCount = 0;
            mainDeviceController.readPath(new ReportCallback() {
                @Override
                public void onError(ChipAttributePath attributePath, ChipEventPath chipEventPath, Exception e) {
                    L.e(LOG_TAG, String.format("read attribute error, errorMsg: %s", e));
                    // Errors are counted rather than forwarded one by one. See
                    // onAttributeReadError for the rule.
                    reportAttributeReadError(attributePaths.size(), resultCallback, e.toString());
                }

                @Override
                public void onReport(NodeState nodeState) {
                    // The whole NodeState is handed over, so the caller picks out the attributes
                    // it asked for.
                    if (nodeState != null) {
                        if (resultCallback != null) {
                            resultCallback.onSuccess(nodeState);
                        }
                    } else if (resultCallback != null) {
                        L.e(LOG_TAG, "Thing NodeState is empty.");
                        resultCallback.onError("3037", "Thing NodeState is empty.");
                    }
                }
            }, deviceBeingCommissionedPointer, attributePaths, null, isFabricFiltered, TIMEOUT_MS);
        } catch (Throwable ex) {
            String errorMsg = "Read cluster exception: " + ex;
            L.e(LOG_TAG, errorMsg);
            if (resultCallback != null) {
                resultCallback.onError("3037", errorMsg);
            }
        }
    }

    private static void collectEndpointDeviceTypes(long nodeId,
                                                   ClusterState partsListClusterState,
                                                   int devType,
                                                   IThingResultCallback<com.alibaba.fastjson.JSONObject> resultCallback) {
        // The main controller is looked up again here rather than taken from
        // readEndpointPartsList, and its absence fails with 3028.
        ChipDeviceController mainDeviceController = MatterControllerManager.getInstance().getMainController();
        if (mainDeviceController == null) {
            L.e(LOG_TAG, "Main DeviceController not initialized.");
            if (resultCallback != null) {
                resultCallback.onError("3028", "Main DeviceController not initialized.");
            }
            return;
        }
        try {
            // A missing attribute, or a value of another type, throws here and is caught below as
            // error 3037.
            ArrayList<Integer> partsList = (ArrayList<Integer>) partsListClusterState.getAttributeState(PARTS_LIST_ATTR_ID).getValue();
            // One path per listed endpoint, for attribute 0 of that endpoint's descriptor cluster.
            // Example: a parts list [1, 2] gives the paths (1, DESCRIPTOR_CLUSTER_ID, 0) and (2,
            // DESCRIPTOR_CLUSTER_ID, 0).
            ArrayList<ChipAttributePath> paths = new ArrayList<>();
            for (Integer epIndex : partsList) {
                paths.add(ChipAttributePath
                        .newInstance(epIndex, DESCRIPTOR_CLUSTER_ID, 0));
            }
            // Cleared before the read, so reportReadFailure counts only this read's failures
            // against paths.size().
            endpointReadFailureCount = 0;
            mainDeviceController.readPath(new ReportCallback() {
                @Override
                public void onError(ChipAttributePath attributePath, ChipEventPath chipEventPath, Exception e) {
                    L.e(LOG_TAG, String.format("Read attribute error, ChipAttributePath: %s, errorMsg: %s", attributePath, e));
                    // An error reaches the caller only on the failure that brings the count to
                    // paths.size().
                    reportReadFailure(paths.size(), resultCallback, e);
                }

                @Override
                public void onReport(NodeState nodeState) {
                    // Endpoints missing from the report, or lacking the descriptor cluster, are
                    // left out of eps rather than failing the result.
                    JSONArray eps = new JSONArray();
                    Set<Integer> nodeKeys = nodeState.getEndpointStates().keySet();
                    for (Integer epIndex : nodeKeys) {
                        EndpointState endPointState = nodeState.getEndpointState(epIndex);
                        if (endPointState != null) {
                            ClusterState clusterState =
                                    endPointState.getClusterState(DESCRIPTOR_CLUSTER_ID);

                            if (clusterState != null) {
                                com.alibaba.fastjson.JSONObject ep = new com.alibaba.fastjson.JSONObject();

                                // Only the first device type of each endpoint is kept, stored
                                // under devType.
                                List<ChipStructs.DescriptorClusterDeviceTypeStruct> deviceTypeStruct =
                                        (List<ChipStructs.DescriptorClusterDeviceTypeStruct>)
                                                clusterState.getAttributeState(0).getValue();
                                ep.put("epId", epIndex);
                                ep.put("devType", deviceTypeStruct.get(0).deviceType);
                                eps.add(ep);
                            }
                        }
                    }

                    // Sort endpoints by id
                    Collections.sort(eps, (ep1, ep2) -> {
                        // The key order of getEndpointStates is not relied on, and this comparator
                        // puts eps in ascending epId order.
                        return Integer.compare(((com.alibaba.fastjson.JSONObject) ep1).getInteger("epId"),
                                ((com.alibaba.fastjson.JSONObject) ep2).getInteger("epId"));
                    });

                    // Example result: {"type": 2, "eps": [{"epId": 1, "devType": 10}, {"epId": 2,
                    // "devType": 10}]}. Here type is the devType argument, passed through
                    // unchanged.
                    com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
                    obj.put("type", devType);
                    obj.put("eps", eps);

                    if (resultCallback != null) {
                        resultCallback.onSuccess(obj);
                    }
                }
            }, nodeId, paths, null, true, TIMEOUT_MS);
        } catch (Throwable ex) {
            // Exceptions thrown before the read or by readPath itself end here and reach the
            // caller as 3037.
            L.w(LOG_TAG, "readEPType exception: ", ex);
            if (resultCallback != null) {
                resultCallback.onError("3037", ex.toString());
            }
        }
    }

    public static void removeMatterFabric(long deviceBeingCommissionedPointer) {
        L.i(LOG_TAG, "remove matter fabric");
        // The work runs on ThingExecutor's single-thread executor, so the method returns at once.
        // There is no callback, and every outcome is only logged.
        ThingExecutor.getInstance().executeSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ChipClusters.OperationalCredentialsCluster opCredCluster = new ChipClusters.OperationalCredentialsCluster(
                            deviceBeingCommissionedPointer, ROOT_ENDPOINT_ID);

                    // The device's current fabric index is read first and then handed to
                    // removeFabric, so the fabric removed is the one the device reports as current
                    // for this session.
                    opCredCluster.readCurrentFabricIndexAttribute(
                            new ChipClusters.IntegerAttributeCallback() {
                                @Override
                                public void onSuccess(int fabricIndex) {
                                    opCredCluster.removeFabric(
                                            new ChipClusters.OperationalCredentialsCluster.NOCResponseCallback() {
                                                @Override
                                                public void onSuccess(
                                                        Integer statusCode,
                                                        Optional<Integer> value,
                                                        Optional<String> value2) {
                                                    L.i(LOG_TAG, "removeMatterFabric onSuccess");
                                                    // Only the status code is logged through
                                                    // MatterLogger, and the two optional values are
                                                    // ignored.
                                                    MatterLogger.log("thing-matter",
                                                            "NOCResponse: {\n"
                                                                    + "          statusCode: "
                                                                    + statusCode
                                                                    + "\n"
                                                                    + "}");
                                                }

                                                @Override
                                                public void onError(Exception ex) {
                                                    L.e(LOG_TAG, "removeMatterFabric onError: ", ex);
                                                }
                                            },
                                            Integer.valueOf(fabricIndex));
                                }

                                @Override
                                public void onError(Exception ex) {
                                    // If the fabric index cannot be read, removeFabric is never
                                    // sent and the failure is only logged.
                                    L.w(LOG_TAG, "removeMatterFabric readCurrentFabricIndexAttribute onError: ", ex);
                                }
                            });
                } catch (Throwable t) {
                    // Synchronous failures, such as building the cluster or issuing the read, are
                    // logged and swallowed.
                    L.w(LOG_TAG, "removeMatterFabric", t);
                }
            }
        });
    }

    /**
     * Synchronized, so concurrent error callbacks do not lose an increment. The error is sent only
     * on the call where the count first equals the number of requested paths. Later failures push
     * the count past that value and send nothing.
     */
    private static synchronized void onAttributeReadError(int count,
                                                          IThingDataCallback<NodeState> resultCallback,
                                                          String error) {
        attributeReadFailureCount += 1;
        if (attributeReadFailureCount == count) {
            if (resultCallback != null) {
                resultCallback.onError("3037", error);
            }
        }
        L.e(LOG_TAG, "attributeReadError: " + attributeReadFailureCount + " " + count);
    }

    /**
     * The same counting rule as onAttributeReadError, used for collectEndpointDeviceTypes. It
     * reports the exception text as 3037 once failures equal the path count.
     */
    private static void countReadFailure(int count, IThingResultCallback<?> resultCallback, Exception ex) {
        endpointReadFailureCount += 1;
        if (endpointReadFailureCount == count) {
            if (resultCallback != null) {
                resultCallback.onError("3037", ex.toString());
            }
        }
    }

    /**
     * A public wrapper. The raw IThingDataCallback type lets readAttributePaths pass its
     * wildcard-typed callback into onAttributeReadError.
     */
    public static void reportAttributeReadError(int count,
                                                IThingDataCallback resultCallback,
                                                String error) {
        onAttributeReadError(count, resultCallback, error);
    }

    /**
     * A public wrapper around collectEndpointDeviceTypes. Its nodeId is the device pointer that is
     * later given to readPath.
     */
    public static void readEndpointDeviceTypes(long nodeId,
                                               ClusterState partsListClusterState,
                                               int devType,
                                               IThingResultCallback resultCallback) {
        collectEndpointDeviceTypes(nodeId, partsListClusterState, devType, resultCallback);
    }

    /**
     * A public wrapper around countReadFailure, called from the per-endpoint read's onError.
     */
    public static void reportReadFailure(int count, IThingResultCallback resultCallback, Exception ex) {
        countReadFailure(count, resultCallback, ex);
    }
}
