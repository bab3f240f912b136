/*
 * Discovers Matter devices through DiscoveryDeviceManager over BLE and mDNS, turns each one into a
 * setup payload, looks up its product name and icon, and passes the result to the registered
 * IDynamicDiscoveryListener. startDiscovery must be called first to register this object and its
 * listener; stopDiscovery unregisters it and clears the listener and both sets. BLE devices go
 * straight into foundDevices, while mDNS devices first need a pair-info lookup that supplies their
 * passcode. Product info is then fetched for one device at a time, guarded by the processing flag;
 * each answer removes that device and restarts the walk over the set, and progressingSet keeps a
 * device from being handled twice in one session.
 */
package com.calverex.sdk.matterlib;

import android.os.ParcelUuid;

import com.alibaba.fastjson.JSONArray;
import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matter.activator.IDynamicDiscoveryListener;
import com.calverex.sdk.matter.activator.IMatterDiscoveryActivator;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.discover.DiscoveryDeviceManager;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.sdk.sigmesh.bean.ScanRecord;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.bean.ThingMatterDiscovery;
import com.calverex.smart.sdk.bean.ThingMatterPairInfoBean;
import com.calverex.smart.sdk.bean.ThingMatterProductInfoBean;
import com.calverex.smart.sdk.bean.UuidInfo;
import com.calverex.smart.sdk.enums.DiscoveryCapability;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ThingMatterDiscoveryActivator implements IMatterDiscoveryActivator, DiscoverListener {

    private static final String logTag = "thing_matter -ThingMatterDiscoveryActivator";
    public IDynamicDiscoveryListener discoveryListener;
    /**
     * True while a product-info request is in flight, so at most one request runs at a time.
     */
    private boolean processing = false;
    private final Set<ThingMatterDiscovery> foundDevices = new CopyOnWriteArraySet<>();
    /**
     * Keys of devices already taken up this session; it is cleared only in stopDiscovery, so a
     * repeated advertisement is ignored until then.
     */
    private final Set<String> progressingSet = new CopyOnWriteArraySet<>();
    public   DiscoveryDeviceManager discoveryDeviceManager = DiscoveryDeviceManager.INSTANCE;

    private void handleMdnsDiscovery(DiscoveryBean discoveryBean) {

        L.i("thing_matter_pair ", "founded device by mdns ");
        // The parsed object is the mDNS form of the advertisement here; onDiscovered routes by
        // discovery type.
        MatterDiscoveryInfo mdnsDiscoveryInfo = discoveryBean.getParseObject();
        // 注册信息为空
        if (mdnsDiscoveryInfo.thingRotatingDeviceIdentifier == null) {
            L.i(logTag, "only support thing matter");
            return;
        }

        L.i(logTag,"device status is enhanceCommissioning: " + mdnsDiscoveryInfo.isEnhanceCommissioningMethod());

        // Only advertisements carrying uuidInfo with a uuid go on; any other advertisement ends
        // the method without telling the listener.
        UuidInfo uuidInfo = mdnsDiscoveryInfo.uuidInfo;
        // 如果有匹配参数
        if (uuidInfo != null && uuidInfo.uuid != null) {
            if (!uuidInfo.nodeIdReuseFlag) {
                L.i(logTag, "only support thing gateway matter");
                return;
            }

            MatterModel matterModel = new MatterModel();
            // The uuid, counter and encrypted data go into a one-element JSON array that is sent
            // as the getPairInfo request.
            Map<String, Object> map = new HashMap<>();
            map.put("uuid", uuidInfo.uuid);
            map.put("counter", uuidInfo.counter);
            map.put("encryptedStr", uuidInfo.encryptedData);
            JSONArray subDevices = new JSONArray();
            subDevices.add(map);

            int vendorId = mdnsDiscoveryInfo.vendorId;
            int productId = mdnsDiscoveryInfo.productId;

            int discriminator = mdnsDiscoveryInfo.discriminator;
            String progressingVendorId = "#" + productId + vendorId + discriminator + mdnsDiscoveryInfo.ipAddress;
            if (progressingSet.contains(progressingVendorId)) {
                L.d(logTag, "ProgressingSet contains vendorId is: " + vendorId);
                return;
            } else {
                // The key is stored before the pair-info request, so a device whose request fails
                // stays blocked until stopDiscovery.
                progressingSet.add(progressingVendorId);
            }

            // The payload is built before the request so the callback only has to fill in the
            // passcode.
            SetupPayload setupPayload = createSetupPayload(productId, vendorId, discriminator, DiscoveryCapability.ON_NETWORK);
            matterModel.getPairInfo(subDevices.toJSONString(), new IThingDataCallback<ThingMatterPairInfoBean>() {
                @Override
                public void onSuccess(ThingMatterPairInfoBean pairInfoBean) {
                    // Status 0 means the device may be paired; any other value is reported to the
                    // listener as error 3014.
                    int code = pairInfoBean.status;
                    String passcode = pairInfoBean.passcode;

                    // status 用于判断是否是满足情况，0: 可以 其他：不可以
                    if (code != 0) {
                        L.w(logTag,
                                String.format("passcode is empty,status: %d .", code));
                        // The field is read once into a local so a stopDiscovery that clears it
                        // between the check and the call cannot cause a null dereference.
                        IDynamicDiscoveryListener dynamicDiscoveryListener = discoveryListener;
                        if (dynamicDiscoveryListener != null) {
                            dynamicDiscoveryListener.onError("3014", "passcode does not exist");
                        }
                        return;
                    }
                    // A passcode that is not a decimal number makes Long.parseLong throw inside
                    // this callback, and the device is never added.
                    setupPayload.setupPinCode = Long.parseLong(passcode);

                    ThingMatterDiscovery discovery = createDiscovery(setupPayload, discoveryBean);

                    getFoundDevices().add(discovery);
                    // If a product-info fetch is already running this returns at once; the new
                    // device is picked up when that fetch finishes and walks the set again.
                    processFoundDevices();
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // Only logged: the listener is not told and the key stays in progressingSet.
                    L.w(logTag,
                            String.format("getPairInfo error,errorCode: %s errorMessage: %s", errorCode, errorMessage));
                }
            });

        }
    }

    /**
     * Builds a payload holding a full-length discriminator, not a short one, and records which
     * transport found the device.
     */
    private SetupPayload createSetupPayload(int productId, int vendorId,

        int discriminator, DiscoveryCapability discoveryCapability) {

    SetupPayload setupPayload = new SetupPayload();

    setupPayload.productId = productId;

    setupPayload.vendorId = vendorId;

    SetupPayload.Discriminator setupDiscriminator = new SetupPayload.Discriminator();

    setupDiscriminator.value = discriminator;

    setupDiscriminator.shortDiscriminator = false;

    setupPayload.discriminator = setupDiscriminator;

    setupPayload.discoveryCapabilities.add(discoveryCapability);
    return setupPayload;
}
    @Override
    public List<ThingMatterDiscovery> getDiscoveryList() {
        return null;
    }

    @Override
    public void onDiscovered(DiscoveryBean bean) {

        MatterLogger.log(logTag, "onFound");
        // Devices without a type are dropped before transport dispatch, and discovery types other
        // than BLE and mDNS are ignored.
        if (bean.getDeviceType() == null) {
            L.i(logTag, "device type does not exist");
            return;
        }

        if (bean.getDiscoveryType() == DiscoveryResult.DiscoveryType.BLE) {
            handleBleDiscovery(bean);
        } else if (bean.getDiscoveryType() == DiscoveryResult.DiscoveryType.MDNS) {
            handleMdnsDiscovery(bean);
        }
    }

    private void handleBleDiscovery(DiscoveryBean discoveryBean) {

        L.i("thing_matter_pair ", "founded device by ble ");
        ScanLeBean decodeInfo = discoveryBean.getParseObject();
        ScanRecord mScanRecord = ScanRecord.parseFromBytes(decodeInfo.scanRecord);
        if (mScanRecord == null) {
            L.d(logTag, "scanRecord is empty.");
            return;
        }
        // The advertised fields are read from the service data stored under this service UUID.
        String serviceUuidStr = "0000FFF6-0000-1000-8000-00805F9B34FB";
        byte[] serviceData = mScanRecord.getServiceData(ParcelUuid.fromString(serviceUuidStr));
        // Two bytes read little-endian; masking with 0xff stops sign extension, e.g.
        // bytes[3]=0xF1, bytes[4]=0xFF give 0xFFF1 = 65521 rather than a negative number.
        int vendorId = (serviceData[3] & 0xff) | ((serviceData[4] & 0xff) << 8);
        int productId = (serviceData[5] & 0xff) | ((serviceData[6] & 0xff) << 8);

        // Bytes 1 and 2 form the low 16 bits little-endian and byte 0 fills bits 16 to 23, e.g.
        // 0x00, 0x00, 0x0F give 0x0F00 = 3840.
        int discriminator = ((serviceData[1] & 0xff) | ((serviceData[2] & 0xff) << 8) | (((serviceData[0] & 0xff) << 16)));
        L.v(logTag, String.format(
                "-----vendorId--: %d ,----productId--: %d ,---discriminator--: %d ",
                vendorId, productId, discriminator));

        SetupPayload setupPayload =
                createSetupPayload(productId, vendorId, discriminator, DiscoveryCapability.BLE);
        // The discovery object is built before the duplicate check and is simply discarded if the
        // key was already seen.
        ThingMatterDiscovery discovery = createDiscovery(setupPayload, discoveryBean);

        // Unlike the mDNS key this one has no address part, so one key covers a product and
        // discriminator seen over BLE.
        String progressingVendorId = "#" + productId + vendorId + discriminator;
        if (progressingSet.contains(progressingVendorId)) {
            L.d(logTag, "mProgressingSet contains " + vendorId);
            return;
        }
        progressingSet.add(progressingVendorId);

        foundDevices.add(discovery);

        processFoundDevices();
    }



    private void processFoundDevices() {
        L.i(logTag, "start get matter product info");
        if (foundDevices.isEmpty()) {
            L.i(logTag, "mFoundDeviceSet is empty");
            return;
        }

        // CopyOnWriteArraySet iterators work on a snapshot, so devices added during the fetch are
        // not seen by this iterator but by the next fresh one.
        Iterator<ThingMatterDiscovery> iterator = foundDevices.iterator();
        fetchProductInfo(iterator);
    }

    /**
     * Only the iterator's first element is ever used; each callback removes that device and calls
     * again with a new iterator, so the chain ends when the set is empty.
     */
    private void fetchProductInfo(Iterator<ThingMatterDiscovery> iterator) {
        if (!iterator.hasNext()) {
            L.i(logTag, "get all device info");
            return;
        }

        // A second caller while a request is out returns here; the running chain reaches its
        // device later.
        if (processing) {
            L.d(logTag, "is isProcessing, return");
            return;
        }

        processing = true;

        ThingMatterDiscovery discovery = iterator.next();

        SetupPayload payload = discovery.getPayload();
        MatterModel model = new MatterModel();
        // The IDs are sent as decimal strings, e.g. vendorId 65521 becomes "65521".
        model.getProductInfo(String.valueOf(payload.vendorId),
                String.valueOf(payload.productId), new IThingDataCallback<ThingMatterProductInfoBean>() {
                    @Override
                    public void onSuccess(ThingMatterProductInfoBean thingMatterProductInfoBean) {
                        // The flag must be cleared before the recursive call below, or that call
                        // would stop at the guard and the chain would stall.
                        processing = false;
                        discovery.setProductName(thingMatterProductInfoBean.name);
                        discovery.setIconUrlStr(thingMatterProductInfoBean.icon);
                        // Removing first keeps the fresh iterator from returning the same device
                        // again; the next fetch starts before this device is reported.
                        getFoundDevices().remove(discovery);
                        fetchProductInfo(getFoundDevices().iterator());

                        if (discoveryListener != null) {
                            L.i(logTag, "obtain product info success. " + thingMatterProductInfoBean.name);
                            discoveryListener.onFound(discovery);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        L.w(logTag,
                                String.format("getProductInfo error, errorCode : %s errorMessage: %s", errorCode, errorMessage));
                        processing = false;
                        // On error the failed device is dropped and the chain moves on to the
                        // remaining devices.
                        getFoundDevices().remove(discovery);
                        fetchProductInfo(getFoundDevices().iterator());
                        IDynamicDiscoveryListener dynamicDiscoveryListener = discoveryListener;
                        if (dynamicDiscoveryListener != null) {
                            dynamicDiscoveryListener.onError(errorCode, errorMessage);
                        }
                    }
                });
    }

    /**
     * Copies the device type and thing-matter flag from the raw discovery; product name and icon
     * are filled in later by fetchProductInfo.
     */
    private ThingMatterDiscovery createDiscovery(SetupPayload payload, DiscoveryBean discoveryBean) {
        ThingMatterDiscovery discovery = new ThingMatterDiscovery();
        discovery.setPayload(payload);
        discovery.deviceType = discoveryBean.getDeviceType();
        discovery.setThingMatter(discoveryBean.isThingMatter());
        return discovery;
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        L.w(logTag,
                String.format("found error,errorCode: %s errorMessage: %s", errorCode, errorMsg));
    }

    @Override
    public void onDestroy() {
        stopDiscovery();
    }

    @Override
    public void startDiscovery(IDynamicDiscoveryListener discoveryListener) {
        // Stopping first clears the previous session's listener, found devices and keys before the
        // new search starts.
        stopDiscovery();
        this.discoveryListener = discoveryListener;
        discoveryDeviceManager.registerSearchListener(this);
        discoveryDeviceManager.autoSearchDevice();
    }

    @Override
    public void stopDiscovery() {
        if (this.discoveryListener != null) {
            this.discoveryListener = null;
        }

        if (discoveryDeviceManager != null) {
            discoveryDeviceManager.stopDiscovery(1002L);
            discoveryDeviceManager.unregisterSearchListener(this);
        }

        // processing is not reset here; a product-info request still in flight finishes later and
        // is reported only if a new listener has been set by then, and until it returns new
        // fetches wait.
        if (!foundDevices.isEmpty()) {
            foundDevices.clear();
        }

        if (!progressingSet.isEmpty()) {
            progressingSet.clear();
        }
    }

    /**
     * Lets the anonymous callbacks above reach the same set that handleBleDiscovery fills.
     */
    private Set<ThingMatterDiscovery> getFoundDevices() {
        return foundDevices;
    }
}
