/*
 * Stand-in for the BLE SDK's Bluetooth manager (renamed com.lanvirel.api.bluetooth): search, connect, read,
 * write and notify against the stand-in handheld vacuums of standin.handheld; a search also hears the robots of
 * standin.BlePeers that advertise (an RM60A waiting to be provisioned). Callbacks come on the main thread
 * like the SDK's; notifications and link changes come as the SDK's app broadcasts
 * ("action.character_changed", "action.connect_status_changed" with status 16 connected / 32 disconnected).
 * As over the air, a handheld's notifications and its dropped link reach the app a connection interval after the
 * handheld sent them, not within the write that caused them.
 */
package com.lanvirel.api.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.lanvirel.api.bluetooth.response.BleConnectResponse;
import com.lanvirel.api.bluetooth.response.BleNotifyResponse;
import com.lanvirel.api.bluetooth.response.BleReadResponse;
import com.lanvirel.api.bluetooth.response.BleWriteResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.handheld.HandheldVacuum;

public class BluetoothManager {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILED = -1;
    public static final int CODE_NOT_CONNECTED = -6;
    private static final long INTERVAL_MS = 50;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Set<UUID>> notifying = new HashMap<>();
    private final Map<Integer, BluetoothDeviceConfig> configs = new HashMap<>();
    private Runnable searchEnd;
    private SearchResponse searching;

    public BluetoothManager(Context context) {
        this.context = context;
    }

    public synchronized void setDeviceConfig(BluetoothDeviceConfig config) {
        configs.put(config.productId, config);
    }

    private static boolean adapterOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void search(SearchRequest request, SearchResponse response) {
        main.post(() -> {
            stopSearchNow(false);
            searching = response;
            response.onSearchStarted();
            if (adapterOn()) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                for (HandheldVacuum dev : HandheldVacuum.inRange()) {
                    if (!dev.isOff()) response.onDeviceFounded(new SearchResult(adapter.getRemoteDevice(dev.mac), dev.name, dev.rssi, dev.scanRecord()));
                }
                for (Map.Entry<String, standin.BlePeers.Peer> peer : standin.BlePeers.inReach().entrySet()) { // robots waiting to be added over Bluetooth
                    byte[] advert = peer.getValue().advert();
                    if (advert != null) response.onDeviceFounded(new SearchResult(adapter.getRemoteDevice(peer.getKey()), peer.getValue().name(), -60, advert));
                }
            }
            searchEnd = () -> {
                searching = null;
                searchEnd = null;
                response.onSearchStopped();
            };
            main.postDelayed(searchEnd, adapterOn() ? request.getDuration() : 0);
        });
    }

    public void stopSearch() {
        main.post(() -> stopSearchNow(true));
    }

    private void stopSearchNow(boolean report) {
        if (searchEnd != null) {
            main.removeCallbacks(searchEnd);
            searchEnd = null;
            SearchResponse response = searching;
            searching = null;
            if (report && response != null) {
                response.onSearchCanceled();
            }
        }
    }

    public void connect(String mac, BleConnectResponse response) {
        HandheldVacuum dev = HandheldVacuum.find(mac);
        boolean ok = dev != null && adapterOn() && dev.connect(this::onDeviceNotify, this::onDeviceDropped);
        main.post(() -> {
            if (ok) {
                sendStatus(mac, 16);
            }
            response.onResponse(ok ? CODE_SUCCESS : CODE_FAILED, new Bundle());
        });
    }

    /**
     * The stand-in device takes no token, so the secure connect is the plain connect.
     */
    public void secureConnect(String mac, BleConnectResponse response) {
        connect(mac, response);
    }

    public void disconnect(String mac) {
        HandheldVacuum dev = HandheldVacuum.find(mac);
        synchronized (this) {
            notifying.remove(mac);
        }
        if (dev != null && dev.isConnected()) {
            dev.disconnect();
            main.post(() -> sendStatus(mac, 32));
        }
    }

    public void disconnectAll() {
        for (HandheldVacuum dev : HandheldVacuum.inRange()) {
            disconnect(dev.mac);
        }
    }

    public void clearLocalToken(String mac) {
        // the stand-in devices keep no token
    }

    public void read(String mac, UUID service, UUID character, BleReadResponse response) {
        HandheldVacuum dev = connected(mac);
        byte[] value = dev == null ? null : dev.read(service, character);
        main.post(() -> response.onResponse(value == null ? (dev == null ? CODE_NOT_CONNECTED : CODE_FAILED) : CODE_SUCCESS, value));
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        HandheldVacuum dev = connected(mac);
        boolean ok = dev != null && dev.write(service, character, value);
        main.post(() -> response.onResponse(ok ? CODE_SUCCESS : (dev == null ? CODE_NOT_CONNECTED : CODE_FAILED), null));
    }

    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        write(mac, service, character, value, response);
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        HandheldVacuum dev = connected(mac);
        if (dev != null) {
            synchronized (this) {
                Set<UUID> set = notifying.get(mac);
                if (set == null) {
                    notifying.put(mac, set = new HashSet<>());
                }
                set.add(character);
            }
        }
        main.post(() -> response.onResponse(dev != null ? CODE_SUCCESS : CODE_NOT_CONNECTED, null));
    }

    private HandheldVacuum connected(String mac) {
        HandheldVacuum dev = HandheldVacuum.find(mac);
        return dev != null && dev.isConnected() ? dev : null;
    }

    private synchronized boolean notifying(String mac, UUID character) {
        Set<UUID> set = notifying.get(mac);
        return set != null && set.contains(character);
    }

    private void onDeviceNotify(HandheldVacuum dev, UUID service, UUID character, byte[] value) {
        if (!notifying(dev.mac, character)) {
            return;
        }
        Intent intent = new Intent("action.character_changed").setPackage(context.getPackageName());
        intent.putExtra("extra.mac", dev.mac);
        intent.putExtra("extra.service.uuid", service);
        intent.putExtra("extra.character.uuid", character);
        intent.putExtra("extra.byte.value", value);
        main.postDelayed(() -> {
            if (notifying(dev.mac, character)) { // none after the app disconnected
                context.sendBroadcast(intent);
            }
        }, INTERVAL_MS);
    }

    private void onDeviceDropped(HandheldVacuum dev) {
        main.postDelayed(() -> { // after the notifications it sent before
            synchronized (this) {
                notifying.remove(dev.mac);
            }
            sendStatus(dev.mac, 32);
        }, INTERVAL_MS);
    }

    private void sendStatus(String mac, int status) {
        Intent intent = new Intent("action.connect_status_changed").setPackage(context.getPackageName());
        intent.putExtra("extra.mac", mac);
        intent.putExtra("extra.status", status);
        context.sendBroadcast(intent);
    }
}
