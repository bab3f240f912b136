/*
 * Gathers into one enum singleton the lookups that Matter code needs from the device, hardware and
 * server plugins. Most methods resolve a plugin through PluginManager on each call and return null
 * or false when it is not registered, so callers must expect those results. On top of these
 * lookups it classifies devices from DeviceRespBean fields. A sub device is told apart from a
 * gateway by its communication node, and Thing gateway and Wi-Fi Matter status by
 * protocolAttribute. Multi-fabric support is judged by a protocolAttribute bit checked on the
 * parent gateway.
 */
package com.calverex.sdk.matter.business;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.home.sdk.api.IDevModel;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.enums.ActiveEnum;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingDeviceListManager;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

/**
 * @apiNote：模块交互的中间类在这里进行业务的组装
 */
public enum ModuleBusiness {
    INSTANCE;

    public HgwBean getCacheHgwBeanByDevId(String devId) {
        IThingHardwarePlugin plugin = PluginManager.service(IThingHardwarePlugin.class);
        if (plugin != null) {
            return plugin.getHardwareInstance().getDevId(devId);
        }
        return null;
    }

    public IDevModel getDevModel(String devId) {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin != null) {
            return plugin.getDevModel(ThingBaseSdk.getApplication(), devId);
        }
        return null;
    }

    public DeviceBean getDeviceBean(String devId) {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin != null) {
            return plugin.getDevListCacheManager().getDev(devId);
        }
        return null;
    }

    public List<DeviceBean> getDeviceBeanList() {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin != null) {
            return plugin.getDevListCacheManager().getDevList();
        }
        return null;
    }

    public DeviceRespBean getDeviceRespBean(String devId) {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin != null) {
            return plugin.getDevListCacheManager().getDevRespBean(devId);
        }
        return null;
    }

    public List<DeviceRespBean> getDeviceRespBeanList() {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin != null) {
            return plugin.getDevListCacheManager().getDevRespBeanList();
        }
        return null;
    }

    /**
     * Example: {0x0A, (byte)0xFF} gives "a:ff"; masking with 0xFF keeps negative bytes as two hex
     * digits, values below 16 print one digit with no leading zero, and an empty array makes
     * substring(1) throw StringIndexOutOfBoundsException.
     */
    public String getNacString(byte[] bytes) {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            str.append(":");
            str.append(Integer.toHexString(bytes[i] & 0xFF));
        }
        return str.substring(1);
    }

    public Map<String, SchemaBean> getSchema(String devId) {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin != null) {
            return plugin.getThingSmartDeviceInstance().getSchema(devId);
        }
        return null;
    }

    public IThingDeviceListManager getThingDeviceInstance() {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin == null) {
            return null;
        } else {
            return plugin.getThingSmartDeviceInstance();
        }
    }

    public boolean isLocalOnline(String devId) {
        IThingHardwarePlugin plugin = PluginManager.service(IThingHardwarePlugin.class);
        HgwBean bean = null;
        if (plugin != null) {
            bean = plugin.getHardwareInstance().getDevId(devId);
        }
        // The device counts as locally online when its hardware-cache bean exists and its active
        // value equals ACTIVED, LOCAL_ACTIVED or LOCAL_UNACTIVE; a missing plugin or bean gives
        // false.
        return bean != null && (ActiveEnum.ACTIVED.getType() == bean.getActive()
                || ActiveEnum.LOCAL_ACTIVED.getType() == bean.getActive()
                || ActiveEnum.LOCAL_UNACTIVE.getType() == bean.getActive());
    }

    public boolean isMatterOnline(String devId) {
        // Matter online state comes from the connection manager singleton, not from the plugins
        // used elsewhere in this class.
        return ThingMatterDeviceConnectManager.INSTANCE.isOnline(devId);
    }

    public boolean isServiceConnect() {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin != null) {
            return plugin.getServerInstance().isServerConnect();
        }
        return false;
    }

    public boolean isSubDevice(String devId) {
        DeviceRespBean deviceRespBean = getDeviceRespBean(devId);
        if (deviceRespBean == null) {
            return false;
        }

        // Without communication info mainGwId is null, so any non-null devId then counts as a sub
        // device.
        String mainGwId = deviceRespBean.getCommunication() != null
                ? deviceRespBean.getCommunication().getCommunicationNode() : null;

        // Example: communication node "gw1" with devId "dev2" gives true, while node "gw1" with
        // devId "gw1" gives false.
        return !TextUtils.equals(mainGwId, deviceRespBean.getDevId());
    }

    public boolean isSupportMultipleFabricPipelines(String devId) {
        // A sub device is judged by its parent: devId is replaced with the communication node
        // before the second lookup.
        if (INSTANCE.isSubDevice(devId)) {
            DeviceRespBean deviceRespBean = ModuleBusiness.INSTANCE.getDeviceRespBean(devId);
            if (deviceRespBean != null && deviceRespBean.getCommunication() != null) {
                devId = deviceRespBean.getCommunication().getCommunicationNode();
            }
        }
        DeviceRespBean deviceRespBean = ModuleBusiness.INSTANCE.getDeviceRespBean(devId);
        boolean isSupportMultipleFabricPipeLine = false;
        if (deviceRespBean != null) {
            boolean isThingGateway = INSTANCE.isThingGateway(deviceRespBean);
            if (isThingGateway) {
                // Example: protocolAttribute 0x201 has bit 0x200 set and yields true, while 0x001
                // yields false; devices that are not Thing gateways yield true, and an unknown
                // device yields false.
                isSupportMultipleFabricPipeLine = (deviceRespBean.getProtocolAttribute() & 0x200L) > 0;
            } else {
                isSupportMultipleFabricPipeLine = true;
            }
        }
        return isSupportMultipleFabricPipeLine;
    }

    public boolean isThingGateway(DeviceBean mDeviceBean) {

        // Both overloads apply the same rule to the two bean types (a Thing Matter device with
        // protocolAttribute above zero), and a null bean throws.
        return mDeviceBean.isThingMatter() && mDeviceBean.getProtocolAttribute() > 0;
    }

    public boolean isThingGateway(DeviceRespBean mDeviceBean) {

        return mDeviceBean.isThingMatter() && mDeviceBean.getProtocolAttribute() > 0;
    }

    public boolean isThingWifiMatter(DeviceRespBean bean) {
        String commNode = null;
        if (bean.getCommunication() != null) {
            commNode = bean.getCommunication().getCommunicationNode();
        }
        // Wi-Fi Matter requires a Thing Matter device that is its own communication node with
        // protocolAttribute exactly 0, so it never overlaps isThingGateway, which needs a value
        // above zero.
        return bean.isThingMatter() && TextUtils.equals(commNode, bean.getDevId()) && bean.getProtocolAttribute() == 0;
    }

    public IThingDevice newWiFiDeviceIntance(String devId) {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin != null) {
            return plugin.newWiFiDeviceInstance(devId);
        }
        return null;
    }

    public void removeDevice(String deviceId, IResultCallback callback) {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        if (plugin != null) {
            // Removal goes through a Wi-Fi device instance whatever the device type; with no
            // device plugin the callback gets error code "error" at once.
            plugin.newWiFiDeviceInstance(deviceId).removeDevice(callback);
        } else {
            callback.onError("error", "something wrong");
        }
    }
}
