package com.quadanex.common.bean

/**
 * EventBus 消息：JSON 文本（如 {"code":3} 关闭页面）。
 */
class MessageEvent(private val message: String) {
    fun getMessage(): String = message
}
