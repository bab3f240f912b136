/*
 * Represents one device by iotId. The constructor creates the SDK device instance for that id and
 * a P2P data callback that forwards map and path payloads to the device's TuyaProtocol, which
 * comes from the inherited getWifiProtocol. The publish, rename and remove methods delegate to the
 * SDK instance and report error code "-2" through the callback when it is null. onDestroy detaches
 * the device listener and releases the instance.
 */
package com.talsanor.smartlife.tuya;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.device.bean.WifiDeviceBean;
import com.talsanor.smartlife.tuya.protocol.TuyaProtocol;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.enums.ThingDevicePublishModeEnum;
import com.calverex.smart.sweepe.p2p.bean.SweeperP2PBean;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PDataCallback;

import java.util.Map;

import timber.log.Timber;

public class TuyaDevice extends WifiDeviceBean{

    private static final String TAG = "TuyaDevice";

    public final IThingDevice tuYaDevice;
    public final SweeperP2PDataCallback p2PDataCallback;
    private final String iotId;

    public TuyaDevice(String iotId) {
        this.iotId = iotId;
        // tuYaDevice is final and created once, so targeting another iotId needs a new TuyaDevice.
        this.tuYaDevice = ThingHomeSdk.newDeviceInstance(this.iotId);
        p2PDataCallback = new SweeperP2PDataCallback() {
            @Override
            public void receiveData(int dataType, SweeperP2PBean sweeperP2PBean) {
                // Type 0 goes to analyzeMap and type 1 to analyzePath. Types -1 and 3 are only
                // logged, and any other type is ignored without a log.
                switch (dataType) {
                    case -1: // 错误数据
                        Timber.tag(TAG).e("接受 P2P 数据回调:错误数据");
                        break;
                    case 0: // 地图数据
                    case 1: // 路径数据
                        // A null bean or a missing protocol drops the payload without logging.
                        if (sweeperP2PBean != null) {
                            TuyaProtocol tuyaProtocol = getTuyaProtocol();
                            if (tuyaProtocol != null) {
                                if (dataType == 0) {
                                    tuyaProtocol.analyzeMap(sweeperP2PBean.getData());
                                } else {
                                    tuyaProtocol.analyzePath(sweeperP2PBean.getData());
                                }
                            }
                        }
                        break;
                    case 3: // 导航路径数据
                        Timber.tag(TAG).e("接受 P2P 数据回调:导航路径数据");
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode) {
                Timber.tag(TAG).e("接受 P2P 数据失败:%s", errorCode);
            }
        };
    }

    public String getIotId() {
        return iotId;
    }

    public <T extends TuyaProtocol> T getTuyaProtocol() {
        // Unchecked cast: the caller chooses T, so a protocol of a different TuyaProtocol subtype
        // fails with ClassCastException where the result is assigned; the result is null when
        // getWifiProtocol returns null.
        return (T) getWifiProtocol();
    }



    /**
     * 销毁设备
     */
    public void onDestroy() {
        if (tuYaDevice != null) {
            // The listener is unregistered before the instance is destroyed.
            tuYaDevice.unRegisterDevListener();
            tuYaDevice.onDestroy();
        }
    }

    /**
     * 通用接口，通过云端发布 dps 指令。
     *
     * @param dps             指令
     * @param iResultCallback 回调
     */
    public void publishDps(Map<String, Object> dps, IResultCallback iResultCallback) {
        if (tuYaDevice != null) {
            // The dps map is serialised to JSON with BeanUtil; e.g. a map with key "127" is
            // published as {"127":...}.
            String data = BeanUtil.toJson(dps);
            Timber.tag(TAG).e("dps:%s", data);
            // Uses the SDK's default publish mode, unlike publishDpsByLocal, which passes
            // ThingDevicePublishModeLocal.
            tuYaDevice.publishDps(data, iResultCallback);
        } else {
            Timber.tag(TAG).e("IThingDevice is null");
            if (iResultCallback != null) {
                // A missing instance is reported as code "-2" with a fixed message; the methods
                // below repeat this pattern.
                iResultCallback.onError("-2", "IThingDevice is null");
            }
        }
    }

    /**
     * 通过局域网发送dps指令
     */
    public void publishDpsByLocal(Map<String, Object> dps, IResultCallback iResultCallback) {
        if (tuYaDevice != null) {
            String data = BeanUtil.toJson(dps);
            Timber.tag(TAG).e("dps:%s", data);
            tuYaDevice.publishDps(data, ThingDevicePublishModeEnum.ThingDevicePublishModeLocal, iResultCallback);
        } else {
            Timber.tag(TAG).e("IThingDevice is null");
            if (iResultCallback != null) {
                iResultCallback.onError("-2", "IThingDevice is null");
            }
        }
    }

    /**
     * 修改设备名称
     *
     * @param deviceName      设置名称
     * @param iResultCallback 回调
     */
    public void renameDevice(String deviceName, IResultCallback iResultCallback) {
        if (tuYaDevice != null) {
            tuYaDevice.renameDevice(deviceName, iResultCallback);
        } else {
            Timber.tag(TAG).e("IThingDevice is null");
            if (iResultCallback != null) {
                iResultCallback.onError("-2", "IThingDevice is null");
            }
        }
    }

    public void removeDevice(IResultCallback iResultCallback) {
        if (tuYaDevice != null) {
            // Success or failure arrives only through the callback; this object is not destroyed
            // here.
            tuYaDevice.removeDevice(iResultCallback);
        } else {
            Timber.tag(TAG).e("IThingDevice is null");
            if (iResultCallback != null) {
                iResultCallback.onError("-2", "IThingDevice is null");
            }
        }
    }



}
