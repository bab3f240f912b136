/*
 * Builds and parses the JSON command payloads that a Matter device pipeline exchanges. Requests
 * are read_attributes lists of endpoint/cluster/attribute entries, plus commands to open or revoke
 * a commissioning window and to remove a fabric. Responses carry a data.attributes list. The parse
 * methods walk that list, skip entries that carry an error code, and copy payloads by attribute ID
 * into a MatterFabricAttributeBean or a ThingMatterAttributeBasicInfo. Fabric-list parsing uses
 * the device bean held in MatterDeviceCache to flag the current fabric. Other helpers produce
 * onboarding QR and manual codes, split attribute arrays into batches, and add a Matter channel to
 * a device's communication module list.
 */
package com.calverex.sdk.matter.presenter.pipeline;

import android.text.TextUtils;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.PaseVerifierParams;
import chip.setuppayload.DiscoveryCapability;
import chip.setuppayload.SetupPayload;
import chip.setuppayload.SetupPayloadParser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.common.util.Base64Utils;
import org.bouncycastle.util.encoders.Hex;
import com.calverex.sdk.matter.presenter.pipeline.bean.MatterFabricAttributeBean;
import com.calverex.sdk.matter.presenter.pipeline.bean.PipelineData;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.sdk.matterlib.MatterDeviceCache;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SHA256Util;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.bean.OperationalFabricInfo;
import com.calverex.smart.sdk.bean.ThingMatterAttributeBasicInfo;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Single-constant enum used as a singleton: callers reach the methods through INSTANCE, except
 * getSeqString, which is static. Apart from the static currentSeqStr, the enum keeps no mutable
 * state between calls.
 */
public enum MatterCommandUtils {
    INSTANCE;

    /**************** 1级参数 ****************/
    private static final long ENDPOINT_ID_BASE = 0;    //默认endPoint 0
    /**************** 2级参数 ****************/
    private static final long CLUSTER_ID_BASIC = 40;    //基本信息集合
    /**
     * Cluster IDs serve both as request fields and as response filters, but only the network and
     * fabric clusters are checked while parsing; every other attribute is matched by its attribute
     * ID alone.
     */
    private static final long CLUSTER_ID_FABRIC = 62;   //多fabric信息集合
    private static final long CLUSTER_ID_NETWORK = 49;   //网络信息集合
    private static final long CLUSTER_ID_COMMISSIONING = 60; //进入开窗配网集合
    /**************** 3级参数 ****************/
    private static final long ATTRIBUTE_ID_PAIR_WINDOW_STATUS = 0; //开窗配网状态
    private static final long ATTRIBUTE_ID_VENDOR_NAME = 1;     //设备厂商
    /**
     * Shares the value 1 with ATTRIBUTE_ID_VENDOR_NAME and ATTRIBUTE_ID_FABRIC_LIST, so the parse
     * methods pair it with CLUSTER_ID_NETWORK to tell them apart.
     */
    private static final long ATTRIBUTE_ID_DEVICE_SSID = 1;     //配网网络信息
    private static final long ATTRIBUTE_ID_VENDOR_ID = 2;       //设备厂商ID
    private static final long ATTRIBUTE_ID_PRODUCT_NAME = 3;    //产品名称
    private static final long ATTRIBUTE_ID_PRODUCT_ID = 4;      //产品id
    private static final long ATTRIBUTE_ID_NODE_LABEL = 5;      //节点标签信息
    private static final long ATTRIBUTE_ID_LOCATION = 6;        //location
    private static final long ATTRIBUTE_ID_HARDWARE_VERSION = 7;       //硬件版本号
    private static final long ATTRIBUTE_ID_HARDWARE_VERSION_STR = 8;    //硬件版本
    private static final long ATTRIBUTE_ID_SOFTWARE_VERSION = 9;        //软件版本号
    private static final long ATTRIBUTE_ID_SOFTWARE_VERSION_STR = 10;   //软件版本号
    private static final long ATTRIBUTE_ID_PRODUCT_URL = 13;            //设备产品URL
    private static final long ATTRIBUTE_ID_PRODUCT_LABEL = 14;          //设备描述
    private static final long ATTRIBUTE_ID_SERIAL_NUMBER = 15;          //设备序列号
    private static final long ATTRIBUTE_ID_UNIQUE_ID = 18;              //设备唯一ID
    /**
     * Shares the value 1 with the vendor name and network info IDs; when parsed it is always
     * paired with CLUSTER_ID_FABRIC.
     */
    private static final long ATTRIBUTE_ID_FABRIC_LIST = 1;             //fabric列表信息
    private static final long ATTRIBUTE_ID_FABRIC_MAX_NUM = 2;          //可增加的fabric最大数量
    private static final long ATTRIBUTE_ID_FABRIC_USED_NUM = 3;         //可增加的已经使用的数目
    private static final long ATTRIBUTE_ID_FABRIC_INDEX = 5;            //获取当前FabricIndex

    /**
     * 0xFFFC is 65532 in decimal. The parse methods mark a device as multi-mode only when this
     * payload equals exactly 1.
     */
    private static final long ATTRIBUTE_ID_NETWORK_FEATURE_MAP = 0xFFFC;      //根据featureMap 判断是否支持多模
    /**
     * Reads the node ID from the cached device bean, or returns 0 when nothing is cached for
     * devId, so later calls such as computePaseVerifier receive 0 in that case.
     */
    private long getMatterNodeId(String devId){
        ThingMatterDeviceBean matterDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
        return matterDeviceBean!=null?matterDeviceBean.getNodeId():0;
    }

