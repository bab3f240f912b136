/*
 * Keeps a process-wide registry of robot devices keyed by iotId and routes property reads,
 * property writes, service calls, event subscriptions and status polling to each registered
 * device. Incoming property data, whether from a read, an event or a direct call, goes through
 * resolveRobotProtocol, which parses it off the calling thread into the device's protocol object
 * and then notifies LifecycleManager. One device can be marked as current with setUseIotId, and
 * its product id chooses which view-model classes the UI uses. Registry changes are announced by
 * posting the current time to changeNotify. getDeviceState and heartBeat are meant to be called
 * repeatedly: the first polls devices not at status 1 and the second pings devices that are.
 */
package com.talsanor.smartlife.robot;

import android.os.Build;

import com.aliyun.alink.linksdk.tmp.api.DeviceManager;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.error.CommonError;
import com.aliyun.alink.linksdk.tmp.utils.TmpEnum;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.annimon.stream.Stream;
import com.talsanor.alisdk.InvokeServiceRequest;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.net.WIFIConnectionManager;
import com.talsanor.smartlife.robot.bean.DeviceState;
import com.talsanor.smartlife.robot.bean.LocalDeviceModel;
import com.talsanor.smartlife.robot.oss.OssConfig;
import com.talsanor.smartlife.robot.protocol.AliProtocol;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;
import com.talsanor.smartlife.robot.protocol.RM61Protocol;
import com.talsanor.smartlife.robot.ui.firmware.AliRobotFirmwareViewModel;
import com.talsanor.smartlife.robot.ui.firmware.RM60AFirmwareViewModel;
import com.talsanor.smartlife.robot.ui.firmware.RM60AFirmwareViewModel_v1;
import com.talsanor.smartlife.robot.ui.firmware.RM60FirmwareViewModel;
import com.talsanor.smartlife.robot.ui.firmware.RM61FirmwareViewModel;
import com.talsanor.smartlife.robot.ui.firmware.RM61FirmwareViewModel_v1;
import com.talsanor.smartlife.robot.ui.viewModel.AliCleanRecordViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMainViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMapSetViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotMoreViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.AliRobotSetViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM60ACleanRecordViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM60AMainViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM60AMapSetViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM60AMoreViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM60ASetViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM60CleanRecordViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM60MainViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM60MapSetViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM60MoreViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM60SetViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM61CleanRecordViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM61MainViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM61MapSetViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM61MoreViewModel;
import com.talsanor.smartlife.robot.ui.viewModel.RM61SetViewModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Singleton; obtain the shared instance through of().
 */
public class AliDeviceManage {

    private static final String TAG = "AliDeviceManage";

    //LiveData监听所有设备
    public final BaseLiveData<Long> changeNotify = new BaseLiveData<>(0L);

    //设备管理
    private final Map<String, AliDevice> devMap = new ConcurrentHashMap<>();
    /**
     * Per-device poll counter used by getDeviceState to back off from devices that stay away from
     * status 1.
     */
    private final Map<String, Integer> requestCount = new HashMap<>();
    /**
     * Per-device in-flight flag: 1 while a getStatus request is outstanding, 0 once its callback
     * has run, so a device is never queried twice at once.
     */
    private final Map<String, Integer> requestState = new HashMap<>();
    /**
     * Property map sent by heartBeat to product 69844; it is filled with AppState=1 on first use
     * and reused afterwards.
     */
    private final Map<String, Object> AppState = new HashMap<>();

    private String useIotId;
    private AliDevice useDevice;

    /**
     * Holder idiom: INSTANCE is created when the JVM first initialises Inner, that is, on the
     * first call to of().
     */
    private static class Inner {
        private static final AliDeviceManage INSTANCE = new AliDeviceManage();
    }

    public static AliDeviceManage of() {
        return Inner.INSTANCE;
    }

    public String getUseIotId() {
        return useIotId;
    }

    /**
     * useDevice is looked up once, here; if the device is only added to the registry later,
     * useDevice stays null until this is called again.
     */
    public void setUseIotId(String useIotId) {
        this.useIotId = useIotId;
        this.useDevice = getDevice(useIotId);
    }

    public AliDevice getUseDevice() {
        return useDevice;
    }

    /**
     * Returns 0 when no current device is set, which makes each view-model selector below fall
     * back to its RM60 default.
     */
    public int getProductId() {
        if (useDevice != null) {
            return useDevice.getProductId();
        }
        return 0;
    }

