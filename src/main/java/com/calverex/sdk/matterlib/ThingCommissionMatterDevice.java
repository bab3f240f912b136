/*
 * Runs one Matter commissioning attempt, from prepared commissioning parameters through to cloud
 * activation, and reports the result to the caller's callback. commissionDevice checks the connect
 * result, the setup payload and the node id, builds the device bean and starts a timeout
 * countdown. startCommissioning then registers a completion listener with the shared commissioner
 * and either pairs by network address or sends Wi-Fi credentials or a Thread dataset. When the
 * commissioner reports completion, activateWithResult picks an activation route, and the activator
 * manager answers through onActivatorSuccess or onError on this object. Shared singletons hold
 * state across these calls: the phase, pair log, countdown and controller. reportFailure and
 * onActivatorSuccess clear the callback after the first outcome.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipDeviceController;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.sdk.matter.api.ICompletionListener;
import com.calverex.sdk.matter.api.IMatterActivatorListener;
import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.business.DatasetManagerInstance;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.discover.BluetoothHelper;
import com.calverex.sdk.matter.discover.ble.BleServiceConnectManager;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.MatterActivatorCallback;
import com.calverex.smart.sdk.api.MatterOnlineListener;
import com.calverex.smart.sdk.bean.CommissioningParameters;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.DeviceNodeBean;
import com.calverex.smart.sdk.bean.MatterProductInfoBean;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;
import com.calverex.smart.sdk.bean.ThreadNetworkInfoBean;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registers itself as the activator listener, so the activation result arrives in
 * onActivatorSuccess or onError. One instance serves one attempt: release nulls the parameters,
 * and commissionDevice then logs and returns.
 */
public class ThingCommissionMatterDevice implements IMatterActivatorListener {
    private static final String TAG = "thing_matter ThingCommissionMatterDevice";
    /**
     * Null after release, or when the constructor received null; commissionDevice does nothing in
     * that state.
     */
    private CommissioningParameters parameters;
    /**
     * Set by onReadCommissioningInfo and later turned into decimal strings for activation. It
     * stays 0 if that event does not arrive before activateDevice runs.
     */
    private int productId;
    private int vendorId;
    /**
     * Built in commissionDevice and updated along the way (dev id, Thing product id). The nested
     * callbacks and the pair log read it, so it must exist before startCommissioning runs.
     */
    private ThingMatterDeviceBean matterDevice;
    /**
     * Set to null once a success or a reportFailure error has been delivered, so the caller sees
     * at most one of those outcomes.
     */
    private MatterActivatorCallback callback;


    /**
     * With null parameters the failure is reported at once with code 3029 and parameters stays
     * unset. A later commissionDevice call then only logs and returns.
     */
    public ThingCommissionMatterDevice(CommissioningParameters parameters, MatterActivatorCallback callback) {
        if (parameters == null) {
            L.e(TAG, "CommissioningParameters is empty!");
            if (callback != null) {
                this.callback = callback;
                reportFailure("3029", "CommissioningParameters is empty");
            }
            return;
        }
        this.parameters = parameters;
        this.callback = callback;
    }

