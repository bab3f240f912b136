/*
 * Stand-in for RxSocketClient's SocketClient (moe.codeest.rxsocketclient, not served by a registry): connect
 * opens the socket on an IO thread and emits OPEN, then each chunk of received bytes, then CLOSE when the
 * peer closes; sendData writes on a thread of its own.
 */
package moe.codeest.rxsocketclient

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import moe.codeest.rxsocketclient.meta.DataWrapper
import moe.codeest.rxsocketclient.meta.SocketConfig
import moe.codeest.rxsocketclient.meta.SocketState
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Executors

class SocketClient(private val config: SocketConfig) {
    @Volatile
    private var socket: Socket? = null
    private val writer = Executors.newSingleThreadExecutor()

    /** True while the socket is open. */
    val isConnecting: Boolean
        get() = socket?.let { it.isConnected && !it.isClosed } ?: false

    fun connect(): Observable<DataWrapper> = Observable.create<DataWrapper> { emitter ->
        val s = Socket()
        socket = s
        emitter.setCancellable { s.close() }
        s.connect(InetSocketAddress(config.ip, config.port), config.timeout)
        emitter.onNext(DataWrapper(ByteArray(0), SocketState.OPEN))
        val input = s.getInputStream()
        val buffer = ByteArray(4096)
        while (true) {
            val n = try { input.read(buffer) } catch (e: java.io.IOException) { -1 }
            if (n < 0) break
            emitter.onNext(DataWrapper(buffer.copyOf(n), SocketState.CONNECTING))
        }
        s.close()
        emitter.onNext(DataWrapper(ByteArray(0), SocketState.CLOSE))
        emitter.onComplete()
    }.subscribeOn(Schedulers.io())

    fun sendData(data: ByteArray) {
        val s = socket ?: return
        writer.execute {
            try {
                s.getOutputStream().apply { write(data); flush() }
            } catch (e: java.io.IOException) {
                s.close()
            }
        }
    }

    fun sendData(string: String) = sendData(string.toByteArray(config.charset))

    fun disconnect() {
        socket?.close()
        socket = null
    }
}
