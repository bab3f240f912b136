/*
 * Wraps MiotManager behind static calls: initializeMiot and open set up the SDK, saveInfo stores
 * an OAuth user, and the other methods forward connect, token, read, write, notify and scan
 * requests to MiotManager's BluetoothManager. Each Bluetooth call first checks isOpen, and while
 * that manager is null it returns without calling the listener, so the caller gets neither an
 * error nor a callback. Library callbacks are adapted to this package's listener interfaces,
 * adding the mac for connections and turning scan hits into BleSearchResult objects. The only
 * mutable state is the static isDebug flag, which decides whether the private log helpers write
 * anything.
 */
package com.talsanor.mjsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.lanvirel.api.MiotManager;
import com.lanvirel.api.bluetooth.BindStyle;
import com.lanvirel.api.bluetooth.BluetoothDeviceConfig;
import com.lanvirel.api.bluetooth.BluetoothManager;
import com.lanvirel.api.bluetooth.response.BleConnectResponse;
import com.lanvirel.common.config.AppConfiguration;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.People;
import com.lanvirel.common.people.PeopleFactory;
import com.lanvirel.service.connection.bluetooth.BleAdvertiseItem;
import com.lanvirel.service.connection.bluetooth.BleAdvertisement;
import com.lanvirel.service.connection.bluetooth.MiotBleAdvPacket;
import com.lanvirel.service.connection.bluetooth.MiotPacketParser;

import java.util.UUID;

import timber.log.Timber;

public class MJSDKManager {

    /**
     * Shared by every caller of this class; only setDebug changes it, and logi and loge stay
     * silent while it is false.
     */
    private static boolean isDebug = false;
    private static final String TAG = "MJSDKManager";
    /**
     * Stops scanning after 1 minutes.
     */
    private static final int SCAN_PERIOD = 60000;

    /**
     * Initializes the SDK with the context, applies the device config, then sets an app
     * configuration with app id 0; if the Bluetooth manager is still null here, setBluetoothType
     * skips the device config without any error.
     */
    public static void initializeMiot(Context app, int pid, String model) {
        MiotManager.getInstance().initialize(app);
        setBluetoothType(pid, model);
        AppConfiguration cfg = new AppConfiguration();
        cfg.setAppId(0L);
        cfg.setAppKey("YOUR_APP_KEY");
        MiotManager.getInstance().setAppConfig(cfg);
    }

    /**
     * Builds an OAuth user, sets its name and icon and blanks the four sized icon fields. It is
     * saved only when a people manager exists. A MiotException is logged as a warning and
     * swallowed, so the caller cannot tell that saving failed.
     */
    public static void saveInfo(String accessToken, String userName, long expiresIn, String openId, String macAdress, String icon) {
        try {
            People people = PeopleFactory.createOauthPeople(accessToken, userName, expiresIn, openId, macAdress);
            people.setUserName(userName);
            people.setIcon(icon);
            people.setIcon75("");
            people.setIcon90("");
            people.setIcon120("");
            people.setIcon320("");
            if (MiotManager.getPeopleManager() != null) {
                MiotManager.getPeopleManager().savePeople(people);
            }
        } catch (MiotException e) {
            Timber.w(e);
        }

    }

    public static void close() {
        MiotManager.getInstance().close();
    }

    /**
     * Registers weak binding for the given product id and model; it does nothing when the
     * Bluetooth manager is null.
     */
    public static void setBluetoothType(int pid, String model) {
        BluetoothManager bluetoothManager = MiotManager.getBluetoothManager();
        if (bluetoothManager != null) {
            BluetoothDeviceConfig config = new BluetoothDeviceConfig();
            config.bindStyle = BindStyle.WEAK;
            config.productId = pid;
            config.model = model;
            bluetoothManager.setDeviceConfig(config);
        }
    }

    /**
     * Returns MiotManager's open result unchanged; it is logged only in debug mode.
     */
    public static int open() {
        int open = MiotManager.getInstance().open();
        loge("绑定",open+"");
        return open;
    }

    /**
     * Tests only whether a Bluetooth manager exists, not whether any device is connected.
     */
    public static boolean isOpen() {
        return getBluetoothManager() != null;
    }

    private static BluetoothManager getBluetoothManager() {
        return MiotManager.getBluetoothManager();
    }

    /**
     * 新标准-绑定
     */
    public static void bleStandardAuthBind(String mac, final BleConnectStatusResponseListener listener) {
        if (isOpen()) {
        }
    }

    /**
     * 新标准-连接
     */
    public static void bleStandardAuthConnect(String mac, final BleConnectStatusResponseListener listener) {
        if (isOpen()) {
        }
    }

    /**
     * Same path as connect, but calls secureConnect on the manager; the result reaches the
     * listener through getBleConnectResponse.
     */
    public static void secureConnect(String mac, final BleConnectResponseListener listener) {
        if (isOpen()) {
            getBluetoothManager().secureConnect(mac, getBleConnectResponse(mac, listener));
        }
    }

    public static void connect(String mac, final BleConnectResponseListener listener) {
        if (isOpen()) {
            getBluetoothManager().connect(mac, getBleConnectResponse(mac, listener));
        }
    }

    /**
     * Adapts the library's (code, data) callback to the listener by adding the captured mac. With
     * a null listener the result is dropped.
     */
    private static BleConnectResponse getBleConnectResponse(String mac, final BleConnectResponseListener listener) {
        return (code, data) -> {
            if (listener != null) {
                listener.onResponse(mac, code, data);
            }
        };
    }

