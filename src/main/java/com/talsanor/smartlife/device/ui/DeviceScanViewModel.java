/*
 * Gathers devices found by Bluetooth scans and Wi-Fi soft-AP scans into one LiveData list for a
 * scan screen. init registers the view model with both singleton scan managers, and each scan
 * callback feeds a batch into a synchronized merge that keeps earlier devices, drops duplicates
 * and devices DeviceManager already holds, and posts the sorted result. Wi-Fi batches are first
 * filtered by product key or SSID prefix and mapped into ScanResult objects with a device type,
 * product id and display name. The scan-state callbacks only post booleans for the UI.
 * removeListener undoes init's registration.
 */
package com.talsanor.smartlife.device.ui;

import androidx.lifecycle.MutableLiveData;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.annimon.stream.Stream;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.scan.OnWifiScanListener;
import com.talsanor.smartlife.device.scan.WifiScanManager;
import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.WifiUtil;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bluetooth.BluetoothUtil;
import com.talsanor.smartlife.device.scan.BluetoothScanManager;
import com.talsanor.smartlife.device.scan.OnScanListener;
import com.talsanor.smartlife.device.scan.ScanResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public class DeviceScanViewModel extends BaseViewModel implements OnScanListener, OnWifiScanListener {

    public int productId;//选中的商品ID
    public MutableLiveData<Boolean> wifiState = new MutableLiveData<>();
    public MutableLiveData<Boolean> bleState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isScanBt = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isScanWifi = new MutableLiveData<>(false);
    public final MutableLiveData<List<ScanResult>> deviceList = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<Boolean> showHelp = new MutableLiveData<>(true);
    public int myDeviceCount = 0;
    // Latest merged list, which may not have reached deviceList yet through postValue.
    private volatile List<ScanResult> pendingList;

    /**
     * Resets both scanning flags with setValue, so it has to run on the main thread, and then
     * subscribes to both managers. The managers keep calling back until removeListener is called.
     */
    public void init() {
        productId = RMProductId.DEVICE_NO;
        isScanBt.setValue(false);
        isScanWifi.setValue(false);
        BluetoothScanManager.instance
                .register(this);
        WifiScanManager.instance()
                .register(this);

    }

    public void removeListener() {
        BluetoothScanManager.instance
                .remove(this);
        WifiScanManager.instance()
                .remove(this);
    }

    /**
     * pendingList must be cleared as well, because updateDevice prefers it over deviceList and
     * would otherwise bring back the devices just cleared. The managers' cached results are
     * cleared too, so the next callback does not re-add them.
     */
    public void clearData() {
        pendingList = null;
        deviceList.setValue(new ArrayList<>());
        showHelp.setValue(true);
        BluetoothScanManager.instance
                .clearScanBlueResult();
        WifiScanManager.instance()
                .clearScanResult();
    }

    public void stopDiscovery() {
        stopWifiDeviceDiscover();
        stopBleDeviceDiscover();
    }

    /**
     * Merges a scan batch into the current list. It starts from pendingList when set, because
     * postValue may not have updated deviceList yet. synchronized keeps Bluetooth and Wi-Fi
     * callbacks from interleaving. Old entries are appended to the passed results list itself.
     */
    private synchronized void updateDevice(List<ScanResult> results) {
        List<ScanResult> value = pendingList != null ? pendingList : deviceList.getValue();
        if (value != null && value.size() > 0) {
            // keep previously found devices that are missing from the new results
            for (ScanResult scanResult : value) {
                // An old entry counts as still present when both it and a new one are
                // DEVICE_ROBOT_RM60A with equal scanName, or otherwise when its MAC is non-empty
                // and equal. An old entry with an empty MAC never matches, so it is always carried
                // over.
                ScanResult first = Stream.of(results)
                        .filter(target -> {
                            if (target.getProductId() == RMProductId.DEVICE_ROBOT_RM60A && scanResult.getProductId() == RMProductId.DEVICE_ROBOT_RM60A) {
                                return target.scanName.equals(scanResult.scanName);
                            }
                            if (!StringUtil.isEmpty(scanResult.getMac())) {
                                return scanResult.getMac().equals(target.getMac());
                            }
                            return false;
                        })
                        .findFirst()
                        .orElse(null);
                if (first == null) results.add(scanResult);
            }
        }
        // Sorting happens before the duplicate check, so among entries sharing a MAC the one that
        // sorts first is kept.
        Collections.sort(results);
        myDeviceCount = 0;
        List<ScanResult> resultList = new ArrayList<>();
        for (ScanResult result : results) {
            // Entries without a MAC are dropped unless their deviceType is 2, the type mapRmDevice
            // gives DEVICE_ROBOT_RM66.
            if (StringUtil.isEmpty(result.getMac()) && result.getDeviceType() != 2)
                continue;
            boolean has = false;
            // Duplicate check by MAC against the entries kept so far. For example, two results
            // with MAC "aa" leave only the first in resultList.
            for (ScanResult listed : resultList) {
                if (listed.getMac()
                        .equals(result.getMac())) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                // Only the kept copy of a device gets its special product id set, and an empty
                // scanName is shown as "N/A".
                DeviceManager.Instance()
                        .setSpecialProductId(result);
                if (StringUtil.isEmpty(result.scanName)) {
                    result.scanName = "N/A";
                }
                Object cache = null;
                // Only type 0 entries are looked up by MAC in DeviceManager, and a hit leaves the
                // entry out of the list. mapRmDevice gives types 1, 2 or 3, so Wi-Fi results never
                // take this path.
                if (result.getDeviceType() == 0) {
                    cache = DeviceManager.Instance()
                            .getDeviceByMac(result.getMac());
                }
                if (cache == null) {
                    resultList.add(result);
                }
            }
        }
        // pendingList is set before postValue so that the next merge sees this list even if the
        // main thread has not yet applied it.
        pendingList = resultList;
        deviceList.postValue(resultList);
    }

    /**
     * Filters the value already applied to deviceList, not pendingList, so it can lag behind a
     * merge that was just posted.
     */
    public List<ScanResult> getDeviceList(int type) {
        return Stream.of(deviceList.getValue())
                .filter(result -> result.getDeviceType() == type)
                .toList();
    }

    public void checkWifi() {
        wifiState.setValue(WifiUtil.wifiStatus(ApplicationInstance.of()
                .getApplication()));
    }

    /**
     * setValue makes the result readable at once by startBleDeviceDiscover, and postValue delivers
     * the same value again later on the main thread.
     */
    public void checkBt() {
        bleState.setValue(BluetoothUtil.isBtOpen());
        bleState.postValue(bleState.getValue());
    }

    //-----------------扫描蓝牙设备---------------------------------------------------------------------------------
    public void startBleDeviceDiscover() {
        checkBt();
        // The Boolean is unboxed here, and scanning starts only when Bluetooth is reported open.
        if (bleState.getValue()) {
            BluetoothScanManager.instance
                    .tryStartScanAndConnect();
        }
    }

    public void stopBleDeviceDiscover() {
        BluetoothScanManager.instance
                .stopScan();
    }

    //-----------------扫描WiFi设备---------------------------------------------------------------------------------
    public void startWifiDeviceDiscover() {
        checkWifi();
        if (wifiState.getValue()) {
            // Only soft-AP discovery is requested, which matches the single case onWifiScan
            // handles.
            EnumSet<DiscoveryType> discoveryTypes = EnumSet.of(DiscoveryType.SOFT_AP_DEVICE);
            WifiScanManager.instance()
                    .startScan(discoveryTypes, WifiScanManager.SCAN_ALL);
        }
    }

    public void stopWifiDeviceDiscover() {
        WifiScanManager.instance()
                .stopScan();
    }

    //扫描状态
    @Override
    public void onBTScanStart() {
        this.isScanBt.postValue(true);
    }

    @Override
    public void onBTScanStop() {
        this.isScanBt.postValue(false);
    }

    @Override
    public void onBTScan() {
        // Passes the manager's accumulated results on each callback, not just the newest device.
        updateDevice(BluetoothScanManager.instance
                .getScanResult());
    }

    @Override
    public void onWifiScanStart() {
        this.isScanWifi.postValue(true);
    }

    @Override
    public void onWifiScanStop() {
        this.isScanWifi.postValue(false);
        // The end of a Wi-Fi scan also stops the Bluetooth scan, so both scans finish together.
        stopBleDeviceDiscover();
    }

    @Override
    public void onWifiScan(List<DeviceInfo> deviceInfo, DiscoveryType discoveryType) {
        // Logs the apSsid of every reported device before any filtering.
        for (DeviceInfo info : deviceInfo) {
            Object apSsid = info.getExtraDeviceInfo("apSsid");
            LogUtil.e("wifi设备", apSsid.toString());
        }
        // Only SOFT_AP_DEVICE batches reach the list. Other discovery types are ignored.
        switch (discoveryType) {
            case SOFT_AP_DEVICE:
                updateDevice(mapRmDevice(deviceInfo));
                break;
        }
    }

    /**
     * Decides whether a discovered device is kept and rewrites productKey as a side effect. "EVA",
     * and SSIDs starting "SmartLife-" or "TALSANOR-ROBOT_EVA_", become "9he7zedc8vpcuuuz". A null
     * key with an SSID starting "talsanor-vacuum-v62" becomes "robot62".
     */
    private boolean isTalsanorDev(DeviceInfo deviceInfo) {
        if (deviceInfo.productKey != null) {
            //筛选是否是乐米设备
            switch (deviceInfo.productKey) {
                case "a1efdwjvfdl":
                case "9he7zedc8vpcuuuz":
                case "a1D2MXj9tyB":
                case "a1CSqBvUxvd":
                    return true;
                case "EVA":
                    deviceInfo.productKey = "9he7zedc8vpcuuuz";
                    return true;
                default:
                    // A key not listed above falls back to the SSID prefix test, so a device with
                    // an unrecognised key can still be accepted once its key is rewritten.
                    String tmpSsid = deviceInfo.getExtraDeviceInfo("apSsid")
                            .toString();
                    if (tmpSsid.startsWith("SmartLife-")
                            || tmpSsid.startsWith("TALSANOR-ROBOT_EVA_")
                    ) {
                        deviceInfo.productKey = "9he7zedc8vpcuuuz";
                        return true;
                    } else {
                        return false;
                    }
            }

        } else {
            //C62名字筛选
            String tmpSsid = deviceInfo.getExtraDeviceInfo("apSsid")
                    .toString();
            if (tmpSsid.startsWith("talsanor-vacuum-v62")) {
                deviceInfo.productKey = "robot62";
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 映射乐米设备
     *
     * @param devices 扫描设备集合
     * @return 返回乐米设备
     */
    private List<ScanResult> mapRmDevice(List<DeviceInfo> devices) {
        LogUtil.e("mapRmDevice", "原size:" + devices.size());
        // The filter step rewrites productKey before the mapping step reads it, so the switch
        // below sees rewritten keys such as "robot62". The flatMap returns a single-element
        // stream, so each accepted device yields exactly one ScanResult.
        List<ScanResult> list = Stream.of(devices)
                .filter(deviceInfo -> {
                    return isTalsanorDev(deviceInfo);
                })
                .flatMap(deviceInfo -> {
                    ScanResult scanResult = new ScanResult();
                    scanResult.setDeviceModel(deviceInfo.productKey);//产品类型
                    // The MAC comes from apBssid and the name from apSsid, and these two fields
                    // drive the matching and duplicate checks in updateDevice.
                    scanResult.setMac(deviceInfo.getExtraDeviceInfo("apBssid")
                            .toString());//mac地址
                    scanResult.scanName = deviceInfo.getExtraDeviceInfo("apSsid")
                            .toString();//设备名称
                    scanResult.deviceInfo = deviceInfo;//绑定的有用Object
                    // Each key that isTalsanorDev accepts has a case here. RM60A, RM60 and product
                    // 69888 get type 1, RM66 gets type 2 and RM62 gets type 3.
                    switch (deviceInfo.productKey) {
                        case "a1efdwjvfdl":
                            scanResult.setDeviceType(1);
                            scanResult.setProductId(RMProductId.DEVICE_ROBOT_RM60A);
                            scanResult.setDeviceName(getString(R.string.rm60A));
                            break;
                        case "9he7zedc8vpcuuuz":
                            scanResult.setDeviceType(2);
                            scanResult.setProductId(RMProductId.DEVICE_ROBOT_RM66);
                            scanResult.setDeviceName(getString(R.string.rm66));
                            break;
                        case "robot62":
                            scanResult.setDeviceType(3);
                            scanResult.setProductId(RMProductId.DEVICE_ROBOT_RM62);
                            scanResult.setDeviceName(getString(R.string.rm62));
                            break;
                        case "a1D2MXj9tyB":
                            scanResult.setDeviceType(1);
                            scanResult.setProductId(RMProductId.DEVICE_ROBOT_RM60);
                            scanResult.setDeviceName(getString(R.string.rm60));
                            break;
                        case "a1CSqBvUxvd":
                            scanResult.setDeviceType(1);
                            scanResult.setProductId(69888);
                            scanResult.setDeviceName(getString(R.string.z01));
                            break;
                    }
                    return Stream.of(scanResult);
                })
                .toList();
        LogUtil.e("mapRmDevice", "size:" + list.size());
        return list;
    }
}
