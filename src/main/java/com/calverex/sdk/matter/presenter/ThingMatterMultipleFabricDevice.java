/*
 * Carries out multi-fabric operations for one Matter device identified by devId: reading fabric
 * lists and counts, access-control subjects, the Wi-Fi SSID and basic attributes, opening and
 * revoking commissioning windows, and removing a fabric. Requests take one of two routes. Direct
 * cluster reads through ClusterManager need the device to be discovered and present in
 * MatterDeviceCache. JSON commands go through a chain of pipelines built from the device's
 * communication modes. Each operation keeps its caller's callback in its own field and clears it
 * after the first result, so starting an operation again before it ends replaces the earlier
 * caller.
 */
package com.calverex.sdk.matter.presenter;

import android.text.TextUtils;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipStructs;
import chip.setuppayload.DiscoveryCapability;
import chip.setuppayload.OptionalQRCodeInfo;
import chip.setuppayload.SetupPayload;
import chip.setuppayload.SetupPayloadParser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.presenter.pipeline.MatterCommandUtils;
import com.calverex.sdk.matter.presenter.pipeline.bean.MatterFabricAttributeBean;
import com.calverex.sdk.matterlib.ClusterManager;
import com.calverex.sdk.matterlib.MatterPipeline2;
import com.calverex.sdk.matterlib.LanCommandPipeline;
import com.calverex.sdk.matter.presenter.MatterDeviceBase;
import com.calverex.sdk.matterlib.MatterDeviceCache;
import com.calverex.sdk.matterlib.MatterModel;
import com.calverex.sdk.matterlib.MatterPipeline;
import com.calverex.sdk.matterlib.MqttCommandPipeline;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.api.IThingMultipleFabricCallback;
import com.calverex.smart.sdk.bean.OperationalFabricInfo;
import com.calverex.smart.sdk.bean.ThingMatterAttributeBasicInfo;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ThingMatterMultipleFabricDevice extends MatterDeviceBase implements IThingMatterMultipleFabricDevice {
    private static final String TAG = "ThingMatterMultipleFabricDevice";
    /**
     * Request type sent with every pipeline command this class issues.
     */
    public static final String MATTER_COMMAND = "matter_command";
    /**
     * Package-private so PairingWindowConnectCallback and PairingWindowOpenCallback can report to
     * it and clear it; sendEnhancedCommissioningCommand(MultipleFabricPasscode, ...) sets it.
     */
    IThingDataCallback<SetupCodePayload> mEnhancedCommissioningDataCallback;

    /**
     * One pending callback per operation: each is set when its operation starts and nulled once a
     * result or error has been delivered.
     */
    private IThingDataCallback<String> mDeviceSsidCallback;
    private IThingDataCallback<List<Long>> mReadACLDataCallback;
    private IThingDataCallback<Integer> mReadCommissionedFabricsDataCallback;
    private IThingDataCallback<Integer> mReadSupportedFabricsDataCallback;
    private IThingDataCallback<Integer> mRemoveFabricDataCallback;
    private IThingDataCallback<Void> mRevokeCommissioningDataCallback;
    private IThingDataCallback<MultipleFabricPasscode> mPasscodeDataCallback;
    private IThingDataCallback<ThingMatterAttributeBasicInfo> mQueryBaseAttributes;
    private IThingDataCallback<List<OperationalFabricInfo>> mReadFabricsDataCallback;
    /**
     * Collects the attribute entries from every batch sent by queryAttributeBasicInfo; it is
     * cleared when each query starts and read once by processResult.
     */
    private final JSONArray attributesJsonArray = new JSONArray();
    /**
     * Index of the next batch that queryAttributeBasicInfo will send; reset to 0 for each query
     * and advanced before each send.
     */
    private int currentIndex = 0;
    /**
     * Keeps the flag from the latest sendEnhancedCommissioningCommand(boolean, ...) call, because
     * the nested callbacks pass it to generateQrCode only after an asynchronous reply arrives.
     */
    private boolean mForceRefresh;
    /**
     * Pending result of the pipeline-based commissioning flow, shared by
     * sendEnhancedCommissioningCommand, generateQrCode and openCommissioningWindow.
     */
    private IThingMultipleFabricCallback mMultipleFabricCallback;

    public ThingMatterMultipleFabricDevice(String devId) {
        super(devId);
    }

    /**
     * Second stage of the pipeline commissioning flow. It fetches a passcode from MatterModel,
     * then reads fabric info through the pipeline to get the operational fabric's vendor id and
     * fabric index, and passes both to openCommissioningWindow. Any failure ends the flow on
     * mMultipleFabricCallback with an error code.
     */
    private void generateQrCode(boolean forceRefresh){
        L.i(TAG, "getMultipleFabricPasscode start: forceRefresh： " + false);
        new MatterModel().getMultipleFabricPasscode(this.devId, forceRefresh, new IThingDataCallback<MultipleFabricPasscode>() {
            @Override
            public void onSuccess(MultipleFabricPasscode multipleFabricPasscode) {
                // The fabric read starts only after a passcode exists, because that passcode's
                // vendor id is overwritten from the reply before the window command is built.
                publishCommandInPipeline(MATTER_COMMAND, MatterCommandUtils.INSTANCE.readFabricInfo(false), new IThingDataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        int fabricIndex;
                        OperationalFabricInfo operationalFabricInfo;
                        L.i(TAG,"read_fabric list");
                        // An empty reply ends the flow with the same error as a reply that has no
                        // operational fabric entry.
                        if (TextUtils.isEmpty(s)) {
                            L.w(TAG, "readFabricInfo result is empty");
                            if (mMultipleFabricCallback != null) {
                                mMultipleFabricCallback.onError("3037", "read current home fabrics list fail : ");
                                mMultipleFabricCallback = null;
                            }
                            return;
                        }
                        L.w(TAG,"read_fabric result: " + s);
                        MatterFabricAttributeBean bean = MatterCommandUtils.INSTANCE.parseAttributesCommand(s, devId);
                        // A failed parse and a bean without operational fabric info both lead to
                        // the error branch below.
                        operationalFabricInfo = bean != null ? bean.getOperationalFabricInfo() : null;
                        if (operationalFabricInfo != null) {
                            // The vendorId returned by MatterModel is replaced with the fabric's
                            // vendor id, so the window command carries the fabric's value.
                            multipleFabricPasscode.vendorId = operationalFabricInfo.vendorId;
                            fabricIndex = operationalFabricInfo.fabricIndex;
                            openCommissioningWindow(multipleFabricPasscode, fabricIndex);
                        } else if (mMultipleFabricCallback != null) {
                            mMultipleFabricCallback.onError("3037", "read current home fabrics list fail : ");
                            mMultipleFabricCallback = null;
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        L.e(TAG,"read fabrics list fail " + errorCode + " , " + errorMessage);
                        if (mMultipleFabricCallback != null) {
                            mMultipleFabricCallback.onError("3037", "read fabrics list fail : "+errorMessage);
                            mMultipleFabricCallback = null;
                        }
                    }
                });

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.e(TAG, "getMultipleFabricPasscode onError： "+ errorMessage);
                if (mMultipleFabricCallback != null) {
                    mMultipleFabricCallback.onError("3057", errorMessage);
                    mMultipleFabricCallback = null;
                }
            }
        });
    }

    /**
     * Sends the open-window command for the given fabric index and delivers a SetupCodePayload to
     * mMultipleFabricCallback. If the reply's data object contains a payload, that payload is
     * used; otherwise one is generated locally from the passcode's discriminator and passcode.
     */
    private void openCommissioningWindow(MultipleFabricPasscode multipleFabricPasscode,int fabricIndex) {
        publishCommandInPipeline(
                MATTER_COMMAND,
                MatterCommandUtils.INSTANCE.getOpenParingWindowCommand(devId, multipleFabricPasscode, fabricIndex),
                new IThingDataCallback<String>() {
                    @Override
                    public void onSuccess(String t) {
                        L.w(TAG, "openCommissioningWindow result: " + t);
                        // Takes the data object of the JSON reply; whether it holds a payload key
                        // decides where the setup codes come from.
                        JSONObject jsonObject = JSONObject.parseObject(t).getJSONObject("data");
                        SetupCodePayload payload;
                        if (!jsonObject.containsKey("payload")) {
                            // Without a device-supplied payload, the codes are generated from the
                            // same discriminator and passcode that were sent in the open-window
                            // command.
                            payload = multipleFabricPasscode != null
                                    ? MatterCommandUtils.INSTANCE.generateSetupCodePayload(multipleFabricPasscode.discriminator, multipleFabricPasscode.passcode)
                                    : null;
                        } else {
                            payload = jsonObject.getObject("payload", SetupCodePayload.class);
                        }

                        if (payload != null) {
                            // The duration is always taken from the passcode, whichever source
                            // produced the payload.
                            payload.duration = multipleFabricPasscode.duration;
                        }
                        // A null payload is still delivered through onSuccess, not as an error.
                        if (mMultipleFabricCallback != null){
                            mMultipleFabricCallback.onSuccess(payload);
                            mMultipleFabricCallback = null;
                        }

                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // Errors from the open-window command are reported with the pipeline's
                        // message but a code of this method's own.
                        L.e(TAG,"open_commissioning_window " + errorCode + " , " + errorMessage);
                        if (mMultipleFabricCallback != null) {
                            mMultipleFabricCallback.onError("3051", errorMessage);
                            mMultipleFabricCallback = null;
                        }

                    }
                }
        );
    }


    /**
     * Final step of queryAttributeBasicInfo, run after the last batch. It converts the collected
     * attributes with warpBaseAttributes and reports the result; a null conversion counts as
     * failure. Nothing happens if no caller is waiting.
     */
    private void processResult() {
        ThingMatterAttributeBasicInfo attributeBasicInfo =
                MatterCommandUtils.INSTANCE.warpBaseAttributes(attributesJsonArray);
        if (mQueryBaseAttributes != null) {
            if (attributeBasicInfo == null) {
                L.w(TAG,"The read basic info fail.");
                mQueryBaseAttributes.onError(
                        "3037",
                        "The read basic info fail."
                );
                mQueryBaseAttributes = null;
            } else {
                L.d(TAG,"attributeBasicInfo: " + attributeBasicInfo.toString());
                mQueryBaseAttributes.onSuccess(attributeBasicInfo);
                mQueryBaseAttributes = null;
            }
        }
    }

    /**
     * Chooses the communication channels for a pipeline command and sends it through
     * publishCommand. A single THING_MATTER channel is used for devices without multi-fabric
     * pipeline support, and also for supported devices whose response bean or communication info
     * is missing. Otherwise the device's own modes are used, after detectReplenishChannels has
     * been applied to them.
     */
    private void publishCommandInPipeline(String reqType, Map<String, Object> data, IThingDataCallback<String> callback) {
        List<DeviceRespBean.CommunicationModuleT> communicationModuleTs = new ArrayList<>();
        if (!ModuleBusiness.INSTANCE.isSupportMultipleFabricPipelines(devId)) {
            DeviceRespBean.CommunicationModuleT moduleT = new DeviceRespBean.CommunicationModuleT();
            moduleT.setType(CommunicationEnum.THING_MATTER.getType());
            communicationModuleTs.add(moduleT);
        }else{
            // Used only when multi-fabric pipelines are supported; the stored communication modes
            // then decide the channels.
            DeviceRespBean responseRespBean = ModuleBusiness.INSTANCE.getDeviceRespBean(devId);
            if (responseRespBean != null && responseRespBean.getCommunication() != null) {
                // The stored order of these modes becomes the order of the pipeline chain built in
                // publishCommand.
                communicationModuleTs = responseRespBean.getCommunication().getCommunicationModes();
                MatterCommandUtils.INSTANCE.detectReplenishChannels(communicationModuleTs);
            }else {
                communicationModuleTs = new ArrayList<>();
                DeviceRespBean.CommunicationModuleT moduleT = new DeviceRespBean.CommunicationModuleT();
                moduleT.setType(CommunicationEnum.THING_MATTER.getType());
                communicationModuleTs.add(moduleT);
            }
        }
        // Every pipeline-based operation in this class funnels through this call.
        publishCommand(reqType, data, communicationModuleTs, callback);

    }

    /**
     * Subscribes to the commissioned-fabrics count of a node on the given fabric and only logs
     * each reported value or error; 1 and 300 are the subscription's minimum and maximum reporting
     * intervals.
     */
    private void registerCommissionedFabricListener(long fabricId, long nodeId, long devicePointer) {
        ClusterManager.INSTANCE.getOperationalCredentialsCluster(fabricId, nodeId, new ClusterManager.ClusterCallback<ChipClusters.OperationalCredentialsCluster>() {
            @Override
            public void onResult(ChipClusters.OperationalCredentialsCluster operationalCredentialsCluster) {
                if (operationalCredentialsCluster != null) {
                    operationalCredentialsCluster.subscribeCommissionedFabricsAttribute(new ChipClusters.IntegerAttributeCallback() {
                        @Override
                        public void onSuccess(int value) {
                            // The count is logged only; nothing stores it or calls a caller back.
                            L.i(TAG, "Commissioned fabric count: " + value);
                        }

                        @Override
                        public void onError(Exception ex) {
                            L.i(TAG, "Commissioned fabric onError: ", ex);
                        }
                    }, 1, 300);
                }
            }
        });
    }


    /**
     * Builds a linked chain of pipelines, one per recognized communication mode in list order, and
     * publishes through the head of the chain. Modes that CommunicationEnum.getEnum does not
     * recognize are skipped. If no pipeline is created, the callback receives an error straight
     * away. For example, modes [MQTT, THING_MATTER] give MqttCommandPipeline followed by
     * MatterPipeline.
     */
    public void publishCommand(String reqType, Map<String, Object> data, List<DeviceRespBean.CommunicationModuleT> communicationModuleTList,   IThingDataCallback<String> callback) {
        MatterPipeline2 firstPipeline = null;
        for (DeviceRespBean.CommunicationModuleT communicationModuleT : communicationModuleTList) {
            CommunicationEnum communicationEnum = CommunicationEnum.getEnum(communicationModuleT.getType());
            // An unknown type adds no pipeline and does not stop the remaining modes from being
            // chained.
            if (communicationEnum == null) {
                continue;
            }
            MatterPipeline2 matterPipeLine = null;
            switch (communicationEnum) {
                case THING_MATTER:
                    matterPipeLine = new MatterPipeline(devId);
                    break;
                case LAN:
                    matterPipeLine = new LanCommandPipeline(devId);
                    break;
                case MQTT:
                    matterPipeLine = new MqttCommandPipeline(devId);
                    break;
                default:
                    break;
            }

            // The first pipeline created becomes the head that receives the publish call; each
            // later one is reached by walking nextPipeline from the head, one step per pipeline
            // already chained.
            if (firstPipeline == null) {
                firstPipeline = matterPipeLine;
            } else {
                // append to the end of the pipeline chain
                MatterPipeline2 current = firstPipeline;
                while (current.nextPipeline != null) {
                    current = current.nextPipeline;
                }
                current.nextPipeline = matterPipeLine;
            }
        }

        // An empty mode list, or one whose types are all unrecognized, leaves the head null and
        // takes the error branch.
        if (firstPipeline != null) {
            firstPipeline.publishCommand(reqType, data, callback);
        } else {
            if (callback != null) {
                callback.onError("DevErrorCode.DEV_PUBLISH_ERROR", "send error");
            }
        }
    }

    @Override
    public boolean checkPipelineAvailable() {
        if (TextUtils.isEmpty(devId)) {
            return false;
        }
        // The cache requirement applies only when multi-fabric pipelines are not supported,
        // because those devices can only use the THING_MATTER channel.
        if (!ModuleBusiness.INSTANCE.isSupportMultipleFabricPipelines(devId)) {
            ThingMatterDeviceBean matterDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
            if (matterDeviceBean == null) {
                L.e(TAG, "matterBean is empty");
                return false;
            }
        }

        // The checks are joined with short-circuit OR, so later checks run only while earlier ones
        // are false.
        return ThingMatterDeviceConnectManager.INSTANCE.isDiscovered(devId)
                || MqttCommandPipeline.isDeviceOnline(devId)
                || LanCommandPipeline.isDeviceLocalActive(devId);
    }


    @Override
    public String generateQrCodeStr(MultipleFabricPasscode multipleFabricPasscode) {
        try {
            SetupPayload setupPayload = new SetupPayload();
            setupPayload.vendorId = multipleFabricPasscode.vendorId;
            setupPayload.productId = multipleFabricPasscode.pid;
            setupPayload.version = multipleFabricPasscode.version;
            setupPayload.commissioningFlow = 0;
            HashSet<DiscoveryCapability> discoveryCapabilities = new HashSet<>();
            discoveryCapabilities.add(DiscoveryCapability.ON_NETWORK);
            setupPayload.discoveryCapabilities = discoveryCapabilities;
            setupPayload.setupPinCode = multipleFabricPasscode.passcode;
            setupPayload.discriminator = multipleFabricPasscode.discriminator;
            OptionalQRCodeInfo optionalQRCodeInfo = new OptionalQRCodeInfo();
            optionalQRCodeInfo.tag = 233;
            optionalQRCodeInfo.data = devId;
            optionalQRCodeInfo.type = OptionalQRCodeInfo.OptionalQRCodeInfoType.TYPE_STRING;
            setupPayload.addOptionalQRCodeInfo(optionalQRCodeInfo);
            return new SetupPayloadParser().getQrCodeFromPayload(setupPayload);
        } catch (SetupPayloadParser.SetupPayloadException e) {
            // A parse exception is printed and swallowed, so callers must treat the empty string
            // as failure.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void getMultipleFabricPasscode(final IThingDataCallback<MultipleFabricPasscode> callback) {
        getMultipleFabricPasscode(false, callback);
    }

    @Override
    public void getMultipleFabricPasscodeForceRefresh(final IThingDataCallback<MultipleFabricPasscode> callback) {
        getMultipleFabricPasscode(true, callback);
    }

    @Override
    public void getWifiDeviceSsid(IThingDataCallback<String> callback) {
        mDeviceSsidCallback = callback;
        // Guard order: an undiscovered device fails with 3027, a device missing from the cache
        // fails with 3028, and a null cluster also fails with 3028 here.
        if (ThingMatterDeviceConnectManager.INSTANCE.isDiscovered(devId)) {
            ThingMatterDeviceBean matterDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
            if (matterDeviceBean != null) {
                ClusterManager.INSTANCE.getNetworkCommissioningCluster(matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId(), new ClusterManager.ClusterCallback<ChipClusters.NetworkCommissioningCluster>() {
                    @Override
                    public void onResult(ChipClusters.NetworkCommissioningCluster networkCommissioningCluster) {
                        if (networkCommissioningCluster != null) {
                            networkCommissioningCluster.readFeatureMapAttribute(new ChipClusters.LongAttributeCallback() {
                                @Override
                                public void onSuccess(long value) {
                                    // This is an equality test, not a bit test, so a feature map
                                    // that has any other bit set also takes the error branch.
                                    if (value == 1) {
                                        networkCommissioningCluster.readNetworksAttribute(new ChipClusters.NetworkCommissioningCluster.NetworksAttributeCallback() {
                                            @Override
                                            public void onSuccess(List<ChipStructs.NetworkCommissioningClusterNetworkInfo> value) {
                                                L.i(TAG, "getWifiDeviceSsid readNetworksAttribute onSuccess: " + value);
                                                if (value != null && !value.isEmpty()) {
                                                    // Only the first network entry is used;
                                                    // String(byte[]) decodes its networkID bytes with
                                                    // the platform default charset.
                                                    callback.onSuccess(new String(value.get(0).networkID));
                                                } else {
                                                    callback.onError("3037", "read networks attribute failed.");
                                                }
                                                // The pending field is cleared here whether or not
                                                // the list had an entry.
                                                mDeviceSsidCallback = null;
                                            }

                                            @Override
                                            public void onError(Exception ex) {
                                                L.e(TAG, "getWifiDeviceSsid readNetworksAttribute onError: ", ex);
                                                if (mDeviceSsidCallback != null) {
                                                    mDeviceSsidCallback.onError("3037", "read networks attribute failed." + ex);
                                                    mDeviceSsidCallback = null;
                                                }
                                            }
                                        });
                                    } else {
                                        L.e(TAG, "getWifiDeviceSsid onConnectionFailure");
                                        if (mDeviceSsidCallback != null) {
                                            mDeviceSsidCallback.onError("3036", "Connect failed.");
                                            mDeviceSsidCallback = null;
                                        }
                                    }
                                }

                                @Override
                                public void onError(Exception ex) {
                                    L.e(TAG, "getWifiDeviceSsid readFeatureMapAttribute onError: ", ex);
                                    // This path reports to the callback passed into
                                    // getWifiDeviceSsid, not through the field.
                                    if (callback != null) {
                                        callback.onError("3037", "read featureMap attribute attribute failed." + ex);
                                    }
                                }
                            });
                        } else if (mDeviceSsidCallback != null) {
                            mDeviceSsidCallback.onError("3028", "Matter device uninitialized or be removed");
                            mDeviceSsidCallback = null;
                        }
                    }
                });
            } else if (mDeviceSsidCallback != null) {
                mDeviceSsidCallback.onError("3028", "Matter device uninitialized or be removed");
                mDeviceSsidCallback = null;
            }
        } else if (mDeviceSsidCallback != null) {
            mDeviceSsidCallback.onError("3027", "The device is not connected to the matter network.");
            mDeviceSsidCallback = null;
        }
    }

    @Override
    public void queryAttributeBasicInfo(
            IThingDataCallback<ThingMatterAttributeBasicInfo> callback
    ) {
        mQueryBaseAttributes = callback;
        List<JSONArray> jsonArrays =
                MatterCommandUtils.INSTANCE.groupJSONArray(MatterCommandUtils.INSTANCE.getBasicInfoData(), 5);
        // Resetting the index and clearing the buffer before the first send drops anything an
        // earlier query collected; a query started while another one runs shares the same index
        // and buffer.
        currentIndex = 0;
        attributesJsonArray.clear();
        publishNextCommandInPipeline(jsonArrays);
    }

    private void publishNextCommandInPipeline(List<JSONArray> jsonArrays) {
        // Base case of the chain: once every group has been sent and answered, the merged
        // attributes are processed.
        if (currentIndex >= jsonArrays.size()) {
            processResult();
            return;
        }
        JSONArray jsonArray = jsonArrays.get(currentIndex);
        // Incremented before sending, so the reply handlers below continue with the next group.
        currentIndex++;
        publishCommandInPipeline(
                MATTER_COMMAND,
                MatterCommandUtils.INSTANCE.createReadCommand(jsonArray),
                new IThingDataCallback<String>() {

                    @Override
                    public void onSuccess(String t) {
                        // The finally block starts the next group even if this reply cannot be
                        // parsed; the parse exception still propagates after that send has been
                        // started.
                        try {
                            L.w(TAG,"base_attributes result: " + t);
                            JSONObject jsonObject = JSONObject.parseObject(t).getJSONObject("data");
                            L.w(TAG,"base_attributes: " + jsonObject);
                            JSONArray array = jsonObject.getJSONArray("attributes");
                            attributesJsonArray.addAll(array);
                        } finally {
                            publishNextCommandInPipeline(jsonArrays);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // A failed group is skipped rather than ending the query; failure is
                        // reported only if warpBaseAttributes returns null at the end.
                        publishNextCommandInPipeline(jsonArrays);
                    }
                }
        );
    }

    @Override
    public void readAccessControlSubjects(IThingDataCallback<List<Long>> callback) {
        mReadACLDataCallback = callback;
        if (ThingMatterDeviceConnectManager.INSTANCE.isDiscovered(devId)) {
            ThingMatterDeviceBean matterDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
            if (matterDeviceBean != null) {
                ClusterManager.INSTANCE.getAccessControlCluster(matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId(), new ClusterManager.ClusterCallback<ChipClusters.AccessControlCluster>() {
                    @Override
                    public void onResult(ChipClusters.AccessControlCluster accessControlCluster) {
                        if (accessControlCluster != null) {
                            accessControlCluster.readAclAttribute(new ChipClusters.AccessControlCluster.AclAttributeCallback() {
                                @Override
                                public void onSuccess(List<ChipStructs.AccessControlClusterAccessControlEntryStruct> value) {
                                    L.i(TAG, "readAccessControlSubjects : " + value);
                                    if (mReadACLDataCallback != null) {
                                        List<Long> list = new ArrayList<>();
                                        if (value != null && !value.isEmpty()) {
                                            for (ChipStructs.AccessControlClusterAccessControlEntryStruct accessControlEntryStruct : value) {
                                                ArrayList<Object> subjects = accessControlEntryStruct.subjects;
                                                if (subjects != null) {
                                                    for (Object subject : subjects) {
                                                        if (subject instanceof Long || subject instanceof Integer) {
                                                            // Both boxed types become a Long through their
                                                            // string form; for example, Integer 5 becomes 5L.
                                                            list.add(Long.parseLong(String.valueOf(subject)));
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                        // Entries with null subjects add nothing, so the list can
                                        // be empty even when the ACL has entries.
                                        mReadACLDataCallback.onSuccess(list);
                                        mReadACLDataCallback = null;
                                    }
                                    L.i(TAG, "readAccessControlSubjects : " + value);
                                    if (mReadACLDataCallback != null) {
                                        List<Long> list = new ArrayList<>();
                                        if (value != null && !value.isEmpty()) {
                                            for (ChipStructs.AccessControlClusterAccessControlEntryStruct accessControlEntryStruct : value) {
                                                ArrayList<Object> subjects = accessControlEntryStruct.subjects;
                                                if (subjects != null) {
                                                    for (Object subject : subjects) {
                                                        if (subject instanceof Long || subject instanceof Integer) {
                                                            list.add(Long.parseLong(String.valueOf(subject)));
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                        if (mReadACLDataCallback != null) {
                                            mReadACLDataCallback.onSuccess(list);
                                            mReadACLDataCallback = null;
                                        }
                                    }
                                }

                                @Override
                                public void onError(Exception ex) {
                                    L.e(TAG, "readAccessControlSubjects onError: ", ex);
                                    if (mReadACLDataCallback != null) {
                                        mReadACLDataCallback.onError("3037", ex.toString());
                                        mReadACLDataCallback = null;
                                    }
                                }
                            });
                        } else {
                            L.e(TAG, "readAccessControlSubjects onConnectionFailure");
                            if (mReadACLDataCallback != null) {
                                mReadACLDataCallback.onError("3036", "Connect failed.");
                                mReadACLDataCallback = null;
                            }
                        }
                    }
                });
            } else if (mReadACLDataCallback != null) {
                mReadACLDataCallback.onError("3028", "Matter device uninitialized or be removed");
                mReadACLDataCallback = null;
            }
        } else if (mReadACLDataCallback != null) {
            mReadACLDataCallback.onError("3027", "The device is not connected to the matter network.");
            mReadACLDataCallback = null;
        }
    }

    @Override
    public void readCommissionedFabrics(IThingDataCallback<Integer> callback) {
        mReadCommissionedFabricsDataCallback = callback;
        if (ThingMatterDeviceConnectManager.INSTANCE.isDiscovered(devId)) {
            ThingMatterDeviceBean matterDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
            if (matterDeviceBean != null) {
                ClusterManager.INSTANCE.getOperationalCredentialsCluster(matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId(), new ClusterManager.ClusterCallback<ChipClusters.OperationalCredentialsCluster>() {
                    @Override
                    public void onResult(ChipClusters.OperationalCredentialsCluster operationalCredentialsCluster) {
                        if (operationalCredentialsCluster != null) {
                            operationalCredentialsCluster.readCommissionedFabricsAttribute(new ChipClusters.IntegerAttributeCallback() {
                                @Override
                                public void onSuccess(int value) {
                                    L.i(TAG, "readCommissionedFabrics: " + value);
                                    if (mReadCommissionedFabricsDataCallback != null) {
                                        mReadCommissionedFabricsDataCallback.onSuccess(value);
                                        mReadCommissionedFabricsDataCallback = null;
                                    }
                                }

                                @Override
                                public void onError(Exception ex) {
                                    L.e(TAG, "readCommissionedFabrics onError: ", ex);
                                    if (mReadCommissionedFabricsDataCallback != null) {
                                        mReadCommissionedFabricsDataCallback.onError("3037", ex.toString());
                                        mReadCommissionedFabricsDataCallback = null;
                                    }
                                }
                            });
                        } else {
                            L.e(TAG, "readCommissionedFabrics onConnectionFailure");
                            if (mReadCommissionedFabricsDataCallback != null) {
                                mReadCommissionedFabricsDataCallback.onError("3036", "Connect failed.");
                                mReadCommissionedFabricsDataCallback = null;
                            }
                        }
                    }
                });
            } else if (mReadCommissionedFabricsDataCallback != null) {
                mReadCommissionedFabricsDataCallback.onError("3028", "Matter device uninitialized or be removed");
                mReadCommissionedFabricsDataCallback = null;
            }
        } else if (mReadCommissionedFabricsDataCallback != null) {
            mReadCommissionedFabricsDataCallback.onError("3027", "The device is not connected to the matter network.");
            mReadCommissionedFabricsDataCallback = null;
        }
    }

    @Override
    public void readFabrics(IThingDataCallback<List<OperationalFabricInfo>> callback) {
        mReadFabricsDataCallback = callback;
        publishCommandInPipeline(MATTER_COMMAND, MatterCommandUtils.INSTANCE.readFabricInfo(false), new IThingDataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        L.i(TAG,"read_fabric list");
                        if (TextUtils.isEmpty(s)) {
                            if (mReadFabricsDataCallback != null) {
                                mReadFabricsDataCallback.onError("3037", "read fabrics list fail : empty result");
                                mReadFabricsDataCallback = null;
                            }
                            return;
                        }
                        MatterFabricAttributeBean bean = MatterCommandUtils.INSTANCE.parseAttributesCommand(s, devId);
                        // The list is passed on as parsed, with no filtering, so its contents
                        // depend entirely on parseAttributesCommand.
                        List<OperationalFabricInfo> fabricInfoList = bean.getFabricInfoList();
                        if (mReadFabricsDataCallback != null){
                            mReadFabricsDataCallback.onSuccess(fabricInfoList);
                            mReadFabricsDataCallback = null;
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        L.e(TAG,"read fabrics list fail " + errorCode + " , " + errorMessage);
                        if (mReadFabricsDataCallback != null) {
                            mReadFabricsDataCallback.onError("3037", "read fabrics list fail : "+errorMessage);
                            mReadFabricsDataCallback = null;
                        }
                    }
                }
        );
    }

    @Override
    public void readSupportedFabrics(IThingDataCallback<Integer> callback) {
        mReadSupportedFabricsDataCallback = callback;
        if (ThingMatterDeviceConnectManager.INSTANCE.isDiscovered(devId)) {
            ThingMatterDeviceBean matterDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
            if (matterDeviceBean != null) {
                ClusterManager.INSTANCE.getOperationalCredentialsCluster(matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId(), new ClusterManager.ClusterCallback<ChipClusters.OperationalCredentialsCluster>() {
                    @Override
                    public void onResult(ChipClusters.OperationalCredentialsCluster operationalCredentialsCluster) {
                        if (operationalCredentialsCluster != null) {
                            operationalCredentialsCluster.readSupportedFabricsAttribute(new ChipClusters.IntegerAttributeCallback() {
                                @Override
                                public void onSuccess(int value) {
                                    L.i(TAG, "readSupportedFabrics: " + value);
                                    if (mReadSupportedFabricsDataCallback != null) {
                                        mReadSupportedFabricsDataCallback.onSuccess(value);
                                        mReadSupportedFabricsDataCallback = null;
                                    }
                                }

                                @Override
                                public void onError(Exception ex) {
                                    L.e(TAG, "readSupportedFabrics onError: ", ex);
                                    if (mReadSupportedFabricsDataCallback != null) {
                                        mReadSupportedFabricsDataCallback.onError("3037", ex.toString());
                                        mReadSupportedFabricsDataCallback = null;
                                    }
                                }
                            });
                        } else {
                            L.e(TAG, "readSupportedFabrics onConnectionFailure");
                            if (mReadSupportedFabricsDataCallback != null) {
                                mReadSupportedFabricsDataCallback.onError("3036", "Connect failed.");
                                mReadSupportedFabricsDataCallback = null;
                            }
                        }
                    }
                });
            } else if (mReadSupportedFabricsDataCallback != null) {
                mReadSupportedFabricsDataCallback.onError("3028", "Matter device uninitialized or be removed");
                mReadSupportedFabricsDataCallback = null;
            }
        } else if (mReadSupportedFabricsDataCallback != null) {
            mReadSupportedFabricsDataCallback.onError("3027", "The device is not connected to the matter network.");
            mReadSupportedFabricsDataCallback = null;
        }

    }

    @Override
    public void removeFabric(Integer fabricIndex, IThingDataCallback<Integer> callback) {
        mRemoveFabricDataCallback = callback;
        publishCommandInPipeline(
                MATTER_COMMAND,
                MatterCommandUtils.INSTANCE.readCurrentFabricIndex(),
                new IThingDataCallback<String>() {
                    @Override
                    public void onSuccess(String t) {
                        L.i(TAG, "remove_fabric read dev fabricIndex: " + t);
                        MatterFabricAttributeBean bean =
                                MatterCommandUtils.INSTANCE.parseAttributesCommand(t, devId);
                        boolean equals =
                                Objects.equals(bean.getCurrentFabricIndex(), fabricIndex);
                        if (!equals) {
                            // The removal is a second pipeline command nested in the first reply,
                            // so the two commands are always sent in this order.
                            publishCommandInPipeline(
                                    MATTER_COMMAND,
                                    MatterCommandUtils.INSTANCE.removeFabricIndex(fabricIndex),
                                    new IThingDataCallback<String>() {
                                        @Override
                                        public void onSuccess(String t) {
                                            L.i(TAG,"remove_fabric");
                                            if (mRemoveFabricDataCallback != null) {
                                                mRemoveFabricDataCallback.onSuccess(0);
                                                mRemoveFabricDataCallback = null;
                                            }
                                        }

                                        @Override
                                        public void onError(String errorCode, String errorMessage) {
                                            L.e(TAG,"remove_fabric " + errorCode + " , " + errorMessage);
                                            if (mRemoveFabricDataCallback != null) {
                                                mRemoveFabricDataCallback.onError("3056", "remove_fabric: "+errorMessage);
                                                mRemoveFabricDataCallback = null;
                                            }
                                        }
                                    }
                            );
                        } else {
                            // Failures at every stage of this method use 3056; only the message
                            // tells them apart.
                            L.e(TAG,"It is not allowed to remove the fabric of the current family");
                            if (mRemoveFabricDataCallback != null) {
                                mRemoveFabricDataCallback.onError("3056",  "not allowed to remove the fabric of the current family");
                                mRemoveFabricDataCallback = null;
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        L.e(TAG,"read current fabric index " + errorCode + " , " + errorMessage);
                        if (mRemoveFabricDataCallback != null) {
                            mRemoveFabricDataCallback.onError("3056", "read current fabric index: "+errorMessage);
                            mRemoveFabricDataCallback = null;
                        }
                    }
                }
        );
    }

    @Override
    public void revokeCommissioningCommand(IThingDataCallback<Void> callback) {
        mRevokeCommissioningDataCallback = callback;
        if (ThingMatterDeviceConnectManager.INSTANCE.isDiscovered(devId)) {
            ThingMatterDeviceBean matterDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
            if (matterDeviceBean != null) {
                ClusterManager.INSTANCE.getAdministratorCommissioningCluster(matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId(), new ClusterManager.ClusterCallback<ChipClusters.AdministratorCommissioningCluster>() {
                    @Override
                    public void onResult(ChipClusters.AdministratorCommissioningCluster administratorCommissioningCluster) {
                        if (administratorCommissioningCluster != null) {
                            administratorCommissioningCluster.readWindowStatusAttribute(new ChipClusters.IntegerAttributeCallback() {
                                @Override
                                public void onSuccess(int status) {
                                    L.i(TAG, "revokeCommissioningCommand readWindowStatusAttribute: status=" + status);
                                    if (status != 0) {
                                        // The second argument, 10000, is the timed-invoke timeout
                                        // in milliseconds that this cluster command takes.
                                        administratorCommissioningCluster.revokeCommissioning(new ChipClusters.DefaultClusterCallback() {
                                            @Override
                                            public void onSuccess() {
                                                L.i(TAG, "revokeCommissioningCommand onSuccess");
                                                if (mRevokeCommissioningDataCallback != null) {
                                                    mRevokeCommissioningDataCallback.onSuccess(null);
                                                    mRevokeCommissioningDataCallback = null;
                                                }
                                            }

                                            @Override
                                            public void onError(Exception ex) {
                                                L.e(TAG, "revokeCommissioningCommand onError: ", ex);
                                                if (mRevokeCommissioningDataCallback != null) {
                                                    mRevokeCommissioningDataCallback.onError("3038", "revokeCommissioning: " + ex);
                                                    mRevokeCommissioningDataCallback = null;
                                                }
                                            }
                                        }, 10000);
                                    } else if (mRevokeCommissioningDataCallback != null) {
                                        mRevokeCommissioningDataCallback.onSuccess(null);
                                        mRevokeCommissioningDataCallback = null;
                                    }
                                }

                                @Override
                                public void onError(Exception ex) {
                                    L.e(TAG, "revokeCommissioningCommand readWindowStatusAttribute onError: ", ex);
                                    if (mRevokeCommissioningDataCallback != null) {
                                        mRevokeCommissioningDataCallback.onError("3037", "readWindowStatusAttribute: " + ex);
                                        mRevokeCommissioningDataCallback = null;
                                    }
                                }
                            });
                        } else {
                            L.e(TAG, "revokeCommissioningCommand onConnectionFailure");
                            if (mRevokeCommissioningDataCallback != null) {
                                mRevokeCommissioningDataCallback.onError("3036", "Connect failed.");
                                mRevokeCommissioningDataCallback = null;
                            }
                        }
                    }
                });
            } else if (mRevokeCommissioningDataCallback != null) {
                mRevokeCommissioningDataCallback.onError("3028", "Matter device uninitialized or be removed");
                mRevokeCommissioningDataCallback = null;
            }
        } else if (mRevokeCommissioningDataCallback != null) {
            mRevokeCommissioningDataCallback.onError("3027", "The device is not connected to the matter network.");
            mRevokeCommissioningDataCallback = null;
        }
    }


    @Override
    public void sendEnhancedCommissioningCommand(MultipleFabricPasscode multipleFabricPasscode, IThingDataCallback<SetupCodePayload> callback) {
        mEnhancedCommissioningDataCallback = callback;
        if (ThingMatterDeviceConnectManager.INSTANCE.isDiscovered(devId)) {
            ThingMatterDeviceBean matterDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
            if (matterDeviceBean == null) {
                if (mEnhancedCommissioningDataCallback != null) {
                    mEnhancedCommissioningDataCallback.onError("3028", "Matter device uninitialized or be removed");
                    mEnhancedCommissioningDataCallback = null;
                }
                return;
            }
            long fabricId = matterDeviceBean.getFabricId();
            long nodeId = matterDeviceBean.getNodeId();
            // The callback receives this instance and the fabric id so it can find the matching
            // controller and report back.
            ThingMatterDeviceConnectManager.INSTANCE.getConnectedDevicePointer(fabricId, nodeId, new PairingWindowConnectCallback(this,fabricId, multipleFabricPasscode));
        } else if (mEnhancedCommissioningDataCallback != null) {
            mEnhancedCommissioningDataCallback.onError("3027", "The device is not connected to the matter network.");
            mEnhancedCommissioningDataCallback = null;
        }
    }

    /**
     * Fetches a passcode from MatterModel. If the device is discovered and cached, vendorId and
     * pid are then filled in from the Basic Information cluster before the passcode is returned.
     * The two reads are chained, vendor id first, so pid is read only after the vendor id read
     * succeeds. MatterModel errors are passed on with their own code.
     */
    private void getMultipleFabricPasscode(boolean forceRefresh, final IThingDataCallback<MultipleFabricPasscode> callback) {
        mPasscodeDataCallback = callback;
        L.i(TAG, "getMultipleFabricPasscode start: forceRefresh： " + forceRefresh);
        new MatterModel().getMultipleFabricPasscode(devId, forceRefresh, new IThingDataCallback<MultipleFabricPasscode>() {
            @Override
            public void onSuccess(final MultipleFabricPasscode multipleFabricPasscode) {
                // The discovery check comes after the passcode fetch, so an unreachable device
                // still costs a MatterModel request before it fails with 3027.
                if (ThingMatterDeviceConnectManager.INSTANCE.isDiscovered(devId)) {
                    ThingMatterDeviceBean matterDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
                    if (matterDeviceBean != null) {
                        ClusterManager.INSTANCE.getBasicInformationCluster(matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId(), new ClusterManager.ClusterCallback<ChipClusters.BasicInformationCluster>() {
                            @Override
                            public void onResult(ChipClusters.BasicInformationCluster basicInformationCluster) {
                                if (basicInformationCluster != null) {
                                    basicInformationCluster.readVendorIDAttribute(new ChipClusters.IntegerAttributeCallback() {
                                        @Override
                                        public void onSuccess(int vendorId) {
                                            // The MatterModel value is overwritten with the
                                            // device's own vendor id before the product id read
                                            // starts.
                                            multipleFabricPasscode.vendorId = vendorId;
                                            basicInformationCluster.readProductIDAttribute(new ChipClusters.IntegerAttributeCallback() {
                                                @Override
                                                public void onSuccess(int value) {
                                                    multipleFabricPasscode.pid = value;
                                                    L.i(TAG, "getMultipleFabricPasscode onSuccess: " + multipleFabricPasscode);
                                                    if (mPasscodeDataCallback != null) {
                                                        mPasscodeDataCallback.onSuccess(multipleFabricPasscode);
                                                        mPasscodeDataCallback = null;
                                                    }
                                                }

                                                @Override
                                                public void onError(Exception ex) {
                                                    L.e(TAG, "getMultipleFabricPasscode readProductIDAttribute onError: ", ex);
                                                    if (mPasscodeDataCallback != null) {
                                                        mPasscodeDataCallback.onError("3037", "read product id failed." + ex);
                                                        mPasscodeDataCallback = null;
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Exception ex) {
                                            L.e(TAG, "getMultipleFabricPasscode readVendorIDAttribute onError: ", ex);
                                            if (mPasscodeDataCallback != null) {
                                                mPasscodeDataCallback.onError("3037", "read vendor id failed." + ex);
                                                mPasscodeDataCallback = null;
                                            }
                                        }
                                    });
                                } else {
                                    L.e(TAG, "getMultipleFabricPasscode onConnectionFailure");
                                    if (mPasscodeDataCallback != null) {
                                        mPasscodeDataCallback.onError("3036", "Connect failed.");
                                        mPasscodeDataCallback = null;
                                    }
                                }
                            }
                        });
                    } else if (mPasscodeDataCallback != null) {
                        mPasscodeDataCallback.onError("3028", "Matter device uninitialized or be removed");
                        mPasscodeDataCallback = null;
                    }
                } else if (mPasscodeDataCallback != null) {
                    mPasscodeDataCallback.onError("3027", "The device is not connected to the matter network.");
                    mPasscodeDataCallback = null;
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Unlike the other failures in this method, the error code from MatterModel is
                // passed on as is rather than replaced.
                L.i(TAG, "getMultipleFabricPasscode onError： " + errorMessage);
                if (mPasscodeDataCallback != null) {
                    mPasscodeDataCallback.onError(errorCode, errorMessage);
                    mPasscodeDataCallback = null;
                }
            }
        });
    }

    @Override
    public void sendEnhancedCommissioningCommand(boolean forceRefresh, IThingMultipleFabricCallback callback) {
        mMultipleFabricCallback = callback;
        mForceRefresh = forceRefresh;
        IThingDataCallback<String> stringIThingDataCallback = new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String t) {
                // An empty reply ends the flow before parsing, with 3037.
                if (TextUtils.isEmpty(t)) {
                    L.w(TAG, "sendEnhancedCommissioningCommand result is empty");
                    if (mMultipleFabricCallback != null) {
                        mMultipleFabricCallback.onError("3037", "read attribute result is empty");
                        mMultipleFabricCallback = null;
                    }
                    return;
                }
                L.w(TAG, "publishCommand result: " + t);
                MatterFabricAttributeBean bean = MatterCommandUtils.INSTANCE.parseAttributesCommand(t, devId);
                 if (bean != null){
                     if (bean.isMultiModeDev() && mMultipleFabricCallback != null){
                         // onNetworkInfo comes before the final success or error and does not
                         // clear the callback, so the same caller still receives the outcome.
                         mMultipleFabricCallback.onNetworkInfo(bean.getSsidName());
                     }
                    // A strict greater-than check, so a device with every supported fabric slot in
                    // use is rejected.
                    if (bean.getSupportedFabrics() > bean.getSupportedFabricsUsed()) {
                        if (!bean.isWindowStatus()) {
                            publishCommandInPipeline(
                                    MATTER_COMMAND,
                                    MatterCommandUtils.INSTANCE.closePairWindowCommand(),
                                    new IThingDataCallback<String>() {
                                        @Override
                                        public void onSuccess(String t) {
                                            L.i(TAG, "revoke_commissioning success " + t);
                                            // Reads mForceRefresh at reply time, so a newer call
                                            // made meanwhile decides the flag.
                                            generateQrCode(mForceRefresh);
                                        }

                                        @Override
                                        public void onError(String errorCode, String errorMessage) {
                                            L.e(TAG,"revoke_commissioning errpr " + errorCode + " , " + errorMessage);
                                            if (mMultipleFabricCallback != null) {
                                                mMultipleFabricCallback.onError("3058", errorMessage);
                                                mMultipleFabricCallback = null;
                                            }
                                        }
                                    }
                            );
                        } else {
                            generateQrCode(mForceRefresh);
                        }
                    } else {
                        L.w(TAG, "No fabric quantity available");
                        if (mMultipleFabricCallback != null) {
                            mMultipleFabricCallback.onError("3059", "No fabric quantity available");
                            mMultipleFabricCallback = null;
                        }
                    }
                } else if (mMultipleFabricCallback != null) {
                    mMultipleFabricCallback.onError("3037", "read attribute result parse fail");
                    mMultipleFabricCallback = null;
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.w(TAG,"sendEnhancedCommissioningCommand read attribute fail " + errorMessage);
                if (mMultipleFabricCallback != null){
                    mMultipleFabricCallback.onError("3037" , errorMessage);
                    mMultipleFabricCallback = null;
                }
            }
        };
        // Everything above only defines the reply handler; this send of getEnhancedData starts the
        // flow.
        publishCommandInPipeline(
                MATTER_COMMAND,
                MatterCommandUtils.INSTANCE.getEnhancedData(),
                stringIThingDataCallback
                );
    }

}