    /**
     * Entry point. Each check that fails reports code 3029 through reportFailure and returns
     * before the device bean, the pair log or the countdown is touched. A node id of 0 counts as
     * invalid.
     */
    public void commissionDevice() {
        if (parameters == null) {
            L.e(TAG, "CommissioningParameters is empty!");
            return;
        }
        ConnectResult connectResult = parameters.getConnectResult();
        if (connectResult == null) {
            L.w("thing_matter_pair ", "The discoveryResult is empty");
            this.reportFailure("3029", "discoveryResult is empty");
            return;
        }
        SetupPayload setupPayload = parameters.getSetupPayload();
        if (setupPayload == null) {
            L.w(TAG, "The SetupPayload is empty");
            this.reportFailure("3029", "SetupPayload is empty");
            return;
        }
        String uuid = connectResult.uuid;
        long nodeId = connectResult.nodeId;
        L.i("thing_matter_pair ", "[commissionDevice] matter device node id is: " + nodeId);
        if (nodeId == 0) {
            L.e(TAG, "invalid nodeId");
            this.reportFailure("3029", "invalid nodeId");
            return;
        }

        matterDevice = new ThingMatterDeviceBean();
        matterDevice.setMatterDevUuid(uuid);
        matterDevice.setNodeId(nodeId);
        matterDevice.setThingProductId(connectResult.thingProductId);
        // accessType 0 marks a Thing Matter device and 1 any other device; later branches in
        // startCommissioning and activateWithResult switch on this value.
        int accessType = connectResult.isThingMatter ? 0 : 1;
        matterDevice.setAccessType(accessType);
        // The fabric id keeps the bean's default when the controller manager has no fabric info.
        FabricInfo fabricInfo = MatterControllerManager.getInstance().getFabricInfo();
        if (fabricInfo != null) {
            matterDevice.setFabricId(fabricInfo.fabricId);
        }
        matterDevice.setDeviceTypeEnum(connectResult.typeEnum);
        // Tells the shared controller manager which node is being commissioned before pairing
        // starts.
        MatterControllerManager.getInstance().setCommissioningNodeId(nodeId);
        // The pair log is a singleton, so the token and stat type set here are what later success
        // or failure records carry.
        RecordPairLog recordPairLog = RecordPairLog.INSTANCE;
        recordPairLog.token = parameters.getToken();
        recordPairLog.updateStatType(connectResult.isThingMatter);
        recordPairLog.configStatStart();

        // On expiry the countdown reports code 3008 through reportFailure. onActivatorSuccess and
        // onError ignore results that arrive once isTimeout is true.
        CountdownUtil.INSTANCE.startCountdown(parameters.getTimeOut());
        CountdownUtil.INSTANCE.setCountdownListener(new CountdownUtil.CountdownListener() {
            @Override
            public void onTimeout() {
                reportFailure("3008", "Activator out of time");
            }
        });
        // Fall back to the gwId from the commissioning parameters.
        if (TextUtils.isEmpty(connectResult.gwId) && !TextUtils.isEmpty(parameters.getGwId())) {
            connectResult.gwId = parameters.getGwId();
        }
        // The listeners below capture this same connectResult object. A gwId set here, or later in
        // the MDNS Thread loop, is therefore what onSendNOC and activation read.
        startCommissioning(connectResult, setupPayload);
    }