    /**
     * Each selector below maps product 11223 to an RM60A class and 79260 to an RM61 class; any
     * other id, including 0, gives the RM60 class.
     */
    public Class<? extends AliRobotMainViewModel> getMainViewModel() {
        int productId = getProductId();
        if (productId == 11223) {
            return RM60AMainViewModel.class;
        } else if (productId == 79260) {
            return RM61MainViewModel.class;
        }
        return RM60MainViewModel.class;
    }

    public Class<? extends AliRobotMapSetViewModel> getMapSetViewModel() {
        int productId = getProductId();
        if (productId == 11223) {
            return RM60AMapSetViewModel.class;
        } else if (productId == 79260) {
            return RM61MapSetViewModel.class;
        }
        return RM60MapSetViewModel.class;
    }

    public Class<? extends AliRobotMoreViewModel> getMoreViewModel() {
        int productId = getProductId();
        if (productId == 11223) {
            return RM60AMoreViewModel.class;
        } else if (productId == 79260) {
            return RM61MoreViewModel.class;
        }
        return RM60MoreViewModel.class;
    }

    public Class<? extends AliRobotSetViewModel> getRobotSetViewModel() {
        int productId = getProductId();
        if (productId == 11223) {
            return RM60ASetViewModel.class;
        } else if (productId == 79260) {
            return RM61SetViewModel.class;
        }
        return RM60SetViewModel.class;
    }

    /**
     * The casts are reached only when the product id is 11223 or 79260, which needs a non-null
     * useDevice; an otaCn of exactly 1 picks the _v1 firmware screen.
     */
    public Class<? extends AliRobotFirmwareViewModel> getFirmwareViewModel() {
        int productId = getProductId();
        if (productId == 11223) {
            if (((RM60AProtocol)useDevice.getAliProtocol()).otaCn == 1) {
                return RM60AFirmwareViewModel_v1.class;
            }
            return RM60AFirmwareViewModel.class;
        } else if (productId == 79260) {
            if (((RM61Protocol)useDevice.getAliProtocol()).otaCn == 1) {
                return RM61FirmwareViewModel_v1.class;
            }
            return RM61FirmwareViewModel.class;
        }
        return RM60FirmwareViewModel.class;
    }

    public Class<? extends AliCleanRecordViewModel> getCleanRecordViewModel() {
        int productId = getProductId();
        if (productId == 11223) {
            return RM60ACleanRecordViewModel.class;
        } else if (productId == 79260) {
            return RM61CleanRecordViewModel.class;
        }
        return RM60CleanRecordViewModel.class;
    }

    /**
     * The device counts as local only if its iotId appears in the SDK's locally authorised device
     * list and both Wi-Fi checks pass.
     */
    public boolean isLocalDevice(String iotId) {
        //通过本地网络
        Timber.tag(TAG).e(iotId);
        boolean isLocalMatch = false;
        try {
            // The SDK list is serialised to JSON and parsed back into LocalDeviceModel so it can
            // be searched by iotId; any failure here, including an entry without an iotId, leaves
            // the result false.
            String jsonString = BeanUtil.toJson(DeviceManager.getInstance().getLocalAuthedDeviceDataList());
            Timber.tag(TAG).e(jsonString);
            LocalDeviceModel localDeviceModel = BeanUtil.toBean(jsonString, LocalDeviceModel.class);
            if (localDeviceModel != null && localDeviceModel.getValues() != null) {
                isLocalMatch = Stream.of(localDeviceModel.getValues()).anyMatch(item -> item.getNameValuePairs().getIotId().equals(iotId));
            }
        } catch (Exception e) {
            isLocalMatch = false;
        }

        // Wi-Fi must be both enabled and connected; failing either check downgrades a match to not
        // local.
        if (isLocalMatch) {
            if (!WIFIConnectionManager.of().wifiStatus()) {
                isLocalMatch = false;
            }
            if (!WIFIConnectionManager.of().isConnected()) {
                isLocalMatch = false;
            }
        }
        return isLocalMatch;
    }

    /**
     * Registers or replaces the device under its iotId, requests its properties immediately and
     * then notifies observers.
     */
    public void addDevice(AliDevice deviceBean) {
        if (deviceBean == null) {
            return;
        }
        try {
            devMap.put(deviceBean.getIotId(), deviceBean);
            getProperties(deviceBean);
            changeNotify.postValue(System.currentTimeMillis());
        } catch (NullPointerException e) {
            Timber.w(e);
        }
    }

    public AliDevice getDevice(String iotId) {
        if (iotId == null) {
            return null;
        }
        AliDevice deviceBean = devMap.get(iotId);
        return deviceBean;
    }