    /**
     * Builds a single read_attributes command for five attributes, in this order: maximum fabrics,
     * used fabrics, commissioning window status, network feature map and network info. The
     * response is decoded by parseAttributesCommand or warpAttributes, which set the matching bean
     * fields.
     */
    public JSONObject getEnhancedData(){
        JSONArray getAttributes = new JSONArray();

        //获取可添加的最大的fabric数目
        Map<String,Object> fabricMaxNumAttr = new HashMap<>();
        // Each entry is a plain HashMap with the four keys endpointId, clusterId, attributeId and
        // fabricFiltered; fastjson serializes it as a JSON object inside the array.
        fabricMaxNumAttr.put("endpointId",ENDPOINT_ID_BASE);
        fabricMaxNumAttr.put("clusterId",CLUSTER_ID_FABRIC);
        fabricMaxNumAttr.put("attributeId",ATTRIBUTE_ID_FABRIC_MAX_NUM);
        fabricMaxNumAttr.put("fabricFiltered",true);
        getAttributes.add(fabricMaxNumAttr);
        //获取已使用的fabric数目
        Map<String,Object> fabricUsedNumAttr = new HashMap<>();
        fabricUsedNumAttr.put("endpointId",ENDPOINT_ID_BASE);
        fabricUsedNumAttr.put("clusterId",CLUSTER_ID_FABRIC);
        fabricUsedNumAttr.put("attributeId",ATTRIBUTE_ID_FABRIC_USED_NUM);
        fabricUsedNumAttr.put("fabricFiltered",true);
        getAttributes.add(fabricUsedNumAttr);
        //判断是否在开窗配网模式
        Map<String,Object> windowPairAttr = new HashMap<>();
        windowPairAttr.put("endpointId",ENDPOINT_ID_BASE);
        windowPairAttr.put("clusterId",CLUSTER_ID_COMMISSIONING);
        windowPairAttr.put("attributeId",ATTRIBUTE_ID_PAIR_WINDOW_STATUS);
        windowPairAttr.put("fabricFiltered",true);
        getAttributes.add(windowPairAttr);
        //获取多设备支持指令 0xFFFC
        Map<String,Object> networkFeatureMapAttr = new HashMap<>();
        networkFeatureMapAttr.put("endpointId",ENDPOINT_ID_BASE);
        networkFeatureMapAttr.put("clusterId",CLUSTER_ID_NETWORK);
        networkFeatureMapAttr.put("attributeId",ATTRIBUTE_ID_NETWORK_FEATURE_MAP);
        networkFeatureMapAttr.put("fabricFiltered",true);
        getAttributes.add(networkFeatureMapAttr);
        //获取配网网络信息
        Map<String,Object> fabricListAttr = new HashMap<>();
        // Reads attribute 1 of the network cluster; the parse methods decode the first network
        // entry of its payload into the SSID name.
        fabricListAttr.put("endpointId",ENDPOINT_ID_BASE);
        fabricListAttr.put("clusterId",CLUSTER_ID_NETWORK);
        fabricListAttr.put("attributeId",ATTRIBUTE_ID_DEVICE_SSID);
        fabricListAttr.put("fabricFiltered",true);
        getAttributes.add(fabricListAttr);
        // The attribute list is wrapped as {"command":"read_attributes","attributes":[...]} by
        // createReadCommand.
        JSONObject enhancedData = createReadCommand(getAttributes);
        return enhancedData;
    }

    /**
     * Single-attribute read of the fabric list. The caller's isFilter is passed through as
     * fabricFiltered, unlike the other builders, which always send true.
     */
    public Map<String, Object> readFabricInfo(boolean isFilter){
        JSONArray getAttributes = new JSONArray();
        //获取fabric列表信息
        Map<String,Object> fabricListAttr = new HashMap<>();
        fabricListAttr.put("endpointId",ENDPOINT_ID_BASE);
        fabricListAttr.put("clusterId",CLUSTER_ID_FABRIC);
        fabricListAttr.put("attributeId",ATTRIBUTE_ID_FABRIC_LIST);
        fabricListAttr.put("fabricFiltered",isFilter);
        getAttributes.add(fabricListAttr);
        // The response goes through the fabric-list branch of the parse methods, which compares
        // each entry against the cached fabric and node IDs.
        return createReadCommand(getAttributes);
    }

    /**
     * Single-attribute read of the fabric cluster's current fabric index; the parse methods store
     * the result with setCurrentFabricIndex.
     */
    public Map<String, Object> readCurrentFabricIndex() {
        JSONArray getAttributes = new JSONArray();
        //获取当前FabricIndex
        Map<String, Object> currentFabricIndexAttr = new HashMap<>();
        currentFabricIndexAttr.put("endpointId", ENDPOINT_ID_BASE);
        currentFabricIndexAttr.put("clusterId", CLUSTER_ID_FABRIC);
        currentFabricIndexAttr.put("attributeId", ATTRIBUTE_ID_FABRIC_INDEX);
        currentFabricIndexAttr.put("fabricFiltered", true);
        getAttributes.add(currentFabricIndexAttr);
        return createReadCommand(getAttributes);
    }
    
    /**
     * The revoke command has no parameters; only the command name is sent.
     */
    public JSONObject closePairWindowCommand(){
        JSONObject revokePayload = new JSONObject();
        revokePayload.put("command","revoke_commissioning");
        return revokePayload;
    }

