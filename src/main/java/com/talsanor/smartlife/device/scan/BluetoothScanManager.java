/*
 * Runs the BLE device search through MJSDKManager and turns its hits into a list of ScanResult
 * entries, deduplicated by MAC and filtered by an optional target product id. tryStartScan records
 * whether hits should notify listeners at once and counts a pending start. It then hands off to
 * ThreadPool, which initializes the SDK, waits 100 ms and calls startScan; stopScan clears the
 * pending starts so a delayed start does nothing. Search callbacks decode the product id, map it
 * to a model, build a ScanResult and store it through setScanResult, which reposts the scanning
 * flag to a LiveData. Start, hit and stop events also reach registered OnScanListener instances,
 * and every stop resets the product filter.
 */
package com.talsanor.smartlife.device.scan;

import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;
import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.mjsdk.BleSearchResponseListener;
import com.talsanor.mjsdk.BleSearchResult;
import com.talsanor.mjsdk.MJSDKManager;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bluetooth.BluetoothUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

public class BluetoothScanManager {

    /**
     * Created when the class loads; the scan state below lives here, so every caller using it
     * shares one search.
     */
    public static BluetoothScanManager instance = new BluetoothScanManager();

    private boolean isScanning = false;
    /**
     * When true, each accepted hit also fires onBTScan on listeners; every tryStartScan call
     * overwrites it, so the latest caller's choice applies to the running search.
     */
    private boolean isScanToConnectNow = true;

    private Disposable scanSubscription;

    /**
     * Product filter: DEVICE_NO accepts every product, and any other value drops hits with a
     * different id; onBTScanStop resets it to DEVICE_NO.
     */
    private int mProductId = RMProductId.DEVICE_NO;

    /** Starts asked for whose pool task has not yet reached startScan; stopScan drops them. */
    private int pendingStarts = 0;

    public boolean isScanning() {
        return isScanning;
    }

    public int getProductId() {
        return mProductId;
    }

    public void setProductId(int productId) {
        mProductId = productId;
    }

    public void tryStartScan() {
        tryStartScan(false);
    }

    public void tryStartScanAndConnect(int productId) {
        mProductId = productId;
        tryStartScan(true);
    }

    public void tryStartScanAndConnect() {
        tryStartScan(true);
    }

    /**
     * pendingStarts changes under the same lock that startScan and stopScan hold, so startScan
     * sees a stop that arrives while the task sleeps.
     */
    public void tryStartScan(boolean isScanToConnectNow) {

        this.isScanToConnectNow = isScanToConnectNow;
        synchronized (this) {
            pendingStarts++;
        }

        // 开启蓝牙搜索
        ThreadPool.execute(() -> {
            try {
                BluetoothUtil.initializeMiot(ApplicationInstance.of().getApplication());
                Thread.sleep(100L);
                startScan();
            } catch (InterruptedException e) {
                // If interrupted, startScan never runs and the counted start stays pending until a
                // later startScan consumes it or stopScan zeroes it.
                Timber.w(e);
            }
        });
    }

    private synchronized void startScan() {
        LogUtil.e("BLE搜索", "startScan:" + isScanning);
        // A stop that came while this start waited its 100 ms (the screen closed) starts no search.
        if (pendingStarts == 0) return;
        pendingStarts--;
        // A second start during a running search begins nothing new; it only repeats the start
        // notification and reposts the flag.
        if (isScanning) {
            onBTScanStart();
            return;
        }
        isScanning = true;
        // Each fresh search drops earlier hits; both lists are cleared together so they stay in
        // step.
        scanResult.clear();
        scanResultMac.clear();
        MJSDKManager.search(bleSearchResponse);
    }

    /**
     * Zeroing pendingStarts cancels every queued start. With Bluetooth on, the listener's
     * onSearchStopped runs directly, which calls onBTScanStop, before the SDK search stops; with
     * Bluetooth off, onBTScanStop runs directly, so listeners hear of the stop in both cases.
     */
    public synchronized void stopScan() {
        LogUtil.e("BLE搜索", "stopScan");
        pendingStarts = 0;
        isScanning = false;
        if (BluetoothUtil.isBtOpen()) {
            bleSearchResponse.onSearchStopped();
            MJSDKManager.stopSearch();
        } else {
            onBTScanStop();
        }

    }