    /**
     * Returns a snapshot copy as a fixed-size list; later registry changes do not show in it, and
     * adding to or removing from it throws.
     */
    public List<AliDevice> getAllDevice() {
        return Arrays.asList(devMap.values().toArray(new AliDevice[0]));
    }

    public void removeDevice(String iotId) {
        devMap.remove(iotId);
        changeNotify.postValue(System.currentTimeMillis());
    }

    public void clearDevice() {
        devMap.clear();
        changeNotify.postValue(System.currentTimeMillis());
    }

    public AliProtocol getProtocol(String iotId) {
        if (iotId == null) {
            return null;
        }
        AliDevice deviceBean = devMap.get(iotId);
        if (deviceBean == null) {
            return null;
        }
        return deviceBean.getAliProtocol();
    }

    /**
     * Acts only when the status actually changes, in which case it updates the device, posts to
     * its protocol's status LiveData, bumps changeNotify and informs LifecycleManager; unknown ids
     * are ignored and exceptions are swallowed.
     */
    public void setDeviceStatus(Integer status, String iotId) {
        if (status == null || iotId == null) {
            return;
        }
        try {
            AliDevice dev = devMap.get(iotId);
            if (dev != null) {
                if (dev.status != status) {
                    LogUtil.e("扫地机状态", status+"");
                    dev.status = status;
                    ((AliProtocol) dev.getProtocol()).status.postValue(status);
                    changeNotify.postValue(System.currentTimeMillis());
                    LifecycleManager.of().onDeviceStateChange(dev);
                }
            }
        } catch (Exception ignore) {}
    }

