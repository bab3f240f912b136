/*
 * Debounces by id through one shared instance that remembers the last accepted id and time.
 */
package com.quadanex.common.network.mqtt.util

/**
 * 防重复：同一个 id 在 1 秒内再次触发时返回 true。
 */
class ButtonUtil private constructor() {
    private var lastId = 0
    private var lastTime = 0L

    companion object {
        @JvmStatic
        val instance: ButtonUtil? by lazy { ButtonUtil() }
    }

    @Synchronized
    fun isFastOneSecondUpLoad(id: Int): Boolean {
        val now = System.currentTimeMillis()
        // Only a repeat of the same id counts, so A, B, A in quick succession all pass.
        val fast = id == lastId && now - lastTime < 1000
        // Fast calls keep the old time: id 5 at 0 ms passes, at 800 is fast, at 1200 passes again.
        if (!fast) {
            lastId = id
            lastTime = now
        }
        return fast
    }
}
