/*
 * Stand-in for RxAndroidBle 3's device (com.polidea.rxandroidble3.RxBleDevice): a connection reaches the
 * stand-in GATT peer registered for the address in standin.BlePeers; with none in reach it fails as a
 * disconnect would. As over the air, the link comes up a moment later on another thread.
 */
package com.polidea.rxandroidble3;

import com.polidea.rxandroidble3.exceptions.BleAlreadyConnectedException;
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import standin.BlePeers;

public class RxBleDevice {
    private final String macAddress;
    private final BehaviorSubject<RxBleConnection.RxBleConnectionState> state =
            BehaviorSubject.createDefault(RxBleConnection.RxBleConnectionState.DISCONNECTED);

    RxBleDevice(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        BlePeers.Peer peer = BlePeers.find(macAddress);
        return peer == null ? null : peer.name();
    }

    public RxBleConnection.RxBleConnectionState getConnectionState() {
        return state.getValue();
    }

    public Observable<RxBleConnection.RxBleConnectionState> observeConnectionStateChanges() {
        return state.skip(1);
    }

    /**
     * autoConnect is ignored: with no peer registered the connection fails at once, whereas
     * RxAndroidBle with autoConnect true waits until the device comes in range.
     */
    public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        return Observable.<RxBleConnection>create(emitter -> {
            if (state.getValue() != RxBleConnection.RxBleConnectionState.DISCONNECTED) {
                emitter.onError(new BleAlreadyConnectedException(macAddress));
                return;
            }
            BlePeers.Peer peer = BlePeers.find(macAddress);
            if (peer == null) {
                emitter.onError(new BleDisconnectedException(macAddress, 133));
                return;
            }
            state.onNext(RxBleConnection.RxBleConnectionState.CONNECTING);
            RxBleConnection connection = new RxBleConnection(peer);
            state.onNext(RxBleConnection.RxBleConnectionState.CONNECTED);
            emitter.setCancellable(() -> {
                connection.close();
                state.onNext(RxBleConnection.RxBleConnectionState.DISCONNECTED);
            });
            emitter.onNext(connection);
        }).delaySubscription(300, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