    /**
     * Writes the AreaCode property from OssConfig through the cloud API; success and failure are
     * both ignored.
     */
    public void setAreaCode (String iotId) {
        if(iotId == null) {
            return;
        }
        AliDevice mDev = devMap.get(iotId);
        if(mDev == null) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("AreaCode", OssConfig.areaCode());
        mDev.setPropertiesApi(properties, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {

            }
        });
    }

    /**
     * Subscribes to every event of the device; events with a non-empty topic notify
     * LifecycleManager, and property pushes are parsed too.
     */
    public void subAllEvent(String iotId) {
        if (iotId == null) {
            return;
        }
        AliDevice mDev = devMap.get(iotId);
        if (mDev == null) {
            return;
        }
        mDev.subAllEvent((deviceId, topic, data) -> {
            Timber.tag(TAG).e("设备订阅iotId:" + deviceId + "topic:" + topic + "data:" + data.toString());
            if (!StringUtil.isEmpty(topic)) {
                try {
                    // Property pushes carry their values under "items", hence parse mode 2; the
                    // parse uses the iotId passed in, while the LifecycleManager lookup uses the
                    // deviceId from the event.
                    if (topic.equals("/app/down/thing/properties")) {
                        resolveRobotProtocol(data.toString(), iotId, 2);
                    }
                } catch (Exception e) {
                    Timber.w(e);
                }
                DeviceBean deviceByMac = com.talsanor.smartlife.device.DeviceManager.Instance().getDeviceByMac(deviceId);
                LifecycleManager.of().onDeviceStateChange(deviceByMac);
            }
        }, (success, result) -> {
            if (success) {
                Timber.tag(TAG).e("订阅成功");
            } else {
                Timber.tag(TAG).e("订阅失败");
            }
            if (result != null){
                Timber.tag(TAG).e("订阅%s", result);
            }
        });
    }

    public void getProperties(String iotId) {
        if (iotId == null) {
            return;
        }
        AliDevice mDev = devMap.get(iotId);
        getProperties(mDev);
    }

    /**
     * Product 11223 skips the generic property query whenever its protocol's dataVer is non-zero;
     * a dataVer of -1 asks the protocol for device info instead, and only 0 falls through to the
     * query.
     */
    public void getProperties(AliDevice mDev) {
        if (mDev == null) {
            return;
        }

        if (mDev.getProductId() == 11223) {
            RM60AProtocol protocol = (RM60AProtocol) mDev.getAliProtocol();
            if (protocol.dataVer != 0) {
                if (protocol.dataVer == -1) {
                    protocol.getDevInfo();
                }
                return;
            }
        }

        // Read results wrap the values under "data", so they are parsed in mode 0.
        mDev.getProperties((success, result) -> {
            if (success && result != null) {
                resolveRobotProtocol(result.toString(), mDev.getIotId(), 0);
            }
        });
    }

    /**
     * Missing id or unregistered device is reported through the callback with success false and a
     * message.
     */
    public void setProperties(Map<String, Object> items, String iotId, IPanelCallback iPanelCallback) {
        if (iotId == null) {
            iPanelCallback.onComplete(false, "devId is null");
            return;
        }
        AliDevice mDev = devMap.get(iotId);
        if (mDev == null) {
            iPanelCallback.onComplete(false, "AliDevice is null");
            return;
        }
        mDev.setProperties(items, iPanelCallback);
    }

    /**
     * Fire-and-forget variant: the outcome is discarded.
     */
    public void setProperties(Map<String, Object> items, String iotId) {
        setProperties(items, iotId, (success, result) -> {

        });
    }

    /**
     * Unlike setProperties, a missing id or unregistered device returns silently and the callback
     * is never invoked.
     */
    public void invokeService(InvokeServiceRequest request, String iotID, TmpEnum.ChannelStrategy channelStrategy, IPanelCallback iPanelCallback) {
        if (iotID == null) {
            return;
        }
        AliDevice mDev = devMap.get(iotID);
        if (mDev == null) {
            return;
        }
        mDev.invokeService(request,  channelStrategy, iPanelCallback);
    }

    /**
     * The overloads without an explicit channel use cloud-only delivery.
     */
    public void invokeService(InvokeServiceRequest request, String iotID, IPanelCallback iPanelCallback) {
        invokeService(request, iotID, TmpEnum.ChannelStrategy.CLOUD_CHANNEL_ONLY, iPanelCallback);
    }

    public void invokeService(InvokeServiceRequest request, String iotID) {
        invokeService(request, iotID, TmpEnum.ChannelStrategy.CLOUD_CHANNEL_ONLY, (success, result) -> {

        });
    }

    /**
     * The given channel strategy is used only when isLocalDevice passes; otherwise the call falls
     * back to cloud-only, and the result is ignored in both cases.
     */
    public void invokeService(InvokeServiceRequest request, String iotID, TmpEnum.ChannelStrategy channelStrategy) {
        if (iotID == null) {
            return;
        }
        if (isLocalDevice(iotID)) {
            invokeService(request, iotID, channelStrategy, (success, result) -> {

            });
        } else {
            invokeService(request, iotID);
        }
    }

    /**
     * Marks the device's messages as read by setting isRead to 1 and notifies observers.
     */
    public void setDeviceMsgRead(String iotId) {
        if (iotId == null) {
            return;
        }
        AliDevice mDev = devMap.get(iotId);
        if (mDev == null) {
            return;
        }
        mDev.isRead = 1;
        changeNotify.postValue(System.currentTimeMillis());
    }

    /**
     * Parsing runs on the thread pool, and the lock on this manager serialises parses, so two
     * updates never write into a protocol object at once.
     */
    public void resolveRobotProtocol(String data, String iotId, int type) {
        ThreadPool.execute(() -> {
            synchronized (AliDeviceManage.this) {
                // Mode 0 unwraps the "data" field, mode 1 passes data through unchanged, mode 2
                // unwraps "items"; any other mode does nothing. A missing field yields "", which
                // the two-argument overload then ignores.
                switch (type) {
                    case 0:
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String json = jsonObject.optString("data", "");
                            resolveRobotProtocol(json, iotId);
                        } catch (JSONException e) {
                            Timber.w(e);
                        }
                        break;
                    case 1:
                        resolveRobotProtocol(data, iotId);
                        break;
                    case 2:
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String json = jsonObject.optString("items", "");
                            resolveRobotProtocol(json, iotId);
                        } catch (JSONException e) {
                            Timber.w(e);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Returns early for an unregistered device or empty payload, so LifecycleManager is notified
     * only when something was actually parsed.
     */
    public void resolveRobotProtocol(String data, String iotId) {
        AliProtocol aliProtocol = getProtocol(iotId);
        if (aliProtocol == null) {
            return;
        }
        if (StringUtil.isEmpty(data)) {
            return;
        }

        // RM60A protocols use their own resolveProtocolV1 parser; all other protocols use the
        // generic resolveProtocol.
        if (aliProtocol instanceof RM60AProtocol) {
            ((RM60AProtocol) aliProtocol).resolveProtocolV1(data);
        } else {
            aliProtocol.resolveProtocol(data);
        }
        DeviceBean deviceByMac = com.talsanor.smartlife.device.DeviceManager.Instance().getDeviceByMac(iotId);
        LifecycleManager.of().onDeviceStateChange(deviceByMac);
    }

    /**
     * With an empty registry this only asks DeviceManager to reload the user's devices, and only
     * when it reports having such devices, then returns without polling.
     */
    public void getDeviceState() {
        try {
            if (devMap.isEmpty()) {
                if (com.talsanor.smartlife.device.DeviceManager.Instance().hasAliDevice()) {
                    com.talsanor.smartlife.device.DeviceManager.Instance().getUserDevice();
                }
                return;
            }
            for (AliDevice mDev : devMap.values()) {
                // Devices already at status 1 are not polled; their counter is reset so polling
                // starts fresh if they later leave status 1.
                if (mDev.status == 1) {
                    requestCount.put(mDev.getIotId(), 0);
                    continue;
                }
                Integer oldCount = requestCount.get(mDev.getIotId());
                // After 12 queries, skip the following cycles until the counter reaches 132, then start over
                if (oldCount != null && oldCount >= 12) {
                    // Example: at counts 12 through 131 each cycle only adds one and skips, which
                    // is 120 skipped cycles; at 132 the counter resets to 0 and this cycle queries
                    // again.
                    if (oldCount < 132) {
                        requestCount.put(mDev.getIotId(), oldCount + 1);
                        continue;
                    }
                    requestCount.put(mDev.getIotId(), 0);
                }
                Integer oldState = requestState.get(mDev.getIotId());
                if (oldState != null && oldState == 1) {
                    continue;
                }
                requestState.put(mDev.getIotId(), 1);
                // The callback counts every answered query, successful or not, which is how the
                // counter reaches 12 and triggers the back-off.
                mDev.getStatus((success, result) -> {
                    try {
                        Integer integer = requestCount.get(mDev.getIotId());
                        if (integer == null) {
                            requestCount.put(mDev.getIotId(), 1);
                        } else {
                            requestCount.put(mDev.getIotId(), integer + 1);
                        }
                        if (success) {
                            DeviceState deviceState = BeanUtil.toBean(result + "", DeviceState.class);
                            // A device is promoted only when the reply parses, has code 200 and
                            // reports status 1; it then gets status 1 and a fresh property read.
                            if (deviceState != null && deviceState.code == 200 && deviceState.data.status == 1) {
                                LogUtil.e("获取设备状态", result + "");
                                mDev.getAliProtocol().status.postValue(1);
                                setDeviceStatus(1, mDev.getIotId());
                                getProperties(mDev);
                            }
                        }
                    } catch (Exception ignore) {}
                    // Placed after the try so the in-flight flag is cleared even if handling the
                    // reply throws.
                    requestState.put(mDev.getIotId(), 0);
                });
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * Returns false only when the registry is empty; otherwise it returns true, even if sending
     * raised an exception.
     */
    public boolean heartBeat() {
        try {
            if (devMap.isEmpty()) {
                return false;
            }
            for (AliDevice mDev : devMap.values()) {
                if (mDev.status == 1) {
                    // Every product except 69844 gets a SetAppState service call carrying the
                    // Android SDK level and a fixed app version string.
                    if (69844 != mDev.getProductId()) {
                        LogUtil.e("heartBeat", "发送");
                        InvokeServiceRequest request = new InvokeServiceRequest();
                        request.setIotId(mDev.getIotId());
                        request.setIdentifier("SetAppState");
                        Map<String, Object> args = new HashMap<>();
                        args.put("os", "Android-" + Build.VERSION.SDK_INT);
                        args.put("app", "5.4.4.5");
                        request.setArgs(args);
                        // Only the outcome is logged; a successful result may be a plain string or
                        // a CommonError with a code and message.
                        mDev.invokeService(request, (success, result) -> {
                            if (success) {
                                try {
                                    if (result instanceof String) {
                                        LogUtil.e("heartBeat", "发送结果：" + result);
                                    } else if (result instanceof CommonError) {
                                        CommonError commonError = (CommonError) result;
                                        LogUtil.e("heartBeat", "发送Code：" + commonError.getCode());
                                        LogUtil.e("heartBeat", "发送Msg：" + commonError.getMsg());
                                    }
                                } catch (Exception e) {

                                }
                            } else {
                                LogUtil.e("heartBeat", "发送失败");
                            }
                        });
                    } else {
                        // Product 69844 is pinged instead by writing the shared AppState property
                        // map through the cloud API, with the result ignored.
                        if (!AppState.containsKey("AppState")) {
                            AppState.put("AppState", 1);
                        }
                        mDev.setPropertiesApi(AppState, new IoTCallback() {
                            @Override
                            public void onFailure(IoTRequest ioTRequest, Exception e) {

                            }

                            @Override
                            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {

                            }
                        });
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Timber.w(e);
        }
        return true;
    }
}