    private void onBTResult(com.polidea.rxandroidble3.scan.ScanResult result) {
        LogUtil.e("onBTResult", result.getBleDevice().getName());
        int productId;
        byte[] scanRecord;
        scanRecord = result.getScanRecord().getBytes();

        byte[] scanCode = new byte[2];
        if (scanRecord.length > 31) {
            scanCode[0] = scanRecord[10];
            scanCode[1] = scanRecord[9];
        }
        // Product id is record bytes 10 then 9, read as hex: byte 9 = 0x34 and byte 10 = 0x12 give
        // hex 1234, i.e. 4660. A record of 31 bytes or fewer leaves both bytes zero, so the id is
        // 0.
        productId = Integer.parseInt(ByteUtil.toHexString(scanCode), 16);

        if (mProductId != RMProductId.DEVICE_NO && mProductId != productId) return;

        String rmModel = BluetoothUtil.getRmModel(productId);

        if (StringUtil.isEmpty(rmModel) || result.getBleDevice().getName() == null) return;
        ScanResult res = new ScanResult();
        res.scanName = result.getBleDevice().getName();

        res.setDeviceModel(rmModel);
        res.setProductId(productId);
        // For the 60a model the MAC comes from record bytes 17 down to 12, joined with colons,
        // instead of the device address.
        if ("60a".equals(rmModel) && (scanRecord.length > 17)) {
            res.setMac(ByteUtil.toHexString(new byte[]{scanRecord[17],
                    scanRecord[16], scanRecord[15], scanRecord[14], scanRecord[13], scanRecord[12]}
                    , ":"));
        } else {
            res.setMac(result.getBleDevice().getMacAddress());
        }
        res.rss = result.getRssi();

        if (isScanToConnectNow) {
            setScanResult(res);
            onBTScan();
        } else {
            setScanResult(res);
        }
    }

    public void clearScanBlueResult() {
        scanResult.clear();
        scanResultMac.clear();
    }

    private final BleSearchResponseListener bleSearchResponse = new BleSearchResponseListener() {
        @Override
        public void onSearchStarted() {
            LogUtil.e("BleSearchResponseListener", "onSearchStarted");
            isScanning = true;
            onBTScanStart();
        }

        @Override
        public void onDeviceFounded(BleSearchResult searchResult) {

            LogUtil.e("onBTResult", searchResult.getBtName());
            int productId;
            byte[] scanRecord;
            scanRecord = searchResult.getScanRecord();
            // The SDK's product id wins; only when it is 0 is the id decoded from record bytes 10
            // and 9, as in onBTResult.
            if (searchResult.getProductId() != 0) {
                productId = searchResult.getProductId();
            } else {
                byte[] scanCode = new byte[2];
                if (scanRecord.length > 31) {
                    scanCode[0] = scanRecord[10];
                    scanCode[1] = scanRecord[9];
                }
                productId = Integer.parseInt(ByteUtil.toHexString(scanCode), 16);
            }

            if (mProductId != RMProductId.DEVICE_NO && mProductId != productId) return;

            String rmModel = BluetoothUtil.getRmModel(productId);

            if (StringUtil.isEmpty(rmModel) || searchResult.getBtName() == null)
                return;
            // 60a hits are kept only when record bytes 5 and 6 read as hex 01D1.
            if ("60a".equals(rmModel) && (scanRecord != null) && !"01D1".equals(ByteUtil.toHexString(new byte[]{scanRecord[5], scanRecord[6]}))) {
                return;
            }
            ScanResult res = new ScanResult();
            res.scanName = searchResult.getBtName();

            res.setDeviceModel(rmModel);
            res.setProductId(productId);
            if ("60a".equals(rmModel) && (scanRecord != null) && (scanRecord.length > 17)) {
                res.setMac(ByteUtil.toHexString(new byte[]{scanRecord[17],
                        scanRecord[16], scanRecord[15], scanRecord[14], scanRecord[13], scanRecord[12]}
                        , ":"));
            } else {
                res.setMac(searchResult.getMac());
            }
            res.rss = searchResult.getRss();
            // Both branches store the hit, but only connect-now mode notifies listeners. A
            // duplicate MAC is not stored again, yet onBTScan still fires for it.
            if (isScanToConnectNow) {
                setScanResult(res);
                onBTScan();
            } else {
                setScanResult(res);
            }
        }

        @Override
        public void onSearchStopped() {
            LogUtil.e("BleSearchResponseListener", "onSearchStopped");
            onBTScanStop();
        }

        @Override
        public void onSearchCanceled() {
            LogUtil.e("BleSearchResponseListener", "onSearchCanceled");
            onBTScanStop();
        }
    };

