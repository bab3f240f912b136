/*
 * Stand-in for RxSocketClient (moe.codeest.rxsocketclient, not served by a registry): a TCP client whose
 * connection events and received bytes come as an RxJava 2 Observable.
 */
package moe.codeest.rxsocketclient

import moe.codeest.rxsocketclient.meta.SocketConfig

object RxSocketClient {
    @JvmStatic
    fun create(config: SocketConfig): SocketClient = SocketClient(config)
}