    /**
     * Produces an open_commissioning_window payload. It makes a fresh random salt, asks the main
     * controller for a PASE verifier over the passcode, iterations and salt, and bundles these
     * with the window settings from info and the target fabric index.
     */
    public JSONObject getOpenParingWindowCommand(String devId,
                                                 IThingMatterMultipleFabricDevice.MultipleFabricPasscode info, int targetIndex) {
        byte[] salt = new byte[16];
        // SecureRandom fills all 16 salt bytes, so every call yields a new salt and therefore a
        // new verifier; the hex form is 32 characters.
        new SecureRandom().nextBytes(salt);
        String saltHex = Hex.toHexString(salt);
        final int iterations = info.iteration;
        final long passcode = info.passcode;
        PaseVerifierParams paseVerifierParams = null;
        // When no main controller exists, paseVerifierParams stays null and the payload carries a
        // null pakePasscodeVerifier.
        ChipDeviceController mainController = MatterControllerManager.getInstance().getMainController();
        if (mainController != null) {
            // Hex.decode(saltHex) returns the same 16 bytes that were just generated, so the salt
            // sent in the payload and the salt used for the verifier agree.
            paseVerifierParams =
                    mainController.computePaseVerifier(getMatterNodeId(devId),passcode,
                            iterations, Hex.decode(saltHex));
        }
        String pakePasscodeVerifierHex  = null;
        if (paseVerifierParams != null) {
            // The verifier bytes are hex-encoded, matching the encoding used for the salt field.
            pakePasscodeVerifierHex = Hex.toHexString(paseVerifierParams.getPakeVerifier());
        }
        //使用开窗配网命令新添Fabric配网信息
        JSONObject payload = new JSONObject();
        payload.put("command", "open_commissioning_window");
        // The passcode is sent in clear text alongside the verifier derived from it.
        payload.put("passcode",passcode);
        payload.put("discriminator", info.discriminator);
        payload.put("duration",info.duration);
        payload.put("vendorId",info.vendorId);
        // targetIndex comes straight from the caller and is not checked against the device's
        // fabric list here.
        payload.put("fabricIndex", targetIndex);
        payload.put("salt",saltHex);
        payload.put("pakePasscodeVerifier",pakePasscodeVerifierHex);
        // info.iteration is the same value already bound to iterations, so the iteration count in
        // the payload matches the one used for the verifier.
        payload.put("iterations",info.iteration);
        return payload;
    }

    /**
     * Returns a remove_fabric JSONObject through the Map interface that JSONObject implements;
     * fabricIndex is taken from the caller as is.
     */
    public Map<String, Object> removeFabricIndex(int fabricIndex){
        JSONObject payload = new JSONObject();
        payload.put("command", "remove_fabric");
        payload.put("fabricIndex",fabricIndex);
        return payload;
    }

    /**
     * Static and shared by every caller; each getSeqString call overwrites it, so it holds only
     * the most recently generated sequence string.
     */
    public static String currentSeqStr;
    public static String getSeqString(String devId) {
        // Result is the current epoch milliseconds, an underscore, then the first six characters
        // of SHA256Util's Base64 hash of devId. The same devId always yields the same suffix, so
        // strings from one device differ only by timestamp.
        currentSeqStr = System.currentTimeMillis() + "_" + SHA256Util.getBase64Hash(devId).substring(0, 6);
        return currentSeqStr;
    }

