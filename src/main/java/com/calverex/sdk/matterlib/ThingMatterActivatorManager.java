/*
 * Runs three activation flows for Matter devices and reports each result to one shared listener:
 * polling the cloud for a pairing token, activating a Thread sub-device through a gateway, and
 * activating a third-party Matter device in the cloud, which then notifies gateways of the
 * binding. The Thread flow sends the gateway a thread_network_params_req payload, over LAN with
 * MQTT fallback or as a hardware query when no uuid is known, and starts a gateway scan whose
 * results are matched by uuid. The manager is a singleton, so every flow and call shares the
 * poller, scan, listener and ACL flag.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;
import android.util.Pair;

import chip.devicecontroller.ChipDeviceController;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.api.IMatterActivatorListener;
import com.calverex.sdk.matter.business.DatasetManagerInstance;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.presenter.ThingMatterMultipleFabricDevice;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.home.sdk.api.IThingDeviceActivator;
import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder;
import com.calverex.smart.interior.api.IThingDeviceActivatorPlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.enums.FrameTypeEnum;
import com.calverex.smart.interior.hardware.IThingHardwareResultCallback;
import com.calverex.smart.interior.hardware.ThingLocalNormalControlBean;
import com.calverex.smart.interior.hardware.builder.ThingQueryInfoBuilder;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevActivatorListener;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;
import com.calverex.smart.sdk.bean.ThirdMatterActiveBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ThingMatterActivatorManager {

    private static final String TAG = "thing_matter ThingMatterActivatorManager";
    private final long timeoutMillis = 60000;
    /**
     * The cloud poller from checkDeviceActiveStatus. Each call replaces it, and its own callbacks
     * or stopActivator stop and destroy it.
     */
    private MatterDevActivator activator;
    /**
     * The one receiver for every flow's success and error. Each call to it here is guarded by a
     * null check, so once stopActivator clears it, later results are dropped rather than failing.
     */
    public IMatterActivatorListener activatorListener;
    /**
     * The latest gateway Thread sub-device scan. startGwThreadSubDevActivator overwrites it on
     * each call, and queryThreadDeviceInfo stops it before starting a replacement.
     */
    private IThingActivator thingActivator;
    /**
     * Set to true by AclWriteCallback after a successful ACL write on a device. Once true,
     * notifyGatewayBindDevice sends the bind notification straight away instead of first
     * connecting to the device and writing the ACL.
     */
    private boolean aclWritten = false;

    private ThingMatterActivatorManager() {
    }

    public void setActivatorListener(IMatterActivatorListener activatorListener) {
        this.activatorListener = activatorListener;
    }

    public static ThingMatterActivatorManager getInstance() {
        return ThingMatterActivatorManager.SingletonHolder.get();
    }

    /**
     * Holds the only instance. It is created when this holder class is initialized, on the first
     * get() call, and JVM class initialization makes that happen once even with concurrent
     * callers.
     */
    public static final class SingletonHolder {

        private static final ThingMatterActivatorManager INSTANCE = new ThingMatterActivatorManager();

        private SingletonHolder() {
        }


        public static ThingMatterActivatorManager get() {
            return INSTANCE;
        }
    }

    /**
     * Posts to the main thread, then creates a MatterDevActivator for the token with a 60000 ms
     * timeout and starts it. Both callbacks stop and destroy the poller before forwarding to the
     * listener, so any result, success or error, ends polling.
     */
    public void checkDeviceActiveStatus(String token) {
        MainThreadPoster.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                L.i("thing_matter_pair ", "start checkDeviceActiveStatus token is : " + token);
                activator = new MatterDevActivator(token, 60000, new IThingDevActivatorListener() {
                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        MatterLogger.logEvent(TAG, "cloud active success.");
                        MatterLogger.flush();
                        L.i("thing_matter_pair ", "checkDeviceActiveStatus success: " + devResp.getDevId());
                        MatterLogger.logEvent(TAG, "cloud active success");
                        MatterLogger.flush();
                        activator.stop();
                        activator.onDestroy();
                        if (activatorListener != null) {
                            activatorListener.onActivatorSuccess(devResp);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        L.i("thing_matter_pair ", "checkDeviceActiveStatus fail:" + errorMsg);
                        activator.stop();
                        activator.onDestroy();
                        if (activatorListener != null) {
                            activatorListener.onError(errorCode, errorMsg);
                        }
                    }
                });
                // Started after the field is assigned, so the callbacks can reach this poller
                // through activator.
                activator.start();
            }
        });
    }

    /**
     * 激活线程设备
     */
    public void activateThreadSubDevice(String devId, long deviceNodeId, String uuid, long timeout) {
        // Builds the request from the controller's ids, then checks the device instance and the
        // gateway record. With no uuid it hands off to queryThreadDeviceInfo. Otherwise it sends
        // the request and, once the gateway accepts it, scans for sub-devices and reports only the
        // one whose uuid equals the given uuid.
        long fabricId = MatterControllerManager.getInstance().getFabricId();
        long nodeId = MatterControllerManager.getInstance().getNodeId();
        long compressedFabricId = MatterControllerManager.getInstance().getCompressedFabricId(fabricId);
        // Base 16 with no padding, e.g. nodeId 255 gives "ff". Long.toString keeps the sign, so a
        // negative id gets a leading minus, unlike Long.toHexString below, which reads the bits as
        // unsigned.
        final String adminNode = Long.toString(nodeId, 16);
        L.i(TAG, "compressedFabricId is :" + compressedFabricId);

        final String hexFabricId = Long.toHexString(compressedFabricId);
        // Padded to 16 digits, e.g. deviceNodeId 255 gives "00000000000000ff". The fabric id above
        // is unpadded, e.g. 0x1a2b gives "1a2b".
        final String hexNodeId = String.format("%016x", deviceNodeId);

        JSONObject sendPayload = new JSONObject();
        sendPayload.put("reqType", "thread_network_params_req");

        JSONObject data = new JSONObject();
        data.put("nodeId", hexNodeId);
        data.put("fabricId", hexFabricId);
        data.put("adminNode", adminNode);
        sendPayload.put("data", data);
        L.i("thing_matter_pair ", "[Thread sub device ] thread_network_params_req data: " + data.toJSONString());
        // Fails with 3006 before the gateway is looked up, so no request is sent and no scan is
        // started.
        if (ModuleBusiness.INSTANCE.getThingDeviceInstance() == null) {
            if (activatorListener != null) {
                activatorListener.onError("3006", "IThingDeviceListManager is empty");
            }
            return;
        }
        // A null bean means there is no record for the gateway; the else branch reports that as
        // 3019.
        DeviceRespBean deviceRespBean = ModuleBusiness.INSTANCE.getDeviceRespBean(devId);
        if (deviceRespBean != null) {
            // 如果uuid为空，直接走配网流程
            if (TextUtils.isEmpty(uuid)) {
                L.i(TAG, "[Thread sub device ] uuid is empty , activator device.");
                queryThreadDeviceInfo(devId, timeout, sendPayload, deviceRespBean);
                return;
            }
            // Tries LAN first, with MQTT fallback inside sendLocalControlCommand. The scan starts
            // only in onSuccess, so if the send fails the listener gets the error and no scan
            // runs.
            sendLocalControlCommand(deviceRespBean, sendPayload, FrameTypeEnum.FRM_LAN_EXT_STREAM.getType(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    if (activatorListener != null) {
                        L.i(TAG, "[Thread sub device ] thread_network_params_req error " + error);
                        activatorListener.onError(code, error);
                    }
                }

                @Override
                public void onSuccess() {
                    L.i(TAG, "[Thread sub device ] thread_network_params_req success start loop");
                    // The phase is PHASE_CONFIG_CLOUD while scanning. Any scan success resets it
                    // to PHASE_UNKNOWN, whether or not the uuid matches; a scan error leaves it
                    // set.
                    MatterConstants2.currentPhase = MatterConstants2.PHASE_CONFIG_CLOUD;
                    L.i(TAG, "[PAIR_MATTER_ ] current activator status is: " + MatterConstants2.currentPhase);
                    startGwThreadSubDevActivator(devId, timeout, new IThingSmartActivatorListener() {
                        @Override
                        public void onActiveSuccess(DeviceBean devResp) {
                            MatterConstants2.currentPhase = MatterConstants2.PHASE_UNKNOWN;
                            L.i("thing_matter_pair ", "[PAIR_MATTER_ ] activatorThreadDevice success " + devResp.getDevId() + " uuid：" + uuid + " device uuid：" + devResp.getUuid());
                            // Results with another uuid are not forwarded. The wrapper in
                            // startGwThreadSubDevActivator stops the scan after each success it
                            // passes on.
                            if (TextUtils.equals(uuid, devResp.getUuid())) {
                                if (activatorListener != null) {
                                    activatorListener.onActivatorSuccess(devResp);
                                }
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            if (activatorListener != null) {
                                L.e("thing_matter_pair ", "[Thread sub device ] activator fail： " + errorMsg);
                                activatorListener.onError(errorCode, errorMsg);
                            }
                        }

                        @Override
                        public void onStep(String step, Object data) {
                            L.i("thing_matter_pair ", "[Thread sub device ] activator onStep： " + step);
                        }
                    });
                }
            });
        } else {
            if (activatorListener != null) {
                activatorListener.onError("3019", "Gateway does not exist or LAN is not online");
            }
        }

    }

    /**
     * 下发数据、获取uuid并扫描子设备
     *
     * @param devId       网关id
     * @param timeout     超时时间
     * @param sendPayload 数据内容
     * @param deviceResp  网关设备信息
     */
    private void queryThreadDeviceInfo(String devId, long timeout, JSONObject sendPayload, DeviceRespBean deviceResp) {
        // Starts a scan that only collects found devices, then sends the request as a hardware
        // query whose reply carries the uuid. If a device has already arrived, the collected
        // devices are matched against that uuid. If none has, the first scan is stopped and a new
        // one is started whose listener matches the uuid itself. Errors from either scan or from
        // the query go to the listener.
        final List<DeviceBean> foundDevices = new ArrayList<>();
        // The cached gateway entry supplies the protocol version (lpv) for the query; without it
        // the flow ends with 3019 before any scan starts.
        final HgwBean hgwBean = ModuleBusiness.INSTANCE.getCacheHgwBeanByDevId(devId);
        if (hgwBean == null) {
            if (activatorListener != null) {
                L.w("thing_matter_pair ", "Gateway does not exist or LAN is not online");
                activatorListener.onError("3019", "Gateway does not exist or LAN is not online");
            }
            return;
        }
        // Started before the query is sent, so a sub-device added in response to the query can
        // already be seen. This listener only records devices and never reports success.
        startGwThreadSubDevActivator(devId, timeout, new IThingSmartActivatorListener() {
            @Override
            public void onActiveSuccess(DeviceBean devResp) {
                L.i("thing_matter_pair ", "[PAIR_MATTER_ ] Thread subDevice found success " + devResp.getDevId());
                foundDevices.add(devResp);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (activatorListener != null) {
                    L.e("thing_matter_pair ", "[Thread sub device ] found device fail： " + errorMsg);
                    activatorListener.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onStep(String step, Object data) {
                L.i("thing_matter_pair ", "[Thread sub device ] found device onStep： " + step);
            }
        });
        String lpv = hgwBean.getVersion();
        IThingHardwarePlugin hardwarePlugin = PluginManager.service(IThingHardwarePlugin.class);
        ThingQueryInfoBuilder builder = new ThingQueryInfoBuilder().setMatter(true)
                .setDeviceId(devId).setData(sendPayload).setLocalKey(deviceResp.getLocalKey())
                .setLpv(lpv)
                .setFrameType(FrameTypeEnum.FRM_LAN_EXT_STREAM.getType())
                .setResultCallback(new IThingHardwareResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        L.i("thing_matter_pair ", "[Thread sub device ] thread_network_params_req error " + errorMessage);
                        if (activatorListener != null) {
                            // Any query error is reported as 3006, whatever its own code; the
                            // collecting scan is not stopped here.
                            activatorListener.onError("3006", errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(boolean found, byte[] data) {
                        L.i("thing_matter_pair ", "getDeviceLocalFirmwareInfo success ");
                        // An empty or missing reply returns without telling the listener, and the
                        // collecting scan is not stopped.
                        if (data == null || data.length == 0) {
                            return;
                        }
                        String dataString = new String(data);
                        L.i(TAG, "registerDevResponseListener data :" + dataString);
                        // uuid is null when the reply has no uuid key, and TextUtils.equals(null,
                        // null) is true, so a device without a uuid would then count as a match.
                        JSONObject jsonObject = JSONObject.parseObject(dataString);
                        String uuid = jsonObject.getString("uuid");
                        // No device has arrived yet, so a fresh scan is started. It replaces
                        // thingActivator, and its match is checked against uuid directly.
                        if (foundDevices.isEmpty()) {
                            L.i(TAG, "The uuid has arrived and has not listened to the addition of sub-device");
                            // 尚未监听到子设备，重新启动扫描
                            if (thingActivator != null) {
                                thingActivator.stop();
                                thingActivator.onDestroy();
                            }
                            startGwThreadSubDevActivator(devId, timeout, new IThingSmartActivatorListener() {
                                @Override
                                public void onActiveSuccess(DeviceBean devResp) {
                                    L.i("thing_matter_pair ", "[PAIR_MATTER_ ] Thread subDevice found success " + devResp.getDevId() + " device uuid：" + devResp.getUuid());
                                    if (TextUtils.equals(uuid, devResp.getUuid())) {
                                        MatterConstants2.currentPhase = MatterConstants2.PHASE_UNKNOWN;
                                        if (activatorListener != null) {
                                            activatorListener.onActivatorSuccess(devResp);
                                        }
                                    }

                                }

                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    if (activatorListener != null) {
                                        L.e("thing_matter_pair ", "[Thread sub device ] found device fail： " + errorMsg);
                                        activatorListener.onError(errorCode, errorMsg);
                                    }
                                }

                                @Override
                                public void onStep(String step, Object data) {
                                    L.i("thing_matter_pair ", "[Thread sub device ] found device onStep： " + step);
                                }
                            });
                        } else {
                            L.i("thing_matter_pair ", " listened to the addition of sub-device");
                            // Every collected device whose uuid matches is reported, so two
                            // entries with that uuid give two onActivatorSuccess calls. With no
                            // match, nothing is reported and no error is raised.
                            for (DeviceBean dev : foundDevices) {
                                L.i("thing_matter_pair ", "[PAIR_MATTER_ ] Thread activator success " + dev.getDevId() + " dev uuid: " + dev.getUuid() + " uuid: " + uuid);
                                if (TextUtils.equals(uuid, dev.getUuid())) {
                                    MatterConstants2.currentPhase = MatterConstants2.PHASE_UNKNOWN;
                                    if (activatorListener != null) {
                                        activatorListener.onActivatorSuccess(dev);
                                    }
                                }
                            }
                        }
                    }
                });
        hardwarePlugin.getHardwareBusinessInstance().getFrameTypeQueryManager().newHardwareQueryInstance(builder).query();
    }

    /**
     * Creates a gateway Thread sub-device scan for devId, stores it in thingActivator and starts
     * it. The listener is wrapped so the scan stops and destroys itself after passing on a
     * success, while errors and steps pass straight through. Without an activator, the listener
     * gets 3006 at once and thingActivator is left as it was.
     */
    private void startGwThreadSubDevActivator(String devId, long timeout, final IThingSmartActivatorListener listener) {
        IThingDeviceActivator activator = getDeviceActivator();
        if (activator == null) {
            listener.onError("3006", "IThingDeviceActivator is empty");
            return;
        }
        // A one-element array lets the anonymous listener reach the scan, which exists only once
        // newGwThreadSubDevActivator returns. It is filled before start() so that the success
        // handler can find it.
        final IThingActivator[] scan = new IThingActivator[1];
        this.thingActivator = activator.newGwThreadSubDevActivator(new ThingGwSubDevActivatorBuilder().setDevId(devId).setTimeOut(timeout)
                .setListener(new IThingSmartActivatorListener() {
                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        listener.onActiveSuccess(devResp);
                        // Stops this scan only, even if a newer scan has since started.
                        if (scan[0] != null) {
                            scan[0].stop();
                            scan[0].onDestroy();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        listener.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        listener.onStep(step, data);
                    }
                }));
        scan[0] = this.thingActivator;
        this.thingActivator.start();
    }

    /**
     * Stops and destroys the current scan and poller, then clears the listener, so results that
     * still arrive afterwards are logged but not forwarded. The fields keep their references, and
     * MatterConstants2.currentPhase is left unchanged.
     */
    public void stopActivator() {
        if (thingActivator != null) {
            thingActivator.stop();
            thingActivator.onDestroy();
        }
        if (activator != null) {
            activator.stop();
            activator.onDestroy();
        }
        if (activatorListener != null) {
            activatorListener = null;
        }
    }

    /**
     * 激活第三方 matter 设备
     *
     * @param homeId      家庭id
     * @param controlBean 节点信息实体
     * @param fabricIndex 激活失败时移除的 fabric index
     */
    public void activateThirdMatterDevice(long homeId, int protocolType, MatterClustersOperate.PartsBasicInfo nameSpaceBean,
                                          int thirdVendorId,
                                          String productId,
                                          String vendorId,
                                          int discriminator,
                                          ThingMatterDeviceBean controlBean,
                                          long fabricIndex,
                                          String gwId) {
        // Activates the device in the cloud from the namespace, vendor and product details. On
        // success it fills in controlBean, adds it to FabricManager, notifies the gateways and
        // queries the device so the listener gets the full DeviceBean. If activation fails, the
        // fabric at fabricIndex is removed before 3017 is reported. If only the query fails, 3016
        // is reported after the device has already been added and the gateways notified.
        L.i("thing_matter_pair ", "third matter device active start");
        MatterModel matterModel = new MatterModel();
        matterModel.activateThirdMatter(homeId, protocolType, nameSpaceBean.name, nameSpaceBean.version, thirdVendorId, controlBean.getThingProductId(), vendorId, productId, discriminator, controlBean.getNodeId(), "", new IThingDataCallback<ThirdMatterActiveBean>() {
            @Override
            public void onSuccess(ThirdMatterActiveBean result) {
                MatterLogger.logEvent(TAG, "thirdDevice 激活 success");
                String devId = result.devId;
                MatterLogger.flush();
                L.i(TAG, "third matter device active success " + devId);
                // devId and the control flag are set before addDevice and notifyGatewayBindDevice,
                // since both of them take this bean.
                controlBean.setDevId(devId);
                controlBean.setControl(true);
                FabricManager.getInstance().addDevice(controlBean);
                // thirdVendorId becomes the notification's source. The device query below does not
                // wait for the notification.
                notifyGatewayBindDevice(controlBean, nameSpaceBean.powerSourceFeatureMap, thirdVendorId, gwId, protocolType);
                // 查询 device 信息
                IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
                // Only a successful query resets the phase to PHASE_UNKNOWN; after a query error
                // it stays at PHASE_CONFIG_CLOUD.
                MatterConstants2.currentPhase = MatterConstants2.PHASE_CONFIG_CLOUD;
                L.i("thing_matter_pair ", "[PAIR_MATTER_ ] current activator status is: " + MatterConstants2.currentPhase);
                devicePlugin.getThingSmartDeviceInstance().queryDev(homeId, devId, new IThingDataCallback<DeviceBean>() {
                    @Override
                    public void onSuccess(DeviceBean result) {
                        L.i("thing_matter_pair ", "[PAIR_MATTER_ ] third matter device query device success: " + devId);
                        MatterConstants2.currentPhase = MatterConstants2.PHASE_UNKNOWN;
                        if (activatorListener != null) {
                            activatorListener.onActivatorSuccess(result);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (activatorListener != null) {
                            L.i("thing_matter_pair ", "third matter device query device onError: " + devId);
                            activatorListener.onError("3016", "Device query failed");
                        }
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The fabric is removed whether or not a listener is set, and before the error is
                // reported.
                MatterClustersOperate.removeMatterFabric(fabricIndex);
                if (activatorListener != null) {
                    L.e(TAG, "third matter device active fail");
                    activatorListener.onError("3017", "Device active failed");
                }
            }
        });
    }

    /**
     * Tells gateways about the newly bound device. A missing main controller, an empty gateway set
     * or an unknown device address each end it with only a log. Until an ACL write has succeeded,
     * it first connects to the device through DeviceConnectCallback, which writes the gateways'
     * node ids into the ACL. The notification is then sent from AclWriteCallback instead of from
     * here.
     */
    private void notifyGatewayBindDevice(ThingMatterDeviceBean newDeviceBean, Long powerSourceFeatureMap, int source, String gwId, int protocolType) {
        ChipDeviceController mainController = MatterControllerManager.getInstance().getMainController();
        if (mainController == null) {
            L.d(TAG, "notifyGatewayBindDevice mainDeviceController is null");
            return;
        }

        Set<String> gatewayDeviceIds;
        // With no gwId, the targets are the gateways recorded for the device's fabric. A given
        // gwId makes that gateway the only target, so only_you becomes 1 in the notification.
        if (TextUtils.isEmpty(gwId)) {
            gatewayDeviceIds = DatasetManagerInstance.INSTANCE.getGatewayDeviceIds(newDeviceBean.getFabricId());
        } else {
            L.d(TAG, "notifyGatewayBindDevice gwId: " + gwId);
            gatewayDeviceIds = new HashSet<>();
            gatewayDeviceIds.add(gwId);
        }

        if (gatewayDeviceIds.isEmpty()) {
            L.d(TAG, "notifyGatewayBindDevice gatewayDeviceIds is empty");
            return;
        } else {
            L.i(TAG, "notifyGatewayBindDevice devId: " + newDeviceBean.getDevId() + " gatewayDeviceIds: " + gatewayDeviceIds);
        }
        long compressedFabricId = mainController.getCompressedFabricId();
        String compressedFabricIdHexString = MatterIdUtils.formatHexId(compressedFabricId);
        L.i(TAG, "notifyGatewayBindDevice compressedFabricId: " + compressedFabricIdHexString);
        long fabricId = newDeviceBean.getFabricId();
        long nodeId = newDeviceBean.getNodeId();
        // The device's IP and port as the controller knows them; these are the values sent to the
        // gateways.
        Pair<String, Integer> ipAndPort = ThingMatterController.INSTANCE.getIpAndPort(fabricId, nodeId);
        if (ipAndPort == null) {
            L.w(TAG, "notifyGatewayBindDevice ipAndPort is null");
            return;
        }
        // powerSourceFeatureMap is unboxed on both paths, here or later in AclWriteCallback
        // through sendBindNotification, so it must not be null.
        if (aclWritten) {
            sendBindNotification(ipAndPort, compressedFabricIdHexString, powerSourceFeatureMap.longValue(), nodeId, gatewayDeviceIds, source, protocolType);
        } else {
            // 确保ACL被写入的发送
            ThingMatterDeviceConnectManager.INSTANCE.getConnectedDevicePointer(fabricId, nodeId, new DeviceConnectCallback(this, gatewayDeviceIds, ipAndPort, compressedFabricIdHexString, powerSourceFeatureMap, nodeId, source, protocolType));
        }
    }

    /**
     * Static, and also called from AclWriteCallback. Builds one thing_bind_notification payload
     * and publishes it as matter_command, over LAN or MQTT, to each gateway that is Matter-online
     * or LAN-online. Offline gateways are skipped, and results are only logged. only_you is
     * counted before the online filter, e.g. ids {A, B} with B offline still give 0, while {A}
     * alone gives 1.
     */
    static void sendBindNotification(Pair<String, Integer> ipAndPort, String compressedFabricId,
                                     long powerSourceFeatureMap, long nodeId, Set<String> gatewayDeviceIds,
                                     int source, int protocolType) {
        JSONObject data = new JSONObject();
        data.put("command", "thing_bind_notification");
        data.put("compressedFabricId", compressedFabricId);
        data.put("matterNodeId", MatterIdUtils.formatHexId(nodeId));
        data.put("powerSourceFeature", powerSourceFeatureMap);
        data.put("protocolType", protocolType);
        data.put("ip", ipAndPort.first);
        data.put("port", ipAndPort.second);
        data.put("source", source);
        data.put("only_you", gatewayDeviceIds.size() == 1 ? 1 : 0);
        // One module list, allowing LAN and MQTT, is built once and shared by every publish.
        List<DeviceRespBean.CommunicationModuleT> moduleTList = new ArrayList<>();
        DeviceRespBean.CommunicationModuleT lanModule = new DeviceRespBean.CommunicationModuleT();
        lanModule.setType(CommunicationEnum.LAN.getType());
        moduleTList.add(lanModule);
        DeviceRespBean.CommunicationModuleT mqttModule = new DeviceRespBean.CommunicationModuleT();
        mqttModule.setType(CommunicationEnum.MQTT.getType());
        moduleTList.add(mqttModule);
        for (String gatewayDeviceId : gatewayDeviceIds) {
            L.d(TAG, "sendBindNotification data: " + data + " gatewayDeviceId: " + gatewayDeviceId);
            if (!(ModuleBusiness.INSTANCE.isMatterOnline(gatewayDeviceId) || ModuleBusiness.INSTANCE.isLocalOnline(gatewayDeviceId))) {
                L.i(TAG, gatewayDeviceId + " is not local online or matter online");
                continue;
            }
            L.i(TAG, gatewayDeviceId + " is online, can send command.");
            new ThingMatterMultipleFabricDevice(gatewayDeviceId).publishCommand("matter_command", data, moduleTList, new IThingDataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    L.i(TAG, "sendBindNotification onSuccess: " + data);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    L.w(TAG, "sendBindNotification onError code: " + errorCode + " error: " + errorMessage);
                }
            });
        }
    }

    public void setAclWritten(boolean aclWritten) {
        this.aclWritten = aclWritten;
    }

    /**
     * Sends over the LAN first and falls back to MQTT if that fails. The callback never fires when
     * the hardware plugin is missing. A missing gateway entry or a clear proAbility bit 0 reports
     * 3054.
     */
    public static void sendLocalControlCommand(DeviceRespBean deviceResp, JSONObject sendPayload, int cmdtype, IResultCallback callback) {
        IThingHardwarePlugin hardwarePlugin = PluginManager.service(IThingHardwarePlugin.class);
        if (hardwarePlugin != null) {
            // The gateway entry is looked up by the response bean's devId, and its version becomes
            // the lpv of the LAN frame.
            HgwBean deviceBean = hardwarePlugin.getHardwareInstance().getDevId(deviceResp.getDevId());
            if (deviceBean == null) {
                L.e(TAG, "hgwbean == null");
                if (callback != null) {
                    callback.onError("3054", "device is not local online");
                }
                return;
            } else {
                // Bit 0 of proAbility must be set, e.g. 7 (binary 111) passes while 6 (binary 110)
                // reports 3054.
                if ((deviceBean.proAbility & 1) == 0) {
                    if (callback != null) {
                        callback.onError("3054", "device is not local online");
                    }
                    return;
                }
            }
            ThingLocalNormalControlBean bean = new ThingLocalNormalControlBean();
            bean.setDevId(deviceResp.getDevId()).setData(sendPayload).setLpv(deviceBean.getVersion())
                    .setLocalKey(deviceResp.getLocalKey()).setFrameTypeEnum(cmdtype);
            hardwarePlugin.getHardwareInstance().normalControl(bean, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    // The MQTT fallback reshapes the request. It takes the data object nested in
                    // sendPayload, which must be present, and adds command thread_dataset with
                    // gwId and seq both set to the gateway devId. It then publishes this as
                    // thread_network_params_req over MQTT only.
                    List<DeviceRespBean.CommunicationModuleT> moduleTList = new ArrayList<>();
                    DeviceRespBean.CommunicationModuleT mqttModule = new DeviceRespBean.CommunicationModuleT();
                    mqttModule.setType(CommunicationEnum.MQTT.getType());
                    moduleTList.add(mqttModule);
                    JSONObject data = sendPayload.getJSONObject("data");
                    data.put("command", "thread_dataset");
                    data.put("gwId", deviceResp.getDevId());
                    data.put("seq", deviceResp.getDevId());
                    new ThingMatterMultipleFabricDevice(deviceResp.getDevId()).publishCommand("thread_network_params_req", data, moduleTList, new IThingDataCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            L.i(TAG, "[MQTT] send notification onSuccess : " + data);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            L.w(TAG, "[MQTT] send notification onError code: " + errorCode + " error: " + errorMessage);
                            if (callback != null) {
                                // The code is always 3054, and the MQTT error message is passed on
                                // with "#" appended, e.g. "timeout" becomes "timeout#".
                                callback.onError("3054", errorMessage + "#");
                            }
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    // LAN success is reported directly, with no MQTT send.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }
    }

    /**
     * Returns null when the activator plugin is not registered; startGwThreadSubDevActivator
     * reports that case, and a null activator instance, as 3006.
     */
    private IThingDeviceActivator getDeviceActivator() {
        IThingDeviceActivatorPlugin plugin = PluginManager.service(IThingDeviceActivatorPlugin.class);
        if (plugin == null) {
            return null;
        }
        return plugin.getActivatorInstance();
    }
}
