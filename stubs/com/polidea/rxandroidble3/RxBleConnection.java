/*
 * Stand-in for RxAndroidBle 3's GATT connection (com.polidea.rxandroidble3.RxBleConnection): reads, writes and
 * notifications go to the stand-in GATT peer (standin.BlePeers.Peer). As over the air, each GATT operation is
 * answered a connection interval later on another thread, not on the caller's.
 */
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.PublishSubject;
import standin.BlePeers;

public class RxBleConnection {
    public enum RxBleConnectionState {
        CONNECTING, CONNECTED, DISCONNECTED, DISCONNECTING
    }

    private static final long INTERVAL_MS = 50;
    private final BlePeers.Peer peer;
    private final PublishSubject<Object[]> notifications = PublishSubject.create();

    RxBleConnection(BlePeers.Peer peer) {
        this.peer = peer;
        peer.attach((uuid, value) -> notifications.onNext(new Object[]{uuid, value}));
    }

    void close() {
        peer.attach(null);
    }

    /**
     * The timeout argument is ignored here; in RxAndroidBle it bounds discovery, which then fails
     * with BleGattCallbackTimeoutException.
     */
    public Single<RxBleDeviceServices> discoverServices(long timeout, TimeUnit unit) {
        return Single.fromCallable(() -> {
            List<BluetoothGattService> services = new ArrayList<>();
            BluetoothGattService service = new BluetoothGattService(peer.serviceUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            for (UUID c : peer.characteristics()) {
                service.addCharacteristic(new BluetoothGattCharacteristic(c,
                        BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
            }
            services.add(service);
            return new RxBleDeviceServices(services);
        }).delaySubscription(INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * Here nothing is written to the peer and the inner observable comes at once, whereas
     * RxAndroidBle first writes the notification descriptor.
     */
    public Observable<Observable<byte[]>> setupNotification(UUID uuid) {
        return Observable.just(notifications.filter(n -> uuid.equals(n[0])).map(n -> (byte[]) n[1]));
    }

    public Single<byte[]> readCharacteristic(UUID uuid) {
        return Single.fromCallable(() -> peer.read(uuid)).delaySubscription(INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    public Single<byte[]> writeCharacteristic(UUID uuid, byte[] value) {
        return Single.fromCallable(() -> {
            peer.write(uuid, value);
            return value;
        }).delaySubscription(INTERVAL_MS, TimeUnit.MILLISECONDS);
    }
}
