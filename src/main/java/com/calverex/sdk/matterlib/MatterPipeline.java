/*
 * Carries Matter commands for one device id over a CHIP device controller and turns their results
 * into JSON replies. sendCommand looks up the cached device bean and the main controller, connects
 * to the node, then dispatches a matter_command request by its command name. The commands are
 * revokeCommissioning, removeFabric, an attribute read, and openCommissioningWindow. Each reports
 * through one shared callback, which posts errors to the inherited callback field and posts
 * successes, wrapped as reqType plus data JSON, to the caller's result callback on the main
 * thread. Administrator commissioning clusters are cached in a static map, and the commissioning
 * window is opened through an executor task.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ChipStructs;
import chip.devicecontroller.GetConnectedDeviceCallbackJni;
import chip.devicecontroller.model.AttributeState;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ClusterState;
import chip.devicecontroller.model.EndpointState;
import chip.devicecontroller.model.NodeState;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.common.util.Base64Utils;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.presenter.pipeline.MatterCommandUtils;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class MatterPipeline extends MatterPipeline2 {

    // AdministratorCommissioningCluster per "fabricId#devId"
    private static Map<String, ChipClusters.AdministratorCommissioningCluster> clusterCache = new ConcurrentHashMap();

    public MatterPipeline(String devId) {
        super(devId);
    }

    /**
     * Static bridge that the anonymous callbacks use to reach the private toJsonValue of the given
     * instance.
     */
    public static Object accessToJsonValue(MatterPipeline matterPipeline, Object value) {
        return matterPipeline.toJsonValue(value);
    }

    public static Map getClusterCache() {
        return clusterCache;
    }

    /**
     * Static bridge from the cluster callback in revokeCommissioning to the private
     * sendRevokeCommissioning.
     */
    public static void accessSendRevokeCommissioning(MatterPipeline matterPipeline, ChipClusters.AdministratorCommissioningCluster administratorCommissioningCluster, IThingDataCallback dataCallback) {
        matterPipeline.sendRevokeCommissioning(administratorCommissioningCluster, dataCallback);
    }

    @Override
    public boolean isAvailable() {
        // Devices without multiple-fabric pipeline support always count as available; others count
        // only once the connect manager reports them as discovered.
        if (!ModuleBusiness.INSTANCE.isSupportMultipleFabricPipelines(this.devId)) {
            return true;
        }
        return ThingMatterDeviceConnectManager.INSTANCE.isDiscovered(this.devId);
    }

    @Override
    public int getPipelineType() {
        return CommunicationEnum.THING_MATTER.getType();
    }

    @Override
    public String getCommunication() {
        return CommunicationEnum.THING_MATTER.name();
    }

    @Override
    public void sendCommand(final String reqType, final JSONObject params, final IThingDataCallback<String> resultCallback) {
        final ChipDeviceController mainController = MatterControllerManager.getInstance().getMainController();
        final ThingMatterDeviceBean matterDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(this.devId);
        // Failures before connecting go to the inherited callback field, not to resultCallback,
        // and nothing is reported when that field is null.
        if (matterDeviceBean == null) {
            if (this.callback != null) {
                L.w("matter ThingPipeline", "Device not exit.. " + this.devId);
                this.callback.onError("3999", "Device not exit.");
                return;
            }
            return;
        }
        final long nodeId = matterDeviceBean.getNodeId();
        if (mainController == null) {
            if (this.callback != null) {
                L.w("matter ThingPipeline", "Device controller uninitialized.");
                this.callback.onError("3028", "Device controller uninitialized.");
                return;
            }
            return;
        }
        // All command work happens after the controller yields a connected device pointer for the
        // node. A failed connection reports code 3999 with the exception text.
        mainController.getConnectedDevicePointer(nodeId, new GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback() {
            @Override
            public void onConnectionFailure(long failedNodeId, Exception error) {
                L.w("matter ThingPipeline", "onConnectionFailure " + error.toString());
                if (MatterPipeline.this.callback != null) {
                    MatterPipeline.this.callback.onError("3999", error.toString());
                }
            }

            @Override
            public void onDeviceConnected(long devicePointer) {
                // Only the matter_command request type is handled; any other reqType connects and
                // then does nothing.
                if (TextUtils.equals("matter_command", reqType)) {
                    final JSONObject data = params.getJSONObject("data");
                    final String command = data.getString("command");
                    // Shared by all four commands. Errors are re-posted on the main thread to the
                    // inherited callback, and successes are shaped into the reply JSON and
                    // delivered to resultCallback.
                    IThingDataCallback<Object> commandCallback = new IThingDataCallback<Object>() {
                        @Override
                        public void onError(final String errorCode, final String errorMessage) {
                            MainThreadPoster.INSTANCE.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (MatterPipeline.this.callback != null) {
                                        MatterPipeline.this.callback.onError(errorCode, errorMessage);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onSuccess(Object result) {
                            L.i("matter ThingPipeline", "matter pipeline sendCommand result: " + result.toString());
                            // A read yields a NodeState that is flattened into one map per
                            // attribute, with the payload passed through toJsonValue. For example,
                            // endpoint 0, cluster 40, attribute 1 becomes {endpointId:0,
                            // clusterId:40, attributeId:1, payload:...}.
                            if (TextUtils.equals("read_attributes", command)) {
                                Map<Integer, EndpointState> endpointStates = ((NodeState) result).getEndpointStates();
                                if (!endpointStates.isEmpty() && endpointStates.size() != 0) {
                                    ArrayList attributeList = new ArrayList();
                                    for (Integer endpointId : endpointStates.keySet()) {
                                        Map<Long, ClusterState> clusterStates = endpointStates.get(endpointId).getClusterStates();
                                        for (Long clusterId : clusterStates.keySet()) {
                                            Map<Long, AttributeState> attributeStates = clusterStates.get(clusterId).getAttributeStates();
                                            for (Long attributeId : attributeStates.keySet()) {
                                                HashMap attributeMap = new HashMap();
                                                attributeMap.put("endpointId", endpointId);
                                                attributeMap.put("clusterId", clusterId);
                                                attributeMap.put("attributeId", attributeId);
                                                attributeMap.put("payload", MatterPipeline.accessToJsonValue(MatterPipeline.this, attributeStates.get(attributeId).getValue()));
                                                attributeList.add(attributeMap);
                                            }
                                        }
                                        result = attributeList;
                                    }
                                } else {
                                    // An empty read returns here without calling either callback,
                                    // so the caller gets no reply.
                                    L.w("matter ThingPipeline", "endpointStates.isEmpty() || endpointStates.size() == 0");
                                    return;
                                }
                            }
                            // The reply puts the command, its result under attributes, success
                            // true, code 0 and the current sequence string from MatterCommandUtils
                            // inside data, beside the original reqType.
                            final JSONObject response = new JSONObject();
                            response.put("command", command);
                            response.put("attributes", result);
                            response.put("success", (Object) true);
                            response.put("code", (Object) 0);
                            response.put("seq", (Object) MatterCommandUtils.currentSeqStr);
                            final JSONObject message = new JSONObject();
                            message.put("reqType", (Object) reqType);
                            message.put("data", (Object) response);
                            MainThreadPoster.INSTANCE.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply JSON is built on the callback thread, but
                                    // resultCallback is always invoked on the main thread.
                                    resultCallback.onSuccess(message.toJSONString());
                                }
                            });
                        }
                    };
                    // An unknown command falls through to default and returns without any
                    // callback.
                    switch (command) {
                        case "revoke_commissioning":
                            MatterPipeline.this.revokeCommissioning(commandCallback);
                            return;
                        case "remove_fabric":
                            // fabricIndex is read from data as an Integer and handed to
                            // removeFabric unchanged.
                            MatterPipeline.this.removeFabric(data.getInteger("fabricIndex"), commandCallback);
                            return;
                        case "read_attributes":
                            // Each attributes entry must hold endpointId, clusterId and
                            // attributeId as JSON integers; a missing id fails when it is unboxed.
                            JSONArray attributesArray = data.getJSONArray("attributes");
                            ArrayList paths = new ArrayList();
                            for (Map pathMap : JSONObject.parseArray(attributesArray.toJSONString(), Map.class)) {
                                Integer endpointId = (Integer) pathMap.get("endpointId");
                                Integer clusterId = (Integer) pathMap.get("clusterId");
                                Integer attributeId = (Integer) pathMap.get("attributeId");
                                paths.add(ChipAttributePath.newInstance(endpointId.intValue(), clusterId.intValue(), attributeId.intValue()));
                            }
                            MatterClustersOperate.readAttributePaths(devicePointer, paths, false, commandCallback);
                            return;
                        case "open_commissioning_window":
                            // The passcode fields are bound from the same data object, and the
                            // iteration count is then copied from the iterations key onto the
                            // iteration field.
                            IThingMatterMultipleFabricDevice.MultipleFabricPasscode passcode = params.getObject("data", IThingMatterMultipleFabricDevice.MultipleFabricPasscode.class);
                            passcode.iteration = data.getInteger("iterations");
                            MatterPipeline.this.openCommissioningWindow(devicePointer, passcode, commandCallback);
                            return;
                        default:
                            return;
                    }
                }
            }
        });
    }

    public void revokeCommissioning(final IThingDataCallback dataCallback) {
        final ThingMatterDeviceBean matterDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(this.devId);
        if (matterDeviceBean != null) {
            // A cached cluster for this fabric and device is reused when one exists, which skips
            // the connection step.
            ChipClusters.AdministratorCommissioningCluster administratorCommissioningCluster = clusterCache.get(matterDeviceBean.getFabricId() + "#" + this.devId);
            if (administratorCommissioningCluster != null) {
                sendRevokeCommissioning(administratorCommissioningCluster, dataCallback);
                return;
            } else {
                // On a cache miss the cluster is obtained from ClusterManager. A non-null cluster
                // is cached before the command is sent; a null one is reported as code 3036.
                ClusterManager.INSTANCE.getAdministratorCommissioningCluster(matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId(), new ClusterManager.ClusterCallback<ChipClusters.AdministratorCommissioningCluster>() {
                    @Override
                    public void onResult(ChipClusters.AdministratorCommissioningCluster connectedCluster) {
                        if (connectedCluster != null) {
                            MatterPipeline.getClusterCache().put(matterDeviceBean.getFabricId() + "#" + MatterPipeline.this.devId, connectedCluster);
                            MatterPipeline.accessSendRevokeCommissioning(MatterPipeline.this, connectedCluster, dataCallback);
                            return;
                        }
                        L.e("matter ThingPipeline", "revokeCommissioningCommand onConnectionFailure");
                        IThingDataCallback callback = dataCallback;
                        if (callback != null) {
                            callback.onError("3036", "Connect failed.");
                        }
                    }
                });
                return;
            }
        }
        // Reached only when no device bean is cached for this id.
        if (dataCallback != null) {
            dataCallback.onError("3028", "Matter device uninitialized or be removed");
        }
    }

    private void sendRevokeCommissioning(ChipClusters.AdministratorCommissioningCluster administratorCommissioningCluster, final IThingDataCallback dataCallback) {
        // Success is reported with an empty string, and errors use code 3038 with the exception
        // appended.
        administratorCommissioningCluster.revokeCommissioning(new ChipClusters.DefaultClusterCallback() {
            @Override
            public void onError(Exception error) {
                L.e("matter ThingPipeline", "revokeCommissioningCommand onError: ", error);
                IThingDataCallback callback = dataCallback;
                if (callback != null) {
                    callback.onError("3038", "revokeCommissioning: " + error);
                }
            }

            @Override
            public void onSuccess() {
                L.i("matter ThingPipeline", "revokeCommissioningCommand onSuccess");
                IThingDataCallback callback = dataCallback;
                if (callback != null) {
                    callback.onSuccess("");
                }
            }
        }, 10000);
    }

    public void removeFabric(final Integer fabricIndex, final IThingDataCallback dataCallback) {
        final ThingMatterDeviceBean matterDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(this.devId);
        if (matterDeviceBean != null) {
            // Unlike revokeCommissioning, this requests the operational credentials cluster anew
            // on every call instead of caching it.
            ClusterManager.INSTANCE.getOperationalCredentialsCluster(matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId(), new ClusterManager.ClusterCallback<ChipClusters.OperationalCredentialsCluster>() {
                @Override
                public void onResult(ChipClusters.OperationalCredentialsCluster operationalCredentialsCluster) {
                    if (operationalCredentialsCluster == null) {
                        L.e("matter ThingPipeline", "removeFabric onConnectionFailure");
                        IThingDataCallback callback = dataCallback;
                        if (callback != null) {
                            callback.onError("3036", "Connect failed.");
                            return;
                        }
                        return;
                    }
                    operationalCredentialsCluster.removeFabric(new ChipClusters.OperationalCredentialsCluster.NOCResponseCallback() {
                        @Override
                        public void onError(Exception error) {
                            L.e("matter ThingPipeline", "removeFabric onError: ", error);
                            IThingDataCallback callback = dataCallback;
                            if (callback != null) {
                                callback.onError("3056", error.toString());
                            }
                        }

                        @Override
                        public void onSuccess(Integer statusCode, Optional<Integer> removedFabricIndex, Optional<String> debugText) {
                            L.i("matter ThingPipeline", "removeFabric statusCode: " + statusCode + " fabricIndex = " + removedFabricIndex + " debugText=" + debugText);
                            IThingDataCallback callback = dataCallback;
                            if (callback != null) {
                                // A zero status counts as success and is passed on as the result.
                                // Any other status is reported as code 3056, the same code used
                                // for a thrown error.
                                if (statusCode.intValue() != 0) {
                                    callback.onError("3056", "FabricIndex not exit");
                                } else {
                                    callback.onSuccess(statusCode);
                                }
                            }
                        }
                    }, fabricIndex);
                }
            });
            return;
        }
        IThingDataCallback callback = dataCallback;
        if (callback != null) {
            callback.onError("3028", "Matter device uninitialized or be removed");
        }
    }

    public void openCommissioningWindow(long devicePointer, final IThingMatterMultipleFabricDevice.MultipleFabricPasscode multipleFabricPasscode, final IThingDataCallback dataCallback) {
        // This uses the controller registered for the device's fabric, not the main controller
        // that sendCommand used to connect. The device bean must be cached, because its fabric id
        // is read directly.
        long fabricId = MatterDeviceCache.getInstance().getMatterDeviceBean(this.devId).getFabricId();
        ChipDeviceController controller = MatterControllerManager.getInstance().getController(fabricId);
        if (controller != null) {
            // The window is opened inside an OpenPairingWindowTask handed to the executor, and its
            // outcome reaches dataCallback through PairingWindowCallback.
            ThingExecutor.getInstance().excutorCallerRunsPolicy(new OpenPairingWindowTask(this, controller, devicePointer, multipleFabricPasscode, dataCallback));
        } else if (dataCallback != null) {
            dataCallback.onError("3028", "Matter device controller uninitialized.");
        }
    }

    // Converts list attribute values to JSON arrays keyed by struct field ids
    private Object toJsonValue(Object value) {
        // Only ArrayList values are converted; any other value, including null, is returned
        // unchanged.
        JSONArray jsonArray = new JSONArray();
        if (value instanceof ArrayList) {
            Iterator iterator = ((ArrayList) value).iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                JSONObject itemJson = new JSONObject();
                // Struct fields go under their numeric field ids as string keys, with byte arrays
                // Base64-encoded. For example, a connected network becomes {"0": <Base64
                // networkID>, "1": true}.
                if (item instanceof ChipStructs.NetworkCommissioningClusterNetworkInfo) {
                    ChipStructs.NetworkCommissioningClusterNetworkInfo networkInfo = (ChipStructs.NetworkCommissioningClusterNetworkInfo) item;
                    itemJson.put("0", (Object) Base64Utils.encode(networkInfo.networkID));
                    itemJson.put("1", Boolean.valueOf(networkInfo.connected));
                }
                // A fabric descriptor puts the root public key, vendor id, fabric id, node id and
                // label under keys 1 to 5, and the fabric index under 254.
                if (item instanceof ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct) {
                    ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct fabricDescriptor = (ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct) item;
                    itemJson.put("1", (Object) Base64Utils.encode(fabricDescriptor.rootPublicKey));
                    itemJson.put("2", (Object) fabricDescriptor.vendorID);
                    itemJson.put("3", (Object) fabricDescriptor.fabricID);
                    itemJson.put("4", (Object) fabricDescriptor.nodeID);
                    itemJson.put("5", (Object) fabricDescriptor.label);
                    itemJson.put("254", (Object) fabricDescriptor.fabricIndex);
                }
                // Items of any other type leave itemJson empty and are added to the array as they
                // are.
                jsonArray.add(itemJson.isEmpty() ? item : itemJson);
            }
            return jsonArray;
        }
        return value;
    }
}
