/*
 * Stand-in for RxSocketClient's SocketSubscriber (moe.codeest.rxsocketclient, not served by a registry):
 * turns the connection's events into onConnected, onResponse and onDisconnected.
 */
package moe.codeest.rxsocketclient

import io.reactivex.functions.Consumer
import moe.codeest.rxsocketclient.meta.DataWrapper
import moe.codeest.rxsocketclient.meta.SocketState

abstract class SocketSubscriber : Consumer<DataWrapper> {
    override fun accept(wrapper: DataWrapper) {
        when (wrapper.state) {
            SocketState.OPEN -> onConnected()
            SocketState.CLOSE -> onDisconnected()
            SocketState.CONNECTING -> onResponse(wrapper.data)
        }
    }

    abstract fun onConnected()
    abstract fun onDisconnected()
    abstract fun onResponse(data: ByteArray)
}