    /**
     * Holds the MAC of each entry in scanResult for the duplicate check; entries are added to and
     * removed from both lists together.
     */
    private final List<String> scanResultMac = new ArrayList<>();
    private final List<ScanResult> scanResult = new ArrayList<>();

    /**
     * Returns the internal list itself, so callers see later additions and clears.
     */
    public List<ScanResult> getScanResult() {
        return scanResult;
    }

    /**
     * Exact MAC string match over stored hits; returns null when none matches.
     */
    public synchronized ScanResult getScanResultByKey(String key) {
        for (ScanResult scanResult : scanResult) {
            if (scanResult.getMac().equals(key)) return scanResult;
        }
        return null;
    }

    /**
     * Example: with an RM60A named A stored under MAC m1, a new RM60A named A under MAC m2 removes
     * m1 from both lists and appends m2. Every stored hit reposts the scanning flag.
     */
    private synchronized void setScanResult(ScanResult device) {
        if (scanResultMac.contains(device.getMac())) return;
        //同名的11223设备只保留最新的扫描结果
        if (device.getProductId() == RMProductId.DEVICE_ROBOT_RM60A) {
            ScanResult sameNameResult = Stream.of(scanResult).filter(scan -> scan.getProductId() == RMProductId.DEVICE_ROBOT_RM60A && scan.scanName.equals(device.scanName)).findFirst().orElse(null);
            if (sameNameResult != null) {
                scanResultMac.remove(sameNameResult.getMac());
                scanResult.remove(sameNameResult);
            }
        }

        scanResultMac.add(device.getMac());
        scanResult.add(device);
        postLiveData();
    }

    /**
     * Carries the scanning flag, not the results; each stored hit reposts it, which gives
     * observers a change signal.
     */
    private MutableLiveData<Boolean> liveData;

    /**
     * Created lazily and seeded with setValue, which LiveData allows only on the main thread;
     * postLiveData uses postValue, which works from any thread.
     */
    public MutableLiveData<Boolean> getLiveData() {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            liveData.setValue(isScanning);
        }
        return liveData;
    }

    private void postLiveData() {
        if (liveData == null) liveData = new MutableLiveData<>();
        liveData.postValue(isScanning);
    }

    /**
     * Copy-on-write, so the notify loops iterate a snapshot while listeners register or remove
     * themselves.
     */
    private final CopyOnWriteArrayList<OnScanListener> mListeners = new CopyOnWriteArrayList<>();

    public void register(OnScanListener listener) {
        if (mListeners.contains(listener)) return;
        mListeners.add(listener);
    }

    public void remove(OnScanListener listener) {
        mListeners.remove(listener);
    }

    public void removeAll() {
        mListeners.clear();
    }

    private void onBTScan() {
        postLiveData();
        for (OnScanListener listener : mListeners) {
            listener.onBTScan();
        }
    }

    private void onBTScanStart() {
        postLiveData();
        for (OnScanListener listener : mListeners) {
            listener.onBTScanStart();
        }
    }

    /**
     * Resets the product filter and scanning flag before notifying, so listeners read the stopped
     * state.
     */
    private void onBTScanStop() {
        mProductId = RMProductId.DEVICE_NO;
        isScanning = false;
        postLiveData();
        for (OnScanListener listener : mListeners) {
            listener.onBTScanStop();
        }
    }
}
