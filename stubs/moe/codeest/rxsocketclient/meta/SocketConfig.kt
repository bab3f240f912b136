/*
 * Stand-in for RxSocketClient's SocketConfig (moe.codeest.rxsocketclient, not served by a registry): where
 * the TCP client connects and how long it waits.
 */
package moe.codeest.rxsocketclient.meta

import java.nio.charset.Charset

class SocketConfig private constructor(
    val ip: String, val port: Int, val charset: Charset, val threadStrategy: Int, val timeout: Int
) {
    class Builder {
        private var ip = ""
        private var port = 0
        private var charset: Charset = Charsets.UTF_8
        private var threadStrategy = 0
        private var timeout = 0

        fun setIp(ip: String) = apply { this.ip = ip }
        fun setPort(port: Int) = apply { this.port = port }
        fun setCharset(charset: Charset) = apply { this.charset = charset }
        fun setThreadStrategy(threadStrategy: Int) = apply { this.threadStrategy = threadStrategy }
        /** Connect timeout in ms (0: no limit). */
        fun setTimeout(timeout: Int) = apply { this.timeout = timeout }
        fun build() = SocketConfig(ip, port, charset, threadStrategy, timeout)
    }
}