    /**
     * Returns the bare attribute list of 14 Basic Information cluster reads, not a command.
     * groupJSONArray can split it and createReadCommand wraps each group; the results map to
     * fields through warpBaseAttributes.
     */
    public JSONArray getBasicInfoData() {
        JSONArray jsonArray = new JSONArray();

        //设备唯一ID
        Map<String, Object> uniqueIdAttr = new HashMap<>();
        // Every entry targets endpoint 0 and CLUSTER_ID_BASIC, so the parse side can match these
        // attributes by ID alone.
        uniqueIdAttr.put("endpointId", ENDPOINT_ID_BASE);
        uniqueIdAttr.put("clusterId", CLUSTER_ID_BASIC);
        uniqueIdAttr.put("attributeId", ATTRIBUTE_ID_UNIQUE_ID);
        uniqueIdAttr.put("fabricFiltered", true);
        jsonArray.add(uniqueIdAttr);

        //Serial Number
        Map<String, Object> serialNumberAttr = new HashMap<>();
        serialNumberAttr.put("endpointId", ENDPOINT_ID_BASE);
        serialNumberAttr.put("clusterId", CLUSTER_ID_BASIC);
        serialNumberAttr.put("attributeId", ATTRIBUTE_ID_SERIAL_NUMBER);
        serialNumberAttr.put("fabricFiltered", true);
        jsonArray.add(serialNumberAttr);

        //product label
        Map<String, Object> productLabelAttr = new HashMap<>();
        productLabelAttr.put("endpointId", ENDPOINT_ID_BASE);
        productLabelAttr.put("clusterId", CLUSTER_ID_BASIC);
        productLabelAttr.put("attributeId", ATTRIBUTE_ID_PRODUCT_LABEL);
        productLabelAttr.put("fabricFiltered", true);
        jsonArray.add(productLabelAttr);

        //product url
        Map<String, Object> productUrlAttr = new HashMap<>();
        productUrlAttr.put("endpointId", ENDPOINT_ID_BASE);
        productUrlAttr.put("clusterId", CLUSTER_ID_BASIC);
        productUrlAttr.put("attributeId", ATTRIBUTE_ID_PRODUCT_URL);
        productUrlAttr.put("fabricFiltered", true);
        jsonArray.add(productUrlAttr);

        //获取软件版本信息
        Map<String, Object> softwareVersionStrAttr = new HashMap<>();
        // The string and numeric software version attributes (10 and 9) are requested separately
        // and fill separate fields of ThingMatterAttributeBasicInfo.
        softwareVersionStrAttr.put("endpointId", ENDPOINT_ID_BASE);
        softwareVersionStrAttr.put("clusterId", CLUSTER_ID_BASIC);
        softwareVersionStrAttr.put("attributeId", ATTRIBUTE_ID_SOFTWARE_VERSION_STR);
        softwareVersionStrAttr.put("fabricFiltered", true);
        jsonArray.add(softwareVersionStrAttr);
        //获取软件版本信息
        Map<String, Object> softwareVersionAttr = new HashMap<>();
        softwareVersionAttr.put("endpointId", ENDPOINT_ID_BASE);
        softwareVersionAttr.put("clusterId", CLUSTER_ID_BASIC);
        softwareVersionAttr.put("attributeId", ATTRIBUTE_ID_SOFTWARE_VERSION);
        softwareVersionAttr.put("fabricFiltered", true);
        jsonArray.add(softwareVersionAttr);
        //获取硬件版本信息
        Map<String, Object> hardwareVersionStrAttr = new HashMap<>();
        // Hardware version is likewise requested twice, as text (8) and as a number (7).
        hardwareVersionStrAttr.put("endpointId", ENDPOINT_ID_BASE);
        hardwareVersionStrAttr.put("clusterId", CLUSTER_ID_BASIC);
        hardwareVersionStrAttr.put("attributeId", ATTRIBUTE_ID_HARDWARE_VERSION_STR);
        hardwareVersionStrAttr.put("fabricFiltered", true);
        jsonArray.add(hardwareVersionStrAttr);
        //获取硬件版本信息
        Map<String, Object> hardwareVersionAttr = new HashMap<>();
        hardwareVersionAttr.put("endpointId", ENDPOINT_ID_BASE);
        hardwareVersionAttr.put("clusterId", CLUSTER_ID_BASIC);
        hardwareVersionAttr.put("attributeId", ATTRIBUTE_ID_HARDWARE_VERSION);
        hardwareVersionAttr.put("fabricFiltered", true);
        jsonArray.add(hardwareVersionAttr);

        //获取节点设备Location
        Map<String, Object> locationAttr = new HashMap<>();
        locationAttr.put("endpointId", ENDPOINT_ID_BASE);
        locationAttr.put("clusterId", CLUSTER_ID_BASIC);
        locationAttr.put("attributeId", ATTRIBUTE_ID_LOCATION);
        locationAttr.put("fabricFiltered", true);
        jsonArray.add(locationAttr);
        //获取节点标签
        Map<String, Object> nodeLabelAttr = new HashMap<>();
        nodeLabelAttr.put("endpointId", ENDPOINT_ID_BASE);
        nodeLabelAttr.put("clusterId", CLUSTER_ID_BASIC);
        nodeLabelAttr.put("attributeId", ATTRIBUTE_ID_NODE_LABEL);
        nodeLabelAttr.put("fabricFiltered", true);
        jsonArray.add(nodeLabelAttr);
        //获取product id
        Map<String, Object> productIdAttr = new HashMap<>();
        productIdAttr.put("endpointId", ENDPOINT_ID_BASE);
        productIdAttr.put("clusterId", CLUSTER_ID_BASIC);
        productIdAttr.put("attributeId", ATTRIBUTE_ID_PRODUCT_ID);
        productIdAttr.put("fabricFiltered", true);
        jsonArray.add(productIdAttr);

        //获取Product Name
        Map<String, Object> productNameAttr = new HashMap<>();
        productNameAttr.put("endpointId", ENDPOINT_ID_BASE);
        productNameAttr.put("clusterId", CLUSTER_ID_BASIC);
        productNameAttr.put("attributeId", ATTRIBUTE_ID_PRODUCT_NAME);
        productNameAttr.put("fabricFiltered", true);
        jsonArray.add(productNameAttr);

        //获取Vendor ID
        Map<String, Object> vendorIdAttr = new HashMap<>();
        vendorIdAttr.put("endpointId", ENDPOINT_ID_BASE);
        vendorIdAttr.put("clusterId", CLUSTER_ID_BASIC);
        vendorIdAttr.put("attributeId", ATTRIBUTE_ID_VENDOR_ID);
        vendorIdAttr.put("fabricFiltered", true);
        jsonArray.add(vendorIdAttr);

        //获取Vendor Name
        Map<String, Object> vendorNameAttr = new HashMap<>();
        vendorNameAttr.put("endpointId", ENDPOINT_ID_BASE);
        vendorNameAttr.put("clusterId", CLUSTER_ID_BASIC);
        vendorNameAttr.put("attributeId", ATTRIBUTE_ID_VENDOR_NAME);
        vendorNameAttr.put("fabricFiltered", true);
        jsonArray.add(vendorNameAttr);
        // Entries appear in the order they were added, from unique ID down to vendor name;
        // batching with groupJSONArray keeps this order.
        return jsonArray;
    }

    /**
     * 构建读取属性的命令
     */
    public JSONObject createReadCommand(JSONArray attributes) {
        // Stores the given array under "attributes" with the fixed command name read_attributes;
        // the array is not checked for emptiness.
        JSONObject readPayload = new JSONObject();
        readPayload.put("command", "read_attributes");
        readPayload.put("attributes", attributes);
        return readPayload;
    }

