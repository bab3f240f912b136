package com.quadanex.common.network.websockt

/** WebSocket 连接状态。Canceled：连接失败，可重连。 */
enum class WSConnStatus {
    Connecting, Open, Closing, Closed, Canceled
}
