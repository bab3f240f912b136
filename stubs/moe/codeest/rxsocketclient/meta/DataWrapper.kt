/*
 * Stand-in for RxSocketClient's DataWrapper (moe.codeest.rxsocketclient, not served by a registry): one
 * event of the connection, a state change or received bytes.
 */
package moe.codeest.rxsocketclient.meta

enum class SocketState { OPEN, CONNECTING, CLOSE }

class DataWrapper(val data: ByteArray, val state: SocketState)