    /**
     * Deserializes the whole payload into PipelineData and returns only its data part, which is
     * null when the JSON has no "data" field.
     */
    public PipelineData.CommandData parseCommand(String payload) {
        PipelineData pipelineData = JSONObject.parseObject(payload, PipelineData.class);
        return pipelineData.data;
    }

    /**
     * 解析读取属性的结果
     */
    public MatterFabricAttributeBean parseAttributesCommand(String responseJsonCommandData, String devId) {
        // The complete raw response is logged at warn level before parsing.
        L.w("publishCommand", "parseAttributesCommand payload: " + responseJsonCommandData);
        // Reads through the typed PipelineData model, where payload is an Object. The later
        // (Integer) and (JSONArray) casts therefore need the deserialized payload to have exactly
        // those runtime types.
        PipelineData pipelineData = JSONObject.parseObject(responseJsonCommandData, PipelineData.class);
        // The response must contain data.attributes; nothing here guards against either being
        // absent.
        List<PipelineData.CommandData.Attribute> attributes = pipelineData.data.attributes;
        MatterFabricAttributeBean matterAttributeBean = new MatterFabricAttributeBean();
        for(int i = 0;i<attributes.size();i++){
            PipelineData.CommandData.Attribute attr = attributes.get(i);
            long attributeId = attr.attributeId;
            long clusterId = attr.clusterId;
            if(attr.code!=null){
                //当前有错误码，则attribute的值为null，判断此时此刻状态值，必须安全访问
                L.w("warpAttributes", String.format("attributeId is :" + "%d " + ",clusterId is: %d",
                        attributeId, clusterId));
                // A skipped entry leaves the matching bean field at its default value.
                continue;
            }
            // Attribute ID 0 is matched in any cluster. A payload of 0 sets windowStatus to true
            // and any other number sets it to false; for example 0 gives true and 2 gives false.
            if(attributeId == 0){
                int status = (Integer)attr.payload;
                matterAttributeBean.setWindowStatus(status==0);
            }
            if(attributeId == ATTRIBUTE_ID_DEVICE_SSID && clusterId == CLUSTER_ID_NETWORK){
                // If the network list is empty, setSsidName is never called, so the bean keeps its
                // own default SSID.
                String networkName = "";
                JSONArray networkList = (JSONArray) attr.payload;
                if (networkList.isEmpty()) {
                    L.w("warpAttributes", "network info is empty.");
                } else {
                    // Only the first network entry is read; any further entries are ignored.
                    JSONObject tempObj = networkList.getJSONObject(0);
                    // Two shapes of payload are handled: an object with a "networkID" key, read
                    // with fastjson's getBytes, or an object with the key "0" holding a string
                    // that is Base64-decoded below.
                    if (tempObj.containsKey("networkID")) {
                        networkName = new String(tempObj.getBytes("networkID"));
                    } else {
                        String networkIdStr = tempObj.getString("0");
                        if (networkIdStr.contains("base64")) {
                            networkIdStr = networkIdStr.substring(networkIdStr.indexOf(":"));
                        }
                        byte[] rawData = Base64Utils.decode(networkIdStr);
                        // The decoded bytes become text through the platform default charset.
                        networkName = new String(rawData);
                    }
                    matterAttributeBean.setSsidName(networkName);
                }

            }
            // Attribute 2 is matched without a cluster check and stored as the maximum number of
            // fabrics the device supports.
            if(attributeId == ATTRIBUTE_ID_FABRIC_MAX_NUM){
                matterAttributeBean.setSupportedFabrics((Integer)attr.payload);
            }
            if(attributeId == ATTRIBUTE_ID_FABRIC_USED_NUM){
                matterAttributeBean.setSupportedFabricsUsed((Integer) attr.payload);
            }
            if(attributeId == ATTRIBUTE_ID_NETWORK_FEATURE_MAP){
                int status = (Integer) attr.payload;
                // Only a payload of exactly 1 marks the device as multi-mode; any other value, 0
                // included, gives false.
                matterAttributeBean.setMultiModeDev(status==1);
            }
            if(attributeId == ATTRIBUTE_ID_FABRIC_INDEX){
                // Attribute 5 is matched in any cluster and stored as the current fabric index.
                matterAttributeBean.setCurrentFabricIndex((Integer) attr.payload);
            }
            if(attributeId == ATTRIBUTE_ID_FABRIC_LIST && clusterId == CLUSTER_ID_FABRIC){
                ThingMatterDeviceBean bean = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
                if(bean==null){
                    L.w("fabric","The model for the current device does not exist： "+devId);
                    // Returns at once, so attributes later in the list are not parsed and the bean
                    // holds only what earlier entries set.
                    return matterAttributeBean;
                }
                // The current fabric is found by sum, not by pair. For example, a cached fabricId
                // 1 and nodeId 5 give 6, and a fabric entry with fabricId 1 and nodeId 5 also sums
                // to 6 and is marked current.
                long dealNodeId = bean.getFabricId() + bean.getNodeId();
                JSONArray fabricDetails = (JSONArray)attr.payload;
                ArrayList<OperationalFabricInfo> fabricInfoList = new ArrayList<>();
                OperationalFabricInfo currentDeaFabricInfo = null;
                for(int j = 0;j<fabricDetails.size();j++){
                    JSONObject fabricDetail = fabricDetails.getJSONObject(j);
                    // Each fabric entry uses numeric string keys: 2 for vendor ID, 3 for fabric
                    // ID, 4 for node ID, 5 for label and 254 for fabric index. The int and long
                    // locals unbox these values, so every key except the label must be present.
                    int vendorId = fabricDetail.getInteger("2");
                    long fabricId = fabricDetail.getLong("3");
                    long nodeId = fabricDetail.getLong("4");
                    String label = fabricDetail.getString("5");
                    int fabricIndex = fabricDetail.getInteger("254");
                    //处理Label的值
                    String dealLabel = dealLabel(vendorId, label);
                    L.i("parseAttributesCommand", "dealLabel: " + dealLabel);
                    // The label stored here is the dealLabel result, not the raw label the device
                    // reported.
                    OperationalFabricInfo info = new OperationalFabricInfo(vendorId,fabricId,nodeId,dealLabel,fabricIndex);
                    // Every entry whose sum matches gets isCurrent = true, but if more than one
                    // matches, the last one becomes the bean's operational fabric.
                    if(dealNodeId==(nodeId + fabricId)){
                        info.isCurrent = true;
                        currentDeaFabricInfo = info;
                    }
                    fabricInfoList.add(info);
                }
                // The list is stored even when empty, and the operational fabric stays null when
                // no entry matched.
                matterAttributeBean.setFabricInfoList(fabricInfoList);
                matterAttributeBean.setOperationalFabricInfo(currentDeaFabricInfo);
            }
        }
        return matterAttributeBean;
    }