    /**
     * Sets the phase to CASE pairing; release later reads the phase to decide whether to close the
     * controller. The listener is registered before any pairing call is made.
     */
    private void startCommissioning(ConnectResult connectResult, SetupPayload setupPayload) {
        MatterConstants2.currentPhase = MatterConstants2.PHASE_PAIR_CASE;
        L.i("thing_matter_pair ", "[PAIR_MATTER_ ] current status is: " + MatterConstants2.currentPhase);
        MatterCommissioner matterCommissioner = MatterCommissioner.getInstance();
        // Sends the activation manager's results back to onActivatorSuccess and onError of this
        // instance.
        ThingMatterActivatorManager.getInstance().setActivatorListener(this);
        matterCommissioner.registerListener(new ICompletionListener() {
            @Override
            public void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId) {
                ThingCommissionMatterDevice.this.vendorId = vendorId;
                ThingCommissionMatterDevice.this.productId = productId;
                String vendorIdStr = Integer.toString(ThingCommissionMatterDevice.this.vendorId);
                String productStr = Integer.toString(ThingCommissionMatterDevice.this.productId);
                RecordPairLog recordPairLog = RecordPairLog.INSTANCE;
                recordPairLog.vendorId = vendorIdStr;
                recordPairLog.productId = productStr;

                if (setupPayload != null) {
                    SetupPayload.Discriminator discriminator = setupPayload.discriminator;
                    if (discriminator != null) {
                        recordPairLog.discriminator = discriminator.value;
                    }
                }
            }

            @Override
            public void onSendNOC(long nodeId) {
                // Grant access control permissions internally.
                ChipDeviceController controller = MatterControllerManager.getInstance().getMainController();
                if (controller == null) {
                    reportFailure("3005", "DeviceController is illegal");
                    return;
                }
                long devicePoint = controller.getDeviceBeingCommissionedPointer(nodeId);
                // This gwId may already have been replaced by the MDNS Thread gateway lookup
                // further down.
                String gwId = connectResult.gwId;
                grantAccessControl(devicePoint, gwId);
            }

            @Override
            public void onCommissioningComplete(long nodeId, int errorCode) {
                L.i("thing_matter_pair ", "The commissioning complete " + nodeId);
                MatterLogger.log(TAG, "onCommissioningComplete");
                BluetoothHelper.INSTANCE.onNotifyChipConnectionClosed(0);
                activateWithResult(nodeId, setupPayload, connectResult);
            }

            @Override
            public void onDeviceAttestationFailed(long deviceControllerPtr, long devicePtr, int errorCode) {
                if (callback != null) {
                    callback.onDeviceAttestationFailed(deviceControllerPtr, devicePtr, errorCode);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                recordPairFailure(errorCode, errorMsg);
                reportFailure(errorCode, errorMsg);
            }

        });

        // The node id comes from the bean built in commissionDevice, which holds the connect
        // result's non-zero id.
        long nodeId = matterDevice.getNodeId();
        // Devices found over MDNS are paired by IP address and port and return before the Wi-Fi
        // and Thread credential steps below.
        if (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS) {
            if (connectResult.typeEnum == MatterDeviceTypeEnum.THREAD) {
                // Set gwId in case of device sharing
                List<DeviceRespBean> devices = ModuleBusiness.INSTANCE.getDeviceRespBeanList();
                // Scans the cached device list for the first Matter device that has a dev id and a
                // cached gateway bean with ability bit 0 set. The loop stops at that first
                // candidate, whether or not it ends up being used.
                if (devices != null && devices.size() > 0) {
                    for (DeviceRespBean item : devices) {
                        if (!item.isMatter()) {
                            continue;
                        }
                        String devId = item.getDevId();
                        if (TextUtils.isEmpty(devId)) {
                            continue;
                        }
                        ModuleBusiness moduleBusiness = ModuleBusiness.INSTANCE;
                        HgwBean hgwBean = moduleBusiness.getCacheHgwBeanByDevId(devId);
                        // Example: proAbility 0x3 has bit 0 set and passes; 0x2 has it clear, so
                        // the loop moves on to the next device.
                        if (hgwBean == null || (hgwBean.proAbility & 0x00000001) <= 0) {
                            continue;
                        }
                        boolean isLocalOnline = moduleBusiness.isLocalOnline(devId);
                        L.i("thing_matter_pair ", "[-share ] gateway is local online: " + isLocalOnline);
                        ThingMatterDeviceBean gwDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
                        if (gwDeviceBean != null) {
                            long gatewayFabricId = gwDeviceBean.getFabricId();
                            long currentFabricId = MatterControllerManager.getInstance().getFabricId();
                            // gwId is replaced only when the gateway is on the current fabric and
                            // is reachable locally; otherwise the existing gwId is kept.
                            if (gatewayFabricId == currentFabricId && isLocalOnline) {
                                connectResult.gwId = devId;
                            }
                        }
                        break;
                    }
                }
            }
            // Pairs with the discriminator and setup PIN from the payload, which commissionDevice
            // checked for null.
            matterCommissioner.pairWithAddress(nodeId, connectResult.ipAddress, connectResult.port,
                    setupPayload.discriminator.value, setupPayload.setupPinCode);
            return;
        }

        // Devices not found over MDNS receive network credentials by type. Any type other than
        // WIFI or THREAD sends nothing here.
        switch (connectResult.typeEnum) {
            case WIFI:
                // For accessType 0 the activation token is always written before the Wi-Fi
                // credentials. A failed write ends the attempt with 10001, and Wi-Fi commissioning
                // is not started.
                if (matterDevice.getAccessType() == 1) {
                    if (connectResult.isThingMatter) {
                        L.i("thing_matter_pair ", "start write wifi token to device");
                        String token = parameters.getToken();
                        long devicePoint = MatterControllerManager.getInstance().getMainController().getDeviceBeingCommissionedPointer(nodeId);
                        // The token payload is a JSON object with the token under t and the node
                        // id in lowercase hex under n; node id 255 gives "n":"ff".
                        String writeTokenStr = "{\"t\":\"" + token + "\",\"n\":\"" + Long.toHexString(nodeId) + "\"}";
                        L.i("thing_matter_pair ", "write active token attribute is: " + writeTokenStr);
                        int tokenResult = ThingMatterController.INSTANCE.writeActiveToken(devicePoint, writeTokenStr);
                        // writeActiveToken returns 0 on success; any other value is logged and
                        // ends the attempt.
                        if (tokenResult == 0) {
                            L.i("thing_matter_pair ", "writeActiveToken onSuccess ");
                            matterCommissioner.commissionWifi(parameters.getSsid(), parameters.getPassword(), nodeId);
                        } else {
                            L.w("thing_matter_pair ", "writeActiveToken error: " + tokenResult);
                            this.reportFailure("10001", "write token error");
                        }
                    } else {
                        matterCommissioner.commissionWifi(parameters.getSsid(), parameters.getPassword(), nodeId);
                    }
                } else {
                    L.i("thing_matter_pair ", "start write wifi token to device");
                    String token = parameters.getToken();
                    long devicePoint = MatterControllerManager.getInstance().getMainController().getDeviceBeingCommissionedPointer(nodeId);
                    String writeTokenStr = "{\"t\":\"" + token + "\",\"n\":\"" + Long.toHexString(nodeId) + "\"}";
                    L.i("thing_matter_pair ", "write active token attribute is: " + writeTokenStr);
                    int tokenResult = ThingMatterController.INSTANCE.writeActiveToken(devicePoint, writeTokenStr);
                    if (tokenResult == 0) {
                        L.i("thing_matter_pair ", "writeActiveToken onSuccess ");
                        matterCommissioner.commissionWifi(parameters.getSsid(), parameters.getPassword(), nodeId);
                    } else {
                        L.w("thing_matter_pair ", "writeActiveToken error: " + tokenResult);
                        this.reportFailure("10001", "write token error");
                    }
                }
                break;
            case THREAD:
                // This gwId may be the fallback taken from the parameters; it selects which
                // gateway's Thread dataset is queried.
                String gwId = connectResult.gwId;
                sendThreadDataset(gwId, matterCommissioner, nodeId);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the dataset manager for the gateway's stored Thread dataset and passes its dataSet
     * string to commissionThread. A missing data object, a bean that does not parse, an empty
     * dataSet or a query error all end the attempt with 3054.
     */
    private void sendThreadDataset(String gwId, MatterCommissioner matterCommissioner, long nodeId) {
        DatasetManagerInstance.INSTANCE.queryDataset(gwId, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Expected response: an outer object whose data field holds the Thread network
                // info, whose dataSet property is the value sent to the device.
                JSONObject result = JSONObject.parseObject(data);
                JSONObject dataSet = result.getJSONObject("data");
                if (dataSet == null) {
                    L.w(TAG, "【queryDataset】 data is empty");
                    reportFailure("3054", "The dataSet does not exist");
                    return;
                }
                ThreadNetworkInfoBean threadNetworkInfo = JSONObject.parseObject(dataSet.toJSONString(), ThreadNetworkInfoBean.class);
                if (threadNetworkInfo == null) {
                    L.w(TAG, "【queryDataset】 dataSet is empty");
                    reportFailure("3054", "The dataSet does not exist");
                    return;
                }
                L.d(TAG, " threadNetworkInfo: " + dataSet.toJSONString() + "devId is： " + gwId);
                String threadNetworkInfoData = threadNetworkInfo.getDataSet();
                if (TextUtils.isEmpty(threadNetworkInfoData)) {
                    L.w(TAG, " dataSet is empty");
                    reportFailure("3054", "The dataSet does not exist");
                    return;
                }
                matterCommissioner.commissionThread(threadNetworkInfoData, nodeId);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.w("thing_matter_pair ", "gateway dataSet does not exist:" + gwId);
                reportFailure("3054", "The dataSet does not exist");
            }
        });
    }