    public static void disconnect(String mac) {
        if (isOpen()) {
            getBluetoothManager().disconnect(mac);
        }
    }

    /**
     * The log line is written before the call, so it shows that a clear was requested, not that it
     * worked.
     */
    public static void clearLocalToken(String mac) {
        if (isOpen()) {
            loge(TAG, "清除TOKEN：");
            getBluetoothManager().clearLocalToken(mac);
        }
    }

    /**
     * Returns early when not open, so the listener is never called. Otherwise the code and bytes
     * pass through unchanged.
     */
    public static void read(String mac, UUID serviceUuid, UUID characterUuid, final BleReadResponseListener listener) {
        if (!isOpen()) {
            return;
        }
        getBluetoothManager().read(mac, serviceUuid, characterUuid, (code, data) -> {
            if (listener != null) {
                listener.onResponse(code, data);
            }
        });
    }

    public static void write(String mac, UUID serviceUuid, UUID characterUuid, byte[] value, final BleWriteResponseListener listener) {
        if (!isOpen()) {
            return;
        }
        getBluetoothManager().write(mac, serviceUuid, characterUuid, value, (code, data) -> {
            if (listener != null) {
                listener.onResponse(code, data);
            }
        });

    }

    /**
     * Same pattern as write, but it forwards to the manager's writeNoRsp.
     */
    public static void writeNoRsp(String mac, UUID serviceUuid, UUID characterUuid, byte[] value, final BleWriteResponseListener listener) {
        if (!isOpen()) {
            return;
        }
        getBluetoothManager().writeNoRsp(mac, serviceUuid, characterUuid, value, (code, data) -> {
            if (listener != null) {
                listener.onResponse(code, data);
            }
        });
    }

    /**
     * Forwards the library's code and data to the listener unchanged.
     */
    public static void notify(String mac, UUID serviceUuid, UUID characterUuid, final BleNotifyResponseListener listener) {
        if (!isOpen()) {
            return;
        }
        getBluetoothManager().notify(mac, serviceUuid, characterUuid, (code, data) -> {
            if (listener != null) {
                listener.onResponse(code, data);
            }
        });
    }

    /**
     * Starts a BLE scan lasting SCAN_PERIOD milliseconds and relays each lifecycle event to the
     * listener after a debug log. Nothing happens and no callback fires when not open.
     */
    public static void search(final BleSearchResponseListener listener) {
        if (isOpen()) {
            SearchRequest request = new SearchRequest.Builder().searchBluetoothLeDevice(SCAN_PERIOD).build();
            getBluetoothManager().search(request, new SearchResponse() {
                @Override
                public void onSearchStarted() {
                    loge(TAG, "BLE搜索==>Started");
                    if (listener != null) {
                        listener.onSearchStarted();
                    }
                }

                @Override
                public void onDeviceFounded(SearchResult device) {
                    // Parses the raw scan record; packet is null when no item parses or parsing
                    // throws.
                    MiotBleAdvPacket packet = parseMiotBleAdvPacket(device, new BleAdvertisement(device.scanRecord));
                    logi(TAG, "BLE搜索==>MAC:" + device.device.getAddress());
                    BleSearchResult ble = new BleSearchResult();
                    ble.setBtName(device.getName());
                    // Without a packet, productId keeps its default of 0.
                    if (null != packet) {
                        ble.setProductId(packet.productId);
                    }
                    ble.setMac(device.getAddress());
                    ble.setRss(device.rssi);
                    ble.setScanRecord(device.scanRecord);
                    if (listener != null) {
                        listener.onDeviceFounded(ble);
                    }

                }

                @Override
                public void onSearchStopped() {
                    loge(TAG, "BLE搜索==>Stopped");
                    if (listener != null) {
                        listener.onSearchStopped();
                    }
                }

                @Override
                public void onSearchCanceled() {
                    loge(TAG, "BLE搜索==>Canceled");
                    if (listener != null) {
                        listener.onSearchCanceled();
                    }
                }
            });
        }
    }

    public static void stopSearch() {
        if (isOpen()) {
            getBluetoothManager().stopSearch();
        }
    }

    /**
     * Returns the first advertisement item that MiotPacketParser turns into a packet. A packet is
     * only set before the loop breaks, so an exception means none was found yet and the method
     * returns null.
     */
    private static MiotBleAdvPacket parseMiotBleAdvPacket(SearchResult device, BleAdvertisement adv) {
        MiotBleAdvPacket packet = null;
        try {
            for (BleAdvertiseItem item : adv.getItems()) {
                packet = MiotPacketParser.parse(item);
                if (packet != null) {
                    break;
                }
            }
        } catch (Exception e) {
            // malformed advertisement data is ignored
        }
        return packet;
    }

    public static void setDebug(boolean isDebug) {
        MJSDKManager.isDebug = isDebug;
    }

    /**
     * Writes only in debug mode and skips null or empty text, since TextUtils.isEmpty is true for
     * both.
     */
    private static void logi(String tag, String info) {
        if (isDebug && !TextUtils.isEmpty(info)) {
            Log.i(tag, info);
        }
    }

    private static void loge(String tag, String info) {
        if (isDebug && !TextUtils.isEmpty(info)) {
            Log.e(tag, info);
        }
    }

    /**
     * Treats only 0 as success: 0 gives true, and any other code, negative ones included, gives
     * false.
     */
    public static boolean isCodeSuccess(int code) {
        return code == 0;
    }

}