    /*
     * 已知生态的vendorId使用固定的label名称，其他vendorId保留设备上报的label
     */
    private String dealLabel(int vendorId, String label) {
        // Maps a fixed set of vendor IDs to fixed display names; any other vendor ID returns the
        // reported label unchanged, which may be null when key "5" was absent.
        switch (vendorId) {
            case 0x102E:
                return "LG ThinQ";
            case 0x10E1:
                return "SmartThings";
            case 0x1217:
                return "Amazon Alexa";
            case 0x1349:
                return "Apple Home";
            case 0x1384:
                return "Apple Keychain";
            case 0x6006:
                return "Google Home";
            default:
                return label;
        }
    }

    /**
     * Edits the given list in place so that it contains a THING_MATTER module. Nothing changes if
     * one is already there. Otherwise a new module is inserted right after the first LAN module,
     * or appended if there is none. For example, [LAN, X] becomes [LAN, MATTER, X], [X] becomes
     * [X, MATTER], and an empty list becomes [MATTER].
     */
    public void detectReplenishChannels(List<DeviceRespBean.CommunicationModuleT> communicationModuleTList) {
        int index = -1;
        boolean res = false;
        int matterLinkType = CommunicationEnum.THING_MATTER.getType();
        int lanLinkType = CommunicationEnum.LAN.getType();
        // len is read before any insertion; both loops finish before the list grows, so the bound
        // stays valid.
        int len = communicationModuleTList.size();
        for (int i = 0; i < len; i++) {
            if (communicationModuleTList.get(i).getType() == matterLinkType) {
                res = true;
                break;
            }
        }
        if (!res) {
            index = -1;
            for (int i = 0; i < len; i++) {
                DeviceRespBean.CommunicationModuleT communicationModuleT = communicationModuleTList.get(i);
                if (communicationModuleT.getType() == lanLinkType) {
                    index = i;
                    break;
                }
            }
            // The added module has only its type set; its other fields keep the defaults from the
            // no-argument constructor.
            DeviceRespBean.CommunicationModuleT moduleT = new DeviceRespBean.CommunicationModuleT();
            moduleT.setType(matterLinkType);
            if (index != -1) {
                // index + 1 places the new module directly after the LAN entry, shifting later
                // entries one position right.
                communicationModuleTList.add(index + 1, moduleT);
            } else {
                communicationModuleTList.add(moduleT);
            }
        }
    }