    /**
     * Moves to the config-cloud phase, which makes a later release also stop the activator, then
     * picks how the commissioned node is activated in the cloud.
     */
    private void activateWithResult(long nodeId, SetupPayload setupPayload, ConnectResult connectResult) {
        MatterConstants2.currentPhase = MatterConstants2.PHASE_CONFIG_CLOUD;
        L.i("thing_matter_pair ", "[PAIR_MATTER_ ] current status is: " + MatterConstants2.currentPhase);
        // clusterType is 2 only for MDNS discovery of a device whose type is not ON_NETWORK, and 1
        // otherwise. A Thread device found over MDNS gives 2; a Wi-Fi device found another way
        // gives 1.
        int clusterType = 1;
        if (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS && connectResult.typeEnum != MatterDeviceTypeEnum.ON_NETWORK) {
            clusterType = 2;
        }
        String gwId = connectResult.gwId;
        // Non-Thing devices (accessType 1) always go through activateDevice. Thing devices go
        // there only when found over MDNS and already flagged thingActive.
        if (matterDevice.getAccessType() == 1) {
            activateDevice(setupPayload, connectResult.typeEnum, clusterType, gwId);
        } else {
            if (connectResult.discoveryType == ConnectResult.DiscoveryType.MDNS && connectResult.thingActive) {
                activateDevice(setupPayload, connectResult.typeEnum, clusterType, gwId);
                return;
            }
            // Thread Thing devices with a gateway are activated as gateway sub-devices; without a
            // gwId they go through activateDevice instead.
            if (matterDevice.getDeviceTypeEnum() == MatterDeviceTypeEnum.THREAD) {
                L.i("thing_matter_pair ", "Thread device onCommissioningComplete");
                if (TextUtils.isEmpty(gwId)) {
                    activateDevice(setupPayload, connectResult.typeEnum, clusterType, gwId);
                } else {
                    activateThreadDevice(gwId, nodeId, connectResult.uuid);
                }
            } else if (matterDevice.getDeviceTypeEnum() == MatterDeviceTypeEnum.WIFI
                    && connectResult.discoveryType != ConnectResult.DiscoveryType.MDNS) {
                // In startCommissioning, accessType 0 Wi-Fi devices found without MDNS already
                // received the token before their Wi-Fi credentials, so only the cloud activation
                // status is checked here.
                String token = parameters.getToken();
                ThingMatterActivatorManager.getInstance().checkDeviceActiveStatus(token);
            } else {
                // The remaining Thing devices receive the token now; MatterActivatorCallback2 is
                // given the token and this instance.
                L.i("thing_matter_pair ", "start write token to device");
                String token = parameters.getToken();
                MatterClustersOperate.writeActiveToken(token, nodeId, new MatterActivatorCallback2(token, this));
            }
        }
    }