    /**
     * Builds a setup payload from the caller's discriminator and PIN plus fixed fields, then asks
     * SetupPayloadParser for both the QR code text and the manual entry code. A parser failure is
     * rethrown as an unchecked RuntimeException.
     */
    public IThingMatterMultipleFabricDevice.SetupCodePayload generateSetupCodePayload(int discriminator, long pinCode) {
        SetupPayloadParser parser = new SetupPayloadParser();
        SetupPayload payload = new SetupPayload();
        /**
         * 以下字段使用固定值
         */
        try {
            // Vendor ID, product ID, version and commissioning flow are all fixed at 0, so the
            // generated codes never identify a particular product.
            payload.vendorId = 0;
            payload.version = 0;
            payload.productId = 0;
            payload.commissioningFlow = 0;
            Set<DiscoveryCapability> capabilities = new HashSet<>();
            // Only on-network discovery is advertised, so the codes never point a commissioner to
            // any other discovery method.
            capabilities.add(DiscoveryCapability.ON_NETWORK);
            payload.discoveryCapabilities = capabilities;
            payload.discriminator = discriminator;
            payload.setupPinCode = pinCode;
            // The QR text and the manual code come from the same payload object, so both carry the
            // same discriminator and PIN.
            String onBoardingCodes = parser.getQrCodeFromPayload(payload);
            String manualCode = parser.getManualEntryCodeFromPayload(payload);
            IThingMatterMultipleFabricDevice.SetupCodePayload codePayload = new IThingMatterMultipleFabricDevice.SetupCodePayload();
            codePayload.qrCodeContent = onBoardingCodes;
            codePayload.setupCode = manualCode;
            return codePayload;
        } catch (SetupPayloadParser.SetupPayloadException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same rules as parseAttributesCommand, but it takes the attributes array directly and reads
     * payloads with fastjson accessors that convert values instead of casting them. In this method
     * fabric labels are kept as reported rather than passed through dealLabel, and the feature map
     * is read as a long.
     */
    public MatterFabricAttributeBean warpAttributes(JSONArray attributes, String devId) {
        L.w("publishCommand", "publishCommand payload: " + attributes);
        MatterFabricAttributeBean matterAttributeBean = new MatterFabricAttributeBean();
        for(int i = 0;i<attributes.size();i++){
            JSONObject attr = attributes.getJSONObject(i);
            // getLong unboxes into a primitive, so each entry must carry both attributeId and
            // clusterId.
            long attributeId = attr.getLong("attributeId");
            long clusterId = attr.getLong("clusterId");
            if(attr.containsKey("code")){
                //当前有错误码，则attribute的值为null，判断此时此刻状态值，必须安全访问
                L.w("warpAttributes", String.format("attributeId is :" + "%d " + ",clusterId is: %d",
                        attributeId, clusterId));
                continue;
            }
            if(attributeId == 0){
                // getIntValue returns 0 for a missing payload, which would set windowStatus to
                // true.
                int status = attr.getIntValue("payload");
                matterAttributeBean.setWindowStatus(status==0);
            }
            if(attributeId == ATTRIBUTE_ID_DEVICE_SSID && clusterId == CLUSTER_ID_NETWORK){
                String networkName = "No Network Info";
                JSONArray networkList = attr.getJSONArray("payload");
                if (networkList.isEmpty()) {
                    L.w("warpAttributes", "network info is empty.");
                } else {
                    JSONObject tempObj = networkList.getJSONObject(0);
                    if (tempObj.containsKey("networkID")) {
                        networkName = new String(tempObj.getBytes("networkID"));
                    } else {
                        String networkIdStr = tempObj.getString("0");
                        if (networkIdStr.contains("base64")) {
                            networkIdStr = networkIdStr.substring(networkIdStr.indexOf(":"));
                        }
                        byte[] rawData = Base64Utils.decode(networkIdStr);
                        networkName = new String(rawData);
                    }
                    matterAttributeBean.setSsidName(networkName);
                }
            }
            if(attributeId == ATTRIBUTE_ID_FABRIC_MAX_NUM){
                // getIntValue accepts Integer, Long or numeric string payloads, where the typed
                // parser needs an Integer.
                matterAttributeBean.setSupportedFabrics(attr.getIntValue("payload"));
            }
            if(attributeId == ATTRIBUTE_ID_FABRIC_USED_NUM){
                matterAttributeBean.setSupportedFabricsUsed(attr.getIntValue("payload"));
            }
            if(attributeId == ATTRIBUTE_ID_NETWORK_FEATURE_MAP){
                long status = attr.getLong("payload");
                matterAttributeBean.setMultiModeDev(status==1);
            }
            if(attributeId == ATTRIBUTE_ID_FABRIC_INDEX){
                matterAttributeBean.setCurrentFabricIndex(attr.getIntValue("payload"));
            }
            if(attributeId == ATTRIBUTE_ID_FABRIC_LIST && clusterId == CLUSTER_ID_FABRIC){
                ThingMatterDeviceBean bean = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
                if(bean==null){
                    L.w("fabric","The model for the current device does not exist"+devId);
                    // As in parseAttributesCommand, returning here leaves any later attributes
                    // unparsed.
                    return matterAttributeBean;
                }
                long dealNodeId = bean.getFabricId() + bean.getNodeId();
                JSONArray fabricDetails = attr.getJSONArray("payload");
                ArrayList<OperationalFabricInfo> fabricInfoList = new ArrayList<>();
                OperationalFabricInfo currentDeaFabricInfo = null;
                for(int j = 0;j<fabricDetails.size();j++){
                    JSONObject fabricDetail = fabricDetails.getJSONObject(j);
                    int vendorId = fabricDetail.getInteger("2");
                    long fabricId = fabricDetail.getLong("3");
                    long nodeId = fabricDetail.getLong("4");
                    String label = fabricDetail.getString("5");
                    int fabricIndex = fabricDetail.getInteger("254");
                    // The raw device label is stored, so the same fabric can carry a different
                    // label here than in parseAttributesCommand.
                    OperationalFabricInfo info = new OperationalFabricInfo(vendorId,fabricId,nodeId,label,fabricIndex);
                    if(dealNodeId==(nodeId + fabricId)){
                        info.isCurrent = true;
                        currentDeaFabricInfo = info;
                    }
                    fabricInfoList.add(info);
                }
                matterAttributeBean.setFabricInfoList(fabricInfoList);
                matterAttributeBean.setOperationalFabricInfo(currentDeaFabricInfo);
            }
        }
        return matterAttributeBean;
    }

    /**
     * Parses a full response string into ThingMatterAttributeBasicInfo. It returns null for a null
     * or empty string and otherwise maps each error-free attribute by ID alone, since clusterId is
     * used only in the log message.
     */
    public ThingMatterAttributeBasicInfo warpBaseAttributes(String responseJsonCommandData) {
        L.d("warpBaseAttributes", "publishCommand base attribute result: " + responseJsonCommandData);
        if (TextUtils.isEmpty(responseJsonCommandData)) {
            return null;
        }
        L.d("warpBaseAttributes", "publishCommand result: " + responseJsonCommandData);
        JSONObject obj = JSONObject.parseObject(responseJsonCommandData);
        // The JSON must contain data.attributes; a missing level is not handled.
        JSONObject data = obj.getJSONObject("data");
        JSONArray attributes = data.getJSONArray("attributes");
        ThingMatterAttributeBasicInfo basicInfo = new ThingMatterAttributeBasicInfo();
        for (int i = 0; i < attributes.size(); i++) {
            JSONObject attr = attributes.getJSONObject(i);
            long attributeId = attr.getLong("attributeId");
            long clusterId = attr.getLong("clusterId");
            if (attr.containsKey("code")) {
                //当前有错误码，则attribute的值为null，判断此时此刻状态值，必须安全访问
                L.w("warpAttributes", String.format("attributeId is :" + "%d " + ",clusterId is: %d",
                        attributeId, clusterId));
                continue;
            }
            // These IDs are read as Basic Information attributes; a response mixing in other
            // clusters whose attribute IDs overlap, such as the fabric list (1), would overwrite
            // these fields.
            if (attributeId == ATTRIBUTE_ID_VENDOR_NAME) {
                basicInfo.setVendorName(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_VENDOR_ID) {
                // getInteger yields a boxed value that is null when the payload is absent, while
                // the numeric fields below use getIntValue, which yields 0.
                basicInfo.setVendorId(attr.getInteger("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_NAME) {
                basicInfo.setProductName(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_ID) {
                basicInfo.setProductId(attr.getIntValue("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_NODE_LABEL) {
                basicInfo.setNodeLabel(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_LOCATION) {
                basicInfo.setLocation(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_HARDWARE_VERSION) {
                basicInfo.setHardwareVersion(attr.getIntValue("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_HARDWARE_VERSION_STR) {
                basicInfo.setHardwareVersionString(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_SOFTWARE_VERSION) {
                basicInfo.setSoftwareVersion(attr.getIntValue("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_SOFTWARE_VERSION_STR) {
                basicInfo.setSoftwareVersionString(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_URL) {
                basicInfo.setProductURL(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_LABEL) {
                basicInfo.setProductLabel(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_SERIAL_NUMBER) {
                basicInfo.setSerialNumber(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_UNIQUE_ID) {
                basicInfo.setUniqueId(attr.getString("payload"));
            }
        }
        // Attributes that were never returned, or that carried a code, leave their fields unset.
        return basicInfo;
    }

    /**
     * Overload for an already-extracted attribute array with the same ID mapping; it returns null
     * for an empty array, and the array itself must not be null.
     */
    public ThingMatterAttributeBasicInfo warpBaseAttributes(JSONArray attributes) {
        L.d("warpBaseAttributes", "publishCommand base attribute result: " + attributes);
        if (attributes.isEmpty()) {
            L.w("warpBaseAttributes", "jsonArray is empty. ");
            return null;
        }
        // A fresh object is filled on each call, so results from different batches must be merged
        // by the caller.
        ThingMatterAttributeBasicInfo basicInfo = new ThingMatterAttributeBasicInfo();
        for (int i = 0; i < attributes.size(); i++) {
            JSONObject attr = attributes.getJSONObject(i);
            long attributeId = attr.getLong("attributeId");
            long clusterId = attr.getLong("clusterId");
            if (attr.containsKey("code")) {
                //当前有错误码，则attribute的值为null，判断此时此刻状态值，必须安全访问
                L.w("warpAttributes", String.format("attributeId is :" + "%d " + ",clusterId is: %d",
                        attributeId, clusterId));
                continue;
            }
            if (attributeId == ATTRIBUTE_ID_VENDOR_NAME) {
                basicInfo.setVendorName(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_VENDOR_ID) {
                basicInfo.setVendorId(attr.getInteger("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_NAME) {
                basicInfo.setProductName(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_ID) {
                basicInfo.setProductId(attr.getIntValue("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_NODE_LABEL) {
                basicInfo.setNodeLabel(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_LOCATION) {
                basicInfo.setLocation(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_HARDWARE_VERSION) {
                basicInfo.setHardwareVersion(attr.getIntValue("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_HARDWARE_VERSION_STR) {
                basicInfo.setHardwareVersionString(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_SOFTWARE_VERSION) {
                basicInfo.setSoftwareVersion(attr.getIntValue("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_SOFTWARE_VERSION_STR) {
                basicInfo.setSoftwareVersionString(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_URL) {
                basicInfo.setProductURL(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_PRODUCT_LABEL) {
                basicInfo.setProductLabel(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_SERIAL_NUMBER) {
                basicInfo.setSerialNumber(attr.getString("payload"));
            }
            if (attributeId == ATTRIBUTE_ID_UNIQUE_ID) {
                basicInfo.setUniqueId(attr.getString("payload"));
            }
        }
        return basicInfo;
    }

    /**
     * 将jsonArray按size大小进行分组
     */
    public List<JSONArray> groupJSONArray(JSONArray jsonArray, int size) {
        // Splits the array into consecutive groups of size elements, with a shorter last group;
        // size must be positive. For example, 14 entries with size 5 give ceil(2.8) = 3 groups
        // holding indexes 0–4, 5–9 and 10–13, and an empty array gives an empty list.
        List<JSONArray> result = new ArrayList<>();
        int totalSize = jsonArray.size();
        int groupCount = (int) Math.ceil((double) totalSize / size);

        for (int i = 0; i < groupCount; i++) {
            int start = i * size;
            int end = Math.min(start + size, totalSize);
            JSONArray group = new JSONArray();
            for (int j = start; j < end; j++) {
                // Elements are read with getJSONObject, so each must be a JSON object or a map
                // such as the entries getBasicInfoData builds.
                group.add(jsonArray.getJSONObject(j));
            }
            result.add(group);
        }

        return result;
    }
}