    /**
     * Clears the manager's ACL-written flag first, so the flag turns true only after this write
     * succeeds. The subject list holds the gateway's node id when the cache returns a bean for
     * gwId, and is otherwise empty.
     */
    private void grantAccessControl(long devicePoint, String gwId) {
        ThingMatterActivatorManager.getInstance().setAclWritten(false);
        ThingMatterDeviceBean gateway = MatterDeviceCache.getInstance().getMatterDeviceBean(gwId);
        ArrayList<Long> subjects = new ArrayList<>();
        if (gateway != null) {
            long gatewayNodeId = gateway.getNodeId();
            subjects.add(gatewayNodeId);
        }
        MatterClustersOperate.writeAccessControlAcl(devicePoint, subjects, new ChipClusters.DefaultClusterCallback() {
            @Override
            public void onSuccess() {
                ThingMatterActivatorManager.getInstance().setAclWritten(true);
                L.i("thing_matter_pair ", "Access control ACL success");
            }

            @Override
            public void onError(Exception error) {
                L.i("thing_matter_pair ", "Access control ACL error：" + error.getMessage());
                recordPairFailure("3010", error.getMessage());
                reportFailure("3010", error.getMessage());
            }
        });
    }

    /**
     * If the gateway is not in the local Matter device cache, its node is first queried through
     * the fabric manager; an empty result fails with 3018. Both routes then pass the sub-device to
     * activateThreadSubDevice with the configured timeout.
     */
    private void activateThreadDevice(String gwId, long nodeId, String uuid) {
        L.i("thing_matter_pair ", "start thread matter device active. gwId is: " + gwId);
        ThingMatterDeviceBean gwDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(gwId);
        if (gwDeviceBean != null) {
            // The gateway node id is only logged; activateThreadSubDevice receives gwId, not this
            // value.
            long gatewayNodeId = gwDeviceBean.getNodeId();
            L.i("thing_matter_pair ", "get device parent id success node id is: " + gatewayNodeId);
            ThingMatterActivatorManager.getInstance().activateThreadSubDevice(gwId, nodeId, uuid, parameters.getTimeOut());
        } else {
            Set<String> parentIds = new HashSet<>();
            parentIds.add(gwId);
            FabricManager.getInstance().queryDeviceNodes(parentIds, new IThingDataCallback<ArrayList<DeviceNodeBean>>() {
                @Override
                public void onSuccess(ArrayList<DeviceNodeBean> deviceNodeBeans) {
                    if (deviceNodeBeans.size() == 0) {
                        L.i("thing_matter_pair ", "get gateway device node id fail ");
                        reportFailure("3018", "fetch gateway nodeId failed");
                    } else {
                        //  get device node id success
                        ThingMatterActivatorManager.getInstance().activateThreadSubDevice(gwId, nodeId, uuid, parameters.getTimeOut());
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    //  get device node id fail
                    L.i("thing_matter_pair ", "get device parent id fail " + errorMessage);
                    // Query errors keep the fabric manager's own code and message in both the pair
                    // log and the report.
                    recordPairFailure(errorCode, errorMessage);
                    reportFailure(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Switches to the tripartite config-cloud phase and connects to the node on the bean's fabric;
     * DeviceConnectCallback continues from there. From this phase on, release no longer calls
     * stopActivator, because it does so only in the config-cloud phase.
     */
    private void activateDevice(SetupPayload setupPayload, MatterDeviceTypeEnum typeEnum, int clusterType, String gwId) {
        MatterLogger.log(TAG, "thirdDevice 激活 start");
        MatterConstants2.currentPhase = MatterConstants2.PHASE_TRIPARTITE_CONFIG_CLOUD;
        L.i(TAG, "[PAIR_MATTER_ ] current status is: " + MatterConstants2.currentPhase);
        long nodeId = matterDevice.getNodeId();
        long fabricId = matterDevice.getFabricId();
        long spaceId = parameters.getSpaceId();
        int discriminator = setupPayload.discriminator.value;

        // vendorId and productId are still 0 here if onReadCommissioningInfo never fired, giving
        // "0".
        String vendorIdStr = Integer.toString(vendorId);
        String productIdStr = Integer.toString(productId);
        ThingMatterDeviceConnectManager.INSTANCE.getConnectedDevicePointer(fabricId, nodeId,
                new DeviceConnectCallback(typeEnum, vendorIdStr, productIdStr, spaceId, clusterType, discriminator, gwId));
    }

    /**
     * Converts the device type to a network code. For accessType 1 it reads the node's endpoint
     * types, so EndpointInfoCallback can check the product first. For accessType 0 it activates at
     * once as a third-party Matter device using the basic info.
     */
    private void activateWithBasicInfo(MatterClustersOperate.PartsBasicInfo basicInfo, MatterDeviceTypeEnum typeEnum,
                                       long devicePoint, String vendorIdStr, String productIdStr,
                                       long spaceId, int clusterType, int discriminator, String gwId, long fabricId,
                                       long nodeId) {
        int networkType = MatterClustersOperate.toNetworkTypeCode(typeEnum);
        if (matterDevice.getAccessType() == 1) {
            MatterClustersOperate.readEndpointTypesOfNode(fabricId, nodeId, devicePoint, networkType, new EndpointInfoCallback(basicInfo, vendorIdStr,
                    productIdStr, devicePoint, spaceId, networkType, clusterType, discriminator, gwId));
        } else {
            ThingMatterActivatorManager.getInstance().activateThirdMatterDevice(spaceId, networkType, basicInfo, clusterType,
                    productIdStr, vendorIdStr, discriminator, matterDevice, devicePoint, gwId);
        }
    }

    @Override
    public void onActivatorSuccess(DeviceBean deviceBean) {
        L.i("thing_matter_pair ", "---activator success--- " + deviceBean.getDevId());
        if (CountdownUtil.INSTANCE.isTimeout()) {
            return;
        }
        CountdownUtil.INSTANCE.stopCountdown();
        matterDevice.setDevId(deviceBean.getDevId());
        onDeviceBound(deviceBean, matterDevice);
        if (callback != null) {
            L.i("thing_matter_pair ", "---commission finish--- " + deviceBean.getDevId());
            callback.onActivatorSuccess(deviceBean);
        }
        // Cleared even when it was already null, so a reportFailure that runs after success cannot
        // reach the caller.
        callback = null;
        RecordPairLog.INSTANCE.deviceUuid = deviceBean.getUuid();
        recordPairSuccess();
        release();
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        L.i("thing_matter_pair ", "activator fail " + errorMessage);
        if (CountdownUtil.INSTANCE.isTimeout()) {
            return;
        }
        CountdownUtil.INSTANCE.stopCountdown();
        reportFailure(errorCode, errorMessage);
        recordPairFailure(errorCode, errorMessage);
    }

    /**
     * Can run more than once. After the first run the phase is PHASE_UNKNOWN and the method
     * returns early, so the controller is closed and BLE dropped at most once until a new phase is
     * set.
     */
    public void release() {
        if (callback != null) {
            callback = null;
        }
        if (this.parameters != null) {
            this.parameters = null;
        }
        CountdownUtil.INSTANCE.stopCountdown();

        L.i("thing_matter_pair ", "[release ] current status is: " + MatterConstants2.currentPhase);
        if (TextUtils.isEmpty(MatterConstants2.currentPhase) || TextUtils.equals(MatterConstants2.currentPhase, MatterConstants2.PHASE_UNKNOWN)) {
            return;
        }

        // The phase is reset to unknown before the controller work; the captured value decides
        // afterwards whether the activator is stopped.
        String releasedPhase = MatterConstants2.currentPhase;
        MatterConstants2.currentPhase = MatterConstants2.PHASE_UNKNOWN;
        // clear ble connection
        MatterControllerManager mManager = MatterControllerManager.getInstance();
        ChipDeviceController controller = mManager.getMainController();
        if (controller == null) {
            L.e(TAG, "ChipDeviceController is empty");
            return;
        }
        // Closes the shared main controller itself, not only this attempt's session.
        controller.close();

        int bleConnection = BleServiceConnectManager.INSTANCE.getConnection();
        L.i("thing_matter_pair ", "cancelActivator ble connection id is : " + bleConnection);
        // A connection id of 0 is skipped; any other id is closed through the chip platform's BLE
        // manager.
        if (bleConnection != 0) {
            mManager.initChipPlatform(ThingSmartSdk.getApplication()).getBLEManager().onCloseConnection(bleConnection);
        }
        // Only an attempt released during cloud configuration stops the activator; releases in the
        // pairing or tripartite phases leave it running.
        if (TextUtils.equals(releasedPhase, MatterConstants2.PHASE_CONFIG_CLOUD)) {
            ThingMatterActivatorManager.getInstance().stopActivator();
        }
    }


    /**
     * Binds the cloud device to its Matter bean on the fabric and arranges the fabric name and ACL
     * writes. For Thing gateways it also saves their Thread dataset under the dev id.
     */
    private void onDeviceBound(DeviceBean device, ThingMatterDeviceBean matterDevice) {
        FabricManager.getInstance().bindDevice(device, matterDevice);
        long nodeId = matterDevice.getNodeId();
        writeFabricAndAcl(device, nodeId);
        String devId = device.getDevId();
        ModuleBusiness moduleBusiness = ModuleBusiness.INSTANCE;
        if (moduleBusiness.isThingGateway(device)) {
            DatasetManagerInstance.INSTANCE.saveDataset(devId);
        }
    }


    /**
     * Writes at once when the device is already online. Otherwise a listener waits for the first
     * online event for this dev id, does the same writes and unregisters itself, so it runs once.
     * The ACL is written only for tripartite Matter devices.
     */
    private static void writeFabricAndAcl(DeviceBean deviceBean, long nodeId) {
        L.d(TAG, "writeFabricNameAndACL");
        ThingMatterDeviceConnectManager manager = ThingMatterDeviceConnectManager.INSTANCE;
        if (manager.isOnline(deviceBean.devId)) {
            MatterCommissioner.getInstance().setFabricName(nodeId);
            if (deviceBean.isTripartiteMatter()) {
                FabricManager.getInstance().writeAccessControlList(deviceBean.devId, null);
            }
            return;
        }
        // listen online
        manager.registerMatterOnlineListener(new MatterOnlineListener() {
            @Override
            public void onChange(String devId, boolean status) {
                if (status && TextUtils.equals(devId, deviceBean.devId)) {
                    MatterCommissioner.getInstance().setFabricName(nodeId);
                    if (deviceBean.isTripartiteMatter()) {
                        FabricManager.getInstance().writeAccessControlList(deviceBean.devId, null);
                    }
                    manager.unregisterMatterOnlineListener(this);
                }
            }
        });
    }

    /**
     * Does nothing when commissionDevice never built the bean, for example after an early
     * validation failure.
     */
    private void recordPairSuccess() {
        if (matterDevice == null) {
            return;
        }
        RecordPairLog recordPairLog = RecordPairLog.INSTANCE;
        recordPairLog.deviceKind = matterDevice.getDeviceTypeEnum().name();
        recordPairLog.isThingDevice = matterDevice.isThingMatter();
        recordPairLog.recordPairSuccessLog();
    }

    /**
     * Same guard as recordPairSuccess: failures before the bean exists are not written to the pair
     * log.
     */
    private void recordPairFailure(String errorCode, String errorMsg) {
        if (matterDevice == null) {
            return;
        }
        RecordPairLog recordPairLog = RecordPairLog.INSTANCE;
        recordPairLog.deviceKind = matterDevice.getDeviceTypeEnum().name();
        recordPairLog.isThingDevice = matterDevice.isThingMatter();
        recordPairLog.recordPairFailLog(errorCode, errorMsg);
    }

    /**
     * Delivers the error to the caller at most once and then always runs release, even if the
     * callback was already cleared. This resets the countdown and phase-driven controller state on
     * every failure path.
     */
    private void reportFailure(String errorCode, String errorMsg) {
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
            callback = null;
        }
        release();
    }

    /**
     * Carries the activation inputs through the asynchronous connect step. Once the device pointer
     * arrives, it reads the parts basic info and passes everything to activateWithBasicInfo.
     */
    private class DeviceConnectCallback implements ConnectedDeviceCallback {
        private final MatterDeviceTypeEnum typeEnum;
        private final String vendorIdStr;
        private final String productIdStr;
        private final long spaceId;
        private final int clusterType;
        private final int discriminator;
        private final String gwId;

        public DeviceConnectCallback(MatterDeviceTypeEnum typeEnum, String vendorIdStr, String productIdStr, long spaceId,
                                     int clusterType, int discriminator, String gwId) {
            this.typeEnum = typeEnum;
            this.vendorIdStr = vendorIdStr;
            this.productIdStr = productIdStr;
            this.spaceId = spaceId;
            this.clusterType = clusterType;
            this.discriminator = discriminator;
            this.gwId = gwId;
        }

        @Override
        public void onDeviceConnected(long devicePoint) {
            MatterClustersOperate.readPartsBasicInfo(devicePoint, new BasicInfoCallback(devicePoint));
        }

        @Override
        public void onConnectionFailure(long nodeId, String error) {
            L.e("thing_matter_pair ", "getConnectedDevicePointer error: " + error);
            reportFailure("3005", error);
        }

        /**
         * Both outcomes continue to activation. A read error substitutes an empty name and version
         * and a zero power-source feature map instead of failing.
         */
        private class BasicInfoCallback implements IThingResultCallback<MatterClustersOperate.PartsBasicInfo> {
            private final long devicePoint;

            public BasicInfoCallback(long devicePoint) {
                this.devicePoint = devicePoint;
            }

            @Override
            public void onSuccess(MatterClustersOperate.PartsBasicInfo basicInfo) {
                L.d("thing_matter_pair ", "readPartsBasicInfo success: " + basicInfo);
                // Fabric and node ids are read from matterDevice when the callback runs, not
                // captured when activateDevice started.
                long fabricId = matterDevice.getFabricId();
                long nodeId = matterDevice.getNodeId();
                activateWithBasicInfo(basicInfo, typeEnum, devicePoint, vendorIdStr, productIdStr, spaceId, clusterType, discriminator, gwId, fabricId, nodeId);
            }

            @Override
            public void onError(String code, String errorMessage) {
                L.e("thing_matter_pair ", "readPartsBasicInfo error: " + errorMessage);
                MatterClustersOperate.PartsBasicInfo partsBasicInfo = new MatterClustersOperate.PartsBasicInfo();
                partsBasicInfo.version = "";
                partsBasicInfo.name = "";
                partsBasicInfo.powerSourceFeatureMap = 0L;
                long fabricId = matterDevice.getFabricId();
                long nodeId = matterDevice.getNodeId();
                activateWithBasicInfo(partsBasicInfo, typeEnum, devicePoint, vendorIdStr, productIdStr, spaceId, clusterType, discriminator, gwId, fabricId, nodeId);
            }
        }
    }

    // Reads the endpoints of a third-party device, then checks its product info before activation.
    private class EndpointInfoCallback implements IThingResultCallback<JSONObject> {
        private final MatterClustersOperate.PartsBasicInfo basicInfo;
        private final String vendorIdStr;
        private final String productIdStr;
        private final long devicePoint;
        private final long spaceId;
        /**
         * Holds the network type code from toNetworkTypeCode, not the enum itself.
         */
        private final int type;
        private final int clusterType;
        private final int discriminator;
        private final String gwId;

        public EndpointInfoCallback(MatterClustersOperate.PartsBasicInfo basicInfo, String vendorIdStr, String productIdStr,
                                    long devicePoint, long spaceId, int type, int clusterType, int discriminator, String gwId) {
            this.basicInfo = basicInfo;
            this.vendorIdStr = vendorIdStr;
            this.productIdStr = productIdStr;
            this.devicePoint = devicePoint;
            this.spaceId = spaceId;
            this.type = type;
            this.clusterType = clusterType;
            this.discriminator = discriminator;
            this.gwId = gwId;
        }

        @Override
        public void onSuccess(JSONObject resultObj) {
            resultObj.put("ability", basicInfo.powerSourceFeatureMap);
            L.i("thing_matter_pair ", "readEndpoint success: " + resultObj);
            String metaJson = resultObj.toJSONString();
            new MatterModel().checkProductInfo(vendorIdStr, productIdStr, metaJson, "", new ProductInfoCallback(resultObj));
        }

        @Override
        public void onError(String code, String errorMessage) {
            L.e("thing_matter_pair ", "readEndpoint error: " + code + " " + errorMessage);
            MatterClustersOperate.removeMatterFabric(devicePoint);
            reportFailure(code, errorMessage);
        }

        /**
         * Any product check that fails, or returns no product id, removes the fabric from the
         * device and ends the attempt.
         */
        private class ProductInfoCallback implements IThingResultCallback<MatterProductInfoBean> {
            private final JSONObject jsonObject;

            public ProductInfoCallback(JSONObject jsonObject) {
                this.jsonObject = jsonObject;
            }

            @Override
            public void onSuccess(MatterProductInfoBean data) {
                // An empty product id fails with 3062. A non-empty one becomes the bean's Thing
                // product id before third-party activation.
                if (TextUtils.isEmpty(data.getProductId())) {
                    L.w("thing_matter_pair ", "The productId is empty third device activation error.");
                    MatterClustersOperate.removeMatterFabric(devicePoint);
                    reportFailure("3062", "The productId is empty third device activation error.");
                } else {
                    matterDevice.setThingProductId(data.getProductId());
                    ThingMatterActivatorManager.getInstance().activateThirdMatterDevice(spaceId, type, basicInfo, clusterType,
                            productIdStr, vendorIdStr, discriminator, matterDevice, devicePoint, gwId);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.w("thing_matter_pair ", "getThirdProductInfo error: " + jsonObject);
                MatterClustersOperate.removeMatterFabric(devicePoint);
                reportFailure(errorCode, errorMessage);
            }
        }

    }

}
